package span;

import android.text.Spannable;

public final class SpanUtils {
    /**
     * Only an exact match on start, end and flags is removed; other overlapping spans of the same
     * class remain.
     */
    public static void setUniqueSpan(Spannable spannable, Object span, int intStart, int intEnd, int intFlag) {
        // drop spans of the same class that already cover exactly this range with these flags
        for (Object exist : spannable.getSpans(intStart, intEnd, span.getClass())) {
            if (spannable.getSpanStart(exist) == intStart && spannable.getSpanEnd(exist) == intEnd && spannable.getSpanFlags(exist) == intFlag) {
                spannable.removeSpan(exist);
            }
        }
        spannable.setSpan(span, intStart, intEnd, intFlag);
    }
}
