/*
 * Input event pairing a cart id with a payment method string; both are set in the constructor and
 * the getters only return them.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciApplySamsungFinanceToCart extends EcbInput {

    private String mCartId;
    private String paymentMethod;

    public EciApplySamsungFinanceToCart(String Id, String pMethod) {
        this.mCartId = Id;
        this.paymentMethod = pMethod;
    }

    public String getCartId() {
        return mCartId;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

}
