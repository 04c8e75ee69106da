/*
 * Delivery date range held as two raw strings, with helpers that decide whether it names no date,
 * one date or a span. Blankness is judged by EcomFlowGate.isBlank.
 */
package com.samsung.ecom.net.radon.api.model;

import com.google.gson.annotations.SerializedName;

import com.samsung.ecom.net.util.EcomFlowGate;

public class RadonDateRange {
    @SerializedName("start_date")
    public String startDate;
    @SerializedName("end_date")
    public String endDate;

    public RadonDateRange(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * Picks startDate unless it is blank, and otherwise endDate. When both are blank, endDate is
     * returned as it is.
     */
    public String getSingleDate() {
        return EcomFlowGate.isBlank(this.startDate) ? this.endDate : this.startDate;
    }

    public boolean isEmpty() {
        return EcomFlowGate.isBlank(this.startDate) && EcomFlowGate.isBlank(this.endDate);
    }

    /**
     * When both dates are blank the result is false. When exactly one is blank it is true.
     * Otherwise it compares the strings exactly, so "2" and "2" give true, but equal dates written
     * in different formats give false.
     */
    public boolean isSingleDate() {
        if (isEmpty()) {
            return false;
        }
        if (EcomFlowGate.isBlank(this.startDate) || EcomFlowGate.isBlank(this.endDate)) {
            return true;
        }
        return this.startDate.equals(this.endDate);
    }
}
