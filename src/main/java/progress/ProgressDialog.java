/*
 * A non-cancelable dialog that shows upload progress. setProgress stores the percent and redraws
 * it once the views exist, and onCreate draws whatever value was stored before it ran.
 */
package progress;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galrenex.business.upload.log.R;

/**
 * Shows the log-upload progress: a bar and the percent done.
 */
public class ProgressDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView tvProgress;
    /**
     * Kept apart from the views so that a value set before onCreate is not lost.
     */
    private int progress = 0;

    public ProgressDialog(@NonNull Context context) {
        super(context, com.galrenex.basic.ui.R.style.quec_basic_ui_MyDialog);
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quec_upload_log_dialog);
        // Neither Back nor a tap outside closes it, so the caller must dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        progressBar = findViewById(R.id.progressBar);
        tvProgress = findViewById(R.id.tvProgress);
        showProgress();
    }

    /**
     * Percent done, 0 to 100.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        if (progressBar != null) {
            showProgress();
        }
    }

    private void showProgress() {
        progressBar.setProgress(progress);
        // For 40, the label reads the uploading string, a space, then "40%".
        tvProgress.setText(getContext().getString(R.string.quec_on_uploading) + " " + progress + "%");
    }
}
