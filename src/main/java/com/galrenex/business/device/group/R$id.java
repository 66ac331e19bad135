/*
 * Lists the int ids of views and layout parts as public static final fields, which code passes
 * wherever a view id is expected; the constructor is private, so the class is only a constant
 * holder. Values increase in declaration order from 2131361962 to 2131363704 and none repeats.
 */
package com.galrenex.business.device.group;

public final class R$id {
    public static final int btnSumbit = 2131361962;
    public static final int bubble = 2131361971;
    /**
     * Like every field here, a constant variable: readers get the number inlined at compile time,
     * so renumbering requires rebuilding them.
     */
    public static final int checkbox = 2131361999;
    public static final int color_panel = 2131362064;
    public static final int day = 2131362095;
    public static final int device_error_view = 2131362109;
    public static final int edit_content = 2131362158;
    public static final int edit_name = 2131362160;
    public static final int edit_num = 2131362161;
    public static final int etName = 2131362184;
    public static final int frame_picker = 2131362286;
    public static final int goCreate = 2131362300;
    public static final int hour = 2131362336;
    public static final int img_add = 2131362358;
    public static final int img_choose = 2131362362;
    public static final int img_close = 2131362363;
    public static final int img_color_panel = 2131362364;
    public static final int img_device_icon = 2131362365;
    public static final int img_logo = 2131362368;
    public static final int img_reduce = 2131362371;
    public static final int ivHead = 2131362462;
    public static final int ivIcon = 2131362465;
    public static final int ivSelect = 2131362487;
    public static final int iv_cancel = 2131362507;
    public static final int layAdd = 2131362598;
    public static final int layContent = 2131362601;
    public static final int layDelete = 2131362606;
    public static final int layout = 2131362623;
    public static final int layoutBottom = 2131362625;
    public static final int layoutInfo = 2131362631;
    public static final int layoutNoData = 2131362633;
    public static final int layoutParent = 2131362635;
    public static final int layoutSelectAll = 2131362637;
    public static final int line1 = 2131362655;
    public static final int linear_contain = 2131362662;
    public static final int min = 2131362765;
    public static final int month = 2131362769;
    public static final int recycler = 2131362956;
    public static final int recyclerView = 2131362960;
    public static final int rootView = 2131363061;
    public static final int scroll_view = 2131363090;
    public static final int second = 2131363103;
    public static final int seekbar = 2131363104;
    public static final int smart_refresh_layout = 2131363124;
    public static final int swipeRecyclerView = 2131363174;
    public static final int switch_btn = 2131363179;
    public static final int timepicker = 2131363223;
    /**
     * titleBar and title_bar are two different ids, 2131363229 and 2131363232; code must use
     * whichever one the view in its layout carries, as a lookup with the other will not match it.
     */
    public static final int titleBar = 2131363229;
    public static final int title_bar = 2131363232;
    public static final int tvAddDelete = 2131363266;
    /**
     * Value 2131363275 sits between tvAddDelete and tvDescription, so numbers follow declaration
     * order rather than alphabetical order of the names.
     */
    public static final int tvEvteMex = 2131363275;
    public static final int tvDescription = 2131363306;
    public static final int tvFunc = 2131363328;
    public static final int tvName = 2131363348;
    public static final int tvOnlineTime = 2131363353;
    /**
     * tvSelectAll and tvSelectAllDark are adjacent ids, 2131363369 and 2131363370, yet unrelated
     * as far as this table shows; each must be looked up by its own field.
     */
    public static final int tvSelectAll = 2131363369;
    public static final int tvSelectAllDark = 2131363370;
    public static final int tvStatus = 2131363377;
    /**
     * tvSure and tv_sure, 2131363381 and 2131363515, are likewise separate ids despite the shared
     * word.
     */
    public static final int tvSure = 2131363381;
    public static final int tvTip = 2131363388;
    public static final int tv_attr_name = 2131363412;
    public static final int tv_cancel = 2131363420;
    public static final int tv_control = 2131363429;
    public static final int tv_device_name = 2131363444;
    public static final int tv_device_num = 2131363445;
    public static final int tv_device_status = 2131363447;
    public static final int tv_finish = 2131363459;
    public static final int tv_input_num = 2131363471;
    public static final int tv_light_color = 2131363477;
    public static final int tv_name = 2131363486;
    public static final int tv_room_name = 2131363500;
    public static final int tv_seekbar_num = 2131363505;
    /**
     * Numbers between neighbouring fields are not always consecutive, for example tv_seekbar_num
     * is 2131363505 and tv_submit 2131363514, so no field's value can be derived from a
     * neighbour's.
     */
    public static final int tv_submit = 2131363514;
    public static final int tv_sure = 2131363515;
    public static final int tv_symbol_isolation = 2131363516;
    public static final int tv_title = 2131363524;
    public static final int view_empty = 2131363603;
    public static final int view_select_all = 2131363610;
    public static final int view_top = 2131363614;
    public static final int year = 2131363704;

    /**
     * Private to block instantiation; all access is through the static fields.
     */
    private R$id() {}
}
