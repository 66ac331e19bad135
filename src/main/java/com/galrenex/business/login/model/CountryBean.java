/*
 * Holds the entries of a country list asset under its top-level country array; the list stays null
 * until set.
 */
package com.galrenex.business.login.model;

import java.util.List;

/**
 * A country list asset (assets/country/*.json): {"country": [...]}.
 */
public class CountryBean {
    private List<Country> country;

    public List<Country> getCountry() {
        return country;
    }

    public void setCountry(List<Country> country) {
        this.country = country;
    }
}
