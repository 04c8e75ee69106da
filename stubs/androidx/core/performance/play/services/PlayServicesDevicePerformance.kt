// Stand-in for androidx.core:core-performance-play-services (not served): Play services' estimate
// of the media performance class is not available here, so it answers what the device declares.
package androidx.core.performance.play.services

import android.content.Context
import androidx.core.performance.DefaultDevicePerformance
import androidx.core.performance.DevicePerformance

class PlayServicesDevicePerformance(context: Context) : DevicePerformance {
    /**
     * The context is ignored here, while the library uses it to ask Play services for its
     * estimate.
     */
    override val mediaPerformanceClass: Int = DefaultDevicePerformance().mediaPerformanceClass
}
