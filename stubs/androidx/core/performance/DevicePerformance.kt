// Stand-in for androidx.core:core-performance (not served): the device's media performance class.
package androidx.core.performance

import android.os.Build

interface DevicePerformance {
    /** The media performance class (for example 31 or 33), or 0 when the device declares none. */
    val mediaPerformanceClass: Int
}

/** Reads the class the device declares in its build (API 31+), else 0. */
class DefaultDevicePerformance : DevicePerformance {
    override val mediaPerformanceClass: Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) Build.VERSION.MEDIA_PERFORMANCE_CLASS else 0
}
