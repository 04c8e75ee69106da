package com.samsung.ecomm.widget;

public class GiftOptionsGroup {

    public interface Listener {
        void onSelectedOptionChanged(String pendingGiftSku);
    }
}
