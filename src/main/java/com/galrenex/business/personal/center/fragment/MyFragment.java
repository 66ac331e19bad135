/*
 * Builds the personal-center screen from the OEM user-center configuration, deciding which
 * sections and rows appear, what their titles are, and where each row leads when tapped. Icons
 * come from either a dark or a light resource set. The avatar and nickname come from the
 * ViewModel's userInfo LiveData. User info is fetched in setupListeners, and fetched again when
 * the profile screen, launched with request code 100, returns RESULT_OK.
 */
package com.galrenex.business.personal.center.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import listener.OnSingleClickListener;

import com.bumptech.glide.Glide;
import com.galrenex.app.usersdk.bean.QuecUserModel;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.business.device.panel.api.entity.QuecDevicePanelInfo;
import com.galrenex.business.personal.center.R;
import com.galrenex.business.personal.center.activity.AboutUsActivity;
import com.galrenex.business.personal.center.activity.FeedBackActivity;
import com.galrenex.business.personal.center.activity.HelpDocActivity;
import com.galrenex.business.personal.center.activity.PersonInfoActivity;
import com.galrenex.business.personal.center.activity.SystemSettingActivity;
import com.galrenex.business.personal.center.databinding.QuecPersonalCenterFragmentMyBinding;
import com.galrenex.business.personal.center.viewModel.PersonInfoViewModel;
import com.galrenex.oem.config.QuecOemAppConfig;
import com.galrenex.oem.config.common.QuecUserCenterMainModel;
import com.galrenex.oem.config.common.QuecUserCenterSubModel;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.oem.config.utils.QuecUserCenterConfigUtil;
import com.galrenex.sdk.mvvm.fragment.QuecBaseVMFragment;

/**
 * Uses the binding and viewModel supplied by QuecBaseVMFragment; every method here reads or writes
 * views through binding, so they only work while the view exists.
 */
public class MyFragment extends QuecBaseVMFragment<QuecPersonalCenterFragmentMyBinding, PersonInfoViewModel> {
    /**
     * Attaches one listener per row; only the profile row expects a result back, the others simply
     * start their destination.
     */
    private void initClickListeners() {
        binding.rlPersonal.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(getActivity(), PersonInfoActivity.class);
                // Request code 100 must stay in step with the check in onActivityResult, otherwise
                // edits made on the profile screen are not reloaded here.
                startActivityForResult(intent, 100);
            }
        });
        binding.rlSystemSet.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(getActivity(), SystemSettingActivity.class);
                startActivity(intent);
            }
        });
        binding.rlFeedback.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openFeedback();
            }
        });
        binding.rlModuleMall.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The mall address comes from the business config and is opened with ACTION_VIEW,
                // so whichever installed app handles that URI shows it.
                Uri uri = Uri.parse(QuecOemAppConfig.INSTANCE.getBusiness().getMall());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        binding.rlAboutUs.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(intent);
            }
        });
        binding.rlHelpDoc.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(getActivity(), HelpDocActivity.class);
                startActivity(intent);
            }
        });
        binding.rlDeviceManager.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                //打开设备列表界面
                com.galrenex.business.device.list.api.DeviceListManager.getInstance().openDeviceManager(getActivity());
            }
        });
        binding.rlMsgCenter.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                //打开消息中心
                message.MessageModuleProvider.getService().openMessageCenter(getActivity());
            }
        });
    }

    /**
     * Chooses one complete icon set from the dark-mode state at the moment of the call; initData
     * calls it once, so a later theme switch is not picked up unless this runs again.
     */
    private void applyThemeImages() {
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
            binding.ivSystemSet.setImageResource(R.mipmap.quec_personal_center_setting_dark);
            binding.ivAboutUs.setImageResource(R.mipmap.quec_personal_center_about_dark);
            binding.ivFeedback.setImageResource(R.mipmap.quec_personal_center_feedback_dark);
            binding.ivMsgCenter.setImageResource(R.mipmap.quec_personal_center_messag_center_icon_dark);
            binding.ivDeviceManage.setImageResource(R.mipmap.quec_personal_center_device_manager_icon_dark);
            binding.arrowDeviceManage.setImageResource(R.mipmap.quec_personal_center_right_arrow_dark);
            binding.arrowMsgCenter.setImageResource(R.mipmap.quec_personal_center_right_arrow_dark);
            binding.arrowSystemSet.setImageResource(R.mipmap.quec_personal_center_right_arrow_dark);
            binding.arrowAboutUs.setImageResource(R.mipmap.quec_personal_center_right_arrow_dark);
            binding.arrowHelpDoc.setImageResource(R.mipmap.quec_personal_center_right_arrow_dark);
            binding.arrowFeedback.setImageResource(R.mipmap.quec_personal_center_right_arrow_dark);
            binding.arrowModuleMall.setImageResource(R.mipmap.quec_personal_center_right_arrow_dark);
            // The head keeps a round background drawable separate from its image, so a loaded
            // avatar is drawn over the theme-matched backdrop.
            binding.ivHead.setBackground(getResources().getDrawable(R.drawable.quec_personal_center_head_bg_dark));
            // This default head stays in place when showUserInfo gets no headimg, because Glide is
            // then never asked to replace it.
            binding.ivHead.setImageResource(R.mipmap.quec_personal_center_default_head_dark);
            binding.rlPersonal.setBackgroundResource(R.mipmap.quec_personal_center_top_bg_dark);
            binding.ivHelpDoc.setImageResource(R.mipmap.quec_personal_center_help_doc_dark);
        } else {
            binding.ivSystemSet.setImageResource(R.mipmap.quec_personal_center_setting);
            binding.ivAboutUs.setImageResource(R.mipmap.quec_personal_center_about);
            binding.ivFeedback.setImageResource(R.mipmap.quec_personal_center_feedback);
            binding.ivMsgCenter.setImageResource(R.mipmap.quec_personal_center_messag_center_icon);
            binding.ivDeviceManage.setImageResource(R.mipmap.quec_personal_center_device_manager_icon);
            binding.arrowDeviceManage.setImageResource(R.mipmap.quec_personal_center_right_arrow);
            binding.arrowMsgCenter.setImageResource(R.mipmap.quec_personal_center_right_arrow);
            binding.arrowSystemSet.setImageResource(R.mipmap.quec_personal_center_right_arrow);
            binding.arrowAboutUs.setImageResource(R.mipmap.quec_personal_center_right_arrow);
            binding.arrowHelpDoc.setImageResource(R.mipmap.quec_personal_center_right_arrow);
            binding.arrowFeedback.setImageResource(R.mipmap.quec_personal_center_right_arrow);
            binding.arrowModuleMall.setImageResource(R.mipmap.quec_personal_center_right_arrow);
            binding.ivHead.setBackground(getResources().getDrawable(R.drawable.quec_personal_center_head_bg_my));
            binding.ivHead.setImageResource(R.mipmap.quec_personal_center_default_head);
            binding.rlPersonal.setBackgroundResource(R.mipmap.quec_personal_center_top_bg);
            binding.ivHelpDoc.setImageResource(R.mipmap.quec_personal_center_help_doc);
        }
    }

    /**
     * Sends the user to the feedback destination named in config; when the config has no feedback
     * entry nothing happens, and bindEntry has already hidden that row.
     */
    private void openFeedback() {
        QuecUserCenterSubModel feedback = QuecOemAppConfig.userCenter.getFeedback();
        if (feedback == null) {
            return;
        }

        // A positive panel id routes to a device panel instead of the built-in feedback screen;
        // zero or a negative id falls through to FeedBackActivity.
        if (feedback.getPanelId() > 0) {
            QuecDevicePanelInfo quecDevicePanelInfo = new QuecDevicePanelInfo();
            quecDevicePanelInfo.setPanelId(GsonUtil.INSTANCE.toJson2(feedback.getPanelId()));
            router.DeviceRouter.getInstance().openPanel(requireActivity(), quecDevicePanelInfo);
            return;
        }

        startActivity(new Intent(getActivity(), FeedBackActivity.class));
    }

    /**
     * Sets visibility on both paths, so a row's state depends only on whether its config model
     * exists, whatever the layout's default is.
     */
    private void bindEntry(ViewGroup row, TextView titleView, QuecUserCenterSubModel model) {
        if (model == null) {
            row.setVisibility(View.GONE);
            return;
        }

        row.setVisibility(View.VISIBLE);
        // The shown title is resolved by getServiceTitle from the model's title and the current
        // context, not used raw.
        titleView.setText(QuecUserCenterConfigUtil.INSTANCE.getServiceTitle(getContext(), model.getTitle()));
    }

    /**
     * Maps the avatar URL to the variant for the current theme, then loads it; a null user leaves
     * the header untouched.
     */
    private void showUserInfo(QuecUserModel quecUserModel) {
        int resId;
        if (quecUserModel != null) {
            String headimg = quecUserModel.getHeadimg();
            if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
                resId = R.mipmap.quec_personal_center_default_head_dark;
                // Dark mode inserts "_dark" before the last dot, e.g. "img/head.png" becomes
                // "img/head_dark.png"; any URL already containing "dark" is kept as is.
                if (headimg != null && !headimg.contains("dark")) {
                    int lastIndex = headimg.lastIndexOf(".");
                    headimg = headimg.substring(0, lastIndex) + "_dark" + headimg.substring(lastIndex);
                }
            } else {
                resId = R.mipmap.quec_personal_center_default_head;
                // Light mode cuts from the last "_dark" up to the last dot, e.g.
                // "img/head_dark.png" becomes "img/head.png".
                if (headimg != null && headimg.contains("_dark")) {
                    int darkIndex = headimg.lastIndexOf("_dark");
                    int lastIndex = headimg.lastIndexOf(".");
                    headimg = headimg.substring(0, darkIndex) + headimg.substring(lastIndex);
                }
            }


            // The placeholder and error image both use the theme's default head, so a slow or
            // failed load still shows a matching avatar.
            if (headimg != null) {
                Glide.with(getActivity())
                        .load(headimg)
                        .placeholder(resId)
                        .error(resId)
                        .centerCrop()
                        .dontAnimate()
                        .into(binding.ivHead);
            }

            // The nickname is set whenever a user model arrives, even when there is no avatar URL.
            binding.tvName.setText(quecUserModel.getNikeName());
        }
    }

    @Override
    public void observeViewModel() {
        // Observing with this fragment as owner ties delivery to the fragment's lifecycle; every
        // new userInfo value redraws the header.
        viewModel.userInfo.observe(this, quecUserModel -> showUserInfo(quecUserModel));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The service section is shown only when config defines it, and only then is the child
        // fragment created inside fl_phone_sms_push.
        QuecUserCenterMainModel serviceConfig = QuecOemAppConfig.userCenter.getService();
        if (serviceConfig != null) {
            binding.llPhoneSmsPush.setVisibility(View.VISIBLE);
            binding.tvExquisitelyService.setText(QuecUserCenterConfigUtil.INSTANCE.getServiceTitle(getContext(), serviceConfig.getTitle()));
            // replace, not add, keeps one PhoneSmsPushNavFragment in the container even if
            // initData runs again.
            getChildFragmentManager().beginTransaction().replace(R.id.fl_phone_sms_push, new PhoneSmsPushNavFragment()).commit();
        } else {
            binding.llPhoneSmsPush.setVisibility(View.GONE);
        }

        QuecUserCenterMainModel deviceConfig = QuecOemAppConfig.userCenter.getFunction();
        //设备和消息中心
        binding.llDeviceMananagerMsgCenter.setVisibility(deviceConfig == null ? View.GONE : View.VISIBLE);
        bindEntry(binding.rlDeviceManager, binding.tvDeviceManager, QuecOemAppConfig.userCenter.getDevice());
        bindEntry(binding.rlMsgCenter, binding.tvMsgCenter, QuecOemAppConfig.userCenter.getMessage());

        QuecUserCenterMainModel other = QuecOemAppConfig.userCenter.getOther();
        // The same split as above: getOther controls the container, and each of the four rows
        // inside follows its own config model.
        binding.llOther.setVisibility(other == null ? View.GONE : View.VISIBLE);
        bindEntry(binding.rlSystemSet, binding.tvSetting, QuecOemAppConfig.userCenter.getSetting());
        bindEntry(binding.rlAboutUs, binding.tvAboutMe, QuecOemAppConfig.userCenter.getAboutMe());
        bindEntry(binding.rlHelpDoc, binding.tvHelp, QuecOemAppConfig.userCenter.getHelp());
        bindEntry(binding.rlFeedback, binding.tvFeedback, QuecOemAppConfig.userCenter.getFeedback());

        // Listeners and icons are applied after visibility is decided; hidden rows still get
        // listeners but cannot be tapped.
        initClickListeners();
        applyThemeImages();
    }

    @NonNull
    @Override
    protected Class<PersonInfoViewModel> getViewModelClass() {
        return PersonInfoViewModel.class;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the profile screen reloads user info; a cancelled return
        // or another request code is ignored.
        if (requestCode == 100 && Activity.RESULT_OK == resultCode) {
            viewModel.refreshUserInfo();
        }
    }

    @Override
    public void setupListeners() {
        // Starts the first user-info load; the result arrives through the observer set up in
        // observeViewModel.
        viewModel.refreshUserInfo();
    }

    @NonNull
    @Override
    public QuecPersonalCenterFragmentMyBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Inflates without the container, so the root view is not attached here.
        return QuecPersonalCenterFragmentMyBinding.inflate(inflater);
    }
}
