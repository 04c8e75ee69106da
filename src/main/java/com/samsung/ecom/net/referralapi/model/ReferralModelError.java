/*
 * Holds a ReferralBaseResult that Gson reads from the key result, taken from the field name.
 */
package com.samsung.ecom.net.referralapi.model;

public class ReferralModelError {

    public ReferralBaseResult result;
}
