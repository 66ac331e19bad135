/*
 * A bottom-sheet dialog showing a QR bitmap set by the caller. Its close button cancels it, and
 * its refresh button asks the registered listener to produce a new code, which the caller then
 * passes to setBitmap.
 */
package qrcode;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.galrenex.business.device.share.R;

/**
 * 底部弹出的二维码弹窗（Matter 分享码），可关闭或重新生成
 */
public class QrDialog extends Dialog {

    /**
     * 重新生成二维码
     */
    public interface OnGenerateListener {
        void onGenerate();
    }

    private final ImageView qrImage;
    /**
     * Optional; without it the refresh button does nothing.
     */
    private OnGenerateListener onGenerateListener;

    public QrDialog(Context context) {
        super(context, R.style.quec_device_share_BottomDialog);
        // Content is set in the constructor, so qrImage exists and setBitmap works even before
        // show.
        setContentView(R.layout.quec_device_share_bottom_dialog);
        qrImage = findViewById(R.id.iv_qr_code);
        findViewById(R.id.iv_quit).setOnClickListener(v -> cancel());
        findViewById(R.id.tv_refresh).setOnClickListener(v -> {
            if (onGenerateListener != null) {
                onGenerateListener.onGenerate();
            }
        });
        Window window = getWindow();
        // Guarded, so a missing window keeps the default placement and animation.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.quec_device_share_BottomAnim);
        }
    }

    public void setOnGenerateListener(OnGenerateListener listener) {
        this.onGenerateListener = listener;
    }

    public void setBitmap(Bitmap bitmap) {
        qrImage.setImageBitmap(bitmap);
    }
}
