/*
 * Holds one ASSURED_BUY_BACK_TN_C row as plain nullable fields with getters and setters;
 * AssuredBuyBackTnCDao creates it from cursor rows and reads it when binding statements.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "ASSURED_BUY_BACK_TN_C".
 */
public class AssuredBuyBackTnC extends DBEntity {

    private Long id;
    /**
     * Key of the owning AssuredBuyBack row, matched by AssuredBuyBackTnCDao when it lists the
     * entries of one parent.
     */
    private Long assuredBuyBackId;
    private String tncId;
    private String content;
    /**
     * Boxed so that a NULL column stays null; the DAO stores true as 1 and false as 0.
     */
    private Boolean isActive;
    private Boolean isRequired;

    public AssuredBuyBackTnC() {
    }

    public AssuredBuyBackTnC(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the table's column order, which readEntity depends on when it passes
     * columns by position.
     */
    public AssuredBuyBackTnC(Long id, Long assuredBuyBackId, String tncId, String content, Boolean isActive, Boolean isRequired) {
        this.id = id;
        this.assuredBuyBackId = assuredBuyBackId;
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

    public Long getAssuredBuyBackId() {
        return assuredBuyBackId;
    }

    public void setAssuredBuyBackId(Long assuredBuyBackId) {
        this.assuredBuyBackId = assuredBuyBackId;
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
