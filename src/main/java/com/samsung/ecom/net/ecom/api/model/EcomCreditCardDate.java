package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * Boxed so that a missing month or year is null instead of 0.
 */
public class EcomCreditCardDate {
    @c("month")
    public Integer month;
    @c("year")
    public Integer year;
}
