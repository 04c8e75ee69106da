/*
 * Special-section text paired with a list of model codes.
 */
package com.samsung.ecomm.api.krypton.model;

import java.util.List;

public class KryptonProductDetailsSpecial {
	public String desc;
	public List<String> modelCodes;
}
