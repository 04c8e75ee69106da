package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * isSuccess is a Boolean, so null means the key was absent rather than false.
 */
public class EcomCheckResponse {
    @c("conversation_id")
    public String conversationId;
    @c("reason_code")
    public String reasonCode;
    @c("reason_details")
    public String reasonDetails;
    @c("success")
    public Boolean isSuccess;

    public EcomCheckResponse() {
    }
}
