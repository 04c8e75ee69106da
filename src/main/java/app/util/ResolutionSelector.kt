/*
 * Chooses one size from a list of candidates by combining screen geometry with an estimate of
 * device capability. selectBestResolution drops sizes whose area exceeds the screen's and orders
 * the rest from largest to smallest. selectForQuality then splits them into chunks, one per
 * Quality level, and picks the chunk for the device tier; inside it, the size whose aspect ratio
 * is nearest the screen's wins. The device tier comes from SoC model hashes, per-core maximum CPU
 * frequencies read from sysfs, the app memory class and total RAM.
 */
package app.util

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.util.Size
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import androidx.core.performance.DefaultDevicePerformance
import androidx.core.performance.DevicePerformance
import androidx.core.performance.play.services.PlayServicesDevicePerformance
import java.io.RandomAccessFile
import java.util.Locale
import kotlin.math.abs
import kotlin.math.ceil

class ResolutionSelector private constructor(private val appContext: Context) {

    /**
     * Tier codes returned by getDeviceTier and mapped to Quality values in selectBestResolution.
     */
    private var lowTier = 0
    private val midTier = 1
    private val highTier = 2
    /**
     * Compared with the hash of the upper-cased Build.SOC_MODEL string; any match forces the low
     * tier.
     */
    private val socModelHashes = intArrayOf(
        -1775228513, 802464304, 802464333, 802464302, 2067362118, 2067362060, 2067362084,
        2067362241, 2067362117, 2067361998, -1853602818
    )

    /**
     * Resolved on first use only: Play services availability is checked once, and
     * DefaultDevicePerformance is used when the check does not return SUCCESS.
     */
    private val playServicesProvider: DevicePerformance by lazy {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(appContext) == ConnectionResult.SUCCESS) {
            PlayServicesDevicePerformance(appContext)
        } else {
            DefaultDevicePerformance()
        }
    }
    private val playServices: DevicePerformance
        get() = this.playServicesProvider

    companion object {
        @Volatile
        private var instance: ResolutionSelector? = null

        fun getInstance(applicationContext: Context): ResolutionSelector {
            // Double-checked locking: the volatile read skips the lock once an instance exists,
            // and the second null check inside the lock stops two threads from both constructing
            // one. Only the first applicationContext is kept; later arguments are ignored.
            return instance ?: synchronized(this) {
                instance ?: ResolutionSelector(applicationContext).also { instance = it }
            }
        }
    }

    private fun area(size: Size): Int {
        return size.width * size.height
    }

    private fun aspectRatio(size: Size): Float {
        return size.width.toFloat() / size.height
    }

    /**
     * Requires a non-empty array, since first() throws otherwise. Because the comparison is
     * strict, the earliest size wins a tie; in the descending list passed here, that is the larger
     * one. Example: on a 2400x1080 screen (ratio 2.22), 1920x1080 (1.78, diff 0.44) beats
     * 1440x1080 (1.33, diff 0.89).
     */
    private fun findClosestAspectSize(context: Context, resolutions: Array<Size>): Size {
        // Keeps track of all options:
        val debugLogger = ArrayList<Pair<Float, Size>>()

        val aspectRatio = getScreenAspectRatio(context)
        var chosen = resolutions.first()
        var chosenDiff = Float.POSITIVE_INFINITY
        for (res in resolutions) {
            val diff = abs((this.aspectRatio(res) - aspectRatio))
            debugLogger.add(Pair(diff, res))
            if (diff < chosenDiff) {
                chosenDiff = diff
                chosen = res
            }
        }
        return chosen
    }

    private fun selectForQuality(context: Context, quality: Quality, allResolutions: List<Size>): Size {
        // Partition into one chunk per quality level to choose from:
        if (allResolutions.isEmpty()) {
            return DefaultResolution.getDefaultSize()
        }
        // Chunk size is the list size divided by the number of Quality entries, with a minimum of
        // 1. Leftover sizes form an extra trailing chunk, and a short list gives one chunk per
        // size. Chunks keep the descending order, so chunk 0 holds the largest sizes.
        val partitions: List<List<Size>> = allResolutions.chunked(maxOf(1, allResolutions.size / Quality.entries.size))
        // Clamping to the last chunk keeps the lookup in range when there are fewer chunks than
        // quality.index needs. Every chunk is non-empty, which findClosestAspectSize requires.
        val selectedPartition = partitions[minOf(quality.index, partitions.size - 1)]
        return findClosestAspectSize(context, selectedPartition.toTypedArray())
    }

    fun selectBestResolution(context: Context, resolutions: Array<Size>?): Size {
        if (resolutions == null) {
            return DefaultResolution.getDefaultSize()
        }
        // Sorting by area, largest first, sets the order that the chunking in selectForQuality
        // relies on.
        val desc = resolutions.sortedByDescending { s -> area(s) }

        val filtered = mutableListOf<Size>()
        // Only area is limited, so a size wider than the screen still passes if its pixel count is
        // not larger. On 1080x2400 (2,592,000 px), 1920x1080 (2,073,600) passes and 3840x2160 does
        // not. If nothing passes, selectForQuality returns the default size.
        val maxArea = area(getScreenSize(context))
        for (size in desc) {
            if (area(size) <= maxArea) {
                filtered.add(size)
            }
        }
        val q: Quality = when (getPerformanceTier()) {
            UsageType.HIGH_END -> Quality.HIGH
            UsageType.MID_END -> Quality.HIGH
            UsageType.LOW_END -> Quality.HIGH
        }

        val android_oem_tier = getDeviceTier()
        // The device tier alone decides the quality passed on: high tier gives HIGH, mid tier
        // gives MEDIUM, and anything else gives LOW.
        val qualityIndex: Quality = when (android_oem_tier) {
            highTier -> Quality.HIGH
            midTier -> Quality.MEDIUM
            lowTier -> Quality.LOW
            else -> Quality.LOW
        }
        return selectForQuality(context, qualityIndex, filtered)
    }

    private fun getScreenAspectRatio(context: Context): Float {
        val displayMetrics = context.resources.displayMetrics
        // Uses the pixel dimensions of the current orientation, so the target ratio inverts when
        // the device rotates.
        return displayMetrics.widthPixels / displayMetrics.heightPixels.toFloat()
    }

    /**
     * Maps the media performance class: 33 or more is high end, exactly 31 is mid end, and every
     * other value, including 0, is low end.
     */
    private fun getPerformanceTier(): UsageType {
        return when {
            (this.playServices.mediaPerformanceClass >= 33) -> UsageType.HIGH_END
            (this.playServices.mediaPerformanceClass == 31) -> UsageType.MID_END
            else -> UsageType.LOW_END
        }
    }

    private fun getScreenSize(context: Context): Size {
        val displayMetrics = context.resources.displayMetrics
        return Size(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }

    private fun getDeviceTier(): Int {
        val hertzRuleOfThumb: Int = 1250
        val apiLevel = Build.VERSION.SDK_INT
        val cores = Runtime.getRuntime().availableProcessors()
        val activityManager = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryClass = activityManager.memoryClass
        // Listed SoC models are always treated as low tier:
        if (apiLevel >= 31) {
            val socModelHash = Build.SOC_MODEL
                .uppercase()
                .hashCode()
            for (hash in socModelHashes) {
                if (hash == socModelHash) {
                    return lowTier
                }
            }
        }
        // Average of the maximum core frequencies in MHz:
        var bestAcceptableCores: Int
        var totalFreq = 0
        var length = 0
        // Each core's cpuinfo_max_freq is read in kHz and divided by 1000 to get MHz. A core whose
        // read throws or returns no line is skipped and not counted in length.
        for (core in 0 until cores) {
            try {
                val reader = RandomAccessFile(
                    String.format(
                        Locale.ENGLISH,
                        "/sys/devices/system/cpu/cpu%d/cpufreq/cpuinfo_max_freq",
                        core
                    ), "r"
                )
                val line = reader.readLine()
                if (line != null) {
                    val freq = parseInteger(line) / 1000
                    totalFreq += freq
                    length++
                }
                reader.close()
            } catch (e: Throwable) {
            }
        }
        // Rounded-up average, or -1 when no core was read. Example: cores at 1800, 1800, 2400 and
        // 2400 MHz give 8400 / 4 = 2100.
        bestAcceptableCores = if (length == 0) -1 else ceil(totalFreq.toFloat() / length).toInt()

        // -1 marks unknown total memory, which disables the RAM condition below.
        var ram: Long = -1
        try {
            val memoryInfo = ActivityManager.MemoryInfo()
            (appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(
                memoryInfo
            )
            ram = memoryInfo.totalMem
        } catch (e: Exception) {
        }

        // The tier is low when any of these holds: 2 or fewer cores, a memory class of 100 or
        // less, 4 or fewer cores with a known average of 1250 MHz or less, or known RAM under 2
        // GiB. High tier needs at least 8 cores, a memory class above 160, and an average above
        // 2055 MHz or unknown. Example: 8 cores, class 256, 2100 MHz and 6 GiB give high; the same
        // device at 1900 MHz gives mid.
        return if (cores <= 2 || memoryClass <= 100 || cores <= 4 && bestAcceptableCores != -1 && bestAcceptableCores <= hertzRuleOfThumb || ram != -1L && ram < 2147483648L) {
            lowTier
        } else if (
            (cores >= 8 && memoryClass > 160)
            && (bestAcceptableCores == -1 || bestAcceptableCores > 2055)) {
            highTier
        } else{
            midTier
        }
    }

    /**
     * Accumulates digits as a negative value and negates it at the end when there is no leading
     * minus. Example: "1800000" goes -1, -18, and so on to -1800000, then returns 1800000. An
     * empty string throws at s[0], and the per-core catch in getDeviceTier absorbs that.
     */
    private fun parseInteger(s: String): Int {
        val length = s.length
        var result = 0
        val first = s[0]
        val positive: Boolean
        if (first == '-') {
            positive = false
        } else {
            result = 48 - first.code
            positive = true
        }
        // Digits are accumulated as a negative number
        for (i in 1 until length) {
            result = result * 10 + 48 - s[i].code
        }
        return if (positive) -result else result
    }
}
