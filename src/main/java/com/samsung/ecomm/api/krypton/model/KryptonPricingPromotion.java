/*
 * Plain data holder for a promotion: its offer-type names, its offers and a popId string.
 */
package com.samsung.ecomm.api.krypton.model;

import java.util.List;

public class KryptonPricingPromotion {
    public List<String> offerTypes;

    public List<KryptonPricingPromotionOffer> offers;

    public String popId;
}
