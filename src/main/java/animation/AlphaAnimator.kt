/*
 * Builds one 300 ms linear fade-in that runs a view's alpha from the given start value up to 1.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class AlphaAnimator(private val mFrom: Float = 0f) : AnimatorProvider {

    override fun createAnimators(view: View): Array<Animator> {
        // The default start of 0 means the view begins fully transparent.
        val `as` = ObjectAnimator.ofFloat(view, "alpha", mFrom, 1f)
        `as`.interpolator = LinearInterpolator()
        `as`.duration = 300
        return arrayOf(`as`)
    }

    companion object
}
