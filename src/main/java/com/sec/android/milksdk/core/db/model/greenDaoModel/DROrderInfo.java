/*
 * Holds a single nullable Long id and nothing else, so a row of its table carries only its key.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "DRORDER_INFO".
 */
public class DROrderInfo extends DBEntity {

    private Long id;

    public DROrderInfo() {
    }

    public DROrderInfo(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
