/*
 * Gives each layout resource a fixed int id through public static final fields, to be passed
 * wherever a layout id is required; the class is final with a private constructor and holds no
 * state.
 */
package com.galrenex.business.device.group;

public final class R$layout {
    /**
     * The 31 ids in this table are consecutive, 2131558645 through 2131558675, and follow
     * declaration order, starting with this entry.
     */
    public static final int quec_device_gropp_edit_group_name_pop = 2131558645;
    public static final int quec_device_group_activity_add_group = 2131558646;
    public static final int quec_device_group_activity_batch_control = 2131558647;
    /**
     * Like the other fields, a compile-time constant, so a reader's compiled code holds the
     * literal number rather than a reference to this class.
     */
    public static final int quec_device_group_activity_control_categroy = 2131558648;
    public static final int quec_device_group_activity_gateway_device = 2131558649;
    public static final int quec_device_group_activity_group_device_add_delete = 2131558650;
    public static final int quec_device_group_activity_group_device_list = 2131558651;
    public static final int quec_device_group_batch_control_struct = 2131558652;
    public static final int quec_device_group_color_panel = 2131558653;
    public static final int quec_device_group_flag_bubble = 2131558654;
    public static final int quec_device_group_fragment_device_group = 2131558655;
    public static final int quec_device_group_grid_item = 2131558656;
    public static final int quec_device_group_item = 2131558657;
    public static final int quec_device_group_item_batch_control = 2131558658;
    public static final int quec_device_group_item_batch_control_array_pop = 2131558659;
    public static final int quec_device_group_item_batch_control_bool_enum_pop = 2131558660;
    public static final int quec_device_group_item_batch_control_struct = 2131558661;
    public static final int quec_device_group_item_control_categroy = 2131558662;
    public static final int quec_device_group_item_device_group = 2131558663;
    public static final int quec_device_group_item_group_device_list = 2131558664;
    public static final int quec_device_group_layout_no_data = 2131558665;
    public static final int quec_device_group_layout_no_device = 2131558666;
    /**
     * The custom time picker and its dark form are distinct ids, 2131558667 and 2131558668; the
     * choice between them is left to the calling code.
     */
    public static final int quec_device_group_pickerview_custom_time = 2131558667;
    public static final int quec_device_group_pickerview_custom_time_dark = 2131558668;
    /**
     * The seven batch-control pop-up layouts from here to the text layout take the ids 2131558669
     * to 2131558675 in order.
     */
    public static final int quec_device_group_pop_batch_control_array = 2131558669;
    public static final int quec_device_group_pop_batch_control_bool = 2131558670;
    public static final int quec_device_group_pop_batch_control_color = 2131558671;
    public static final int quec_device_group_pop_batch_control_date = 2131558672;
    public static final int quec_device_group_pop_batch_control_number = 2131558673;
    public static final int quec_device_group_pop_batch_control_number_input = 2131558674;
    public static final int quec_device_group_pop_batch_control_text = 2131558675;

    private R$layout() {}
}
