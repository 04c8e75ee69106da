/*
 * Shared state for opening a URL: weak references to the context and activity, optional header
 * extras, the URL, and the target package that each subclass picks.
 */
package app.browser;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * Base behaviour shared by every browser implementation that opens a URL.
 */
public abstract class BaseBrowser {

    public WeakReference<Context> contextRef;
    public WeakReference<Activity> activityRef;

    public String packageName = "";
    public String url;

    public Bundle extras;

    public BaseBrowser(@NonNull Context context, @NonNull Activity activity, Bundle extras) {
        this.contextRef = new WeakReference<>(context);
        this.activityRef = new WeakReference<>(activity);
        this.extras = extras;
        // Runs the subclass override during construction, so it may use contextRef but not fields
        // the subclass itself initialises.
        this.packageName = resolveTargetPackage();
    }

    public abstract String resolveTargetPackage();

    public String getPackageName() {
        return packageName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public abstract void open();

}
