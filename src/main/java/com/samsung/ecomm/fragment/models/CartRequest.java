/*
 * A cart line item payload with a where-to-buy string, held in plain public fields.
 */
package com.samsung.ecomm.fragment.models;

import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayload;

/** A product with its bundled items, handed to the configurator to put in the cart. */
public class CartRequest {

    public EcomCartLineItemPayload lineItem;
    public String whereToBuy;
}
