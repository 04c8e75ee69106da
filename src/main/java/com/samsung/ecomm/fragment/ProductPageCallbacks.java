/*
 * A single-method interface; a true result means no selection is pending.
 */
package com.samsung.ecomm.fragment;

public interface ProductPageCallbacks {

    boolean hasNoPendingSelections();
}
