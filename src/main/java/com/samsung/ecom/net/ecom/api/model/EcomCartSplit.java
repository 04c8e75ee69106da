package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

import java.util.List;

/**
 * Gson fills the value as whatever Number type it chooses; callers should read it via Number
 * methods.
 */
public class EcomCartSplit {
    @c("group_id")
    public String groupId;
    @c("value")
    public Number value;
    @c("triggers")
    public List<EcomTriggers> triggers;
    @c("delayed_gratification_value")
    public String delayedGratificationValue;
    @c("id")
    public String id;
    @c("discount_mode")
    public String discountMode;
    @c("discount_type")
    public String discountType;
}
