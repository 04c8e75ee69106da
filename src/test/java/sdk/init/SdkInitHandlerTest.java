/*
 * Drives SdkInitHandler through NetworkTaskManager.initSdk against one local web server, which the
 * config names as its only domain. A good answer sets the NetworkManager domains. A status other
 * than OK fails the returned future and then clears the handler's initFuture, so a
 * network-available signal starts a new init. An HTTP status of 600 or more fails with an
 * AuthorizationFailedException holding that code. Each test gets a fresh SdkApplication init,
 * handler and client, while the server and its recorded requests carry over, which is why tearDown
 * drains them.
 */
package sdk.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.util.Base64;

import app.network.NetworkManager;
import app.sdkconfig.SdkApplication;
import app.sdkconfig.SdkConfigLoader;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.exceptions.AuthorizationFailedException;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sdk.model.InitResponse;

@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: SdkInitHandler reads the config's domains once a process, and this test's server must not be
// the domain that later test classes' SDK inits talk to
@Config(instrumentedPackages = "sdk.init")
public class SdkInitHandlerTest {
    // SdkInitHandler reads the config's domains once, so every test talks to the same server
    private static MockWebServer server;
    private SdkInitHandler handler;
    private NetworkTaskManager client;

    @Before
    public void setUp() throws Exception {
        // Only the first test starts the server, and its config is set before SdkApplication init
        // runs.
        if (server == null) {
            server = new MockWebServer();
            server.start();
            SdkConfigLoader.config = config(server);
        }
        new SdkApplication(RuntimeEnvironment.getApplication()).init();
        // Set again after init, so the handler and client built next see this server's config.
        SdkConfigLoader.config = config(server);
        handler = new SdkInitHandler();
        client = new NetworkTaskManager(handler);
    }

    private static SdkConfigLoader.SdkConfig config(MockWebServer server) {
        String json = "{\"PARAMETER_PLATFORM\":\"Android\",\"PARAMETER_PRODUCT\":\"PerfectLib\","
                + "\"PARAMETER_VERSION\":\"5.18.1.100151640\",\"PARAMETER_VERSION_TYPE\":\"release\","
                + "\"DOMAINS\":[\"" + server.url("/").toString().replaceAll("/$", "") + "\"]}";
        // SdkConfigLoader.parse reads Base64 text, so the JSON is encoded first.
        return SdkConfigLoader.parse(new ByteArrayInputStream(
                Base64.encode(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)));
    }

    @After
    public void tearDown() throws Exception {
        // Each takeRequest waits 10 ms and returns null once no request is left.
        while (server.takeRequest(10, TimeUnit.MILLISECONDS) != null) {
            // drop what a test left
        }
    }

    @Test
    public void initPostsToTheConfiguredDomainAndTakesTheDomainsOfTheAnswer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":\"OK\",\"productionDomain\":\"http://prod.invalid\","
                + "\"testbedDomain\":\"http://test.invalid\",\"heServerDomain\":\"http://he.invalid\"}"));

        // The 20 s limit turns a hang into a TimeoutException rather than a stuck test.
        InitResponse response = client.initSdk().get(20, TimeUnit.SECONDS);

        assertEquals(NetworkManager.ResponseStatus.OK, response.getStatus());
        assertEquals("http://prod.invalid", NetworkManager.getUriDomain());
        assertEquals("http://he.invalid", NetworkManager.getHeServerDomain());
        RecordedRequest request = server.takeRequest();
        assertEquals("/service/sdk/init", request.getRequestUrl().encodedPath());
        // The platform query value comes from PARAMETER_PLATFORM in the config.
        assertEquals("Android", request.getRequestUrl().queryParameter("platform"));
    }

    @Test
    public void aStatusOtherThanOkFailsTheInitAndTheNextCallStartsAgain() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":\"EXPIRED\"}"));
        try {
            client.initSdk().get(20, TimeUnit.SECONDS);
            fail();
        } catch (ExecutionException expected) {
            // every domain failed
        }
        // the failure callback clears the shared future right after the failure is delivered
        for (int i = 0; i < 100 && handler.initFuture != null; i++) {
            Thread.sleep(50);
        }
        assertNull(handler.initFuture);

        server.enqueue(new MockResponse().setBody("{\"status\":\"OK\",\"productionDomain\":\"http://again.invalid\"}"));
        // With initFuture cleared, this starts a new init and stores its future on the handler,
        // which is read just below.
        client.onNetworkAvailable();
        assertEquals("http://again.invalid", handler.initFuture.get(20, TimeUnit.SECONDS).getProductionDomain());
    }

    @Test
    public void aStatusCodeOf600AndUpIsAnAuthorizationFailure() throws Exception {
        // A custom status line gives code 601, beyond the standard range.
        server.enqueue(new MockResponse().setStatus("HTTP/1.1 601 Unauthorized key"));
        try {
            client.initSdk().get(20, TimeUnit.SECONDS);
            fail();
        } catch (ExecutionException expected) {
            assertEquals(601, ((AuthorizationFailedException) expected.getCause()).getStatusCode());
        }
    }
}
