/*
 * Builds StyledTextView and ToggleImageView directly from Robolectric attribute sets, the way
 * layout inflation passes XML attributes, and checks what each attribute does to the finished
 * view. The text view's typeface name, strike-through and error text are read back through the
 * shadow typeface, the paint flags and the error's spans. The toggle's checked state and listener
 * calls are read back after simulated clicks.
 */
package com.samsung.ecomm.commons.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.util.AttributeSet;

import com.samsung.ecomm.commons.ui.text.span.TypefaceSpan;
import com.samsung.ecomm.global.in.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;

import java.util.ArrayList;
import java.util.List;

/** The commons widgets, built from layout attributes as an inflater builds them. */
@RunWith(RobolectricTestRunner.class)
public class StyledWidgetsTest {
    /**
     * One set-up activity per test instance supplies the context and theme that the widgets
     * resolve their attributes against.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Robolectric typefaces carry no real font, so the family name is read from the shadow's font
     * description, which records the name the typeface was created with.
     */
    private static String family(Typeface typeface) {
        return ((ShadowTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName();
    }

    @Test
    public void aStyledTextViewTakesItsTypefaceStrikethroughAndStyledErrors() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.typeface, "sans-serif-medium").addAttribute(R.attr.strikethrough, "true").build();

        StyledTextView view = new StyledTextView(activity, attrs);
        view.setError("Enter a PIN code");

        assertEquals("sans-serif-medium", family(view.getTypeface()));
        assertTrue((view.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        Spanned error = (Spanned) view.getError();
        // The error comes back as a Spanned carrying exactly one TypefaceSpan, so setError stores
        // a styled message rather than the plain string it was given.
        assertEquals(1, error.getSpans(0, error.length(), TypefaceSpan.class).length);
    }

    @Test
    public void withoutATypefaceStrikethroughIsNotApplied() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.strikethrough, "true").build();

        StyledTextView view = new StyledTextView(activity, attrs);

        // The strikethrough attribute on its own leaves the flag clear; only together with a
        // typeface attribute, as in the test above, does it set the flag.
        assertEquals(0, view.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Test
    public void aToggleImageViewTogglesOnClickAndTellsItsListener() {
        ToggleImageView toggle = new ToggleImageView(activity,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.checked, "true").build());
        List<Boolean> changes = new ArrayList<>();
        // The listener records each new checked value in order, so the list shows both the
        // direction and the count of changes.
        toggle.setOnCheckedChangeListener((view, checked) -> changes.add(checked));

        toggle.performClick();
        toggle.performClick();

        // Starting checked, the first click reports false and the second true, so the toggle ends
        // checked again.
        assertEquals(List.of(false, true), changes);
        assertTrue(toggle.isChecked());
    }

    @Test
    public void aToggleThatCannotUncheckStaysChecked() {
        ToggleImageView toggle = new ToggleImageView(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.checked, "true").addAttribute(R.attr.canToggleFalse, "false").build());

        // With canToggleFalse set to false, the step from checked to unchecked is blocked, so this
        // click leaves the toggle checked.
        toggle.performClick();

        assertTrue(toggle.isChecked());
        // With no attributes at all, a toggle starts unchecked.
        assertFalse(new ToggleImageView(activity, Robolectric.buildAttributeSet().build()).isChecked());
    }
}
