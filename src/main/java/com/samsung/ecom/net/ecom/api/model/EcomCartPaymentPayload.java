/*
 * Subclass adding no fields, so it serializes exactly as EcomCartPayment does.
 */
package com.samsung.ecom.net.ecom.api.model;

public class EcomCartPaymentPayload extends EcomCartPayment {
}
