package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * Both carrier keys use the same EcomCarrierUpgradePayload2 shape, each null when its key is
 * absent.
 */
public class EcomCarrierUpgradePayload3 {
	@c("att")
	public EcomCarrierUpgradePayload2 att;
	
	@c("sprint")
	public EcomCarrierUpgradePayload2 sprint;
}
