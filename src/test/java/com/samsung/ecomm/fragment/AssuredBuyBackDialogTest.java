/*
 * Opens AssuredBuyBackDialog through a two-destination navigation graph. The tests check that it
 * shows the plan and product names from its arguments, loads its terms from the StubServerRule
 * server, and hands the user's choice back to the page beneath it. open swaps ECommApp's static
 * appComponent for a freshly built Dagger graph and registers a new KryptonComponent. tearDown
 * restores the saved component and uninitializes that KryptonComponent, so it relies on open
 * having set both fields.
 */
package com.samsung.ecomm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.fragment.DialogFragmentNavigator;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProduct;
import com.samsung.ecom.net.ecom.api.model.EcommAssuredBuyBack;
import com.samsung.ecomm.AppComponent;
import com.samsung.ecomm.DaggerAppComponent;
import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.components.SdkComponent;
import com.samsung.ecomm.di.ApplicationModule;
import com.samsung.ecomm.di.ComponentModule;
import com.samsung.ecomm.fragment.models.AssuredBuyBackData;
import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.net.krypton.KryptonComponent;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.samsung.sdkcontentservices.dagger.SDKComponentModule;
import com.sec.android.milksdk.core.util.ConfigStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * The buy-back dialog, opened by navigation as the product page's buy-back tile opens it, with an offer that carries
 * no terms. The app's injection graph and catalogue component are set up as the app's start sets them up (without
 * the rest of the start).
 */
@RunWith(RobolectricTestRunner.class)
public class AssuredBuyBackDialogTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * This is the controller of the graph built by open; the tests read from it where the dialog
     * returned and what it left on the back stack.
     */
    private NavController nav;
    private KryptonComponent catalogue;
    /**
     * This holds the appComponent value found before open replaced it; tearDown puts it back.
     */
    private Object appComponent;

    private static Field appComponentField() throws Exception {
        // appComponent is a static field of ECommApp, so every get and set on it passes null as
        // the target.
        Field field = ECommApp.class.getDeclaredField("appComponent");
        field.setAccessible(true);
        return field;
    }

    @After
    public void tearDown() throws Exception {
        // The catalogue is uninitialized before the old component is put back, the reverse of the
        // order in which open set them up.
        catalogue.unInitialize();
        appComponentField().set(null, appComponent);
    }

    private View open(JSONObject config) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        appComponent = appComponentField().get(null);
        // The graph is built from an SDK, an application and a component module, with null as
        // ApplicationModule's second argument. It is installed in the static field before the
        // registry, the config store and the KryptonComponent are set up.
        AppComponent injection = DaggerAppComponent.builder().addSdkModule(new SDKComponentModule(app, SdkComponent.class))
                .applicationModule(new ApplicationModule(app, null)).componentModule(new ComponentModule()).build();
        appComponentField().set(null, injection);
        ApplicationHolder.initialize(app);
        ConfigStore.init(app);
        // The config passed in is saved before the KryptonComponent is made; the failure test
        // edits its catalog_global_port before it reaches this step.
        ConfigStore.getInstance().saveConfig(config);
        catalogue = new KryptonComponent();
        // The KryptonComponent is registered with ApplicationHolder's registry and kept in a
        // field, so that tearDown can uninitialize it.
        ApplicationHolder.getRegistry().register(catalogue);

        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        NavHostFragment host = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        nav = host.getNavController();
        NavGraph graph = new NavGraph(nav.getNavigatorProvider().getNavigator(NavGraphNavigator.class));
        // Destination 1 is a plain Fragment under the dialog. Destination 2 is made by
        // DialogFragmentNavigator, so the dialog is shown over page 1 and popping it returns
        // there.
        FragmentNavigator.Destination page = nav.getNavigatorProvider().getNavigator(FragmentNavigator.class).createDestination();
        page.setId(1);
        page.setClassName(Fragment.class.getName());
        DialogFragmentNavigator.Destination dialog = nav.getNavigatorProvider().getNavigator(DialogFragmentNavigator.class).createDestination();
        dialog.setId(2);
        dialog.setClassName(AssuredBuyBackDialog.class.getName());
        graph.addDestination(page);
        graph.addDestination(dialog);
        graph.setStartDestination(1);
        nav.setGraph(graph);

        EcomSyndicateProduct plan = new EcomSyndicateProduct();
        plan.sku = "ABB-1";
        plan.productDisplayName = "Assured Buy-Back 70%";
        EcommAssuredBuyBack offer = new EcommAssuredBuyBack();
        offer.products = Collections.singletonList(plan);
        Bundle args = new Bundle();
        // The abbData parcelable carries the offer, the product name and the price string. The
        // offer holds a single plan, whose display name the first test expects as the dialog's
        // title, and is_abb_selected starts false.
        args.putParcelable("abbData", new AssuredBuyBackData(offer, "Galaxy S24", "79,999"));
        args.putBoolean("is_abb_selected", false);
        nav.navigate(2, args);
        // Idling runs the navigation's fragment transaction, so the dialog and its view exist when
        // they are looked up; get() throws if no AssuredBuyBackDialog was added.
        shadowOf(Looper.getMainLooper()).idle();
        return host.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof AssuredBuyBackDialog)
                .findFirst().get().getView();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // This is the same polling as AppHost.waitFor, but with a 10-second limit and 50 ms
        // sleeps, which gives at most about 200 rounds.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); Thread.sleep(50)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theTermsComeFromTheServerAndAddingHandsTheChoiceBack() throws Exception {
        // The term is posted to the server before the dialog opens, so it is already there when
        // the dialog asks for its terms; it is marked for the buy_back display and as required.
        server.call("POST", "/stub/tnc", "{\"display\":\"buy_back\",\"id\":\"t1\",\"content\":\"The old phone must power on\",\"required\":true}", null);
        View view = open(server.config());

        assertEquals("Assured Buy-Back 70%", ((TextView) view.findViewById(R.id.abb_title)).getText().toString());
        assertEquals("Galaxy S24", ((TextView) view.findViewById(R.id.parent_item_name)).getText().toString());
        LinearLayout terms = view.findViewById(R.id.tnc_layout);
        // Terms arrive asynchronously, so the test polls until exactly one row has been added for
        // the single posted term.
        await(() -> terms.getChildCount() == 1);
        assertEquals("The old phone must power on", ((TextView) terms.getChildAt(0).findViewById(R.id.tc_content)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.dialog_loading).getVisibility());

        // Continue pops the dialog back to page 1 and leaves is_abb_selected true in that entry's
        // saved state, replacing the false that was passed in.
        view.findViewById(R.id.continue_cta).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, nav.getCurrentDestination().getId());
        assertEquals(Boolean.TRUE, nav.getCurrentBackStackEntry().getSavedStateHandle().get("is_abb_selected"));
    }

    @Test
    public void aFailedTermsCallEndsTheLoadingWithNoTerms() throws Exception {
        JSONObject config = server.config();
        // With the catalogue port set to 1, the terms call fails; the dialog must still hide its
        // loading view and add no rows.
        config.put("catalog_global_port", 1);
        View view = open(config);

        await(() -> view.findViewById(R.id.dialog_loading).getVisibility() == View.GONE);
        assertEquals(0, ((LinearLayout) view.findViewById(R.id.tnc_layout)).getChildCount());
    }
}
