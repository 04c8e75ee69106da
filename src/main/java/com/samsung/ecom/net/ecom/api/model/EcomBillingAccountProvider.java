/*
 * Any other provider text in a response leaves the field null under Gson.
 */
package com.samsung.ecom.net.ecom.api.model;

/**
 * Who holds a billing record; written in JSON as the constant name.
 */
public enum EcomBillingAccountProvider {
    ECom
}
