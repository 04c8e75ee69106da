/*
 * Parses a VAST string on the IO dispatcher through a suspend call, giving null for empty input
 * and null after logging when the underlying parser throws.
 */
package com.zendevia.core.vastparser

import android.util.Log
import com.zendevia.core.vastparser.internal.FwVastParser
import com.zendevia.core.vastparser.vast.VastModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class XmlVastParser {

    private val fwVastParser = FwVastParser.newInstance()

    suspend fun parse(input: String): VastModel? {
        return withContext(Dispatchers.IO) {
            if (input.isEmpty()) return@withContext null
            // Parse failures become a logged null instead of reaching the caller.
            val vastModel = try {
                fwVastParser.parseVast(input)
            } catch (exception: Exception) {
                Log.e("XmlVastParser", "exception :$exception")
                null
            }
            vastModel
        }
    }

    companion object {
        fun newInstance() = XmlVastParser()
    }
}
