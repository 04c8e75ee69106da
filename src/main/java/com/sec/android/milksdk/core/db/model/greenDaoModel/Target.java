/*
 * Plain data holder for a target, with a nullable Long id plus display text, type and value
 * strings. It can be built empty, from an id alone, or from all four fields, and is changed only
 * through setters, with no checks or logic.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

public class Target extends DBEntity {

    /**
     * A Long rather than a long, so the id can be null, as it is after the no-argument
     * constructor.
     */
    private Long id;
    private String targetDisplayText;
    private String targetType;
    private String targetValue;

    public Target() {
    }

    public Long getId() {
        return id;
    }

    public String getTargetDisplayText() {
        return targetDisplayText;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTargetDisplayText(String targetDisplayText) {
        this.targetDisplayText = targetDisplayText;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
    }

    /**
     * Sets only the id; the three text fields stay null.
     */
    public Target(Long id) {
        this.id = id;
    }

    public Target(Long id, String targetDisplayText, String targetType, String targetValue) {
        this.id = id;
        this.targetDisplayText = targetDisplayText;
        this.targetType = targetType;
        this.targetValue = targetValue;
    }
}
