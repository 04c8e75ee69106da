/*
 * Stores a single boolean flag that callers set and later read.
 */
package com.samsung.ecomm.commons.ui.widget;

/**
 * The product page's option controller: the option-group fragments read from it whether the
 * product is bought through its configurator (then the options are shown but not chosen here).
 */
public class ProductOptionsController {

    public interface Listener {}

    private boolean pdpConfigurator;

    /** The product's configurator flag (null: none). */
    public void setPdpConfigurator(Boolean pdpConfigurator) {
        // A null flag counts as false, so isPdpConfigurator always returns a plain boolean and
        // never has to unbox null.
        this.pdpConfigurator = pdpConfigurator != null && pdpConfigurator;
    }

    public boolean isPdpConfigurator() {
        return pdpConfigurator;
    }
}
