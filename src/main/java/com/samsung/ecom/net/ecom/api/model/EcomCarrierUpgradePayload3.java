/*
 * Wraps two upgrade bodies under the att and sprint keys. Both are declared with the base type, so
 * add_line from the subclass is never read under either key.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCarrierUpgradePayload3 {
	@SerializedName("att")
	public EcomCarrierUpgradePayload2 att;
	
	@SerializedName("sprint")
	public EcomCarrierUpgradePayload2 sprint;
}
