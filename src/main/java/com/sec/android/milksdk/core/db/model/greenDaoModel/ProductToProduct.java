/*
 * Stores one parent-child link between two products as a row holding two product ids.
 * ProductToProductDao lists these rows by parent id. getChild turns the child id into a Product by
 * looking it up through the shared DAO session.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "PRODUCT_TO_PRODUCT".
 */
public class ProductToProduct extends DBEntity {

    private Long id;
    /**
     * Id of the parent product. ProductToProductDao filters on this column to list all the links
     * of one parent.
     */
    private Long productToProductParentId;
    private Long productToProductChildId;

    public ProductToProduct() {
    }

    public ProductToProduct(Long id) {
        this.id = id;
    }

    public ProductToProduct(Long id, Long productToProductParentId, Long productToProductChildId) {
        this.id = id;
        this.productToProductParentId = productToProductParentId;
        this.productToProductChildId = productToProductChildId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProductToProductParentId() {
        return productToProductParentId;
    }

    public void setProductToProductParentId(Long productToProductParentId) {
        this.productToProductParentId = productToProductParentId;
    }

    public Long getProductToProductChildId() {
        return productToProductChildId;
    }

    public void setProductToProductChildId(Long productToProductChildId) {
        this.productToProductChildId = productToProductChildId;
    }

    /** The child product, read by its id; null when there is none or it is not stored. */
    public Product getChild() {
        // Each call runs a fresh lookup through the global session. Nothing is cached in this
        // object, so a changed child id takes effect on the next call.
        return productToProductChildId == null ? null
                : com.sec.android.milksdk.core.db.helpers.DatabaseHelper.getDaoSession().getProductDao().load(productToProductChildId);
    }

}
