/*
 * Wraps a base Context as a process-wide singleton that supplies the SDK's storage paths and
 * registers itself with AppContext. init() must run before getInstance or the path helpers are
 * used, since sInstance stays null until then. A nested holder class runs a one-time platform
 * workaround when it is first loaded, which initGlobals triggers, and times that work with nested
 * trace spans.
 */
package app.sdkconfig;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import app.prefs.Logger2;
import app.common.AppContext;
import app.trace.Tracing;
import platform.Workarounds;

import com.renvivel.thirdparty.com.google.common.collect.Lists;

import java.io.File;
import java.util.List;

public final class SdkApplication extends ContextWrapper {
    private static final String TAG = "PerfectSdkGlobals";

    public static SdkApplication sInstance;
    /**
     * Handed to AppContext.init on every init() call; it starts empty.
     */
    public static final List<String> sSdkStrings = Lists.newArrayList();

    public SdkApplication(Context context) {
        super(context);
    }

    /**
     * Prefers the app-specific external files directory; getExternalFilesDir returns null when
     * external storage is unavailable, and then the internal files path is returned instead.
     */
    public static String getStoragePath() {
        File f = getInstance().getExternalFilesDir(null);
        if (f == null) {
            return getInternalFilesPath();
        } else {
            return f.getAbsolutePath();
        }
    }

    public static String getInternalFilesPath() {
        return getInstance().getFilesDir().getAbsolutePath();
    }

    public static SdkApplication getInstance() {
        return sInstance;
    }

    /**
     * Ensure PerfectSdkGlobals is initialized.
     */
    public static void initGlobals() {
        // Trigger the one-time initialization block.
        LazyInit.getInstance();
    }

    /**
     * On-demand initialization idiom.
     */
    public static final class LazyInit {
        /**
         * Set during class initialization, which the JVM runs once and thread-safely, so the
         * workaround in the constructor runs at most once per class loader.
         */
        public static LazyInit sInstance = new LazyInit();

        public LazyInit() {
            Tracing.TraceSpan span = Tracing.begin("PerfectSdkGlobals", " - construct LazyInitOnce");
            Tracing.TraceSpan t1 = Tracing.begin("PerfectSdkGlobals", " - Workarounds.ofSamsungS3miniBug");
            Workarounds.apply();
            // The inner span closes before the outer one so that the two traces nest.
            t1.close();
            span.close();
        }

        public static LazyInit getInstance() {
            return sInstance;
        }
    }//End LazyInit

    /**
     * Registers this instance as the global context and logs memory and device info.
     */
    public final void init() {
        AppContext.init(this, sSdkStrings);
        // Assigned only after AppContext.init returns, so getInstance stays null until
        // registration has finished.
        sInstance = this;

        Logger2.info(TAG, "Application onCreate");
        final ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        final long maxMemory = Runtime.getRuntime().maxMemory();
        final int memoryClass = activityManager.getMemoryClass();
        final int largeMemoryClass = activityManager.getLargeMemoryClass();
        Logger2.info(TAG, "maxMemory=" + maxMemory + ", " + "MemoryClass=" + memoryClass + ", " +
                "LargeMemoryClass=" + largeMemoryClass);
        Logger2.info(TAG, "MANUFACTURER=" + Build.MANUFACTURER + ", " + "MODEL=" + Build.MODEL);
    }

}
