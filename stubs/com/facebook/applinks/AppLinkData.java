// Stand-in for the social SDK's AppLinkData (com.facebook.android:facebook-applinks). The deferred
// app link is fetched from the social network's servers for the app id the SDK was initialized
// with, a placeholder key this tree does not fill (see AppEventsLogger); so there is never a
// deferred link: the handler hears null.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

public class AppLinkData {

    private final Uri targetUri;

    private AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        // Called at once on this thread; the SDK answers later on a worker thread.
        completionHandler.onDeferredAppLinkDataFetched(null);
    }

    public Uri getTargetUri() {
        return targetUri;
    }
}
