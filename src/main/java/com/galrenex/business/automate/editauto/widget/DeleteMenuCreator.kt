/*
 * Builds the swipe menu for list rows: each row gets one delete item on its right-hand menu. The
 * item's width is passed into the constructor, and its height matches the row.
 */
package com.galrenex.business.automate.editauto.widget

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import com.galrenex.business.automate.R
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem

class DeleteMenuCreator(private val context: Context, private val width: Int):
    SwipeMenuCreator {
    override fun onCreateMenu(leftMenu: SwipeMenu?, menu: SwipeMenu?, viewType: Int) {
        val delete = SwipeMenuItem(context)
            .setBackground(R.drawable.quec_automate_selector_delete)
            .setImage(R.mipmap.quec_automate_delete)
            .setText("")
            .setTextColor(Color.WHITE)
            .setWidth(width)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        // leftMenu is never filled, so only a right-side swipe shows the item. A null menu adds
        // nothing.
        menu?.addMenuItem(delete)
    }
}
