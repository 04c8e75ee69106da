package io.flutter.plugin.common;

import android.content.Intent;

/** Stand-in for the Flutter engine's PluginRegistry (not served): its activity-result listener. */
public interface PluginRegistry {
    interface ActivityResultListener {
        /** True when the listener handled the result. */
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
