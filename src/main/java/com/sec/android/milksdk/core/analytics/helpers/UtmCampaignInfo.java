/*
 * A plain holder of public string fields with no behaviour. Every field stays null until a caller
 * sets it, so readers must expect null for any parameter that was absent.
 */
package com.sec.android.milksdk.core.analytics.helpers;

/**
 * The campaign (UTM) parameters an install or a deep link came with.
 */
public class UtmCampaignInfo {
    public String origin;
    public String adGroup;
    public String deepLink;
    public String adId;
    public String creative;
    public String referrer;
    public String placement;
    public String campaign;
    public String medium;
    public String term;
    public String content;
    public String source;
    public String campaignId;
    public String network;
    public String installReferrer;
    public String extras;
}
