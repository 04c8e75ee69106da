/*
 * Plain row object for the VALUE_PROP_BANNER table, holding a nullable row id and a product id.
 * ValuePropBannerDao builds it from cursor rows and binds its fields into statements.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "VALUE_PROP_BANNER".
 */
public class ValuePropBanner extends DBEntity {

    private Long id;
    /**
     * When null, this is written to the column as NULL.
     */
    private Long valuePropBannerProductId;

    public ValuePropBanner() {
    }

    public ValuePropBanner(Long id) {
        this.id = id;
    }

    public ValuePropBanner(Long id, Long valuePropBannerProductId) {
        this.id = id;
        this.valuePropBannerProductId = valuePropBannerProductId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getValuePropBannerProductId() {
        return valuePropBannerProductId;
    }

    public void setValuePropBannerProductId(Long valuePropBannerProductId) {
        this.valuePropBannerProductId = valuePropBannerProductId;
    }

}
