/*
 * Wraps a List of QuecCountryModel in one field, country. The getter returns the stored list
 * reference itself, which is null until it is set.
 */
package com.galrenex.sdk.iot.bean;

import com.galrenex.basic.common.entity.QuecBaseModel;

import java.util.List;

public class CountryBean implements QuecBaseModel {


    private List<QuecCountryModel> country;

    public List<QuecCountryModel> getCountry() {
        return country;
    }

    public void setCountry(List<QuecCountryModel> country) {
        this.country = country;
    }


}
