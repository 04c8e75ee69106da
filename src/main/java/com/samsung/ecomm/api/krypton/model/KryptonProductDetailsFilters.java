/*
 * A filter with its id, its title and its list of value entries.
 */
package com.samsung.ecomm.api.krypton.model;

import java.util.List;

public class KryptonProductDetailsFilters {
	public String id;
	public String title;
	public List<KryptonProductDetailsFiltersValues> values;
}
