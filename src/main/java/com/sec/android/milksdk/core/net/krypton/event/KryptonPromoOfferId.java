/*
 * Pair of promo id and offer id, listed in promo coupon requests.
 */
package com.sec.android.milksdk.core.net.krypton.event;

public class KryptonPromoOfferId
{
    public String promoId;
    public String offerId;
}
