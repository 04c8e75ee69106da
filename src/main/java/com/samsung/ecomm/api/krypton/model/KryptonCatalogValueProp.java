/*
 * A value proposition card with title, content, image, alt text and target URL.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonCatalogValueProp {
    public String id;
    public String type;
    public String title;
    public String content;
    public String altText;
    public String imageUrl;
    public String targetUrl;
}
