/*
 * A bottom-anchored, full-width dialog that shows the layout explaining why no device was found.
 * onCreate sets up the window, loads the layout by resource id, then looks up views and builds the
 * first item's text. The close icon cancels the dialog while it is showing.
 */
package app.config.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galrenex.basic.common.utils.QuecSpanUtil;
import com.galrenex.business.smart.config.R;

public class NoDeviceReasonDialog extends Dialog {
    private ImageView closeButton;
    private TextView tvFour, tvFourContent, tvFive, tvFiveContent;
    private int dialogType;

    /**
     * The three-argument constructor does not keep the type, so it is stored here after
     * delegation.
     */
    public NoDeviceReasonDialog(@NonNull Context context, int type) {
        this(context, R.style.quec_smart_config_BottomDialog, type);
        this.dialogType = type;
    }

    public NoDeviceReasonDialog(@NonNull Context context, int themeResId, int type) {
        super(context, themeResId);
    }

    /**
     * Uses findViewById, so it must run after setContentView in onCreate or the lookups return
     * null.
     */
    private void bindViews() {
        closeButton = findViewById(R.id.iv_quit);
        tvFour = findViewById(R.id.tvFour);
        tvFourContent = findViewById(R.id.tvFourContent);
        tvFive = findViewById(R.id.tvFive);
        tvFiveContent = findViewById(R.id.tvFiveContent);

        // Builds tv_one's text from two string resources through QuecSpanUtil, applying
        // highlight() to the chain before create().
        QuecSpanUtil.addContent(((TextView) findViewById(R.id.tv_one))).append(getContext().getString(R.string.quec_no_device_one_content)).append(getContext().getString(R.string.quec_no_device_one_content_part)).highlight().create();
    }

    private void fitWindowWidth() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = windowManager.getDefaultDisplay().getWidth();
        getWindow().setAttributes(params);
    }

    /**
     * Cancel, rather than dismiss, also fires any cancel listener the caller registered through
     * the Dialog API. The isShowing check skips cancelling a dialog that is already gone.
     */
    private void setupCloseButton() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    cancel();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.quec_smart_config_BottomAnim);
        // Content is set from a layout id; no setCanceledOnTouchOutside call follows, so
        // outside-touch behaviour comes from Dialog's defaults and the theme.
        setContentView(R.layout.quec_smart_config_no_device_reason_dialog);

        fitWindowWidth();
        bindViews();
        setupCloseButton();
    }
}
