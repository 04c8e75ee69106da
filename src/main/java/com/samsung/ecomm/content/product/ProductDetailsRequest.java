/*
 * A plain mutable holder of the two inputs a details load needs.
 */
package com.samsung.ecomm.content.product;

/** The product page's details request: which model, and whether a cached copy may answer. */
public class ProductDetailsRequest {

    public String modelCode;
    public boolean forceRefresh;
}
