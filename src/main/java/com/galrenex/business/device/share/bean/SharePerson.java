/*
 * Holds one person found for sharing: an avatar path, a phone number, an email, a nickname and a
 * share code. The people adapter reads the avatar, phone, email and nickname to fill a list row,
 * showing the phone when it is usable and otherwise the email. The class is a mutable,
 * Serializable QuecBaseModel bean.
 */
package com.galrenex.business.device.share.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.io.Serializable;

/**
 * 分享找到的人
 */
public class SharePerson implements Serializable, QuecBaseModel {

    /**
     * The people adapter may rewrite this path with or without a "_dark" suffix before loading it,
     * so the stored value is left unchanged.
     */
    private String headImage;
    private String phone;
    /**
     * The shown adapter never reads the share code, but it is carried along with the person's
     * other data.
     */
    private String shareCode;
    private String email;
    private String nikeName;

    /**
     * The parameters come in the order headImage, phone, shareCode, email, nikeName. All five are
     * Strings, so a wrong order still compiles.
     */
    public SharePerson(String headImage, String phone, String shareCode, String email, String nikeName) {
        this.headImage = headImage;
        this.phone = phone;
        this.shareCode = shareCode;
        this.email = email;
        this.nikeName = nikeName;
    }

    public String getEmail() {
        return email;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getNikeName() {
        return nikeName;
    }

    public String getPhone() {
        return phone;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    /**
     * This constructor leaves every field null, and the adapter then shows the default avatar with
     * an empty contact line.
     */
    public SharePerson() {
    }
}
