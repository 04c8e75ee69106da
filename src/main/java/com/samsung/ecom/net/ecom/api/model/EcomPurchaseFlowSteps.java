package com.samsung.ecom.net.ecom.api.model;

/**
 * Purchase flow steps
 */
public class EcomPurchaseFlowSteps {
}
