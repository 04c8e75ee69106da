/*
 * Exercises ProductCarrierActivationOptionsGroup together with the options fragment it feeds.
 * setUp posts carrier-activation content to the stub server, loads it into CarrierUtils through a
 * KryptonApi aimed at that server, and starts a host activity. Each test builds a group from a
 * pick callback, an activation type, a map of phone model to SIM offers, an optional carrier
 * already in the cart and a phone count. show() then hands the group's option list to a fragment,
 * attaches it and registers it with the group, and the callback's picks collect in picked.
 */
package com.samsung.ecomm.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecomm.api.krypton.KryptonApi;
import com.samsung.ecomm.fragment.EppWebViewFragmentTest;
import com.samsung.ecomm.fragment.ProductCarrierActivationsOptionsFragment;
import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPriceProductOffer;
import com.sec.android.milksdk.core.util.CarrierUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The product page's SIM activation choice: the catalogue's SIM offers for the phone, picked in an options list. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProductCarrierActivationOptionsGroupTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    /**
     * Gathers every value the group's callback receives; JUnit makes a new test instance per test,
     * so each test starts with an empty list.
     */
    private final List<String> picked = new ArrayList<>();
    private EppWebViewFragmentTest.Host host;

    @Before
    public void setUp() throws Exception {
        // the merchant's carrier content: AT&T activates several phones on one SIM sku, T-Mobile does not
        server.call("POST", "/stub/carrier-activation", "{\"carrieractivation\":{\"sims\":[{\"carrier\":\"ATT\",\"sku\":\"SIM-ATT\"},"
                + "{\"carrier\":\"TMO\",\"sku\":\"SIM-TMO\"}],\"multiquant__singlesku_carriers\":[\"ATT\"]}}", null);
        String url = server.url("/");
        // Every endpoint of the api points at the stub server's root, with the terms endpoint at
        // tnc under it. load runs here so that getCarrierForSku can answer inside the tests.
        CarrierUtils.load(new KryptonApi(url, url, url, url, url, url, null, url, null, url + "tnc", url, url));
        host = Robolectric.buildActivity(EppWebViewFragmentTest.Host.class).setup().get();
    }

    /**
     * One phone model maps to two SIM offers in the same order as the carriers in the content; the
     * fourth argument is the text the option header shows.
     */
    private static Map<String, List<CatalogPriceProductOffer>> simOffers() {
        return Collections.singletonMap("SM-S911U", Arrays.asList(
                new CatalogPriceProductOffer(1L, 1L, "SIM-ATT", "AT&T SIM", null),
                new CatalogPriceProductOffer(2L, 1L, "SIM-TMO", "T-Mobile SIM", null)));
    }

    /**
     * Puts the group's option group and the single flag into the fragment's arguments and sets the
     * analytics helper, then commits at once so the view exists. Only then is the fragment
     * registered with the group, and the looper is drained so posted updates settle before the
     * caller inspects it.
     */
    private ProductCarrierActivationsOptionsFragment show(ProductCarrierActivationOptionsGroup group, boolean single) {
        Bundle args = new Bundle();
        args.putSerializable(ProductCarrierActivationsOptionsFragment.EXTRA_OPTION_GROUP_OBJECT, group.getOptionGroup());
        args.putBoolean(ProductCarrierActivationsOptionsFragment.EXTRA_IS_SINGLE_OPTION_GROUP, single);
        ProductCarrierActivationsOptionsFragment fragment = new ProductCarrierActivationsOptionsFragment();
        fragment.setArguments(args);
        fragment.setAnalyticsHelper(BaseAnalyticsHelper.getInstance());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        group.addFragment(fragment);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void twoPhonesWithoutASimAreOfferedOnlyMultiPhoneCarriersAndThePickReachesThePage() {
        ProductCarrierActivationOptionsGroup group = new ProductCarrierActivationOptionsGroup((pid, type) -> picked.add(pid + "/" + type),
                ProductCarrierActivationOptionsGroup.ActivationType.SIM, simOffers(), null, 2);
        ProductCarrierActivationsOptionsFragment fragment = show(group, true);

        RecyclerView options = fragment.requireView().findViewById(R.id.options_recycler);
        // A phone count of two leaves only the multi-phone carrier's offer, so the two rows are
        // one leading row plus that offer at position 1.
        assertEquals(2, options.getAdapter().getItemCount());
        RecyclerView.ViewHolder att = options.findViewHolderForAdapterPosition(1);
        assertEquals("AT&T SIM", ((TextView) att.itemView.findViewById(R.id.opt_header)).getText().toString());

        att.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The callback fires exactly once with the sku and the SIM option id joined by a slash,
        // and the group keeps the sku as its selection.
        assertEquals(Collections.singletonList("SIM-ATT/" + ProductCarrierActivationOptionsGroup.SIM_OPTION_ID), picked);
        assertEquals("SIM-ATT", group.getSelectedPid());
        group.destroy();
    }

    @Test
    public void aSimInTheCartLimitsTheOffersToItsCarrier() {
        ProductCarrierActivationOptionsGroup group = new ProductCarrierActivationOptionsGroup((pid, type) -> picked.add(pid),
                ProductCarrierActivationOptionsGroup.ActivationType.SIM, simOffers(), CarrierUtils.getCarrierForSku("SIM-TMO"), 1);

        // Given the cart's carrier, the list keeps its leading entry plus only that carrier's
        // offer, so the second SIM offer moves up to index 1.
        assertEquals(2, group.getOptionGroup().optionList.size());
        assertEquals("SIM-TMO", group.getOptionGroup().optionList.get(1).value);
        group.destroy();
        // With no offers map the group has no option group at all, rather than an empty one.
        assertNull(new ProductCarrierActivationOptionsGroup(null, ProductCarrierActivationOptionsGroup.ActivationType.SIM,
                null, null, 1).getOptionGroup());
    }

    @Test
    public void openingOneOptionsListClosesTheOther() {
        ProductCarrierActivationOptionsGroup group = new ProductCarrierActivationOptionsGroup((pid, type) -> picked.add(pid),
                ProductCarrierActivationOptionsGroup.ActivationType.LOCKEDPHONE, null, null, 1);
        ProductCarrierActivationsOptionsFragment first = show(group, true);
        ProductCarrierActivationsOptionsFragment second = show(group, false);
        // The first fragment, shown as the single group, is still expanded after the second is
        // added.
        assertTrue(first.isExpanded());

        second.toggleOptions();
        shadowOf(Looper.getMainLooper()).idle();
        // A plain idle is not enough, so the looper clock is advanced two seconds to let work
        // posted with a delay run before the first fragment is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertFalse(first.isExpanded());
        group.destroy();
    }
}
