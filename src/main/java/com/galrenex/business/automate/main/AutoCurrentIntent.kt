/*
 * Intent that holds the automation currently being acted on, or null when there is none.
 */
package com.galrenex.business.automate.main

import app.automation.model.AutomationListItem

class AutoCurrentIntent protected constructor() : AutoIntent() {
    /*
        当前操作的自动化，为空则没有
     */
    var automation: AutomationListItem? = null
        private set

}
