/*
 * Earned and max counts, read from keys matching the field names.
 */
package com.samsung.ecom.net.referralapi.model;

public class ReferralRewards {
    public int earned;
    public int max;
}
