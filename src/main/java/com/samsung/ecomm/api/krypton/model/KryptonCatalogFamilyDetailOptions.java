/*
 * One option entry within a family, with each field read from the JSON key of the same name.
 */
package com.samsung.ecomm.api.krypton.model;

import java.util.List;

public class KryptonCatalogFamilyDetailOptions {
    public String item;
    public String option;
    public List<String> product;
}
