package com.samsung.ecom.net.ecom.api.model;

/**
 * Body of the coupon list request; callers send it empty, so it declares no fields.
 */
public class EcomGetCouponsRequestPayload {
}
