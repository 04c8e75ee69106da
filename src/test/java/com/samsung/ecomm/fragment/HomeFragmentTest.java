/*
 * Launches MainActivity through AppHost and saves a config from the rule's server with
 * offers_tab_title set. It then navigates the activity's NavController to homeFragment and waits
 * until tabs exist. The config is saved before navigating so that it is there when the home screen
 * builds its tabs. The first test checks the TabLayout's tabs; the second saves the same config
 * again after the tabs exist and checks the ViewPager adapter's titles.
 */
package com.samsung.ecomm.fragment;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.MainActivity;
import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.util.ConfigStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** The older home screen, the graph's home destination in MainActivity (as the EPDS reminder goes back to it). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ECommApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @After
    public void close() throws Exception {
        AppHost.close();
    }

    @Test
    public void theTabsComeOnceTheServersConfigurationHasCome() throws Exception {
        AppHost.start(server);
        MainActivity activity = AppHost.launch();
        ConfigStore.getInstance().saveConfig(server.config().put("offers_tab_title", "Ann's deals"));

        AppHost.nav(activity).getNavController().navigate(R.id.homeFragment);
        // Tabs arrive asynchronously, so the test polls until the view exists and holds at least
        // one tab.
        AppHost.waitFor(() -> activity.findViewById(R.id.tabs) != null
                && ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount() > 0);

        TabLayout tabs = activity.findViewById(R.id.tabs);
        // the "for you" tab only where the configuration turns it on
        assertEquals(3, tabs.getTabCount());
        // Index 0 is the discover tab from the app's strings; index 2 takes the configured offers
        // title.
        assertEquals(activity.getString(R.string.discover_tab), tabs.getTabAt(0).getText().toString());
        assertEquals("Ann's deals", tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void theEpdsTabKeepsItsTitleWhenTheConfigurationComesAgain() throws Exception {
        AppHost.start(server);
        MainActivity activity = AppHost.launch();
        // is_epds_enabled adds a fourth page after the offers tab.
        JSONObject config = server.config().put("offers_tab_title", "Ann's deals").put("is_epds_enabled", true);
        ConfigStore.getInstance().saveConfig(config);

        AppHost.nav(activity).getNavController().navigate(R.id.homeFragment);
        AppHost.waitFor(() -> activity.findViewById(R.id.tabs) != null
                && ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount() > 0);
        // The repeat save must leave the page titles as they were.
        ConfigStore.getInstance().saveConfig(config);

        PagerAdapter tabs = ((ViewPager) activity.findViewById(R.id.container)).getAdapter();
        // Read from the adapter: four pages, with the offers title at 2 and the epds_tab string at
        // 3.
        assertEquals(4, tabs.getCount());
        assertEquals("Ann's deals", tabs.getPageTitle(2).toString());
        assertEquals(activity.getString(R.string.epds_tab), tabs.getPageTitle(3).toString());
    }
}
