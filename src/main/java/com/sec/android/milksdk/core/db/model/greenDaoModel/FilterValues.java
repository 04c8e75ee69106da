/*
 * Holds one row of the filter values table: a nullable primary key, a nullable link to a filter id
 * and a text value, which FilterValuesDao copies to and from the table's columns in that order.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

/**
 * Entity mapped to table "FILTER_VALUES".
 */
public class FilterValues extends DBEntity {

    /**
     * Null until the row is inserted; FilterValuesDao then writes the SQLite row id back into this
     * field.
     */
    private Long id;
    private Long filterValuesFilterId;
    private String filterValuesValue;

    public FilterValues() {
    }

    public FilterValues(Long id) {
        this.id = id;
    }

    public FilterValues(Long id, Long filterValuesFilterId, String filterValuesValue) {
        this.id = id;
        this.filterValuesFilterId = filterValuesFilterId;
        this.filterValuesValue = filterValuesValue;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFilterValuesFilterId() {
        return filterValuesFilterId;
    }

    public void setFilterValuesFilterId(Long filterValuesFilterId) {
        this.filterValuesFilterId = filterValuesFilterId;
    }

    public String getFilterValuesValue() {
        return filterValuesValue;
    }

    public void setFilterValuesValue(String filterValuesValue) {
        this.filterValuesValue = filterValuesValue;
    }

}
