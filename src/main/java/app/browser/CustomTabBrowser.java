/*
 * Opens a URL in a Custom Tab from one of BrowserUtil's custom tab packages. At construction it
 * picks the first resolved web handler that is in that list. open() then binds to that package's
 * Custom Tabs service, and the connection callback warms the client, creates or reuses a session
 * and launches the tab. The client and session fields are filled by the callback and cleared on
 * disconnect, so setUrl must be called before open.
 */
package app.browser;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;

import account.sdk.SdkLog;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import java.util.Iterator;

public class CustomTabBrowser extends BaseBrowser {

    public CustomTabsServiceConnection connection;
    public CustomTabsClient client;
    public CustomTabsSession session;

    public CustomTabBrowser(@NonNull Context context, @NonNull Activity activity, Bundle extras) {
        super(context, activity, extras);
    }

    /**
     * Only logs each navigation event code reported for the session.
     */
    public static class NavigationCallback extends CustomTabsCallback {

        @Override
        public void onNavigationEvent(int navigationEvent, Bundle extras) {
            SdkLog.logInfo("CustomTabBrowser", "onNavigationEvent: Code = " + navigationEvent);
        }

    }

    @Override
    public String resolveTargetPackage() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com"));
        PackageManager packageManager = contextRef.get().getPackageManager();
        // MATCH_ALL lists every handler, not just defaults; the winner is the first in the package
        // manager's order whose package is in customTabPackages, not the first in that list's
        // order.
        String targetPackageName = findPriorityPackage(packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL).iterator());
        SdkLog.logInfo("CustomTabBrowser", "targetPackageName : " + targetPackageName);
        return targetPackageName;
    }

    @Override
    public void open() {
        bindCustomTabService();
    }

    public final void bindCustomTabService() {
        connection = new CustomTabsServiceConnection() {

            @Override
            public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
                // If the activity has been released, the client is not kept and no tab opens.
                if (activityRef.get() == null) {
                    return;
                }
                client = customTabsClient;
                client.warmup(0L);        // Warming-up

                launchCustomTab(activityRef.get());
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                SdkLog.logInfo("CustomTabBrowser", "onServiceDisconnected");
                // Clearing both means the next connection builds a fresh session through
                // getOrCreateSession.
                client = null;
                session = null;
            }

        };
        CustomTabsClient.bindCustomTabsService(contextRef.get(), packageName, connection);
    }


    public final String findPriorityPackage(Iterator<ResolveInfo> it) {
        String packageName = null;
        while (it.hasNext()) {
            ResolveInfo resolveInfo = it.next();
            if (BrowserUtil.customTabPackages.contains(resolveInfo.activityInfo.packageName)) {
                SdkLog.logInfo("CustomTabBrowser", "findPriorityCustomTabBrowser resolveInfo : " + resolveInfo.activityInfo.packageName);
                packageName = resolveInfo.activityInfo.packageName;
                break;
            }
        }
        // Null when no resolved handler belongs to customTabPackages.
        return packageName;
    }

    public final CustomTabsSession getOrCreateSession() {
        // Without a client the session is dropped and null is returned; otherwise one session is
        // created once and then reused.
        if (client == null) {
            session = null;
        } else if (session == null) {
            session = client.newSession(new NavigationCallback());
        }
        return session;
    }

    public final void launchCustomTab(Activity activity) {

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(getOrCreateSession());
        CustomTabsIntent customTabsIntent = builder.build();
        if (extras != null) {
            // The extras bundle is sent as the page's request headers.
            customTabsIntent.intent.putExtra(Browser.EXTRA_HEADERS, extras);
        }
        customTabsIntent.launchUrl(activity, Uri.parse(url));
    }

}
