/*
 * Declares view id constants as static final int values on a final class whose private constructor
 * blocks instances. The values strictly rise down the list, from 2131361863 to 2131363651, so no
 * two fields share a number and any of them can appear together as switch case labels. Each field
 * is a compile-time constant, so the Java compiler copies its number into every class that reads
 * it. A changed value here only reaches callers that are recompiled.
 */
package com.galrenex.business.automate;

/**
 * Fields are ordered by character code, so digits and uppercase letters sort before an underscore,
 * and an underscore sorts before lowercase letters; for example, cardView (2131361977) precedes
 * card_search (2131361978).
 */
public final class R$id {

    public static final int actionRecyclerView = 2131361863;
    public static final int allSelected = 2131361892;

    public static final int bgNoPrivacy = 2131361937;

    public static final int cardView = 2131361977;

    public static final int card_search = 2131361978;
    public static final int centerText = 2131361993;
    public static final int clDelay = 2131362013;
    public static final int clDevice = 2131362014;
    public static final int clScene = 2131362019;
    public static final int clTimer = 2131362021;
    public static final int conditionRecyclerView = 2131362067;
    public static final int constraint = 2131362069;
    public static final int device_error_view = 2131362109;

    public static final int editName = 2131362157;

    public static final int gap = 2131362290;
    public static final int goCreate = 2131362300;
    public static final int gridView = 2131362307;
    public static final int image = 2131362355;
    public static final int img_add = 2131362358;

    public static final int img_choose = 2131362362;

    public static final int img_reduce = 2131362371;
    /**
     * iv1 to iv8 happen to be consecutive, 2131362389 to 2131362396, but each is an independent
     * literal, so code that adds an index to iv1 depends on that spacing staying the same.
     */
    public static final int iv1 = 2131362389;
    public static final int iv2 = 2131362390;
    public static final int iv3 = 2131362391;
    public static final int iv4 = 2131362392;
    public static final int iv5 = 2131362393;
    public static final int iv6 = 2131362394;
    public static final int iv7 = 2131362395;
    public static final int iv8 = 2131362396;
    public static final int ivAddAction = 2131362399;
    /**
     * ivAddCond, ivAddCond2 and ivAddCondition are three separate ids (2131362400, 2131362401,
     * 2131362402); a name sorts before its own extensions, and the digit 2 sorts before the letter
     * i.
     */
    public static final int ivAddCond = 2131362400;
    public static final int ivAddCond2 = 2131362401;
    public static final int ivAddCondition = 2131362402;
    public static final int ivAllSelected = 2131362404;
    public static final int ivArrow = 2131362407;
    /**
     * The Day/Night and Start/End arrow ids are separate constants with distinct values, so a day
     * control and its night counterpart never share an id.
     */
    public static final int ivArrowEffectTimeTypeDay = 2131362408;
    public static final int ivArrowEffectTimeTypeNight = 2131362409;
    public static final int ivArrowEndTime = 2131362410;
    public static final int ivArrowMonth = 2131362411;
    public static final int ivArrowSpecial = 2131362412;
    public static final int ivArrowStartTime = 2131362413;
    public static final int ivArrowWeek = 2131362414;
    public static final int ivBack = 2131362415;
    public static final int ivCloseContent = 2131362429;
    public static final int ivCloseHelp = 2131362431;
    public static final int ivDateEveryDay = 2131362441;
    public static final int ivDelay = 2131362442;
    public static final int ivDevice = 2131362444;
    public static final int ivEffectTimeRight = 2131362450;
    public static final int ivEffectTimeRight2 = 2131362451;
    /**
     * The four ivEffectTimeType ids (All, Day, Night, Special) run consecutively from 2131362452
     * to 2131362455, in the same order as the four layEffectTimeType ids at 2131362607 to
     * 2131362610.
     */
    public static final int ivEffectTimeTypeAll = 2131362452;
    public static final int ivEffectTimeTypeDay = 2131362453;
    public static final int ivEffectTimeTypeNight = 2131362454;
    public static final int ivEffectTimeTypeSpecial = 2131362455;
    public static final int ivHead = 2131362462;
    public static final int ivIcon = 2131362465;
    public static final int ivNameRight = 2131362471;
    public static final int ivNoData = 2131362473;
    public static final int ivOneSelected = 2131362475;
    public static final int ivRight = 2131362480;
    public static final int ivRightArrow1 = 2131362481;
    public static final int ivScene = 2131362485;
    public static final int ivSelect = 2131362487;
    public static final int ivSwitch = 2131362489;
    public static final int ivTimer = 2131362493;
    public static final int ivTip = 2131362494;
    public static final int ivUpOrDown = 2131362495;
    /**
     * layDateEveryDay, EveryMonth, EveryWeek and Special take 2131362602 to 2131362605 in
     * alphabetical order, so their numbers follow Day, Month, Week rather than any calendar
     * grouping.
     */
    public static final int layDateEveryDay = 2131362602;
    public static final int layDateEveryMonth = 2131362603;
    public static final int layDateEveryWeek = 2131362604;
    public static final int layDateSpecial = 2131362605;
    public static final int layEffectTimeTypeAll = 2131362607;
    public static final int layEffectTimeTypeDay = 2131362608;
    public static final int layEffectTimeTypeNight = 2131362609;
    public static final int layEffectTimeTypeSpecial = 2131362610;
    public static final int layEndTime = 2131362611;
    public static final int laySelectDate = 2131362620;
    public static final int layStartTime = 2131362621;
    public static final int layoutInfo = 2131362631;
    public static final int layoutNoData = 2131362633;
    public static final int layoutParent = 2131362635;
    public static final int leftText = 2131362647;
    public static final int linear_search = 2131362663;
    public static final int llAction = 2131362667;
    public static final int llCompare = 2131362673;
    public static final int llDays = 2131362678;
    public static final int llEditTop = 2131362679;
    public static final int llMeetAll = 2131362680;
    public static final int llMeetOne = 2131362681;
    public static final int llName = 2131362682;
    public static final int llTestAndSave = 2131362688;
    public static final int llTimerDate = 2131362689;
    public static final int llValidTime = 2131362693;
    public static final int llValidTimeTop = 2131362694;
    /**
     * ll_container (2131362696) sorts after llValidTimeTop (2131362694) because the underscore's
     * character code is above that of every uppercase letter.
     */
    public static final int ll_container = 2131362696;
    public static final int ll_main = 2131362701;
    public static final int quecMapView = 2131362946;
    public static final int recycler = 2131362956;

    /**
     * recycler, recyclerView and recyclerview are three distinct ids: 2131362956, 2131362960 and
     * 2131362962. Java names are case-sensitive, so mixing up the last two gives a different view
     * id.
     */
    public static final int recyclerView = 2131362960;
    public static final int recyclerview = 2131362962;
    public static final int rightText = 2131362977;
    public static final int rlAddAction = 2131362985;
    public static final int rlAddActionTitle = 2131362986;
    public static final int rlBigAddCond = 2131362991;
    public static final int rlHelp = 2131362997;
    public static final int rlPermission = 2131363001;
    public static final int rlTitle = 2131363008;
    public static final int rlTitleBar = 2131363009;
    public static final int rootView = 2131363061;
    public static final int scrollView = 2131363089;
    public static final int seekbar = 2131363104;
    public static final int smart_refresh_layout = 2131363124;
    public static final int submit_cancel = 2131363169;
    public static final int swipeRecyclerView = 2131363174;
    public static final int textEffectTimeTypeDay = 2131363203;
    public static final int textEffectTimeTypeNight = 2131363204;
    /**
     * The Day and Night text and tip ids come in adjacent pairs; for example,
     * tip1EffectTimeTypeDay is 2131363224 and tip1EffectTimeTypeNight is 2131363225.
     */
    public static final int tip1EffectTimeTypeDay = 2131363224;
    public static final int tip1EffectTimeTypeNight = 2131363225;
    public static final int tip2EffectTimeTypeDay = 2131363226;
    public static final int tip2EffectTimeTypeNight = 2131363227;
    public static final int titleBar = 2131363229;
    public static final int toolbar = 2131363243;
    public static final int tvActionTitle = 2131363262;
    public static final int tvAddAct = 2131363264;
    public static final int tvAddCon = 2131363265;
    /**
     * Camel-case and underscore spellings are different ids: tvCancel is 2131363284 while
     * tv_cancel is 2131363420. The same split holds for tvDelete and tv_delete, tvName and
     * tv_name, tvSure and tv_sure, and tvTitle and tv_title.
     */
    public static final int tvCancel = 2131363284;
    public static final int tvClear = 2131363287;
    public static final int tvConditionTitle = 2131363291;
    public static final int tvConfirm = 2131363292;
    public static final int tvContent = 2131363294;
    public static final int tvDate = 2131363298;
    public static final int tvDateMonth = 2131363299;
    public static final int tvDateSpecial = 2131363300;
    public static final int tvDateWeek = 2131363302;
    public static final int tvDelay = 2131363303;
    public static final int tvDelete = 2131363304;
    public static final int tvDescription = 2131363306;
    public static final int tvDevice = 2131363307;
    public static final int tvDeviceTip = 2131363311;
    public static final int tvEffectTimeTypeSpecial = 2131363316;
    public static final int tvEndTime = 2131363317;
    public static final int tvEqual = 2131363318;
    public static final int tvFunc = 2131363328;
    public static final int tvGap = 2131363329;
    public static final int tvGoSetting = 2131363331;
    public static final int tvGreater = 2131363332;
    public static final int tvHelpTitle = 2131363338;
    public static final int tvLess = 2131363344;
    public static final int tvName = 2131363348;
    public static final int tvNameTop = 2131363349;
    public static final int tvResult = 2131363360;
    public static final int tvSave = 2131363365;
    public static final int tvScene = 2131363366;
    public static final int tvSceneName = 2131363367;
    public static final int tvSceneTip = 2131363368;
    public static final int tvSelectedCon = 2131363371;
    public static final int tvStartTime = 2131363376;
    public static final int tvSubmit = 2131363380;
    public static final int tvSure = 2131363381;
    public static final int tvTest = 2131363384;
    public static final int tvTime = 2131363385;
    public static final int tvTimeTip = 2131363386;
    public static final int tvTimer = 2131363387;
    public static final int tvTip = 2131363388;
    public static final int tvTitle = 2131363393;
    public static final int tvValidTime = 2131363397;
    public static final int tvValidTimeTop = 2131363398;
    /**
     * The tv_ block follows every camel-case tv entry, because the underscore sorts above all
     * uppercase letters; it runs from 2131363407 to 2131363524.
     */
    public static final int tv_address = 2131363407;
    public static final int tv_cancel = 2131363420;
    public static final int tv_delete = 2131363437;
    public static final int tv_line = 2131363478;
    public static final int tv_location = 2131363480;
    public static final int tv_name = 2131363486;
    public static final int tv_seekbar_num = 2131363505;
    public static final int tv_sure = 2131363515;
    public static final int tv_title = 2131363524;
    public static final int view = 2131363595;
    /**
     * view, viewLine, view_line and view_line2 are four distinct ids: 2131363595, 2131363598,
     * 2131363607 and 2131363608.
     */
    public static final int viewLine = 2131363598;
    public static final int view_line = 2131363607;
    public static final int view_line2 = 2131363608;
    /**
     * The wheelView group holds start and end pairs for day and month, and also both wheelViewMin
     * (2131363646) and wheelViewMinute (2131363647) as separate constants.
     */
    public static final int wheelViewDayEnd = 2131363643;
    public static final int wheelViewDayStart = 2131363644;
    public static final int wheelViewHour = 2131363645;
    public static final int wheelViewMin = 2131363646;
    public static final int wheelViewMinute = 2131363647;
    public static final int wheelViewMonthEnd = 2131363648;
    public static final int wheelViewMonthStart = 2131363649;
    public static final int wheelViewSecond = 2131363650;
    public static final int wheelViewWeek = 2131363651;

    /**
     * This is the only constructor and it is private, so code outside this class can't create an
     * instance; every member is reached through the class name.
     */
    private R$id() {
    }
}
