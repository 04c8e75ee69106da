/*
 * Shared, data-free RefreshUiAction instance, usable wherever a ShoppingUiAction is expected.
 */
package com.zendevia.shopping.internal;

public final class RefreshUiAction implements ShoppingUiAction {
    public static final RefreshUiAction instance = new RefreshUiAction();
}
