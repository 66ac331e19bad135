// Stands for ZXingLite's MultiFormatAnalyzer (not served from Maven Central): decodes a frame with zxing's MultiFormatReader under the DecodeConfig's hints and scan area.
package com.king.zxing.analyze;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.king.zxing.DecodeConfig;

public class MultiFormatAnalyzer implements Analyzer {

    private final DecodeConfig config;
    private final MultiFormatReader reader = new MultiFormatReader();

    public MultiFormatAnalyzer(DecodeConfig config) {
        this.config = config;
        reader.setHints(config.getHints());
    }

    @Override
    public Result analyze(byte[] luminance, int width, int height) {
        int left = 0;
        int top = 0;
        int w = width;
        int h = height;
        if (!config.isFullAreaScan()) {
            // a centred square of areaRectRatio times the shorter side
            int size = (int) (Math.min(width, height) * config.getAreaRectRatio());
            left = (width - size) / 2;
            top = (height - size) / 2;
            w = size;
            h = size;
        }
        LuminanceSource source = new PlanarYUVLuminanceSource(luminance, width, height, left, top, w, h, false);
        Result result = decode(source);
        if (result == null && config.isSupportLuminanceInvert()) {
            result = decode(source.invert());
        }
        if (result == null && config.isSupportVerticalCode() && source.isRotateSupported()) {
            result = decode(source.rotateCounterClockwise());
        }
        return result;
    }

    private Result decode(LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
