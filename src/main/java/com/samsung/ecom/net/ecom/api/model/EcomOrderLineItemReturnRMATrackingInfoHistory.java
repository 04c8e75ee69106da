/*
 * Declares no fields, so Gson reads each history entry into an empty object.
 */
package com.samsung.ecom.net.ecom.api.model;

@SuppressWarnings("ALL")
public class EcomOrderLineItemReturnRMATrackingInfoHistory {
}
