/*
 * Intent that carries one automation item whose detail is requested.
 */
package com.galrenex.business.automate.main

import app.automation.model.AutomationListItem

class AutoDetailIntent(val automation: AutomationListItem) : AutoIntent()
