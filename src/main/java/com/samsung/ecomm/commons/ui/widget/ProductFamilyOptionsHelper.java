package com.samsung.ecomm.commons.ui.widget;

public class ProductFamilyOptionsHelper {

    public interface Listener {
        void onFamilySelected(String family, String traceSrcName);
    }
}
