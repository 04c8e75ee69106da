/*
 * Holds one VALUE_ACTION_PAIR row, which has only its row id; ValueActionPairDao reads and writes
 * that id.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "VALUE_ACTION_PAIR".
 */
public class ValueActionPair extends DBEntity {

    private Long id;

    public ValueActionPair() {
    }

    public ValueActionPair(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
