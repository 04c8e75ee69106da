/*
 * Request body for a feed call, written to JSON by Gson under the keys named in each
 * @SerializedName. The constructor fixes the app id and current device. Models, uuid and status
 * are filled in later through setters or the public fields. Every field except targetingInfo
 * carries @Expose, so a Gson built to require @Expose writes only those fields.
 */
package com.samsung.ecomm.api.krypton.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.ecomm.api.krypton.model.base.KryptonTargetingInfo;
import com.samsung.ecomm.api.krypton.targeting.TargetingInfo;
import com.samsung.ecomm.api.krypton.targeting.TargetingInfoAttributes;

import java.util.List;

public class FeedInput implements TargetingInfoAttributes {
    /**
     * Final and set only in the constructor, with no setter, so changing it takes a new instance.
     */
    @Expose
    @SerializedName("x-ecom-app-id")
    private final String appId;

    @Expose
    @SerializedName("templates")
    public List<String> templates;

    @Expose
    @SerializedName("viewedModels")
    private List<KryptonFeedSkuObject> viewedModels;

    @Expose
    @SerializedName("likedModels")
    private List<KryptonFeedSkuObject> likedModels;

    @Expose
    @SerializedName("currentDevice")
    private final String currentDevice;

    @Expose
    @SerializedName("uuid")
    public  String uuid;

    @Expose
    @SerializedName("status")
    public  String status;

    @TargetingInfo
    private KryptonTargetingInfo targetingInfo;

    public FeedInput(String appId, String currentDevice) {
        this.appId = appId;
        this.currentDevice = currentDevice;
    }

    public String getAppId() {
        return appId;
    }

    public String getCurrentDevice() {
        return currentDevice;
    }

    public List<KryptonFeedSkuObject> getLikedModels() {
        return likedModels;
    }

    public String getStatus() {
        return status;
    }

    public String getUuid() {
        return uuid;
    }

    public List<KryptonFeedSkuObject> getViewedModels() {
        return viewedModels;
    }

    /**
     * Replaces both model lists in one call, so passing null for either one clears that list
     * instead of keeping the old one.
     */
    public void setModels(List<KryptonFeedSkuObject> viewedModels, List<KryptonFeedSkuObject> likedModels){
        this.viewedModels = viewedModels;
        this.likedModels = likedModels;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTargetingInfo(KryptonTargetingInfo targetingInfo) {
        this.targetingInfo = targetingInfo;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Prints six fields and leaves out templates and targetingInfo, with each list rendered by
        // its own toString.
        return "FeedInput{" +
                "appId=" + appId + "" +
                "viewedModels=" + viewedModels + "" +
                "likedModels=" + likedModels + "" +
                "currentDevice=" + currentDevice + "" +
                "uuid=" + uuid + "" +
                "status=" + status + "" +
                '}';
    }
}
