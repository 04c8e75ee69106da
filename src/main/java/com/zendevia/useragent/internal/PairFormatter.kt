package com.zendevia.useragent.internal

import kotlin.Pair
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object PairFormatter : Lambda(1), Function1<Pair<String, String>, String> {
    /**
     * Formats a token as "key/value", e.g. "FWSN" to "android" gives "FWSN/android".
     */
    override fun invoke(pair: Pair<String, String>): String = "${pair.first}/${pair.second}"
}
