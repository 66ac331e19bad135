// Stands for the cloud's user-account service: registration, sign-in, verification codes, the user record, consent records and the published terms.
package cloudstandin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Accounts live in memory and are made only by the register endpoints. Tables: "users" (uid to the
 * user record the app reads), "accounts" (e-mail or code+phone to uid), "passwords" (uid to the
 * SHA-256 of the password), "codes" (channel:account:type to the last code sent, which a test reads
 * here in place of the mail or SMS), "privacyAgreements" (consent records), "terms" (published
 * privacy policy / service terms, filled by whoever publishes them).
 */
public final class AccountEndpoints {
    /** Answer to a wrong password or an unknown account. */
    public static final int WRONG_PASSWORD = 5700;
    /** Answer to a wrong, used or never sent verification code. */
    public static final int WRONG_CODE = 5701;
    /** Answer to registering an account that exists. */
    public static final int ACCOUNT_EXISTS = 5702;

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountEndpoints() {
    }

    /** The table key of a code sent to an account: "email:a@b.c:1" or "sms:+4912345:3". */
    public static String codeKey(String channel, String account, String type) {
        return channel + ":" + account + ":" + type;
    }

    static void register(CloudStandIn cloud) {
        cloud.route("POST", "/enduserapi/v2/sendEmail", call -> {
            sendCode(cloud, codeKey("email", call.required("email"), call.required("emailType")));
            return null;
        });
        cloud.route("POST", "/enduserapi/v2/sendPhoneSmsCode", call -> {
            sendCode(cloud, codeKey("sms", phoneAccount(call), call.required("codeType")));
            return null;
        });
        cloud.route("GET", "/enduserapi/validateEmailCode", call -> {
            checkCode(cloud, "email", call.required("email"), call.required("code"), "1".equals(call.param("isDisabled")));
            return null;
        });
        cloud.route("POST", "/enduserapi/validateSmsCode", call -> {
            checkCode(cloud, "sms", phoneAccount(call), call.required("smsCode"), "1".equals(call.param("isDisabled")));
            return null;
        });
        cloud.route("GET", "/enduserapi/emailIsRegister", call -> cloud.table("accounts").containsKey(call.required("email")));
        cloud.route("GET", "/enduserapi/phoneIsRegister", call -> cloud.table("accounts").containsKey(phoneAccount(call)));

        cloud.route("POST", "/enduserapi/v2/emailPwdRegister", call -> {
            String email = call.required("email");
            checkCode(cloud, "email", email, call.required("code"), true);
            createUser(cloud, email, null, email, call);
            return null;
        });
        cloud.route("POST", "/enduserapi/v2/phonePwdRegister", call -> {
            String account = phoneAccount(call);
            checkCode(cloud, "sms", account, call.required("smsCode"), true);
            createUser(cloud, account, call.required("phone"), null, call);
            return null;
        });

        cloud.route("POST", "/enduserapi/emailPwdLogin", call -> login(cloud, call.required("email"), call));
        cloud.route("POST", "/enduserapi/phonePwdLogin", call -> login(cloud, phoneAccount(call), call));
        cloud.route("POST", "/enduserapi/phoneSmsCodeLogin", call -> {
            String account = phoneAccount(call);
            checkCode(cloud, "sms", account, call.required("smsCode"), true);
            return cloud.sessions.issue(uidOf(cloud, account));
        });
        cloud.route("PUT", "/enduserapi/userPwdReset", call -> {
            String email = call.param("email");
            boolean byEmail = email != null && email.contains("@");
            String account = byEmail ? email : phoneAccount(call);
            checkCode(cloud, byEmail ? "email" : "sms", account, call.required("code"), true);
            cloud.table("passwords").put(uidOf(cloud, account), hashRecord(decryptPassword(call)));
            return null;
        });

        cloud.route("PUT", "/enduserapi/userInfoUpdate", call -> {
            Map<String, Object> user = cloud.table("users").get(call.uid());
            for (String field : new String[]{"nikeName", "headImage"}) {
                if (call.param(field) != null) {
                    user.put("headImage".equals(field) ? "headimg" : field, call.param(field));
                }
            }
            return null;
        });
        cloud.route("DELETE", "/enduserapi/userLogout", call -> {
            cloud.sessions.revoke(call.uid());
            return null;
        });
        cloud.route("DELETE", "/enduserapi/userDelete", call -> {
            String uid = call.uid();
            cloud.table("users").remove(uid);
            cloud.table("passwords").remove(uid);
            cloud.table("accounts").values().removeIf(a -> uid.equals(a.get("uid")));
            cloud.sessions.revoke(uid);
            return null;
        });

        cloud.route("POST", "/enduserapi/privacyAgreement", call -> {
            Map<String, Object> record = new LinkedHashMap<>(call.params);
            String auth = call.header("Authorization");
            record.put("uid", auth == null || auth.isEmpty() ? null : call.uid());
            cloud.table("privacyAgreements").put(UUID.randomUUID().toString(), record);
            return null;
        });
        cloud.route("GET", "/enduserapi/termVersions", call -> {
            Map<String, Object> page = new LinkedHashMap<>();
            List<Map<String, Object>> list = terms(cloud, call.required("type"));
            page.put("list", list);
            page.put("total", list.size());
            return page;
        });
        cloud.route("GET", "/enduserapi/term", call -> {
            List<Map<String, Object>> list = terms(cloud, call.required("type"));
            if (list.isEmpty()) {
                throw new CloudStandIn.Fail(4004, "no terms published: " + call.param("type"));
            }
            return list.get(0);
        });
    }

    /** Published terms of a type ("PRIVACY" / "SERVICE"), the newest (highest version) first. */
    private static List<Map<String, Object>> terms(CloudStandIn cloud, String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> term : cloud.table("terms").values()) {
            if (type.equals(term.get("type"))) {
                list.add(term);
            }
        }
        list.sort((a, b) -> String.valueOf(b.get("version")).compareTo(String.valueOf(a.get("version"))));
        return list;
    }

    private static String phoneAccount(CloudStandIn.Call call) {
        String code = call.param("internationalCode");
        return "+" + (code == null ? "" : code.replace("+", "")) + call.required("phone");
    }

    private static void sendCode(CloudStandIn cloud, String key) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("code", String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000)));
        cloud.table("codes").put(key, entry);
    }

    /** A code sent to the account (any type) matches; used codes are dropped when consume. */
    private static void checkCode(CloudStandIn cloud, String channel, String account, String code, boolean consume) {
        String prefix = channel + ":" + account + ":";
        for (Map.Entry<String, Map<String, Object>> e : cloud.table("codes").entrySet()) {
            if (e.getKey().startsWith(prefix) && code.equals(e.getValue().get("code"))) {
                if (consume) {
                    cloud.table("codes").remove(e.getKey());
                }
                return;
            }
        }
        throw new CloudStandIn.Fail(WRONG_CODE, "verification code error");
    }

    private static void createUser(CloudStandIn cloud, String account, String phone, String email, CloudStandIn.Call call) throws Exception {
        if (cloud.table("accounts").containsKey(account)) {
            throw new CloudStandIn.Fail(ACCOUNT_EXISTS, "account already registered");
        }
        String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", uid);
        user.put("phone", phone);
        user.put("email", email);
        user.put("nikeName", email != null ? email.substring(0, email.indexOf('@')) : phone);
        user.put("registerTime", String.valueOf(System.currentTimeMillis()));
        user.put("agreementList", call.params.get("agreementList"));
        cloud.table("users").put(uid, user);
        cloud.table("passwords").put(uid, hashRecord(decryptPassword(call)));
        Map<String, Object> link = new LinkedHashMap<>();
        link.put("uid", uid);
        cloud.table("accounts").put(account, link);
    }

    private static Object login(CloudStandIn cloud, String account, CloudStandIn.Call call) throws Exception {
        Map<String, Object> link = cloud.table("accounts").get(account);
        Map<String, Object> stored = link == null ? null : cloud.table("passwords").get(String.valueOf(link.get("uid")));
        if (stored == null || !hashRecord(decryptPassword(call)).equals(stored)) {
            throw new CloudStandIn.Fail(WRONG_PASSWORD, "account or password error");
        }
        return cloud.sessions.issue(String.valueOf(link.get("uid")));
    }

    private static String uidOf(CloudStandIn cloud, String account) {
        Map<String, Object> link = cloud.table("accounts").get(account);
        if (link == null) {
            throw new CloudStandIn.Fail(WRONG_PASSWORD, "account not registered");
        }
        return String.valueOf(link.get("uid"));
    }

    /**
     * The app sends the password AES/CBC/PKCS5-encrypted, Base64: the key is the first 16 hex digits
     * (upper case) of the MD5 of the request's random, the iv the key's second half then its first.
     */
    private static String decryptPassword(CloudStandIn.Call call) throws Exception {
        String random = call.required("random");
        String key = hex(MessageDigest.getInstance("MD5").digest(random.getBytes(StandardCharsets.UTF_8))).substring(0, 16);
        String iv = key.substring(8, 16) + key.substring(0, 8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(call.required("pwd"))), StandardCharsets.UTF_8);
    }

    /** {"sha256": hex} of a password, as table "passwords" keeps it. */
    private static Map<String, Object> hashRecord(String password) throws Exception {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("sha256", hex(MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))));
        return record;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
