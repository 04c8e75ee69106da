/*
 * Acts as the click listener that a product row's cart toggle runs after it has flipped, turning
 * the new checked state into an add or a remove call on the app's cart provider.
 */
package com.samsung.ecomm.fragment;

import android.view.View;

import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.commons.ui.widget.ToggleCheckable;

import java.util.Collections;

/**
 * The cart toggle of a product row (it has toggled itself when this runs): turned on, one of the
 * model code goes into the cart; turned off, its cart line item is taken out. The loading view
 * shows while the cart call runs and hides once it was sent.
 */
class CartToggleClickListener implements View.OnClickListener {
    private final String modelCode;
    private final String lineItemId;
    private final View loading;

    CartToggleClickListener(String modelCode, String lineItemId, View loading) {
        this.modelCode = modelCode;
        this.lineItemId = lineItemId;
        this.loading = loading;
    }

    @Override
    public void onClick(View v) {
        // A view that is not a ToggleCheckable counts as unchecked, so for it this can only
        // remove.
        boolean inCart = v instanceof ToggleCheckable && ((ToggleCheckable) v).isChecked();
        loading.setVisibility(View.VISIBLE);
        if (inCart) {
            ECommApp.getAppComponent().getCartProvider().addSku(modelCode);
        } else if (lineItemId != null) {
            ECommApp.getAppComponent().getCartProvider().removeLineItems(Collections.singletonList(lineItemId));
        }
        loading.setVisibility(View.GONE);
    }
}
