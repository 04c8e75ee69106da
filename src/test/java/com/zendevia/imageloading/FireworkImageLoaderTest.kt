/*
 * Tests two loader paths. The first runs a real load built by FireworkImageLoaderFactory against
 * the mock server and checks the order of the config's callbacks. The second wraps a recording
 * FwImageLoader in FireworkImageLoaderAdapter to see which FwImageLoaderOption a default
 * ImageLoaderConfig turns into.
 */
package com.zendevia.imageloading

import android.os.Looper
import android.widget.ImageView
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.functions.module
import com.zendevia.imageloader.FwImageLoader
import com.zendevia.imageloader.FwImageLoaderListener
import com.zendevia.imageloader.FwImageLoaderOption
import com.zendevia.imageloader.FwImageLoaderTransformer
import com.zendevia.imageloading.firework.FireworkImageLoaderFactory
import com.zendevia.imageloading.firework.internal.FireworkImageLoaderAdapter
import com.zendevia.storage.CacheWindowManager
import com.zendevia.storage.CacheWindowManagerFactory
import com.zendevia.storage.KeyValueStorageFactory
import java.util.Base64
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FireworkImageLoaderTest {

    private val server = MockWebServer().apply { start() }
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun configCallbacksFollowTheLoad() {
        // The factory's loader needs a CacheWindowManager from global DI, so it is registered
        // before createInstance; the window is 60_000 ms.
        GlobalDiScope.module(module {
            singleProvide(CacheWindowManager::class.java) {
                CacheWindowManagerFactory.create(KeyValueStorageFactory.create(context), 60_000L)
            }
        })
        val loader = FireworkImageLoaderFactory.createInstance(context)
        // The response body is the bytes decoded from the base64 string below.
        server.enqueue(
            MockResponse().setBody(
                Buffer().write(
                    Base64.getDecoder().decode(
                        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII="
                    )
                )
            )
        )
        val calls = mutableListOf<String>()
        val config = ImageLoaderConfig.Builder()
            .imageViewShape(ImageViewShape.Circular())
            .onLoading { calls += "loading" }
            .onLoadFailed { calls += "failed" }
            .onLoadCompleted { calls += "completed" }
            .build()

        loader.load(server.url("/avatar.png").toString(), ImageView(context), config)
        // The load finishes off the main thread and posts callbacks to the main looper; each round
        // runs pending main tasks, then sleeps 20 ms, until two callbacks arrive or 5 s pass.
        val deadline = System.currentTimeMillis() + 5_000
        while (calls.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // Exact order is checked, and "failed" must not appear.
        assertEquals(listOf("loading", "completed"), calls)
    }

    @Test
    fun theShapesCenterCropSettingReachesTheLoader() {
        val options = mutableListOf<FwImageLoaderOption>()
        // The recording loader keeps each option it receives and never calls the listener back.
        val loader = FireworkImageLoaderAdapter(object : FwImageLoader {
            override fun invalidateDiskCacheIfNeeded() = Unit
            override fun load(
                url: String,
                imageView: ImageView,
                fwImageLoaderOption: FwImageLoaderOption,
                fwImageLoaderTransformers: List<FwImageLoaderTransformer>,
                fwImageLoaderListener: FwImageLoaderListener?,
            ) {
                options += fwImageLoaderOption
            }
        })

        loader.load(server.url("/product.png").toString(), ImageView(context), ImageLoaderConfig.Builder().build())

        // single() fails unless load was called exactly once; a default config without a shape
        // gives centerCrop false.
        assertEquals(false, options.single().centerCrop)
    }
}
