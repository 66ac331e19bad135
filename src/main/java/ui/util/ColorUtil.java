/*
 * Integer ARGB colour helpers that blend two colours channel by channel or replace a colour's
 * alpha.
 */
package ui.util;

public class ColorUtil {

    /**
     * Interpolates each channel separately and truncates toward zero; fraction 0.5 from 0xFF000000
     * to 0xFFFFFFFF gives 127 per colour channel, so the result is 0xFF7F7F7F. The fraction is not
     * clamped.
     */
    public static int blendColor(float fraction, int c1, int c2) {
        int start0 = (c1  >> 24) & 0xFF; // A
        int start1 = (c1 >> 16) & 0xFF;  // R
        int start2 = (c1 >> 8)  & 0xFF;  // G
        int start3 = (c1)       & 0xFF;  // B

        int end0 = (c2  >> 24) & 0xFF;
        int end1 = (c2 >> 16) & 0xFF;
        int end2 = (c2 >> 8)  & 0xFF;
        int end3 = (c2)       & 0xFF;

        start0 += (int) (fraction * (end0 - start0));
        start1 += (int) (fraction * (end1 - start1));
        start2 += (int) (fraction * (end2 - start2));
        start3 += (int) (fraction * (end3 - start3));

        return (start0 << 24) | (start1 << 16) | (start2 << 8) | start3;

    }

    /**
     * The colour with its alpha replaced by fraction (0 to 1) of full opacity; 0.08 gives 0x14.
     */
    public static int applyAlpha(float fraction, int color) {
        int alpha = Math.round(Math.max(0f, Math.min(1f, fraction)) * 255);
        return (alpha << 24) | (color & 0x00FFFFFF);
    }
}
