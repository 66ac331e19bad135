/*
 * The view binding is inflated once in the constructor. onCreate, run on the first show, sets it
 * as the content and wires the three clickable views to three optional listener fields. Each click
 * reads its field at click time, so the listeners and the text can be set before or after showing.
 * The dialog never dismisses itself; the listeners decide that.
 */
package location;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galrenex.business.home.page.databinding.QuecHomePageLocationPermissionDialogBinding;

/**
 * The home page's location dialog: the title and text say what is missing (system location or
 * the app's permission); the two rows open the system location settings or ask for the
 * permission, and the close icon gives up.
 */
public class LocationPermissionDialog extends Dialog {

    public interface OnQuitClickListener {
        void onQuit();
    }

    public interface OnGoSystemLocationClickListener {
        void onGoSystemLocation();
    }

    public interface OnGoAppLocationClickListener {
        void onGoAppLocation();
    }

    private final QuecHomePageLocationPermissionDialogBinding binding;
    private OnQuitClickListener quitListener;
    private OnGoSystemLocationClickListener systemListener;
    private OnGoAppLocationClickListener appListener;

    public LocationPermissionDialog(@NonNull Context context) {
        super(context);
        // Inflating here rather than in onCreate lets setLocationInfo fill in the text before the
        // dialog is shown.
        binding = QuecHomePageLocationPermissionDialogBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding.getRoot());
        // Back and outside taps do not close it, so the user must pick a row or the close icon.
        setCancelable(false);
        // A click with no listener set does nothing.
        binding.quitIcon.setOnClickListener(v -> {
            if (quitListener != null) {
                quitListener.onQuit();
            }
        });
        binding.goSystemLocationLayout.setOnClickListener(v -> {
            if (systemListener != null) {
                systemListener.onGoSystemLocation();
            }
        });
        binding.goAppLocationLayout.setOnClickListener(v -> {
            if (appListener != null) {
                appListener.onGoAppLocation();
            }
        });
    }

    /**
     * Writes straight into the bound views, so calling it again while the dialog is shown replaces
     * the text at once.
     */
    public void setLocationInfo(String title, String content) {
        binding.titleText.setText(title);
        binding.contentText.setText(content);
    }

    public void setOnQuitClickListener(OnQuitClickListener listener) {
        this.quitListener = listener;
    }

    public void setOnGoSystemLocationClickListener(OnGoSystemLocationClickListener listener) {
        this.systemListener = listener;
    }

    public void setOnGoAppLocationClickListener(OnGoAppLocationClickListener listener) {
        this.appListener = listener;
    }
}
