/*
 * A catalog filter with its selectable values, where keys match field names because no
 * @SerializedName is given.
 */
package com.samsung.ecomm.api.krypton.model;

import java.util.List;

public class KryptonCatalogFilter {
    public String id;
    public String title;
    public String type;
    public String typeName;
    public List<KryptonCatalogFilterValues> values;
}
