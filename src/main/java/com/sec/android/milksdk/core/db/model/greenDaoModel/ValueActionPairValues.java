/*
 * Holds one VALUE_ACTION_PAIR_VALUES row, which consists of its row id alone;
 * ValueActionPairValuesDao reads and writes it.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "VALUE_ACTION_PAIR_VALUES".
 */
public class ValueActionPairValues extends DBEntity {

    private Long id;

    public ValueActionPairValues() {
    }

    public ValueActionPairValues(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
