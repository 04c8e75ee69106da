/*
 * Holds one CREDIT_CARD_DATE row, which carries only its Long id; it has no session, relations or
 * active delete, refresh or update.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "CREDIT_CARD_DATE".
 */
public class CreditCardDate extends DBEntity {

    private Long id;

    public CreditCardDate() {
    }

    public CreditCardDate(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
