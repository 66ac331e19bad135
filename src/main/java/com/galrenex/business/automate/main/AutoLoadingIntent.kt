/*
 * Intent that requests a load, tagged with an integer load type.
 */
package com.galrenex.business.automate.main

class AutoLoadingIntent(val loadingType: Int) : AutoIntent()
