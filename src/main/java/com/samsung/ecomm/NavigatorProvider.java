/*
 * Turns a link into a view intent aimed only at this app, so no other app's screen can answer it.
 */
package com.samsung.ecomm;

import android.content.Context;
import android.content.Intent;

import com.samsung.ecomm.navigation.Navigator;

/**
 * Hands out the app's navigator: a link is opened as a view intent for this app's own package, so
 * the launcher's deep-link filters take it to the screen it names.
 */
public class NavigatorProvider {

    public Navigator getNavigator() {
        return uri -> {
            // The application context is used, which is why the intent needs the new-task flag to
            // start an activity.
            Context context = ECommApp.getInstance();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri)
                    .setPackage(context.getPackageName())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // When no screen matches, the exception is caught and the link is silently
                // dropped.
                context.startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                // no screen of the app takes this link
            }
        };
    }
}
