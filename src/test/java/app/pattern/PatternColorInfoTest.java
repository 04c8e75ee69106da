/*
 * Checks how PatternColorInfo reads its stored JSON settings and its comma-separated lists. A
 * shimmer colour given as hex becomes a colour int, and gloss is read as a number. Palette indices
 * and intensities become integer lists, and unreadable values fall back to defaults.
 */
package app.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PatternColorInfoTest {

    @Test
    public void storedSettingsGiveShimmerColorAndPaletteIndices() {
        // The palette index text "1, 2,3" has a space after the first comma, so each part must be
        // trimmed before it is parsed.
        PatternColorInfo info = new PatternColorInfo("p1", "pal1", "1, 2,3", "DOWNLOAD", 3, "50,60,70", "", "",
                PatternColorInfo.parseSettings("{\"shimmer_color\":\"ff0000\",\"gloss\":40}"));

        assertEquals(Color.RED, info.extra.getShimmerColor());
        assertEquals(40, info.extra.getGloss());
        assertEquals(Arrays.asList(1, 2, 3), info.getPaletteColorIndices());
        assertEquals(Arrays.asList(50, 60, 70), info.getColorIntensities());
    }

    @Test
    public void unreadableValuesFallBack() {
        PatternColorInfo.PatternSettings settings = PatternColorInfo.parseSettings("{\"shimmer_color\":\"pink-ish\"}");

        // A shimmer colour that is not hex gives white, a missing gloss gives -1, and one bad
        // entry makes the whole integer list empty instead of just being skipped.
        assertEquals(Color.WHITE, settings.getShimmerColor());
        assertEquals(-1, settings.getGloss());
        assertTrue(PatternColorInfo.parseIntegerList("1,x,3").isEmpty());
    }
}
