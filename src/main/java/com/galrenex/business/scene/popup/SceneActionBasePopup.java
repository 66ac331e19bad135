/*
 * Base for the scene-action popups: the window fills the screen height minus the status and
 * navigation bars, slides in from the bottom and slides out to it. It holds the optional cancel,
 * save and value-provider callbacks that subclasses call. The subclasses shown check the listeners
 * for null before calling them.
 */
package com.galrenex.business.scene.popup;

import provider.ValueProvider;

import listener.CancelListener;
import listener.SaveListener;

import android.content.Context;

import com.galrenex.basic.common.utils.ScreenUtils;
import com.galrenex.basic.common.utils.StatusBarUtils;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public abstract class SceneActionBasePopup extends BasePopupWindow {

    protected CancelListener cancelListener;// 取消监听器，当用户取消操作时被调用。SaveListener 是一个保存操作的监听器。
    protected SaveListener saveListener;
    protected ValueProvider valueProvider;

    public SceneActionBasePopup(Context context) {
        super(context);
        // 屏幕高度减去状态栏和导航栏的高度
        setHeight(ScreenUtils.getScreenHeight() - (StatusBarUtils.getStatusBarHeight() + StatusBarUtils.getNavBarHeight()));
        setShowAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow());
        setDismissAnimation(AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toShow());
    }
    public void setValueProvider(ValueProvider valueProvider) {
        this.valueProvider = valueProvider;
    }
    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }
    public void setSaveListener(SaveListener saveListener) {
        this.saveListener = saveListener;
    }

}
