package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * Dates are kept as raw strings; no parsing is done here.
 */
public class EcomChannel {
    @c("channel_id")
    public Integer channelId;
    @c("description")
    public String description;
    @c("modified_date")
    public String modifiedDate;
    @c("created_date")
    public String createdDate;
}
