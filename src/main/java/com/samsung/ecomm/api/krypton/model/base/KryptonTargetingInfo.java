/*
 * Holds the targeting details as plain public fields, filled in by the caller before the feed
 * request is sent. No field carries @SerializedName, so Gson writes each key exactly as the field
 * is spelt, mixing camelCase and snake_case.
 */
package com.samsung.ecomm.api.krypton.model.base;

import java.util.List;

/**
 * Device, app and user details sent with the personalized feed request.
 */
public class KryptonTargetingInfo {
    public String appName;
    public String appVersion;
    public String carrier;
    public String deviceCategory;
    public String deviceBrand;
    public String deviceModel;
    public String language;
    public String osVersion;
    public String email;
    public String siteId;
    public String user;
    public String invite_code;
    public String candidate_programId;
    public List<String> segments;
    public List<String> user_programs;
}
