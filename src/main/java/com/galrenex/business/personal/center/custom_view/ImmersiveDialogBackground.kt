/*
 * Lays a translucent panel window behind a DialogFragment's dialog to act as its fading,
 * optionally clickable backdrop. attach() records the current bar icon tone, adds the root view to
 * the WindowManager under the token of a showing dialog's window or the activity window, and hooks
 * the dialog's show event and the fragment's destroy event. On show, the backdrop fades in and bar
 * icons are set from the config; on destroy, it fades out, the saved icon tone is restored, and
 * the animator's end listener removes the root view. attach() must run after the fragment has its
 * dialog and before that dialog shows.
 */
package com.galrenex.business.personal.center.custom_view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.galrenex.business.personal.center.R

class ImmersiveDialogBackground(
    val dialogFragment: DialogFragment,
    inflater: LayoutInflater,
    val dialogConfig: DialogConfig
) {

    private val windowManager by lazy { dialogFragment.activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager }

    /**
     * Inverted because these values are passed to isAppearanceLight*, where true means dark icons.
     */
    private val navBarDark = !dialogConfig.isLightNavigationBarForegroundColor
    private val statusBarDark = !dialogConfig.isLightStatusBarForegroundColor

    /**
     * Resolved once, so a dialog that shows or hides later does not change the chosen window.
     */
    private val window by lazy {
        //高层的dialog'层级高' 找高层级的window 才能拿到 layoutParams.token
        var parentDialog =
            dialogFragment.parentFragmentManager.fragments.firstOrNull { it is DialogFragment && it.isVisible && !it.isRemoving && it.dialog?.isShowing == true } as? DialogFragment
        // Falls back to the activity's fragment manager, then to the activity window itself.
        if (parentDialog == null) {
            parentDialog =
                dialogFragment.activity?.supportFragmentManager?.fragments?.firstOrNull { it is DialogFragment && it.isVisible && !it.isRemoving && it.dialog?.isShowing == true } as? DialogFragment
        }
        parentDialog?.dialog?.window ?: dialogFragment.activity?.window
    }
    /**
     * Bar icon handling is active only when the dialog's own layout is not wrapped; it does not
     * depend on navigationColor.
     */
    private val insetsController by lazy {
        if (!dialogConfig.enableWrapDialogContentView) {
            window?.let { WindowInsetsControllerCompat(it, it.decorView) }
        } else null
    }

    /**
     * rootView is what goes into the WindowManager; backgroundView is what fades and takes clicks,
     * and is the same object in the plain case.
     */
    private val rootView: View
    private val backgroundView: View
    private val navigationBarBackground: View?

    private var savedLightNavigationBars: Boolean? = null
    /**
     * Null means attach found nothing to restore for that bar.
     */
    private var savedLightStatusBars: Boolean? = null

    init {
        if (dialogConfig.enableWrapDialogContentView || dialogConfig.navigationColor == 0) {
            rootView = View(inflater.context)
            backgroundView = rootView
            navigationBarBackground = null
        } else {
            val group = ImmersiveDialogRoot.createRootView(inflater, dialogConfig)
            rootView = group
            backgroundView = View(inflater.context)
            navigationBarBackground =
                group.findViewById(R.id.arc_fast_view_navigation_bar_bg)
            // Inserted at index 0 so it draws under the group's other children; 0x0 with all four
            // parent constraints makes it fill the group.
            group.addView(backgroundView, 0, ConstraintLayout.LayoutParams(0, 0).also {
                it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                it.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                it.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            })
        }
        // Keeps the backdrop from being padded by system bar insets.
        rootView.fitsSystemWindows = false

        backgroundView.also { background ->
            background.visibility = View.GONE
            background.setBackgroundColor(dialogConfig.backgroundColor)

            if (dialogConfig.canceledOnTouchOutside) {
                background.setOnClickListener { dialogFragment.dismiss() }
            }
        }

    }

    // 动画
    private val alphaAnimator =
        ObjectAnimator.ofFloat(backgroundView, "alpha", 0f, 1f).setDuration(300).apply {

            // The flag separates a cancel from a natural finish, since end is reported in both
            // cases.
            addListener(object : AnimatorListenerAdapter() {
                private var canceled = false

                override fun onAnimationCancel(animation: Animator) {
                    canceled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    // onAnimationEnd also runs after cancel(), where alpha can be 0 too (a fade-in
                    // cancelled before its start delay). Removal happens only when a run that was
                    // not cancelled ended at 0, so only a completed fade-out detaches the root.
                    if (!canceled && backgroundView.alpha == 0f) {
                        rootView.visibility = View.GONE
                        windowManager.removeView(rootView)
                    }
                    // Reset so the next run is judged on its own.
                    canceled = false
                }
            })

        }

    private fun showBackground() {
        // Cancelling a running fade-out marks it canceled, so its end does not remove the view.
        alphaAnimator.cancel()

        rootView.visibility = View.VISIBLE

        // With a 100 ms delay and 300 ms duration, the backdrop starts appearing at 100 ms and is
        // opaque at 400 ms.
        backgroundView.alpha = 0f
        backgroundView.visibility = View.VISIBLE
        alphaAnimator.setFloatValues(0f, 1f)
        alphaAnimator.startDelay = 100
        alphaAnimator.start()

        insetsController?.also { insetsController ->
            insetsController.isAppearanceLightNavigationBars = navBarDark
            insetsController.isAppearanceLightStatusBars = statusBarDark
        }
    }

    private fun hideBackground() {
        // The navigation bar strip disappears at once, not with the fade.
        navigationBarBackground?.let { it.visibility = View.GONE }
        alphaAnimator.cancel()
        // Always fades from 1, so a fade-in cut short jumps to full alpha first; reaching 0
        // triggers removal.
        alphaAnimator.setFloatValues(1f, 0f)
        alphaAnimator.startDelay = 0
        alphaAnimator.start()

        insetsController?.also { insetsController ->
            savedLightNavigationBars?.let { insetsController.isAppearanceLightNavigationBars = it }
            savedLightStatusBars?.let { insetsController.isAppearanceLightStatusBars = it }
        }
    }

    fun attach() {
        insetsController?.also { insetsController ->
            if (insetsController.isAppearanceLightNavigationBars != navBarDark) {
                savedLightNavigationBars = insetsController.isAppearanceLightNavigationBars
            }
            if (insetsController.isAppearanceLightStatusBars != statusBarDark) {
                savedLightStatusBars = insetsController.isAppearanceLightStatusBars
            }
        }

        windowManager.addView(rootView, WindowManager.LayoutParams(
            WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
            PixelFormat.TRANSLUCENT
        ).also { layoutParams ->
            layoutParams.token = window?.decorView?.windowToken//依附在dialog上
            // A panel window attached to the found token, laid out in screen and allowed to draw
            // behind the bars.
            layoutParams.gravity = Gravity.CENTER

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Lets the backdrop extend into display cutout areas.
                layoutParams.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Clears system bars from the fitted inset types, so the window is not shrunk to
                // avoid the bars.
                layoutParams.fitInsetsTypes =
                    layoutParams.fitInsetsTypes and WindowInsetsCompat.Type.systemBars().inv()
            }

        })

        // If the fragment has no dialog yet, no show listener is set and the backdrop never
        // appears; any existing show listener is replaced.
        dialogFragment.dialog?.let { dialog ->
            dialog.setOnShowListener { showBackground() }
        }

        dialogFragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Removes itself first so the fade-out runs only once per fragment.
                dialogFragment.lifecycle.removeObserver(this)
                hideBackground()
            }
        })

    }

}
