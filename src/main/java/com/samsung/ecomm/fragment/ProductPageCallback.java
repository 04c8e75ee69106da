/*
 * A single-method interface whose implementers receive a URL string to open.
 */
package com.samsung.ecomm.fragment;

public interface ProductPageCallback {

    void openWebUrl(String url);
}
