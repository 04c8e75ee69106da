package com.samsung.ecom.net.ecom.api.model;

/**
 * Result of the radon auth and auth-refresh requests. No code reads or sets its fields yet, so it declares none; Gson skips the keys.
 */
public class EcomAuthResponsePayload {
}
