/*
 * Holds the account number, PIN and mobile number used for porting. All are strings, so leading
 * zeros in them survive serialization.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Number-port details for the att key; like EcomCarrierNumberPortPayload2 without the carrier.
 */
public class EcomCarrierNumberPortPayload {
	@SerializedName("account_number")
	public String accountNumber;

	@SerializedName("account_pin")
	public String accountPin;

	@SerializedName("mobile")
	public String mobile;
}
