/*
 * Builds a new single-colour ColorStateList on every read, from the M1 colour passed through
 * GradientHelper.withAlpha with 40f.
 */
package app.theme

import android.content.res.ColorStateList
import com.galrenex.basic.common.utils.ActivityTracker
import com.galrenex.ui.config.R
import oem.appconfig.GradientHelper

object ColorStateListHelper {
    @JvmStatic
    val tintList: ColorStateList
        get() = ColorStateList.valueOf(
            GradientHelper.withAlpha(
                40f,
                ActivityTracker.getColor(R.color.M1)
            )
        )
}
