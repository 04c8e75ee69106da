/*
 * A link target made of display text plus a type and value pair.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonCatalogTarget {
    public String displayText;
    public String type;
    public String value;
}
