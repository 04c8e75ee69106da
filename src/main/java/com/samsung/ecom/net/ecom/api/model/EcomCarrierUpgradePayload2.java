package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * Carries only the mobile value; EcomCarrierUpgradePayload extends it with add_line.
 */
public class EcomCarrierUpgradePayload2 {
	@c("mobile")
	public String mobile;
}
