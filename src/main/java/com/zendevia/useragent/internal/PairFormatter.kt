/*
 * Joins a pair as first/second; for example, ("FWSN", "android") gives FWSN/android.
 */
package com.zendevia.useragent.internal

import kotlin.Pair

internal object PairFormatter : (Pair<String, String>) -> String {
    override fun invoke(pair: Pair<String, String>): String = "${pair.first}/${pair.second}"
}
