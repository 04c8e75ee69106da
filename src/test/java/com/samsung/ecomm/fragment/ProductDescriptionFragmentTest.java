package com.samsung.ecomm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.MainActivity;
import com.samsung.ecomm.api.krypton.KryptonStartClientEndPoint;
import com.samsung.ecomm.fragment.dialog.PriceDetailsDialog;
import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.db.helpers.AccountsHelper;
import com.sec.android.milksdk.core.db.helpers.DatabaseHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPrice;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts;
import com.sec.android.milksdk.core.util.ConfigStore;
import com.sec.android.milksdk.core.util.PriceFormatter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * The old product page as the app opens it when the new product page is switched off: a samsungestore://openpdp
 * link opens MainActivity, which shows ProductDescriptionFragment with the product's details (its stock too) from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ECommApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProductDescriptionFragmentTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    /** The MainActivity the product link opened. */
    private ActivityController<MainActivity> opened;

    /** Closes the page (it leaves the process-wide delivery check's listeners) and takes the app's managers off the process-wide bus, so that later tests hear only their own. */
    @After
    public void takeTheAppsManagersOffTheBus() throws Exception {
        if (opened != null) {
            opened.pause().stop().destroy();
        }
        AppHost.close();
    }

    @Test
    public void aProductLinkOpensTheOldProductPage() throws Exception {
        Fragment page = openProductLink(false);
        // the page loads the linked product and shows its name
        TextView title = page.getView().findViewById(R.id.product_title);
        waitFor(() -> "Galaxy Test".contentEquals(title.getText()));
        // and its video, in the video player's stand-in view
        waitFor(() -> page.getView().findViewById(R.id.video_title) != null);
        assertEquals("Unboxing the Galaxy Test", ((TextView) page.getView().findViewById(R.id.video_title)).getText().toString());
        // a product on pre-order (its stock as published) is bought as a pre-order
        assertEquals("Pre-ordered", ((TextView) page.getView().findViewById(R.id.buy_now)).getText().toString());
        // the user scrolls the page (on a screen shorter than the page)
        NestedScrollView scroller = page.getView().findViewById(R.id.scroller);
        scroller.getLayoutParams().height = 1;
        scroller.requestLayout();
        waitFor(() -> scroller.getHeight() == 1);
        scroller.scrollTo(0, 10);
        assertEquals(10, scroller.getScrollY());
    }

    @Test
    public void aProductLinkOpensTheOldProductPageInItsGlobalLayout() throws Exception {
        Fragment page = openProductLink(true);
        TextView title = page.getView().findViewById(R.id.product_title);
        waitFor(() -> "Galaxy Test".contentEquals(title.getText()));
        assertEquals("Pre-ordered", ((TextView) page.getView().findViewById(R.id.buy_now)).getText().toString());
    }

    @Test
    public void aProductWithASalesPitchInItsStoredPriceShowsThePitch() throws Exception {
        Fragment page = openProductLink(false, "Free <b>case</b> with this phone");
        TextView title = page.getView().findViewById(R.id.product_title);
        waitFor(() -> "Galaxy Test".contentEquals(title.getText()));
        TextView pitch = page.getView().findViewById(R.id.pdf_sales_pitch_text);
        waitFor(() -> "Free case with this phone".contentEquals(pitch.getText()));
    }

    @Test
    public void aPincodeWithNoLocalDealerIsShownAsIneligible() throws Exception {
        Fragment page = openProductLink(false);
        TextView title = page.getView().findViewById(R.id.product_title);
        waitFor(() -> "Galaxy Test".contentEquals(title.getText()));
        // the product is delivered to 560001, but no local dealer serves it there
        server.call("POST", "/stub/products", "{\"sku_id\":\"SM-PDF1\",\"name\":\"Galaxy Test\",\"price\":999,\"stockFlag\":\"P\","
                + "\"pincodes\":[\"560001\"]}", null);
        // the user enters the pincode and presses done
        EditText pincode = page.getView().findViewById(R.id.pin_code);
        pincode.setText("560001");
        pincode.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TextInputLayout pincodeLayout = page.getView().findViewById(R.id.pin_code_layout);
        String ineligible = page.getString(com.samsung.chatbot.R.string.ineligible_pincode);
        waitFor(() -> pincodeLayout.getError() != null && ineligible.contentEquals(pincodeLayout.getError()));
    }

    @Test
    public void thePriceDetailsKeepTheTradeInValueWhenTheirScreenIsRecreated() {
        // the price details with a trade-in value, as the page shows them (over a screen that survives a rotation)
        String tradeInValue = PriceFormatter.formatAmount(5000);
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        new PriceDetailsDialog(tradeInValue).show(screen.get().getSupportFragmentManager(), null);
        ShadowLooper.idleMainLooper();
        // the device is rotated
        screen.recreate();
        Fragment dialog = screen.get().getSupportFragmentManager().getFragments().get(0);
        assertEquals(dialog.getString(R.string.price_details_body, tradeInValue),
                ((TextView) dialog.getView().findViewById(R.id.dialog_body)).getText().toString());
        screen.pause().stop().destroy();
    }

    /** Opens the stand-in server's product SM-PDF1 from its samsungestore://openpdp link, in the old product page. */
    private Fragment openProductLink(boolean globalLayout) throws Exception {
        return openProductLink(globalLayout, null);
    }

    /** As above, with a stored catalog price for SM-PDF1 carrying the given sales pitch, when one is given. */
    private Fragment openProductLink(boolean globalLayout, String salesPitch) throws Exception {
        System.setProperty("contentservices.url", server.url("/api/"));
        Application app = RuntimeEnvironment.getApplication();
        KryptonStartClientEndPoint.setStartClientEndPoint(server.url("/"));
        java.lang.reflect.Field done = ECommApp.class.getDeclaredField("initialized");
        done.setAccessible(true);
        waitFor(() -> {
            try {
                return done.getBoolean(app);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        JSONObject config = server.config();
        config.put("new_product_detail_enabled", false).put("global_layout_enabled", globalLayout).put("video_gallery_enabled", true).put("stock_check_enabled", true);
        ConfigStore.getInstance().saveConfig(config);
        AccountsHelper.getInstance().insertOrUpdate(new Accounts(null, "Guest", "0", "Public", true, null, null, null,
                null, null, null, false, "jwt-guest", null, null, System.currentTimeMillis(), true, true, false, null));
        if (salesPitch != null) {
            CatalogPrice price = new CatalogPrice();
            price.setSku("SM-PDF1");
            price.setCatalogPriceSalesPitch(salesPitch);
            DatabaseHelper.getCatalogPriceDao().insert(price);
        }

        server.call("POST", "/stub/products", "{\"sku_id\":\"SM-PDF1\",\"name\":\"Galaxy Test\",\"price\":999,\"stockFlag\":\"P\","
                + "\"videos\":[{\"desc\":\"Unboxing the Galaxy Test\",\"url\":\"https://video.test/watch?v=ann1\","
                + "\"duration\":\"130\",\"previewimage\":\"" + server.url("/assets/SM-PDF1.png") + "\"}]}", null);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("samsungestore://openpdp#sku=SM-PDF1"))
                .setPackage(app.getPackageName());
        opened = Robolectric.buildActivity(MainActivity.class, link).setup();
        MainActivity activity = opened.get();

        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragments_host);
        NavController nav = host.getNavController();
        waitFor(() -> nav.getCurrentDestination() != null
                && nav.getCurrentDestination().getId() == R.id.productDescriptionFragment);
        Fragment page = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(page instanceof ProductDescriptionFragment);
        return page;
    }

    private static void waitFor(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 15_000; !done.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
