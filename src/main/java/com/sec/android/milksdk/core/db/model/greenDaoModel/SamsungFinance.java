/*
 * Holds the single nullable id of a SAMSUNG_FINANCE row, which SamsungFinanceDao reads and writes
 * as the _id primary key.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "SAMSUNG_FINANCE".
 */
public class SamsungFinance extends DBEntity {

    private Long id;

    public SamsungFinance() {
    }

    public SamsungFinance(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
