/*
 * Serializable holder for one carrier activation choice: a key and value plus header and subheader
 * texts.
 */
package com.samsung.ecomm.content;

import java.io.Serializable;

public class CarrierActivationOption implements Serializable
{
	public String header;
	public String key;
	public String subheader;
	public String value;

	/**
	 * The arguments come as key, value, header, subheader, which is not the order the fields are
	 * declared in.
	 */
	public CarrierActivationOption(String key, String value, String header, String subheader)
	{
		this.header = header;
		this.key = key;
		this.subheader = subheader;
		this.value = value;
	}
}
