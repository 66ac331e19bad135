/*
 * Carries the configured tab list, empty unless supplied.
 */
package com.galrenex.oem.config.common

data class AppTab(
    val tabs: List<Tab> = emptyList(),//自定义tab需要传数据，不传代表用户自己定制，key对应value值，TAB1 = "quec_tab1_title",TAB2 = "quec_tab2_title",TAB3 = "quec_tab3_title"
) {
    /**
     * Title string keys for the three tab slots.
     */
    companion object {
        const val TAB1 = "quec_tab1_title"
        const val TAB2 = "quec_tab2_title"
        const val TAB3 = "quec_tab3_title"
    }
}
