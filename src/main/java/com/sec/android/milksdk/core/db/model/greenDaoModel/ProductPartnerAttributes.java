package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "PRODUCT_PARTNER_ATTRIBUTES".
 */
public class ProductPartnerAttributes extends DBEntity {

    private Long id;

    public ProductPartnerAttributes() {
    }

    public ProductPartnerAttributes(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
