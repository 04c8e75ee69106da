/*
 * Holds one CURRENCY_CONVERSION_INFO row, made up only of its Long id, with no session or active
 * delete, refresh or update.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "CURRENCY_CONVERSION_INFO".
 */
public class CurrencyConversionInfo extends DBEntity {

    private Long id;

    public CurrencyConversionInfo() {
    }

    public CurrencyConversionInfo(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
