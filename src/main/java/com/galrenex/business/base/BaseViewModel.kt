/*
 * Base MVI view model. Intents sent through `sendIntent` pass through a channel and are collected
 * one at a time in viewModelScope, then handed to `handleIntent`. UI state lives in a StateFlow
 * that is exposed read-only and changed only through `updateState` or `sendUiState`.
 */
package com.galrenex.business.base

import androidx.lifecycle.viewModelScope
import com.galrenex.sdk.mvvm.QuecBaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel<UiState : MviState, UiIntent : MviAction> : QuecBaseViewModel() {
    /**
     * createInitialState runs during base-class construction, so a subclass's own properties are
     * not yet initialized when it is called.
     */
    private val stateFlow: MutableStateFlow<UiState> = MutableStateFlow(createInitialState())
    val uiState: StateFlow<UiState> = stateFlow.asStateFlow()

    // 接收Intent 的 Channel
    private val intentChannel: Channel<UiIntent> = Channel()
    /**
     * Channel() is a rendezvous channel, so each send suspends until the collector takes the
     * intent.
     */
    private val intentFlow: Flow<UiIntent> =
        intentChannel.receiveAsFlow()

    init {
        // 初始化时接受Intent
        viewModelScope.launch {
            // A single collector handles intents one after another; handleIntent is not
            // suspending, so each intent is fully handled before the next one is received.
            intentFlow.collect(object : FlowCollector<UiIntent> {
                override suspend fun emit(value: UiIntent) {
                    emitIntent(value)
                }

                suspend fun emitIntent(intent: UiIntent) {
                    handleIntent(intent)
                }
            })
        }
    }

    // 创建 Initial State
    protected abstract fun createInitialState(): UiState

    // 定义处理用户 Intent 的 handleIntent() 方法
    protected abstract fun handleIntent(intent: UiIntent)

    // 对外暴露一个 sendIntent() 方法，用于用户触发 Intent 时调用
    fun sendIntent(uiIntent: UiIntent) {
        // Sending inside a launched coroutine lets callers stay non-suspending, despite the
        // rendezvous channel.
        viewModelScope.launch { intentChannel.send(uiIntent) }
    }

    protected fun updateState(copy: UiState.() -> UiState) {
        // Compare-and-set loop: if another thread changes the state between the read and the
        // write, the copy lambda runs again on the newer value, so it may run more than once.
        while (true) {
            val oldState = stateFlow.value
            val newState = copy(oldState)
            if (stateFlow.compareAndSet(oldState, newState)) {
                break
            }
        }
    }

    fun sendUiState(copy: UiState.() -> UiState) = updateState(copy)

}
