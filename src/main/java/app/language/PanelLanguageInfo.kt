/*
 * Panel language settings: whether to show the country code, a time value, a language code and the
 * content text. Every field defaults to false or an empty string, and the companion exposes the
 * key name for each field.
 */
package app.language

data class PanelLanguageInfo(
    val showLangCode: Boolean = false,//是否显示国家码

    val i18nTime: String = "",

    val languageCode: String = "",

    val languageContent: String = "",
) {
    /**
     * The printed names follow the stored key names (isShowLangCode, i18ntime), not the property
     * names.
     */
    override fun toString(): String {
        return "QuecPanelLanguageInfo(isShowLangCode=$showLangCode, i18ntime=$i18nTime, languageCode=$languageCode, languageContent=$languageContent)"
    }

    /**
     * Each getter returns a fixed key; showLangCode maps to "isShowLangCode" and i18nTime to the
     * all-lowercase "i18ntime".
     */
    companion object {
        private const val KEY_LANGUAGE_CONTENT = "languageContent"
        fun getKeyLanguageContent(): String {
            return KEY_LANGUAGE_CONTENT
        }

        private const val KEY_SHOW_LANG_CODE = "isShowLangCode"
        fun getKeyShowLangCode(): String {
            return KEY_SHOW_LANG_CODE
        }

        private const val KEY_LANGUAGE_CODE = "languageCode"
        fun getKeyLanguageCode(): String {
            return KEY_LANGUAGE_CODE
        }

        private const val KEY_I18N_TIME = "i18ntime"
        fun getKeyI18nTime(): String {
            return KEY_I18N_TIME
        }
    }
}
