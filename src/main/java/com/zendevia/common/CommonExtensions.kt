package com.zendevia.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.ShowroomLivestream
import com.zendevia.common.feed.Video
import com.zendevia.common.video.VideoPoster
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Converts dp (density-independent pixels) to px (pixels).
 * @param context The context to retrieve display metrics from.
 * @return The equivalent value in pixels.
 */
fun Float.dpToPx(context: Context) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this,
    context.resources.displayMetrics
).toInt()

/**
 * Converts sp (scale-independent pixels) to px (pixels).
 * @param context The context to retrieve display metrics from.
 * @return The equivalent value in pixels.
 */
fun Float.spToPx(context: Context) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP,
    this,
    context.resources.displayMetrics
).toInt()

/**
 * Converts seconds to milliseconds.
 */
fun Double?.secondsToMillis(): Long = this?.let { this * ONE_SECOND_IN_MILLIS }?.toLong() ?: 0

/**
 * Collects values from this [Flow] based on [LifecycleOwner]'s ([androidx.fragment.app.Fragment]'s) lifecycle
 */
fun <T> Flow<T>.launchCollect(
    owner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend (T) -> Unit
): Job = owner.lifecycleScope.launch(context, start) {
    // repeatOnLifecycle suspends until the owner is destroyed, cancelling collection below the
    // given state and restarting it from the start of the flow each time the state is reached
    // again.
    owner.lifecycle.repeatOnLifecycle(state) { collect(block) }
}

/**
 * Creates a [Flow] from a [List]. Just emits all values from a [List] in the order they appear.
 */
fun <T> List<T>.toFlow() = flow { forEach { this.emit(it) } }

/**
 * Collects the elements of this [JSONArray] as [JSONObject]s using [JSONArray.optJSONObject].
 */
fun JSONArray.toList() = mutableListOf<JSONObject>().apply {
    // optJSONObject yields null for entries that are not objects, so the list can hold nulls and
    // keeps the array's length and indices.
    repeat(this@toList.length()) { index ->
        add(optJSONObject(index))
    }
}

internal fun Activity.toggleKeepScreenOn(shouldKeepScreenOn: Boolean) {
    if (shouldKeepScreenOn) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

private fun isSupportedFormat(poster: VideoPoster): Boolean {
    return poster.format.equals("jpg", ignoreCase = true)
}

private fun Resources.getCurrentLocale(): Locale {
    return configuration.locales.get(0)
}

internal fun View.getActivity(): Activity? {
    var context = this.context
    // Only wrapper contexts can lead to an Activity; a plain context such as the application
    // context ends the walk with null.
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

internal fun Context?.getUnwrappedContext(): Context? {
    if (this == null) {
        return null
    }
    // Unwraps a single level only: an Activity is returned as is, and a deeper chain of wrappers
    // is not followed.
    return if (this is Activity || this !is ContextWrapper) this else this.baseContext
}

private const val ONE_SECOND_IN_MILLIS = 1000L

/**
calling function in order to launch a deep link to external browser
 */
internal fun Activity.openUrl(url: String) {
    try {
        // Any failure to start the view intent, such as no app able to handle the URL, is
        // swallowed, so nothing opens and the caller is not told.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: Exception) {
    }
}

internal fun Context?.isTalkbackEnabled(): Boolean {
    // A null context counts as TalkBack being off.
    this ?: return false
    val am = this.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    val isAccessibilityEnabled = am.isEnabled
    val isExploreEnabled = am.isTouchExplorationEnabled
    // Both checks are required: accessibility may be enabled by a service that does not use touch
    // exploration.
    return isAccessibilityEnabled && isExploreEnabled
}

internal fun View.getCurrentLocale(): Locale? = this.getActivity()?.resources?.getCurrentLocale()
internal fun FeedElement.getBadge(): String? {
    return when (this) {
        is Video -> badge.toString()
        is Livestream -> null
        is ShowroomLivestream -> null
    }
}

/**
 * Null means the question does not apply, as for livestreams, and is distinct from false.
 */
internal fun FeedElement.hasCta(): Boolean? {
    return when (this) {
        is Video -> callToAction != null
        is Livestream -> null
        is ShowroomLivestream -> null
    }
}

internal fun pickPoster(videoPosters: List<VideoPoster>, thumbnailUrl: String): VideoPoster {
    // The first jpg poster wins regardless of size; with no jpg, a poster without dimensions is
    // built from the thumbnail URL.
    return videoPosters.firstOrNull { isSupportedFormat(it) } ?: VideoPoster(width = null, height = null, url = thumbnailUrl)
}
