package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * Ties a credit application to a cart.
 */
public class EcomCreditApplicationPayload {
    @c("cart_id")
    public String cartId;

    @c("credit_application")
    public EcomCreditApplicationData creditApplication;
}
