package api;

import app.config.ServerConfig;

/**
 * URLs of the user-account service (sign-in, registration, codes, the user's own record). Each is
 * worked out from ServerConfig on every call, so a changed base URL moves them all.
 */
public class Endpoints {

    private static String user(String path) {
        return ServerConfig.getEndUserUrl() + "/enduserapi/" + path;
    }

    public static String getPhonePwdLogin() {
        return user("phonePwdLogin");
    }

    public static String getEmailPwdLogin() {
        return user("emailPwdLogin");
    }

    public static String getPhoneSmsCodeLogin() {
        return user("phoneSmsCodeLogin");
    }

    public static String getPhonePwdRegister2() {
        return user("v2/phonePwdRegister");
    }

    public static String getEmailPwdRegister2() {
        return user("v2/emailPwdRegister");
    }

    public static String getPhoneIsRegister() {
        return user("phoneIsRegister");
    }

    public static String getCheckEmailRegister() {
        return user("emailIsRegister");
    }

    public static String getV2SendPhoneSmsCode() {
        return user("v2/sendPhoneSmsCode");
    }

    public static String getV2UserSendEmail() {
        return user("v2/sendEmail");
    }

    public static String getValidateSmsCode() {
        return user("validateSmsCode");
    }

    public static String getValidateEmailCode() {
        return user("validateEmailCode");
    }

    public static String getUserPwdReset() {
        return user("userPwdReset");
    }

    public static String getQueryUserInfo() {
        return user("userInfo");
    }

    public static String getUpdateUserInfor() {
        return user("userInfoUpdate");
    }

    public static String getUserLogout() {
        return user("userLogout");
    }

    public static String getUserDelete() {
        return user("userDelete");
    }
}
