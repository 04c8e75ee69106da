/*
 * The constructor takes id, description, cost, currency and name in that order and stores each in
 * a final field; all five are strings, so swapped arguments compile without error.
 */
package com.sec.android.milksdk.core.ecomm.event;

/** One shipping option of a cart, with its cost already formatted for display. */
public class ShippingOption {
    public final String id;
    public final String description;
    public final String cost;
    public final String currency;
    public final String name;

    public ShippingOption(String id, String description, String cost, String currency, String name) {
        this.id = id;
        this.description = description;
        this.cost = cost;
        this.currency = currency;
        this.name = name;
    }
}
