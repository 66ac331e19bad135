package com.galrenex.business.app.upgrade;

/**
 * Holds int constants for view ids, including ivClose, tvCancel, tvSure, tvOnlineVersion, tvDesc,
 * a content edit field, a background image and a scroll view.
 */
public final class R$id {
    public static final int et_Content = 2131362189;
    public static final int ivClose = 2131362427;
    public static final int iv_background = 2131362503;
    public static final int scroll_view = 2131363090;
    public static final int tvCancel = 2131363284;
    public static final int tvDesc = 2131363305;
    public static final int tvOnlineVersion = 2131363354;
    public static final int tvSure = 2131363381;
    public static final int tv_update_tip = 2131363528;
    public static final int tv_version_title = 2131363538;

    /**
     * Not instantiable.
     */
    private R$id() {

    }
}
