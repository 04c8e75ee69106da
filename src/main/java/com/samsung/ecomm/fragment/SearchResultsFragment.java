/*
 * Shows a product list for a search term, for a predefined search such as recently viewed, or for
 * a given list of product ids, and logs analytics around it. The fragment arguments pick the
 * source. A search term goes to the search view model, and a successful response supplies model
 * codes that become the product ids handed to a loader. A predefined type or an id list goes
 * straight to the loader. onLoadFinished orders, filters and shows the loaded products, or shows
 * an empty view with category shortcuts when none remain. Analytics contexts pushed on creation
 * are popped in onDestroy, and onDestroyView logs a no-action event unless a user action set
 * actionTaken.
 */
package com.samsung.ecomm.fragment;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.chatbot.NetworkUtil;
import com.samsung.ecomm.CatalogCallback;
import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.MainActivity;
import com.samsung.ecomm.api.krypton.event.KryptonCatalogSearchResponse;
import com.samsung.ecomm.commons.ui.BasePanelHost;
import com.samsung.ecomm.commons.ui.content.ProductLoader;
import com.samsung.ecomm.commons.ui.content.SearchLoaderBase;
import com.samsung.ecomm.commons.ui.content.SearchResult;
import com.samsung.ecomm.commons.ui.content.SearchFilter;
import com.samsung.ecomm.commons.ui.content.filter.FilterOption;
import com.samsung.ecomm.commons.ui.events.SearchEventBus;
import com.samsung.ecomm.commons.ui.util.sort.ProductSorter;
import com.samsung.ecomm.commons.ui.util.sort.Sort;
import com.samsung.ecomm.commons.ui.widget.BaseViewHolder;
import com.samsung.ecomm.content.ProductSearchLoader;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.util.FilterUtils;
import com.samsung.ecomm.util.ProductListUtils;
import com.samsung.ecomm.util.comparator.ProductComparator;
import com.samsung.ecomm.viewmodel.SearchFragmentViewModel;
import com.samsung.revamp.viewmodels.ProductsViewModel;
import com.samsung.shop.adapters.HomeCategoriesAdapter;
import com.samsung.shop.adapters.HomeCategoryAdapter;
import com.samsung.shop.utilities.UIState;
import com.samsung.shop.utilities.AnalyticsTracker;
import com.samsung.shop.viewmodels.factory.ViewModelFactory;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPriceProductOffer;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ProductDao;

import shop.common.ui.navigation.FeatureFlags;
import commerce.shop.app.common.data.model.ProductPlanInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Listens to the search event bus and to category clicks in the empty view. It registers with the
 * bus in onCreateView and unregisters in onDestroyView.
 */
public class SearchResultsFragment extends BaseProductListFragment implements SearchEventBus.Listener, HomeCategoryAdapter.HomeCategoryClickListener {
    /**
     * Hidden once a search response succeeds; its button navigates up.
     */
    RelativeLayout errorViewContainer;
    public static final String TAG = SearchResultsFragment.class.getSimpleName();

    /**
     * Holds the search term, which onCreate reads into searchTerm; it stays null when the key is
     * absent.
     */
    public static final String SEARCH_ID_ARG = SearchResultsFragment.class.getName() + ".SEARCH_ID_KEY";
    /**
     * Holds an explicit id list set by launchWithProducts; applyArguments loads it directly and
     * skips the remote search.
     */
    public static final String PRODUCT_LIST_ARG = SearchResultsFragment.class.getName() + ".PRODUCT_LIST_KEY";

    /**
     * When non-empty, getTitle shows this title instead of the search term.
     */
    public static final String PRODUCT_LIST_TITLE_ARG = SearchResultsFragment.class.getName() + ".PRODUCT_LIST_TITLE_KEY";

    /**
     * Holds a SearchType constant name, which applyArguments parses back with valueOf.
     */
    public static final String PREDEFINED_SEARCH_ARG = SearchResultsFragment.class.getName() + ".PRODUCT_PREDEFINED_SEARCH";

    /**
     * Copied into startScreen only when the key is present.
     */
    public static final String START_SCREEN_ARG = SearchResultsFragment.class.getName() + ".START_SCREEN";

    private String searchTerm;
    /**
     * Ids given to ProductSearchLoader for a term or id-list search; null for a predefined search,
     * whose loader uses searchType instead.
     */
    private List<String> productIds;
    /**
     * Null for term and id-list searches; RecentlyViewed selects the predefined loader id and
     * changes the analytics category and sort.
     */
    private SearchLoaderBase.SearchType searchType = null;

    private View emptyContainer;
    private View filterSortBar;
    public ViewModelFactory viewModelFactory;
    SearchFragmentViewModel searchViewModel;
    ProductsViewModel revampViewModel;
    /**
     * Model codes in the order the search returned them; onLoadFinished uses their positions to
     * keep relevance order. Stays null for id-list and predefined searches.
     */
    private List<String> modelCodes;

    private RecyclerView categoriesRecycler;
    private TextView seeAllView;
    private ConstraintLayout productsCoordinator;
    /**
     * Static, so shared by all instances; passed to logSearchResults and never changed here from
     * 0.
     */
    public static int pageNumber = 0;
    public static int pageSize = 0;
    /**
     * Reads product rows from the products view model cursor and builds an id-to-name map, an id
     * list and a quoted, comma-separated id string. For ids p1 and p2 the string is "p1","p2". The
     * string is used to fetch categories, and the results fill the empty-view category list.
     */
    private void populateCategories() {
        categoriesRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        headerView.setVisibility(View.GONE);
        Cursor cursor = revampViewModel.getProductCursor();
        StringBuilder stringBuilder = null;
        Map<String, String> productNameIds = new HashMap<>();
        List<String> productIds = new ArrayList<>();
        // moveToFirst is false on an empty cursor, so stringBuilder stays null and no category
        // query runs.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int item_name_index = cursor.getColumnIndex(ProductDao.Properties.ProductName.columnName);
                int item_id_index = cursor.getColumnIndex(ProductDao.Properties.ProductId.columnName);
                // A repeated id overwrites its earlier name in the map but is added to the list
                // again.
                productNameIds.put(cursor.getString(item_id_index), cursor.getString(item_name_index));
                productIds.add(cursor.getString(item_id_index));

                // Builds a comma separated list of quoted product ids
                if (stringBuilder == null) {
                    stringBuilder = new StringBuilder("");
                    stringBuilder.append('"').append(cursor.getString(item_id_index)).append('"');
                } else {
                    stringBuilder.append(",");
                    stringBuilder.append('"').append(cursor.getString(item_id_index)).append('"');
                }
            } while (cursor.moveToNext());
        }
        Map<String, List<ProductPlanInfo>> category_ids = null;
        if (stringBuilder != null) {
            if (stringBuilder.toString().length() > 0)
                category_ids = categoryRepository.getCategories(stringBuilder.toString());
        }

        // The adapter always gets a non-null map, empty when no query ran or the query returned
        // null.
        if (category_ids == null)
            category_ids = new HashMap<>();
        HomeCategoriesAdapter test = new HomeCategoriesAdapter(getActivity(), category_ids, productIds, productNameIds, categoryClickHandler, 1);
        categoriesRecycler.setAdapter(test);
        // Expands the groups after the adapter is attached.
        test.expandAll();
    }

    /**
     * Does nothing; the bus registration only needs the listener.
     */
    @Override
    public void onSearchEvent() {
    }

    @Override
    public boolean isHeaderEnabled() {
        return false;
    }

    /**
     * Builds arguments naming the predefined type. Only RecentlyViewed also gets a localized
     * title. Other types leave the title unset, so getTitle falls back to searchTerm, which is
     * null because no SEARCH_ID_ARG is set.
     */
    private static void launchSearchType(Context context, CatalogCallback callback,
                                         SearchLoaderBase.SearchType type) {
        Bundle args = new Bundle();
        switch (type) {
            case RecentlyViewed:
                args.putString(PRODUCT_LIST_TITLE_ARG, context.getResources().getString(R.string.recently_viewed));
                break;
        }

        args.putString(PREDEFINED_SEARCH_ARG, type.name());


        Fragment fragment = new SearchResultsFragment();
        fragment.setArguments(args);
        callback.add(fragment, TAG);
    }

    /**
     * No search term is set, so the title shown is the given title.
     */
    public static void launchWithProducts(CatalogCallback callback, final String title,
                                          ArrayList<String> productlist) {
        final Bundle args = new Bundle();
        args.putString(PRODUCT_LIST_TITLE_ARG, title);
        args.putStringArrayList(PRODUCT_LIST_ARG, productlist);

        Fragment searchViewFragment = new SearchResultsFragment();
        searchViewFragment.setArguments(args);
        callback.add(searchViewFragment, TAG);
    }


    /**
     * View all recently viewed.
     */
    public static <PanelHostContext extends Context & CatalogCallback> void launchRecentlyViewedFrom(
            PanelHostContext context) {
        // The bounded type lets the same object serve as both context and callback.
        launchRecentlyViewed(context, context);
    }

    /**
     * View all recently viewed.
     */
    public static void launchRecentlyViewed(final Context context, final CatalogCallback callback) {
        launchSearchType(context, callback, SearchLoaderBase.SearchType.RecentlyViewed);
    }

    /**
     * Copies every entry of eventProperties, when set, into the caller's map, overwriting keys
     * with the same name, and then logs the event. The caller's map is modified.
     */
    public void trackEvent(String evtName, HashMap<String, Object> properties) {

        if (eventProperties != null){
            Set<Map.Entry<String,Object>> entrySet = eventProperties.entrySet();
            Iterator<Map.Entry<String,Object>> it = entrySet.iterator();
            while (it.hasNext()){
                Map.Entry<String,Object> entry= it.next();
                properties.put(entry.getKey(), entry.getValue());
            }
        }
        analyticsHelper.logEventWithParams(evtName, properties);
    }

    /**
     * Does nothing unless the fragment is added. The ids are stored before the loader restarts
     * because onCreateLoader reads productIds when it builds the loader.
     */
    void loadProducts(List<String> ids) {
        if (!this.isAdded())
            return;
        productIds = ids;
        // restartLoader discards any running load, so the new ids take effect even when a loader
        // with this id exists.
        getLoaderManager().restartLoader(getLoaderId(), null, this);
        setLoading(true);
    }

    /**
     * Logs only when the adapter exists and holds no items. Setting actionTaken stops
     * onDestroyView from logging VIEW_SEARCH_NO_ACTION.
     */
    public void trackNoResults() {
        if(adapter != null && adapter.getItemCount() == 0) {
            actionTaken = true;
            HashMap<String, Object> evtData = new HashMap<>();
            evtData.put("Action", "Search");
            evtData.put("NUMBER_RESULTS", adapter.getItemCount());
            trackEvent("NO_RESULT_ACTION", evtData);
        }
    }

    @Override
    protected String getTitle() {
        final Bundle args = getArguments();
        if (args != null) {
            String title = args.getString(PRODUCT_LIST_TITLE_ARG);
            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        }

        return searchTerm;
    }

    /**
     * Uses the SEARCH_MODE argument when given, else a fixed screen name.
     */
    @Override
    String getScreenName() {
        if(searchMode != null) {
            return searchMode;
        } else {
            return "SEARCH_RESULTS";
        }
    }

    @Override
    protected Sort getSortOrder() {
        // onLoadFinished treats RELEVANCE like a null sort and keeps search order instead of
        // calling ProductSorter.
        return Sort.RELEVANCE;
    }

    @Override
    public int getLoaderId() {
        // RecentlyViewed maps to the predefined loader. Any other type, or null, uses the id-based
        // search loader.
        if (searchType != null) {
            switch (searchType) {
                case RecentlyViewed:
                    return R.id.product_search_predefined_type_loader;
                default:
                    // nothing
            }
        }

        return R.id.product_search_loader;
    }

    @Override
    public void applyArguments(final Bundle args) {
        String searchTypeName = args.getString(PREDEFINED_SEARCH_ARG);
        if (!TextUtils.isEmpty(searchTypeName)) {
            // valueOf throws IllegalArgumentException for a name that is not a SearchType
            // constant.
            searchType = SearchLoaderBase.SearchType.valueOf(searchTypeName);
            // Null ids, because the predefined loader is built from searchType.
            loadProducts(null);
        } else {
            ArrayList<String> productIds = args.getStringArrayList(PRODUCT_LIST_ARG);
            if (productIds != null) {
                loadProducts(productIds);
            } else {
                searchViewModel.getSearchResults(searchTerm);
            }
        }
    }

    @Override
    public void onCatalogSearchResult(KryptonCatalogSearchResponse kryptonCatalogSearchResponse) {
        Log.d(TAG, "onCatalogSearchResult: " + kryptonCatalogSearchResponse.modelcodeList.toString());
        modelCodes = kryptonCatalogSearchResponse.modelcodeList;
        loadProducts(modelCodes);

    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        ECommApp.getAppComponent().inject(this);
        MainNavigationHost mainNavigationHost = (MainNavigationHost) activity;
    }

    @Override
    public void onCategoryItemClick(String displayName, String id, int position, int shownCount, BaseViewHolder baseViewHolder) {
        HashMap<String, Object> evt = new HashMap<>();
        evt.put("category_id", id);
        evt.put("category_name", displayName);
        evt.put("category_sequence", position);
        evt.put("category_shown_count", shownCount);
        evt.put("Action", "Category Click");
        trackEvent("NO_RESULT_ACTION", evt);

        actionTaken = true;
        this.categoryClickHandler.handleClick(baseViewHolder);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both view models are scoped to this fragment and built from the injected factory.
        searchViewModel = new ViewModelProvider(this, viewModelFactory).get(SearchFragmentViewModel.class);
        revampViewModel = new ViewModelProvider(this, viewModelFactory).get(ProductsViewModel.class);

        if (getArguments() != null) {
            searchTerm = getArguments().getString(SEARCH_ID_ARG);
            searchMode = getArguments().getString("SEARCH_MODE");

            if(getArguments().containsKey(START_SCREEN_ARG)) {
                startScreen = getArguments().getString(START_SCREEN_ARG);
            }
        }

        listName = "Search_Result_Product_List";

        // Each context pushed here, and the category pushed in onCreateView, is popped in
        // onDestroy.
        analyticsHelper.pushChatbotContext(searchTerm);
        analyticsHelper.pushCtaContext("Search" + searchTerm);
        if (searchMode != null) {
            analyticsHelper.pushOrigin(searchMode);
        } else {
            analyticsHelper.pushOrigin("SEARCH_RESULTS");
        }

        // LOADING only logs. FAILED stops the spinner and, only when offline, shows the no-network
        // dialog and hides content and filters; an online failure leaves the views as they are.
        // SUCCESS hides the error view, shows content and filters, and forwards the response.
        searchViewModel.searchResult.observe(this, resultSearch -> {

            if (resultSearch.state.equals(UIState.LOADING)) {
                Log.e("okhttp", "UIState LOADING");

            } else if (resultSearch.state.equals(UIState.FAILED)) {
                Log.e("okhttp", "UIState Failed");

                setLoading(false);
                if (!NetworkUtil.isNetworkConnected(getContext())) {
                    ((MainActivity) requireActivity()).showNoNetworkDialog();
                    contentView.setVisibility(View.GONE);
                    filterView.setVisibility(View.GONE);
                }

            } else if (resultSearch.state.equals(UIState.SUCCESS)) {
                Log.e("okhttp", "UIState SUCCESS");
                errorViewContainer.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
                filterView.setVisibility(View.VISIBLE);

                // The cast assumes a successful result carries a catalog search response.
                this.onCatalogSearchResult((KryptonCatalogSearchResponse) resultSearch.data);

            }
        });


        searchEnabled = true;
    }

    @Override
    public Loader<SearchResult> onCreateLoader(final int id, final Bundle args) {
        Loader<SearchResult> loader = null;
        switch (id) {
            case R.id.product_search_loader:
                loader = new ProductSearchLoader(getActivity(), productIds, appliedFilters, currentSort, true);
                break;

            case R.id.product_search_predefined_type_loader:
                loader = new ProductSearchLoader(getActivity(), searchType, appliedFilters, currentSort, true);
                break;


            default:
                throw new IllegalArgumentException("Loader ID not recognized: " + id);
        }

        setLoading(true);

        return loader;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        Handler mUiHandler = new Handler(Looper.getMainLooper());
        // Paired with unregister in onDestroyView.
        SearchEventBus.getInstance().register(this);
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);

        emptyContainer = rootView.findViewById(R.id.empty_container);
        seeAllView = rootView.findViewById(R.id.explore_see_all);
        seeAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the explore screen through the panel host.
                FeatureFlags.instance.openExplore((BasePanelHost) panelHost);
            }
        });
        errorViewContainer = rootView.findViewById(R.id.error_view_container);

        Button errorButton = errorViewContainer.findViewById(R.id.internet_connection_error_action);
        errorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) requireActivity()).navigateUp();

            }
        });

        TextView emptyView = emptyContainer.findViewById(R.id.txt_home);
        // Logs the chat action, marks an action taken and switches the bottom navigation to the
        // chat tab.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> evt = new HashMap<>();
                evt.put("Action", "Chat us");
                trackEvent("NO_RESULT_ACTION", evt);
                actionTaken = true;

                ((MainActivity) requireActivity()).bottomNavigationView.setSelectedItemId(R.id.chatFragment);
            }
        });

        categoriesRecycler = emptyContainer.findViewById(R.id.categories_recycler);
        filterSortBar = rootView.findViewById(R.id.filter_sort_bar);
        productsCoordinator = rootView.findViewById(R.id.products_coordinator);
        productsCoordinator.setEnabled(true);

        // searchType is set in applyArguments; if it is still null here, the search labels are
        // used.
        if (searchType == SearchLoaderBase.SearchType.RecentlyViewed) {
            analyticsHelper.setCurrentCartId("RecentlyViewed");
            analyticsHelper.pushCategory("Recently_Viewed");
        } else {
            analyticsHelper.setCurrentCartId("Search");
            analyticsHelper.pushCategory("SearchResults");
        }
        if (searchType == SearchLoaderBase.SearchType.RecentlyViewed) {
            // A null sort sends onLoadFinished to the order-keeping branch. With modelCodes null
            // for recently viewed, the loader's own order is kept.
            currentSort = null;
        }

        // The spinner stays until onLoadFinished or a failed search clears it.
        setLoading(true);
        setHasOptionsMenu(true);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        analyticsHelper.popChatbotContext();
        analyticsHelper.popCategory();
        analyticsHelper.popCtaContext();
        analyticsHelper.popOrigin();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setLoading(false);

        if(!actionTaken) {
            int items = 0;
            if (adapter != null) {
                items = adapter.getItemCount();
            }
            if(eventProperties == null) {
                eventProperties = new HashMap<>();
                eventProperties.put("search_mode", searchMode);
                eventProperties.put("search_term", searchTerm);
            }
            eventProperties.put("NUMBER_RESULTS", items);
            analyticsHelper.logEventWithParams("VIEW_SEARCH_NO_ACTION", eventProperties);
        }

        SearchEventBus.getInstance().unregister(this);

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        menu.findItem(R.id.action_chat).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(true);
        menu.findItem(R.id.action_change_layout).setVisible(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has found categoriesRecycler.
        populateCategories();
    }

    @Override
    public void onLoadFinished(final Loader<SearchResult> loader, final SearchResult data) {
        super.onLoadFinished(loader, data);

        List<Product> products = null;

        List<Product> itemList = new ArrayList<>();

        ProductLoader.ResultData productsData = (ProductLoader.ResultData) data;

        Map<String, List<CatalogPriceProductOffer>> mapRegIdToAlias = null;

        if (productsData != null) {
            products = productsData.products;
            mapRegIdToAlias = productsData.offers;
        }

        List<Product> retailItemList = AnalyticsTracker.filterProducts(products);

        // With relevance or no sort, each product is keyed by its position in modelCodes. For
        // example, codes [c, a, b] with loaded products b and a give keys 2 and 1, so a then b.
        // Products missing from modelCodes are dropped, and a product with the same code as an
        // earlier one replaces it.
        if (currentSort == null || currentSort == Sort.RELEVANCE) {
            sortLabel.setVisibility(View.GONE);
            // Keeps the order in which the search returned the model codes
            TreeMap<Integer, Product> leafMap = new TreeMap<Integer, Product>();
            if (modelCodes != null) {
                for (int i = 0; i < retailItemList.size(); i++) {
                    if (modelCodes.contains(retailItemList.get(i).getProductId())) {
                        int index = modelCodes.indexOf(retailItemList.get(i).getProductId());
                        leafMap.put(index, retailItemList.get(i));
                    }
                }
            } else {
                for (int i = 0; i < retailItemList.size(); i++) {
                    leafMap.put(i, retailItemList.get(i));
                }
            }

            for (Integer leaf : leafMap.keySet()) {
                itemList.add(leafMap.get(leaf));
            }
            // The same list object is reused and refilled in the new order.
            retailItemList.clear();
            retailItemList.addAll(itemList);

        } else {
            // Any other sort reorders the list in place.
            if (retailItemList != null) {
                ProductSorter.sort(currentSort, retailItemList);
            }
        }
        // Filters are built only from the first result. Later loads keep them, and when the
        // selection list exists but is empty, they refill it from options marked selected.
        if (availableFilters == null ) {

            if (retailItemList != null) {
                availableFilters = FilterUtils.createFilters(retailItemList);
            }
            if (availableFilters != null && availableFilters.size() > 0) {
                showFilters();
            }
        } else {
            if (selectedFilterIds != null && selectedFilterIds.size() == 0) {
                for (SearchFilter searchFilter : availableFilters) {
                    for (FilterOption searchFilterOption : searchFilter.options) {
                        if (searchFilterOption.selected) {
                            selectedFilterIds.add(searchFilterOption.id);
                        }
                    }
                }
            }
        }

        if (retailItemList != null) {
            // Counts come from the list before the selected filters are applied, so they cover
            // every product shown before filtering.
            adapter.setFilterCounts(FilterUtils.getFilterCounts(retailItemList));
        }

        if (selectedFilterIds != null && selectedFilterIds.size() > 0) {

            if (retailItemList != null) {
                retailItemList = FilterUtils.applyFilters(retailItemList, selectedFilterIds);
            }
        }

        // Each selected option of the filter with id "A" makes one call on the current list.
        if (appliedFilters != null && !appliedFilters.isEmpty()) {
            for (SearchFilter sFilters : appliedFilters) {

                if (sFilters.id.equals("A")) {
                    for (FilterOption sFilterOption : sFilters.options) {
                        if (sFilterOption.selected) {
                            ProductListUtils.applyFilterOption(retailItemList);
                        }
                    }
                }

            }

        }

        List<Product> updatedRetailItemList = AnalyticsTracker.filterProducts(retailItemList);
        // Collections.sort is stable, so products the comparator ranks equal keep the order built
        // above.
        Collections.sort(updatedRetailItemList, new ProductComparator());
        adapter.setProducts(updatedRetailItemList, mapRegIdToAlias);
        int numberItems = 0;

        if (updatedRetailItemList != null) {
            numberItems = updatedRetailItemList.size();
        }
        // Recently viewed logs a count event; other searches log results with the chatbot context
        // and the static paging values.
        if (searchType != SearchLoaderBase.SearchType.RecentlyViewed) {
            analyticsHelper.logSearchResults(analyticsHelper.peekChatbotContext(), numberItems, searchMode, pageNumber, pageSize);
        } else {
            analyticsHelper.logIntEventAlt("Recently_Viewed", numberItems, "");
        }

        setLoading(false);

        // Zero items shows the empty container with its category list and hides the products and
        // sort label.
        if (numberItems == 0) {
            emptyContainer.setVisibility(View.VISIBLE);
            productsView.setVisibility(View.GONE);
            sortLabel.setVisibility(View.GONE);
            hasResults = false;
        } else {
            emptyContainer.setVisibility(View.GONE);
            productsView.setVisibility(View.VISIBLE);
            hasResults = true;

        }

        // Triggers onPrepareOptionsMenu again for the new result state.
        getActivity().invalidateOptionsMenu();

        // trackEvent merges eventProperties, when set, into this map before logging.
        HashMap<String, Object> evt = new HashMap<String, Object>();
        evt.put("search_term", searchTerm);
        evt.put("NUMBER_RESULTS", numberItems);
        evt.put("search_mode", searchMode);
        trackEvent("SEARCH",evt);


    }
}
