// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links), a web service of
// the Firebase project the app is not set up with (no project configuration in the tree): no
// intent carries a dynamic link, so the answer is always "none" (a null result) and the app reads
// the intent's own link.
package com.google.firebase.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        return Tasks.forResult(null);
    }
}
