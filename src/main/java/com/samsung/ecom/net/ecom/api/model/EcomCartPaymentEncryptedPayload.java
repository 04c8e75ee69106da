/*
 * Subclass with no fields of its own, so Gson reads and writes exactly the fields of
 * EcomCartPaymentEncrypted.
 */
package com.samsung.ecom.net.ecom.api.model;

public class EcomCartPaymentEncryptedPayload extends EcomCartPaymentEncrypted {
}
