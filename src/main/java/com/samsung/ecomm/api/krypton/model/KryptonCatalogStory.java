/*
 * A content story with text, image, disclaimer and a link target, each mapped by field name.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonCatalogStory {

    public String id;
    public String title;
    public String content;
    public String imageUrl;
    public String disclaimer;
    public KryptonCatalogTarget target;
    public String type;

}
