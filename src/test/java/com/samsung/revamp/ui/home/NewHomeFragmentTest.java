/*
 * Puts NewHomeFragment and then OfferFragment into a host activity, and feeds the home fragment a
 * personalised feed with one item tagged home and one tagged offer. setUp replaces ECommApp's
 * static appComponent by reflection with a Dagger component built on the test application, before
 * any fragment is created. titles() lays a list out at a fixed size and reads each row's deck
 * title. The test then waits past one deck's end date and checks that the home list drops it.
 */
package com.samsung.revamp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecomm.DaggerAppComponent;
import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.components.SdkComponent;
import com.samsung.ecomm.di.ApplicationModule;
import com.samsung.ecomm.di.ComponentModule;
import com.samsung.ecomm.fragment.EppWebViewFragmentTest;
import com.samsung.ecomm.global.in.R;
import com.samsung.revamp.data.model.Deck;
import com.samsung.revamp.data.model.MaxDate;
import com.samsung.revamp.data.model.PersonalizedDataItem;
import com.samsung.revamp.ui.offers.OfferFragment;
import com.samsung.sdkcontentservices.dagger.SDKComponentModule;
import com.sec.android.milksdk.core.platform.ApplicationHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/** The revamp's home and offers pages: the feed the host hands on becomes their deck cards; a deck leaves when it expires. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeFragmentTest {

    private EppWebViewFragmentTest.Host host;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.initialize(app);
        // The field is static, so set(null, ...) replaces it for the whole process; setAccessible
        // lets the test write it whatever its declared visibility.
        Field component = ECommApp.class.getDeclaredField("appComponent");
        component.setAccessible(true);
        component.set(null, DaggerAppComponent.builder().addSdkModule(new SDKComponentModule(app, SdkComponent.class))
                .applicationModule(new ApplicationModule(app, null)).componentModule(new ComponentModule()).build());
        host = Robolectric.buildActivity(EppWebViewFragmentTest.Host.class).setup().get();
    }

    private static Deck deck(String title, String maxDate) {
        // Every deck is a Banner in which only the title and end date vary; a null date gives a
        // deck that stays in both lists.
        return new Deck("", new ArrayList<>(), false, new ArrayList<>(), "Banner", title, "Banner", "", "", null,
                new MaxDate(maxDate), null, "", "");
    }

    /**
     * Formats now plus the offset as a UTC timestamp with milliseconds and a Z suffix, so a
     * negative offset gives a date already past.
     */
    private static String inMillis(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(System.currentTimeMillis() + millis);
    }

    private static List<String> titles(RecyclerView list) {
        // Measuring at 0 and laying out at 1080 by 20000 pixels gives the list room to bind every
        // row, so getChildCount covers all decks; rows without a deck_title view are skipped.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.deck_title);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFeedFillsBothPagesAndAnExpiredDeckLeavesWhenItsTimerFires() throws Exception {
        NewHomeFragment home = new NewHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        List<PersonalizedDataItem> feed = Arrays.asList(
                new PersonalizedDataItem(Arrays.asList(deck("Phones", inMillis(1500)), deck("TVs", null),
                        deck("Gone", inMillis(-60000))), "home"),
                new PersonalizedDataItem(Arrays.asList(deck("Bank offer", null)), "offer"));
        home.onDataReceived(feed);
        idle();
        RecyclerView list = home.getView().findViewById(R.id.recyclerView);
        // Of the three home decks, the one already 60 seconds past its date is left out, while the
        // one ending in 1.5 seconds still shows.
        assertEquals(Arrays.asList("Phones", "TVs"), titles(list));

        // the offers page shares the activity's view model and shows its own decks
        OfferFragment offers = new OfferFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, offers).commitNow();
        idle();
        assertEquals(Arrays.asList("Bank offer"), titles(offers.getView().findViewById(R.id.recyclerView)));

        // the expiry timer reloads the home decks once "Phones" has passed its end date
        Thread.sleep(2500);
        // The sleep runs on the wall clock because the end date came from currentTimeMillis, and
        // this idle then delivers whatever the timer posted.
        idle();
        assertEquals(Arrays.asList("TVs"), titles(list));
    }
}
