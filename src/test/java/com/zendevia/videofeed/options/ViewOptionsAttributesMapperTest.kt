/*
 * Checks ViewOptionsAttributesMapper.from, which turns an XML attribute set into ViewOptions,
 * using attribute sets built by Robolectric. The application Context is bound in GlobalDiScope
 * before each test, and the same module is removed afterwards so the binding does not carry over
 * to other tests.
 */
package com.zendevia.videofeed.options

import android.content.Context
import com.zendevia.common.feed.FeedLayout
import com.zendevia.common.feed.FeedResource
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.functions.module
import com.zendevia.videofeed.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewOptionsAttributesMapperTest {

    /**
     * A getter, so every read returns the application of the test that is currently running.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    // The layout defaults read the application Context from the global DI scope.
    private val bindings = module { singleProvide(Context::class.java) { context } }

    @Before
    fun setUp() {
        GlobalDiScope.modules(bindings)
    }

    @After
    fun tearDown() {
        // The module object created for this test instance is the one removed, which is why it is
        // held in a field.
        GlobalDiScope.modules.remove(bindings)
    }

    @Test
    fun xmlAttributesBecomeFeedResourceAndLayout() {
        // All attribute values are given as strings: a playlist resource with channel and playlist
        // ids, and a grid layout.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.fw_feedResource, "playlist")
            .addAttribute(R.attr.fw_channelId, "c1")
            .addAttribute(R.attr.fw_playlistId, "p1")
            .addAttribute(R.attr.fw_feedLayout, "grid")
            .build()

        val options = ViewOptionsAttributesMapper.from(context, attrs)

        assertEquals(FeedResource.Playlist("c1", "p1"), options.baseOption.feedResource)
        assertEquals(FeedLayout.GRID, options.layoutOption.feedLayout)
    }

    @Test(expected = IllegalStateException::class)
    fun playlistWithoutPlaylistIdThrows() {
        // A playlist resource with a channel id but no playlist id; from is expected to throw
        // IllegalStateException.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.fw_feedResource, "playlist")
            .addAttribute(R.attr.fw_channelId, "c1")
            .build()

        ViewOptionsAttributesMapper.from(context, attrs)
    }
}
