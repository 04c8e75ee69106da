/*
 * Lower-case constants match the JSON text; unknown text deserializes to null.
 */
package com.samsung.ecom.net.ecom.api.model;

/**
 * Purchase-flow template id, written in JSON as the constant name.
 */
public enum EcomFlowTemplate {
    all,
    ecom,
    fincar,
    unknown
}
