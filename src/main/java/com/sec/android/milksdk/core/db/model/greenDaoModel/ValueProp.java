/*
 * Plain row object for the VALUE_PROP table, holding a nullable row id, the id of the product it
 * belongs to and a title. ValuePropDao builds it from cursor rows and reads it through the getters
 * when binding insert and update statements.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "VALUE_PROP".
 */
public class ValueProp extends DBEntity {

    /**
     * Stays null until ValuePropDao copies in the row id SQLite assigns on insert.
     */
    private Long id;
    private Long valuePropProductId;
    private String valuePropTitle;

    public ValueProp() {
    }

    public ValueProp(Long id) {
        this.id = id;
    }

    public ValueProp(Long id, Long valuePropProductId, String valuePropTitle) {
        this.id = id;
        this.valuePropProductId = valuePropProductId;
        this.valuePropTitle = valuePropTitle;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getValuePropProductId() {
        return valuePropProductId;
    }

    public void setValuePropProductId(Long valuePropProductId) {
        this.valuePropProductId = valuePropProductId;
    }

    public String getValuePropTitle() {
        return valuePropTitle;
    }

    public void setValuePropTitle(String valuePropTitle) {
        this.valuePropTitle = valuePropTitle;
    }

}
