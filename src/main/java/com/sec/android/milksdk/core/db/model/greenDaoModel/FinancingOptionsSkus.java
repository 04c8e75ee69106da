/*
 * Plain row object for FINANCING_OPTIONS_SKUS that holds its own id and financingOptionsId, the id
 * of its parent FinancingOptions row; FinancingOptions.getFinancingEligibleSkus selects children
 * by that value. It keeps no DaoSession, so all persistence goes through its DAO.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "FINANCING_OPTIONS_SKUS".
 */
public class FinancingOptionsSkus extends DBEntity {

    private Long id;
    private Long financingOptionsId;

    public FinancingOptionsSkus() {
    }

    public FinancingOptionsSkus(Long id) {
        this.id = id;
    }

    public FinancingOptionsSkus(Long id, Long financingOptionsId) {
        this.id = id;
        this.financingOptionsId = financingOptionsId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFinancingOptionsId() {
        return financingOptionsId;
    }

    public void setFinancingOptionsId(Long financingOptionsId) {
        this.financingOptionsId = financingOptionsId;
    }

}
