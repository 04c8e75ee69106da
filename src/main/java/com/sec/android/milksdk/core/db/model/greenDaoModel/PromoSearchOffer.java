package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "PROMO_SEARCH_OFFER".
 */
public class PromoSearchOffer extends DBEntity {

    private Long id;
    private String offerId;

    public PromoSearchOffer() {
    }

    public PromoSearchOffer(Long id) {
        this.id = id;
    }

    public PromoSearchOffer(Long id, String offerId) {
        this.id = id;
        this.offerId = offerId;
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

}
