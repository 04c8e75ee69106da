package com.samsung.ecom.net.ecom.api.model;

/**
 * Empty subclass, serializes exactly like EcomFinancePlan.
 */
public class EcomFinancePlanPayload extends EcomFinancePlan {
}
