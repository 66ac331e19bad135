/*
 * Single immutable view state for the automation page, combining the loading dialog, the list
 * fetch state, the list data, toast events, the warning dialog with its code and the error view
 * flag.
 */
package com.galrenex.business.automate.main

import app.family.mode.AutoEditEvent
import com.galrenex.business.base.MviState

/**
 * Every field has a default, so AutoViewState() is the idle state with nothing shown.
 */
data class AutoViewState(
    /**
     * 展示统一操作的Loading对话框
     */
    val isShowDialog: Boolean = false,

    /**
     * 加载状态
     */
    val loadWorkState: LoadUiState? = null,
    val dataUi: DataUiState = DataUiState(),

    /**
     * 统一展示toast
     */
    val toast: AutoEditEvent? = null,

    /**
     * 展示AlertDialog
     */
    val isShowWarnDialog: Boolean = false,
    val warnCode: Int = 0,

    /**
     *  展示错误信息
     */
    val showErrorView: Boolean = false
) : MviState
