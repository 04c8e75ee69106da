/*
 * Checks IdListRequest against the server run by StubServerRule. The SDK is initialised, and the
 * domains are taken from the server's init answer. A request for two ids then returns the records
 * of only the known one. The init handler's future is set directly and cleared afterwards because
 * that state is static.
 */
package app.remote.fetch;

import static org.junit.Assert.assertEquals;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.persistence.template.TemplateHelper;
import com.renvivel.thirdparty.com.google.common.util.concurrent.Futures;
import com.sec.android.milksdk.StubServerRule;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.helper.LibraryInitializer;
import app.network.NetworkManager;
import app.sdkconfig.SdkApplication;
import app.sdkconfig.SdkConfigLoader;
import sdk.init.InitProviders;
import sdk.model.InitResponse;

@RunWith(RobolectricTestRunner.class)
public class IdListRequestTest {

    @Rule
    public final StubServerRule server = new StubServerRule("stubs/server/TryOnServer.java");

    @After
    public void forgetTheInit() {
        // initFuture is shared static state; clearing it keeps this init answer from reaching the
        // next test.
        InitProviders.getInitHandler().initFuture = null;
    }

    @Test
    public void theIdSystemRecordsOfKnownIdsComeBackAndUnknownIdsAreLeftOut() throws Exception {
        new SdkApplication(RuntimeEnvironment.getApplication()).init();
        // The config is reloaded from the app's own asset file, so requests run with its settings.
        SdkConfigLoader.reloadFrom(false, "src/main/assets/perfectlib/config.json");
        LibraryInitializer.setLocale("en_US");
        LibraryInitializer.setCountry("US");
        // The init answer comes from the rule's server, and updateDomains points each request
        // domain at it, so the request below goes to that server.
        InitResponse init = new InitResponse(new JSONObject(server.call("GET", "/service/sdk/init", null, null)));
        NetworkManager.updateDomains(init);
        // A future that is already complete holds the init answer, so anything waiting on the init
        // gets it at once.
        InitProviders.getInitHandler().initFuture = Futures.immediateFuture(init);

        // The list holds one known pattern id and one unknown id; the request runs at HIGH
        // priority, and blockingGet waits for its result.
        TemplateHelper.TemplateResult result = new IdListRequest(Arrays.asList("nail-sku-1-pattern", "no-such-id"))
                .setPriority(NetworkTaskManager.Priority.HIGH).execute().blockingGet();

        // Only the known id comes back, with type nail, and one pattern pair comes with it.
        assertEquals(1, result.getPatterns().size());
        assertEquals("nail-sku-1-pattern", result.getPatterns().get(0).attr_guid);
        assertEquals("nail", result.getPatterns().get(0).attr_type);
        assertEquals(1, result.getPatternPairs().size());
    }
}
