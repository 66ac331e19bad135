/*
 * Holds the app's Chinese and English names, each with a default.
 */
package com.galrenex.oem.config.common

data class AppName(
    val cn: String = "移联万物", val en: String = "QuecOne"
)
