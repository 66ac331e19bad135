/*
 * Extends Paint with constructors that also set a Porter-Duff transfer mode, and with an alpha
 * setter that clamps its input to 0–255 and works differently before Android R.
 */
package app.ui.paint;

import androidx.core.math.MathUtils;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

public class CompatPaint extends Paint {

    public CompatPaint() {
        super();
    }

    public CompatPaint(int flags) {
        super(flags);
    }

    public CompatPaint(PorterDuff.Mode mode) {
        super();
        setXfermode(new PorterDuffXfermode(mode));
    }

    public CompatPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setAlpha(int a) {
        // Before API 30 the alpha is written into the top byte of the colour and RGB is kept: a =
        // 64 on 0xFF112233 gives 0x40112233, and a = 300 clamps to 255.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int color = getColor();
            int alpha = MathUtils.clamp(a, 0, 255);
            int pureColor = alpha << 24 | (color & 0xffffff);
            setColor(pureColor);
        } else {
            super.setAlpha(MathUtils.clamp(a, 0, 255));
        }
    }

    @Override
    public void setTextLocales(@NonNull LocaleList locales) {

    }
}
