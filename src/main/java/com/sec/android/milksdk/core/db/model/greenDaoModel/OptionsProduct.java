/*
 * Plain row of the OPTIONS_PRODUCT table, holding an id, a value and optionsProductOptionsId. That
 * last field is the Options id that OptionsProductDao._queryOptions_OptionsProductList filters on,
 * so Options.getOptionsProductList can collect its products. It holds no session, relations or
 * active delete and update, so it is saved and changed only through OptionsProductDao.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "OPTIONS_PRODUCT".
 */
public class OptionsProduct extends DBEntity {

    private Long id;
    private Long optionsProductOptionsId;
    private String optionsProductValue;

    public OptionsProduct() {
    }

    public OptionsProduct(Long id) {
        this.id = id;
    }

    public OptionsProduct(Long id, Long optionsProductOptionsId, String optionsProductValue) {
        this.id = id;
        this.optionsProductOptionsId = optionsProductOptionsId;
        this.optionsProductValue = optionsProductValue;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOptionsProductOptionsId() {
        return optionsProductOptionsId;
    }

    public void setOptionsProductOptionsId(Long optionsProductOptionsId) {
        this.optionsProductOptionsId = optionsProductOptionsId;
    }

    public String getOptionsProductValue() {
        return optionsProductValue;
    }

    public void setOptionsProductValue(String optionsProductValue) {
        this.optionsProductValue = optionsProductValue;
    }

}
