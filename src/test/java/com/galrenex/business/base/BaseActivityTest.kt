/*
 * Exercises the MVI base classes through a minimal counter. An AddIntent adds its amount to
 * CountState through CountViewModel. CountScreen and CountFragment show the count in the tvTip of
 * the loading-dialog layout, which they borrow. The tests send intents, idle the main looper and
 * check both state and text. One checks that the fragment's view model is separate from its
 * host's, and that the fragment's loading flag opens a popup window on the host.
 */
package com.galrenex.business.base

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.galrenex.basic.common.base.QuecBaseApp
import com.galrenex.sdk.mvvm.databinding.QuecCustomLoadingDialogBinding
import android.view.WindowManagerGlobal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    /**
     * count defaults to 0, which is the state createInitialState starts from.
     */
    data class CountState(val count: Int = 0) : MviState

    class AddIntent(val amount: Int) : MviAction

    class CountViewModel : BaseViewModel<CountState, AddIntent>() {
        override fun createInitialState() = CountState()

        override fun handleIntent(intent: AddIntent) {
            // Each intent reduces the current state by copy. For example, intents of 2 and then 3
            // take 0 to 5.
            updateState { copy(count = count + intent.amount) }
        }
    }

    /** An MVI screen: intents go to the view model, the count it keeps is shown in tvTip. */
    class CountScreen : BaseActivity<QuecCustomLoadingDialogBinding, CountState, AddIntent, CountViewModel>() {
        /**
         * Borrows the loading dialog's layout only for its tvTip text view.
         */
        override fun getViewBinding() = QuecCustomLoadingDialogBinding.inflate(layoutInflater)

        override fun getViewModelClass() = CountViewModel::class.java

        override fun initData() {
        }

        override fun observeState() {
            // The selector picks count out of the state, and the block gets the selected value.
            // After the first idle it shows "count 0".
            observeActivityState({ it.count }) {
                tip().visibility = View.VISIBLE
                tip().text = "count $it"
            }
        }

        /**
         * The !! makes a layout without tvTip fail at once instead of later.
         */
        fun tip(): TextView = findViewById<TextView>(com.galrenex.sdk.mvvm.R.id.tvTip)!!
    }

    /** The same counter as a fragment: binding and view model come from its type arguments. */
    class CountFragment : BaseFragment<QuecCustomLoadingDialogBinding, CountState, AddIntent, CountViewModel>() {
        override fun setupListeners() {
        }

        override fun observeViewModel() {
            observeFragmentState(this, { it.count }) { tip().text = "fragment count $it" }
        }

        /**
         * Reads through binding.root, so it works only once the fragment's view exists.
         */
        fun tip(): TextView = binding.root.findViewById<TextView>(com.galrenex.sdk.mvvm.R.id.tvTip)!!
    }

    @Test
    fun fragmentIntentsUpdateStateAndHostShowsLoading() {
        QuecBaseApp.setContext(RuntimeEnvironment.getApplication())
        Robolectric.buildActivity(CountScreen::class.java).setup().use { controller ->
            val screen = controller.get()
            val fragment = CountFragment()
            // commitNow creates the fragment's view and observers before the intent is sent.
            screen.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            fragment.viewModel2.sendIntent(AddIntent(4))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("fragment count 4", fragment.tip().text.toString())
            // The host's count stays 0 while the fragment shows 4, so the two use separate view
            // model instances.
            assertEquals(0, screen.viewModel.uiState.value.count)

            fragment.viewModel2.setLoading(true)
            shadowOf(Looper.getMainLooper()).idle()
            val windows = WindowManagerGlobal.getInstance()
            // Lists the names of all window roots that were added; the host's loading popup
            // appears among them under a name starting with "PopupWindow".
            assertTrue("host loading popup shown", windows.viewRootNames.any { it.startsWith("PopupWindow") })
        }
    }

    @Test
    fun intentsUpdateStateAndScreen() {
        QuecBaseApp.setContext(RuntimeEnvironment.getApplication())
        Robolectric.buildActivity(CountScreen::class.java).setup().use { controller ->
            val screen = controller.get()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("count 0", screen.tip().text.toString())

            // Both intents are queued before a single idle, which processes them in order to reach
            // 5.
            screen.viewModel.sendIntent(AddIntent(2))
            screen.viewModel.sendIntent(AddIntent(3))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(5, screen.viewModel.uiState.value.count)
            assertEquals("count 5", screen.tip().text.toString())
        }
    }
}
