/*
 * Shows the signed-in user's profile (avatar, nickname, phone or email) and lets the user change
 * the avatar and nickname, open password change or account cancellation, or sign out. Data arrives
 * from PersonInfoViewModel through three observed streams: userInfo drives showUserInfo,
 * successAction drives handleActionResult, and toast drives showToastMessage. avatarUrls is filled
 * by initData. showUserInfo uses it to find the current avatar's index, and the picker lists it
 * row by row. The picker keeps the chosen row in viewModel.statusCode until confirm, and a
 * sign-out confirmation ends in goToLogin when result code 2 arrives.
 */
package com.galrenex.business.personal.center.activity;

import account.AccountNavigator;

import app.util.AppUtils;
import app.util.CacheCleaner;

import router.DeviceRouter;

import dialog.CommonDialog;

import listener.OnSingleClickListener;

import app.log.Logger2;

import onekey.OneKeyLoginHelper;

import app.device.ServiceFactory;


import app.websocket.WebSocketClient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.galrenex.app.usersdk.bean.QuecUserModel;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.utils.GsonUtil;
import app.toast.ToastUtils2;
import com.galrenex.basic.ui.popup.EditTextPopup;
import com.galrenex.business.personal.center.R;
import com.galrenex.business.personal.center.custom_view.BottomDialog;
import com.galrenex.business.personal.center.databinding.QuecPersonalCenterActivityPersonBinding;
import com.galrenex.business.personal.center.model.ToastModel;
import com.galrenex.business.personal.center.viewModel.PersonInfoViewModel;
import com.galrenex.oem.config.QuecOemAppConfig;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.oem.config.utils.QuecUserCenterConfigUtil;
import com.galrenex.sdk.mvvm.activity.QuecBaseVMActivity;

import java.util.ArrayList;
import java.util.List;

public class PersonInfoActivity extends QuecBaseVMActivity<QuecPersonalCenterActivityPersonBinding, PersonInfoViewModel> {
    BottomDialog avatarDialog;
    CommonDialog signOutDialog = null;
    /**
     * Index of the user's current avatar within avatarUrls, or -1 when it is not in the list; a
     * non-negative value preselects that row when the picker opens.
     */
    int selectedAvatarIndex = -1;
    /**
     * Avatar choices for the current theme, in picker row order, so a picker position indexes
     * straight into this list.
     */
    private List<String> avatarUrls = new ArrayList<>();
    private EditTextPopup nickNamePopup;

    @NonNull
    @Override
    protected Class<PersonInfoViewModel> getViewModelClass() {
        return PersonInfoViewModel.class;
    }

    /**
     * Reads the avatar list from the OEM business config as a JSON array of strings and falls back
     * to the built-in list when the config is empty or parses to an empty list.
     */
    private void initAvatarList() {
        String avatarUrlsStr = QuecOemAppConfig.INSTANCE.getBusiness().getAvatarsConfig();

        if (TextUtils.isEmpty(avatarUrlsStr)) {
            addDefaultAvatars();
            return;
        } else {
            avatarUrlsStr = QuecUserCenterConfigUtil.INSTANCE.formatJson(avatarUrlsStr);
        }

        List<String> avatarUrls = GsonUtil.INSTANCE.fromJsonArray(avatarUrlsStr, String.class);
        if (avatarUrls.isEmpty()) {
            addDefaultAvatars();
            return;
        }

        // In light mode the parsed list replaces the field, while in dark mode each URL gets
        // "_dark" before ".png" (e.g. "x/head_1.png" becomes "x/head_1_dark.png") and is appended
        // to the existing list.
        if (!QuecDarkModeUtil.INSTANCE.isDarkMode(this)) {
            this.avatarUrls = avatarUrls;
        } else {
            for (String avatarUrl : avatarUrls) {
                String darkUrl = avatarUrl.replace(".png", "_dark.png");
                this.avatarUrls.add(darkUrl);
            }
        }
    }

    private void showUserInfo(QuecUserModel userModel) {
        Logger2.debug("userInfoMutableLiveData==", GsonUtil.INSTANCE.toJson2(userModel));
        // A null model is ignored, leaving whatever is already displayed.
        if (userModel != null) {
            String imgHead = userModel.getHeadimg();
            int placeholder = R.mipmap.quec_personal_center_default_head;
            // Switch the avatar URL between its light and "_dark" variant to match the current theme
            if (QuecDarkModeUtil.INSTANCE.isDarkMode(this)) {
                placeholder = R.mipmap.quec_personal_center_default_head_dark;
                // Example: "x/head_2.png" becomes "x/head_2_dark.png" by splitting at the last
                // dot.
                if (imgHead != null && !imgHead.contains("dark")) {
                    int index = imgHead.lastIndexOf(".");
                    imgHead = imgHead.substring(0, index) + "_dark" + imgHead.substring(index);
                }
            } else {
                placeholder = R.mipmap.quec_personal_center_default_head;
                // Example: "x/head_2_dark.png" becomes "x/head_2" + ".png", so the light URL
                // matches the light avatarUrls entries.
                if (imgHead != null && imgHead.contains("_dark")) {
                    int index = imgHead.lastIndexOf(".");
                    imgHead = imgHead.substring(0, imgHead.lastIndexOf("_dark")) + imgHead.substring(index);
                }
            }

            // indexOf is an exact string match, so the theme rewrite above must yield the same
            // form as avatarUrls; otherwise the index becomes -1 and nothing is preselected.
            if (imgHead != null) {
                try {
                    selectedAvatarIndex = avatarUrls.indexOf(imgHead);
                } catch (Exception e) {
                    Logger2.error(e.getMessage());
                }
            }

            // With no head image URL, no load happens and the default head image set in initData
            // stays visible.
            if (imgHead != null) {
                Glide.with(this)
                        .load(imgHead)
                        .placeholder(placeholder)
                        .error(placeholder)
                        .circleCrop()
                        .dontAnimate()
                        .into(binding.ivHeader);
            }

            binding.tvName.setText(userModel.getNikeName());
            // In the China area the phone number is preferred, with email as the fallback;
            // elsewhere only the email is shown.
            if (AppUtils.isChinaArea()) {
                if (!TextUtils.isEmpty(userModel.getPhone())) {
                    binding.tvAccount.setText(userModel.getPhone());
                } else {
                    binding.tvAccount.setText(userModel.getEmail());
                }
            } else {
                binding.tvAccount.setText(userModel.getEmail());
            }
        }

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The refreshed profile arrives asynchronously through the userInfo observer registered in
        // observeData.
        viewModel.refreshUserInfo();

    }

    @Override
    public void initData() {
        initAvatarList();
        binding.titleBar.setLeftClickListener(this::onBackClick).showTitle();
        binding.ivHeader.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showAvatarPicker();
            }
        });
        binding.rlGoName.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showNickNameEditor(binding.tvName.getText().toString());
            }
        });
        binding.rlChangePassword.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Passes the displayed account text, which is a phone or email as chosen by
                // showUserInfo, under the "account" key.
                Bundle intent = new Bundle();
                intent.putString("account", binding.tvAccount.getText().toString());
                AccountNavigator.getInstance().openChangePassword(context, intent);
            }
        });

        binding.rlCancelAccount.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(PersonInfoActivity.this, CancelAccountEntryActivity.class);
                startActivity(intent);
            }
        });
        binding.tvQuit.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                showSignOutDialog();
            }
        });
        // Sets the theme-specific quit colour and default head before any profile image loads;
        // this check uses the application context, whereas the other dark-mode checks here use the
        // activity.
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
            binding.tvQuit.setTextColor(getResources().getColor(com.galrenex.ui.config.R.color.M4));
            binding.ivHeader.setBackground(getResources().getDrawable(R.drawable.quec_personal_center_head_bg_dark));
            binding.ivHeader.setImageResource(R.mipmap.quec_personal_center_default_head_dark);
        } else {
            binding.tvQuit.setTextColor(getResources().getColor(com.galrenex.ui.config.R.color.M2));
            binding.ivHeader.setBackground(getResources().getDrawable(R.drawable.quec_personal_center_head_bg));
            binding.ivHeader.setImageResource(R.mipmap.quec_personal_center_default_head);

        }
    }


    /**
     * Builds a new dialog on every open and reassigns the field, so onDestroy and
     * handleActionResult only reach the most recent one.
     */
    private void showAvatarPicker() {
        avatarDialog = new BottomDialog();
        avatarDialog.setItems(avatarUrls);
        avatarDialog.setOnItemClickListener(new BottomDialog.OnItemClickListener() {
            @Override
            public void onItemClick2(View view, int position) {
                // The tapped position is held in statusCode rather than applied at once; nothing
                // is uploaded until confirm.
                viewModel.statusCode.postValue(position);
                avatarDialog.select(position);
            }
        });
        avatarDialog.setOnSureClickListener(new BottomDialog.OnSureClickListener() {
            @Override
            public void onSureClick() {
                int code = viewModel.statusCode.getValue();
                if (code >= 0) {
                    String avatarUrl = avatarUrls.get(code);
                    viewModel.updateAvatar(avatarUrl);
                } else {
                    avatarDialog.dismiss();
                }
            }
        });
        avatarDialog.show(getSupportFragmentManager(), "personal_bottomDialog");// 设置选中
        // Preselects the current avatar. postValue defers the statusCode update, and select is
        // posted to the main thread so it runs after show has had a chance to attach the dialog.
        if (selectedAvatarIndex != -1) {
            viewModel.statusCode.postValue(selectedAvatarIndex);
            binding.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    avatarDialog.select(selectedAvatarIndex);
                }
            });
        }
    }

    @Override
    public void observeData() {
        viewModel.userInfo.observe(this, this::showUserInfo);
        viewModel.successAction.observe(this, this::handleActionResult);
        viewModel.toast.observe(this, this::onToastModelChanged);
    }

    private void onToastModelChanged(ToastModel toast) {
        showToastMessage(toast);
    }


    /**
     * Appends eight built-in URLs matching the current theme; both initAvatarList fallbacks reach
     * here before anything else is added to the list.
     */
    private void addDefaultAvatars() {
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(this)) {
            this.avatarUrls.add("https://avatars.example/head_1_dark.png");
            this.avatarUrls.add("https://avatars.example/head_2_dark.png");
            this.avatarUrls.add("https://avatars.example/head_3_dark.png");
            this.avatarUrls.add("https://avatars.example/head_4_dark.png");
            this.avatarUrls.add("https://avatars.example/head_5_dark.png");
            this.avatarUrls.add("https://avatars.example/head_6_dark.png");
            this.avatarUrls.add("https://avatars.example/head_7_dark.png");
            this.avatarUrls.add("https://avatars.example/head_8_dark.png");
        } else {
            this.avatarUrls.add("https://avatars.example/head_1.png");
            this.avatarUrls.add("https://avatars.example/head_2.png");
            this.avatarUrls.add("https://avatars.example/head_3.png");
            this.avatarUrls.add("https://avatars.example/head_4.png");
            this.avatarUrls.add("https://avatars.example/head_5.png");
            this.avatarUrls.add("https://avatars.example/head_6.png");
            this.avatarUrls.add("https://avatars.example/head_7.png");
            this.avatarUrls.add("https://avatars.example/head_8.png");
        }
    }

    /**
     * Creates a new confirmation dialog on each tap; yes runs onSignOutConfirmed and no runs
     * onSignOutCancelled, and both dismiss it.
     */
    private void showSignOutDialog() {
        signOutDialog = new CommonDialog(context, com.galrenex.basic.ui.R.style.quec_basic_ui_MyDialog);
        signOutDialog.setMessageStyle(this.getResources().getString(R.string.quec_user_signout_sure), 16, context.getResources().getColor(com.galrenex.ui.config.R.color.W1), true);
        signOutDialog.setYesButton(null, this::onSignOutConfirmed);
        signOutDialog.setNoButton(null, this::onSignOutCancelled);
        signOutDialog.show();
        signOutDialog.setTitleVisibility(1);
    }

    /**
     * Opens an editor prefilled with the displayed nickname and capped at 11 characters.
     */
    private void showNickNameEditor(String nickName) {
        nickNamePopup = new EditTextPopup(context)
                .setTitle(getString(R.string.quec_user_nick_title))
                .setContent(nickName)
                .setHint(getString(R.string.quec_user_nickname_input))
                .setCancelText(getString(R.string.quec_cancel))
                .setConfirmText(getString(R.string.quec_sure))
                .setMaxLength(11);
        nickNamePopup.setEditTextListener(new EditTextPopup.EditTextListener() {
            @Override
            public void onConfirm(String value) {
                // The popup is dismissed before validation, so an empty entry only shows the input
                // hint as a toast and the user must reopen the editor.
                nickNamePopup.dismiss();
                if (TextUtils.isEmpty(value)) {
                    ToastUtils2.showToast(getResources().getString(R.string.quec_user_nickname_input));
                    return;
                }
                viewModel.updateNickName(value);
            }
        });

        if (!nickNamePopup.isShowing()) {
            nickNamePopup.show();
        }
    }

    private void onBackClick(View v) {
        finish();
    }


    /**
     * In the China area the cache is cleaned before viewModel.cancelAccount runs; navigation to
     * login happens only when successAction later delivers 2.
     */
    private void onSignOutConfirmed() {
        signOutDialog.dismiss();
        if (AppUtils.isChinaArea()) {
            CacheCleaner.clean(PersonInfoActivity.this);
        }
        viewModel.cancelAccount();
    }


    private void onSignOutCancelled() {
        signOutDialog.dismiss();
    }

    /**
     * True only when the SIM reports the ready state and a non-empty country ISO code; any other
     * SIM state gives false.
     */
    private boolean hasSimCountry() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
            String simCountry = tm.getSimCountryIso();
            return !TextUtils.isEmpty(simCountry);
        }
        return false;
    }

    /**
     * Disconnects the WebSocket client and clears DeviceRouter before choosing a login flow, so no
     * device connection carries over to the next account.
     */
    private void goToLogin() {
        ServiceFactory.getService(WebSocketClient.class).disconnect();
        DeviceRouter.getInstance().clear();
        QuecOemAppConfig quecOemAppConfig = QuecOemAppConfig.INSTANCE;
        String oneKeyAppId = quecOemAppConfig.getThirdPlatform().getOnekeyLoginAppIdAndroid();
        String oneKeyAppKey = quecOemAppConfig.getThirdPlatform().getOnekeyLoginAppKeyAndroid();
        // True when at least one of the one-key app id and app key is non-empty; only both empty
        // gives false.
        boolean containOneKeyInfo = !(TextUtils.isEmpty(oneKeyAppId) && TextUtils.isEmpty(oneKeyAppKey));
        boolean hasSimCard = hasSimCountry();

        // One-key login needs both that config and a ready SIM with a country code; otherwise the
        // normal login screen opens.
        if (containOneKeyInfo && hasSimCard) {
            AccountNavigator.getInstance().openOneKeyLogin(PersonInfoActivity.this);
            OneKeyLoginHelper.INSTANCE.launch(this);
        } else {
            AccountNavigator.getInstance().openLogin(this);
        }
    }

    /**
     * Dispatches view model result codes: 1 closes the avatar picker, 2 goes to login, 6 refreshes
     * the profile and shows a success toast, while null, 0 and any other value do nothing.
     */
    private void handleActionResult(Integer result) {
        if (result == null || result == 0) {
            return;
        }
        if (result == 1) {
            if (avatarDialog != null) {
                avatarDialog.dismiss();
                // RESULT_OK is set here only when a picker dialog exists, so a code 1 with no
                // picker ever opened leaves the result unchanged.
                setResult(RESULT_OK);
            }
        } else if (result == 2) {
            goToLogin();
        } else if (result == 6) {
            viewModel.refreshUserInfo();
            ToastUtils2.showVerticalToast(context.getResources().getString(R.string.quec_key_setting_success), com.galrenex.basic.ui.R.mipmap.quec_basic_ui_toast_success);
            PersonInfoActivity.this.setResult(RESULT_OK);
        }
    }

    /**
     * Type 2 shows the message carried by the model and type 3 shows the fixed nickname tip; other
     * types show nothing.
     */
    private void showToastMessage(ToastModel toast) {
        if (toast.getType() == 2) {
            ToastUtils2.showError(this, toast.getMsg());
        } else if (toast.getType() == 3) {
            ToastUtils2.showError(this, getString(R.string.quec_user_nickname_tip));
        }
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed and released before super.onDestroy so they do not outlive
        // the activity window.
        if (avatarDialog != null) {
            avatarDialog.dismiss();
            avatarDialog = null;
        }
        if (signOutDialog != null) {
            signOutDialog.dismiss();
            signOutDialog = null;
        }
        super.onDestroy();
    }

    @NonNull
    @Override
    public QuecPersonalCenterActivityPersonBinding createBinding() {
        return QuecPersonalCenterActivityPersonBinding.inflate(getLayoutInflater());
    }
}
