/*
 * Serializable spec document entry: name, type and URL.
 */
package com.samsung.ecomm.api.krypton.model;

import java.io.Serializable;

public class KryptonProductDetailsSpecDocs implements Serializable
{
	public String name;
	public String type;
	public String url;
}
