/*
 * Empty interface declaring no members, usable only as a type tag.
 */
package com.zendevia.shopping.internal.products;

public interface ProductsMarker {
}
