package com.galrenex.business.personal.center.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galrenex.app.usersdk.bean.QuecPushSettingModel;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.business.personal.center.R;
import com.galrenex.sdk.audio.record2.QuecOemAppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.token.TokenManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;

/**
 * Push settings with the call and SMS push of the shipped config: the screen shows what the cloud holds for the
 * user and a switch saves the change there; the voice push status comes from the cloud too.
 */
@RunWith(RobolectricTestRunner.class)
public class PushSettingActivityTest {

    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private CloudStandIn cloud;
    private String savedMerchant;

    @Before
    @SuppressWarnings("unchecked")
    public void signIn() {
        cloud = cloudRule.cloud();
        Map<String, Object> tokens = cloud.sessions.issue("u-push");
        Map<String, Object> access = (Map<String, Object>) tokens.get("accessToken");
        Map<String, Object> refresh = (Map<String, Object>) tokens.get("refreshToken");
        TokenManager.INSTANCE.saveToken((String) access.get("token"), (String) refresh.get("token"),
                (Long) access.get("expirationTime"), (Long) refresh.get("expirationTime"));
        savedMerchant = QuecOemAppConfig.INSTANCE.getBusiness().getMerchantNo();
        QuecOemAppConfig.INSTANCE.getBusiness().setMerchantNo("m-push");
    }

    @After
    public void restore() {
        QuecOemAppConfig.INSTANCE.getBusiness().setMerchantNo(savedMerchant);
    }

    private static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private QuecPushSettingModel savedSetting() {
        Map<String, Object> saved = cloud.table("pushSettings").get("u-push");
        return saved == null ? null : GsonUtil.INSTANCE.fromJsonObject((String) saved.get("msgPushSetting"), QuecPushSettingModel.class);
    }

    @Test
    public void switchesShowAndSaveTheCloudSetting() {
        QuecPushSettingModel setting = new QuecPushSettingModel();
        setting.setSmartNotify(true);
        Map<String, Object> stored = new LinkedHashMap<>();
        stored.put("msgPushSetting", GsonUtil.INSTANCE.toJson2(setting));
        cloud.table("pushSettings").put("u-push", stored);
        Map<String, Object> voice = new LinkedHashMap<>();
        voice.put("enabled", true);
        cloud.table("addValuePush").put("u-push/m-push/VOICE", voice);

        try (ActivityController<PushSettingActivity> push = Robolectric.buildActivity(PushSettingActivity.class).setup()) {
            CheckBox smart = push.get().findViewById(R.id.cb_intelligence);
            CheckBox system = push.get().findViewById(R.id.cb_system);
            TextView phone = push.get().findViewById(R.id.tv_phone);
            String ready = RuntimeEnvironment.getApplication().getString(R.string.quec_ready);
            waitFor(() -> smart.isChecked() && ready.equals(phone.getText().toString()));
            assertFalse(system.isChecked());

            AboutUsActivityTest.tap(smart);
            waitFor(() -> savedSetting() != null && !savedSetting().getSmartNotify());
            assertFalse(savedSetting().getSmart().getApp());
            waitFor(() -> !smart.isChecked());
        }
    }
}
