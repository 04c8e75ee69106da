package com.samsung.ecom.net.ecom.api.model;

/**
 * Body of the radon auth request. No code reads or sets its fields yet, so it declares none; Gson skips the keys.
 */
public class EcomAuthRequestPayload {
}
