/*
 * Shows a full-width dialog anchored to the bottom of the screen, with the privacy agreement text,
 * a cancel button and a confirm button. onCreate configures the window, inflates the layout, and
 * then wires the views, picking backgrounds and title colour from the dark-mode setting. Confirm
 * dismisses the dialog and notifies the Listener, while cancel only dismisses it. setSureText must
 * be called before the dialog is first created for its text to appear. The listener is read at
 * click time, so it can be set later.
 */
package login.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.login.util.PrivacyAgreementText;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.business.login.R;
import com.galrenex.oem.config.utils.QuecDarkModeUtil;

public class AgreementDialog extends Dialog {
    private String sureText;
    private Listener listener;
    /**
     * Kept for PrivacyAgreementText, which fills the agreement text when the views are set up.
     */
    private Context context;

    public AgreementDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public AgreementDialog(@NonNull Context context) {
        this(context, R.style.quec_login_BottomDialog);
        this.context = context;
    }

    /**
     * Sets the window width in pixels to the display width so the dialog spans the screen, and
     * lets the height follow the content.
     */
    private void applyFullWidth() {
        WindowManager w = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = w.getDefaultDisplay().getWidth();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Dismisses before notifying, so the listener runs with the dialog already closing; with no
     * listener set, this only dismisses.
     */
    private void onSureClick(View v) {
        dismiss();
        if (null != listener) {
            listener.onConfirm();
        }
    }

    /**
     * Needs the content view already set, because every view here is looked up with findViewById.
     */
    private void setupViews() {
        View parentLayout = findViewById(R.id.parentLayout);
        View tvCancel = findViewById(R.id.tvCancel);
        TextView tvTitle = findViewById(R.id.tvTitle);
        if (QuecDarkModeUtil.INSTANCE.isDarkMode(QuecBaseApp.getInstance())){
            parentLayout.setBackgroundResource(R.drawable.quec_login_bg_agreement_dark);
            tvCancel.setBackgroundResource(R.drawable.quec_login_bg_agreement_cancel_dark);
            tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
        }else {
            tvTitle.setTextColor(Color.parseColor("#080F19"));
            parentLayout.setBackgroundResource(R.drawable.quec_login_bg_agreement);
            tvCancel.setBackgroundResource(R.drawable.quec_login_bg_agreement_cancel);
        }

        TextView tvAgreement = (TextView) findViewById(R.id.tvAgreement);
        PrivacyAgreementText.setAgreementText(context, tvAgreement);
        tvCancel.setOnClickListener(this::onCancelClick);
        TextView tvSure = (TextView) findViewById(R.id.tvSure);
        // A null or empty sureText keeps the confirm label from the layout.
        if (!TextUtils.isEmpty(sureText)) {
            tvSure.setText(sureText);
        }
        tvSure.setOnClickListener(this::onSureClick);
    }

    public AgreementDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public AgreementDialog setSureText(String sureText) {
        this.sureText = sureText;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this has to
        // come first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.quec_login_agreement_dialog);
        // Only taps outside the dialog are blocked here; other ways of cancelling are left
        // unchanged.
        setCanceledOnTouchOutside(false);
        applyFullWidth();
        setupViews();
    }

    public interface Listener {
        void onConfirm();
    }
}
