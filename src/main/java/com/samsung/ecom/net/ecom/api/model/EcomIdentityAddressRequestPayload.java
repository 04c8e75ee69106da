package com.samsung.ecom.net.ecom.api.model;

/**
 * Empty subclass, serializes exactly like EcomBaseAddress; the body of the address add and update calls.
 */
public class EcomIdentityAddressRequestPayload extends EcomBaseAddress {
}
