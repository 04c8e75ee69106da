/*
 * Drives LookHandler's nail and jewelry look flows against a stub server built from the
 * TryOnServer stubs. setUp resets the databases, loads the shipped config, fetches the init
 * response from the stub, applies its domains and installs it as an already-completed init future,
 * so handler calls need no real init; locale and country are set before LookHandler.init. Each
 * helper starts one asynchronous handler call and waits for its callback through await, which
 * pumps the main looper. tearDown releases the handler, clears the list stores and the init
 * future, and closes the databases.
 */
package com.renvivel.perfectlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renvivel.thirdparty.com.google.common.util.concurrent.Futures;
import com.sec.android.milksdk.StubServerRule;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.DatabaseOpenHelperBase;
import app.network.NetworkManager;
import app.sdkconfig.SdkApplication;
import app.sdkconfig.SdkConfigLoader;
import prefs.LookListPrefs;
import sdk.init.InitProviders;
import sdk.model.InitResponse;

@RunWith(RobolectricTestRunner.class)
public class NailLookHandlerTest {

    /**
     * Answers every request in these tests; setUp also calls it directly for the init response.
     */
    @Rule
    public final StubServerRule server = new StubServerRule("stubs/server/TryOnServer.java");

    @Before
    public void setUp() throws Exception {
        new SdkApplication(RuntimeEnvironment.getApplication()).init();
        DatabaseOpenHelperBase.UnionDatabaseHelper union = DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE;
        union.close();
        union.builtInHelper = new DatabaseOpenHelperBase.BuiltInDatabaseHelper(SdkApplication.getInstance());
        union.liveHelper = new DatabaseOpenHelperBase.LiveDatabaseHelper(SdkApplication.getInstance());
        SdkConfigLoader.reloadFrom(false, "src/main/assets/perfectlib/config.json");
        InitResponse init = new InitResponse(new JSONObject(server.call("GET", "/service/sdk/init", null, null)));
        NetworkManager.updateDomains(init);
        // An already-completed future lets anything waiting on init get this response at once.
        InitProviders.getInitHandler().initFuture = Futures.immediateFuture(init);
        app.helper.LibraryInitializer.setLocale("en_US");
        app.helper.LibraryInitializer.setCountry("US");
        LookHandler.init(Configuration.ImageSource.URL);
        // Cleared after LookHandler.init so the first needToUpdate check starts with no stored
        // digest.
        forgetTheNailList();
    }

    // the list store is a process singleton: no digest or timestamp crosses tests
    private static void forgetTheNailList() {
        for (LookListPrefs prefs : new LookListPrefs[]{LookListPrefs.NAIL, LookListPrefs.JEWELRY}) {
            // Both the object state and its backing preferences are cleared, and commit writes
            // synchronously so the next test starts empty.
            prefs.reset();
            prefs.preferences.edit().clear().commit();
        }
    }

    @After
    public void tearDown() {
        LookHandler.release();
        forgetTheNailList();
        InitProviders.getInitHandler().initFuture = null;
        DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE.close();
    }

    /**
     * Returns whatever the callback stored, or null after 20 seconds; callbacks posted to the main
     * looper run only when it is idled, so the loop idles it every 10 ms instead of just sleeping.
     */
    private static Object await(AtomicReference<Object> result) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    private static Object needToUpdate() throws InterruptedException {
        // Holds a Boolean on success or the Throwable on failure, so a failure shows up as the
        // error in the assertion message.
        AtomicReference<Object> result = new AtomicReference<>();
        LookHandler.getInstance().checkNeedToUpdate(LookType.NAIL, new LookHandler.CheckNeedToUpdateCallback() {
            @Override public void onSuccess(boolean needToUpdate) { result.set(needToUpdate); }
            @Override public void onFailure(Throwable error) { result.set(error); }
        });
        return await(result);
    }

    private static Object sync(LookType type) throws InterruptedException {
        AtomicReference<Object> synced = new AtomicReference<>();
        LookHandler.getInstance().syncServer(type, new LookHandler.SyncServerCallback() {
            @Override public void onSuccess() { synced.set("ok"); }
            @Override public void onFailure(Throwable error) { synced.set(error); }
        });
        return await(synced);
    }

    private static Object list(LookType type) throws InterruptedException {
        AtomicReference<Object> listed = new AtomicReference<>();
        LookHandler.getInstance().getList(type, new LookHandler.GetListCallback() {
            @Override public void onSuccess(List<LookInfo> result) { listed.set(result); }
            @Override public void onFailure(Throwable error) { listed.set(error); }
        });
        return await(listed);
    }

    @Test
    public void syncDownloadsTheNailAndJewelryLooksThenTheListIsNotModified() throws Exception {
        // No digest is stored yet, so the server reports that an update is needed.
        assertEquals(true, needToUpdate());

        assertEquals("ok", sync(LookType.NAIL));
        // the look's lastModified from the server's look metadata, and the list with its digest
        assertEquals(1700000000004L, LookListPrefs.NAIL.preferences.getLong("nail-look-1", 0L));
        assertEquals("nail-look-1", LookListPrefs.NAIL.read().getItems().get(0).getGuid());
        // the look was downloaded and stored: the list holds it
        List<LookInfo> nails = (List<LookInfo>) list(LookType.NAIL);
        assertEquals(1, nails.size());
        assertEquals("nail-look-1", nails.get(0).getGuid());

        // the stored digest goes along: the server answers 304, nothing to update
        assertEquals(false, needToUpdate());

        // Runs with the nail list already stored from the sync above.
        assertEquals("ok", sync(LookType.JEWELRY));
        List<LookInfo> jewelry = (List<LookInfo>) list(LookType.JEWELRY);
        assertEquals(1, jewelry.size());
        assertEquals("jewelry-look-1", jewelry.get(0).getGuid());
    }

    @Test
    public void downloadLooksStoresEachLookAndItsTimestampOffTheMainThread() throws Exception {
        // Holds the succeeded ids when nothing failed, otherwise the failure map, so the equality
        // check shows the failures if any.
        AtomicReference<Object> done = new AtomicReference<>();
        LookHandler.getInstance().downloadLooks(Collections.singletonList("nail-look-1"), new LookHandler.DownloadLooksCallback() {
            @Override public void progress(int downloadedCount, int totalCount) { }
            @Override public void onComplete(Map<String, LookInfo> successMap, Map<String, Throwable> failedMap) {
                done.set(failedMap.isEmpty() ? successMap.keySet() : failedMap);
            }
        });
        // Only onComplete signals the end; progress reports are ignored.
        assertEquals(Collections.singleton("nail-look-1"), await(done));
        // the look's timestamp is saved as it is stored (a nail look's under the nail list)
        assertEquals(1700000000004L, LookListPrefs.NAIL.preferences.getLong("nail-look-1", 0L));
    }
}
