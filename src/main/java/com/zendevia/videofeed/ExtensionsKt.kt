package com.zendevia.videofeed

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.zendevia.viewoptions.ViewOptions

/**
 * Convenience kotlin function to create new FwVideoFeedView in a nicer way
 */
fun Activity.fwVideoFeedView(creationLambda: FwVideoFeedView.() -> Unit) =
    FwVideoFeedView(this).apply(creationLambda)

/**
 * Convenience kotlin function to create new FwVideoFeedView in a nicer way
 */
fun fwVideoFeedView(context: Context, creationLambda: FwVideoFeedView.() -> Unit) =
    FwVideoFeedView(context).apply(creationLambda)

/**
 * Convenience kotlin function to create new FwVideoFeedView in a nicer way
 */
fun Fragment.fwVideoFeedView(creationLambda: FwVideoFeedView.() -> Unit) =
    FwVideoFeedView(requireContext()).apply(creationLambda)

/**
 * Convenience kotlin function to update/change view options in a nicer way
 */
fun FwVideoFeedView.viewOptions(lambda: ViewOptions.Builder.() -> Unit) {
    // Builds a fresh ViewOptions each call, so options set by an earlier call are not merged in.
    init(ViewOptions.Builder().apply(lambda).build())
}
