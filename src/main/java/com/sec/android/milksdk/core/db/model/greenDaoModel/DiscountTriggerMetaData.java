/*
 * Holds one DISCOUNT_TRIGGER_META_DATA row in memory: a nullable row key and one nullable string,
 * with plain getters and setters that DiscountTriggerMetaDataDao uses to bind and read the two
 * columns.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "DISCOUNT_TRIGGER_META_DATA".
 */
public class DiscountTriggerMetaData extends DBEntity {

    /**
     * Null until the row is inserted, after which the DAO stores the SQLite row id here.
     */
    private Long id;
    private String discountTriggerMetaDataCheaperStore;

    public DiscountTriggerMetaData() {
    }

    public DiscountTriggerMetaData(Long id) {
        this.id = id;
    }

    public DiscountTriggerMetaData(Long id, String discountTriggerMetaDataCheaperStore) {
        this.id = id;
        this.discountTriggerMetaDataCheaperStore = discountTriggerMetaDataCheaperStore;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDiscountTriggerMetaDataCheaperStore() {
        return discountTriggerMetaDataCheaperStore;
    }

    public void setDiscountTriggerMetaDataCheaperStore(String discountTriggerMetaDataCheaperStore) {
        this.discountTriggerMetaDataCheaperStore = discountTriggerMetaDataCheaperStore;
    }

}
