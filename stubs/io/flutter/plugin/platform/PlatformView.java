package io.flutter.plugin.platform;

import android.view.View;

/** Stand-in for Flutter's PlatformView (not served): an Android view that the engine embeds in the Dart UI. */
public interface PlatformView {
    View getView();

    void dispose();
}
