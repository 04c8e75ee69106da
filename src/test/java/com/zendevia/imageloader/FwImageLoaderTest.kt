/*
 * Checks the image loader built by FwImageLoaderFactory over a key-value-backed cache window
 * manager (window value 60_000L) against a MockWebServer. Loads report through a listener callback
 * rather than returning a result, so each test polls the action list while idling the main looper.
 * One test loads the same URL twice and expects only one network request; the other serves a 404
 * and expects the error placeholder.
 */
package com.zendevia.imageloader

import android.os.Looper
import android.widget.ImageView
import com.zendevia.storage.CacheWindowManagerFactory
import com.zendevia.storage.KeyValueStorageFactory
import java.util.Base64
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FwImageLoaderTest {

    private val server = MockWebServer().apply { start() }
    private val context = RuntimeEnvironment.getApplication()
    private val loader = FwImageLoaderFactory.create(
        context,
        CacheWindowManagerFactory.create(KeyValueStorageFactory.create(context), 60_000L)
    )

    // A 1x1 PNG.
    private val png = Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII="
    )

    @After
    fun tearDown() = server.shutdown()

    /**
     * Returns once count actions have arrived or 5 s have passed, without failing on its own; the
     * sleep gives the loader's background work time between looper runs.
     */
    private fun awaitAction(actions: List<FwImageLoaderListener.Action>, count: Int) {
        val deadline = System.currentTimeMillis() + 5_000
        while (actions.size < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun downloadedImageIsShownAndServedFromCacheNextTime() {
        // Only one response is queued, and the request count at the end is what proves that the
        // second load was served from cache.
        server.enqueue(MockResponse().setBody(Buffer().write(png)))
        val url = server.url("/poster.png").toString()
        val actions = mutableListOf<FwImageLoaderListener.Action>()
        val first = ImageView(context)

        loader.load(url, first, fwImageLoaderListener = { actions += it })
        awaitAction(actions, 2)

        assertEquals(listOf(FwImageLoaderListener.Action.ON_START, FwImageLoaderListener.Action.ON_SUCCESS), actions)
        assertNotNull(first.drawable)

        val second = ImageView(context)
        loader.load(url, second, fwImageLoaderListener = { actions += it })
        // The second load adds its own start and success, so four actions in total are awaited.
        awaitAction(actions, 4)

        assertEquals(FwImageLoaderListener.Action.ON_SUCCESS, actions[3])
        assertNotNull(second.drawable)
        // A second network fetch would raise the count to 2.
        assertEquals(1, server.requestCount)
    }

    @Test
    fun failedDownloadShowsTheErrorPlaceholder() {
        server.enqueue(MockResponse().setResponseCode(404))
        val actions = mutableListOf<FwImageLoaderListener.Action>()
        val view = ImageView(context)

        loader.load(
            server.url("/missing.png").toString(), view,
            FwImageLoaderOption(errorPlaceholderId = android.R.drawable.ic_delete),
            fwImageLoaderListener = { actions += it }
        )
        awaitAction(actions, 2)

        assertEquals(FwImageLoaderListener.Action.ON_ERROR, actions[1])
        // createdFromResId proves the drawable was made from the error placeholder resource, not
        // from a downloaded image.
        assertEquals(android.R.drawable.ic_delete, shadowOf(view.drawable).createdFromResId)
    }
}
