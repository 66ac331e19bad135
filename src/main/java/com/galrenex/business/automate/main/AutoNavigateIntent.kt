package com.galrenex.business.automate.main

import function.Block
import app.automation.model.AutomationListItem
import common.BlockResult

/**
 * automation may be null, so the handler must also cover navigating without an item.
 */
class AutoNavigateIntent(val automation: AutomationListItem?, val navigateBlock: Block<BlockResult>) : AutoIntent()
