/*
 * Field-less marker implementation of ShoppingUiAction, exposed as one public static instance.
 */
package com.zendevia.shopping.internal;

/**
 * Stateless action, so the single shared instance is used rather than new objects.
 */
public final class OpenCartUiAction implements ShoppingUiAction {
    public static final OpenCartUiAction instance = new OpenCartUiAction();
}
