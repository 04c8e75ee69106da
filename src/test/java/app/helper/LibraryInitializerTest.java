/*
 * Tests LibraryInitializer's locale and country state: when the SKU language counts as changed
 * against a saved pair, which empty value is reported first, and that addCountryParam throws
 * without adding anything. setUp initialises a SdkApplication before each test, and tearDown
 * clears QuickLaunchSettings' preferences so values set by one test do not reach the next.
 */
package app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.prefs.HttpRequest2;
import app.sdkconfig.SdkApplication;

import com.renvivel.perfectlib.exceptions.CountryCodeNotSetException;
import com.renvivel.perfectlib.exceptions.LocaleCodeNotSetException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.settings.QuickLaunchSettings;

@RunWith(RobolectricTestRunner.class)
public class LibraryInitializerTest {

    @Before
    public void setUp() {
        // A new SdkApplication is built and initialised for every test.
        new SdkApplication(RuntimeEnvironment.getApplication()).init();
    }

    @After
    public void tearDown() {
        // the settings object outlives the test
        QuickLaunchSettings.preferences.edit().clear().commit();
    }

    @Test
    public void theSkuLanguageCountsAsChangedOnceLocaleOrCountryMovesAwayFromTheSavedPair() {
        LibraryInitializer.setLocale("en_US");
        LibraryInitializer.setCountry("US");
        assertFalse(LibraryInitializer.isSkuLanguageChanged());

        // Saves the current pair, en_US and US. Changing only the locale afterwards is enough for
        // the language to count as changed, while the country stays US.
        LibraryInitializer.backupLocaleAndCountryD();
        LibraryInitializer.setLocale("fr_FR");

        assertEquals("fr_FR", LibraryInitializer.getLocale());
        assertEquals("US", LibraryInitializer.getCountry());
        assertTrue(LibraryInitializer.isSkuLanguageChanged());
    }

    @Test
    public void aMissingLocaleIsReportedBeforeAMissingCountry() {
        // Both values are empty, but only the locale exception is expected.
        LibraryInitializer.setLocale("");
        LibraryInitializer.setCountry("");
        try {
            LibraryInitializer.ensureLocaleAndCountryNotEmpty();
            fail();
        } catch (LocaleCodeNotSetException expected) {
            // the country is not looked at
        }
    }

    @Test
    public void noCountryParamIsSentWithoutACountry() {
        LibraryInitializer.setCountry("");
        HttpRequest2 request = new HttpRequest2("http://host.invalid/list");
        try {
            LibraryInitializer.addCountryParam(request, "country");
            fail();
        } catch (CountryCodeNotSetException expected) {
            // The exception comes before the parameter is added, so the request carries no country
            // parameter.
            assertFalse(request.hasParam("country"));
        }
    }
}
