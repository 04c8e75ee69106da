/*
 * Holds one purchase flow row as a plain value object: a nullable Long key plus four string fields
 * for the flow id, template id, base SKU id and carrier. The fields are filled through the full
 * constructor or the setters and read back through the getters.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "PURCHASE_FLOW".
 */
public class PurchaseFlow extends DBEntity {

    /**
     * Primary key; null marks an entity that has no row id yet.
     */
    private Long id;
    private String purchaseFlowId;
    private String purchaseFlowTemplateId;
    private String purchaseFlowBaseSkuId;
    private String purchaseFlowCarrier;

    /**
     * Leaves every field null, so the caller fills them through the setters.
     */
    public PurchaseFlow() {
    }

    public PurchaseFlow(Long id) {
        this.id = id;
    }

    /**
     * Sets all five fields at once; no argument is checked, so any of them may be null.
     */
    public PurchaseFlow(Long id, String purchaseFlowId, String purchaseFlowTemplateId, String purchaseFlowBaseSkuId, String purchaseFlowCarrier) {
        this.id = id;
        this.purchaseFlowId = purchaseFlowId;
        this.purchaseFlowTemplateId = purchaseFlowTemplateId;
        this.purchaseFlowBaseSkuId = purchaseFlowBaseSkuId;
        this.purchaseFlowCarrier = purchaseFlowCarrier;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPurchaseFlowId() {
        return purchaseFlowId;
    }

    public void setPurchaseFlowId(String purchaseFlowId) {
        this.purchaseFlowId = purchaseFlowId;
    }

    public String getPurchaseFlowTemplateId() {
        return purchaseFlowTemplateId;
    }

    public void setPurchaseFlowTemplateId(String purchaseFlowTemplateId) {
        this.purchaseFlowTemplateId = purchaseFlowTemplateId;
    }

    public String getPurchaseFlowBaseSkuId() {
        return purchaseFlowBaseSkuId;
    }

    public void setPurchaseFlowBaseSkuId(String purchaseFlowBaseSkuId) {
        this.purchaseFlowBaseSkuId = purchaseFlowBaseSkuId;
    }

    public String getPurchaseFlowCarrier() {
        return purchaseFlowCarrier;
    }

    public void setPurchaseFlowCarrier(String purchaseFlowCarrier) {
        this.purchaseFlowCarrier = purchaseFlowCarrier;
    }

}
