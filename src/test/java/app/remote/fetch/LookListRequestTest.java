/*
 * Checks LookListRequest together with the digest cache in LookListPrefs. The first request for
 * nail looks gets 200 with a payload, which is then cached. The second request sends the cached
 * digest, and the server answers 304. The SDK init comes from the server's init answer, and the
 * static init future is cleared after the test.
 */
package app.remote.fetch;

import static org.junit.Assert.assertEquals;

import com.renvivel.common.network.RequestTask;
import com.renvivel.thirdparty.com.google.common.util.concurrent.Futures;
import com.sec.android.milksdk.StubServerRule;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.helper.LibraryInitializer;
import app.network.NetworkManager;
import app.sdkconfig.SdkApplication;
import app.sdkconfig.SdkConfigLoader;
import prefs.LookListPrefs;
import sdk.init.InitProviders;
import sdk.model.InitResponse;
import serverpayloads.ListPayload;

@RunWith(RobolectricTestRunner.class)
public class LookListRequestTest {

    @Rule
    public final StubServerRule server = new StubServerRule("stubs/server/TryOnServer.java");

    @After
    public void forgetTheInit() {
        // Clears the static init future so the next test starts with no init done.
        InitProviders.getInitHandler().initFuture = null;
    }

    @Test
    public void theNailLooksComeOnceThenTheirDigestGets304() throws Exception {
        new SdkApplication(RuntimeEnvironment.getApplication()).init();
        // The config is reloaded from the app's asset file so the requests run with its settings.
        SdkConfigLoader.reloadFrom(false, "src/main/assets/perfectlib/config.json");
        LibraryInitializer.setLocale("en_US");
        LibraryInitializer.setCountry("US");
        // The init answer names the rule's server for each domain, and updateDomains applies that
        // to later requests.
        InitResponse init = new InitResponse(new JSONObject(server.call("GET", "/service/sdk/init", null, null)));
        NetworkManager.updateDomains(init);
        // A completed future holds the init answer, so whatever waits on the init gets it without
        // a network call.
        InitProviders.getInitHandler().initFuture = Futures.immediateFuture(init);

        // No nail looks have been cached yet in this test, so the server sends the full list with
        // 200.
        RequestTask.Response first = new LookListRequest("nail", LookListPrefs.NAIL.getDigest()).execute().blockingGet();
        assertEquals(200, first.getResponseCode());
        // Caching the body stores the list and its digest; read then gives back the list, whose
        // first look is checked by guid.
        LookListPrefs.NAIL.cache((ListPayload) first.getBody());
        assertEquals("nail-look-1", LookListPrefs.NAIL.read().getItems().get(0).getGuid());

        // getDigest now returns the digest of the cached list, which matches the server's, so the
        // answer is 304 and there is nothing new to cache.
        RequestTask.Response second = new LookListRequest("nail", LookListPrefs.NAIL.getDigest()).execute().blockingGet();
        assertEquals(304, second.getResponseCode());
    }
}
