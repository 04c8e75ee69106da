package com.samsung.ecomm.commons.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sec.android.milksdk.core.Mediators.LocalizationMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;

/**
 * Base of the app's activities: holds what the component injects into every screen (through
 * BaseActivityInjector) and sets the orientation each screen asks for before its content is made.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected BaseAnalyticsHelper mBaseAnalytics;
    protected LocalizationMediator mLocalization;

    protected abstract int getOrientationForInit();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(getOrientationForInit());
    }
}
