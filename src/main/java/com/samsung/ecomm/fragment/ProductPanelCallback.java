/*
 * A marker interface without any declared methods.
 */
package com.samsung.ecomm.fragment;

public interface ProductPanelCallback {
}
