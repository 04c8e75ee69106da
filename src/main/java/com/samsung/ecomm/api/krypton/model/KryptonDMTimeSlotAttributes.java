/*
 * A delivery time slot's code and cut-off time, read from snake_case JSON keys marked @Expose.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KryptonDMTimeSlotAttributes {


    /**
     * Hour and minutes are kept as separate strings, so comparing them with the clock needs
     * Integer.parseInt on each first, and that throws NumberFormatException on a blank or null
     * value.
     */
    @Expose
    @SerializedName("cut_off_hour")
    private String cutOffHour;
    @Expose
    @SerializedName("cut_off_minutes")
    private String cutOffMinutes;
    @Expose
    @SerializedName("slot_code")
    private String slotCode;

    public String getCutOffHour() {
        return cutOffHour;
    }

    public String getCutOffMinutes() {
        return cutOffMinutes;
    }

    public String getSlotCode() {
        return slotCode;
    }

    /**
     * Setters store values as given, with no checks.
     */
    public void setCutOffHour(String cutOffHour) {
        this.cutOffHour = cutOffHour;
    }

    public void setCutOffMinutes(String cutOffMinutes) {
        this.cutOffMinutes = cutOffMinutes;
    }

    public void setSlotCode(String slotCode) {
        this.slotCode = slotCode;
    }

}
