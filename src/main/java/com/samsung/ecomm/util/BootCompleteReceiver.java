package com.samsung.ecomm.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.ecomm.MainActivity;
import com.sec.android.milksdk.util.Prefs;

public class BootCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // When a Galaxy Studio device is rebooted and the Galaxy Studio flag is set,
        // start the main activity.

        if (Prefs.getBoolean("com.samsung.ecomm.content.Pref.KEY_ISGALAXYSTUDIO", false)) {
            Intent myIntent = new Intent(context, MainActivity.class);
            // NEW_TASK is needed because the context here is a receiver, not an Activity.
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(myIntent);
        }
    }
}
