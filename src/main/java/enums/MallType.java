/*
 * Two row kinds, each holding a fixed int that getType returns: ONE gives 1 and TWO gives 2.
 */
package enums;

/**
 * The kinds of mall row: one full-width entry, or two side by side. The type is the adapter's
 * view type.
 */
public enum MallType {
    ONE(1),
    TWO(2);

    private final int type;

    MallType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
