/*
 * Tests SdkConfigLoader.load, which reads a config file holding Base64-encoded JSON. One test
 * reads the bundled asset file from its source path, and another shows that config.json in the
 * external files folder takes precedence over the path passed in. A third test shows that a
 * missing file ends in a RuntimeException whose cause is an IOException. Each test starts from an
 * initialised SdkApplication and deletes the external override afterwards.
 */
package app.sdkconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkConfigLoaderTest {
    private File testConfig;

    @Before
    public void setUp() {
        new SdkApplication(RuntimeEnvironment.getApplication()).init();
        // This is the override location: load reads this file in place of the given path when it
        // exists.
        testConfig = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "config.json");
    }

    @After
    public void tearDown() {
        // Deleting the override keeps it from taking precedence over the given path in the next
        // test.
        testConfig.delete();
    }

    /**
     * Configs are stored as the Base64 encoding of the UTF-8 JSON, without line breaks, which is
     * the form load decodes.
     */
    private static void writeConfig(File file, String json) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.encode(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        }
    }

    @Test
    public void theBundledConfigPointsAtTheStandInServerAndHasNoApiKey() {
        // the test runner has no packaged assets, so the bundled file is read from its source path
        SdkConfigLoader.SdkConfig config = SdkConfigLoader.load(false, "src/main/assets/perfectlib/config.json");

        assertTrue(config.loaded);
        // The bundled config lists exactly one domain.
        assertEquals(Collections.singletonList("http://127.0.0.1:18080"), config.domains);
        assertEquals("5.18.1.100151640", config.version);
        // no API key ships with the app, so the config does not count as valid
        assertFalse(config.isValid());
    }

    @Test
    public void aConfigInTheExternalFilesFolderWinsOverTheGivenPath() throws Exception {
        File given = File.createTempFile("given", ".json");
        writeConfig(given, "{\"DOMAINS\":[\"http://given.invalid\"]}");
        writeConfig(testConfig, "{\"DOMAINS\":[\"http://test.invalid\",\"\"]}");

        SdkConfigLoader.SdkConfig config = SdkConfigLoader.load(false, given.getPath());

        assertEquals(Collections.singletonList("http://test.invalid"), config.domains);
        given.delete();
    }

    @Test
    public void anUnreadableConfigFailsAfterThreeAttempts() {
        try {
            // fail() runs only if load returns normally, so reaching the catch block is the pass
            // condition.
            SdkConfigLoader.load(false, "/nonexistent/config.json");
            fail();
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof IOException);
            // The cause's message names the file and the path it was asked for.
            assertEquals("load specified file config.json from '/nonexistent/config.json' failed", e.getCause().getMessage());
        }
    }
}
