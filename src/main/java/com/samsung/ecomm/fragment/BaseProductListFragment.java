/*
 * Runs a product list screen whose subclass starts its loader once the view exists, with the
 * filter bar opening a filter screen on copies of the list's filters, each option marked with how
 * many products it matches. Choices come back through a FilterViewModel shared with the activity.
 * The observer reloads only when a new list instance arrives, and it splits that list into a sort
 * and the chosen option ids that the loader must read. onCreate must run before onViewCreated so
 * that the view model and the starting snapshot exist. The adapter reports taps to onProductClick,
 * which logs them and opens the product page.
 */
package com.samsung.ecomm.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecomm.CatalogCallback;
import com.samsung.ecomm.api.krypton.event.KryptonCatalogSearchResponse;
import com.samsung.ecomm.commons.ui.BasePanelHost;
import com.samsung.ecomm.commons.ui.content.SearchFilter;
import com.samsung.ecomm.commons.ui.content.SearchResult;
import com.samsung.ecomm.commons.ui.content.filter.FilterOption;
import com.samsung.ecomm.commons.ui.panel.PanelExtraKeys;
import com.samsung.ecomm.commons.ui.util.sort.Sort;
import com.samsung.ecomm.commons.ui.view.PanelActionHandler;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.viewmodel.FilterViewModel;
import com.samsung.shop.repositories.CategoryRepository;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPriceProductOffer;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the product list screens: a list of products a loader reads (the subclass names the
 * loader and what to load from its arguments, once its view exists), a filter bar that opens the
 * filter screen with the filters the subclass built, and the sort label. Filters applied on the
 * filter screen (through the activity's FilterViewModel) and a sort chosen there reload the list.
 * A product tapped opens its product page.
 */
public abstract class BaseProductListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<SearchResult> {

    protected View headerView;
    protected View contentView;
    protected View filterView;
    protected TextView sortLabel;
    protected RecyclerView productsView;
    protected ProductListAdapter adapter;

    /** The filters the list offers and those applied (with their chosen options), and the chosen option ids. */
    protected List<SearchFilter> availableFilters;
    protected List<SearchFilter> appliedFilters;
    /**
     * Holds option ids, not names, of the selected options that are not sort options; it starts
     * empty and is rebuilt on each apply, so it never keeps ids from an older selection.
     */
    protected List<String> selectedFilterIds = new ArrayList<>();
    /**
     * Starts as getSortOrder() and changes only when an applied SORT filter has a selected option.
     */
    protected Sort currentSort;

    protected String searchMode;
    protected String startScreen;
    protected String listName;
    protected HashMap<String, Object> eventProperties;
    /** Whether the user acted on the list (opened a product, a category, the chat). */
    protected boolean actionTaken;
    /**
     * Both flags are read only when the options menu is prepared, so a change shows after the menu
     * is prepared again.
     */
    protected boolean hasResults;
    protected boolean searchEnabled;

    protected final CategoryRepository categoryRepository = new CategoryRepository();
    protected PanelActionHandler categoryClickHandler;

    private FilterViewModel filterViewModel;
    /**
     * The applied-filter list last seen; it is compared by reference, so only a new list instance
     * from the view model counts as an apply.
     */
    private List<SearchFilter> filtersAtStart;

    /** Whether the list shows its title above the products. */
    public boolean isHeaderEnabled() {
        return true;
    }

    protected Sort getSortOrder() {
        return Sort.RELEVANCE;
    }

    public abstract int getLoaderId();

    /** Starts loading what the screen's arguments name; called once the view exists. */
    public abstract void applyArguments(Bundle args);

    /** The tag the list is added to its host under. */
    public String getFragmentTag() {
        return getClass().getSimpleName();
    }

    /** A catalogue search answered for this list; the lists that search take its model codes. */
    public void onCatalogSearchResult(KryptonCatalogSearchResponse kryptonCatalogSearchResponse) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host provided through BaseFragment also serves as the handler for category clicks.
        categoryClickHandler = fragmentHost;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentSort = getSortOrder();
        // Scoped to the activity, so the filter screen added to the same activity and this list
        // share one instance.
        filterViewModel = new ViewModelProvider(requireActivity()).get(FilterViewModel.class);
        filterViewModel.setDefaults(currentSort, null);
        // The view model is the activity's: filters another list applied before are not this list's.
        filtersAtStart = filterViewModel.getAppliedFilters().getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_list, container, false);
        headerView = rootView.findViewById(R.id.product_list_header);
        contentView = rootView.findViewById(R.id.product_list_content);
        filterView = rootView.findViewById(R.id.product_list_filter);
        sortLabel = rootView.findViewById(R.id.product_list_sort);
        productsView = rootView.findViewById(R.id.product_list_recycler);

        // The header is cast to TextView to take the title, so the layout's header view must be a
        // TextView.
        headerView.setVisibility(isHeaderEnabled() ? View.VISIBLE : View.GONE);
        ((TextView) headerView).setText(getTitle());
        // The filter bar and the sort label start hidden; showFilters and onLoadFinished reveal
        // them.
        filterView.setVisibility(View.GONE);
        filterView.setOnClickListener(v -> openFilters());
        sortLabel.setVisibility(View.GONE);

        // The adapter calls back into onProductClick through the ProductClickListener method
        // reference.
        adapter = new ProductListAdapter(this::onProductClick);
        productsView.setLayoutManager(new LinearLayoutManager(getActivity()));
        productsView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the view's lifecycle, so the observer goes away with the view; on subscribing,
        // LiveData delivers its current value, and the reference check skips it when it is the
        // list already handled.
        filterViewModel.getAppliedFilters().observe(getViewLifecycleOwner(), filters -> {
            if (filters != null && filters != filtersAtStart) {
                filtersAtStart = filters;
                onFiltersApplied(filters);
            }
        });
        // Loading starts only after the observer is in place and the views exist; a list without
        // arguments loads nothing here.
        if (getArguments() != null) {
            applyArguments(getArguments());
        }
    }

    /** Takes the filters (and a sort) chosen on the filter screen and loads the list again. */
    protected void onFiltersApplied(List<SearchFilter> filters) {
        // Both lists become copies of the chosen filters, so the next filter screen opens with the
        // current choices, and later changes to the view model's list do not reach them.
        appliedFilters = new ArrayList<>(filters);
        availableFilters = new ArrayList<>(filters);
        selectedFilterIds.clear();
        // Example: a SORT filter with one selected option whose value is a Sort name, plus a
        // colour filter with two of three options selected, gives currentSort that Sort and
        // selectedFilterIds those two option ids; Sort.valueOf throws IllegalArgumentException for
        // a value that names no Sort.
        for (SearchFilter filter : filters) {
            for (FilterOption option : filter.options) {
                if (!option.selected) {
                    continue;
                }
                if ("SORT".equals(filter.type)) {
                    currentSort = Sort.valueOf(option.value);
                } else {
                    selectedFilterIds.add(option.id);
                }
            }
        }
        // restartLoader passes null arguments, so onCreateLoader has to build its query from
        // currentSort and selectedFilterIds; any load still running is dropped for the new one.
        getLoaderManager().restartLoader(getLoaderId(), null, this);
        setLoading(true);
    }

    /** Shows the filter bar (once the list has filters). */
    protected void showFilters() {
        filterView.setVisibility(View.VISIBLE);
    }

    /** Opens the filter screen on copies of the list's filters, each option with the number of products it matches. */
    protected void openFilters() {
        ArrayList<SearchFilter> shown = new ArrayList<>();
        // With no filters yet, the filter screen still opens, on an empty list.
        if (availableFilters != null) {
            for (SearchFilter filter : availableFilters) {
                // The count suffix goes on clones so that the list's own filters keep their plain
                // names.
                SearchFilter copy = filter.clone();
                for (FilterOption option : copy.options) {
                    Integer count = adapter.getFilterCount(option.id);
                    // Example: an option named Black with a count of 12 becomes Black (12); an
                    // option with no count, or whose name already ends in a closing bracket, keeps
                    // its name.
                    if (count != null && !option.name.endsWith(")")) {
                        option.name = option.name + " (" + count + ")";
                    }
                }
                shown.add(copy);
            }
        }
        Bundle args = new Bundle();
        args.putParcelableArrayList("mFilters", shown);
        ProductFilterFragment fragment = new ProductFilterFragment();
        fragment.setArguments(args);
        // When the activity is not a CatalogCallback, the filter screen is not opened at all.
        if (getActivity() instanceof CatalogCallback) {
            ((CatalogCallback) getActivity()).add(fragment, ProductFilterFragment.class.getSimpleName());
        }
    }

    /** Opens the product page of the tapped product. */
    protected void onProductClick(Product product) {
        // Records that the user acted on the list before leaving for the product page.
        actionTaken = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("product_id", product.getProductId());
        // listName and startScreen are whatever the subclass set, and they go in as null if it set
        // none.
        params.put("list_name", listName);
        params.put("start_screen", startScreen);
        analyticsHelper.logEventWithParams("PRODUCT_LIST_CLICK", params);

        Bundle args = new Bundle();
        args.putString(PanelExtraKeys.EXTRA_PRODUCT_ID, product.getProductId());
        // When the activity is not a BasePanelHost, the event is still logged but no product page
        // opens.
        if (getActivity() instanceof BasePanelHost) {
            ((BasePanelHost) getActivity()).add(BasePanelHost.Page.PRODUCT_DESCRIPTION, args);
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<SearchResult> loader, SearchResult data) {
        // This method handles only errors and the sort label; it does not put the products into
        // the adapter.
        if (data != null && data.errorMessage != null) {
            showError(data.errorMessage);
        }
        // The label appears for any sort except relevance, and getContext is null once the
        // fragment is detached; nothing here hides the label again.
        if (currentSort != null && currentSort != Sort.RELEVANCE && getContext() != null) {
            sortLabel.setText(currentSort.getDisplayName(getContext()));
            sortLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<SearchResult> loader) {
        // Empties the rows and drops the offers so that no row points at the reset loader's data.
        adapter.setProducts(Collections.emptyList(), null);
    }

    /** The menu shows search where the list allows it, and the layout switch while there are products. */
    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem search = menu.findItem(R.id.action_search);
        // Either item may be missing from the menu, which is why each lookup is checked for null.
        if (search != null) {
            search.setVisible(searchEnabled);
        }
        MenuItem changeLayout = menu.findItem(R.id.action_change_layout);
        if (changeLayout != null) {
            changeLayout.setVisible(hasResults);
        }
    }

    /** The listener of a tapped product. */
    public interface ProductClickListener {
        void onProductClick(Product product);
    }

    /** The list's products (name, price, offers); it also keeps how many products each filter option matches. */
    public static class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductViewHolder> {

        private final ProductClickListener listener;
        private List<Product> products = new ArrayList<>();
        /**
         * Offers keyed by product id; when the map is null, no row shows an offer.
         */
        private Map<String, List<CatalogPriceProductOffer>> offers;
        /**
         * Match counts keyed by filter option id; setFilterCounts may set this to null, and
         * getFilterCount then answers null.
         */
        private Map<String, Integer> filterCounts = new HashMap<>();

        public ProductListAdapter(ProductClickListener listener) {
            this.listener = listener;
        }

        public void setProducts(List<Product> products, Map<String, List<CatalogPriceProductOffer>> offers) {
            // A null list is replaced by an empty one so that getItemCount and binding never fail
            // on it.
            this.products = products == null ? new ArrayList<>() : products;
            this.offers = offers;
            notifyDataSetChanged();
        }

        public void setFilterCounts(Map<String, Integer> filterCounts) {
            this.filterCounts = filterCounts;
        }

        public Integer getFilterCount(String optionId) {
            return filterCounts == null ? null : filterCounts.get(optionId);
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        @NonNull
        @Override
        public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ProductViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_product_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
            Product product = products.get(position);
            // The display name is used when present, and the plain product name is the fallback.
            holder.name.setText(product.getProductDisplayName() != null
                    ? product.getProductDisplayName() : product.getProductName());
            holder.price.setText(product.getSalePriceString());
            List<CatalogPriceProductOffer> productOffers = offers == null ? null : offers.get(product.getProductId());
            // Only a product's first offer is shown, and the offer view is hidden otherwise
            // because holders are reused.
            if (productOffers != null && !productOffers.isEmpty()) {
                holder.offer.setText(productOffers.get(0).getDisplayName());
                holder.offer.setVisibility(View.VISIBLE);
            } else {
                holder.offer.setVisibility(View.GONE);
            }
            // Set on every bind because holders are reused; the lambda holds the product bound at
            // this moment.
            holder.itemView.setOnClickListener(v -> listener.onProductClick(product));
        }

        static class ProductViewHolder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView price;
            final TextView offer;

            ProductViewHolder(View itemView) {
                super(itemView);
                // Views are looked up once per holder, not on each bind.
                name = itemView.findViewById(R.id.product_list_item_name);
                price = itemView.findViewById(R.id.product_list_item_price);
                offer = itemView.findViewById(R.id.product_list_item_offer);
            }
        }
    }
}
