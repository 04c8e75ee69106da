/*
 * Holds one argument key, prefixed with the class's full name to keep it apart from other bundle
 * keys; the class cannot be instantiated.
 */
package com.samsung.ecomm.fragment;

/** Argument keys of the cart screen the product page opens with the items to add. */
final class CartArgs {

    /** The line items (JSON) to add to the cart. */
    static final String KEY_LINE_ITEMS = CartArgs.class.getName() + ".LINE_ITEMS";

    private CartArgs() {
    }
}
