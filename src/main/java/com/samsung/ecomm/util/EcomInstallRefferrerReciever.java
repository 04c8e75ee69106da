package com.samsung.ecomm.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.sec.android.milksdk.core.Mediators.ReferrerMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.platform.ApplicationHolder;

public class EcomInstallRefferrerReciever extends BroadcastReceiver {

    /**
     * Starts true, so it only becomes false if ApplicationHolder.getInstance() throws.
     */
    public static boolean configInitialized = true;
    private ReferrerMediator mediator = null;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Create the ReferrerMediator if it has not been created yet.
        if (mediator == null)
            mediator = new ReferrerMediator();
        try {
            ApplicationHolder.getInstance();
        } catch (Exception e) {
            configInitialized = false;
        }

        // Initialize the platform and the analytics config if they are not ready yet
        if (!configInitialized) {
            // With a null context the platform is skipped, but Config.setContext is still called and the
            // flag is still set.
            if (context != null)
                ApplicationHolder.initialize(context.getApplicationContext());
            Config.setContext(context);
            configInitialized = true;
        }
        // Passes the install referrer intent on to the analytics SDK, then logs it.
        Analytics.processReferrer(context, intent);
        BaseAnalyticsHelper.getInstance().logIntent(intent);
    }

}
