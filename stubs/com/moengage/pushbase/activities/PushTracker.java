// Stand-in for the push SDK's PushTracker activity (com.moengage pushbase, not served by the
// registry): the activity a notification's action buttons start. It closes at once; the SDK's
// click handling is not in the tree.
package com.moengage.pushbase.activities;

import android.app.Activity;
import android.os.Bundle;

public class PushTracker extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
