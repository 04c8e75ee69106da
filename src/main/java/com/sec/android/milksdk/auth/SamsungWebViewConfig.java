/*
 * Plain holder of resource ids, all zero until the app sets them; SamsungWebViewManager keeps the
 * instance.
 */
package com.sec.android.milksdk.auth;

/** The layout the Samsung-account web view inflates and the ids of its views, given by the app. */
public class SamsungWebViewConfig {
    public int layoutId;
    public int webViewId;
    public int progressViewId;
    public int errorButtonId;
    public int errorContainerId;
    public int errorTextId;
}
