/*
 * A dialog with a title, a message and yes/no buttons, configured through chained setters that
 * return this. Each setter only stores its value in a field. onCreate then inflates the layout,
 * looks up the views, copies the stored values onto them in bindContent, and attaches the click
 * listeners. A setter that runs after creation changes the visible dialog only where it also
 * updates the view directly. show and dismiss act only while the owner activity is alive. The
 * owner activity is taken from the constructor's context.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.MovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import listener.OnSingleClickListener;
import app.log.Logger2;

import com.galrenex.basic.common.utils.ContextUtils;
import com.galrenex.basic.ui.R;

public class CommonDialog extends Dialog {
    /**
     * Uses the library's default dialog style; the second constructor lets the caller pick the
     * theme.
     */
    public CommonDialog(@NonNull Context context) {
        super(context, R.style.quec_basic_ui_MyDialog);
        setOwnerActivityFromContext(context);
    }

    public CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setOwnerActivityFromContext(context);
    }

    private View viewLine;
    private TextView yesButton;
    private TextView noButton;
    private TextView titleView;
    private TextView messageView;
    private String title;
    private String content;
    private String yesText;
    private String noText;
    /**
     * Zero means unset for size, color and gravity, so bindContent skips these values and the
     * layout defaults stay.
     */
    private int messageSize = 0;
    private int messageColor = 0;
    private int yesTextColor;
    private int noTextColor;
    private ConfirmListener confirmListener;
    private CancelListener cancelListener;
    private MovementMethod movementMethod;
    private SpannableString spannableMessage;
    private boolean messageBold = false;
    private int messageGravity = 0;
    private boolean cancelable = true;
    /**
     * Null means the caller never chose a visibility, so the layout's default for that button and
     * the divider line stays.
     */
    private Integer yesVisibility;
    private Integer noVisibility;

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }

    /**
     * Runs once from onCreate, after findViews, because the views are null before then. Null or
     * zero fields are skipped. Plain content takes priority: if both content and a spannable
     * message are set, the spannable text and its movement method are ignored.
     */
    private void bindContent() {
        if (title != null) {
            titleView.setText(title);
        }
        if (content != null) {
            messageView.setText(content);
            if (messageGravity != 0) {
                messageView.setGravity(messageGravity);
            }
            if (messageSize != 0) {
                messageView.setTextSize(messageSize);
            }
            if (messageColor != 0) {
                messageView.setTextColor(messageColor);
            }
            if (messageBold) {
                messageView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        } else {
            if (spannableMessage != null) {
                messageView.setText(spannableMessage);
            }
            if (movementMethod != null) {
                messageView.setMovementMethod(movementMethod);
            }
        }
        if (yesText != null) {
            yesButton.setText(yesText);
        }
        if (noText != null) {
            noButton.setText(noText);
        }
        if (yesTextColor != 0) {
            yesButton.setTextColor(yesTextColor);
        }
        if (noTextColor != 0) {
            noButton.setTextColor(noTextColor);
        }
        // Any explicit visibility hides the divider line, even if the value is VISIBLE.
        if (yesVisibility != null) {
            yesButton.setVisibility(yesVisibility);
            viewLine.setVisibility(View.GONE);
        }
        if (noVisibility != null) {
            noButton.setVisibility(noVisibility);
            viewLine.setVisibility(View.GONE);
        }
    }

    private void findViews() {
        yesButton = (TextView) findViewById(R.id.yes);
        viewLine = findViewById(R.id.viewLine);
        noButton = (TextView) findViewById(R.id.no);
        titleView = (TextView) findViewById(R.id.title);
        messageView = (TextView) findViewById(R.id.message);
        // Long plain messages scroll by default; bindContent replaces this method only in the
        // spannable branch when one is supplied.
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * Each callback reads the listener field when the click happens, so a listener set after the
     * dialog is shown still takes effect. Neither button dismisses the dialog on its own; the
     * listener must do that.
     */
    private void setClickListeners() {
        yesButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        noButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });

    }

    private void setOwnerActivityFromContext(@NonNull Context context) {
        // With a non-Activity context no owner is set, and show and dismiss then depend on how
        // ContextUtils.isActivityAlive treats a null activity.
        if (context instanceof Activity) {
            super.setOwnerActivity((Activity) context);
        } else {
            Logger2.error("QuecDialog needs context as Activity!!!");
        }
    }

    public CommonDialog setTitleText(String title) {
        this.title = title;
        return this;
    }

    /**
     * A null text keeps the earlier or layout text, but the listener is always replaced, so
     * passing null clears a previous listener.
     */
    public CommonDialog setYesButton(String text, ConfirmListener listener) {
        if (text != null) {
            yesText = text;
        }
        confirmListener = listener;
        return this;
    }

    public CommonDialog setYesButtonWithColor(String text, int textColor, ConfirmListener listener) {
        if (text != null) {
            yesText = text;
        }
        // A color of 0 is treated as no change.
        if (textColor != 0) {
            yesTextColor = textColor;
        }
        confirmListener = listener;
        return this;
    }

    public CommonDialog setNoButton(String text, CancelListener listener) {
        if (text != null) {
            noText = text;
        }
        cancelListener = listener;
        return this;
    }

    public CommonDialog setNoButtonWithColor(String text, int textColor, CancelListener listener) {
        if (text != null) {
            noText = text;
        }
        if (textColor != 0) {
            noTextColor = textColor;
        }
        cancelListener = listener;
        return this;
    }

    public CommonDialog setMessageText(String content) {
        this.content = content;
        return this;
    }

    // 0 shows the title, 1 hides it.
    public void setTitleVisibility(int visibility) {
        // Has an effect only once onCreate has found the views; before that the call is dropped
        // and nothing is stored. Values other than 0 and 1 are ignored.
        if (titleView != null) {
            if (visibility == 0) {
                titleView.setVisibility(View.VISIBLE);
            } else if (visibility == 1) {
                titleView.setVisibility(View.GONE);
            }
        }
    }

    public CommonDialog setSpannableMessage(SpannableString message, MovementMethod
            movementMethod) {
        spannableMessage = message;
        this.movementMethod = movementMethod;
        return this;
    }

    public CommonDialog setMessageStyle(String message, int size, int color, boolean
            messageBold) {
        // Sets content, so this message always takes the plain-text branch in bindContent and
        // overrides any spannable message.
        this.content = message;
        this.messageSize = size;
        this.messageColor = color;
        this.messageBold = messageBold;
        return this;
    }

    public CommonDialog setMessageGravity(int messageGravity) {
        this.messageGravity = messageGravity;
        return this;
    }

    public CommonDialog setYesVisibility(int visibility) {
        // The value is stored for onCreate and is also applied at once if the views already exist.
        yesVisibility = visibility;
        if (yesButton != null) {
            yesButton.setVisibility(visibility);
            viewLine.setVisibility(View.GONE);
        }
        return this;
    }

    public CommonDialog setNoVisibility(int visibility) {
        noVisibility = visibility;
        if (noButton != null) {
            noButton.setVisibility(visibility);
            viewLine.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public void dismiss() {
        // Skips dismissing when the owner activity is gone, so a late dismiss call does nothing.
        if (ContextUtils.isActivityAlive(getOwnerActivity())) {
            super.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quec_basic_ui_dialog);
        // Taps outside the dialog never close it; only the buttons' listeners or a back press can.
        setCanceledOnTouchOutside(false);
        // The order matters: views must be found before bindContent and setClickListeners use
        // them.
        findViews();
        bindContent();
        setClickListeners();
    }

    @Override
    public void show() {
        if (ContextUtils.isActivityAlive(getOwnerActivity())) {
            super.show();
        }
    }

    @Override
    public void onBackPressed() {
        if (cancelable) {
            super.onBackPressed();
        }
    }
}
