/*
 * Adds an add_line flag to the inherited mobile field; the flag is a Boolean, so it stays null
 * when the JSON leaves it out.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCarrierUpgradePayload extends EcomCarrierUpgradePayload2 {
	@SerializedName("add_line")
	public Boolean isAddLine;
}
