/*
 * Shows a single message line pinned near the top of its owner activity's window. The constructor
 * records the context as the owner activity when it is one, and show and dismiss act only while
 * that activity is alive. setMessage only stores the text; onCreate inflates the layout, finds the
 * title view and applies the text with any non-zero gravity, size or colour and the public bold
 * flag, so all of these must be set before the dialog is first shown. show also clears the decor
 * padding and background and places the window full-width at the top.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.log.Logger2;

import com.galrenex.basic.common.utils.ContextUtils;
import com.galrenex.basic.common.utils.DensityUtils;
import com.galrenex.basic.ui.R;

public class PermissionDialog extends Dialog {
    private TextView messageView;
    /**
     * Starts empty rather than null; setMessage(null) makes applyMessage skip the text and every
     * style.
     */
    private String message = "";
    /**
     * Zero in size, colour and gravity means the layout's own value is kept.
     */
    private int messageSize = 0;
    private int messageColor = 0;
    private int gravity = 0;
    public boolean bold = false;

    public PermissionDialog(@NonNull Context context) {
        super(context, R.style.quec_basic_ui_MyPermissionDialog);
        setOwnerActivityFromContext(context);
    }
    private void findViews() {
        messageView = (TextView) findViewById(R.id.title);
    }
    private void onContentReady() {
    }

    private void setOwnerActivityFromContext(@NonNull Context context) {
        if (context instanceof Activity) {
            super.setOwnerActivity((Activity) context);
        } else {
            Logger2.error("QuecDialog needs context as Activity!!!");
        }
    }

    private void applyMessage() {
        if (message != null) {
            messageView.setText(message);
            if (gravity != 0) {
                messageView.setGravity(gravity);
            }
            if (messageSize != 0) {
                // setTextSize with a bare number uses scaled pixels, e.g. 14 gives 14sp.
                messageView.setTextSize(messageSize);
            }
            if (messageColor != 0) {
                messageView.setTextColor(messageColor);
            }
            if (bold) {
                messageView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        }
    }

    public PermissionDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    public void dismiss() {
        if (ContextUtils.isActivityAlive(getOwnerActivity())) {
            super.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quec_basic_ui_permission_dialog);
        findViews();
        applyMessage();
        onContentReady();
    }

    @Override
    public void show() {
        if (ContextUtils.isActivityAlive(getOwnerActivity())) {
            Window window = getWindow();
            if (window != null) {
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.getDecorView().setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.TOP;
                // The 12 dp offset is converted to pixels, e.g. 24 px on a density-2 screen, and
                // pushes the dialog down from the top edge.
                layoutParams.y = DensityUtils.dpToPxRounded(getContext(), 12f);
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
            }
            // super.show runs onCreate the first time, which is when the stored message is
            // applied.
            super.show();
        }
    }
}
