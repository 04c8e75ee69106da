/*
 * Static lookup from each ShoppingCtaButtonOptions.Text ordinal to a branch number, ADD_TO_CART 1,
 * SHOP_NOW 2, NONE 3, so a switch on Text can branch on small fixed ints.
 */
package com.zendevia.shopping.internal.bottomsheet;

import com.zendevia.shopping.ShoppingCtaButtonOptions;

public abstract class CtaButtonTextSwitchMap {
    public static final int[] $SwitchMap$com$firework$shopping$ShoppingCtaButtonOptions$Text;

    // maps each Text ordinal to its branch number
    static {
        int[] mapping = new int[ShoppingCtaButtonOptions.Text.values().length];
        // Each slot sits in its own try, so a constant missing at run time leaves that slot at 0
        // instead of failing class setup.
        try {
            mapping[ShoppingCtaButtonOptions.Text.ADD_TO_CART.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShoppingCtaButtonOptions.Text.SHOP_NOW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ShoppingCtaButtonOptions.Text.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$firework$shopping$ShoppingCtaButtonOptions$Text = mapping;
    }
}
