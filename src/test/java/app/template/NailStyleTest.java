/*
 * Tests the JSON round trip of NailStyle.BrowParams. Number values given as strings are stored as
 * ints, and shape keys missing from the input stay absent from toJson, both the first time and
 * after a second parse.
 */
package app.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NailStyleTest {

    @Test
    public void browShapeKeysLeftUnsetStayOutOfTheStoredParams() throws Exception {
        // The input sets only intensity, hidden_intensity, radius and browthickness, all as
        // strings. Every other shape key keeps its unset value.
        NailStyle.BrowParams params = NailStyle.BrowParams.fromJson(
                "{\"intensity\":\"70\",\"hidden_intensity\":\"20\",\"radius\":\"5\",\"browthickness\":\"12\"}");

        JSONObject stored = params.toJson();

        assertEquals(70, stored.getInt("intensity"));
        assertEquals(12, stored.getInt("browthickness"));
        // unset shape values keep their sentinel and are not written, so a re-read restores "not set"
        assertFalse(stored.has("browcurvature"));
        assertFalse(stored.has("browdefinition"));
        // The re-parse checks that absence survives a second round trip rather than turning into a
        // written default.
        assertFalse(NailStyle.BrowParams.fromJson(stored.toString()).toJson().has("browpositionx"));
    }
}
