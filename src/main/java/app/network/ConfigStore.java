/*
 * Holds one process-wide set of network settings as plain strings: the hosts, the websocket
 * addresses, the user domain and its secret, ssid, eaid and the Stid/Etid template ids. Whoever
 * applies the region config writes them through the setters, and request code reads them back
 * through get(). Nothing here checks, derives or combines a value, so each getter returns exactly
 * what was last set.
 */
package app.network;

/**
 * The yml network block of the chosen region as OemConfigHelper.applyNetworkConfig copies it: the
 * hosts, the user domain and the login/register/reset/cancel template ids.
 */
public class ConfigStore {
    /**
     * Built eagerly when the class loads, so get() always returns this one instance and needs no
     * locking.
     */
    private static final ConfigStore store = new ConfigStore();

    /**
     * Every field starts as "", so a read before any setter has run gives an empty string rather
     * than null. A setter can still store null.
     */
    private String baseUrl = "";
    private String wsUrl = "";
    private String wsV2Url = "";
    private String userDomain = "";
    private String userDomainSecret = "";
    private String ssid = "";
    private String resetPswStid = "";
    private String loginStid = "";
    private String registerStid = "";
    private String cancelStid = "";
    private String eaid = "";
    private String resetPswEtid = "";
    private String registerEtid = "";
    private String cancelEtid = "";

    /**
     * The constructor is private, so the static instance is the only ConfigStore there is.
     */
    private ConfigStore() {
    }

    /**
     * The fields are neither volatile nor guarded. The settings should therefore be written before
     * other threads start reading them.
     */
    public static ConfigStore get() {
        return store;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Overwrites the stored value unchecked, so an empty or null argument replaces a value that
     * was set earlier.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getWsUrl() {
        return wsUrl;
    }

    public void setWsUrl(String wsUrl) {
        this.wsUrl = wsUrl;
    }

    public String getWsV2Url() {
        return wsV2Url;
    }

    public void setWsV2Url(String wsV2Url) {
        this.wsV2Url = wsV2Url;
    }

    public String getUserDomain() {
        return userDomain;
    }

    public void setUserDomain(String userDomain) {
        this.userDomain = userDomain;
    }

    public String getUserDomainSecret() {
        return userDomainSecret;
    }

    public void setUserDomainSecret(String userDomainSecret) {
        this.userDomainSecret = userDomainSecret;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getResetPswStid() {
        return resetPswStid;
    }

    public void setResetPswStid(String resetPswStid) {
        this.resetPswStid = resetPswStid;
    }

    public String getLoginStid() {
        return loginStid;
    }

    public void setLoginStid(String loginStid) {
        this.loginStid = loginStid;
    }

    public String getRegisterStid() {
        return registerStid;
    }

    public void setRegisterStid(String registerStid) {
        this.registerStid = registerStid;
    }

    public String getCancelStid() {
        return cancelStid;
    }

    public void setCancelStid(String cancelStid) {
        this.cancelStid = cancelStid;
    }

    public String getEaid() {
        return eaid;
    }

    public void setEaid(String eaid) {
        this.eaid = eaid;
    }

    public String getResetPswEtid() {
        return resetPswEtid;
    }

    public void setResetPswEtid(String resetPswEtid) {
        this.resetPswEtid = resetPswEtid;
    }

    public String getRegisterEtid() {
        return registerEtid;
    }

    public void setRegisterEtid(String registerEtid) {
        this.registerEtid = registerEtid;
    }

    public String getCancelEtid() {
        return cancelEtid;
    }

    public void setCancelEtid(String cancelEtid) {
        this.cancelEtid = cancelEtid;
    }
}
