/*
 * Name, type and URL of one image, each read from the key matching its field name.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonCatalogImageDetailInfo {
    public String name;
    public String type;
    public String url;

}
