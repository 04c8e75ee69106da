/*
 * Tests QuickLaunchSettings on real shared preferences under Robolectric: setUp initialises an
 * SdkApplication, then clears the preferences store so each test starts empty. The tests check
 * that the built-in content version moves off the literal key KEY_BUILT_IN_CONTENT_VERSION, and
 * that general and SKU country and locale codes are kept apart.
 */
package sdk.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import app.sdkconfig.SdkApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuickLaunchSettingsTest {

    @Before
    public void setUp() {
        new SdkApplication(RuntimeEnvironment.getApplication()).init();
        // one preferences object for the whole run: other tests' databases leave their content version in it
        QuickLaunchSettings.preferences.edit().clear().commit();
    }

    @Test
    public void builtInContentVersionIsStoredAndReplacesTheOldKey() {
        QuickLaunchSettings.preferences.edit().putString("KEY_BUILT_IN_CONTENT_VERSION", "old").commit();
        // A value left under the old key is not read back: an unset version comes back as an empty
        // string, not null.
        assertEquals("", QuickLaunchSettings.getBuiltInContentVersion());

        QuickLaunchSettings.setBuiltInContentVersion("5.12.0");

        assertEquals("5.12.0", QuickLaunchSettings.getBuiltInContentVersion());
        assertFalse(QuickLaunchSettings.preferences.contains("KEY_BUILT_IN_CONTENT_VERSION"));
    }

    @Test
    public void countryAndLocaleCodesAreKeptPerCategory() {
        QuickLaunchSettings.setCountryCode("US");
        QuickLaunchSettings.setLanguageLocaleCodeForSku("fr_FR");

        assertEquals("US", QuickLaunchSettings.getCountryCode());
        assertEquals("", QuickLaunchSettings.getCountryCodeForSku());
        assertEquals("fr_FR", QuickLaunchSettings.getLanguageLocaleCodeForSku());
        // isEmpty would throw on null, so an unset locale code comes back as an empty string, like
        // the unset SKU country code above.
        assertTrue(QuickLaunchSettings.getLanguageLocaleCode().isEmpty());
    }
}
