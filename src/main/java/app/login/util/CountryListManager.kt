/*
 * Loads two country lists from bundled JSON assets, makes one of them the active list according to
 * LoginHelper.isOverseasRegion(), and resolves and stores the user's selected country.
 * ensureLoaded fills the lists lazily and builds two lookup maps, one keyed by international code
 * and one by iso, which countriesByCode, countryList and the SIM lookup in getCurrentCountry read.
 * getCurrentCountry restores the selection from values in CacheConfigManager that
 * setCurrentCountry writes, tries several fallbacks, and saves whatever it falls back to.
 * getCountryName turns a Country into a localized display name from string resources, with the
 * record's own name fields as a last resort.
 */
package app.login.util

import app.log.Logger2
import cache.CacheConfigManager
import com.galrenex.basic.common.base.QuecBaseApp
import com.galrenex.basic.common.utils.GsonUtil
import com.galrenex.business.login.R
import com.galrenex.business.login.model.Country
import com.galrenex.business.login.model.CountryBean
import java.io.IOException

/**
 * Singleton whose lists and maps start empty. They are filled by the first call that reaches
 * ensureLoaded: countriesByCode, countryList, or the SIM branch of getCurrentCountry.
 */
object CountryListManager {
    /**
     * Region the active list and maps were built for. It is true when ChinaList.json is active.
     * ensureLoaded copies it from LoginHelper.isOverseasRegion().
     */
    private var useChinaList = false
    /**
     * Active list returned by countryList. While it is empty, ensureLoaded runs its loading body.
     * Once it holds entries, ensureLoaded does nothing.
     */
    private var currentCountries: List<Country> = ArrayList()
    /**
     * Parsed ForeignList.json. getCurrentCountry scans it by id directly, so it only matches after
     * ensureLoaded has filled it.
     */
    private var foreignCountries: List<Country> = ArrayList()
    /**
     * Parsed ChinaList.json. An empty result is reloaded on the next ensureLoaded call.
     */
    private var chinaCountries: List<Country> = ArrayList()

    /**
     * International code to Country for the active list. countriesByCode exposes it, and
     * ensureLoaded also uses its emptiness to decide whether to rebuild.
     */
    private var countryCodeMap: Map<String, Country> = HashMap()
    /**
     * Iso to Country for the active list. Only the SIM fallback in getCurrentCountry reads it.
     */
    private var countriesByIso: Map<String, Country> = HashMap()

    /**
     * Must run after currentCountries is assigned, because it indexes that list. The capacity is
     * the list size but at least 16: 240 countries give 240, and 5 give 16. LinkedHashMap keeps
     * the sorted list's order.
     */
    private fun buildCodeMap(): Map<String, Country> {
        val map: MutableMap<String, Country> = LinkedHashMap(currentCountries.size.coerceAtLeast(16))
        // If two entries share an internationalCode, the later one becomes the value, while the
        // key keeps the position where it was first inserted.
        for (country in currentCountries) map[country.internationalCode] = country
        return map
    }

    /**
     * Same construction as buildCodeMap, keyed by iso. A duplicate iso also keeps only the last
     * entry.
     */
    private fun buildIsoMap(): Map<String, Country> {
        val map: MutableMap<String, Country> = LinkedHashMap(currentCountries.size.coerceAtLeast(16))
        for (country in currentCountries) map[country.iso] = country
        return map
    }

    /**
     * Reads a file under the app's assets folder, parses it into a CountryBean, and returns its
     * country list in the order LoginHelper.sortCountries gives.
     */
    private fun loadCountries(url: String): List<Country> {
        val application = QuecBaseApp.getInstance().applicationContext
        try {
            val inputStream = application.assets.open(url)
            val str = ResponseTextUtils.readStreamToString(inputStream)
            val countryBean = GsonUtil.fromJsonObject(str, CountryBean::class.java)
            // The result is sorted here once, at load time, so both maps and countryList inherit
            // this order.
            return LoginHelper.sortCountries(countryBean!!.country)
        } catch (e: IOException) {
            // An IOException from this block is logged and turned into an empty list. ensureLoaded
            // treats that as not loaded and tries again on its next call.
            Logger2.error(e.message)
            return ArrayList()
        }
    }

    /**
     * Lazy loader that the accessors call before reading state. Trace on a first call with
     * isOverseasRegion() false: both files load, useChinaList (false) already matches, but
     * countryCodeMap is empty, so the foreign list becomes active and both maps are built. Because
     * the whole body is guarded by currentCountries.isEmpty(), later region changes are not picked
     * up once a list is active.
     */
    private fun ensureLoaded() {
        // If both chosen files failed to load, this stays true, and every later call reloads them.
        if (currentCountries.isEmpty()) {
            if (foreignCountries.isEmpty()) {
                foreignCountries = loadCountries("country/ForeignList.json")
            }
            if (chinaCountries.isEmpty()) {
                chinaCountries = loadCountries("country/ChinaList.json")
            }
            // Rebuild the lookup maps when the region changed or they were never built
            if (useChinaList != LoginHelper.isOverseasRegion() || countryCodeMap.isEmpty()) {
                // Update the flag before choosing the list, so the choice and the maps match the
                // same region value.
                useChinaList = LoginHelper.isOverseasRegion()
                // Assign the list before building the maps, since both builders read
                // currentCountries.
                currentCountries = if (useChinaList) chinaCountries else foreignCountries
                countryCodeMap = buildCodeMap()
                countriesByIso = buildIsoMap()
            }
            // Points the active list at the region's list even when the map rebuild above was
            // skipped.
            currentCountries = if (useChinaList) chinaCountries else foreignCountries
        }
    }

    /**
     * Maps the country's internationalCode to a string resource. Most codes map one to one. "+1"
     * and "+262" also look at mcc, and multi-area keys such as "+1-787/939" must match the whole
     * string exactly. Unknown or null codes fall to the else branch.
     */
    fun getCountryName(country: Country): String {
        val application = QuecBaseApp.getInstance()
        val internationalCode: String? = country.internationalCode
        val strRes: Int = when (internationalCode) {
            "+1" -> {
                // Within "+1", mcc "302" selects quec_country_1_2, and any other mcc, including
                // null, selects quec_country_1_1.
                if ("302" == country.mcc) {
                    R.string.quec_country_1_2
                } else {
                    R.string.quec_country_1_1
                }
            }

            "+00" -> {
                R.string.quec_country_00
            }

            "+20" -> {
                R.string.quec_country_20
            }

            "+27" -> {
                R.string.quec_country_27
            }

            "+30" -> {
                R.string.quec_country_30
            }

            "+31" -> {
                R.string.quec_country_31
            }

            "+32" -> {
                R.string.quec_country_32
            }

            "+33" -> {
                R.string.quec_country_33
            }

            "+34" -> {
                R.string.quec_country_34
            }

            "+36" -> {
                R.string.quec_country_36
            }

            "+39" -> {
                R.string.quec_country_39
            }

            "+40" -> {
                R.string.quec_country_40
            }

            "+41" -> {
                R.string.quec_country_41
            }

            "+43" -> {
                R.string.quec_country_43
            }

            "+44" -> {
                R.string.quec_country_44
            }

            "+45" -> {
                R.string.quec_country_45
            }

            "+46" -> {
                R.string.quec_country_46
            }

            "+48" -> {
                R.string.quec_country_48
            }

            "+49" -> {
                R.string.quec_country_49
            }

            "+51" -> {
                R.string.quec_country_51
            }

            "+52" -> {
                R.string.quec_country_52
            }

            "+54" -> {
                R.string.quec_country_54
            }

            "+55" -> {
                R.string.quec_country_55
            }

            "+56" -> {
                R.string.quec_country_56
            }

            "+57" -> {
                R.string.quec_country_57
            }

            "+58" -> {
                R.string.quec_country_58
            }

            "+60" -> {
                R.string.quec_country_60
            }

            "+61" -> {
                R.string.quec_country_61
            }

            "+62" -> {
                R.string.quec_country_62
            }

            "+63" -> {
                R.string.quec_country_63
            }

            "+64" -> {
                R.string.quec_country_64
            }

            "+65" -> {
                R.string.quec_country_65
            }

            "+66" -> {
                R.string.quec_country_66
            }

            "+81" -> {
                R.string.quec_country_81
            }

            "+82" -> {
                R.string.quec_country_82
            }

            "+84" -> {
                R.string.quec_country_84
            }

            "+86" -> {
                R.string.quec_country_86
            }

            "+90" -> {
                R.string.quec_country_90
            }

            "+91" -> {
                R.string.quec_country_91
            }

            "+92" -> {
                R.string.quec_country_92
            }

            "+94" -> {
                R.string.quec_country_94
            }

            "+95" -> {
                R.string.quec_country_95
            }

            "+212" -> {
                R.string.quec_country_212
            }

            "+213" -> {
                R.string.quec_country_213
            }

            "+216" -> {
                R.string.quec_country_216
            }

            "+218" -> {
                R.string.quec_country_218
            }

            "+220" -> {
                R.string.quec_country_220
            }

            "+221" -> {
                R.string.quec_country_221
            }

            "+222" -> {
                R.string.quec_country_222
            }

            "+223" -> {
                R.string.quec_country_223
            }

            "+224" -> {
                R.string.quec_country_224
            }

            "+225" -> {
                R.string.quec_country_225
            }

            "+226" -> {
                R.string.quec_country_226
            }

            "+227" -> {
                R.string.quec_country_227
            }

            "+228" -> {
                R.string.quec_country_228
            }

            "+229" -> {
                R.string.quec_country_229
            }

            "+230" -> {
                R.string.quec_country_230
            }

            "+231" -> {
                R.string.quec_country_231
            }

            "+232" -> {
                R.string.quec_country_232
            }

            "+233" -> {
                R.string.quec_country_233
            }

            "+234" -> {
                R.string.quec_country_234
            }

            "+235" -> {
                R.string.quec_country_235
            }

            "+236" -> {
                R.string.quec_country_236
            }

            "+237" -> {
                R.string.quec_country_237
            }

            "+238" -> {
                R.string.quec_country_238
            }

            "+240" -> {
                R.string.quec_country_240
            }

            "+241" -> {
                R.string.quec_country_241
            }

            "+242" -> {
                R.string.quec_country_242
            }

            "+243" -> {
                R.string.quec_country_243
            }

            "+244" -> {
                R.string.quec_country_244
            }

            "+248" -> {
                R.string.quec_country_248
            }

            "+250" -> {
                R.string.quec_country_250
            }

            "+251" -> {
                R.string.quec_country_251
            }

            "+252" -> {
                R.string.quec_country_252
            }

            "+253" -> {
                R.string.quec_country_253
            }

            "+254" -> {
                R.string.quec_country_254
            }

            "+255" -> {
                R.string.quec_country_255
            }

            "+256" -> {
                R.string.quec_country_256
            }

            "+257" -> {
                R.string.quec_country_257
            }

            "+258" -> {
                R.string.quec_country_258
            }

            "+260" -> {
                R.string.quec_country_260
            }

            "+261" -> {
                R.string.quec_country_261
            }

            "+262" -> {
                // Within "+262", mcc "647" selects quec_country_262_1, and any other mcc selects
                // quec_country_262_2.
                if ("647" == country.mcc) {
                    R.string.quec_country_262_1
                } else {
                    R.string.quec_country_262_2
                }
            }

            "+263" -> {
                R.string.quec_country_263
            }

            "+264" -> {
                R.string.quec_country_264
            }

            "+265" -> {
                R.string.quec_country_265
            }

            "+266" -> {
                R.string.quec_country_266
            }

            "+267" -> {
                R.string.quec_country_267
            }

            "+268" -> {
                R.string.quec_country_268
            }

            "+291" -> {
                R.string.quec_country_291
            }

            "+297" -> {
                R.string.quec_country_297
            }

            "+298" -> {
                R.string.quec_country_298
            }

            "+299" -> {
                R.string.quec_country_299
            }

            "+350" -> {
                R.string.quec_country_350
            }

            "+351" -> {
                R.string.quec_country_351
            }

            "+352" -> {
                R.string.quec_country_352
            }

            "+353" -> {
                R.string.quec_country_353
            }

            "+354" -> {
                R.string.quec_country_354
            }

            "+355" -> {
                R.string.quec_country_355
            }

            "+356" -> {
                R.string.quec_country_356
            }

            "+357" -> {
                R.string.quec_country_357
            }

            "+358" -> {
                R.string.quec_country_358
            }

            "+359" -> {
                R.string.quec_country_359
            }

            "+370" -> {
                R.string.quec_country_370
            }

            "+371" -> {
                R.string.quec_country_371
            }

            "+372" -> {
                R.string.quec_country_372
            }

            "+373" -> {
                R.string.quec_country_373
            }

            "+374" -> {
                R.string.quec_country_374
            }

            "+375" -> {
                R.string.quec_country_375
            }

            "+376" -> {
                R.string.quec_country_376
            }

            "+377" -> {
                R.string.quec_country_377
            }

            "+378" -> {
                R.string.quec_country_378
            }

            "+379" -> {
                R.string.quec_country_379
            }

            "+380" -> {
                R.string.quec_country_380
            }

            "+381" -> {
                R.string.quec_country_381
            }

            "+382" -> {
                R.string.quec_country_382
            }

            "+385" -> {
                R.string.quec_country_385
            }

            "+386" -> {
                R.string.quec_country_386
            }

            "+387" -> {
                R.string.quec_country_387
            }

            "+389" -> {
                R.string.quec_country_389
            }

            "+420" -> {
                R.string.quec_country_420
            }

            "+421" -> {
                R.string.quec_country_421
            }

            "+423" -> {
                R.string.quec_country_423
            }

            "+501" -> {
                R.string.quec_country_501
            }

            "+502" -> {
                R.string.quec_country_502
            }

            "+503" -> {
                R.string.quec_country_503
            }

            "+504" -> {
                R.string.quec_country_504
            }

            "+505" -> {
                R.string.quec_country_505
            }

            "+506" -> {
                R.string.quec_country_506
            }

            "+507" -> {
                R.string.quec_country_507
            }

            "+508" -> {
                R.string.quec_country_508
            }

            "+509" -> {
                R.string.quec_country_509
            }

            "+590" -> {
                R.string.quec_country_590
            }

            "+591" -> {
                R.string.quec_country_591
            }

            "+592" -> {
                R.string.quec_country_592
            }

            "+593" -> {
                R.string.quec_country_593
            }

            "+595" -> {
                R.string.quec_country_595
            }

            "+596" -> {
                R.string.quec_country_596
            }

            "+597" -> {
                R.string.quec_country_597
            }

            "+598" -> {
                R.string.quec_country_598
            }

            "+673" -> {
                R.string.quec_country_673
            }

            "+676" -> {
                R.string.quec_country_676
            }

            "+679" -> {
                R.string.quec_country_679
            }

            "+680" -> {
                R.string.quec_country_680
            }

            "+681" -> {
                R.string.quec_country_681
            }

            "+685" -> {
                R.string.quec_country_685
            }

            "+687" -> {
                R.string.quec_country_687
            }

            "+688" -> {
                R.string.quec_country_688
            }

            "+689" -> {
                R.string.quec_country_689
            }

            "+691" -> {
                R.string.quec_country_691
            }

            "+692" -> {
                R.string.quec_country_692
            }

            "+852" -> {
                R.string.quec_country_852
            }

            "+853" -> {
                R.string.quec_country_853
            }

            "+855" -> {
                R.string.quec_country_855
            }

            "+856" -> {
                R.string.quec_country_856
            }

            "+880" -> {
                R.string.quec_country_880
            }

            "+886" -> {
                R.string.quec_country_886
            }

            "+960" -> {
                R.string.quec_country_960
            }

            "+961" -> {
                R.string.quec_country_961
            }

            "+962" -> {
                R.string.quec_country_962
            }

            "+965" -> {
                R.string.quec_country_965
            }

            "+966" -> {
                R.string.quec_country_966
            }

            "+967" -> {
                R.string.quec_country_967
            }

            "+968" -> {
                R.string.quec_country_968
            }

            "+971" -> {
                R.string.quec_country_971
            }

            "+972" -> {
                R.string.quec_country_972
            }

            "+973" -> {
                R.string.quec_country_973
            }

            "+974" -> {
                R.string.quec_country_974
            }

            "+975" -> {
                R.string.quec_country_975
            }

            "+976" -> {
                R.string.quec_country_976
            }

            "+977" -> {
                R.string.quec_country_977
            }

            "+992" -> {
                R.string.quec_country_992
            }

            "+993" -> {
                R.string.quec_country_993
            }

            "+994" -> {
                R.string.quec_country_994
            }

            "+995" -> {
                R.string.quec_country_995
            }

            "+996" -> {
                R.string.quec_country_996
            }

            "+998" -> {
                R.string.quec_country_998
            }

            "+1-242" -> {
                R.string.quec_country_1_242
            }

            "+1-246" -> {
                R.string.quec_country_1_246
            }

            "+1-264" -> {
                R.string.quec_country_1_264
            }

            "+1-268" -> {
                R.string.quec_country_1_268
            }

            "+1-284" -> {
                R.string.quec_country_1_284
            }

            "+1-340" -> {
                R.string.quec_country_1_340
            }

            "+1-345" -> {
                R.string.quec_country_1_345
            }

            "+1-441" -> {
                R.string.quec_country_1_441
            }

            "+1-473" -> {
                R.string.quec_country_1_473
            }

            "+1-649" -> {
                R.string.quec_country_1_649
            }

            "+1-670" -> {
                R.string.quec_country_1_670
            }

            "+1-671" -> {
                R.string.quec_country_1_671
            }

            "+1-684" -> {
                R.string.quec_country_1_684
            }

            "+1-758" -> {
                R.string.quec_country_1_758
            }

            "+1-767" -> {
                R.string.quec_country_1_767
            }

            "+1-784" -> {
                R.string.quec_country_1_784
            }

            "+1-868" -> {
                R.string.quec_country_1_868
            }

            "+1-869" -> {
                R.string.quec_country_1_869
            }

            "+1-809/829/849" -> {
                R.string.quec_country_1_809_829_849
            }

            "+1-787/939" -> {
                R.string.quec_country_1_787_939
            }

            "+1-876/658" -> {
                R.string.quec_country_1_876_658
            }

            else -> {
                // This resource serves as the "no mapping" marker. The text comparison below
                // detects it after getString.
                R.string.quec_login_welcome_register
            }
        }

        var name = application.getString(strRes)
        // The comparison is on the resolved text, so any mapped resource whose text equals the
        // marker's text also takes the fallback. Example: code "+7" has no branch, so the marker
        // is returned, and the name becomes country.val for language "zh", otherwise country.en.
        if (application.getString(R.string.quec_login_welcome_register) == name) {
            Logger2.info("not found country name: " + country.internationalCode)
            name = if ((LoginHelper.getLanguage(application) == "zh")) {
                country.`val`
            } else {
                country.en
            }
        }
        return name
    }

    /**
     * Runs ensureLoaded before returning, so callers see the active region's map. An empty map
     * means both loads failed.
     */
    val countriesByCode: Map<String, Country>
        get() {
            ensureLoaded()
            return countryCodeMap
        }

    /**
     * Resolution order: match the cached QUEC_C_ID in foreignCountries (only outside the overseas
     * region), then the cached code in LoginHelper.getCountryMap(), then the region-specific
     * fallback, and finally the map's first entry. Only a fallback result is passed to
     * setCurrentCountry. A match by id or code leaves the cache untouched.
     */
    fun getCurrentCountry(): Country {
        // Defaults: an empty code and id 0 when nothing has been stored yet. setCurrentCountry
        // writes both keys.
        val countryCode = CacheConfigManager.getInstance().get("internationalCode", "")
        val countryId = CacheConfigManager.getInstance().get("QUEC_C_ID", 0)
        var ret: Country? = null

        val countryMap: Map<String, Country> = LoginHelper.getCountryMap()
        // The code is normalized with LoginHelper.addPlusPrefix before lookup, so that it can
        // match keys in countryMap.
        val newCountryCode: String = LoginHelper.addPlusPrefix(countryCode)
        Logger2.info("CountryListManager", "getCurrentCountry: $newCountryCode")
        val isOverseas = LoginHelper.isOverseasRegion()

        // The id scan reads foreignCountries as it is. ensureLoaded is not called first, so before
        // any load the loop finds nothing and the code lookup decides.
        if (!isOverseas) {
            for (country in foreignCountries) {
                if (country.id == countryId) {
                    ret = country
                    break
                }
            }
        }

        // Reached when the region is overseas, or when no foreign entry has the cached id.
        if (ret == null) {
            ret = countryMap[newCountryCode]
        }

        if (ret == null) {
            // In the overseas region the fallback is the "+86" entry. Elsewhere the SIM country
            // ISO is matched against the active list's iso values. A null or empty ISO skips that
            // lookup, leaving the first-entry fallback.
            if (isOverseas) {
                // If countryMap has no "+86" key, ret stays null and the first-entry fallback
                // below applies.
                ret = countryMap["+86"]
            } else {
                val telephonyCode = LoginHelper.getSimCountryIso(
                    QuecBaseApp.getInstance().applicationContext
                )
                Logger2.info("CountryListManager", "getCurrentCountry telephoneCode: $telephonyCode")
                if (telephonyCode != null && !telephonyCode.isEmpty()) {
                    // Loads the lists so that countriesByIso is populated before the scan.
                    ensureLoaded()
                    // Linear scan with ignoreCase, because the SIM ISO may differ in case from the
                    // stored iso keys. Example: "us" matches the key "US". The first matching
                    // entry in list order wins.
                    ret = countriesByIso.entries.firstOrNull {
                        it.key.equals(telephonyCode, ignoreCase = true)
                    }?.value
                }
            }

            if (ret != null) {
                Logger2.info("CountryListManager", "getCurrentCountry set country")
            } else {
                // Takes the first entry in countryMap's iteration order. This needs countryMap to
                // be non-empty, since next() on an empty iterator throws NoSuchElementException.
                ret = countryMap.entries.iterator().next().value
                Logger2.info("CountryListManager", "getCurrentCountry set country from first country")
            }
            // Persists the fallback choice, so the next call finds it by id or code without
            // repeating the fallback.
            setCurrentCountry(ret!!)
        }
        Logger2.info("CountryListManager", "getCurrentCountry ret: " + ret.en)
        return ret
    }

    /**
     * Writes the country to the cache and switches the server environment. getCurrentCountry reads
     * back internationalCode and QUEC_C_ID.
     */
    fun setCurrentCountry(country: Country) {
        Logger2.info("CountryListManager", "setCurrentCountry: $country")
        // Four keys are written in sequence, and no rollback is shown if a later put fails.
        CacheConfigManager.getInstance()
            .put("QUEC_LOGIN_COUNTRY_MCC", country.mcc)
        CacheConfigManager.getInstance().put("countryName", country.`val`)
        CacheConfigManager.getInstance()
            .put("internationalCode", country.internationalCode)
        CacheConfigManager.getInstance().put("QUEC_C_ID", country.id)
        // Chooses the environment argument. The overseas region always passes 0. Otherwise, config
        // "northAmerica" passes 2, and any other config, including null, passes 1.
        if (!LoginHelper.isOverseasRegion()) {
            if ("northAmerica" == country.config) {
                LoginHelper.switchServerEnv(2)
            } else {
                LoginHelper.switchServerEnv(1)
            }
        } else {
            LoginHelper.switchServerEnv(0)
        }
    }

    /**
     * Runs ensureLoaded and returns the active list in sorted order. An empty list means both
     * asset loads failed.
     */
    val countryList: List<Country>
        get() {
            ensureLoaded()
            return currentCountries
        }
}
