/*
 * Banner image given as a name and the string held in the base64 field.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonStoryBannerImage {
    public String base64;
    public String name;
}
