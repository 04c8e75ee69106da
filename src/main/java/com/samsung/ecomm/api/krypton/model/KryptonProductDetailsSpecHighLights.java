/*
 * Highlighted spec with name, value, description and icon URL.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonProductDetailsSpecHighLights 
{
	public String desc;
	public String iconUrl;
	public String name;
	public String value;
}
