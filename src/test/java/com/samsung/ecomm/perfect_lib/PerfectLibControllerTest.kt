/*
 * Tests PerfectLibController against MockWebServer. The first test plays Dart's three
 * DownloadCallback channels and records each call in a queue. It checks that a sync is needed
 * while the installed folder's name differs from the URL's file name. It checks that a download
 * reports onStart then onSuccess, unpacks the zip into the new folder and removes the old one, and
 * that a later 404 reports onFailure. The second test makes the server answer every catalogue
 * request with two watch SKUs, points all SDK domains at it, and checks that syncWatchSkus keeps
 * only the SKU whose item name is a number.
 */
package com.samsung.ecomm.perfect_lib

import android.os.Looper
import app.database.DatabaseOpenHelperBase
import app.network.NetworkManager
import app.sdkconfig.SdkApplication
import app.sdkconfig.SdkConfigLoader
import com.renvivel.perfectlib.Configuration
import com.renvivel.perfectlib.SkuHandler
import com.renvivel.thirdparty.com.google.common.util.concurrent.Futures
import io.flutter.embedding.engine.dart.DartMessenger
import io.flutter.plugin.common.BasicMessageChannel
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdk.init.InitProviders
import sdk.model.InitResponse
import unnamed.DownloadCallbackApi
import unnamed.VTODevice
import unnamed.VTOProduct

/**
 * The controller's part: what the host asks through pigeon besides the screen: the support-file check and
 * download (isSupportFilesSyncRequired, downloadSupportFiles) and the watch list (getWatches) from the synced SKUs.
 */
@RunWith(RobolectricTestRunner::class)
class PerfectLibControllerTest {

    /**
     * The result is read into a local inside the callback; the helper returns null unless
     * isSameFileName calls back before returning, so the true/false assertions also prove the
     * answer is synchronous.
     */
    private fun syncRequired(url: String): Boolean? {
        var required: Boolean? = null
        // getOrNull turns a failed Result into null, so a failure shows up as null rather than as
        // true or false.
        PerfectLibController.isSameFileName(RuntimeEnvironment.getApplication(), VTODevice.WATCH, url) { required = it.getOrNull() }
        return required
    }

    @Test
    fun newSupportFilesAreDownloadedUnpackedAndReplaceTheOldOnes() {
        val context = RuntimeEnvironment.getApplication()
        // the Dart side: it hears the download callbacks on their pigeon channels
        val messenger = DartMessenger()
        // A blocking queue lets the test wait up to 10 s per event with poll, whichever thread
        // delivers the callback.
        val heard = LinkedBlockingQueue<String>()
        for (name in listOf("onStart", "onSuccess", "onFailure")) {
            BasicMessageChannel(messenger, "dev.flutter.pigeon.perfect_lib.DownloadCallback.$name", DownloadCallbackApi.getCodec())
                .setMessageHandler { message, reply ->
                    heard.add(if (message == null) name else "$name $message")
                    reply.reply(listOf<Any?>())
                }
        }
        // An installed folder named model_v1 that the download of model_v2 must replace and
        // delete.
        val old = File(context.filesDir, "WatchVto/SupportFiles/model_v1").apply { mkdirs() }
        // The device is set for the download and reset to null at the end, so it does not stay set
        // for later tests.
        PerfectLib.device = VTODevice.WATCH
        val zip = ByteArrayOutputStream()
        // use closes the ZipOutputStream, which writes the archive's central directory; without it
        // the bytes would not be a complete zip.
        ZipOutputStream(zip).use { it.putNextEntry(ZipEntry("wrist_occluder.obj")); it.write("o 0 0 0".toByteArray()) }

        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody(Buffer().write(zip.toByteArray())))
            server.enqueue(MockResponse().setResponseCode(404))
            val url = server.url("/files/model_v2.zip").toString()
            // the installed folder has another name: a sync is needed
            assertEquals(true, syncRequired(url))

            PerfectLibController.downloadFile(context, url, DownloadCallbackApi(messenger))
            assertEquals("onStart", heard.poll(10, TimeUnit.SECONDS))
            assertEquals("onSuccess", heard.poll(10, TimeUnit.SECONDS))
            // unpacked where the SDK's model path points; the old folder is gone
            assertTrue(File(context.filesDir, "WatchVto/SupportFiles/model_v2/wrist_occluder.obj").isFile)
            assertFalse(old.exists())
            // The installed folder is now model_v2, matching model_v2.zip, so the answer turns
            // false.
            assertEquals(false, syncRequired(url))

            // a failed download is reported to Dart
            val missing = server.url("/files/model_v3.zip").toString()
            PerfectLibController.downloadFile(context, missing, DownloadCallbackApi(messenger))
            assertEquals("onStart", heard.poll(10, TimeUnit.SECONDS))
            // The failure's argument list starts with the message, which carries the IOException
            // for the HTTP 404.
            assertTrue(heard.poll(10, TimeUnit.SECONDS)!!.startsWith("onFailure [Failed to download file, java.io.IOException: HTTP 404"))
        }
        PerfectLib.device = null
    }

    /**
     * One SKU's JSON with a single item whose item_name attribute is itemName; the guid also fills
     * name, item guid and thumbnail, and longName "Watch <guid>" becomes the product name in the
     * result.
     */
    private fun watchSku(guid: String, itemName: String) = """{"skuGUID":"$guid","name":"$guid","longName":"Watch $guid",
        "lastModified":1,"items":[{"itemGUID":"$guid-item","info":{"itemContent":{"text":[{"attr_name":"item_name","attr_value":"$itemName"}],
        "pattern":[{"attr_guid":"$guid-item","attr_sku_guid":"$guid","attr_thumbnail":"$guid.png","pattern_mask":[{"mask":[{}]}]}]}}}]}"""

    @Test
    fun watchesAreTheSyncedSkusWhoseItemNameIsAPrice() {
        val union = DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE
        MockWebServer().use { server ->
            // the catalogue: two watch SKUs, one item each (its name is the price, the second has none)
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                    if (request.requestUrl!!.encodedPath.endsWith("getSkuGUIDsByType")) {
                        """{"status":"OK","messagedigest":"d1","skus":[{"skuGUID":"w-1","lastModified":1},{"skuGUID":"w-2","lastModified":1}]}"""
                    } else {
                        """{"status":"OK","result":[${watchSku("w-1", "199.0")},${watchSku("w-2", "Gold")}]}"""
                    })
            }
            try {
                // SdkApplication must be initialised first, because the database helpers built
                // next take SdkApplication.getInstance().
                SdkApplication(RuntimeEnvironment.getApplication()).init()
                union.close()
                union.builtInHelper = DatabaseOpenHelperBase.BuiltInDatabaseHelper(SdkApplication.getInstance())
                union.liveHelper = DatabaseOpenHelperBase.LiveDatabaseHelper(SdkApplication.getInstance())
                SdkConfigLoader.reloadFrom(false, "src/main/assets/perfectlib/config.json")
                // the SDK init is done, its answer naming this server for every domain
                val self = server.url("").toString().trimEnd('/')
                val init = InitResponse(org.json.JSONObject().put("status", "OK").put("productionDomain", self)
                    .put("testbedDomain", self).put("heServerDomain", self).put("aiProductionDomain", self).put("aiTestbedDomain", self))
                NetworkManager.updateDomains(init)
                // An already completed future holding this response makes the SDK init look done
                // without running it.
                InitProviders.getInitHandler().initFuture = Futures.immediateFuture(init)
                app.helper.LibraryInitializer.setLocale("en_US")
                app.helper.LibraryInitializer.setCountry("US")
                SkuHandler.init(Configuration.ImageSource.URL)

                var watches: Result<List<VTOProduct>>? = null
                PerfectLibController.syncWatchSkus { watches = it }
                // Polls for up to 20 s, idling the main looper each round so a callback queued
                // there can run, with short sleeps between rounds for background work.
                val end = System.currentTimeMillis() + 20_000
                while (watches == null && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idle()
                    Thread.sleep(10)
                }
                // the price-less one is left out
                assertEquals(listOf(VTOProduct("w-1", "Watch w-1", 199.0)), watches!!.getOrThrow())
            } finally {
                // The finally block releases SkuHandler, clears the init future and closes the
                // database even when an assertion fails, so this static state does not carry into
                // other tests.
                SkuHandler.release()
                InitProviders.getInitHandler().initFuture = null
                union.close()
            }
        }
    }
}
