// Stands for ZXingLite's Analyzer (not served from Maven Central): decodes one luminance frame.
package com.king.zxing.analyze;

import com.google.zxing.Result;

public interface Analyzer {

    /**
     * @return the decoded code, or null when the frame holds none
     */
    Result analyze(byte[] luminance, int width, int height);
}
