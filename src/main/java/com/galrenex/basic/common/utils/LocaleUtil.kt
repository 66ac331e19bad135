/*
 * Maps the system locale to the language tag the app uses, reading the locale fresh each time
 * until refreshLocale pins a snapshot.
 */
package com.galrenex.basic.common.utils

import app.log.Logger2

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/**
 * Locale Util
 */

object LocaleUtil {

    private val LATAM_COUNTRIES = listOf(
        "AR", "BO", "CL", "CO", "CR", "CU", "DO", "EC", "SV",
        "GT", "HN", "MX", "NI", "PA", "PY", "PE", "PR", "UY", "VE"
    )

    @JvmStatic
    fun format2(format: String, vararg args: Any?): String {
        // Locale.US keeps digits and decimal points the same whatever the device language.
        return String.format(Locale.US, format, *args)
    }

    fun getAppLanguage(): String {
        val locale = getLocale()
        val language = locale?.language
        val country = locale?.country ?: "US"
        // English collapses to "EN", and Chinese becomes "CN" unless it is traditional. Java
        // reports Indonesian and Hebrew with the legacy codes "in" and "iw", which are mapped here
        // to "id" and "he".
        val rtnLang = when (language) {
            "en" -> "EN"
            "es" -> {
                // For example, es_MX gives "es-419" and es_ES gives plain "es".
                if (LATAM_COUNTRIES.contains(country.uppercase(Locale.ENGLISH)))
                    "$language-419"
                else language
            }
            "hi" -> "hi-IN"
            "in" -> "id"
            "iw" -> "he"
            "pt" -> {
                if ("BR" == country) "$language-$country" else language
            }
            "zh" -> {
                if ("Hant" == locale?.script || "HK" == country
                    || "MO" == country || "TW" == country
                ) "zh-Hant" else "CN"
            }
            else -> language
        }

        // Only reached when no locale was found, since language is then null.
        if (rtnLang == null) {
            Logger2.error("language is null!")
            return "EN"
        }

        return rtnLang
    }



    private var currentLocale: Locale? = null

    fun refreshLocale() {
        currentLocale = ConfigurationCompat.getLocales(
            Resources.getSystem().configuration
        )[0]
    }

    fun getLocale(): Locale? {
        return currentLocale
            ?: ConfigurationCompat.getLocales(
                Resources.getSystem().configuration
            )[0]
    }

}
