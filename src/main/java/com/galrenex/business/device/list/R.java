package com.galrenex.business.device.list;

public final class R {

    public static final class color {
        public static final int quec_device_list_del = 2131100381;
        public static final int quec_device_list_edit = 2131100382;
        public static final int quec_device_list_offline = 2131100383;
        public static final int quec_device_list_online = 2131100384;
        public static final int quec_device_list_share = 2131100385;
        public static final int quec_device_list_update = 2131100386;
        public static final int quec_device_list_verify_hint_end_color = 2131100387;
        public static final int quec_device_list_verify_hint_start_color = 2131100388;
        public static final int quec_device_list_verify_hint_stroke_color = 2131100389;
        public static final int quec_guide_text = 2131100392;
        public static final int quec_home_list_bg = 2131100393;
        public static final int quec_home_page_tab_list_btn_color = 2131100396;
        public static final int quec_list_lowpower_color = 2131100398;
        public static final int quec_list_online_status_color = 2131100399;

        private color() {
        }
    }

    public static final class drawable {
        public static final int quec_device_list_cancel_btn_shape = 2131231449;
        public static final int quec_device_list_checkbox = 2131231450;
        public static final int quec_device_list_checkbox_dark = 2131231451;
        public static final int quec_device_list_confirm_btn_shape = 2131231452;
        public static final int quec_device_list_edit_shape = 2131231453;
        public static final int quec_device_list_item_shape_bg = 2131231454;
        public static final int quec_device_list_more_radius_shape = 2131231455;
        public static final int quec_device_list_search_bg = 2131231456;
        public static final int quec_device_list_shape_8dp_red_corners = 2131231457;
        public static final int quec_device_list_verify_radius_shape = 2131231458;
        public static final int quec_home_page_tab_list_btn_shap = 2131231481;

        private drawable() {
        }
    }

    public static final class id {
        public static final int checkbox = 2131361999;
        public static final int cl_device_list_empty = 2131362027;
        public static final int cl_item_app_intro = 2131362035;
        public static final int cl_item_empty = 2131362036;
        public static final int cl_item_home_intro = 2131362037;
        public static final int cl_item_three = 2131362038;
        public static final int cl_new_guide = 2131362041;
        public static final int cl_search_empty = 2131362046;
        public static final int cl_verify_hint = 2131362052;
        public static final int device_error_view = 2131362109;
        public static final int device_list_empty = 2131362110;
        public static final int device_manager_empty = 2131362111;
        public static final int edit_device_name = 2131362159;
        public static final int etSearch = 2131362187;
        public static final int frame = 2131362285;
        public static final int img_device_icon = 2131362365;
        public static final int img_empty = 2131362367;
        public static final int ivClear = 2131362426;
        public static final int ivDevice = 2131362444;
        public static final int ivDeviceOffLine = 2131362447;
        public static final int iv_add = 2131362499;
        public static final int iv_back = 2131362502;
        public static final int iv_device_status = 2131362515;
        public static final int iv_quit = 2131362542;
        public static final int iv_scan = 2131362551;
        public static final int iv_search = 2131362552;
        public static final int iv_search_empty_icon = 2131362553;
        public static final int iv_verify_close = 2131362561;
        public static final int iv_verify_icon = 2131362562;
        public static final int lav_ai = 2131362595;
        public static final int line1 = 2131362655;
        public static final int llCommonScene = 2131362672;
        public static final int ll_search = 2131362712;
        public static final int quec_device_listGuideline2 = 2131362947;
        public static final int rl_scan = 2131363041;
        public static final int rl_search = 2131363042;
        public static final int search_empty = 2131363097;
        public static final int srl_device_list = 2131363153;
        public static final int swipeRecyclerView = 2131363174;
        public static final int titleBar = 2131363229;
        public static final int tvCancel = 2131363284;
        public static final int tvTip = 2131363388;
        public static final int tvTip1 = 2131363389;
        public static final int tvTip2 = 2131363390;
        public static final int tvTitle = 2131363393;
        public static final int tv_cancel = 2131363420;
        public static final int tv_choose_cancel = 2131363422;
        public static final int tv_choose_number = 2131363423;
        public static final int tv_delete_cancel = 2131363438;
        public static final int tv_delete_sure = 2131363440;
        public static final int tv_delete_tip = 2131363441;
        public static final int tv_device_name = 2131363444;
        public static final int tv_device_status = 2131363447;
        public static final int tv_empty_tip = 2131363450;
        public static final int tv_guide_title = 2131363463;
        public static final int tv_home_intro_title = 2131363465;
        public static final int tv_home_intro_title_three = 2131363466;
        public static final int tv_init = 2131363469;
        public static final int tv_intro_title = 2131363473;
        public static final int tv_room_name = 2131363500;
        public static final int tv_scan = 2131363501;
        public static final int tv_search = 2131363502;
        public static final int tv_search_empty_tip = 2131363503;
        public static final int tv_sure = 2131363515;
        public static final int tv_title = 2131363524;
        public static final int tv_unbind = 2131363526;
        public static final int tv_verify_content = 2131363533;
        public static final int tv_verify_title = 2131363535;
        public static final int view_holder = 2131363605;
        public static final int view_holder_search = 2131363606;

        private id() {
        }
    }

    public static final class layout {
        public static final int quec_device_list_activity_search = 2131558676;
        public static final int quec_device_list_add_device_pop = 2131558677;
        public static final int quec_device_list_delete_device_pop = 2131558678;
        public static final int quec_device_list_device_manager_activity = 2131558679;
        public static final int quec_device_list_device_manager_empty = 2131558680;
        public static final int quec_device_list_device_selected_pop = 2131558681;
        public static final int quec_device_list_device_unbind_type_pop = 2131558682;
        public static final int quec_device_list_edit_device_name_pop = 2131558683;
        public static final int quec_device_list_empty = 2131558684;
        public static final int quec_device_list_empty_item = 2131558685;
        public static final int quec_device_list_fragment = 2131558686;
        public static final int quec_device_list_grid_item = 2131558687;
        public static final int quec_device_list_group_offline = 2131558688;
        public static final int quec_device_list_item = 2131558689;
        public static final int quec_device_list_search_empty = 2131558690;
        public static final int quec_device_list_text_indicator_view = 2131558691;
        public static final int quec_new_guide = 2131558741;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int quec_add_device_icon = 2131623948;
        public static final int quec_add_device_icon_dark = 2131623949;
        public static final int quec_app_home_intro = 2131623951;
        public static final int quec_app_intro = 2131623953;
        public static final int quec_app_intro_dark = 2131623954;
        public static final int quec_device_list_add = 2131624039;
        public static final int quec_device_list_cb_disable = 2131624040;
        public static final int quec_device_list_cb_off = 2131624041;
        public static final int quec_device_list_cb_off_dark = 2131624042;
        public static final int quec_device_list_cb_on = 2131624043;
        public static final int quec_device_list_close = 2131624044;
        public static final int quec_device_list_family_helper = 2131624045;
        public static final int quec_device_list_group_offline = 2131624046;
        public static final int quec_device_list_group_offline_dark = 2131624047;
        public static final int quec_device_list_ic_empty = 2131624048;
        public static final int quec_device_list_ic_search_empty = 2131624049;
        public static final int quec_device_list_icon_bt_offline = 2131624050;
        public static final int quec_device_list_icon_bt_online = 2131624051;
        public static final int quec_device_list_icon_clear = 2131624052;
        public static final int quec_device_list_icon_device = 2131624053;
        public static final int quec_device_list_icon_device_new = 2131624054;
        public static final int quec_device_list_icon_edit = 2131624055;
        public static final int quec_device_list_icon_search = 2131624056;
        public static final int quec_device_list_icon_share = 2131624057;
        public static final int quec_device_list_icon_trash = 2131624058;
        public static final int quec_device_list_more = 2131624059;
        public static final int quec_device_list_no_data = 2131624060;
        public static final int quec_device_list_scan = 2131624061;
        public static final int quec_device_list_search = 2131624062;
        public static final int quec_device_list_verify_close = 2131624063;
        public static final int quec_device_list_verify_icon = 2131624064;
        public static final int quec_home_page_add_common_used = 2131624090;
        public static final int quec_home_page_delete_device = 2131624095;
        public static final int quec_home_page_move_device = 2131624104;
        public static final int quec_home_page_remove_common_used = 2131624107;
        public static final int quec_home_page_rename_device = 2131624108;
        public static final int quec_home_page_shared = 2131624110;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int quec_business_app_helper = 2131821242;
        public static final int quec_business_family_helper = 2131821244;
        public static final int quec_choose_add_type = 2131821250;
        public static final int quec_delete = 2131821495;
        public static final int quec_device_add = 2131821499;
        public static final int quec_device_bt_connect = 2131821509;
        public static final int quec_device_bt_disconnect = 2131821510;
        public static final int quec_device_can_not_use_invalid_device = 2131821511;
        public static final int quec_device_cancel = 2131821512;
        public static final int quec_device_delete_invalid_tip = 2131821525;
        public static final int quec_device_delete_now = 2131821526;
        public static final int quec_device_delete_tip = 2131821527;
        public static final int quec_device_delete_tip_2 = 2131821528;
        public static final int quec_device_delete_title = 2131821529;
        public static final int quec_device_delete_title_batch = 2131821530;
        public static final int quec_device_invalid = 2131821539;
        public static final int quec_device_list_max_selected_num = 2131821543;
        public static final int quec_device_list_verify_content = 2131821544;
        public static final int quec_device_list_verify_title = 2131821545;
        public static final int quec_device_multi_bind_device = 2131821553;
        public static final int quec_device_nomal_role_notpermission = 2131821563;
        public static final int quec_device_not_joined_room = 2131821564;
        public static final int quec_device_not_yet = 2131821565;
        public static final int quec_device_offline = 2131821567;
        public static final int quec_device_online = 2131821568;
        public static final int quec_device_pls_modify = 2131821572;
        public static final int quec_device_rename = 2131821579;
        public static final int quec_device_reset = 2131821582;
        public static final int quec_device_reset_tip = 2131821583;
        public static final int quec_device_reset_title = 2131821584;
        public static final int quec_device_search_empty_tip = 2131821587;
        public static final int quec_device_share = 2131821590;
        public static final int quec_device_shared_device = 2131821598;
        public static final int quec_device_succeed_add = 2131821601;
        public static final int quec_device_succeed_delete = 2131821602;
        public static final int quec_device_succeed_modify = 2131821603;
        public static final int quec_device_succeed_remove = 2131821604;
        public static final int quec_device_sure = 2131821605;
        public static final int quec_device_to_add = 2131821606;
        public static final int quec_device_unbind = 2131821610;
        public static final int quec_device_warm_tip = 2131821611;
        public static final int quec_family_common_use = 2131822263;
        public static final int quec_family_device_input_name = 2131822267;
        public static final int quec_family_device_selected_count = 2131822271;
        public static final int quec_family_role_unable_add_device = 2131822307;
        public static final int quec_group_delete_tip_2 = 2131822361;
        public static final int quec_group_delete_title = 2131822362;
        public static final int quec_group_delete_title_batch = 2131822363;
        public static final int quec_group_device_offline = 2131822367;
        public static final int quec_group_manage_device = 2131822377;
        public static final int quec_group_name_cannot_be_empty = 2131822381;
        public static final int quec_group_name_input = 2131822382;
        public static final int quec_group_no_devices = 2131822388;
        public static final int quec_group_offline_tip_1 = 2131822389;
        public static final int quec_group_offline_tip_2_1 = 2131822390;
        public static final int quec_group_offline_tip_2_2 = 2131822391;
        public static final int quec_group_offline_tip_2_3 = 2131822392;
        public static final int quec_group_offline_tip_2_4 = 2131822393;
        public static final int quec_group_offline_tip_2_share_or_normal = 2131822394;
        public static final int quec_group_share_title = 2131822399;
        public static final int quec_home_device_devicelist_title = 2131822404;
        public static final int quec_home_device_low_power = 2131822405;
        public static final int quec_home_device_status_online = 2131822406;
        public static final int quec_home_family_guide_subtitle = 2131822407;
        public static final int quec_home_family_guide_title = 2131822408;
        public static final int quec_home_introduct_guide_subtitle = 2131822410;
        public static final int quec_home_introduct_guide_title = 2131822411;
        public static final int quec_home_near = 2131822414;
        public static final int quec_home_newcome_guide_title = 2131822415;
        public static final int quec_home_room_all = 2131822419;
        public static final int quec_home_scan = 2131822420;
        public static final int quec_ota_check_upgrade = 2131822645;
        public static final int quec_ota_upgrading = 2131822667;
        public static final int quec_refresh_footer_idle = 2131822727;
        public static final int quec_refresh_footer_noMoreData = 2131822728;
        public static final int quec_refresh_footer_pulling = 2131822729;
        public static final int quec_refresh_footer_refreshing = 2131822730;
        public static final int quec_refresh_header_idle = 2131822731;
        public static final int quec_refresh_header_pulling = 2131822732;
        public static final int quec_refresh_header_refreshdone = 2131822733;
        public static final int quec_refresh_header_refreshing = 2131822734;
        public static final int quec_share_delete_title_batch = 2131822831;
        public static final int quec_ungroup = 2131822906;
        public static final int quec_ungroup_fail = 2131822907;
        public static final int quec_ungroup_succ = 2131822908;
        public static final int quec_usercenter_device = 2131822991;

        private string() {
        }
    }

    public static final class style {
        public static final int quec_device_list_dialog_btn_style = 2131887247;
        public static final int quec_device_list_dialog_cancel_btn_style = 2131887248;
        public static final int quec_device_list_dialog_confirm_btn_style = 2131887249;

        private style() {
        }
    }

    private R() {
    }
}
