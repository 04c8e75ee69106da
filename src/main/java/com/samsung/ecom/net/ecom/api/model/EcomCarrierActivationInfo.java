package com.samsung.ecom.net.ecom.api.model;

/**
 * Answer to a carrier activation of an order line item. No code reads or sets its fields yet, so it declares none; Gson skips the keys.
 */
public class EcomCarrierActivationInfo {
}
