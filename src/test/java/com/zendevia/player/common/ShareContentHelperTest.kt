/*
 * Checks that ShareContentHelper.share starts a chooser whose title is the model's title and which
 * wraps a text/plain ACTION_SEND. In the wrapped intent, the model's content becomes EXTRA_TEXT
 * and desc becomes EXTRA_SUBJECT.
 */
package com.zendevia.player.common

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareContentHelperTest {

    @Test
    fun sharingFromTheOptionsSheetOpensAChooserOverAPlainTextSend() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        ShareContentHelper(activity).share(
            ShareContentHelper.ShareContentModel(title = "Share via", content = "video-1-share-link", desc = "Watch this")
        )

        // The shadow returns the intent the activity tried to start, without launching anything.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        // The untyped getParcelableExtra overload is deprecated on newer APIs, hence the
        // suppression; the !! fails the test if no wrapped intent is present.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("video-1-share-link", send.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("Watch this", send.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
