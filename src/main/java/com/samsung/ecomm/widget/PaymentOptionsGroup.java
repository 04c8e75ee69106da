package com.samsung.ecomm.widget;

public class PaymentOptionsGroup {

    public interface Listener {
        void onPaymentOptionSelected(String id);
    }
}
