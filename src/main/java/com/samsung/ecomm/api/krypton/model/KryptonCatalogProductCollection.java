/*
 * A named collection with an image and child entries; displayname is all lower case, so its JSON
 * key must be too.
 */
package com.samsung.ecomm.api.krypton.model;

import java.util.List;

public class KryptonCatalogProductCollection {
    public String id;
    public String name;
    public String type;
    public String imageUrl;
    public String displayname;
    public List<KryptonCatalogProductCollectionChild> children;
}
