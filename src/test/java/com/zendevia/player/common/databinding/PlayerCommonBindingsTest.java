/*
 * Inflates three player view bindings through their static inflate overloads, and checks that each
 * field holds the view with the expected id and that attachment to the parent follows the flag. It
 * also checks the text of one string resource.
 */
package com.zendevia.player.common.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zendevia.player.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerCommonBindingsTest {
    @Test
    public void theBindingsFindTheirViewsByTheHandWrittenIds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflation goes through an AppCompat Light themed context rather than the activity's own
        // theme.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(activity,
                androidx.appcompat.R.style.Theme_AppCompat_Light));
        FrameLayout parent = new FrameLayout(activity);

        // With attachToParent false, the root is not added to parent, and the container field must
        // be that root itself.
        FwPlayerCommonViewPollV2Binding poll = FwPlayerCommonViewPollV2Binding.inflate(inflater, parent, false);
        assertSame(poll.getRoot(), poll.container);
        assertEquals(R.id.poll_recycler_view, poll.pollRecyclerView.getId());

        // With attachToParent true, the root becomes parent's first child.
        FwPlayerCommonViewQuestionV2Binding question = FwPlayerCommonViewQuestionV2Binding.inflate(inflater, parent, true);
        assertEquals(R.id.send, question.send.getId());
        assertSame(question.getRoot(), parent.getChildAt(0));

        // The single-argument overload inflates without any parent.
        FwPlayerCommonViewTitleV2Binding title = FwPlayerCommonViewTitleV2Binding.inflate(inflater);
        assertEquals(R.id.title, title.title.getId());
        assertEquals("Poll results", activity.getString(R.string.fw_player_common__poll_results));
    }
}
