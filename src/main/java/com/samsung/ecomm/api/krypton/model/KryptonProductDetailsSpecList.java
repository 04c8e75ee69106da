/*
 * One Serializable spec row, with name, value, description and icon URL, held inside
 * KryptonProductDetailsFullSpecs.
 */
package com.samsung.ecomm.api.krypton.model;

import java.io.Serializable;

public class KryptonProductDetailsSpecList implements Serializable
{
	public String desc;
	public String iconUrl;
	public String name;
	public String value;
}
