package com.samsung.ecom.net.ecom.api.model;

import com.google.gson.s.c;

/**
 * Acceptance time and version stay as raw strings.
 */
public class EcomContractAcceptanceInfo {
    @c("acceptance_time")
    public String acceptanceTime;
    @c("version")
    public String version;
}
