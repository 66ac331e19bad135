/*
 * Supplies panel language settings to JavaScript as module constants. getConstants asks
 * DeviceRouter for the language info. When that info exists, it adds the display language code,
 * the i18n time, the app locale and the parsed language content under keys taken from
 * PanelLanguageInfo.Companion. Otherwise only the fixed "test" entry is returned.
 */
package com.galrenex.smart.rnplugin.quecrnlanguagemodule;

import router.DeviceRouter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.language.PanelLanguageInfo;
import app.log.Logger2;
import app.bridge.MapConverter;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.galrenex.basic.common.base.QuecBaseApp;
import com.galrenex.basic.common.utils.LocaleUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = "QuecRNLanguageModule")
public class QuecRNLanguageModule extends ReactContextBaseJavaModule {
    public QuecRNLanguageModule( ReactApplicationContext reactContext )
    {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "QuecRNLanguageModule";
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> map = new HashMap<>();

        map.put("test", "test");


        PanelLanguageInfo info = DeviceRouter.getInstance().getLanguageInfo(QuecBaseApp.getInstance().getApplicationContext());
        if (info != null) {
            map.put(PanelLanguageInfo.Companion.getKeyShowLangCode(), info.getShowLangCode());
            map.put(PanelLanguageInfo.Companion.getKeyI18nTime(), info.getI18nTime());
            // The language code comes from the app locale via LocaleUtil, not from info.
            map.put(PanelLanguageInfo.Companion.getKeyLanguageCode(), LocaleUtil.INSTANCE.getAppLanguage());
            String languageContent = info.getLanguageContent();
            // Starts empty so that blank or unparseable content still puts an empty map under the
            // content key instead of leaving the key out.
            JSONObject jObj = new JSONObject();
            if (!TextUtils.isEmpty(languageContent)) {
                try {
                    jObj = new JSONObject(languageContent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // If conversion throws, the content key is left out and the error is only logged at
            // debug level.
            try {
                WritableMap writableMap = MapConverter.toWritableMap(jObj);
                map.put(PanelLanguageInfo.Companion.getKeyLanguageContent(), writableMap);
            } catch (JSONException e) {
                Logger2.debug(getName(), e.getMessage());
            }
        }
        return map;
    }
}
