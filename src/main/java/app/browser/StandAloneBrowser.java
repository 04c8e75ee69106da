/*
 * Opens a URL with a plain ACTION_VIEW intent. At construction the target package is the first
 * entry of BrowserUtil's full browser list that is installed, enabled and in its usable list.
 * Failing that, it is the device's default web handler. open() then starts the intent, pinned to
 * that package only when it is still installed and enabled.
 */
package app.browser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.text.TextUtils;

import account.sdk.SdkLog;

import androidx.annotation.NonNull;

import java.util.List;

public class StandAloneBrowser extends BaseBrowser {

    public StandAloneBrowser(@NonNull Context context, @NonNull Activity activity, Bundle extras) {
        super(context, activity, extras);
    }

    /**
     * Determines which of the browsers already supported will be launched first when the Intent is issued.<br/>
     */
    @Override
    public String resolveTargetPackage() {
        String targetPackageName = null;
        Context context = contextRef.get();
        // Returns empty when refreshUsableBrowsers has never run, because isUsableBrowser then
        // rejects every package.
        targetPackageName = BrowserUtil.findFirstBrowserPackage(context);
        if (TextUtils.isEmpty(targetPackageName)) {
            targetPackageName = findBrowserPackageByIntent(context);
        }
        SdkLog.logInfo("StandAloneBrowser", "targetPackageName : " + targetPackageName);
        return targetPackageName;
    }

    @Override
    public void open() {
        startStandaloneBrowser();
    }

    public final String findBrowserPackageByIntent(Context context) {
        String packageName = null;

        try {
            final Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
            // resolveActivity yields the single best handler for a bare http link.
            final ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(webIntent, PackageManager.MATCH_DEFAULT_ONLY);

            SdkLog.logInfo("StandAloneBrowser", "resolve packageName : " + resolveInfo.activityInfo.packageName);

            final List<ResolveInfo> resolveInfoList =
                    context.getPackageManager().queryIntentActivities(webIntent, PackageManager.MATCH_DEFAULT_ONLY);
            // The resolved package is kept only if it also appears among the default-capable
            // handlers; otherwise the result stays null.
            for (ResolveInfo info : resolveInfoList) {
                if (info.activityInfo.packageName.equalsIgnoreCase(resolveInfo.activityInfo.packageName)) {
                    packageName = resolveInfo.activityInfo.packageName;
                    break;
                }
            }

            SdkLog.logInfo("StandAloneBrowser", "findPackageNameToBindBrowser : " + packageName);
        } catch (Exception e) {
            SdkLog.logException("StandAloneBrowser", "Exception occurred during findPackageNameToBind", e);
        }
        return packageName;
    }

    public final void startStandaloneBrowser() {
        SdkLog.logInfo("StandAloneBrowser", "startStandaloneBrowser");
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // When the chosen package is gone or disabled, the intent stays implicit, so the
            // system picks a handler.
            if (BrowserUtil.isBrowserInstalledAndEnabled(contextRef.get(), packageName)) {
                intent.setPackage(packageName);
            }
            if (extras != null) {
                intent.putExtra(Browser.EXTRA_HEADERS, extras);
            }
            SdkLog.logInfo("StandAloneBrowser", "startActivity with ACTION_VIEW");

            // If no app can handle the URL, the resulting ActivityNotFoundException is only
            // logged.
            activityRef.get().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No browser packages to handle the url.
            SdkLog.logError("StandAloneBrowser", "No browser packages to handle the url !!!");
        }
    }

}
