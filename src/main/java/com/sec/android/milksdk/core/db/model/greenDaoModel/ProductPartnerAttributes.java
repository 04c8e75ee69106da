/*
 * Holds one stored row of product partner attributes: a numeric row key, the product it belongs
 * to, and the attributes as one text value. ProductPartnerAttributesDao fills it from a cursor
 * through the three-argument constructor or the setters. When it binds inserts and updates, it
 * reads the values back through the getters.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "PRODUCT_PARTNER_ATTRIBUTES": the partner attributes of a product, kept
 * as the JSON the catalog sent.
 */
public class ProductPartnerAttributes extends DBEntity {

    /**
     * Row key. It is null until the entity is first inserted, when the DAO writes the new row id
     * back here.
     */
    private Long id;
    private String productId;
    private String partnerAttributes;

    public ProductPartnerAttributes() {
    }

    public ProductPartnerAttributes(Long id) {
        this.id = id;
    }

    public ProductPartnerAttributes(Long id, String productId, String partnerAttributes) {
        this.id = id;
        this.productId = productId;
        this.partnerAttributes = partnerAttributes;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPartnerAttributes() {
        return partnerAttributes;
    }

    public void setPartnerAttributes(String partnerAttributes) {
        this.partnerAttributes = partnerAttributes;
    }

}
