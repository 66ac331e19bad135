/*
 * Serializable mutable pair of longs a and b; the constructor enforces no ordering between them.
 */
package util.range;

import java.io.Serializable;

public class LongRange implements Serializable {

    public long a;
    public long b;

    public LongRange(long a, long b) {
        this.a = a;
        this.b = b;
    }
}
