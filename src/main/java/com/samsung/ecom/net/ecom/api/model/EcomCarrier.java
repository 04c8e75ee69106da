/*
 * Renaming a constant changes the JSON text, since Gson matches names exactly.
 */
package com.samsung.ecom.net.ecom.api.model;

/**
 * Carrier of a purchase flow, written in JSON as the constant name (the carrier keys used by
 * EcomCarrierNumberPortPayload4 and EcomCarrierUpgradePayload3).
 */
public enum EcomCarrier {
    att,
    sprint
}
