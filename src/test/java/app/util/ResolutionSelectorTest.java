/*
 * Tests that ResolutionSelector gives a low-tier device a small camera size. The memory class is
 * set to 64, the manifest meta-data gains a Play services version entry, and selectBestResolution
 * is then given unsorted sizes. A second call checks that a camera with only two sizes still gets
 * one.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Size;

import com.google.android.gms.common.GoogleApiAvailability;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ResolutionSelectorTest {
    @Test
    public void aLowTierDevicePicksFromTheSmallestThirdOfTheSizes() {
        Application app = RuntimeEnvironment.getApplication();
        // A memory class of 100 MB or less makes the device low tier.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryClass(64);
        // The manifest entry Play services checks for (Play services itself is not installed here).
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        // The test app's metaData may be null, so a Bundle is created before the entry is written.
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putInt("com.google.android.gms.version", GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        // Sorted by area, the sizes are 320×240, 640×480, 960×540, 1280×720, 1440×1080 and
        // 1920×1080. The smallest third is the first two, and the larger of those, 640×480, is
        // expected.
        Size[] sizes = {new Size(1280, 720), new Size(320, 240), new Size(1920, 1080),
                new Size(960, 540), new Size(1440, 1080), new Size(640, 480)};

        ResolutionSelector selector = ResolutionSelector.Companion.getInstance(app);
        Size chosen = selector.selectBestResolution(app, sizes);

        assertEquals(new Size(640, 480), chosen);
        // A camera with fewer sizes than quality levels still gets one.
        assertEquals(new Size(640, 480),
                selector.selectBestResolution(app, new Size[]{new Size(1280, 720), new Size(640, 480)}));
    }
}
