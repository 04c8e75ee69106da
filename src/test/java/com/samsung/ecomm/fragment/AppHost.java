/*
 * Test helper that boots the app against a StubServerRule and puts one screen on display in one of
 * two ways. open builds a bare navigation graph in a plain activity, with a plain Fragment at
 * START and the screen at SCREEN or a given id. main and launch go through MainActivity's own
 * graph instead. The MainActivity controller is kept in a static field so that launched and close
 * can reach it. close must run after each test, since it destroys that activity and takes every
 * manager off the process-wide registry and default EventBus before emptying the registry.
 */
package com.samsung.ecomm.fragment;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.DialogFragmentNavigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.api.krypton.KryptonStartClientEndPoint;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.net.startclient.event.StartClientRequestEvent;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.EventBus2;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the app against the stand-in server (its deferred start, then its start-client step) and
 * hosts a screen as a destination of a navigation graph, after a start destination, as the app's
 * graph does, or opens it in MainActivity itself (main). close() closes that MainActivity and takes the app's
 * managers off the process-wide bus and registry.
 */
public final class AppHost {
    /**
     * These are the destination ids of the bare graph built by open: START is the plain Fragment
     * every navigation begins from, and SCREEN is the default id of the screen under test.
     */
    static final int START = 1;
    static final int SCREEN = 2;

    public static void start(StubServerRule server) throws Exception {
        // Both the content services URL property and the start-client endpoint are pointed at this
        // test's server before the wait on the app's initialization begins.
        System.setProperty("contentservices.url", server.url("/api/"));
        android.app.Application app = RuntimeEnvironment.getApplication();
        // the content services' modules are process-wide: made anew on this app's settings, as in a new process
        java.lang.reflect.Field modules = com.samsung.sdkcontentservices.module.CSModuleFactory.class.getDeclaredField("INSTANCE");
        modules.setAccessible(true);
        modules.set(null, null);
        KryptonStartClientEndPoint.setStartClientEndPoint(server.url("/"));
        java.lang.reflect.Field done = ECommApp.class.getDeclaredField("initialized");
        done.setAccessible(true);
        // Polls ECommApp's private initialized flag while idling the main looper, which lets the
        // deferred start run its posted work; a reflective access failure becomes an
        // AssertionError because a BooleanSupplier cannot throw checked exceptions.
        waitFor(() -> {
            try {
                return done.getBoolean(app);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // The start-client request is posted on a new EventBus2 only after the wait, so it follows
        // the completed deferred start rather than racing it.
        new EventBus2().post(new StartClientRequestEvent());
    }

    /** Opens the screen class with these arguments from a start destination; answers the screen shown. */
    static <T extends Fragment> T open(Class<T> screen, Bundle args) {
        return open(FragmentActivity.class, screen, args);
    }

    /** As open, in an activity of this class (a screen that needs its activity to be the panel host). */
    static <T extends Fragment> T open(Class<? extends FragmentActivity> activityClass, Class<T> screen, Bundle args) {
        return open(activityClass, SCREEN, screen, args);
    }

    /** As open, the screen a destination of this id (the id the app's graph gives it). */
    static <T extends Fragment> T open(Class<? extends FragmentActivity> activityClass, int id, Class<T> screen, Bundle args) {
        FragmentActivity activity = Robolectric.buildActivity(activityClass).setup().get();
        NavHostFragment host = new NavHostFragment();
        // commitNow runs the transaction at once, so the host already exists and getNavController
        // can be called on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        NavController controller = host.getNavController();
        NavigatorProvider provider = controller.getNavigatorProvider();
        NavGraph graph = new NavGraph(provider.getNavigator(NavGraphNavigator.class));
        FragmentNavigator.Destination start = new FragmentNavigator.Destination(provider.getNavigator(FragmentNavigator.class));
        start.setId(START);
        start.setClassName(Fragment.class.getName());
        graph.addDestination(start);
        // A DialogFragment must be a DialogFragmentNavigator destination so that it is shown as a
        // dialog over the start page; any other fragment becomes a FragmentNavigator page that
        // replaces it.
        if (DialogFragment.class.isAssignableFrom(screen)) {
            DialogFragmentNavigator.Destination dialog = new DialogFragmentNavigator.Destination(provider.getNavigator(DialogFragmentNavigator.class));
            dialog.setId(id);
            dialog.setClassName(screen.getName());
            graph.addDestination(dialog);
        } else {
            FragmentNavigator.Destination page = new FragmentNavigator.Destination(provider.getNavigator(FragmentNavigator.class));
            page.setId(id);
            page.setClassName(screen.getName());
            graph.addDestination(page);
        }
        // The start destination is set before setGraph, which navigates to it. navigate then
        // pushes the screen with args on top, giving a back stack of START followed by the
        // screen's id.
        graph.setStartDestination(START);
        controller.setGraph(graph);
        controller.navigate(id, args);
        // Idling lets the pending fragment transaction run, so the screen is the last fragment in
        // the host's child manager; the cast throws ClassCastException if any other fragment ended
        // up last.
        ShadowLooper.idleMainLooper();
        List<Fragment> shown = host.getChildFragmentManager().getFragments();
        return screen.cast(shown.get(shown.size() - 1));
    }

    /** The MainActivity that main() opened, closed by close(). */
    private static org.robolectric.android.controller.ActivityController<com.samsung.ecomm.MainActivity> main;

    /**
     * Opens the launcher (MainActivity) on its home screen, then hands it the screen as the app's screens do
     * (FragmentHost.add, which navigates to the screen's destination in the app's graph); answers the screen shown.
     */
    static <T extends Fragment> T main(T screen) throws Exception {
        // FragmentHost.add gets the screen's simple class name as its tag; launch has already
        // waited for MainActivity's graph to have a current destination to navigate from.
        launch().add(screen, screen.getClass().getSimpleName());
        ShadowLooper.idleMainLooper();
        List<Fragment> shown = nav(main.get()).getChildFragmentManager().getFragments();
        // T is erased, so the cast goes through the instance's runtime class, which is T or a
        // subclass of it.
        @SuppressWarnings("unchecked")
        T opened = (T) screen.getClass().cast(shown.get(shown.size() - 1));
        return opened;
    }

    /** Opens the launcher (MainActivity) as the launcher icon does, once it shows its first screen. */
    static com.samsung.ecomm.MainActivity launch() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The package's own launch intent starts MainActivity as the launcher icon does. The
        // controller is stored in main before the wait, so close can still destroy the activity if
        // the wait times out.
        main = Robolectric.buildActivity(com.samsung.ecomm.MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        waitFor(() -> nav(main.get()).getNavController().getCurrentDestination() != null);
        return main.get();
    }

    /** The MainActivity that launch() or main() opened. */
    static com.samsung.ecomm.MainActivity launched() {
        return main.get();
    }

    /** MainActivity's host of its navigation graph. */
    static NavHostFragment nav(FragmentActivity activity) {
        // Returns null when fragments_host holds no fragment, and throws ClassCastException when
        // it holds something other than a NavHostFragment.
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(com.samsung.ecomm.global.in.R.id.fragments_host);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is tested before every round, so a true condition returns at once.
        // Otherwise each round fails once 20 seconds have passed, then idles the main looper and
        // sleeps 20 ms, which gives at most about 1000 rounds.
        for (long end = System.currentTimeMillis() + 20_000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The first message the stand-in server's SMS inbox got for this number (waits for it). */
    static String sms(StubServerRule server, String to) throws Exception {
        // A one-element array lets the lambda keep the last inbox it fetched, since a lambda may
        // only capture effectively final locals.
        org.json.JSONArray[] inbox = new org.json.JSONArray[1];
        waitFor(() -> {
            try {
                // Each round asks the server afresh for the messages sent to this number; the
                // number goes into the query exactly as given, without encoding.
                inbox[0] = new org.json.JSONObject(server.call("GET", "/stub/sms?to=" + to, null, null)).getJSONArray("messages");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return inbox[0].length() > 0;
        });
        // Only the first message is returned, even if more have arrived by the time the wait ends.
        return inbox[0].getString(0);
    }

    static List<String> registered() {
        List<String> names = new ArrayList<>();
        // The names come in the registry's order, with duplicates kept.
        ApplicationHolder.getRegistry().getRegistered().forEach(o -> names.add(o.getClass().getSimpleName()));
        return names;
    }

    public static void close() throws Exception {
        if (main != null) {
            // Pause, stop and destroy run in lifecycle order; clearing main afterwards keeps a
            // second close from closing the same activity again.
            main.pause().stop().destroy();
            main = null;
        }
        // Under any other Application class, close returns here: only the activity is closed, and
        // the registry is left as it is.
        if (!(RuntimeEnvironment.getApplication() instanceof ECommApp)) return;
        // Each registered object is taken down in every role it has: a BaseManager is
        // uninitialized, an AuthManager listener is removed, and a subscriber of the default
        // EventBus is unregistered. The isRegistered check skips objects that never subscribed.
        for (Object registered : ApplicationHolder.getRegistry().getRegistered()) {
            if (registered instanceof BaseManager) {
                ((BaseManager) registered).unInitialize();
            }
            if (registered instanceof AuthManager.EcomMediatorListener) {
                AuthManager.getInstance().removeListener((AuthManager.EcomMediatorListener) registered);
            }
            if (EventBus.getDefault().isRegistered(registered)) {
                EventBus.getDefault().unregister(registered);
            }
        }
        // the registry is process-wide: emptied, as in a new process, so a later start lists only its own
        java.lang.reflect.Field list = ApplicationHolder.getRegistry().getClass().getDeclaredField("registered");
        // The list is emptied only after the loop above, which still reads its entries; it is
        // cleared in place, so ApplicationHolder keeps the same registry object.
        list.setAccessible(true);
        ((List<?>) list.get(ApplicationHolder.getRegistry())).clear();
    }

    static View view(Fragment fragment, int id) {
        // requireView throws IllegalStateException while the fragment has no view, and
        // findViewById returns null for an id that is not in its layout.
        return fragment.requireView().findViewById(id);
    }
}
