/*
 * Checks TypeDigestRequest and its message digest. The first request returns 200 with tags grouped
 * by type and a mapping from shades to SKUs. Sending back the digest of that answer gets 304. The
 * SDK init is prepared from the server's init answer, and the static init future is cleared after
 * the test.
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
import sdk.init.InitProviders;
import sdk.model.InitResponse;
import tagsync.SyncResponse;

@RunWith(RobolectricTestRunner.class)
public class TypeDigestRequestTest {

    @Rule
    public final StubServerRule server = new StubServerRule("stubs/server/TryOnServer.java");

    @After
    public void forgetTheInit() {
        // Clears the static init future so the next test starts with no init done.
        InitProviders.getInitHandler().initFuture = null;
    }

    @Test
    public void theTagsComeOnceThenTheirDigestGets304() throws Exception {
        new SdkApplication(RuntimeEnvironment.getApplication()).init();
        // The config is reloaded from the app's asset file so the requests run with its settings.
        SdkConfigLoader.reloadFrom(false, "src/main/assets/perfectlib/config.json");
        LibraryInitializer.setLocale("en_US");
        LibraryInitializer.setCountry("US");
        // The init answer names the rule's server for each domain, and updateDomains applies that
        // to later requests.
        InitResponse init = new InitResponse(new JSONObject(server.call("GET", "/service/sdk/init", null, null)));
        NetworkManager.updateDomains(init);
        // A completed future holds the init answer, so whatever waits on the init gets it at once.
        InitProviders.getInitHandler().initFuture = Futures.immediateFuture(init);

        // The first call passes no digest from an earlier answer and expects the full tag list
        // with 200.
        RequestTask.Response first = new TypeDigestRequest("sku", "").execute().blockingGet();
        SyncResponse tags = (SyncResponse) first.getBody();
        // The first type entry is nail, and the first tag of its first group is Red.
        SyncResponse.Result.TypeEntry nail = tags.getResult().getTypes().get(0);
        assertEquals(200, first.getResponseCode());
        assertEquals("Red", nail.getGroups().get(0).getTags().get(0).getName());
        // The shade mapping goes from shade ids to SKU guids; or gives a fallback when shade-2 is
        // missing, so a missing entry fails the comparison instead of throwing.
        assertEquals("nail-sku-2", tags.getResult().getShadeMapping().get("shade-2").or(""));

        // the digest of the last answer: nothing changed, so 304 and no body
        RequestTask.Response second = new TypeDigestRequest("sku", tags.getMessageDigest()).execute().blockingGet();
        assertEquals(304, second.getResponseCode());
    }
}
