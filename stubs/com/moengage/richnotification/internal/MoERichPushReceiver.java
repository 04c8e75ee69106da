// Stand-in for the rich-notification SDK's MoERichPushReceiver (com.moengage richnotification, not
// served by the registry): the receiver of the timer-expiry and progress-update alarms. It hands
// each broadcast to the rich-push IntentActionHandler of this tree, as the SDK's receiver does.
package com.moengage.richnotification.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.richpush.IntentActionHandler;

public class MoERichPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (intent.getAction() == null || extras == null) return;
        new IntentActionHandler(context.getApplicationContext(), intent.getAction(), extras).handleAction();
    }
}
