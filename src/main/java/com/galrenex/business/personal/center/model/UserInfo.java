/*
 * Mutable record of one user's profile: identity, contact details, locale, account status,
 * registration and login times, and several linked account ids. Each field is private behind
 * exactly one getter and one setter. No setter checks, trims or converts its input, so string
 * fields stay null and numeric fields stay zero until written. The getters and then the setters
 * each run in alphabetical order, so a new field needs an accessor placed in both runs to keep
 * that layout.
 */
package com.galrenex.business.personal.center.model;

import com.galrenex.basic.common.entity.QuecBaseModel;

/**
 * 当前登录用户对象
 */
public class UserInfo implements QuecBaseModel {

    /**
     * The uid is an ordinary settable string; nothing here makes it required or unchangeable once
     * assigned.
     */
    private String uid;
    private String phone;
    private String nikeName;
    private String headimg;
    private String sex;
    private String signature;
    private String nationality;
    private String email;
    private String address;
    private String wechatUnionId;
    private String timezone;
    /**
     * Status is a bare int with no named values in this class, and it defaults to zero when never
     * set.
     */
    private int status;
    private String remark;
    /**
     * The text form sits beside registerTimeTs, but no code here links the two, so each must be
     * set on its own and they can disagree.
     */
    private String registerTime;//用户创建时间
    private long registerTimeTs;
    /**
     * Like the registration pair, lastLoginTime and lastLoginTimeTs are written separately, and
     * setting one leaves the other unchanged.
     */
    private String lastLoginTime;//用户最近登录操作的时间
    private long lastLoginTimeTs;
    private String province;
    private String city;
    /**
     * Each id field from here down, like wechatUnionId above, is independent and nullable, and
     * setting one leaves the rest untouched.
     */
    private String wechatOffiaccountUserId;
    private String wechatMiniprogramUserId;
    private String twitterUserId;
    private String facebookUserId;
    private String alipayUserId;
    private String appleUserId;
    private String qqUserId;
    /**
     * The lang value is free text with no format check, stored as given alongside timezone and
     * nationality.
     */
    private String lang;

    public String getAddress() {
        return address;
    }

    public String getAlipayUserId() {
        return alipayUserId;
    }

    public String getAppleUserId() {
        return appleUserId;
    }

    public String getCity() {
        return city;
    }

    public String getEmail() {
        return email;
    }

    public String getFacebookUserId() {
        return facebookUserId;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getLang() {
        return lang;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    /**
     * Returns 0 when the value was never set, because long fields default to zero, so a caller
     * cannot tell an unset time from a stored zero.
     */
    public long getLastLoginTimeTs() {
        return lastLoginTimeTs;
    }

    public String getNationality() {
        return nationality;
    }

    public String getNikeName() {
        return nikeName;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getQqUserId() {
        return qqUserId;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    /**
     * Same default as the login timestamp: 0 until setRegisterTimeTs is called.
     */
    public long getRegisterTimeTs() {
        return registerTimeTs;
    }

    public String getRemark() {
        return remark;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * Returns 0 for a record whose status was never assigned.
     */
    public int getStatus() {
        return status;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getTwitterUserId() {
        return twitterUserId;
    }

    public String getUid() {
        return uid;
    }

    public String getWechatMiniprogramUserId() {
        return wechatMiniprogramUserId;
    }

    public String getWechatOffiaccountUserId() {
        return wechatOffiaccountUserId;
    }

    public String getWechatUnionId() {
        return wechatUnionId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAlipayUserId(String alipayUserId) {
        this.alipayUserId = alipayUserId;
    }

    public void setAppleUserId(String appleUserId) {
        this.appleUserId = appleUserId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacebookUserId(String facebookUserId) {
        this.facebookUserId = facebookUserId;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    /**
     * Stores the number exactly as passed; no unit or range is checked.
     */
    public void setLastLoginTimeTs(long lastLoginTimeTs) {
        this.lastLoginTimeTs = lastLoginTimeTs;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQqUserId(String qqUserId) {
        this.qqUserId = qqUserId;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setRegisterTimeTs(long registerTimeTs) {
        this.registerTimeTs = registerTimeTs;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setTwitterUserId(String twitterUserId) {
        this.twitterUserId = twitterUserId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWechatMiniprogramUserId(String wechatMiniprogramUserId) {
        this.wechatMiniprogramUserId = wechatMiniprogramUserId;
    }

    public void setWechatOffiaccountUserId(String wechatOffiaccountUserId) {
        this.wechatOffiaccountUserId = wechatOffiaccountUserId;
    }

    public void setWechatUnionId(String wechatUnionId) {
        this.wechatUnionId = wechatUnionId;
    }
}
