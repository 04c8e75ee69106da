/*
 * Holds the option-list broadcast action; its value is the class's full name plus
 * ".ACTION_OPTIONS_SHOWN", so it carries the package name.
 */
package com.samsung.ecomm.commons.ui.broadcast;

/** Broadcast actions of a product page's option lists. */
public final class ProductOptionActions {
    /** An option list was opened; the page's other option lists close. */
    public static final String ACTION_OPTIONS_SHOWN = ProductOptionActions.class.getName() + ".ACTION_OPTIONS_SHOWN";

    private ProductOptionActions() {
    }
}
