/*
 * Parses a fixed VAST 3.0 inline ad with XmlVastParser and checks which URLs land in the model's
 * lists: impression, start, midpoint and click-through. It also checks the offset of the single
 * progress event, and that a document without a VAST root gives null.
 */
package com.zendevia.core.vastparser

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class XmlVastParserTest {

    /**
     * No trimIndent is applied, so the indentation and line breaks between elements stay in the
     * parsed text.
     */
    private val vast = """<?xml version="1.0" encoding="UTF-8"?>
        <VAST version="3.0"><Ad id="ad-1" sequence="1"><InLine>
          <AdSystem>fw</AdSystem><AdTitle>Spring</AdTitle>
          <Impression><![CDATA[http://127.0.0.1/imp]]></Impression>
          <Creatives><Creative id="c1"><Linear>
            <Duration>00:00:15</Duration>
            <TrackingEvents>
              <Tracking event="start"><![CDATA[http://127.0.0.1/start]]></Tracking>
              <Tracking event="midpoint"><![CDATA[http://127.0.0.1/mid]]></Tracking>
              <Tracking event="progress" offset="00:00:05"><![CDATA[http://127.0.0.1/p5]]></Tracking>
            </TrackingEvents>
            <VideoClicks><ClickThrough><![CDATA[http://127.0.0.1/shop]]></ClickThrough></VideoClicks>
            <MediaFiles><MediaFile type="video/mp4" width="720" height="1280"><![CDATA[http://127.0.0.1/v.mp4]]></MediaFile></MediaFiles>
          </Linear></Creative></Creatives>
        </InLine></Ad></VAST>"""

    @Test
    fun vastDocumentYieldsTrackingAndClickUrls() = runBlocking {
        val model = XmlVastParser.newInstance().parse(vast)!!

        // Each tracking kind ends up in its own list, with one URL each here. The progress tracker
        // appears in neither the start nor the midpoint list.
        assertEquals(listOf("http://127.0.0.1/imp"), model.impressionUrls)
        assertEquals(listOf("http://127.0.0.1/start"), model.startTrackingUrls)
        assertEquals(listOf("http://127.0.0.1/mid"), model.midpointTrackingUrls)
        assertEquals(listOf("http://127.0.0.1/shop"), model.clickThroughUrls)
        // The progress event keeps its offset text as written, and single() also fails if there
        // were more ads or progress events.
        assertEquals("00:00:05", model.ads.single().progressEvents.single().offset)
    }

    @Test
    fun documentWithoutVastRootGivesNull() = runBlocking {
        // An HTML root is well-formed XML but not VAST, and the expected result is null rather
        // than an exception.
        assertNull(XmlVastParser.newInstance().parse("<html><body/></html>"))
    }
}
