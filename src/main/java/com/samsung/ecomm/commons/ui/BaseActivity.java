/*
 * Registers a close-all receiver in onCreate and removes it in onDestroy, so each activity listens
 * only while it exists. The requested orientation is set in onCreate, before a subclass goes on to
 * build its views.
 */
package com.samsung.ecomm.commons.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sec.android.milksdk.core.Mediators.LocalizationMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;

/**
 * Base of the app's activities: holds what the component injects into every screen (through
 * BaseActivityInjector) and sets the orientation each screen asks for before its content is made.
 * A broadcast of {@link #CLOSE_ALL_ACTION} (sent within the app) closes every one of them.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Prefixing the class name makes the action unique to this app.
     */
    public static final String CLOSE_ALL_ACTION = BaseActivity.class.getName() + ".CLOSE_ALL";

    /**
     * Each activity gets its own receiver, which finishes only that activity.
     */
    private final BroadcastReceiver closeAllReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    protected BaseAnalyticsHelper mBaseAnalytics;
    protected LocalizationMediator mLocalization;

    /**
     * Called from onCreate, so it must not depend on views or state that the subclass sets up
     * later.
     */
    protected abstract int getOrientationForInit();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(getOrientationForInit());
        IntentFilter closeAll = new IntentFilter(CLOSE_ALL_ACTION);
        // The exported flag exists from API 33; marking the receiver not exported keeps other apps
        // from sending the action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(closeAllReceiver, closeAll, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(closeAllReceiver, closeAll);
        }
    }

    @Override
    protected void onDestroy() {
        // Balances the registration in onCreate; without it the receiver would outlive the
        // activity.
        unregisterReceiver(closeAllReceiver);
        super.onDestroy();
    }
}
