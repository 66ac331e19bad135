/*
 * Holds four String fields, email, headimg, nikeName and phone, each with a plain getter and
 * setter and no validation. QuecGroupShareInfoBean carries it next to the share details, and any
 * field that was never set reads as null.
 */
package com.galrenex.sdk.group.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class QuecGroupUserInfo implements QuecBaseModel{

    private String email;

    private String headimg;

    private String nikeName;

    private String phone;

    public String getEmail() {
        return email;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getNikeName() {
        return nikeName;
    }

    public String getPhone() {
        return phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
