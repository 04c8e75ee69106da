package com.samsung.ecomm.fragment;

import com.sec.android.milksdk.util.Prefs;

/**
 * App-wide state the old product page leaves for the next screens: that the catalogue data it
 * showed must be loaded again (a carrier option changed the product), and the coach marks
 * (one-time hints) asked for, by feature and page, kept in the app's preferences until shown.
 */
final class ProductPageState {

    private static final ProductPageState instance = new ProductPageState();
    private static final String COACH_MARK_PREFIX = "coach_mark_pending_";

    private volatile boolean refreshRequired;

    static ProductPageState getInstance() {
        return instance;
    }

    boolean isRefreshRequired() {
        return refreshRequired;
    }

    void setRefreshRequired(boolean required) {
        refreshRequired = required;
    }

    void showCoachMark(String feature, String page) {
        Prefs.putString(COACH_MARK_PREFIX + feature, page);
    }
}
