package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * Holds one payload per carrier key; the att and sprint entries use different payload classes.
 */
public class EcomCarrierNumberPortPayload4 {
	@c("att")
	public EcomCarrierNumberPortPayload att;
	@c("sprint")
	public EcomCarrierNumberPortPayload2 sprint;
}
