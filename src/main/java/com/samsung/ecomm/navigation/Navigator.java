package com.samsung.ecomm.navigation;

import android.net.Uri;

/** Opens the app's own links (samsungestore://...) at the screen they name. */
public interface Navigator {
    void handleDeepLink(Uri uri);
}
