/*
 * Reads a picture in two passes, first for its size only, then decoding it with a power-of-two
 * sample size chosen from that size.
 */
package scanutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a picked picture for decoding, scaled down so that its longer side stays within
 * MAX_SIDE pixels.
 */
public final class BitmapUtils {

    private static final int MAX_SIDE = 1024;

    private BitmapUtils() {
    }

    /**
     * @param uri a content:// or file:// uri, or a plain file path
     * @return the picture, or null when it cannot be read
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(context, uri, options);
        // A failed or unreadable first pass leaves outWidth not positive, which ends here with
        // null.
        if (options.outWidth <= 0) {
            return null;
        }
        int side = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // This uses integer division. A 4000×3000 picture gives 4000, 2000, then 1000 at size 4,
        // so the sample size stops at 4, for about 1000×750.
        while (side / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        return decode(context, uri, options);
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) {
        // Each pass opens a new stream, since the first pass reads the one it gets. With no
        // scheme, the uri's path is read as a file.
        try (InputStream in = uri.getScheme() == null ? new FileInputStream(uri.getPath())
                : context.getContentResolver().openInputStream(uri)) {
            // A null stream from the resolver gives null, and try-with-resources skips closing it.
            return in == null ? null : BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
