/*
 * Switches an activity's window into and out of sticky immersive full-screen by changing the decor
 * view's system UI visibility bit flags. Start ORs six flags in, stop clears the same six, and the
 * query checks only the sticky flag.
 */
package com.samsung.ar.arStub;

import android.app.Activity;
import android.view.View;

public class ImmersiveModeUtil {
    public static void startImmersiveMode(Activity activity) {
        // The current value is read first and ORed, so flags set elsewhere survive.
        int systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        activity.getWindow().getDecorView()
                .setSystemUiVisibility(systemUiVisibility);
    }

    public static void stopImmersiveMode(Activity activity) {
        int systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        // The flags cleared here must match the six set in startImmersiveMode, or a leftover flag
        // keeps bars hidden after stopping.
        systemUiVisibility &= ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        systemUiVisibility &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
        systemUiVisibility &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        activity.getWindow().getDecorView()
                .setSystemUiVisibility(systemUiVisibility);
    }

    public static boolean inImmersiveMode(Activity activity) {
        int systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        // Only the sticky flag is tested, so a window with the other hiding flags but no sticky
        // flag reports false.
        return (systemUiVisibility & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    }

}
