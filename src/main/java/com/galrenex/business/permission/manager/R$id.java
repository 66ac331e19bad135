/*
 * Holds integer view identifiers as constants, under the same names the two dialog bindings pass
 * to findViewById. A binding keeps the id it is checking, so a view that is not found can be named
 * through getResourceName.
 */
package com.galrenex.business.permission.manager;

public final class R$id {
    public static final int content = 2131362072;
    public static final int ivAppLocation = 2131362405;
    public static final int ivFindNearByDevice = 2131362458;
    public static final int ivSysLocation = 2131362490;
    public static final int ivSystemBle = 2131362491;
    public static final int iv_quit = 2131362542;
    public static final int rl_go_app_bluetooth = 2131363022;
    public static final int rl_go_app_location = 2131363023;
    public static final int rl_go_system_bluetooth = 2131363026;
    public static final int rl_go_system_location = 2131363027;
    public static final int title = 2131363228;
    public static final int tvGoSetting = 2131363331;
    public static final int tv_bluetooth_permission = 2131363416;
    public static final int tv_go_open = 2131363461;
    public static final int tv_go_setting = 2131363462;
    public static final int tv_system_bluetooth = 2131363518;
    
    /**
     * Private, so the class serves only as a holder of constants.
     */
    private R$id() {
    }
}
