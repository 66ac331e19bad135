package com.galrenex.business.app.upgrade;

/**
 * Holds int constants for styles: app themes, dialog styles, two tab-layout text appearances, a
 * translucent theme and a few others.
 */
public final class R$style {
    public static final int AppTheme = 2131886090;
    public static final int AppTheme_Base = 2131886091;
    public static final int Dialog = 2131886362;
    public static final int MyDialog = 2131886425;
    public static final int MyTabLayoutTextAppearance = 2131886426;
    public static final int MyTabLayoutTextAppearance2 = 2131886427;
    public static final int Theme_QuecNetWork = 2131886774;
    public static final int TranslucentTheme = 2131886878;
    public static final int alertView2 = 2131887229;
    public static final int floatwindow = 2131887233;

    /**
     * The private constructor means the class only carries static fields.
     */
    private R$style() {}
}
