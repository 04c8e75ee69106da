/*
 * Holds two float totals, haul-away and installation cost, both 0 until set.
 */
package com.sec.android.milksdk.core.db.model.cost;

/**
 * Delivery (haul-away) and installation costs summed over the HA line items of an order.
 */
public class HaCostSummary {
    public float haulAwayCost;
    public float installationCost;
}
