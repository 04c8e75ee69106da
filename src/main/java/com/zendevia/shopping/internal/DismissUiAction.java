/*
 * Shared, data-free DismissUiAction instance, usable wherever a ShoppingUiAction is expected.
 */
package com.zendevia.shopping.internal;

public final class DismissUiAction implements ShoppingUiAction {
    public static final DismissUiAction instance = new DismissUiAction();
}
