/*
 * Holds one return line: the row id, the Long id of the Rma it belongs to, a line item id string,
 * a quantity and a reason, with plain accessors and no checks. ReturnInfoDao fills it from rows,
 * and selects rows by returnInfoRmaId when an Rma loads its return list.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "RETURN_INFO".
 */
public class ReturnInfo extends DBEntity {

    private Long id;
    /**
     * Must equal the owning Rma's id for this entity to appear in that Rma's getReturnInfoList
     * result.
     */
    private Long returnInfoRmaId;
    private String returnInfolineItemId;
    /**
     * Boxed, so an unset quantity stays null instead of 0.
     */
    private Integer returnInfoQuantity;
    private String returnInfoReason;

    public ReturnInfo() {
    }

    public ReturnInfo(Long id) {
        this.id = id;
    }

    public ReturnInfo(Long id, Long returnInfoRmaId, String returnInfolineItemId, Integer returnInfoQuantity, String returnInfoReason) {
        this.id = id;
        this.returnInfoRmaId = returnInfoRmaId;
        this.returnInfolineItemId = returnInfolineItemId;
        this.returnInfoQuantity = returnInfoQuantity;
        this.returnInfoReason = returnInfoReason;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getReturnInfoRmaId() {
        return returnInfoRmaId;
    }

    public void setReturnInfoRmaId(Long returnInfoRmaId) {
        this.returnInfoRmaId = returnInfoRmaId;
    }

    public String getReturnInfolineItemId() {
        return returnInfolineItemId;
    }

    public void setReturnInfolineItemId(String returnInfolineItemId) {
        this.returnInfolineItemId = returnInfolineItemId;
    }

    public Integer getReturnInfoQuantity() {
        return returnInfoQuantity;
    }

    public void setReturnInfoQuantity(Integer returnInfoQuantity) {
        this.returnInfoQuantity = returnInfoQuantity;
    }

    public String getReturnInfoReason() {
        return returnInfoReason;
    }

    public void setReturnInfoReason(String returnInfoReason) {
        this.returnInfoReason = returnInfoReason;
    }

}
