/*
 * Holds three integer style resource IDs, all compile-time constants, in a class that cannot be
 * instantiated.
 */
package com.galrenex.business.group;

public final class R$style {
    public static final int Base_Theme_QuecGroup = 2131886195;
    public static final int Theme_QuecGroup = 2131886772;
    public static final int quec_group_text_style = 2131887253;

    private R$style() {
    }
}
