/*
 * Holds one TnC entry as plain nullable fields: a long key, a parent id, a text id, its content
 * and two Boolean flags. It keeps no session or DAO reference, so it has no delete, refresh or
 * update of its own.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "SAMSUNG_CARE_TN_C".
 */
public class SamsungCareTnC extends DBEntity {

    private Long id;
    private Long samsungCareAddOnId;
    private String tncId;
    private String content;
    /**
     * Boxed Boolean, so the flag can be null as well as true or false. Code that unboxes it into a
     * boolean must check for null first.
     */
    private Boolean isActive;
    private Boolean isRequired;

    public SamsungCareTnC() {
    }

    public SamsungCareTnC(Long id) {
        this.id = id;
    }

    /**
     * Sets every field at once, and any argument may be null, including both flags.
     */
    public SamsungCareTnC(Long id, Long samsungCareAddOnId, String tncId, String content, Boolean isActive, Boolean isRequired) {
        this.id = id;
        this.samsungCareAddOnId = samsungCareAddOnId;
        this.tncId = tncId;
        this.content = content;
        this.isActive = isActive;
        this.isRequired = isRequired;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSamsungCareAddOnId() {
        return samsungCareAddOnId;
    }

    public void setSamsungCareAddOnId(Long samsungCareAddOnId) {
        this.samsungCareAddOnId = samsungCareAddOnId;
    }

    public String getTncId() {
        return tncId;
    }

    public void setTncId(String tncId) {
        this.tncId = tncId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public Boolean getIsRequired() {
        return isRequired;
    }

    public void setIsRequired(Boolean isRequired) {
        this.isRequired = isRequired;
    }

}
