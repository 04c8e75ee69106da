/*
 * Empty marker type; DismissUiAction and RefreshUiAction implement it as action kinds.
 */
package com.zendevia.shopping.internal;

public interface ShoppingUiAction {
}
