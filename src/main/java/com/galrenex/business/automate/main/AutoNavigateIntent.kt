/*
 * Navigation intent: an optional automation plus a callback for the navigation.
 */
package com.galrenex.business.automate.main

import app.automation.model.AutomationListItem

class AutoNavigateIntent(val automation: AutomationListItem?, val navigateBlock: () -> Unit) : AutoIntent()
