/*
 * Entity that carries only a nullable Long row id, read and written by RelatedFamiliesDao.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "RELATED_FAMILIES".
 */
public class RelatedFamilies extends DBEntity {

    private Long id;

    public RelatedFamilies() {
    }

    public RelatedFamilies(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
