package com.galrenex.business.automate.main

import com.galrenex.business.base.MviAction

/*
    自动化页面的操作意图
 */
sealed class AutoIntent : MviAction
