/*
 * A Gson model of the "active" flag; it reads false when the key is absent.
 */
package com.samsung.ecomm.fragment.models;

import com.google.gson.annotations.SerializedName;

/** Whether the finance option of the exchange web flow is on. */
public class FinanceState {

    @SerializedName("active")
    private boolean active;

    public boolean isActive() {
        return active;
    }
}
