/*
 * Carries one report entry: an app id, a type, an event name and a String-to-String data map,
 * which Gson maps to the keys appid, type, event and data.
 */
package com.samsung.ecom.net.userprofile.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class UserProfileReport {

    @SerializedName("appid")
    @Expose
    public String appId;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("event")
    @Expose
    public String event;
    @SerializedName("data")
    @Expose
    public Map<String,String> data;


    @Override
    public String toString() {
        // Concatenates the four fields, then appends Object.toString from the implicit superclass,
        // which gives the class name and identity hash code.
        return "UserProfileReports{" +
                "appId='" + appId + '\'' +
                "type='" + type + '\'' +
                "event='" + event + '\'' +
                ", data=" + data +
                "} " + super.toString();
    }
}
