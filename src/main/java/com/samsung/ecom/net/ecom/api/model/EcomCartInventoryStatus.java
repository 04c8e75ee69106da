package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

import java.util.List;

/**
 * Booleans default to false when their keys are missing; availableQuantity and isCustomMessage are
 * boxed, so a missing key reads as null instead.
 */
public class EcomCartInventoryStatus {

    @c("is_allow_backorders")
    public boolean isAllowBackorders;

    @c("is_available_quantity_estimated")
    public boolean isAvailableQuantityEstimated;

    @c("is_status_estimated")
    public boolean isStatusEstimated;

    @c("is_requested_quantity_available")
    public boolean isRequestedQuantityAvailable;

    @c("status")
    public String status;

    @c("available_quantity")
    public Integer availableQuantity;

    @c("release_date")
    public String releaseDate;

    @c("is_custom_message")
    public Boolean isCustomMessage;

    @c("custom_stock_message")
    public String customStockMessage;

    @c("expected_delivery")
    public String expectedDelivery;

    @c("expected_in_stock_date")
    public String expectedInStockDate;

    @c("expected_delivery_dates")
    public List<EcomExpectedDeliveryDate> expectedDeliveryDates;

    @c("ship_date")
    public String shipDate;
}
