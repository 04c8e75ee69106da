/*
 * Response list of order containers, read from JSON by the field name orders.
 */
package com.samsung.ecom.net.radon.api.model.wrapper;

import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;

import java.util.List;

public class RadonOrdersOutputWrapper {
    public List<EcomOrderContainer> orders;
}
