/*
 * Static login helpers that forward to OemConfigHelper and CountryListManager and add a few string
 * rules driven by the current language. getLanguage feeds the "zh" checks in getColonSeparator and
 * sortCountries. The phone helpers add or strip one leading plus, and switchServerEnv picks a
 * network config from QuecOemAppConfig and applies it.
 */
package app.login.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.business.login.model.Country;
import com.galrenex.oem.config.QuecOemAppConfig;
import com.galrenex.oem.config.common.QuecOemNetworkConfigModel;

import java.util.List;
import java.util.Map;

import app.config.UserSession;
import cache.CacheConfigManager;
import app.log.Logger2;
import oem.appconfig.OemConfigHelper;

public class LoginHelper {


    /**
     * 获取用户隐私协议
     */
    public static String getDeviceInfo(Context context) {
        // Returns whatever getUserPrivacy2 yields for this context, with no further processing.
        return OemConfigHelper.INSTANCE.getUserPrivacy2(context);
    }

    /**
     *  获取冒号
     */
    public static String getColonSeparator(Context context) {
        String colon = ":";
        // Only the exact code "zh" switches to the full-width colon; any other value, including
        // null, keeps ":".
        if (TextUtils.equals(getLanguage(context), "zh")) {
            colon = "：";
        }
        return colon;
    }

    /**
     * 本地可见区域
     */
    public static List<Country> getCountryList() {
        return CountryListManager.INSTANCE.getCountryList();

    }

    /**
     * 本地可见区域
     * @return 本地可见区域哈希表
     */
    public static Map<String, Country> getCountryMap() {
        return CountryListManager.INSTANCE.getCountriesByCode();
    }

    /**
     * 根据语言获取国家名称
     * @param country 国家对象
     * @return 国家名称
     */
    public static String getCountryLabel(Country country) {
        return CountryListManager.INSTANCE.getCountryName(country);
    }

    // 去掉前缀
    public static String stripPlusPrefix(String phoneCode) {
        // 使用startsWith检查前缀
        if (phoneCode.startsWith("+")) {
            // Only one plus is removed: "++86" becomes "+86", and "+86" becomes "86".
            return phoneCode.substring(1); // 索引为1意味着从第二个字符开始截取
        }
        return phoneCode; // 如果不以"+"开头，则返回原字符串
    }

    /**
     * 切换服务器环境
     *
     * @param serviceType 0 国内 1 海外 其他 北美
     */
    public static void switchServerEnv(int serviceType) {
        Logger2.e("ConstantUtil", "refreshBasicUrl: " + serviceType);
        // 已打开dokit的接口环境切换时不处理
        boolean enable = CacheConfigManager.getCache().getBoolean("dokit_env_switch", false);
        if (enable) {
            return;
        }
        // The type is stored in UserSession before the config is applied, so both reflect the same
        // value. Any value other than 0 or 1, such as 2 or -1, reaches the default branch.
        UserSession.getInstance().setServiceType(serviceType);
        QuecOemNetworkConfigModel currentEnv;
        switch (serviceType) {
            case 0:
                currentEnv = QuecOemAppConfig.INSTANCE.getNetwork().getChina();
                break;
            case 1:
                currentEnv = QuecOemAppConfig.INSTANCE.getNetwork().getEurope();
                break;
            default:
                currentEnv = QuecOemAppConfig.INSTANCE.getNetwork().getNorthAmerica();
                break;
        }
         OemConfigHelper.INSTANCE.applyNetworkConfig(currentEnv);
    }

    /**
     * 按当前语言排序国家列表
     */
    public static List<Country> sortCountries(List<Country> countryList) {
        // Both branches sort the passed list in place through CountrySorter, so the caller's list
        // is reordered too.
        if ("zh".equals(getLanguage(QuecBaseApp.getInstance().getApplicationContext()))) {
            countryList = CountrySorter.sortByInitials(countryList, true);
        } else {
            countryList = CountrySorter.sortByInitials(countryList, false);
        }
        return countryList;
    }


    /**
     * 获取 SIM 卡所在国家
     * @return 返回 SIM 卡所在的国家代码（字符串），无法获取时返回 null
     */
    public static String getSimCountryIso(Context context) {
        TelephonyManager telManager =(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns null when the SIM is in any state other than ready, and also when the reported
        // ISO is empty.
        if (telManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            // SIM 卡就绪时获取 SIM 卡所在国家的 ISO 代码
            String iso = telManager.getSimCountryIso();

            if (!TextUtils.isEmpty(iso)) {
                // 如果 ISO 代码不为空，则返回该 ISO 代码
                return iso;
            }
        }
        return null;
    }


    public static boolean isOverseasRegion() {
        return OemConfigHelper.INSTANCE.isChinaArea2();
    }


    public static String getRegionCode(android.content.Context context) {
        return OemConfigHelper.INSTANCE.getAppPrivacy2(context);
    }

    /**
     * 给电话号码添加 "+" 前缀（如果尚未添加）
     *
     * @return 带有 "+" 前缀的电话号码
     */
    public static String addPlusPrefix(String phoneNumber) {

        if (phoneNumber.startsWith("+")) {
            // 如果已经以 "+" 开头，则直接返回原始电话号码
            return phoneNumber;
        } else {
            // 如果没有以 "+" 开头，则添加 "+" 前缀
            return "+" + phoneNumber;
        }
    }


    /**
     * 获取当前语言
     */
    public static String getLanguage(android.content.Context context) {
        // The result is compared to "zh" by getColonSeparator, sortCountries and the agreement
        // text builder, so its exact format decides every language switch.
        return OemConfigHelper.INSTANCE.getLanguage(context);
    }

}
