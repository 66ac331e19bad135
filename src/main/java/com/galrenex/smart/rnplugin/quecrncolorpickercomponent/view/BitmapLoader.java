/*
 * Turns an image reference into a Bitmap. A file-scheme URI is decoded from its path, and any
 * other string is resolved as a drawable name through DrawableResolver.INSTANCE. The class can
 * also fetch a bitmap from a URL by buffering the whole response in memory and decoding it. Two
 * static helpers project a point along a line and find a pixel near a colour.
 */
package com.galrenex.smart.rnplugin.quecrncolorpickercomponent.view;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class BitmapLoader {

    // Returns the point at distance r from (cx, cy) towards (x2, y2), plus the absolute x component of the unit vector.
    public static double[] getPointAlongLine(double x2, double y2, int cx, int cy, int r) {
        double x1 = cx;
        double y1 = cy;

        double deltaX = x2 - x1;
        double deltaY = y2 - y1;
        // Example: centre (0, 0), target (3, 4) and r 10 give length 5, unit vector (0.6, 0.8) and
        // result {6, 8, 0.6}; a target equal to the centre gives length 0 and every element NaN.
        double length = Math.sqrt(deltaX * deltaX + deltaY * deltaY);

        double unitVectorX = deltaX / length;
        double unitVectorY = deltaY / length;

        double xr = x1 + r * unitVectorX;
        double yr = y1 + r * unitVectorY;

        return new double[]{xr, yr, Math.abs(unitVectorX)};
    }

    private static boolean isFileUri(Uri imageUri) {
        return ContentResolver.SCHEME_FILE.equals(imageUri.getScheme());
    }

    public static Bitmap loadBitmapFromFile(Uri imageUri) {
        String filePath = imageUri.getPath();
        return BitmapFactory.decodeFile(filePath);
    }

    /**
     * Only the file scheme is checked; any other string, http URLs included, is treated as a
     * drawable name.
     */
    public static Bitmap loadBitmap(Context context,String imageUrl) {
        Uri imageUri = Uri.parse(imageUrl);
        if (isFileUri(imageUri)) {
            return loadBitmapFromFile(imageUri);
        } else {
            return loadDrawableBitmap(context,imageUrl);
        }
    }
    private static Bitmap loadDrawableBitmap(Context context,String drawableName) {
        // The cast needs the named resource to be a bitmap drawable.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) DrawableResolver.INSTANCE.getDrawable2(context, drawableName);
        return bitmapDrawable.getBitmap();
    }

    private static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Scans with x outer and y inner and returns the first pixel whose red, green and blue each
     * differ by at most 1, ignoring alpha; target (100, 50, 200) matches (101, 50, 199) but not
     * (102, 50, 200).
     */
    public static int[] findPixelOfColor(Bitmap bitmap, int color) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int r = Color.red(color);
        int b = Color.blue(color);
        int g = Color.green(color);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int pixel = bitmap.getPixel(x, y);
                int red = Color.red(pixel);
                int blue = Color.blue(pixel);
                int green = Color.green(pixel);
                int differenceRed = Math.abs(red - r);
                int differenceBlue = Math.abs(blue - b);
                int differenceGreen = Math.abs(green - g);
                if (differenceRed < 2 && differenceBlue < 2 && differenceGreen < 2) {
                    return new int[]{x, y};
                }
            }
        }
        // With no match the fixed pair (1, 1) is returned, not null.
        return new int[]{1,1};
    }

    /**
     * On IOException the stack trace is printed and null is returned; data that cannot be decoded
     * also yields null.
     */
    public static Bitmap downloadBitmap(String imageUrl) {
        InputStream in = null;
        OutputStream out = null;
        try {
            URL url = new URL(imageUrl);
            in = new BufferedInputStream(url.openStream(), 1024);
            final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
            out = new BufferedOutputStream(dataStream, 1024);
            copyStream(in, out);
            out.flush();
            final byte[] data = dataStream.toByteArray();
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Close failures are swallowed, including the exception raised when in is still null
            // because opening the URL failed.
            try {
                in.close();
                out.close();
            } catch (Exception e) {
                //ignore
            }
        }
        return null;
    }


}
