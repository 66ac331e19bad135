/*
 * Inflates its layout into itself and wires two buttons. The message button routes to the message
 * list, and the "+" builds a fresh add-device popup on each tap. The unread dot starts hidden and,
 * like the message button, is shown or hidden only through the two public setters.
 */
package com.galrenex.business.home.page.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.galrenex.business.home.page.R;
import com.galrenex.business.home.page.databinding.QuecHomePageHomeTitleBinding;
import com.galrenex.business.home.page.popup.HomeTitleAddDevicePopup;

import app.router.RouteManager;
import razerdp.basepopup.BasePopupWindow;
import scanresult.DeviceNavigator;
import smartconfig.SmartConfigManager;

/**
 * Title bar of the device home: the list title, the message button with its unread dot, and the
 * "+" button that opens the add-device menu (scan or find nearby).
 */
public class HomeTitleBar extends FrameLayout {

    private final QuecHomePageHomeTitleBinding binding;

    public HomeTitleBar(Context context) {
        this(context, null);
    }

    public HomeTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated without attaching, then added, so the binding is bound to the
        // inflated root view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.quec_home_page_home_title, this, false);
        addView(view);
        binding = QuecHomePageHomeTitleBinding.bind(view);
        binding.imgNewsRemind.setVisibility(GONE);
        binding.imgNews.setOnClickListener(v ->
                RouteManager.getInstance().navigate(getContext(), "QUEC_MESSAGE_CENTERMESSAGE_LIST", null));
        binding.imgMore.setOnClickListener(this::showAddDeviceMenu);
    }

    private void showAddDeviceMenu(View anchor) {
        // A new popup is built on each tap, and each action dismisses it before leaving the
        // screen.
        HomeTitleAddDevicePopup popup = new HomeTitleAddDevicePopup(getContext());
        popup.setListener(new HomeTitleAddDevicePopup.ActionListener() {
            @Override
            public void onScan() {
                popup.dismiss();
                DeviceNavigator.getInstance().openAddDevice(getContext(), null, null);
            }

            @Override
            public void onNearFind() {
                popup.dismiss();
                SmartConfigManager.getInstance().jumpToDeviceSearch(getContext(), 1);
            }
        });
        // right edge on the "+"'s right edge, just below it: the menu's arrow sits under the "+"
        popup.setPopupGravityMode(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR);
        popup.setPopupGravity(Gravity.RIGHT | Gravity.BOTTOM);
        popup.showPopupWindow(anchor);
    }

    /**
     * Only the button is toggled, and the unread dot keeps its own visibility.
     */
    public void setMessageBtnVisible(boolean visible) {
        binding.imgNews.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setHasMessageUnread(boolean unread) {
        // This is independent of setMessageBtnVisible, so the dot can show while the button is
        // hidden.
        binding.imgNewsRemind.setVisibility(unread ? VISIBLE : GONE);
    }
}
