/*
 * Opens MyCouponsFragment in MainActivity through AppHost and checks that its recycler lists the
 * coupons the rule's server returns.
 */
package com.samsung.ecomm.fragment;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.StubServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My coupons, opened in MainActivity, lists the coupons the store's server offers the user, across its categories. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ECommApp.class)
public class MyCouponsFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @After
    public void tearDown() throws Exception {
        AppHost.close();
    }

    @Test
    public void listsTheServersCoupons() throws Exception {
        AppHost.start(server);
        MyCouponsFragment screen = AppHost.main(new MyCouponsFragment());
        RecyclerView list = (RecyclerView) AppHost.view(screen, R.id.recyclerView);
        // The adapter appears once the coupons have loaded; waiting for it avoids reading an empty
        // list.
        AppHost.waitFor(() -> list.getAdapter() != null);
        // Two items for the server's coupons.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
