/*
 * Shows an app upgrade prompt: callers chain setters to store version text, message, a confirm
 * click handler and whether the close icon is hidden, then show the dialog. onCreate inflates the
 * layout, finds the views and paints a gradient background, then bindData copies the stored values
 * into the views. Because bindData runs only from onCreate, values set after the dialog is first
 * created do not reach the views.
 */
package upgrade;

import oem.appconfig.GradientHelper;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.galrenex.basic.common.utils.DensityUtils;
import com.galrenex.business.app.upgrade.R;

public class UpgradeDialog extends AlertDialog {

    private TextView contentView;
    private TextView versionView;

    private String version;
    private String message;
    private ImageView closeButton;
    private ImageView backgroundView;
    private TextView sureButton;
    private View.OnClickListener sureListener;

    private boolean hideClose;

    /**
     * Falls back to the dialog style from the module's resources.
     */
    public UpgradeDialog(@NonNull Context context) {
        this(context, R.style.MyDialog);
    }

    public UpgradeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private void initViews() {
        versionView = findViewById(R.id.tvOnlineVersion);
        contentView = findViewById(R.id.et_Content);
        closeButton = findViewById(R.id.ivClose);
        backgroundView = findViewById(R.id.iv_background);
        sureButton = findViewById(R.id.tvSure);

        // The radii below apply only if GradientHelper returns a GradientDrawable; the eight
        // values are x/y pairs for top-left, top-right, bottom-right and bottom-left, with 16dp
        // converted to pixels.
        Drawable background = GradientHelper.createGradient(
                ContextCompat.getColor(getContext(), com.galrenex.ui.config.R.color.M1),
                0.12f,
                ContextCompat.getColor(getContext(), com.galrenex.ui.config.R.color.B1),
                0.02f
        );

        // round only the top corners
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setCornerRadii(
                    new float[]{
                            DensityUtils.dpToPx(getContext(), 16f), DensityUtils.dpToPx(getContext(), 16f),
                            DensityUtils.dpToPx(getContext(), 16f), DensityUtils.dpToPx(getContext(), 16f),
                            0, 0,
                            0, 0,
                    });
        }
        backgroundView.setBackground(background);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void bindData() {
        // A null version leaves the layout's own text; a null or empty message is skipped as well.
        if (version != null) {
            versionView.setText(version);
        }

        if (!TextUtils.isEmpty(message)) {
            contentView.setText(message);
        }

        if (hideClose) {
            closeButton.setVisibility(View.GONE);
        }else {
            closeButton.setVisibility(View.VISIBLE);
        }

        // Without a listener this class sets no handler on the confirm button.
        if (sureListener != null) {
            sureButton.setOnClickListener(sureListener);
        }

        // The close icon dismisses the dialog whenever it is visible.
        closeButton.setOnClickListener(this::onCloseClick);
    }

    /**
     * Each setter returns this so calls can be chained before show().
     */
    public UpgradeDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public UpgradeDialog setHideClose(boolean hideClose) {
        this.hideClose = hideClose;
        return this;
    }

    public UpgradeDialog setVersion(String version) {
        this.version = version;
        return this;
    }

    public UpgradeDialog setSureListener(View.OnClickListener sureListener) {
        this.sureListener = sureListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up views, and initViews must run before
        // bindData writes into them.
        setContentView(R.layout.quec_app_upgrade_dialog1);
        setCanceledOnTouchOutside(false);
        initViews();
        bindData();
    }
}
