package util.callback;

/**
 * Both bounds arrive together in one call, as min and max.
 */
public interface RangeListener {
    /**
     * Called when range is changed.
     */
    void onRangeChanged(long min, long max);
}
