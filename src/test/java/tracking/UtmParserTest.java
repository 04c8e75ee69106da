/*
 * Feeds UtmParser.resolveResult a LinkData made of a URI and an optional Bundle, plus the set of
 * extra query keys to keep. With a query, utm_source and campaign fill source and campaign name,
 * the whole URI becomes the campaign URL, and only listed extras are copied, so ref stays and
 * other is dropped. With no query, values come from the bundle and the campaign URL stays null.
 */
package tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.os.Bundle;

import java.util.Collections;

import attribution.AttributionData;
import deeplink.LinkData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtmParserTest {

    @Test
    public void uriKeysWinAndAllowedExtrasAreKept() {
        Uri uri = Uri.parse("https://shop.test/p?utm_source=mail&campaign=spring&ref=42&other=x");
        AttributionData data = new UtmParser().resolveResult(new LinkData(uri, null), Collections.singleton("ref"));
        assertEquals("mail", data.source);
        assertEquals("spring", data.campaignName);
        assertNull(data.medium);
        assertEquals(uri.toString(), data.campaignUrl);
        assertEquals(Collections.singletonMap("ref", "42"), data.extras);
    }

    @Test
    public void emptyUriFallsBackToTheBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("medium", "push");
        LinkData link = new LinkData(Uri.parse("https://shop.test/p"), bundle);
        AttributionData data = new UtmParser().resolveResult(link, Collections.<String>emptySet());
        assertEquals("push", data.medium);
        assertNull(data.campaignUrl);
    }
}
