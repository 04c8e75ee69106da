/*
 * Checks at runtime whether the Glide class can be loaded by name, and whether the current
 * configuration is landscape.
 */
package utils

import android.content.Context
import android.content.res.Configuration

/** What the device and the app's class path offer the in-app views. */
object DeviceUtils {

    /** Images and gifs are drawn with Glide, which the app may leave out. */
    @JvmStatic
    fun isGlideAvailable(): Boolean = try {
        Class.forName("com.bumptech.glide.Glide")
        true
    } catch (t: Throwable) {
        // Any Throwable, not only a missing class, counts as unavailable.
        false
    }
}

/**
 * Square or undefined orientation counts as not landscape.
 */
fun isLandscape(context: Context): Boolean =
    context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
