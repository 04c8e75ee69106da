/*
 * Runs one background download from start to end against the server held by the rule. The SDK is
 * initialised and its database helpers are rebuilt for this test, and the server's init answer
 * sets the domains. A downloader for the GUID bg-1 is then built and awaited. The stored row is
 * read back from the live database to check its version, its sticker count and that its thumbnail
 * file is on disk. After each test, the init future is cleared and the union helper is closed, so
 * the next test has to set both up again.
 */
package background.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvivel.common.network.Keys;
import com.renvivel.perfectlib.persistence.database.ymk.background.BackgroundInfo;
import com.renvivel.perfectlib.persistence.database.ymk.background.BackgroundInfoDao;
import com.renvivel.thirdparty.com.google.common.util.concurrent.Futures;
import com.renvivel.thirdparty.io.reactivex.Single;
import com.renvivel.thirdparty.io.reactivex.schedulers.Schedulers;
import com.sec.android.milksdk.StubServerRule;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.DatabaseOpenHelperBase;
import app.helper.LibraryInitializer;
import app.network.NetworkManager;
import app.sdkconfig.SdkApplication;
import app.sdkconfig.SdkConfigLoader;
import sdk.init.InitProviders;
import sdk.model.InitResponse;

@RunWith(RobolectricTestRunner.class)
public class BackgroundDownloaderTest {

    @Rule
    public final StubServerRule server = new StubServerRule("stubs/server/TryOnServer.java");

    @After
    public void forgetTheInit() {
        // the next test starts with no SDK init done
        InitProviders.getInitHandler().initFuture = null;
        // The union helper is a process-wide singleton, so it is closed here or the next test
        // would inherit this test's open databases.
        DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE.close();
    }

    @Test
    public void downloadQueriesTheMetadataChecksTheMd5UnzipsAndStoresTheBackground() throws Exception {
        new SdkApplication(RuntimeEnvironment.getApplication()).init();
        // the SDK's database helpers are process singletons: point them at this test's files
        DatabaseOpenHelperBase.UnionDatabaseHelper union = DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE;
        // It is closed before its helpers are replaced, so no database opened by an earlier test
        // stays attached to the singleton.
        union.close();
        union.builtInHelper = new DatabaseOpenHelperBase.BuiltInDatabaseHelper(SdkApplication.getInstance());
        union.liveHelper = new DatabaseOpenHelperBase.LiveDatabaseHelper(SdkApplication.getInstance());
        // Reads the config straight from the source asset path, relative to the directory the
        // tests run in.
        SdkConfigLoader.reloadFrom(false, "src/main/assets/perfectlib/config.json");
        LibraryInitializer.setLocale("en_US");
        LibraryInitializer.setCountry("US");
        // the SDK init is done: its answer (from the stand-in server) names the server for every domain
        InitResponse init = new InitResponse(new JSONObject(server.call("GET", "/service/sdk/init", null, null)));
        NetworkManager.updateDomains(init);
        // A future that is already done, holding this response, stands for a finished SDK init.
        InitProviders.getInitHandler().initFuture = Futures.immediateFuture(init);

        BackgroundTask task = new DownloaderBuilder(Keys.NULL_KEY, "bg-1").build();
        // blockingAwait returns false if the download has not completed within 30 s, which fails
        // the assertion; a download error is rethrown instead.
        assertTrue(task.getResult().blockingAwait(30, TimeUnit.SECONDS));

        // The DAO query runs on an IO scheduler thread, and blockingGet holds the test until its
        // list arrives.
        List<BackgroundInfo> stored = Single.fromCallable(() -> BackgroundInfoDao.INSTANCE.getByGuids(
                DatabaseOpenHelperBase.UnionDatabaseHelper.INSTANCE.getLiveHelper().getReadableDatabase(),
                Collections.singletonList("bg-1"))).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(1, stored.size());
        assertEquals(2, stored.get(0).version);
        assertEquals(1, stored.get(0).getbackgroundStickers().size());
        assertTrue(new File(stored.get(0).getThumbnailPath()).exists());
    }
}
