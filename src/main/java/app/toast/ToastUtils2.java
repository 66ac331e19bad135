/*
 * Shows short toasts from static calls, in three styles. The status calls (showError, showSuccess,
 * showWarn, showOther and similar) go to the four-argument showToast, which inflates a top-placed
 * layout, picks an icon by type (1 success, 2 warning, 3 error, 4 other) and picks a light or dark
 * look from darkMode. The show, showMessage and text-only showToast overloads go to showText,
 * which uses a plain layout at the default position and moves itself onto the main thread.
 * showVerticalToast builds a centred icon-and-text toast itself.
 */
package app.toast;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.utils.ThreadUtils;
import com.galrenex.basic.ui.R;

public class ToastUtils2 {

    /**
     * Default for overloads that take no darkMode argument; overloads with a darkMode parameter
     * shadow this field, so there only the argument counts.
     */
    public static boolean darkMode = false;// 深色模式

    public static void showError(CharSequence text) {
        showToast(text, 0, 3, darkMode);
    }

    public static void showError(CharSequence text, boolean darkMode) {
        showToast(text, 0, 3, darkMode);
    }

    public static void showError(int text, boolean darkMode) {
        showToast(null, text, 3, darkMode);
    }

    public static void showError(Context context, CharSequence text) {
        showToast(text, 0, 3, darkMode);
    }

    public static void showErrorToast(int text) {
        showToast(null, text, 3, darkMode);
    }

    public static void showSuccess(CharSequence text) {
        showToast(text, 0, 1, darkMode);
    }

    public static void showSuccess(int text, boolean darkMode) {
        showToast(null, text, 1, darkMode);
    }

    public static void showWarn(int text, boolean darkMode) {
        showToast(null, text, 2, darkMode);
    }

    public static void showWarning(int text, boolean darkMode) {
        showToast(null, text, 2, darkMode);
    }

    public static void showOther(int text, boolean darkMode) {
        showToast(null, text, 4, darkMode);
    }

    /**
     * With null text the message view keeps the layout's own text, and an icon of 0 leaves the
     * layout's image as inflated.
     */
    public static void showVerticalToast(CharSequence text, int icon, boolean darkMode) {
        Toast toast = null;
        if (text != null) {
            toast = Toast.makeText(QuecBaseApp.getInstance(), text, Toast.LENGTH_SHORT);
        } else {
            // A Toast made with new has no view, so the setView call below must come before show.
            toast = new Toast(QuecBaseApp.getInstance());
        }
        View toastView = LayoutInflater.from(QuecBaseApp.getInstance()).inflate(R.layout.quec_basic_ui_toast_vertical, null);
        TextView tvMessage = (TextView) toastView.findViewById(R.id.message);
        LinearLayout layout = (LinearLayout) toastView.findViewById(R.id.layoutParent);
        if (text != null) {
            tvMessage.setText(text);
        }
        if (icon != 0) {
            ((ImageView) toastView.findViewById(R.id.ivIcon)).setImageResource(icon);
        }
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showVerticalToast(CharSequence text, int icon) {
        Toast toast = null;
        if (text != null) {
            toast = Toast.makeText(QuecBaseApp.getInstance(), text, Toast.LENGTH_SHORT);
        } else {
            toast = new Toast(QuecBaseApp.getInstance());
        }
        toast.setDuration(Toast.LENGTH_SHORT);
        // Unlike the overload above, the layout is attached first and its views are then reached
        // through toast.getView().
        toast.setView(LayoutInflater.from(QuecBaseApp.getInstance()).inflate(R.layout.quec_basic_ui_toast_vertical, null));
        if (text != null) {
            ((TextView) toast.getView().findViewById(R.id.message)).setText(text);
        }
        if (icon != 0) {
            ((ImageView) toast.getView().findViewById(R.id.ivIcon)).setImageResource(icon);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void show(CharSequence text) {
        showText(null, text);
    }

    public static void show(int text) {
        // The string is resolved here, before showText, so an unknown resource ID throws instead
        // of being skipped as empty.
        showText(null, QuecBaseApp.getInstance().getText(text));
    }

    public static void show(Context context, CharSequence text) {
        showText(context, text);
    }

    public static void show(Context context, int text) {
        // The caller's context is used both to resolve the text and, through showText, to build
        // the toast.
        showText(context, context.getText(text));
    }

    public static void showToast(CharSequence text) {
        showText(null, text);
    }

    public static void showToast(int text) {
        showText(null, QuecBaseApp.getInstance().getText(text));
    }

    public static void showToast(Context context, CharSequence text) {
        showText(context, text);
    }

    public static void showToast(Context context, int text) {
        showText(context, context.getText(text));
    }

    public static void showMessage(CharSequence text) {
        showText(null, text);
    }

    public static void showMessage(Context context, CharSequence text) {
        showText(context, text);
    }

    public static void showShort(CharSequence text) {
        showText(null, text);
    }

    public static void showToastText(CharSequence text) {
        showText(null, text);
    }

    public static void showTextToast(CharSequence text) {
        showText(null, text);
    }

    /**
     * Plain text toast (quec_toast layout) at the default position. Empty text shows nothing;
     * a call off the main thread is posted to it.
     */
    private static void showText(Context context, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The posted lambda re-enters showText, so the empty check and context fallback run
            // again on the main thread.
            ThreadUtils.postToMain(() -> showText(context, text));
            return;
        }
        // A null context, which every no-context overload passes, falls back to the application
        // instance.
        Context ctx = context != null ? context : QuecBaseApp.getInstance();
        // makeText only supplies a short-duration Toast; its default view is replaced by the
        // quec_toast layout below.
        Toast toast = Toast.makeText(ctx, text, Toast.LENGTH_SHORT);
        View toastView = LayoutInflater.from(ctx).inflate(R.layout.quec_toast, null);
        ((TextView) toastView.findViewById(R.id.message)).setText(text);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * 1：成功 2：warn 3：失败
     */
    private static void showToast(CharSequence text, int toastRes, int type, boolean darkMode) {
        // Non-null text wins; otherwise the toast is made from toastRes, and makeText with a
        // resource ID throws when that ID is not found, so null text with toastRes 0 stops here.
        Toast toast = null;
        if (text != null) {
            toast = Toast.makeText(QuecBaseApp.getInstance(), text, Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(QuecBaseApp.getInstance(), toastRes, Toast.LENGTH_SHORT);
        }
        View toastView = LayoutInflater.from(QuecBaseApp.getInstance()).inflate(R.layout.quec_basic_ui_toast, null);
        TextView tvMessage = (TextView) toastView.findViewById(R.id.message);
        LinearLayout layout = (LinearLayout) toastView.findViewById(R.id.layoutParent);
        // The message goes on the inflated TextView because setView below replaces the view that
        // makeText created.
        if (text != null) {
            tvMessage.setText(text);
        } else if (toastRes != 0) {
            tvMessage.setText(QuecBaseApp.getInstance().getResources().getText(toastRes));
        }
        if (darkMode) {
            layout.setBackgroundResource(R.drawable.quec_basic_ui_bg_toast_dark);
            tvMessage.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            layout.setBackgroundResource(R.drawable.quec_basic_ui_bg_toast);
            tvMessage.setTextColor(Color.parseColor("#080F19"));
        }
        int resId = 0;
        // For example, showErrorToast(id) passes type 3 and gets the error mipmap; only type 4
        // also depends on darkMode, and any other type leaves resId 0, so the icon view shows no
        // image.
        switch (type) {
            case 1:
                resId = R.drawable.quec_basic_ui_cb_on; // 成功
                break;
            case 2:
                resId = R.mipmap.quec_basic_ui_toast_warn_dark; // 警告
                break;
            case 3:
                resId = R.mipmap.quec_basic_ui_toast_error; // 失败
                break;
            case 4:
                if (darkMode) {
                    resId = R.mipmap.quec_basic_ui_error_other_dark;
                } else {
                    resId = R.mipmap.quec_basic_ui_error_other;
                }
                break;
        }
        ((ImageView) toastView.findViewById(R.id.ivIcon)).setImageResource(resId);
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Top gravity with zero offsets puts status toasts at the top edge, while the vertical
        // toasts are centred.
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();


    }

}
