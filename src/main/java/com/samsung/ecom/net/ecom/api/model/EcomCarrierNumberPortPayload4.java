/*
 * Groups two number-port bodies under the att and sprint keys, and the two keys are declared with
 * different body types.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCarrierNumberPortPayload4 {
	@SerializedName("att")
	public EcomCarrierNumberPortPayload att;
	@SerializedName("sprint")
	public EcomCarrierNumberPortPayload2 sprint;
}
