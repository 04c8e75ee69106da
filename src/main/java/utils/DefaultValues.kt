/*
 * Gathers stateless helpers; every call stands alone. getUniqueNumber keeps the last six digits of
 * nanoTime, so 5123456789 gives 456789, and two calls collide only when those digits match.
 * Pending intents are built immutable and take the extras of the new intent when a matching one
 * already exists. downloadImageBitmap fetches synchronously: on the main thread the platform's
 * network check throws, and the catch turns that into null. Jobs get a network constraint only
 * when the permission is held, and they are cancelled by id.
 */
package utils

import android.Manifest
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import core.SdkInstance
import core.internal.getSdkHost
import sdk.state.DataCenter
import java.net.HttpURLConnection
import java.net.URL

/**
 * Helpers the engagement modules share: pending intents, request codes, image download and
 * JobScheduler jobs.
 */
object DefaultValues {

    /**
     * Where in-app delivery stats go: the system property engage.stats.url when set (tests point
     * it at a local server), else the stats path on the first data center's host.
     */
    fun statsUploadUrl(): String =
        System.getProperty("engage.stats.url") ?: ("https://" + getSdkHost(DataCenter.DATA_CENTER_1, false) + "/v2/sdkstats")

    /** Whether [url] names a gif (by its extension). */
    @JvmStatic
    fun isGif(url: String?): Boolean = url != null && url.substringBefore('?').endsWith(".gif", ignoreCase = true)

    /** A request code that differs from call to call (the low digits of the nano clock). */
    fun getUniqueNumber(): Int = (System.nanoTime() % 1000000).toInt()

    /**
     * With FLAG_UPDATE_CURRENT, an existing pending intent with the same request code and an equal
     * intent keeps its identity but takes the new extras. FLAG_IMMUTABLE stops the receiving side
     * from filling in the intent.
     */
    fun getPendingIntentActivity(context: Context, requestCode: Int, intent: Intent): PendingIntent =
        PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    /**
     * Uses the same flags as the activity variant; only the kind of target component differs.
     */
    fun getPendingIntentService(context: Context, requestCode: Int, intent: Intent): PendingIntent =
        PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    /** The image at [imageUrl], or null when it can't be loaded or decoded. */
    fun downloadImageBitmap(imageUrl: String): Bitmap? {
        // The outer try also covers a malformed url and a failing disconnect, so callers only ever
        // see a bitmap or null.
        return try {
            // A url that isn't http or https gives a connection of another type, and the failed
            // cast lands in the catch.
            val connection = URL(imageUrl).openConnection() as HttpURLConnection
            try {
                // Ten seconds for connecting and ten for each read wait, so a stalled host gives
                // up instead of blocking the caller for good.
                connection.connectTimeout = 10_000
                connection.readTimeout = 10_000
                // An error status makes inputStream throw. decodeStream answers null for data it
                // can't decode, and use closes the stream in both cases.
                connection.inputStream.use { BitmapFactory.decodeStream(it) }
            } finally {
                // Runs on success and failure alike, before the bitmap or the exception leaves the
                // inner block.
                connection.disconnect()
            }
        } catch (t: Throwable) {
            // Catching Throwable also turns an OutOfMemoryError from a huge image into null.
            null
        }
    }

    /** Jobs need a network when the app may look at the network state. */
    fun applyJobConstraints(context: Context, builder: JobInfo.Builder) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
            // NETWORK_TYPE_ANY makes the job wait until some network is connected; without the
            // permission, the job has no network constraint at all.
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
        }
    }

    /** Cancels the scheduled job [jobId]; -1 means no job. */
    fun cancelJob(context: Context, sdkInstance: SdkInstance, jobId: Int) {
        // -1 is the no-job marker, so returning here skips both the log line and the JobScheduler
        // lookup.
        if (jobId == -1) return
        sdkInstance.logger.log { "Core_DefaultValues cancelJob() : jobId = $jobId" }
        (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).cancel(jobId)
    }
}
