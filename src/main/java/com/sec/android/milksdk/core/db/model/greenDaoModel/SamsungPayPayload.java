/*
 * Holds one SAMSUNG_PAY_PAYLOAD row: a nullable id used as the primary key and a paymentmethod
 * string, both null after the no-argument constructor.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "SAMSUNG_PAY_PAYLOAD".
 */
public class SamsungPayPayload extends DBEntity {

    private Long id;
    private String paymentmethod;

    public SamsungPayPayload() {
    }

    public SamsungPayPayload(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the column order that SamsungPayPayloadDao.readEntity passes in.
     */
    public SamsungPayPayload(Long id, String paymentmethod) {
        this.id = id;
        this.paymentmethod = paymentmethod;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPaymentmethod() {
        return paymentmethod;
    }

    public void setPaymentmethod(String paymentmethod) {
        this.paymentmethod = paymentmethod;
    }

}
