/*
 * Serializable manual entry: name, type, description and URL.
 */
package com.samsung.ecomm.api.krypton.model;

import java.io.Serializable;

public class KryptonProductDetailsUserManual implements Serializable
{
	public String desc;
	public String name;
	public String type;
	public String url;
}
