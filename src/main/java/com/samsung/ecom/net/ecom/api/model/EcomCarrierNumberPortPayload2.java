package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * Gson model with carrier, account number, account PIN and mobile keys; each field stays null when
 * its key is absent from the JSON.
 */
public class EcomCarrierNumberPortPayload2 {
	@c("carrier")
	public EcomCarrier ecomCarrier;
	
	@c("account_number")
	public String accountNumber;
	
	@c("account_pin")
	public String accountPin;
	
	@c("mobile")
	public String mobile;
}
