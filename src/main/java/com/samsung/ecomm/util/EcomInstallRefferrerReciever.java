package com.samsung.ecomm.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adobe.mobile.Config;
import com.adobe.mobile.c;
import com.sec.android.milksdk.core.Mediators.ReferrerMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.platform.PlatformCore;

public class EcomInstallRefferrerReciever extends BroadcastReceiver {

    /**
     * Starts true, so it only becomes false if PlatformCore.getInstance() throws.
     */
    public static boolean configInitialized = true;
    private ReferrerMediator mediator = null;

    @Override
    public void onReceive(Context context, Intent intent) {

        // mediator is always null at this point, so no ReferrerMediator is ever created.
        if (mediator != null)
            mediator = new ReferrerMediator();
        try {
            PlatformCore.getInstance();
        } catch (Exception e) {
            configInitialized = false;
        }

        // Initialize the platform and the analytics config if they are not ready yet
        if (!configInitialized) {
            // With a null context the platform is skipped, but Config.d is still called and the
            // flag is still set.
            if (context != null)
                PlatformCore.initialize(context.getApplicationContext());
            Config.d(context);
            configInitialized = true;
        }
        // Passes the install referrer intent on to the analytics SDK, then logs it.
        c.a(context, intent);
        BaseAnalyticsHelper.getInstance().logIntent(intent);
    }

}
