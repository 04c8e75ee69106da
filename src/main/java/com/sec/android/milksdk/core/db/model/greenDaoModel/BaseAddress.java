/*
 * Holds one BASE_ADDRESS row as a Long key and seven nullable String fields, with getters and
 * setters and no validation or formatting.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "BASE_ADDRESS".
 */
public class BaseAddress extends DBEntity {

    private Long id;
    /**
     * All address parts are free text; nothing here checks, trims or normalises them, so callers
     * get back exactly what they set.
     */
    private String baseAddressLine1;
    private String baseAddressLine2;
    private String baseAddressCity;
    private String baseAddressStateOrProvince;
    private String baseAddressPostalCode;
    private String baseAddressCountry;
    /**
     * Stored as a String like every other field, with no date parsing or format check here.
     */
    private String baseAddressDOB;

    /**
     * Leaves every field, the key included, null.
     */
    public BaseAddress() {
    }

    public BaseAddress(Long id) {
        this.id = id;
    }

    /**
     * Arguments are the id followed by the seven fields in declaration order; since all seven
     * share the String type, a positional caller that swaps two of them gets no compile error.
     */
    public BaseAddress(Long id, String baseAddressLine1, String baseAddressLine2, String baseAddressCity, String baseAddressStateOrProvince, String baseAddressPostalCode, String baseAddressCountry, String baseAddressDOB) {
        this.id = id;
        this.baseAddressLine1 = baseAddressLine1;
        this.baseAddressLine2 = baseAddressLine2;
        this.baseAddressCity = baseAddressCity;
        this.baseAddressStateOrProvince = baseAddressStateOrProvince;
        this.baseAddressPostalCode = baseAddressPostalCode;
        this.baseAddressCountry = baseAddressCountry;
        this.baseAddressDOB = baseAddressDOB;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBaseAddressLine1() {
        return baseAddressLine1;
    }

    public void setBaseAddressLine1(String baseAddressLine1) {
        this.baseAddressLine1 = baseAddressLine1;
    }

    public String getBaseAddressLine2() {
        return baseAddressLine2;
    }

    public void setBaseAddressLine2(String baseAddressLine2) {
        this.baseAddressLine2 = baseAddressLine2;
    }

    public String getBaseAddressCity() {
        return baseAddressCity;
    }

    public void setBaseAddressCity(String baseAddressCity) {
        this.baseAddressCity = baseAddressCity;
    }

    public String getBaseAddressStateOrProvince() {
        return baseAddressStateOrProvince;
    }

    public void setBaseAddressStateOrProvince(String baseAddressStateOrProvince) {
        this.baseAddressStateOrProvince = baseAddressStateOrProvince;
    }

    public String getBaseAddressPostalCode() {
        return baseAddressPostalCode;
    }

    public void setBaseAddressPostalCode(String baseAddressPostalCode) {
        this.baseAddressPostalCode = baseAddressPostalCode;
    }

    public String getBaseAddressCountry() {
        return baseAddressCountry;
    }

    public void setBaseAddressCountry(String baseAddressCountry) {
        this.baseAddressCountry = baseAddressCountry;
    }

    public String getBaseAddressDOB() {
        return baseAddressDOB;
    }

    public void setBaseAddressDOB(String baseAddressDOB) {
        this.baseAddressDOB = baseAddressDOB;
    }

}
