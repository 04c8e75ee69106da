package com.sec.android.milksdk.core.net.krypton.event;

import java.util.List;

/**
 *KryptonGetPromoCouponRequestEvent is a type of KryptonRequestEvent that requests promo coupons
 * for an IMEI and a list of promo offers.
 *
 */
public class KryptonGetPromoCouponRequestEvent extends KryptonModifierRequestEvent {

    /**
     * Each list entry pairs a promo id with an offer id.
     */
    public String imei;
    public List<KryptonPromoOfferId> promoOfferIdList;
}
