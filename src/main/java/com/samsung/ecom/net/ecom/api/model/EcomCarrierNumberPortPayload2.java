/*
 * Gson model of a carrier number-port request: a carrier, an account number, an account PIN and a
 * mobile number, each under a snake_case JSON key.
 */
package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.annotations.SerializedName;

public class EcomCarrierNumberPortPayload2 {
	@SerializedName("carrier")
	public EcomCarrier ecomCarrier;
	
	@SerializedName("account_number")
	public String accountNumber;
	
	@SerializedName("account_pin")
	public String accountPin;
	
	@SerializedName("mobile")
	public String mobile;
}
