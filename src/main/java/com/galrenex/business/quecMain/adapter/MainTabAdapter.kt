/*
 * Binds bottom-navigation Tab configs to rows that show a title, an icon and an optional badge.
 * convert takes the title from the i18n key, or from the title string if the key is blank, using
 * ResourceUtils. It then styles the row as selected or normal by comparing its adapter position
 * with selectedPosition. Icons are local drawables found by file name after any .png is removed,
 * and the selected icon is tinted with M0 when the OEM config enables dynamic tab icon color.
 * Clicks, setSelectedPosition and setBadgeCount change the shared state and redraw every row with
 * notifyDataSetChanged.
 */
package com.galrenex.business.quecMain.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import bitmap.BitmapTinter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrenex.basic.common.utils.FileUtils
import com.galrenex.basic.common.utils.ResourceUtils
import com.galrenex.business.quecMain.R
import com.galrenex.oem.config.QuecOemAppConfig
import com.galrenex.oem.config.common.Tab
import com.galrenex.ui.config.R.color
import app.log.Logger2

class MainTabAdapter(list: MutableList<Tab>) : BaseQuickAdapter<Tab, BaseViewHolder>(
    R.layout.quec_main_layout_tab_item, list
) {
    /**
     * Sentinel for failed ResourceUtils lookups, since 0 is never a valid Android resource id.
     */
    private val defaultId = 0

    /**
     *  底部导航栏 默认 与 选中 颜色
     */
    private val tabColors = intArrayOf(color.W2, color.W1)

    /**
     * 当前选中的tab位置
     */
    private var selectedPosition = 0

    /**
     * 消息tab角标是否显示
     */
    private var showBadge  = false

    override fun convert(holder: BaseViewHolder, item: Tab) {
        // If both i18nKey and title are blank, or the lookup returns 0, no text is set and a
        // recycled holder keeps its previous title.
        var strTitle = ""
        var iStrId = defaultId
        if (!item.i18nKey.isBlank()) {
            iStrId = ResourceUtils.getStringResId(item.i18nKey)
        } else if (!item.title.isBlank()){
            iStrId = ResourceUtils.getStringResId(item.title)
        } else {
            Logger2.error("${item.i18nKey}:::tab title is empty!!!")
        }
        if (iStrId != defaultId) {
            strTitle = context.getString(iStrId)
        }
        if (!strTitle.isBlank()) {
            holder.setText(R.id.tvTitle, strTitle)
        }
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        val context = tvTitle.context
        // Selected rows use text color M0 with dynamic icon color and W1 without it, while
        // unselected rows always use W2.
        if (holder.adapterPosition == selectedPosition) {
            holder.setTextColor(R.id.tvTitle, context.resources.getColor(if (QuecOemAppConfig.business.isUseDynamicTabIconColor) color.M0 else  color.W1))
            loadSelectedIcon(context, holder, item.selectUrl)
        } else {
            holder.setTextColor(R.id.tvTitle, context.resources.getColor(color.W2))
            loadNormalIcon(holder, item.normalUrl, R.id.ivICon)
        }
        // Only the tab titled exactly quec_tab_message_box has its img_badge visibility changed by
        // showBadge.
        if ("quec_tab_message_box" == item.title){
            holder.setVisible(R.id.img_badge,showBadge)
        }

        Logger2.debug("quec_tab_device_page_normal = ${R.mipmap.quec_tab_device_page_normal}" +
                ",quec_tab_device_page_select = ${R.mipmap.quec_tab_device_page_select}" +
                ",quec_tab_smart_analyze_normal = ${R.mipmap.quec_tab_smart_analyze_normal}" +
                ",," +
                "quec_tab_smart_analyze_select = ${R.mipmap.quec_tab_smart_analyze_select}" +
                ",," +
                "quec_tab_message_box_normal = ${R.mipmap.quec_tab_message_box_normal}" +
                ",," +
                "quec_tab_message_box_select = ${R.mipmap.quec_tab_message_box_select}" +
                ",," +
                "quec_tab1_title_normal = ${R.mipmap.quec_tab1_title_normal}," +
                ",quec_tab1_title_select = ${R.mipmap.quec_tab1_title_select}," +
                ",quec_tab2_title_scene_normal = ${R.mipmap.quec_tab2_title_scene_normal}," +
                ",quec_tab2_title_scene_select = ${R.mipmap.quec_tab2_title_scene_select}," +
                ",quec_tab3_title_normal = ${R.mipmap.quec_tab3_title_normal}," +
                ",quec_tab3_title_select = ${R.mipmap.quec_tab3_title_select},")
    }

    /**
     * Selection is updated before the base click handling, so item-click listeners already see the
     * new value from getSelectedPosition.
     */
    override fun setOnItemClick(v: View, position: Int) {
        setSelectedPosition(position)
        super.setOnItemClick(v, position)
    }

    /**
     * Name example: a selectUrl ending in tab_home_sel.png is reduced by FileUtils.getFileName and
     * the .png strip to tab_home_sel, which must exist as a local drawable; a blank or unknown
     * name leaves the icon unchanged.
     */
    private fun loadSelectedIcon(context: Context,helper: BaseViewHolder, selectUrl: String) {
        var imageName = selectUrl
        if (imageName.isBlank()) {
            return
        }
        if (imageName.startsWith("http") || imageName.startsWith("https")) {
            imageName = FileUtils.getFileName(imageName)
        }
        if (imageName.endsWith(".png")){
            imageName = imageName.replace(".png","")
        }
        val iResId = ResourceUtils.getDrawableResId(imageName)
        if (iResId != defaultId) {
            if (QuecOemAppConfig.business.isUseDynamicTabIconColor) {
                val nativeResDrawable  = ResourceUtils.getDrawable(iResId)
                if (nativeResDrawable != null) {
                    // The tint returns a bitmap, so it is set with setImageBitmap instead of as a
                    // drawable.
                    val imageDrawable =  BitmapTinter.tintDrawable(nativeResDrawable,context.resources.getColor(color.M0));
                    helper.getView<ImageView>(R.id.ivICon).setImageBitmap(imageDrawable);
                }
            } else {
                helper.getView<ImageView>(R.id.ivICon).setImageResource(iResId)
            }
        }
    }

    /**
     * Resolves the name the same way as loadSelectedIcon but never tints, and tabImgId chooses the
     * target ImageView.
     */
    private fun loadNormalIcon(helper: BaseViewHolder, normalUrl: String, tabImgId: Int) {
        var imageName = normalUrl
        if (imageName.isBlank()) {
            return
        }
        if (imageName.startsWith("http") || imageName.startsWith("https")) {
            imageName = FileUtils.getFileName(imageName)
        }
        if (imageName.endsWith(".png")){
            imageName = imageName.replace(".png","")
        }
        val iResId = ResourceUtils.getDrawableResId(imageName)
        if (iResId != defaultId) {
            var drawable = ResourceUtils.getDrawable(iResId)
            if (drawable != null) {
                helper.setImageDrawable(tabImgId, drawable)
            }
        }
    }

    fun setSelectedPosition(position: Int) {
        // With 3 tabs, -1 and 3 are refused, as is re-selecting the current tab, so no redraw
        // happens in those cases.
        if (position < 0 || position >= data.size || position == selectedPosition) {
            Logger2.error("set select index fail,index = $position,selectIndex = $selectedPosition")
            return
        }
        selectedPosition = position
        // A full refresh restyles both the previously selected row and the newly selected one.
        notifyDataSetChanged()
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun setBadgeCount(count: Int){
        // Only the sign matters: any count above 0 shows the badge, and 0 or below hides it.
        showBadge = count > 0
        notifyDataSetChanged()
    }

}
