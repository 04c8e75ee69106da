/*
 * Single value entry inside the values list of a KryptonProductDetailsFilters.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonProductDetailsFiltersValues 
{
	public String value;
}
