package com.samsung.ecomm.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.ecomm.global.in.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The product page's "about this product" text, which shows its first lines and opens to the rest on a tap. */
@RunWith(RobolectricTestRunner.class)
public class ExpandableTextViewTest {

    /** The product page (its global layout) in a scrolling activity, as tall as its content. */
    private static AppCompatActivity productPage() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        ScrollView page = new ScrollView(activity);
        activity.setContentView(page);
        activity.getLayoutInflater().inflate(R.layout.fragment_product_description_global, page);
        return activity;
    }

    /** Lays the page out and runs its animations. */
    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theProductPagesGlobalLayoutInflatesItsAboutText() {
        ExpandableTextView about = productPage().findViewById(R.id.expand_about_this_product);

        about.setText("A phone with a large screen.");

        assertEquals("A phone with a large screen.", ((TextView) about.findViewById(R.id.expandable_text)).getText().toString());
    }

    @Test
    public void newTextAfterTheTextWasOpenedIsMeasuredAgain() {
        ExpandableTextView about = productPage().findViewById(R.id.expand_about_this_product);
        TextView text = about.findViewById(R.id.expandable_text);
        about.setText("1\n2\n3\n4\n5\n6\n7\n8\n9\n10\n11\n12");
        frames();
        int firstLines = about.getHeight();

        // the user opens the text: the view grows to all twelve lines
        text.performClick();
        frames();
        assertTrue(about.getHeight() > firstLines);

        // new text of one line: the view fits it again
        about.setText("One line");
        frames();
        assertEquals(text.getHeight(), about.getHeight());
    }
}
