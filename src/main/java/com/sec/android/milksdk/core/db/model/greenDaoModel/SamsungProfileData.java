/*
 * Holds the single nullable id of a SAMSUNG_PROFILE_DATA row, which SamsungProfileDataDao reads
 * and writes as the _id primary key.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "SAMSUNG_PROFILE_DATA".
 */
public class SamsungProfileData extends DBEntity {

    private Long id;

    public SamsungProfileData() {
    }

    public SamsungProfileData(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
