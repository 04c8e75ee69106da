/*
 * Builds a ToggleTextView in a real activity from an attribute set that gives its checked and
 * unchecked text and colour. It checks that the view starts showing the unchecked text, and that
 * after toggle it shows the checked text and colour.
 */
package com.samsung.ecomm.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.samsung.ecomm.global.in.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A toggle text view shows the text and colour of its state, as its layout attributes give them. */
@RunWith(RobolectricTestRunner.class)
public class ToggleTextViewTest {
    @Test
    public void itsTextAndColourFollowItsState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The attribute set is passed straight to the constructor, so the view reads these four
        // values the same way it would from a layout.
        ToggleTextView view = new ToggleTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.checkedText, "Added").addAttribute(R.attr.checkedTextColor, "#ff00aa00")
                .addAttribute(R.attr.uncheckedText, "Add").addAttribute(R.attr.uncheckedTextColor, "#ff000000").build());

        assertEquals("Add", view.getText().toString());
        view.toggle();
        assertEquals("Added", view.getText().toString());
        // The colour attribute string is read as ARGB, so the expected int is the same hex value.
        assertEquals(0xff00aa00, view.getCurrentTextColor());
    }
}
