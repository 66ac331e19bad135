/*
 * Holds int constants for the color resources: the primary and accent theme colors, black, white,
 * and purple and teal shades.
 */
package com.galrenex.business.app.upgrade;

public final class R$color {
    public static final int black = 2131099709;
    public static final int colorAccent = 2131099728;
    public static final int colorPrimary = 2131099729;
    public static final int colorPrimaryDark = 2131099730;
    public static final int purple_200 = 2131100356;
    public static final int purple_500 = 2131100357;
    public static final int purple_700 = 2131100358;
    public static final int teal_200 = 2131100447;
    public static final int teal_700 = 2131100448;
    public static final int white = 2131100462;

    /**
     * There are no instances; only the static fields are used.
     */
    private R$color() {
    }
}
