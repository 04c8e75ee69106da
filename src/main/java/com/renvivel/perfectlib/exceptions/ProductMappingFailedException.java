/*
 * A checked exception, unlike its siblings, so methods that throw it must declare it and callers
 * must handle it.
 */
package com.renvivel.perfectlib.exceptions;

/**
 * A product id / shade id (or SKU GUID) had no row in either mapping table, or was empty; the
 * message names the ids.
 */
public final class ProductMappingFailedException extends Exception {
    public ProductMappingFailedException(String message) {
        super(message);
    }
}
