/*
 * Holds only a nullable primary key for the promotion card table; PromotionCardDao stores and
 * reads it as a single _id column.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "PROMOTION_CARD".
 */
public class PromotionCard extends DBEntity {

    private Long id;

    public PromotionCard() {
    }

    public PromotionCard(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
