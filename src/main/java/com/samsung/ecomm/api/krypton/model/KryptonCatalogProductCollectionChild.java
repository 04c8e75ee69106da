/*
 * One entry in a product collection, with text, image, lifestyle tags and a link target.
 */
package com.samsung.ecomm.api.krypton.model;

import java.util.List;

public class KryptonCatalogProductCollectionChild {
    public String id;
    public String title;
    public String type;
    public String content;
    public List<String> lifeStyle;
    public String imageUrl;
    public KryptonCatalogTarget target;
}
