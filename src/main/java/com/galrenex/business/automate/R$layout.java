/*
 * Maps layout names to int resource ids as compile-time constants on a final, non-instantiable
 * class. Callers get these values copied in at compile time, so changing one requires rebuilding
 * every user. The numbers rise with the names in character-code order, from 2131558599 to
 * 2131558784.
 */
package com.galrenex.business.automate;

public final class R$layout {
    /**
     * The first 35 entries, quec_auto_action_pop through quec_automate_popup, hold consecutive
     * values from 2131558599 to 2131558633; 2131558633 minus 2131558599 is 34, one step per
     * following field.
     */
    public static final int quec_auto_action_pop = 2131558599;
    public static final int quec_auto_condition_pop = 2131558600;
    public static final int quec_auto_day_of_week_dialog = 2131558601;
    public static final int quec_auto_dialog_delay_time = 2131558602;
    public static final int quec_auto_item_auto_log = 2131558603;
    public static final int quec_auto_item_auto_log_date = 2131558604;
    public static final int quec_auto_item_device_property = 2131558605;
    public static final int quec_auto_item_log_detail = 2131558606;
    public static final int quec_auto_layout_no_log = 2131558607;
    public static final int quec_auto_layout_no_log_data = 2131558608;
    public static final int quec_auto_layout_no_scene = 2131558609;
    public static final int quec_auto_log = 2131558610;
    public static final int quec_auto_log_detail = 2131558611;
    public static final int quec_auto_select_date_dialog = 2131558612;
    public static final int quec_auto_select_day_dialog = 2131558613;
    public static final int quec_auto_select_location_dialog = 2131558614;
    public static final int quec_auto_select_period_dialog = 2131558615;
    public static final int quec_auto_select_scene_dialog = 2131558616;
    public static final int quec_auto_select_scene_item = 2131558617;
    public static final int quec_auto_select_time_dialog = 2131558618;
    public static final int quec_auto_select_week_dialog = 2131558619;
    public static final int quec_auto_timer_select_time_dialog = 2131558620;
    public static final int quec_auto_warn_pop = 2131558621;
    public static final int quec_automate_device_property_dialog = 2131558622;
    public static final int quec_automate_edit_automate = 2131558623;
    public static final int quec_automate_effect_time = 2131558624;
    public static final int quec_automate_fragment = 2131558625;
    public static final int quec_automate_item_auto = 2131558626;
    public static final int quec_automate_item_bool_enum_pop = 2131558627;
    public static final int quec_automate_item_condition = 2131558628;
    public static final int quec_automate_layout_no_data = 2131558629;
    public static final int quec_automate_layout_submit_and_cancel = 2131558630;
    public static final int quec_automate_pop_bool = 2131558631;
    public static final int quec_automate_pop_number = 2131558632;
    public static final int quec_automate_popup = 2131558633;
    /**
     * The quec_family and quec_scene entries sort after every quec_auto name, since f and s follow
     * a, and their values jump to 2131558700 and 2131558784.
     */
    public static final int quec_family_location_search_item = 2131558700;
    public static final int quec_scene_device_propery_dialog = 2131558784;

    /**
     * Private, so this class stays a holder of constants with no instances.
     */
    private R$layout() {
    }
}
