/*
 * A read-only view over the JSON of the init answer. Every getter reads from the wrapped object
 * when it is called. Strings come through optString, which gives an empty string when the key is
 * missing; nested objects are parsed into Gson models; arrays are returned as they are. Nothing is
 * cached, so each getInfo or getMeta call parses the JSON again.
 */
package sdk.model;

import androidx.annotation.Nullable;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.thirdparty.com.google.common.base.MoreObjects;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import app.network.NetworkManager;
import json.GsonHolder;

/**
 * The answer of the SDK init request: status, the server domains, the analytics settings ("info"),
 * the feature licenses ("meta"), the feature list and the raw JSON (SdkPreferences reads
 * "expiredDate" and "sdkSetting" from it).
 */
public final class InitResponse {

    private final JSONObject json;

    public InitResponse(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }

    /**
     * A missing or unknown status counts as ERROR.
     */
    public NetworkManager.ResponseStatus getStatus() {
        // Compares the raw status string with each constant's name, exactly and case-sensitively,
        // so a lower-case status matches no upper-case constant name.
        for (NetworkManager.ResponseStatus status : NetworkManager.ResponseStatus.values()) {
            if (status.name().equals(json.optString("status"))) {
                return status;
            }
        }
        return NetworkManager.ResponseStatus.ERROR;
    }

    public String getProductionDomain() {
        return json.optString("productionDomain");
    }

    public String getTestbedDomain() {
        return json.optString("testbedDomain");
    }

    public String getHeServerDomain() {
        return json.optString("heServerDomain");
    }

    public String getAiProductionDomain() {
        return json.optString("aiProductionDomain");
    }

    public String getAiTestbedDomain() {
        return json.optString("aiTestbedDomain");
    }

    @Nullable
    public CountlyConfig getInfo() {
        JSONObject info = json.optJSONObject("info");
        // An absent "info" value, or one that is not an object, gives null. Otherwise the object
        // is turned back into a string and bound to CountlyConfig by the shared Gson.
        return info == null ? null : GsonHolder.gson.fromJson(info.toString(), CountlyConfig.class);
    }

    @Nullable
    public FeatureLicenses getMeta() {
        JSONObject meta = json.optJSONObject("meta");
        // Uses the same null-or-parse pattern as getInfo; a license key that is absent from "meta"
        // leaves its field null.
        return meta == null ? null : GsonHolder.gson.fromJson(meta.toString(), FeatureLicenses.class);
    }

    @Nullable
    public JSONArray getFeatures() {
        // Null when "featureList" is missing or is not an array.
        return json.optJSONArray("featureList");
    }

    public String describe() {
        // Only the status and the two main domains go into the summary.
        return MoreObjects.toStringHelper(this)
                .add("status", json.optString("status"))
                .add("productionDomain", getProductionDomain())
                .add("testbedDomain", getTestbedDomain())
                .toString();
    }

    /**
     * Analytics settings: which data to collect and the event queue size.
     */
    @Gsonlizable
    public static final class CountlyConfig {
        /**
         * Gson leaves this null when the key is absent.
         */
        public List<String> collectData;
        /**
         * 0 when the key is absent.
         */
        public int countlyEventQueueSize;
    }

    /**
     * One license per functionality; a missing one is null.
     */
    @Gsonlizable
    public static final class FeatureLicenses {
        public License shadeFinder;
        public License skincare;
        public License skincareHD;
        public License makeup;
        public License hairColor;
        public License funSticker;
        public License reshape;
        public License eyewear;
        public License eyewear3D;
        public License earring;
        public License background;
        public License necklace;
        public License aiFaceAnalyzer;
        public License nail;
        public License ring;
        public License watch;
        public License bracelet;
        public License stacking;
        public License hairStyle;
        public License tutorial;

        /**
         * Start and end of the license in epoch milliseconds.
         */
        @Gsonlizable
        public static final class License {
            /**
             * Both values stay 0 when they are absent from the JSON.
             */
            public long startDate;
            public long endDate;
        }
    }
}
