/*
 * A provider that returns whatever BaseAnalyticsHelper.getInstance gives; it adds no state of its
 * own.
 */
package com.sec.android.milksdk.core.platform;

import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;

/** Provides the app's analytics helper to the chat's component. */
public class BaseAnalyticsHelperModule {

    public BaseAnalyticsHelper provideHelper() {
        return BaseAnalyticsHelper.getInstance();
    }
}
