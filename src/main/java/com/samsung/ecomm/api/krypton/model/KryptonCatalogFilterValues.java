/*
 * One label and value pair inside a catalog filter.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonCatalogFilterValues {
    public String label;
    public String value;
}
