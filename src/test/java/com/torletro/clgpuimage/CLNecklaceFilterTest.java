/*
 * Tests CLNecklaceFilter's maths and metadata handling without drawing. lookFromEye is compared
 * with the platform's Matrix.setLookAtM for the same eye, target and up vectors.
 * SetNecklaceMetadata is checked for what it copies into hasOverlay, necklaceShift and the neck
 * points, and for copying nothing from invalid data.
 */
package com.torletro.clgpuimage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.opengl.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// GL drawing does not run under Robolectric: these cover the filter's matrix maths and the
// metadata hand-over, up to where onDraw stops because no GL program was initialized.
@RunWith(RobolectricTestRunner.class)
public class CLNecklaceFilterTest {
    @Test
    public void lookFromEyeBuildsTheSameViewMatrixAsSetLookAtM() {
        float[] eye = {1.0f, 2.0f, 3.0f};
        float[] target = {0.0f, 0.5f, -1.0f};
        float[] up = {0.0f, 1.0f, 0.0f};
        float[] expected = new float[16];
        // The reference view matrix comes from android.opengl.Matrix. The 1e-5 tolerance allows
        // for float rounding between the two computations.
        Matrix.setLookAtM(expected, 0, eye[0], eye[1], eye[2], target[0], target[1], target[2], up[0], up[1], up[2]);

        float[] view = new CLNecklaceFilter().lookFromEye(eye, target, up);

        assertArrayEquals(expected, view, 1e-5f);
    }

    @Test
    public void invalidMetadataLeavesTheOverlayOffAndDrawStopsBeforeGl() {
        CLNecklaceFilter filter = new CLNecklaceFilter();
        CLNecklaceFilter.LiveNecklaceMetadata data = new CLNecklaceFilter.LiveNecklaceMetadata();
        // is_valid is left as constructed, so the 7 written into pnp_matrices[0] must not reach
        // normalMatrix[0], which stays 0.
        data.pnp_matrices[0] = 7.0f;

        filter.SetNecklaceMetadata(data);
        filter.onDraw(0, null, null);

        assertFalse(filter.hasOverlay);
        assertEquals(0.0f, filter.normalMatrix[0], 0.0f);
    }

    @Test
    public void aValidFrameHandsItsShiftAndNeckPointsToTheFilter() {
        CLNecklaceFilter filter = new CLNecklaceFilter();
        CLNecklaceFilter.LiveNecklaceMetadata data = new CLNecklaceFilter.LiveNecklaceMetadata();
        data.is_valid = true;
        // Only these entries are set, so the expected arrays are the defaults around them: shift
        // {0, 0.25}, left point {120, 0} and right point {360, 0}.
        data.necklace_shift[1] = 0.25f;
        data.neck_left_point[0] = 120.0f;
        data.neck_right_point[0] = 360.0f;

        filter.SetNecklaceMetadata(data);

        // The overlay is on as soon as valid metadata is handed over, without any draw call.
        assertEquals(true, filter.hasOverlay);
        assertArrayEquals(new float[]{0.0f, 0.25f}, filter.necklaceShift, 0.0f);
        assertArrayEquals(new float[]{120.0f, 0.0f}, filter.neckLeftPoint_, 0.0f);
        assertArrayEquals(new float[]{360.0f, 0.0f}, filter.neckRightPoint_, 0.0f);
    }
}
