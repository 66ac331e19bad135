/*
 * Holds integer view IDs in a class whose private constructor blocks instantiation.
 * QuecGroupActivityGroupCreateBinding.bind passes 25 of these IDs to findViewById, starting with
 * clBaseSetting and ending with tvShareTitle. When a lookup finds nothing, bind reports the ID it
 * last tried by its resource name. Every field here is initialized inline, so each is a
 * compile-time constant and can serve as a switch case label.
 */
package com.galrenex.business.group;

public final class R$id {
    /**
     * This is the first ID that bind checks; its root view is cast directly and never looked up by
     * ID.
     */
    public static final int clBaseSetting = 2131362010;
    public static final int clCommonUse = 2131362012;
    public static final int clEditName = 2131362015;
    public static final int clGroupDevice = 2131362016;
    public static final int clGroupDeviceCreate = 2131362017;
    public static final int clRoomName = 2131362018;
    public static final int clShareManager = 2131362020;
    public static final int deviceAddRecyclerview = 2131362107;
    public static final int ivAdd = 2131362398;
    public static final int ivDelete = 2131362443;
    public static final int ivGroupDeviceTitle = 2131362461;
    public static final int ivHead = 2131362462;
    public static final int ivNameRight = 2131362471;
    public static final int ivRoomNameRight = 2131362482;
    public static final int ivShare = 2131362488;
    public static final int refreshLayout = 2131362963;
    public static final int rvDeviceList = 2131363070;
    public static final int switchCommonUse = 2131363178;
    /**
     * bind uses this ID to find the MaterialToolbar field of the same name, so the layout must use
     * that class or a subclass here.
     */
    public static final int toolbar = 2131363243;
    public static final int tvBack = 2131363274;
    public static final int tvCanAdd = 2131363283;
    public static final int tvCancel = 2131363284;
    public static final int tvCommonUseTitle = 2131363290;
    public static final int tvCreateGroupNotice = 2131363296;
    public static final int tvDeviceName = 2131363308;
    public static final int tvDeviceNotice = 2131363309;
    public static final int tvDeviceNoticeFull = 2131363310;
    public static final int tvDismissGroup = 2131363314;
    public static final int tvGroupDeviceNum = 2131363333;
    public static final int tvGroupDeviceTitle = 2131363334;
    public static final int tvGroupName = 2131363335;
    public static final int tvGroupNameTitle = 2131363336;
    public static final int tvGroupNotice = 2131363337;
    public static final int tvRoomName = 2131363363;
    public static final int tvRoomNameTitle = 2131363364;
    public static final int tvSave = 2131363365;
    public static final int tvShareTitle = 2131363374;
    public static final int tvTitle = 2131363393;

    private R$id() {
    }
}
