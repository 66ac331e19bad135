/*
 * Feeds a view model's StateFlow of UI state into view code: the fragment and activity helpers
 * read uiState from viewModel2 and delegate to one lifecycle-bound collector, which maps, dedupes
 * and dispatches.
 */
package com.galrenex.business.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

fun <T : MviState, VM : BaseViewModel<T, *>, R> observeFragmentState(
    fragment: BaseFragment<*, T, *, VM>,
    map: (T) -> R,
    block: (R) -> Unit
) {
    observerState(fragment, fragment.viewModel2.uiState, map, block)
}

fun <T : MviState, VM : BaseViewModel<T, *>, R> BaseActivity<*, T, *, VM>.observeActivityState(
    map: (T) -> R,
    block: (R) -> Unit
) {
    observerState(this, viewModel2.uiState, map, block)
}

/**
 * Collects the mapped state while the owner is at least STARTED and hands each
 * changed value to [block] on the main dispatcher.
 */
fun <T, R> observerState(
    owner: LifecycleOwner,
    state: StateFlow<T>,
    map: (T) -> R,
    block: (R) -> Unit
) {
    owner.lifecycleScope.launch {
        // Collection stops below STARTED and restarts on return; StateFlow then re-emits its
        // current value, so block runs again.
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Equal mapped results are skipped, so unrelated state changes never reach block.
            state
                .map { map.invoke(it) }
                .distinctUntilChanged()
                .collect {
                    // Launched in lifecycleScope, outside the repeatOnLifecycle block, so calls
                    // are queued.
                    owner.lifecycleScope.launch(Dispatchers.Main) {
                        block.invoke(it)
                    }
                }
        }
    }
}
