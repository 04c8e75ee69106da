/*
 * A story banner that carries both a plain imageUrl and a structured image object.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonCatalogStoryBanner {
    public String id;
    public String title;
    public String altText;
    public String imageUrl;
    public String targetUrl;
    public KryptonStoryBannerImage image;
}
