/*
 * One search hit: an id string plus its fields object, which is null if that object is absent.
 */
package com.samsung.ecomm.api.krypton.model;

public class KryptonSearchHitItem {
    public String id;
    public KryptonSearchHitFields fields;
}
