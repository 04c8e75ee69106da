/*
 * Plain record for GROUPED_PRODUCT, holding an id and one foreign id, groupedProductProductId.
 * GroupedProductDao._queryProduct_GroupedProductList filters on that foreign id to list all rows
 * that share one value. It holds no session or relation fields, so it only carries values.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "GROUPED_PRODUCT".
 */
public class GroupedProduct extends DBEntity {

    private Long id;
    private Long groupedProductProductId;

    public GroupedProduct() {
    }

    public GroupedProduct(Long id) {
        this.id = id;
    }

    public GroupedProduct(Long id, Long groupedProductProductId) {
        this.id = id;
        this.groupedProductProductId = groupedProductProductId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGroupedProductProductId() {
        return groupedProductProductId;
    }

    public void setGroupedProductProductId(Long groupedProductProductId) {
        this.groupedProductProductId = groupedProductProductId;
    }

}
