/*
 * Plain Gson model for one product video. Fields without @SerializedName take their JSON key from
 * the Java field name, and toString prints every field in quotes for logging.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.SerializedName;

public class KryptonProductVideo {
    public String name;
    public String type;

    /**
     * The JSON key is all lowercase, unlike the camel-case field name.
     */
    @SerializedName("previewimage")
    public String previewImage;

    public String url;

    public String desc;
    public String duration;

    @Override
    public String toString() {
        return "KryptonProductVideo{" +
                "name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", previewImage='" + previewImage + '\'' +
                ", url='" + url + '\'' +
                ", desc='" + desc + '\'' +
                ", duration='" + duration + '\'' +
                '}';
    }
}
