/*
 * Mutable holder of resource ids the app fills; unset fields stay zero, and this class does no
 * checking of them.
 */
package com.sec.android.milksdk.auth;

/**
 * The layout NonSamsungWebviewFragment inflates and the ids of its views, given by the app (the SDK
 * has no layout of its own). A view id the layout lacks leaves that view out.
 */
public class WebviewLayoutIds {
    public int layoutId;
    public int webViewId;
    public int loadingViewId;
    public int errorViewId;
    public int errorTextId;
    public int closeButtonId;
}
