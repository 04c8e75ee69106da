/*
 * BaseDialog subclass used for registration messages; its content layout id is 0.
 */
package com.samsung.sdkcontentservices.ui.product_registration;

import com.samsung.sdkcontentservices.ui.framework.BaseDialog;

public class ProductRegistrationDialog extends BaseDialog {

    @Override
    protected int getContentLayout() {
        return 0;
    }
}
