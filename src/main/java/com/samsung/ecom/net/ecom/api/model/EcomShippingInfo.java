/*
 * Extends the shipping info payload unchanged, so Gson handles only the inherited fields.
 */
package com.samsung.ecom.net.ecom.api.model;

public class EcomShippingInfo extends EcomShippingInfoPayload {

}
