/*
 * Drives two filter screens of the product list inside the test activity
 * EppWebViewFragmentTest.Host, and reads their result from that activity's FilterViewModel.
 * Filters are built in code and shown with commitNow plus a looper idle. Their RecyclerView rows
 * are laid out by hand so that there are child views to click. The first test covers
 * ProductFilterFragmentNew: applying publishes a changed copy, and reset restores the defaults
 * given to the view model. The second covers the older ProductFilterFragment, its
 * FilterOptionsDialog and its clear button.
 */
package com.samsung.ecomm.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.commons.ui.content.SearchFilter;
import com.samsung.ecomm.commons.ui.content.filter.FilterOption;
import com.samsung.ecomm.commons.ui.page.FilterCallback;
import com.samsung.ecomm.commons.ui.util.sort.Sort;
import com.samsung.ecomm.fragment.dialog.FilterOptionsDialog;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.viewmodel.FilterViewModel;
import com.samsung.shop.ui.plp.ProductFilterFragmentNew;

import com.sec.android.milksdk.StubServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

/** The product list's filter screens, in the app's frame: choices reach the list only when applied. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ECommApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProductFilterTest {

    /**
     * Every fragment here is added to this activity, and FilterViewModel is taken from its scope,
     * the same scope whose applied filters the tests read after each click.
     */
    private EppWebViewFragmentTest.Host host;
    private FilterViewModel filters;

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        // Set before the activity is built, pointing content calls at the rule's server under
        // /api/.
        System.setProperty("contentservices.url", server.url("/api/"));
        host = Robolectric.buildActivity(EppWebViewFragmentTest.Host.class).setup().get();
        filters = new ViewModelProvider(host).get(FilterViewModel.class);
    }

    @After
    public void tearDown() throws Exception {
        AppHost.close();
    }

    /**
     * Builds a SearchFilter whose first two constructor arguments are both the title; each option
     * passes its text twice and then its lower-case form as the third argument.
     */
    private static SearchFilter filter(String title, String type, String... options) {
        SearchFilter filter = new SearchFilter(title, title, type);
        for (String option : options) {
            filter.options.add(new FilterOption(option, option, option.toLowerCase()));
        }
        return filter;
    }

    private <T extends Fragment> T show(T fragment) {
        // commitNow attaches the fragment and its view at once; idling the main looper then runs
        // anything the fragment posted while starting, so its views can be read straight after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /**
     * A RecyclerView creates no child rows until it is measured and laid out; a 1080 by 1920 frame
     * gives room for every row of these short lists.
     */
    private static void layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    /** The option rows of a list, by name. */
    private static CheckBox option(RecyclerView list, String name) {
        // Lays the list out first so the rows exist, then returns the checkbox whose text matches;
        // a name with no matching row fails with an AssertionError that names it.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox box = list.getChildAt(i).findViewById(R.id.filter_option_check);
            if (name.contentEquals(box.getText())) {
                return box;
            }
        }
        throw new AssertionError("no option " + name);
    }

    @Test
    public void theSheetAppliesACopyWithTheChosenOptionAndResetReturnsToTheDefaults() {
        SearchFilter color = filter("Color", "COLOR", "Red", "Blue");
        // The sort options use the display strings of Sort.RELEVANCE and Sort.NEWEST, with
        // RELEVANCE selected, so reset can later be seen to move the choice to NEWEST.
        SearchFilter sort = filter("Sort", "SORT", host.getString(Sort.RELEVANCE.displayNameResId), host.getString(Sort.NEWEST.displayNameResId));
        sort.options.get(0).selected = true;
        SearchFilter category = filter("Category", "M", "Phones", "TV");
        ArrayList<SearchFilter> list = new ArrayList<>(List.of(color, sort, category));
        // The list is copied again for the sheet, and "Color" is the filter it opens on, which is
        // why Blue is looked for under sub_dialog_list.
        ProductFilterFragmentNew sheet = ProductFilterFragmentNew.newInstance(new ArrayList<>(list), new FilterCallback() { }, null, "Color");
        show(sheet);

        option(sheet.requireView().findViewById(R.id.sub_dialog_list), "Blue").performClick();
        sheet.requireView().findViewById(R.id.dialog_positive_button).performClick();

        // Applied filters keep the input order, so index 0 is Color and option 1 is Blue.
        List<SearchFilter> applied = filters.getAppliedFilters().getValue();
        assertEquals(3, applied.size());
        assertTrue(applied.get(0).options.get(1).selected);
        assertFalse(applied.get(0).options.get(0).selected);
        // The sheet changed a copy: the caller's own Color filter still has Blue unselected.
        assertFalse("the caller's filters stay as they were", color.options.get(1).selected);

        // Defaults are set before the second sheet opens; the reset below is expected to select
        // NEWEST in the sort filter and every category option.
        filters.setDefaults(Sort.NEWEST, "all");
        // Reopens on the applied list, so reset starts from the state in which Blue is chosen and
        // RELEVANCE is the sort.
        ProductFilterFragmentNew again = show(ProductFilterFragmentNew.newInstance(new ArrayList<>(applied), new FilterCallback() { }, null, "Sort"));
        again.requireView().findViewById(R.id.dialog_negative_button).performClick();

        List<SearchFilter> reset = filters.getAppliedFilters().getValue();
        assertFalse(reset.get(0).options.get(1).selected);
        assertFalse(reset.get(1).options.get(0).selected);
        assertTrue(reset.get(1).options.get(1).selected);
        assertTrue(reset.get(2).options.get(0).selected && reset.get(2).options.get(1).selected);
    }

    @Test
    public void theOlderScreenAppliesWhatItsOptionsDialogChoseAndClearsWithACallback() {
        SearchFilter color = filter("Color", "COLOR", "Red", "Blue");
        SearchFilter tags = filter("Offers", "TAGS", "Sale");
        // The TAGS filter starts selected, with its one option selected too, so the clear step
        // later has something to undo.
        tags.selected = true;
        tags.options.get(0).selected = true;
        // The older screen takes its filters from two arguments: mFilters for ordinary filters and
        // mTagFilters for tags.
        Bundle args = new Bundle();
        args.putParcelableArrayList("mFilters", new ArrayList<>(List.of(color)));
        args.putParcelableArrayList("mTagFilters", new ArrayList<>(List.of(tags)));
        ProductFilterFragment screen = new ProductFilterFragment();
        screen.setArguments(args);
        show(screen);

        // Row 0 is the Color filter; clicking it opens FilterOptionsDialog, which is found by its
        // tag after the looper has been idled.
        RecyclerView rows = screen.requireView().findViewById(R.id.dialog_list);
        layOut(rows);
        rows.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FilterOptionsDialog dialog = (FilterOptionsDialog) host.getSupportFragmentManager().findFragmentByTag("FilterOptionsDialog");
        option(dialog.requireView().findViewById(R.id.dialog_list), "Red").performClick();
        screen.requireView().findViewById(R.id.dialog_positive_button).performClick();

        // The applied list holds Color first and the tag filter second, so index 1 is the Offers
        // filter.
        List<SearchFilter> applied = filters.getAppliedFilters().getValue();
        assertTrue(applied.get(0).options.get(0).selected);
        assertTrue(applied.get(1).selected);

        // A second screen is built on the same arguments, with a callback set before it is shown;
        // its negative button must clear both the tag filter and its option.
        ProductFilterFragment clearing = new ProductFilterFragment();
        clearing.setArguments(args);
        clearing.setCallback(new FilterCallback() { });
        show(clearing);
        clearing.requireView().findViewById(R.id.dialog_negative_button).performClick();
        List<SearchFilter> cleared = filters.getAppliedFilters().getValue();
        assertFalse(cleared.get(1).selected);
        assertFalse(cleared.get(1).options.get(0).selected);
    }
}
