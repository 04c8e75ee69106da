/*
 * A bundle offer that holds product offers, ids, an image and a type.
 */
package com.samsung.ecomm.api.krypton.model;

import java.util.List;

public class KryptonPricingOffer {
    public List<KryptonPricingOfferProduct> productOffers;
    public Number offerId;
    public String image;
    public String id;
    public String type;
}
