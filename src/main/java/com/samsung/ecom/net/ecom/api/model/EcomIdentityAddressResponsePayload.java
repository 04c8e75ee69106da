package com.samsung.ecom.net.ecom.api.model;

/**
 * Empty subclass, serializes exactly like EcomBaseAddress; an address as the identity calls answer it.
 */
public class EcomIdentityAddressResponsePayload extends EcomBaseAddress {
}
