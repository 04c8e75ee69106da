/*
 * Shows shop categories in a vertical RecyclerView, taking category rows from CategoryMediator's
 * cached root cursor or else from a CursorLoader on the root category URI. When the first row
 * returned is named "HOME", its product id starts a second load of that row's children, and only
 * that result is shown. Each time rows are shown, populateCategories turns them into an id-to-name
 * map and a quoted, comma-joined id string. It asks the activity-scoped AccountsViewModel for
 * products per parent and builds a fresh adapter. A one-row header cursor of FontUtils2 values is
 * rebuilt whenever the registered ConfigStore observer fires or the account store LiveData emits,
 * and the LiveData also restarts the root load. The loading flag is kept at all times but pushed
 * to setLoading only while the fragment is user-visible.
 */
package com.samsung.ecomm.fragment;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecomm.CatalogCallback;
import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.commons.ui.BasePanelHost;
import com.samsung.ecomm.commons.ui.panel.PanelExtraKeys;
import com.samsung.ecomm.commons.ui.util.FontUtils2;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.mediator.CategoryMediator;
import com.samsung.ecomm.mediator.LoginMediator;
import com.samsung.ecomm.provider.CategoryContract;
import com.samsung.ecomm.util.FirebasePerfUtil;
import com.samsung.shop.adapters.HomeCategoriesAdapter;
import com.samsung.shop.viewmodels.AccountsViewModel;
import com.samsung.shop.viewmodels.factory.ViewModelFactory;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ProductDao;
import com.sec.android.milksdk.core.net.krypton.model.FeedCard;

import app.prefs.CollectionUtils;
import com.sec.android.milksdk.core.util.ConfigStore;
import commerce.shop.app.common.data.model.ProductPlanInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class CategoriesFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, LoginMediator.Listener {

    @Inject
    public LoginMediator mediator;
    @Inject
    public ViewModelFactory viewModelFactory;

    private HomeCategoriesAdapter adapter;

    /**
     * Set true whenever a loader is created and cleared only by a non-empty result that gets
     * displayed; setUserVisibleHint replays it once the fragment becomes visible.
     */
    private boolean loading;
    /**
     * Category to preselect; null or empty makes the adapter expand every group instead.
     */
    private String categoryId;
    private boolean userVisible;
    /**
     * Keeps view_item_list to one event per fragment instance, although populateCategories runs
     * again on every reload.
     */
    private boolean analyticsSent = false;
    /**
     * Single-row cursor, replaced by resetHeaderCursor, which closes the previous one first.
     */
    private MatrixCursor headerCursor;

    private RecyclerView recyclerView;
    private DataSetObserver dataObserver;

    private AccountsViewModel accountsViewModel;

    /**
     * One key serves two purposes: the page arguments written by openCategories and the loader
     * bundle that carries the parent id to the children loader.
     */
    private static final String ARG_CATEGORY_ID = CategoriesFragment.class.getName() + ".CATEGORY_ID_KEY";

    private static final String URL_COLUMN_NAME = "URL_COLUMN_NAME";
    private static final String ACTION_URL_COLUMN_NAME = "ACTION_URL_COLUMN_NAME";
    private static final String DISPLAY_NAME_COLUMN_NAME = "DISPLAY_NAME_COLUMN_NAME";

    /**
     * Column order matches the values added to the header row in resetHeaderCursor.
     */
    private static final String[] COLUMN_NAMES = {URL_COLUMN_NAME, ACTION_URL_COLUMN_NAME, DISPLAY_NAME_COLUMN_NAME};
    /**
     * Opens the ALL_CATEGORIES page through the callback; onCreate later reads the id from these
     * arguments and preselects that category.
     */
    public static void openCategories(CatalogCallback callback, String categoryId) {
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_ID, categoryId);
        callback.add(BasePanelHost.Page.ALL_CATEGORIES, args);
    }

    @Override
    protected String getPageTitle() {
        Bundle args = getArguments();
        // A toolbar title passed in the arguments overrides the fixed "Shop" default.
        if (args != null && args.containsKey(BasePanelHost.toolbarTitleKey)) {
            return args.getString(BasePanelHost.toolbarTitleKey);
        }
        return "Shop";
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with removeListener in onDestroyView.
        mediator.addListener(this);

        // The header cursor must exist before populateCategories runs below, because
        // populateCategories merges it with the data.
        resetHeaderCursor();
        // Check if the root category list is cached
        Cursor cursor = CategoryMediator.getInstance().getCachedRootCategories();
        // A cache hit shows the rows at once and skips the loader, so onCreateLoader does not run
        // and the loading flag is not set on this path.
        if (cursor != null) {
            populateCategories(cursor);
        }else{
            getLoaderManager().restartLoader(R.id.category_root_loader, null, this);
        }

    }

    private void resetHeaderCursor() {

        if(headerCursor != null){
            headerCursor.close();
        }
        // Capacity 1, because the header has exactly one row.
        headerCursor = new MatrixCursor(COLUMN_NAMES, 1 );
        headerCursor.newRow()
            .add(URL_COLUMN_NAME, FontUtils2.getShopHeaderImageUrl())
            .add(ACTION_URL_COLUMN_NAME, FontUtils2.getShopHeaderActionUrl())
            .add(DISPLAY_NAME_COLUMN_NAME, FontUtils2.getShopHeaderTitle());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ECommApp.getAppComponent().inject(this);
        // EXTRA_CATEGORY_ID is read first and ARG_CATEGORY_ID second, so when both keys are
        // present ARG_CATEGORY_ID wins.
        if (getArguments() != null) {
            if (getArguments().containsKey(PanelExtraKeys.EXTRA_CATEGORY_ID)) {
                categoryId = getArguments().getString(PanelExtraKeys.EXTRA_CATEGORY_ID);
            }
            if (getArguments().containsKey(ARG_CATEGORY_ID)) {
                categoryId = getArguments().getString(ARG_CATEGORY_ID);
            }
        }

        // Any config change rebuilds the header values and redraws the current adapter; before the
        // first load has finished there is no adapter yet, and only the header is rebuilt.
        dataObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                resetHeaderCursor();
                if(adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onInvalidated() {
                // Invalidation is handled exactly like a change.
                onChanged();
            }
        };
        // Registered for the fragment's whole life, not just the view's, and unregistered in
        // onDestroy.
        ConfigStore.registerObserver(dataObserver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The SHOP trace is stopped in populateCategories, and only when the displayed data has at
        // least one row.
        FirebasePerfUtil.getInstance().startTrace(FirebasePerfUtil.TraceTypes.SHOP);

        View view = inflater.inflate(R.layout.fragment_categories, container, false);
        recyclerView = view.findViewById(R.id.category_recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Needed so onPrepareOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The provider is scoped to the activity, so this fragment shares the view model instance
        // with other fragments of the same activity.
        accountsViewModel = new ViewModelProvider(getActivity(), viewModelFactory).get(AccountsViewModel.class);
        accountsViewModel
            .getStoreIdLiveData()
            .observe(getViewLifecycleOwner(), isAccountStoreChanged -> {
                Log.e(CategoriesFragment.class.getSimpleName(), "isAccountStoreChanged - " + isAccountStoreChanged);
            resetHeaderCursor();
            // restartLoader throws away any earlier root result, so categories for the new store
            // replace the old ones.
            getLoaderManager().restartLoader(R.id.category_root_loader, null, this);
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ConfigStore.unregisterObserver(dataObserver);
    }

    @Override
    public void onDestroyView() {
        mediator.removeListener(this);
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {}

    @Override
    public void onItemUpdated(Long unitPrice, boolean hasStrickedPrice, boolean outOfStock) {}

    @Override
    public void onProductsLoaded(List<FeedCard> feedCards, boolean hasMoreItems) {
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        CursorLoader loader = null;
        switch (id) {
            case R.id.category_children_loader:
                // The children loader needs a bundle carrying ARG_CATEGORY_ID; without one loader
                // stays null and the IllegalArgumentException below is thrown.
                if (bundle != null) {
                    String rootProductID = bundle.getString(ARG_CATEGORY_ID);
                    if (rootProductID != null) {
                        // No selection string is given; the parent id goes only as the single
                        // selection argument, for the children URI's provider to use.
                        String[] selectionArgs = {rootProductID};
                        loader = new CursorLoader(getActivity(),
                                CategoryContract.CategoryChildren.CONTENT_URI,
                                null,
                                null,
                                selectionArgs,
                                null);
                    }
                }
                if (loader == null) {
                    throw new IllegalArgumentException("Root product id missing for category_children_loader");
                }
                break;
            case R.id.category_root_loader:
                loader = new CursorLoader(getActivity(),
                        CategoryContract.CategoryRoot.CONTENT_URI,
                        null,
                        null,
                        null, null);
                break;
            default:
                throw new IllegalArgumentException("Loader ID not recognized: " + id);
        }

        if (loader != null) {
            // The spinner is shown now only if the fragment is visible; otherwise
            // setUserVisibleHint shows it later from this flag.
            loading = true;
            if (userVisible) setLoading(true);
        }

        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        int loaderId = loader.getId();
        switch (loaderId) {
            // Both loaders share one path, so a children result whose first row is again "HOME"
            // triggers one more level of descent.
            case R.id.category_children_loader:
            case R.id.category_root_loader:
                // A leading "HOME" row means the real categories are its children
                if (data != null && data.moveToFirst()
                        && "HOME".equalsIgnoreCase(data.getString(data.getColumnIndex(ProductDao.Properties.ProductName.columnName)))) {
                    int productIdColumnIndex = data.getColumnIndex(ProductDao.Properties.ProductId.columnName);
                    String productId = data.getString(productIdColumnIndex);

                    Bundle args = new Bundle();
                    args.putString(ARG_CATEGORY_ID, productId);

                    getLoaderManager().restartLoader(R.id.category_children_loader, args, this);
                } else {
                    populateCategories(data);
                    // A null or empty result is still shown (header only), but loading stays true,
                    // so the spinner keeps showing.
                    if (data != null && data.getCount() > 0) {
                        loading = false;
                        if (userVisible) setLoading(false);
                    }
                }
                break;
            default:
                throw new IllegalArgumentException("Loader ID not recognized: " + loader.getId());
        }
    }

    private void populateCategories(Cursor data) {

        final Cursor[] cursors = {headerCursor,data};
        @SuppressLint("Recycle") MergeCursor merge = new MergeCursor(cursors);
        Map<String, String> map = new HashMap<>();
        List<String> categoryIdList = new ArrayList<>();
        StringBuilder productIds = new StringBuilder("");
        // For rows A and B this yields map {A=nameA, B=nameB}, list [A, B] and the string
        // ,"A","B"; a duplicate id keeps the last name in the map but appears twice in the list
        // and the string.
        if(data != null && data.moveToFirst()){
            do {
                int nameColumnIndex = data.getColumnIndex(ProductDao.Properties.ProductName.columnName);
                int productIdColumnIndex = data.getColumnIndex(ProductDao.Properties.ProductId.columnName);
                map.put(data.getString(productIdColumnIndex),data.getString(nameColumnIndex));
                categoryIdList.add(data.getString(productIdColumnIndex));
                productIds.append(",");
                productIds.append('"');
                productIds.append(data.getString(productIdColumnIndex));
                productIds.append('"');
            }while (data.moveToNext());
        }

        // Dropping the leading comma turns ,"A","B" into "A","B"; when there are no rows the
        // parent id string passed on is "".
        String parentIds = CollectionUtils.isEmpty(productIds.toString()) ? "" : productIds.toString().substring(1);
        Map<String, List<ProductPlanInfo>> productMap =  accountsViewModel.getProductsByParent(parentIds);
        // No categories (the catalogue is not synced yet) give no map; the adapter needs one.
        if (productMap == null) productMap = new HashMap<>();
        // A new adapter replaces the previous one on every populate, so expansion or selection
        // state is rebuilt each time.
        adapter = new HomeCategoriesAdapter(getActivity(), productMap,categoryIdList,map,fragmentHost,0);

        recyclerView.setAdapter(adapter);

        // A preselected category is shown expanded; without one, every group is expanded.
        if(!CollectionUtils.isEmpty(categoryId)) {
            adapter.showSelected(categoryId);
        }else{
            adapter.expandAll();
        }

        if(data != null) {
            // The row count is logged on every populate, including zero; SHOP_TAB_POPULATED is
            // logged and the SHOP trace stopped only when there are rows.
            analyticsHelper.logIntEventAlt("HomeCategory", data.getCount(),"");
            if (data.getCount() > 0){
                analyticsHelper.logEvent("SHOP_TAB_POPULATED");
                FirebasePerfUtil.getInstance().stopTrace(FirebasePerfUtil.TraceTypes.SHOP);
            }
        }
        if (!analyticsSent) {
            Map<String, String> eventParams = new HashMap<>();
            if(getArguments() != null && getArguments().containsKey("Previous_Page")) {
                eventParams.put("Previous_Page", getArguments().getString("Previous_Page",""));
            }
            // A categoryId that is null or not among the loaded ids is reported as "See All" in
            // both category fields.
            if (map.containsKey(categoryId)){
                eventParams.put("item_category",map.get(categoryId));
            }else {
                eventParams.put("item_category", "See All");
                eventParams.put("item_category2", "See All");
            }
            eventParams.put("List_Type", "L0_Category_List");
            analyticsHelper.logEventWithParams("view_item_list", eventParams);
            analyticsSent = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Becoming hidden does not clear the spinner; only becoming visible reapplies the current
        // loading state.
        if (userVisible) {
            if (loading) {
                setLoading(true);
            } else {
                setLoading(false);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Neither loader's cursor is kept in a field, so there is nothing to release on reset.
        int loaderId = loader.getId();
        switch (loaderId) {
            case R.id.category_children_loader:
                break;
            case R.id.category_root_loader:
                break;
            default:
                throw new IllegalArgumentException("Loader ID not recognized: " + loader.getId());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The SHOP origin set in onResume is cleared on pause, but only when the fragment is the
        // visible page.
        if (userVisible) {
            FirebasePerfUtil.getInstance().setOrigin("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (userVisible) {
            FirebasePerfUtil.getInstance().setOrigin(FirebasePerfUtil.TraceTypes.SHOP.name());
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // On this page chat is hidden and search is shown.
        menu.findItem(R.id.action_chat).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(true);
    }

    @Override
    public String getScreenName() {
        return "shop";
    }
}
