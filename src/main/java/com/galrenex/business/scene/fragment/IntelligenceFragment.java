/*
 * Hosts a tabbed page of scenes, automations and, outside family mode, groups, under a header
 * whose add button opens a creation popup and whose log button opens the log for the current tab.
 * The view model supplies two LiveData values: a family role, which hides the add button for role
 * 3 in family mode, and an error code. A nonzero error code shows a warning dialog whose button
 * posts FamilyErrorConfirmEvent, and the view model answers that by setting the code back to 0,
 * which closes the dialog. Sticky EventBus events rebuild the tabs when family mode changes and
 * push the member role when the family switches.
 */
package com.galrenex.business.scene.fragment;

import settings.SettingsChangedEvent;
import event.FamilyErrorConfirmEvent;

import app.family.mode.FamilyMode;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import app.router.RouteManager;
import service.ServiceManager;
import uiservice.AutomateUiService;
import listener.OnSingleClickListener;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.utils.DensityUtils;
import com.galrenex.business.family.api.event.SwitchCurrentFamilyEvent;
import com.galrenex.business.personal.center.api.FamilyModeChangeEvent;
import com.galrenex.business.scene.R;
import com.galrenex.business.scene.adapter.IntelligenceListFragmentAdapter;
import com.galrenex.business.scene.bean.IntelligenceModel;
import com.galrenex.business.scene.databinding.QuecSceneFragmentIntelligenceBinding;
import com.galrenex.business.scene.dialog.WarnDialog;
import com.galrenex.business.scene.popup.SelectedPopup;
import com.galrenex.business.scene.ui.CreateSceneActivity;
import com.galrenex.business.scene.ui.SceneLogActivity;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;
import com.galrenex.sdk.mvvm.fragment.QuecBaseVMFragment;

import oem.appconfig.GradientHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * 智能
 */
public class IntelligenceFragment extends QuecBaseVMFragment<QuecSceneFragmentIntelligenceBinding, IntelligenceViewModel> {

    /**
     * Created on the first add click and reused afterwards; its click listeners are assigned again
     * on every show.
     */
    private SelectedPopup popup;
    /**
     * Tab titles shared by the pager adapter and the tab layout, rebuilt in place by setupTabs.
     */
    private final List<IntelligenceModel> models = new ArrayList<>();
    /**
     * Holds at most one warning dialog; it is set back to null once error code 0 closes it, so the
     * next error builds a new one.
     */
    private WarnDialog warnDialog = null;


    @Override
    @NonNull
    protected Class<IntelligenceViewModel> getViewModelClass() {
        return IntelligenceViewModel.class;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    @NonNull
    public QuecSceneFragmentIntelligenceBinding inflateBinding(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup container) {
        // Inflates with the fragment's own inflater, and the container argument is not used.
        return QuecSceneFragmentIntelligenceBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void observeViewModel() {
        // 观察角色变化，控制“+”按钮显隐（家庭模式）
        viewModel.familyRole.observe(this, this::updateMemberRoleView);
        // Code 0 closes any open warning dialog, and any other code opens one.
        viewModel.errorCode.observe(this, this::handleDeleteResult);
    }

    @Override
    public void setupListeners() {
        // Dark mode uses dark image resources, while light mode sets a generated gradient as the
        // background drawable instead of an image.
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())) {
            binding.logImage.setImageResource(R.mipmap.quec_scene_log_dark);
            binding.backgroundView.setImageResource(R.mipmap.home_toolbar_background_dark);
        } else {
            binding.logImage.setImageResource(R.mipmap.quec_scene_log);
            // 生成默认渐变背景
            Drawable backgroundDrawable = GradientHelper.createDefaultGradient();
            binding.backgroundView.setBackground(backgroundDrawable);
        }
        // Queues the settings event first, then posts the cached role, which is 0 when none is
        // stored, before the tabs are built.
        requestFamilyInfo();
        viewModel.loadFamilyRole();

        setupTabs();

        // 设置添加按钮点击事件，显示弹窗
        binding.addImage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showCreatePopup();
            }
        });
        binding.logImage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The log target depends on the tab: index 0 opens the scene log and index 1 opens
                // the automation log through the service. Index 2, the groups tab, does nothing,
                // and the button is hidden there anyway.
                if(binding.viewPager.getCurrentItem() == 0) {
                    // 跳转到日志页面
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The current role value is passed to the log screen under the "type" key.
                    bundle.putInt("type", viewModel.familyRole.getValue());
                    intent.putExtras(bundle);
                    intent.setClass(getActivity(), SceneLogActivity.class);
                    startActivity(intent);
                }else if (binding.viewPager.getCurrentItem() == 1) {
                    ((AutomateUiService) ServiceManager.getInstance().getService(getActivity(), "QUEC_AUTOAUTO_UI_SERVICE")).openAutoLog(getActivity());
                }
            }
        });

    }

    private void setupTabs(){
        // Clearing first is needed because this runs again on each FamilyModeChangeEvent, and
        // without it the titles would pile up.
        models.clear();
        // 动态构建内容，家庭模式隐藏"分组"
        models.add(new IntelligenceModel(getString(R.string.quec_scene_menu_title)));
        models.add(new IntelligenceModel(getString(R.string.quec_automate)));
        // In family mode this yields two tabs (indices 0 and 1); otherwise it yields three, with
        // groups at index 2.
        if(!FamilyMode.isFamilyMode()){
            models.add(new IntelligenceModel(getString(R.string.quec_group_menu_title)));
        }
        IntelligenceListFragmentAdapter adapter = new IntelligenceListFragmentAdapter(this, models);
        binding.viewPager.setAdapter(adapter);
        // 注册页面切换监听
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // 非家庭模式下的"分组"页隐藏日志按钮
                if ( (!FamilyMode.isFamilyMode()) && position == 2) {
                    binding.logImage.setVisibility(View.GONE);
                } else {
                    binding.logImage.setVisibility(View.VISIBLE);
                }
            }
        });
        // Binds the titles to the pager only after the adapter is set, so tabs and pages match one
        // to one.
        binding.tabLayout.bindItems(models, binding.viewPager);
    }

    /**
     * 显示创建弹窗
     */
    private void showCreatePopup() {
        // 创建弹窗实例（如果还没有创建）
        if (popup == null) {
            popup = new SelectedPopup(requireContext());
        }
        
        // 更新弹窗条目
        popup.updateEntries();
        
        // 设置弹窗点击回调
        popup.setOnCreateGroupListener(() -> {
            onCreateGroup();
        });
        popup.setOnCreateSceneListener(() -> {
            onCreateScene();
        });
        popup.setOnCreateAutoListener(() -> {
            onCreateAuto();
        });
        
        popup.setPopupGravity(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, 53);
        // Pushes the popup down by 35dp, converted to pixels, relative to the add button.
        popup.setOffsetY(DensityUtils.dpToPxRounded( 35f));
        
        popup.showPopupWindow(binding.addImage);
        
    }

    /**
     * 自动创建
     */
    private void onCreateAuto(){
        popup.dismiss();
        ((AutomateUiService) ServiceManager.getInstance().getService(getContext(), "QUEC_AUTOAUTO_UI_SERVICE")).openAutoCreate(getContext());
    }
    
    /**
     * 创建分组
     */
    private void onCreateGroup() {
        // Navigates by route key with an empty intent, then closes the popup.
        RouteManager.getInstance().navigateWithIntent(getActivity(),"QUEC_DEVICE_GROUP_DEVICE_ADD_GROUP", new Intent());
        popup.dismiss();
    }
    
    /**
     * 创建场景
     */
    private void onCreateScene() {
        popup.dismiss();
        startActivity(new Intent().setClass( getActivity(), CreateSceneActivity.class));
    }

    /**
     * Sticky delivery means a mode change posted before this fragment subscribed still rebuilds
     * the tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onFamilyModeChangeEvent(FamilyModeChangeEvent event) {
        setupTabs();
    }

    private void requestFamilyInfo() {
        // Queues a SettingsChangedEvent carrying 100008 in the view model under that same key.
        viewModel.addPendingEvent(100008, new SettingsChangedEvent(100008));
    }

    private void updateMemberRoleView(Integer role) {
        // Ignores a null role so the add button's visibility stays unchanged.
        if (role == null) {
            return;
        }
        boolean familyMode = FamilyMode.isFamilyMode();
        // Outside family mode the add button's visibility is left as it is.
        if(familyMode){
            if (role == 3) {
               binding.addImage.setVisibility(View.GONE);
            } else{
                binding.addImage.setVisibility(View.VISIBLE);
            }
        }
    }

    private void handleDeleteResult(Integer code) {
        if (code == 0) {
            if (warnDialog != null && warnDialog.isShowing()) {
                // Any exception from dismiss is swallowed, and the field is cleared either way so
                // a later error builds a fresh dialog.
                try { warnDialog.dismiss(); } catch (Exception ignore) {}
                warnDialog = null;
            }
            return;
        }
        String msg = getString(R.string.quec_auto_family_delete_error);
        // Shows an empty title, and its button forwards the current code as a confirmation event.
        showWarnDialog(
                "",
                msg,
                getString(R.string.quec_good),
                v -> postFamilyRetry(code, v)
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onFamilyModeChangeEvent(SwitchCurrentFamilyEvent event) {
        // The role is routed through LiveData so that updateMemberRoleView applies it; because
        // delivery is sticky, the last family switch applies on subscription.
        viewModel.familyRole.postValue(event.getMemberRole());
    }

    private void showWarnDialog(String title, String content, String btnText, View.OnClickListener listener) {
        // Built only once, so an existing dialog keeps the text and listener it got when it was
        // first created.
        if (warnDialog == null) {
            warnDialog = new WarnDialog(requireContext())
                    .setTitle(title)
                    .setContent(content)
                    .setSureText(btnText)
                    .setOnClickListener(listener);
        }
        // Stops repeated nonzero codes from opening the dialog twice.
        if (!warnDialog.isShowing()) {
            warnDialog.showPopupWindow();
        }
    }

    private static void postFamilyRetry(Integer code, View v) {
        // The view model reacts by posting error code 0, which closes the dialog, and then posting
        // FamilyNoPermissionEvent.
        org.greenrobot.eventbus.EventBus.getDefault().post(new FamilyErrorConfirmEvent(code));
    }

}
