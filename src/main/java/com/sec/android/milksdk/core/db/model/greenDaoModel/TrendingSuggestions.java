package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "TRENDING_SUGGESTIONS".
 */
public class TrendingSuggestions extends DBEntity {

    private Long id;

    public TrendingSuggestions() {
    }

    public TrendingSuggestions(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
