/*
 * JSON body with a single field, a mobile number stored under the mobile key.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCarrierUpgradePayload2 {
	@SerializedName("mobile")
	public String mobile;
}
