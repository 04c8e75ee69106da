/*
 * Holds one row of APPLICABLE_PAYMENT_METHODS: an id key, a Long linking it to a ShoppingCart2
 * row, and a payment method string, all nullable and set through the full constructor or the
 * setters.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "APPLICABLE_PAYMENT_METHODS".
 */
public class ApplicablePaymentMethods extends DBEntity {

    private Long id;
    private Long applicablePaymentMethodsShoppingCart2Id;
    private String paymentMethod;

    public ApplicablePaymentMethods() {
    }

    public ApplicablePaymentMethods(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order the DAO reads (id, cart link, payment method), so
     * readEntity can build an object in one call.
     */
    public ApplicablePaymentMethods(Long id, Long applicablePaymentMethodsShoppingCart2Id, String paymentMethod) {
        this.id = id;
        this.applicablePaymentMethodsShoppingCart2Id = applicablePaymentMethodsShoppingCart2Id;
        this.paymentMethod = paymentMethod;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getApplicablePaymentMethodsShoppingCart2Id() {
        return applicablePaymentMethodsShoppingCart2Id;
    }

    public void setApplicablePaymentMethodsShoppingCart2Id(Long applicablePaymentMethodsShoppingCart2Id) {
        this.applicablePaymentMethodsShoppingCart2Id = applicablePaymentMethodsShoppingCart2Id;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

}
