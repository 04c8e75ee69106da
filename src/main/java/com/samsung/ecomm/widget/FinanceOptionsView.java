/*
 * Declares callbacks for opening a model's finance dialog and for finance toggles.
 */
package com.samsung.ecomm.widget;

public class FinanceOptionsView {

    public interface Listener {
        void openFinanceDialog(String modelCode);

        void onFinanceToggled(String selectedValue);
    }
}
