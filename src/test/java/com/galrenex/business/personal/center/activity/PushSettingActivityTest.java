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
import com.galrenex.oem.config.QuecOemAppConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.token.TokenManager;
import cloudstandin.CloudStandIn;
import cloudstandin.CloudStandInRule;

/**
 * Push settings with the call and SMS push of the shipped config: the screen shows what the cloud holds for a
 * new user and a switch saves the change there; the voice push status comes from the cloud too.
 */
@RunWith(RobolectricTestRunner.class)
public class PushSettingActivityTest {

    /**
     * JUnit builds a new test object, and so a new rule, for every test method; signIn reads the
     * cloud from it, so the rule must be in place first.
     */
    @Rule
    public final CloudStandInRule cloudRule = new CloudStandInRule();

    private CloudStandIn cloud;

    @Before
    @SuppressWarnings("unchecked")
    public void signIn() {
        cloud = cloudRule.cloud();
        // The issued map nests accessToken and refreshToken entries, each holding a token and an
        // expirationTime; the casts below rely on that shape and throw ClassCastException if it
        // differs.
        Map<String, Object> tokens = cloud.sessions.issue("u-push");
        Map<String, Object> access = (Map<String, Object>) tokens.get("accessToken");
        Map<String, Object> refresh = (Map<String, Object>) tokens.get("refreshToken");
        TokenManager.INSTANCE.saveToken((String) access.get("token"), (String) refresh.get("token"),
                (Long) access.get("expirationTime"), (Long) refresh.get("expirationTime"));
    }

    /**
     * Polls for up to 30 seconds and idles the main looper between checks, so callbacks posted
     * there run; Thread.yield lets other threads progress. The final assert fails the test rather
     * than let it go on with stale views.
     */
    private static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Returns null until the screen has stored something for u-push; the stored value is a JSON
     * string under msgPushSetting, parsed into the model so its flags can be checked.
     */
    private QuecPushSettingModel savedSetting() {
        Map<String, Object> saved = cloud.table("pushSettings").get("u-push");
        return saved == null ? null : GsonUtil.INSTANCE.fromJsonObject((String) saved.get("msgPushSetting"), QuecPushSettingModel.class);
    }

    @Test
    public void switchesShowAndSaveTheCloudSetting() {
        // a new account: the cloud holds its settings although it never saved any; the voice
        // push is asked for with the merchant of the shipped config
        Map<String, Object> voice = new LinkedHashMap<>();
        voice.put("enabled", true);
        // The key is uid, merchant number and VOICE joined by slashes; it uses the shipped
        // config's merchant so that the screen's lookup finds this record.
        cloud.table("addValuePush").put("u-push/" + QuecOemAppConfig.INSTANCE.getBusiness().getMerchantNo() + "/VOICE", voice);

        try (ActivityController<PushSettingActivity> push = Robolectric.buildActivity(PushSettingActivity.class).setup()) {
            CheckBox smart = push.get().findViewById(R.id.cb_intelligence);
            CheckBox system = push.get().findViewById(R.id.cb_system);
            TextView phone = push.get().findViewById(R.id.tv_phone);
            String ready = RuntimeEnvironment.getApplication().getString(R.string.quec_ready);
            // The three are awaited together because the switches and the voice status come from
            // different cloud tables.
            waitFor(() -> smart.isChecked() && system.isChecked() && ready.equals(phone.getText().toString()));
            // A null latest toast shows the screen raised no toast while loading.
            assertEquals(null, ShadowToast.getTextOfLatestToast());

            AboutUsActivityTest.tap(smart);
            // Every call to savedSetting reads the table afresh, so the wait ends only once a
            // stored record has smart notify turned off.
            waitFor(() -> savedSetting() != null && !savedSetting().getSmartNotify());
            assertFalse(savedSetting().getSmart().getApp());
            assertTrue(savedSetting().getSystemNotify());
            // The checkbox is awaited separately from the stored record; the system switch must
            // stay on, which shows the tap changed only the smart setting.
            waitFor(() -> !smart.isChecked());
            assertTrue(system.isChecked());
        }
    }
}
