/*
 * Mutable data for one mall entry: the MallType that picks a full-width or half-width cell, the
 * image URL the adapter loads, and the jump URL opened on click. Nothing here checks the values,
 * so any field can be null. The setters replace a value outright.
 */
package com.galrenex.business.shopping.mall.module.model;

import enums.MallType;

import com.galrenex.basic.common.entity.QuecBaseModel;

public class MallItemModel implements QuecBaseModel {

    private MallType mallType;
    private String imageUrl;
    private String jumpUrl;

    public MallItemModel(MallType mallType, String imageUrl, String jumpUrl) {
        this.mallType = mallType;
        this.imageUrl = imageUrl;
        this.jumpUrl = jumpUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }


    public String getJumpUrl() {
        return jumpUrl;
    }



    public MallType getMallType() {
        return mallType;
    }



    public void setImageUrl(String url) {
        imageUrl = url;
    }

    public void setJumpUrl(String url) {
        jumpUrl = url;
    }

    public void setMallType(MallType type) {
        mallType = type;
    }
}
