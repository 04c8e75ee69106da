/*
 * Classifies an XML ad response in two passes over the same string. A line scan first picks the
 * format, and then a pull parser walks the document for that format. An InLine element in VAST
 * gives VALID with the whole data. A VASTAdTagURI in VAST, an AdTagURI in VMAP or an Ad in a
 * Playlist gives REDIRECT with that element's text as the URL. Every other outcome gives INVALID
 * with the data, and malformed XML throws to the caller.
 */
package com.zendevia.ads.internal.utils.xmlparser

import android.util.Xml
import com.zendevia.ads.config.ParsingXmlResponse
import com.zendevia.ads.config.VastType
import com.zendevia.ads.config.XmlFormat
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.StringReader
import java.nio.charset.StandardCharsets
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

internal object XmlAdResponseParser {

    @Throws(IOException::class, XmlPullParserException::class)
    fun parseXmlResponse(data: String): ParsingXmlResponse {
        // Kotlin's toByteArray defaults to UTF-8, which matches the reader below. This stream only
        // feeds the format scan, and the pull parser reads data afresh.
        val inputStream: InputStream = ByteArrayInputStream(data.toByteArray())

        // read lines until one identifies the XML format
        var xmlFormat = XmlFormat.UNKNOW
        val br = BufferedReader(inputStream.reader(StandardCharsets.UTF_8))
        // The format is taken from the first line that starts with one of the known prefixes
        // (after an XML declaration on the same line); with no match the result is INVALID.
        while (true) {
            // At end of input readLine returns null and the loop ends with the format still
            // UNKNOW. substringAfter keeps the whole line when it has no "?>".
            val line = (br.readLine() ?: break).substringAfter("?>")
            when {
                line.startsWith(XmlFormat.VAST.value) -> {
                    xmlFormat = XmlFormat.VAST
                    break
                }

                line.startsWith(XmlFormat.VMAP.value) -> {
                    xmlFormat = XmlFormat.VMAP
                    break
                }

                line.startsWith(XmlFormat.GOOGLE_CUSTOM.value) -> {
                    xmlFormat = XmlFormat.GOOGLE_CUSTOM
                    break
                }
            }
        }

        val parser: XmlPullParser = Xml.newPullParser()
        parser.setInput(StringReader(data))
        // This moves the parser to the root start tag, so require throws XmlPullParserException
        // when the root name doesn't match the detected format.
        parser.nextTag()

        when (xmlFormat) {
            XmlFormat.VAST -> {
                var eventType = parser.eventType
                parser.require(XmlPullParser.START_TAG, null, "VAST")

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    // The first InLine or VASTAdTagURI in document order decides the result, so a
                    // VASTAdTagURI that comes before any InLine gives REDIRECT.
                    if (eventType == XmlPullParser.START_TAG && parser.name == "InLine") {
                        return ParsingXmlResponse(VastType.VALID, data)
                    }

                    if (eventType == XmlPullParser.START_TAG && parser.name == "VASTAdTagURI") {
                        // The URL is taken only when the very next event is TEXT, and it is
                        // returned without trimming.
                        if (parser.next() == XmlPullParser.TEXT) {
                            val vastUrl = parser.text
                            return ParsingXmlResponse(VastType.REDIRECT, vastUrl)
                        }
                    }
                    eventType = parser.next()
                }
                return ParsingXmlResponse(VastType.INVALID, data)
            }

            XmlFormat.VMAP -> {
                var eventType = parser.eventType
                parser.require(XmlPullParser.START_TAG, null, "VMAP")

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG && parser.name == "AdTagURI") {
                        if (parser.next() == XmlPullParser.TEXT) {
                            val vastUrl = parser.text
                            return ParsingXmlResponse(VastType.REDIRECT, vastUrl)
                        }
                    }
                    eventType = parser.next()
                }
                return ParsingXmlResponse(VastType.INVALID, data)
            }

            XmlFormat.GOOGLE_CUSTOM -> {
                var eventType = parser.eventType
                parser.require(XmlPullParser.START_TAG, null, "Playlist")

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG && parser.name == "Ad") {
                        if (parser.next() == XmlPullParser.TEXT) {
                            val vastUrl = parser.text
                            return ParsingXmlResponse(VastType.REDIRECT, vastUrl)
                        }
                    }
                    eventType = parser.next()
                }
                return ParsingXmlResponse(VastType.INVALID, data)
            }

            else -> return ParsingXmlResponse(VastType.INVALID, data)
        }
    }
}
