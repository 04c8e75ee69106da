/*
 * Subclass adding no fields, so it serializes exactly as EcomCartLineItemPayloadV4 does.
 */
package com.samsung.ecom.net.ecom.api.model;

public class EcomCartSubLineItemPayloadV4 extends EcomCartLineItemPayloadV4 {

}
