/*
 * Checks that HandARParameters.duplicate copies deeply. The copy keeps lookGuid, while edits to
 * the copy's finish fields, its color array, a second finger's flag and its tip aspect ratio leave
 * the original untouched. The original keeps transparency 30, color[0] 10, finger 1 on, finger 2
 * off and ratio 1.5.
 */
package com.torletro.clgpuimage.hand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CLHandARFilterTest {

    /** The appliers edit a duplicate per request; the applied parameters must stay as they were. */
    @Test
    public void duplicateCopiesEachFingerSoEditsLeaveTheOriginal() {
        CLHandARFilter.HandARParameters applied = new CLHandARFilter.HandARParameters();
        applied.lookGuid = "look";
        applied.nail_pbr_finish[1].is_enabled = true;
        applied.nail_pbr_finish[1].transparency = 30;
        applied.nail_pbr_finish[1].color = new int[]{10, 20, 30};
        applied.nail_tip_parameter[1].m_aspect_ratio = 1.5f;

        CLHandARFilter.HandARParameters copy = applied.duplicate();
        copy.nail_pbr_finish[1].transparency = 0;
        // If both instances shared one int array, writing into the copy's color array would also
        // change the original, so this covers the array as well as the finish object.
        copy.nail_pbr_finish[1].color[0] = 255;
        copy.nail_pbr_finish[2].is_enabled = true;
        copy.nail_tip_parameter[1].m_aspect_ratio = 2f;

        assertEquals("look", copy.lookGuid);
        // The finish objects must be distinct instances, not one shared reference.
        assertNotSame(applied.nail_pbr_finish[1], copy.nail_pbr_finish[1]);
        assertEquals(30, applied.nail_pbr_finish[1].transparency);
        assertEquals(10, applied.nail_pbr_finish[1].color[0]);
        assertTrue(applied.nail_pbr_finish[1].is_enabled);
        assertFalse(applied.nail_pbr_finish[2].is_enabled);
        assertEquals(1.5f, applied.nail_tip_parameter[1].m_aspect_ratio, 0f);
    }
}
