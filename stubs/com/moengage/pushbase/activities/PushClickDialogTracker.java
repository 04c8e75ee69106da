// Stand-in for the push SDK's PushClickDialogTracker activity (com.moengage pushbase, not served by
// the registry): the "remind later" dialog a notification button starts. It closes at once; the
// SDK's dialog is not in the tree.
package com.moengage.pushbase.activities;

import android.app.Activity;
import android.os.Bundle;

public class PushClickDialogTracker extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
