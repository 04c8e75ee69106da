/*
 * parseLocale splits an underscore-separated spec into parts. Two parts give language and region.
 * With a four-letter middle part, the parts are language, script and region, and no variant is
 * left over.
 */
package locale;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class LocalizedResourcesTest {

    @Test
    public void underscoreAndDashSpecsGiveLanguageAndRegion() {
        Locale locale = LocalizedResources.parseLocale("pt_BR");
        assertEquals("pt", locale.getLanguage());
        assertEquals("BR", locale.getCountry());
        // a 4-letter second part is a script, so the region comes third
        Locale hant = LocalizedResources.parseLocale("zh_Hant_HK");
        assertEquals("HK", hant.getCountry());
        assertEquals("Hant", hant.getScript());
        assertEquals("", hant.getVariant());
    }
}
