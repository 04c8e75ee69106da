package com.samsung.sdkcontentservices.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.samsung.sdkcontentservices.CoreApplication;
import com.samsung.sdkcontentservices.SdkTestApp;
import com.samsung.sdkcontentservices.module.auth.Authentication;

import java.util.Arrays;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Jobs 2 (Authentication) and 3 (Products): callers reach both modules only through
 * CSModuleFactory.get(), so they share one path and one gate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkTestApp.class)
public class CSModuleFactoryTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** SDK start and CSModuleFactory.get() both stop at the modules' token check; no request is sent. */
    @Test
    public void modulesStopAtTokenGate() {
        SdkTestApp app = (SdkTestApp) RuntimeEnvironment.getApplication();
        RuntimeException start = app.startSdk(server.url("/api").toString());
        assertNotNull("SDK start passed the gate", start);
        assertEquals(SdkTestApp.GATE, start.getMessage());
        assertNotNull(CoreApplication.INJECTOR);

        RuntimeException e = assertThrows(RuntimeException.class, CSModuleFactory::get);
        assertEquals(SdkTestApp.GATE, e.getMessage());
        // The first module the factory asks for is Authentication; Products comes after it.
        assertTrue(Arrays.stream(e.getStackTrace()).anyMatch(f ->
                f.getClassName().equals(Authentication.class.getName()) && f.getMethodName().equals("<init>")));
        assertEquals(0, server.getRequestCount());
    }
}
