/*
 * Named group of spec rows; Serializable, as is its KryptonProductDetailsSpecList element type.
 */
package com.samsung.ecomm.api.krypton.model;

import java.io.Serializable;
import java.util.List;

public class KryptonProductDetailsFullSpecs implements Serializable
{
	public String groupName;
	public List<KryptonProductDetailsSpecList> specList;
}
