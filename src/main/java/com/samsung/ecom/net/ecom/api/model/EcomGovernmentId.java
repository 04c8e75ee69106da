package com.samsung.ecom.net.ecom.api.model;

/**
 * Government id given in an order check. No code reads or sets its fields yet, so it declares none; Gson skips the keys.
 */
public class EcomGovernmentId {
}
