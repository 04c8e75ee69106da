/*
 * Tests PerfectLib's static lifecycle: init runs asynchronously and reports on the main looper,
 * which idleMainUntil pumps until a callback flag is set, and the state moves from INITIALIZING to
 * INITIALIZED or back to RELEASED. Licence checks are driven from settings saved in
 * SdkPreferences, and the init error handler is called directly to see which request errors fail
 * init. Because init and release change static fields, the @After method resets the look cache and
 * accessory licences so later tests see a fresh process.
 */
package com.renvivel.perfectlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.http.HttpResponseCache;
import android.os.Looper;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import com.renvivel.perfectlib.exceptions.AuthorizationFailedException;
import com.renvivel.thirdparty.io.reactivex.Completable;
import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;
import com.sec.android.milksdk.StubServerRule;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.model.InitResponse;
import sdk.settings.SdkPreferences;

@RunWith(RobolectricTestRunner.class)
public class PerfectLibTest {

    @Rule
    public final StubServerRule server = new StubServerRule("stubs/server/TryOnServer.java");

    /**
     * An init sets the SDK's process-wide licences and a release disposes its query cache (a next init sets both again):
     * as in a new process, for later tests.
     */
    @After
    public void asInANewProcess() {
        // A new CompositeDisposable is needed because a disposed one disposes anything added to it
        // later.
        PerfectLib.lookCache = new CompositeDisposable();
        PerfectLib.accessoryFunctionalities = new AccessoryFunctionalities();
    }

    /**
     * Fails the test if the flag is not set within 20 seconds; main-looper callbacks run only
     * while it is idled.
     */
    private static void idleMainUntil(AtomicBoolean done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.get() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("callback not called in time", done.get());
    }

    @Test
    public void initWithTheShippedConfigStopsAtTheValidityCheckAndLeavesTheSdkReleased() throws Exception {
        // the test runner has no packaged assets, so the bundled config is read from its source path
        Configuration configuration = Configuration.builder().setModelPath(PerfectLib.ModelPath.assets("model/"))
                .setConfigFile(Path.file("src/main/assets/perfectlib/config.json")).build();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        AtomicReference<Set<Functionality>> initialized = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();

        PerfectLib.init(RuntimeEnvironment.getApplication(), configuration, new PerfectLib.InitialCallback() {
            @Override
            public void onFailure(Throwable error, Map<String, Throwable> errors) {
                failure.set(error);
                done.set(true);
            }

            @Override
            public void onInitialized(Set<Functionality> functionalities, Map<String, Throwable> errors) {
                initialized.set(functionalities);
                done.set(true);
            }
        });
        // init returns before its callbacks run: the state stays INITIALIZING until the main
        // looper is idled.
        assertEquals(PerfectLib.State.INITIALIZING, PerfectLib.getState());
        idleMainUntil(done);

        // the config carries no API key: init stops there, before any request or licence step
        assertNull(initialized.get());
        assertTrue(String.valueOf(failure.get()), failure.get() instanceof IOException);
        assertEquals("No valid configuration file.", failure.get().getMessage());
        // A failed init leaves the SDK released, not stuck in INITIALIZING.
        assertEquals(PerfectLib.State.RELEASED, PerfectLib.getState());
        assertFalse(PerfectLib.isInitialized());

        // an SDK that is not initialized refuses the locale, country and cache-size settings
        try {
            PerfectLib.setCountryCode("US");
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("Use SDK without initialized.", expected.getMessage());
        }

        // the download-cache strategy needs no init; release of a released SDK only calls back
        PerfectLib.setDownloadCacheStrategy(DownloadCacheStrategy.CACHE_ONLY);
        assertSame(DownloadCacheStrategy.CACHE_ONLY, PerfectLib.getDownloadCacheStrategy());
        AtomicBoolean released = new AtomicBoolean();
        // The release callback still arrives through the main looper, so it must be pumped.
        PerfectLib.release(() -> released.set(true));
        idleMainUntil(released);
        assertEquals(PerfectLib.State.RELEASED, PerfectLib.getState());
    }

    @Test
    public void onlyCurrentlyValidLicencesTurnOnHandFunctionalities() throws Exception {
        // Three licence windows relative to now: nail runs from a day ago to a day ahead, ring
        // ended a day ago, watch starts a day ahead.
        long now = System.currentTimeMillis();
        // One day in milliseconds, 86,400,000.
        long day = 24L * 3600 * 1000;
        JSONObject meta = new JSONObject()
                .put("nail", new JSONObject().put("startDate", now - day).put("endDate", now + day))
                .put("ring", new JSONObject().put("startDate", now - 2 * day).put("endDate", now - day))
                .put("watch", new JSONObject().put("startDate", now + day).put("endDate", now + 2 * day));
        new app.sdkconfig.SdkApplication(RuntimeEnvironment.getApplication()).init();
        JSONObject sdkSetting = new JSONObject().put("generalSetting",
                new JSONObject().put("nail", new org.json.JSONArray().put("photo")));
        // Saving an OK response stores the meta licences and the settings that HandFunctionalities
        // and getAvailableFunctionalities read back.
        SdkPreferences.getInstance().saveSettings(new InitResponse(new JSONObject().put("status", "OK").put("meta", meta)
                .put("sdkSetting", sdkSetting)));

        // the server's settings choose the modes: nail only in photo
        HandFunctionalities hand = new HandFunctionalities(SdkPreferences.getInstance());
        assertTrue(hand.isNailPhotoEnabled);
        // generalSetting lists only photo for nail, so live mode stays off.
        assertFalse(hand.isNailLiveEnabled);

        // expired ring, not-yet-started watch, no bracelet or stacking licence: nail only
        Configuration normal = Configuration.DEFAULT;
        assertEquals(EnumSet.of(Functionality.NAIL), PerfectLib.getAvailableFunctionalities(normal));

        // developer mode also accepts a licence that has not started yet, never an expired one
        Configuration developer = Configuration.builder().setModelPath(PerfectLib.ModelPath.assets("")).setDeveloperMode(true).build();
        // watch, which starts a day ahead, is now accepted; ring, which ended a day ago, is still
        // refused.
        assertEquals(EnumSet.of(Functionality.NAIL, Functionality.WATCH), PerfectLib.getAvailableFunctionalities(developer));
    }

    @Test
    public void aRefusedInitRequestFailsInitButAnOtherErrorKeepsTheLastAcceptedResponse() throws Exception {
        new app.sdkconfig.SdkApplication(RuntimeEnvironment.getApplication()).init();
        // The same IOException is passed twice below so assertSame can show it comes back
        // unchanged.
        IOException offline = new IOException("timeout");

        // the server refused the key: the code is kept and init fails with the refusal
        Throwable refused = ((Completable) PerfectLib.onInitRequestError(new AuthorizationFailedException(401))).blockingGet();
        assertTrue(refused instanceof AuthorizationFailedException);
        // a later transport error is not tolerated while the stored code is not 200
        assertSame(offline, ((Completable) PerfectLib.onInitRequestError(offline)).blockingGet());

        // after an accepted response (stored code 200) the cached one is used instead
        SdkPreferences.getInstance().saveSettings(new InitResponse(new JSONObject().put("status", "OK")));
        // null means the Completable completed, so init would carry on with the cached response.
        assertNull(((Completable) PerfectLib.onInitRequestError(offline)).blockingGet());
    }

    @Test
    public void initWithAKeyOpensTheShippedContentDatabaseAndEndsInitialized() throws Exception {
        // the app's own settings with the test's key, every domain the stand-in server
        String self = server.url("").replaceAll("/$", "");
        File config = File.createTempFile("config", ".json");
        try (FileOutputStream out = new FileOutputStream(config)) {
            // The file holds the settings JSON Base64-encoded with NO_WRAP, so there are no line
            // breaks; init reads it in this form.
            out.write(Base64.encode(("{\"COUNTLY_ID\":\"test\",\"COUNTLY_DOMAIN\":\"" + self + "\",\"API_KEY\":\"test-key\","
                    + "\"PARAMETER_PLATFORM\":\"Android\",\"PARAMETER_PRODUCT\":\"PerfectLib\",\"PARAMETER_VERSION\":\"5.18.1.100151640\","
                    + "\"PARAMETER_VERSION_TYPE\":\"release\",\"DOMAINS\":[\"" + self + "\"]}").getBytes("UTF-8"), Base64.NO_WRAP));
        }
        // A 1 << 20 = 1,048,576 byte HTTP response cache is installed for the init run and deleted
        // in finally.
        HttpResponseCache cache = HttpResponseCache.install(new File(RuntimeEnvironment.getApplication().getCacheDir(), "http"), 1 << 20);
        Configuration configuration = Configuration.builder().setModelPath(PerfectLib.ModelPath.assets("model/"))
                .setConfigFile(Path.file(config.getPath())).build();
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        try {
            PerfectLib.init(RuntimeEnvironment.getApplication(), configuration, new PerfectLib.InitialCallback() {
                @Override public void onFailure(Throwable error, Map<String, Throwable> errors) { result.set(error); done.set(true); }
                @Override public void onInitialized(Set<Functionality> functionalities, Map<String, Throwable> errors) {
                    result.set(functionalities);
                    done.set(true);
                }
            });
            idleMainUntil(done);

            // the stand-in grants no licence: initialized with no functionality, on the shipped content database
            assertEquals(EnumSet.noneOf(Functionality.class), result.get());
            assertTrue(PerfectLib.isInitialized());
            // A non-empty file shows the shipped content database was written to disk.
            assertTrue(app.database.DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE.builtInHelper.getDatabaseFile().length() > 0);
        } finally {
            // Release runs even when an assertion fails, so static SDK state does not reach other
            // tests.
            AtomicBoolean released = new AtomicBoolean();
            PerfectLib.release(() -> released.set(true));
            idleMainUntil(released);
            cache.delete();
            config.delete();
        }
    }
}
