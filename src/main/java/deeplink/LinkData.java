/*
 * Holder that pairs the link uri an app was opened with and its intent extras. Both are set once
 * in the constructor and kept as given, null included.
 */
package deeplink;

import android.net.Uri;
import android.os.Bundle;

/**
 * What an app was opened with: the link uri and/or the intent extras (either may be null).
 */
public class LinkData {

    private final Uri uri;
    private final Bundle bundle;

    public LinkData(Uri uri, Bundle bundle) {
        this.uri = uri;
        this.bundle = bundle;
    }

    public Uri getUri() {
        return uri;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
