/*
 * One user-data record, keyed by `dataid`, with an optional timestamp, string map, uuid and raw
 * data string. The constructor sets only the ID, timestamp and map, so `uuid` and `data` stay null
 * unless they are set directly or filled by Gson from a response.
 */
package com.samsung.ecom.net.userdata.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.util.retro.gson.Optional;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;

import java.util.Map;

public class UserDataContainer implements OptionalAttribute {
    @Expose
    @SerializedName("dataid")
    public String dataId;

    @Expose
    @SerializedName("timestamp")
    @Optional
    public Long timestamp;

    @Expose
    @SerializedName("map")
    @Optional
    public Map<String, String> map;

    @Expose
    @SerializedName("uuid")
    @Optional
    public String uuid;

    @Expose
    @SerializedName("data")
    @Optional
    public String data;

    /**
     * The raw `Map` parameter is assigned unchecked to Map<String, String>, so entries that are
     * not strings are not caught here.
     */
    public UserDataContainer(String dataId, Long timestamp, Map map) {
        this.dataId = dataId;
        this.timestamp = timestamp;
        this.map = map;
    }

    @Override
    public String toString() {
        return "UserDataContainer{" +
                "dataId='" + dataId + '\'' +
                ", timestamp=" + timestamp +
                ", map=" + map +
                ", uuid='" + uuid + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
