/*
 * Holds one row of the promo search offer table as a plain value object: a nullable Long key plus
 * an offer id, display text and destination intent. PromoSearchOfferDao fills it from a cursor and
 * writes each field to its own column.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "PROMO_SEARCH_OFFER".
 */
public class PromoSearchOffer extends DBEntity {

    /**
     * Primary key; null until the row is inserted, after which PromoSearchOfferDao writes the
     * SQLite row id back here.
     */
    private Long id;
    private String offerId;
    /** The text the search shows for the offer. */
    private String displayText;
    /** The deep link the offer opens. */
    private String destinationIntent;

    public PromoSearchOffer() {
    }

    public PromoSearchOffer(Long id) {
        this.id = id;
    }

    public PromoSearchOffer(Long id, String offerId) {
        this.id = id;
        this.offerId = offerId;
    }

    /**
     * Argument order matches the column order the DAO reads, so cursor columns 0 to 3 map onto
     * these four parameters in sequence.
     */
    public PromoSearchOffer(Long id, String offerId, String displayText, String destinationIntent) {
        this.id = id;
        this.offerId = offerId;
        this.displayText = displayText;
        this.destinationIntent = destinationIntent;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getDestinationIntent() {
        return destinationIntent;
    }

    public void setDestinationIntent(String destinationIntent) {
        this.destinationIntent = destinationIntent;
    }

}
