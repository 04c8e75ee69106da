/*
 * Keeps the parser behind an interface. newInstance always returns a new FwVastParserImpl, so
 * callers never name the implementation.
 */
package com.zendevia.core.vastparser.internal

import com.zendevia.core.vastparser.vast.VastModel

/**
 * Reads a VAST XML document; null when the root is not a VAST element.
 */
internal interface FwVastParser {
    fun parseVast(xml: String): VastModel?

    companion object {
        fun newInstance(): FwVastParser = FwVastParserImpl()
    }
}
