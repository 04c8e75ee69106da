/*
 * Subclasses the base address without adding anything, so it serializes exactly like its parent.
 */
package com.samsung.ecom.net.ecom.api.model;

public class EcomShippingAddress extends EcomBaseAddress {

}
