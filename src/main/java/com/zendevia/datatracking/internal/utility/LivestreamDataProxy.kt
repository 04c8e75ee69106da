/*
 * Wraps a caller-supplied function from a String to a pair of nullable Strings.
 */
package com.zendevia.datatracking.internal.utility

import kotlin.Pair

internal class LivestreamDataProxy(
    val getStreamableData: (String) -> Pair<String?, String?>
)
