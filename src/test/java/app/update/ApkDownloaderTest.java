/*
 * Tests ApkDownloader.start end to end against the local stub server. Before it starts, the test
 * mounts external storage and gives the active network Wi-Fi capabilities. The downloader reports
 * through DownloadListener callbacks, and the test idles the main looper until one of them sets
 * the end state. The test then checks that the download finished whole and that the install step
 * failed.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.os.Looper;

import com.sec.android.milksdk.StubServerRule;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class ApkDownloaderTest {

    @Rule
    public final StubServerRule server = new StubServerRule("stubs/server/TryOnServer.java");

    @Test
    public void startDownloadsTheFileThenItsInstallFailsWithoutTheAppsFileProvider() throws Exception {
        // ApkDownloader.getInstance takes a real activity, built and taken through its lifecycle
        // setup by Robolectric.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // The Wi-Fi capabilities are attached to the network the connectivity shadow reports as
        // active.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        File target = new File(activity.getFilesDir(), "update.apk");
        // An AtomicReference holds the end state because the callbacks may run on another thread.
        // Any of the three end callbacks stops the loop below.
        AtomicReference<String> end = new AtomicReference<>();

        ApkDownloader downloader = ApkDownloader.getInstance(activity);
        downloader.setListener(new ApkDownloader.DownloadListener() {
            @Override public void onProgress(int progress) { }
            @Override public void onError(String err) { end.set("error " + err); }
            @Override public void onDownloadFailed() { end.set("download failed"); }
            @Override public void onInstallFailed() { end.set("install failed"); }
        });
        downloader.start(server.url("/download/bg-1.zip"), target.getPath());
        // After 20 s the loop gives up. end stays null, and the assertion then fails.
        long deadline = System.currentTimeMillis() + 20_000;
        while (end.get() == null && System.currentTimeMillis() < deadline) {
            // Idling the main looper runs the callbacks that are posted to the main thread,
            // because in Robolectric that looper does not run by itself.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // the file is downloaded whole; the test app has no FileProvider for the install step
        assertEquals("install failed", end.get());
        assertTrue(target.length() > 0);
        // The file length equals the static contentLength the downloader recorded, so the whole
        // file was written.
        assertEquals(ApkDownloader.contentLength, target.length());
    }
}
