/*
 * Holds one RMA_INFO_SHIPPING row: its id, the id of an RmaInfo and a shipment id. Unlike RmaInfo
 * and RmaInfoItems, it keeps no session or DAO reference, so it has no relation getters and no
 * delete, refresh or update of its own.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "RMA_INFO_SHIPPING".
 */
public class RmaInfoShipping extends DBEntity {

    private Long id;
    /**
     * Holds the id of an RmaInfo row and is kept as a Long, so a missing link stays null.
     */
    private Long rmaInfoShippingRmaInfoId;
    private String rmaInfoShippingShipmentId;

    public RmaInfoShipping() {
    }

    public RmaInfoShipping(Long id) {
        this.id = id;
    }

    /**
     * The parameters follow the order id, RmaInfo key, then shipment id.
     */
    public RmaInfoShipping(Long id, Long rmaInfoShippingRmaInfoId, String rmaInfoShippingShipmentId) {
        this.id = id;
        this.rmaInfoShippingRmaInfoId = rmaInfoShippingRmaInfoId;
        this.rmaInfoShippingShipmentId = rmaInfoShippingShipmentId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRmaInfoShippingRmaInfoId() {
        return rmaInfoShippingRmaInfoId;
    }

    public void setRmaInfoShippingRmaInfoId(Long rmaInfoShippingRmaInfoId) {
        this.rmaInfoShippingRmaInfoId = rmaInfoShippingRmaInfoId;
    }

    public String getRmaInfoShippingShipmentId() {
        return rmaInfoShippingShipmentId;
    }

    public void setRmaInfoShippingShipmentId(String rmaInfoShippingShipmentId) {
        this.rmaInfoShippingShipmentId = rmaInfoShippingShipmentId;
    }

}
