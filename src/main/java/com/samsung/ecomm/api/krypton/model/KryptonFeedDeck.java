/*
 * Groups a list of feed cards under a deck type string read from JSON.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KryptonFeedDeck {

    /**
     * These are the known deckType values to compare against. The field is a plain String, so a
     * value outside this set is still read as it is.
     */
    public static final String DECK_TYPE_OFFER = "offer";
    public static final String DECK_TYPE_DISCOVER = "discover";
    public static final String DECK_TYPE_HOME = "home";
    public static final String DECK_TYPE_SHOP = "shop";
    public static final String DECK_TYPE_PROMO_INBOX = "promoInbox";
    public static final String DECK_TYPE_FOR_YOU = "forYou";

    @SerializedName("deckType")
    public String deckType;
    /**
     * The card list comes from the JSON key "deck".
     */
    @SerializedName("deck")
    public List<KryptonFeedCardMetadata> cardMetadataList;
}
