/*
 * Sets BaseActivity's injected fields from outside the class, one static method per field, writing
 * each field directly so the fields need no setters.
 */
package com.samsung.ecomm.commons.ui;

import com.sec.android.milksdk.core.Mediators.LocalizationMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;

/**
 * Dagger members injector of BaseActivity's fields, in the form the generated injectors of its
 * subclasses call.
 */
public final class BaseActivityInjector {

    private BaseActivityInjector() {
    }

    public static void injectAnalytics(BaseActivity activity, BaseAnalyticsHelper analytics) {
        // No null check: a null helper is stored as given.
        activity.mBaseAnalytics = analytics;
    }

    public static void injectLocalization(BaseActivity activity, LocalizationMediator localization) {
        activity.mLocalization = localization;
    }
}
