/*
 * Contract for anything that builds the animators to run on a view.
 */
package animation

import android.animation.Animator
import android.view.View

interface AnimatorProvider {
    fun createAnimators(view: View): Array<Animator>
}
