/*
 * Shows the user's wishlist as a scrolling list of product rows, with an empty-state panel that
 * offers shopping links and an optional login prompt. Data arrives through a loader:
 * onActivityCreated starts it, onCreateLoader builds a WishlistLoader and shows progress, and
 * onLoadFinished hands the products and checked-product map to the nested adapter and picks which
 * empty views to show. Reloads come from the wishlist mediator, login/logout broadcasts, a login
 * result left on the navigation back stack and the empty-state login link, and all of them go
 * through reloadData, which acts only while the fragment is resumed. Listeners and the broadcast
 * receiver are registered in onCreateView and released in onDestroyView. A scroll listener fades
 * the host toolbar's colour and elevation as the list moves.
 */
package com.samsung.ecomm.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.commons.ui.BasePanelHost;
import com.samsung.ecomm.commons.ui.content.SearchResult;
import com.samsung.ecomm.commons.ui.product.swatch.SwatchItem;
import com.samsung.ecomm.commons.ui.util.ColorUtils;
import com.samsung.ecomm.commons.ui.util.FontUtils2;
import com.samsung.ecomm.commons.ui.widget.ToggleImageView;
import com.samsung.ecomm.content.WishlistLoader;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.mediator.WishlistMediator;
import com.samsung.ecomm.util.FirebasePerfUtil;
import com.samsung.ecomm.widget.WishListItemViewHolder;
import com.samsung.shop.utilities.AccountStateHelper;
import com.sec.android.milksdk.core.db.helpers.DbHelperFactory;
import com.sec.android.milksdk.core.db.helpers.HelperBase;
import com.sec.android.milksdk.core.db.helpers.ProductCache;
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPrice;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Configurator;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Details;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Images;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.util.PriceFormatter;
import com.sec.android.milksdk.core.util.AppUtils;
import com.sec.android.milksdk.core.util.RegionUtil;
import com.sec.android.milksdk.util.Logger;
import com.squareup.picasso.Picasso;

import androidx.loader.app.LoaderManager;

import shop.common.ui.navigation.FeatureFlags;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Wishlist
 */
@Deprecated
public class WishListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<SearchResult>, WishlistMediator.Listener {
    public static final String TAG = WishListFragment.class.getSimpleName();
    private RecyclerView recyclerView;
    private WishListAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * Set from each loader result in onLoadFinished and read by the adapter's cart toggle binding;
     * keys are product model codes, and a null map means the loader has not delivered yet, so
     * toggles keep their loading spinner.
     */
    protected HashMap<String, String> checkedProducts;
    /**
     * Registered in setupListeners and cleared in unregisterListeners; being null means nothing is
     * registered, which keeps a second unregister call from reaching the activity.
     */
    private BroadcastReceiver receiver;
    private View emptyContainer;
    /**
     * Computed in onCreateView from region and feature settings; the empty-state login prompt can
     * appear only when this is true.
     */
    private boolean showEmptyLogin = false;
    /**
     * One helper shared by every row's click listener to toggle cart state.
     */
    private final CartHelper cartHelper = new CartHelper();

    /**
     * Pairs with setupListeners, which runs on each onCreateView; called from onDestroyView so the
     * mediator and the activity stop calling back into a fragment whose views are gone.
     */
    private void unregisterListeners() {
        WishlistMediator.getInstance().removeListener(this);
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        // Cleared so a repeated call skips unregisterReceiver for a receiver that is no longer
        // registered.
        receiver = null;
    }

    /**
     * Handler for the empty-state login link: an account that is already logged in or a guest only
     * needs fresh data, while anyone else gets the login screen pushed onto the host panel with
     * back-stack entry enabled.
     */
    private void onEmptyLoginClicked() {
        if ((AccountStateHelper.activeAccount.isLoggedIn() || AccountStateHelper.activeAccount.isGuest())) {
            reloadData();
        } else {
            LoginFragment fragment = LoginFragment.newInstance(
                    "MY_WISHLIST",
                    "EmailOrPhoneLogin");
            ((BasePanelHost) hostContainer).add(fragment, LoginFragment.TAG, true, true);
        }
    }

    /**
     * Drops the decoration from any earlier call before adding a new one, so calling this more
     * than once does not stack spacing on the rows.
     */
    private void setupRecyclerView() {
        recyclerView.removeItemDecoration(itemDecoration);
        layoutManager = new LinearLayoutManager(getActivity());
        itemDecoration = new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.wish_list_item_spacing));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Must run after the adapter is created in onCreateView, because the first step registers an
     * observer on it.
     */
    private void setupListeners() {
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
            }
        });

        // The offset lives inside the listener, so it resets whenever a new listener is attached
        // with a new view.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private float appbarElevation = getResources().getDimension(R.dimen.appbar_elevation);
            private int totalDy = 0;

            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                if (!isAdded()) {
                    return;
                }

                // When elevation is changed, recalculate color of toolbar
                totalDy -= dy;
                ViewGroup toolbar = ((BasePanelHost) hostContainer).getToolbar();
                int scrollDy = Math.abs(totalDy);
                int colorPrimary = getResources().getColor(com.samsung.chatbot.R.color.colorPrimary);
                if (totalDy < 0) {
                    // Example: toolbar height 100 and totalDy -40 give scrollDy 40, max(60, 0)/100
                    // = 0.6, so offsetAlpha 0.4; past 100 pixels the max clamps to 0 and
                    // offsetAlpha stays at 1.0.
                    float offsetAlpha = 1.0f - Math.max(toolbar.getHeight() - scrollDy, 0) / (float) (toolbar.getHeight());
                    float newElevation = offsetAlpha * appbarElevation;
                    ((BasePanelHost) hostContainer).setToolbarElevation(newElevation);

                    // Alpha at 0 means full transparent so reverse here
                    float finalAlpha = 1.0f - offsetAlpha * 0.1f;
                    // Continuing the example, offsetAlpha 0.4 gives finalAlpha 0.96 and an alpha
                    // byte of 244; at full offset finalAlpha is 0.9 and the alpha is 229, so the
                    // toolbar never goes below that opacity.
                    int newColor = Color.argb(
                            (int) (finalAlpha * 255),
                            Color.red(colorPrimary),
                            Color.green(colorPrimary),
                            Color.blue(colorPrimary));
                    toolbar.setBackgroundColor(newColor);
                } else {

                    ((BasePanelHost) hostContainer).setToolbarElevation(0);

                    // Reset the toolbar to the opaque primary color
                    toolbar.setBackgroundColor(colorPrimary);
                }
            }
        });

        WishlistMediator.getInstance().addListener(this);
        // Any login-success or logout broadcast triggers a reload; the intent's contents are not
        // read.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                reloadData();
            }
        };
        IntentFilter filter = new IntentFilter("userprofile_login_success");
        filter.addAction("samsung_account_logout");
        getActivity().registerReceiver(receiver, filter);
    }

    /**
     * Only acts while resumed, so reload requests that arrive in the background are dropped.
     * restartLoader discards any running load and calls onCreateLoader again, which turns the
     * progress indicator back on until onLoadFinished.
     */
    @Override
    public void reloadData() {
        if (isResumed()) {
            LoaderManager lm = getLoaderManager();
            if (lm != null) {
                lm.restartLoader(R.id.wishlist_loader, null, this);
            }
            setLoading(false);
        }
    }

    @Override
    protected String getTitle() {
        return getString(R.string.nav_wishlist);
    }

    /**
     * The cast assumes every result comes from the WishlistLoader built in onCreateLoader, which
     * is the only loader this fragment creates.
     */
    @Override
    public void onLoadFinished(final androidx.loader.content.Loader<SearchResult> loader, final SearchResult data) {
        WishlistLoader.Result wishlistLoaderResult = (WishlistLoader.Result) data;
        List<Product> products = wishlistLoaderResult.products;
        checkedProducts = wishlistLoaderResult.checkedProducts;
        adapter.setData(products);
        // A null product list counts as zero items for both the analytics call and the empty
        // state.
        int num = 0;
        if (products != null) {
            num = products.size();
        }
        analyticsHelper.logWishlist(num);
        setLoading(false);
        if (num == 0) {
            emptyContainer.setVisibility(View.VISIBLE);
            // The login prompt inside the empty panel shows only when the feature is enabled and
            // the account is neither logged in nor a guest; otherwise it is hidden, leaving the
            // plain empty message.
            if ((AccountStateHelper.activeAccount.isLoggedIn() || AccountStateHelper.activeAccount.isGuest()) || !showEmptyLogin) {
                emptyContainer.findViewById(R.id.empty_login).setVisibility(View.GONE);
            } else {
                emptyContainer.findViewById(R.id.empty_login).setVisibility(View.VISIBLE);
            }
        } else {
            emptyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoaderReset(final androidx.loader.content.Loader<SearchResult> loader) {

    }

    @Override
    public void onReload() {
        reloadData();
    }

    /**
     * Starts the first load, then watches the wishlist destination's back-stack entry so that a
     * login finished on another screen refreshes this list.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getLoaderManager().restartLoader(R.id.wishlist_loader, null, this);

        NavBackStackEntry loginBackStackEntry = NavHostFragment.findNavController(this).getBackStackEntry(R.id.nav_wishlist);
        // Runs on every lifecycle event of the back-stack entry but acts only on ON_RESUME when a
        // "login_status" value is present and matches the login fragment's success status,
        // case-insensitively.
        LifecycleEventObserver loginObserver = (source, event) -> {
            if (event.equals(Lifecycle.Event.ON_RESUME) && loginBackStackEntry.getSavedStateHandle().contains("login_status")) {
                String status = (String) loginBackStackEntry.getSavedStateHandle().get("login_status");
                if (!app.prefs.CollectionUtils.isEmpty(status) && status.equalsIgnoreCase(LoginFragment.loginSuccessStatus)) {
                    reloadData();
                }
            }
        };
        loginBackStackEntry.getLifecycle().addObserver(loginObserver);
        // Removes the back-stack observer when this fragment's view is destroyed; otherwise each
        // new view would add one more observer that calls reloadData on a stale instance.
        getViewLifecycleOwner().getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event.equals(Lifecycle.Event.ON_DESTROY)) {
                loginBackStackEntry.getLifecycle().removeObserver(loginObserver);
            }
        });
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These page fields are set once per fragment instance and the name, title and channel are
        // cleared again in onDestroy.
        analyticsHelper.setPageName("Wishlist");
        analyticsHelper.setPageTitle("Wishlist");
        analyticsHelper.setPageSection("WISHLIST");
        analyticsHelper.setPageChannel("Wishlist");
        FirebasePerfUtil.getInstance().setOrigin(FirebasePerfUtil.TraceTypes.WISH_LIST.name());
    }

    /**
     * Only the wishlist loader id is known; any other id is a programming error and throws instead
     * of returning null to the loader manager.
     */
    @Override
    public androidx.loader.content.Loader<SearchResult> onCreateLoader(int id, final Bundle args) {
        androidx.loader.content.Loader<SearchResult> loader = null;
        switch (id) {
            case R.id.wishlist_loader: {
                loader = new WishlistLoader(getActivity());
                // Turns progress on here, so both the first start and every restart show it;
                // onLoadFinished turns it off.
                setLoading(true);
                break;
            }
            default: {
                throw new IllegalArgumentException("Loader ID not recognized: " + id);
            }
        }

        return loader;
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View fragmentView;
        Logger.e(TAG, "onCreateView");
        fragmentView = inflater.inflate(R.layout.fragment_wishlist, container, false);
        recyclerView = (RecyclerView) fragmentView.findViewById(R.id.wishlist_recycler_view);
        recyclerView.setHasFixedSize(true);
        // Starts with no data; getItemCount treats null as zero rows until onLoadFinished calls
        // setData.
        adapter = new WishListAdapter(null);
        recyclerView.setAdapter(adapter);

        setHasOptionsMenu(false);

        emptyContainer = fragmentView.findViewById(R.id.empty_container);
        // Read later by onLoadFinished; computed per view creation so it follows the current
        // region and feature settings.
        showEmptyLogin = (RegionUtil.isRegionEnabled() || AppUtils.isLoginEmptyEnabled());

        // Continue shopping goes home
        TextView continueShoppping = (TextView) fragmentView.findViewById(R.id.continue_shopping);
        continueShoppping.setTypeface(FontUtils2.getMediumTypeface());
        continueShoppping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Goes through the shared feature flags object to open the home screen on the
                // panel host.
                FeatureFlags.instance.openHome((BasePanelHost) panelHost);
            }
        });

        // Recently Viewed goes to Search results

        TextView recentlyViewed = (TextView) fragmentView.findViewById(R.id.recently_viewed);
        recentlyViewed.setTypeface(FontUtils2.getRegularTypeface());
        recentlyViewed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                SearchResultsFragment.launchRecentlyViewed(getActivity(), (BasePanelHost) hostContainer);
            }
        });


        // Hide this section if there are no recently viewed items
        if (DbHelperFactory.getInstance().getRecentlyViewedProducts().isEmpty()) {
            // Checked once when the view is built, so the link stays hidden for this view even if
            // items are viewed later.
            fragmentView.findViewById(R.id.recently_viewed_divider).setVisibility(View.GONE);
            recentlyViewed.setVisibility(View.GONE);
        }

        // The wishlist link and its divider in the shared empty-state layout are always hidden on
        // this screen.
        fragmentView.findViewById(R.id.wishlist_divider).setVisibility(View.GONE);
        fragmentView.findViewById(R.id.wishlist).setVisibility(View.GONE);

        // Exclusives goes to Shop tab Exclusive link
        TextView exclusiveLink = (TextView) fragmentView.findViewById(R.id.exclusives);
        exclusiveLink.setTypeface(FontUtils2.getRegularTypeface());

        // The link text and the tab name passed to returnToHome come from the same call, so the
        // label matches the tab it opens.
        exclusiveLink.setText(FontUtils2.getOffersTabTitle());
        exclusiveLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ((MainNavigationHost) hostContainer).returnToHome(FontUtils2.getOffersTabTitle());
            }
        });

        // Categories goes to Shop tab
        TextView categoriesLink = (TextView) fragmentView.findViewById(R.id.categories);
        categoriesLink.setTypeface(FontUtils2.getRegularTypeface());
        categoriesLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ((MainNavigationHost) hostContainer).returnToHome(getString(R.string.category_tab));
            }
        });

        final TextView loginEmptyLink = (TextView) fragmentView.findViewById(R.id.empty_login_link);
        loginEmptyLink.setTypeface(FontUtils2.getLightTypeface());
        loginEmptyLink.setOnClickListener(v -> onEmptyLoginClicked());

        TextView loginEmptyText = (TextView) fragmentView.findViewById(R.id.empty_login_text);
        loginEmptyText.setTypeface(FontUtils2.getRegularTypeface());

        // Customise empty view
        TextView textView = (TextView) fragmentView.findViewById(R.id.empty_title);
        // Reuses the shared empty-state layout, giving it the wishlist title and icon.
        textView.setTypeface(FontUtils2.getOne600Typeface());
        textView.setText(R.string.empty_wishlist);
        ((ImageView) fragmentView.findViewById(R.id.empty_icon)).setImageResource(R.drawable.icn_wishlist);

        // setupListeners needs the adapter and recycler view assigned above; setupRecyclerView
        // then installs the layout manager and spacing.
        setupListeners();
        setupRecyclerView();
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        analyticsHelper.clearPageName();
        analyticsHelper.clearPageTitle();
        analyticsHelper.clearPageChannel();
    }

    @Override
    public void onDestroyView() {
        // Unregisters the mediator listener and receiver here, not in onDestroy, because
        // setupListeners runs again each time a new view is created.
        super.onDestroyView();
        unregisterListeners();
    }

    @Override
    public void onDataCleared() {

    }

    /**
     * Mediator callback; any change in login status refetches the wishlist, subject to the resumed
     * check in reloadData.
     */
    @Override
    public void onLoginStatusChanged(final String status) {
        // Reload the wishlist when the login status changes

        reloadData();
    }

    /**
     * Binds one row per product; the product list is replaced wholesale by setData and may be
     * null, which getItemCount reports as empty.
     */
    private class WishListAdapter extends RecyclerView.Adapter<WishListItemViewHolder> {
        private List<Product> products;
        /**
         * Captured from the first row inflated and left unchanged for later rows.
         */
        private Integer paddingTop;

        WishListAdapter(final List<Product> products) {
            this.products = products;
        }

        /**
         * With shouldShow true the spinner and toggle are shown; once checkedProducts exists the
         * spinner hides, the toggle is checked when the model code is a key, and its click
         * listener gets the code, the mapped value (null for unchecked codes) and the spinner. The
         * remove button is rebound on every call, whether or not the toggle is shown.
         */
        private void bindCartToggle(final WishListItemViewHolder holder, final Details details, boolean shouldShow) {
            if (shouldShow) {
                holder.cartToggleLoading.setVisibility(View.VISIBLE);
                holder.cartToggle.setVisibility(View.VISIBLE);

                if(checkedProducts != null){
                    holder.cartToggleLoading.setVisibility(View.GONE);
                    if (checkedProducts.containsKey(details.getDetailsModelCode())) {
                        holder.cartToggle.setChecked(true);
                    } else {
                        holder.cartToggle.setChecked(false);
                    }
                    holder.cartToggle.setOnClickListener(new CartToggleClickListener(details.getDetailsModelCode(),
                            checkedProducts.get(details.getDetailsModelCode()), holder.cartToggleLoading));
                }
            } else {
                holder.cartToggle.setVisibility(View.GONE);
                holder.cartToggleLoading.setVisibility(View.GONE);
            }
            holder.removeButton.setOnClickListener(new RemoveFromWishlistClickListener(details.getDetailsModelCode()));
        }

        /**
         * Despite the name, hide=true makes the three price views INVISIBLE, which keeps their
         * layout space so rows with and without prices line up.
         */
        private void setStockViewsVisible(final WishListItemViewHolder holder, boolean hide) {
            int visibility = View.VISIBLE;
            if (hide) {
                visibility = View.INVISIBLE;
            }
            holder.price.setVisibility(visibility);
            holder.strikethruPrice.setVisibility(visibility);
            holder.savings.setVisibility(visibility);
        }

        /**
         * Clears old views first because recycled rows keep the previous product's swatches.
         * Options named "Color" or "Body colour" become filled circles, "Size" becomes a text
         * chip, and any other option name adds nothing.
         */
        private void addColorSwatches(LinearLayout colorSwatchesLayout, ArrayList<SwatchItem> swatchItems) {
            colorSwatchesLayout.removeAllViews();
            for (SwatchItem swatchItem : swatchItems) {
                if (swatchItem.getOptionName().equals("Color") || (swatchItem.getOptionName().equals("Body colour"))) {
                    ImageView colorSwatch = (ImageView) LayoutInflater.from(colorSwatchesLayout.getContext())
                            .inflate(R.layout.color_swatch_image, colorSwatchesLayout, false);

                    final int color = ColorUtils.getInstance().parseColor(swatchItem.getOptionValue().toLowerCase());
                    GradientDrawable colorSwatchDrawable = ((GradientDrawable) colorSwatch.getDrawable());
                    colorSwatchDrawable.setColor(color);
                    final Resources resources = colorSwatch.getResources();

                    // A swatch with the same colour as the list item background gets a dark
                    // outline so it stays visible; any other colour is outlined in itself.
                    if (color != resources.getColor(com.samsung.chatbot.R.color.product_list_item_bg)) {
                        colorSwatchDrawable.setStroke(
                                resources.getDimensionPixelSize(R.dimen.product_list_color_swatch_stroke_width),
                                color
                        );
                    } else {
                        colorSwatchDrawable.setStroke(
                                resources.getDimensionPixelSize(R.dimen.product_list_color_swatch_stroke_width),
                                resources.getColor(com.samsung.chatbot.R.color.smart_tab_circle_bg_dark)
                        );
                    }

                    // Resource id 0 clears the background, so a recycled swatch that was selected
                    // before loses its outline.
                    int resId = 0;
                    if (swatchItem.isSelected()) {
                        resId = R.drawable.color_circle_outline;
                    }
                    colorSwatch.setBackgroundResource(resId);
                    colorSwatchesLayout.addView(colorSwatch);
                } else if (swatchItem.getOptionName().equals("Size")) {
                    TextView sizeSwatch = (TextView) LayoutInflater.from(colorSwatchesLayout.getContext())
                            .inflate(R.layout.option_swatch, colorSwatchesLayout, false);
                    sizeSwatch.setTypeface(FontUtils2.getRegularTypeface());
                    sizeSwatch.setText(swatchItem.getOptionValue());
                    colorSwatchesLayout.addView(sizeSwatch);
                }
            }
        }

        @Override
        public void onBindViewHolder(final WishListItemViewHolder holder, final int position) {
            // Guards against positions outside the current list, logging and leaving the row
            // untouched.
            if (position < 0 || position >= products.size()) {
                Logger.debug(TAG, "Invalid position:" + position + ", num products:" + products.size());
                return;
            }

            final Product productItemData = products.get(position);

            // Cache each product for later use
            ProductCache.getInstance().cacheProduct(productItemData);
            holder.bind(productItemData);

            holder.productId = productItemData.getProductId();

            Configurator configurator = productItemData.getConfigurator();
            // Holds the configurator id only when a configurator exists and is flagged for the
            // product page; otherwise null.
            holder.configuratorId = configurator != null && productItemData.getConfigurator().getPdpConfigurator()
                    ? productItemData.getConfigurator().getId() : null;

            // Product title
            holder.productTitle.setText(productItemData.getProductName());

            // Parse price and hide savings section when the value is zero
            CatalogPrice productItemPrice = productItemData.getPrice();
            String msrpTxt = HelperBase.getMsrpPriceText(productItemPrice);
            String priceTxt = HelperBase.getSalePriceText(productItemPrice);
            String savingsTxt = HelperBase.getSavingsText(productItemPrice);

            // Without a sale price all three price views are hidden. With one, savings show only
            // when the parsed savings are non-null and non-zero; for example a savings value of
            // 0.0 hides the struck-through list price and the savings text.
            if (priceTxt != null && !priceTxt.isEmpty()) {
                holder.price.setVisibility(View.VISIBLE);
                holder.price.setText(priceTxt);
                Float savingsVal = PriceFormatter.parse(savingsTxt);
                if (savingsVal != null && savingsVal != 0.0f) { // Show savings price
                    holder.strikethruPrice.setText(msrpTxt);
                    holder.strikethruPrice.setVisibility(View.VISIBLE);
                    holder.savings.setText(savingsTxt);
                    holder.savings.setVisibility(View.VISIBLE);
                } else { // Hide the savings price
                    holder.strikethruPrice.setVisibility(View.INVISIBLE);
                    holder.savings.setVisibility(View.INVISIBLE);
                }
            } else {
                Logger.v(TAG, "null pricing info " + productItemData.getProductName());
                setStockViewsVisible(holder, true);
            }

            Details details = productItemData.getDetails();
            // Defaults to "Y" so products without details or without a stock flag are treated as
            // in stock.
            String detailsStockFlag = "Y";
            if (details != null) {
                Images detailImages = details.getImages();
                if (detailImages != null) {
                    String url = null;
                    // Picks the smallest image available, falling back small, then medium, then
                    // large; with none, the image view keeps whatever it showed before.
                    if (detailImages.getSmall() != null) {
                        url = detailImages.getSmall().getImageUrl();
                    } else if (detailImages.getMedium() != null) {
                        url = detailImages.getMedium().getImageUrl();
                    } else if (detailImages.getLarge() != null) {
                        url = detailImages.getLarge().getImageUrl();
                    }
                    if (url != null) {
                        url = FontUtils2.buildImageUrl(url);
                        Logger.e(TAG, "loading image " + url);
                        Picasso.get().load(url).into(holder.productImage);
                    } else {
                        Logger.v(TAG, "null image url " + productItemData.getProductName());
                    }
                } else {
                    Logger.v(TAG, "null images object " + productItemData.getProductName());
                }

                detailsStockFlag = (productItemData != null && productItemData.getDetails() != null && productItemData.getDetails().getDetailsStockFlag() != null) ? productItemData.getDetails().getDetailsStockFlag() : "Y";

                // When product-page stock is enabled and the product is flagged HA, only the
                // out-of-stock case ("N") gets a label and the cart toggle stays hidden.
                if (AppUtils.isPdpStockEnabled() && productItemData.isHA() ) {
                    if (detailsStockFlag.equalsIgnoreCase("N")) {
                        holder.stockFlag.setVisibility(View.VISIBLE);
                        holder.stockFlag.setText(R.string.stock_flag_nostock);
                    } else {
                        holder.stockFlag.setVisibility(View.GONE);
                    }
                    bindCartToggle(holder, details, false);
                } else {
                    // Only in-stock products without a configurator URL get a cart toggle;
                    // anything needing configuration keeps its stock label instead.
                    boolean hasConfigurator = productItemData.getConfigurator() != null && productItemData.getConfigurator().getConfiguratorUrl() != null;
                    bindCartToggle(holder, details, false);
                    holder.stockFlag.setVisibility(View.VISIBLE);
                    // Matching is case-insensitive: "PO" and "N" read as no stock, "B"
                    // backordered, "R" reserved, "P" preordered, and "Y" or any unknown code as in
                    // stock. For example "b" maps to backordered, and "X" shows the in-stock
                    // label.
                    switch (detailsStockFlag.toUpperCase()) {
                        case "PO":
                        case "N":
                            holder.stockFlag.setText(R.string.stock_flag_nostock);
                            break;
                        case "B":
                            holder.stockFlag.setText(R.string.stock_flag_backordered);
                            break;
                        case "R":
                            holder.stockFlag.setText(R.string.stock_flag_reserved);
                            break;
                        case "P":
                            holder.stockFlag.setText(R.string.stock_flag_preordered);
                            break;
                        case "Y":
                        default:
                            holder.stockFlag.setText(R.string.stock_flag_instock);
                            if (!hasConfigurator) {
                                holder.stockFlag.setVisibility(View.GONE);
                                bindCartToggle(holder, details, true);
                            }
                            break;
                    }
                }
            } else {
                Logger.e(TAG, "null product details "
                        + productItemData.getProductName());
                // Without details there is no model code to remove, so the listener left by a
                // recycled row is cleared.
                holder.removeButton.setOnClickListener(null);
            }

            // Records an impression for every row whose stock label ends up visible, using the
            // label text as the value.
            if (holder.stockFlag.getVisibility() == View.VISIBLE) {
                analyticsHelper.trackImpression("WISHLIST", "wishlist_reserved_cta", holder.stockFlag.getText().toString(), null, null, null);
            }

            // Copied into a final local so the click listener below can read it.
            final String stockFlag = detailsStockFlag;

            holder.itemContainer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // With family detail enabled and the product carrying a family detail id, the
                    // cart toggle uses that id; otherwise it uses the holder alone. Clicks on
                    // reserved ("R") products are also tracked, case-insensitively.
                    if (AppUtils.isFamilyDetailEnabled()) {
                        Product productItemData = products.get(position);
                        if (productItemData.getFamilyDetail() != null && productItemData.getFamilyDetail().getFamilyDetailId() != null) {
                            cartHelper.toggleCart(holder, productItemData.getFamilyDetail().getFamilyDetailId());
                        } else {
                            cartHelper.toggleCart(holder);
                        }
                    } else {
                        cartHelper.toggleCart(holder);
                    }
                    if (stockFlag.toUpperCase().equals("R")) {
                        analyticsHelper.trackClick("WISHLIST", "wishlist_reserved_cta", holder.stockFlag.getText().toString(), null, null, null);
                    }
                }
            });

            if (holder.colorSwatchLayout != null) {
                ArrayList<SwatchItem> swatchItems = SwatchItem.fromProduct(productItemData);
                // A single swatch item gives no choice to show, so swatches appear only when there
                // are two or more.
                if (swatchItems != null && swatchItems.size() > 1){
                    holder.colorSwatchLayout.setVisibility(View.VISIBLE);
                    addColorSwatches(holder.colorSwatchLayout, swatchItems);
                }
                else {
                    holder.colorSwatchLayout.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Every row uses one layout, so a single constant view type is returned.
         */
        @Override
        public final int getItemViewType(int position) {
            return R.id.recycler_product_item_list_id;
        }

        @Override
        public WishListItemViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View itemView;
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_wishlist_item_list, parent, false);
            WishListItemViewHolder holder = new WishListItemViewHolder(itemView);

            holder.itemContainer = itemView.findViewById(R.id.wishlist_item_container);
            holder.colorSwatchLayout = (LinearLayout) itemView.findViewById(R.id.color_swatch_layout);
            holder.productImage = (ImageView) itemView.findViewById(com.samsung.chatbot.R.id.product_image);
            holder.cartToggleLoading = (ContentLoadingProgressBar) itemView.findViewById(R.id.cart_toggle_loading);
            holder.productTitle = (TextView) itemView.findViewById(R.id.product_title);
            holder.productTitle.setTypeface(FontUtils2.getOne600Typeface());
            holder.strikethruPrice = (TextView) itemView.findViewById(R.id.strikethru_price);
            // ORs in the strike-through flag so the paint flags already on the view are kept.
            holder.strikethruPrice.setPaintFlags(holder.strikethruPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.strikethruPrice.setTypeface(FontUtils2.getLightTypeface());
            holder.price = (TextView) itemView.findViewById(R.id.price);
            holder.price.setTypeface(FontUtils2.getRegularTypeface());
            holder.savings = (TextView) itemView.findViewById(R.id.savings);
            holder.savings.setTypeface(FontUtils2.getLightTypeface());
            holder.cartToggle = (ToggleImageView) itemView.findViewById(R.id.cart_toggle);
            holder.stockFlag = (TextView) itemView.findViewById(R.id.stock_flag);
            holder.stockFlag.setTypeface(FontUtils2.getLightTypeface());
            holder.removeButton = itemView.findViewById(R.id.wishlist_remove);

            if (paddingTop == null) {
                paddingTop = holder.itemContainer.getPaddingTop();
            }

            return holder;
        }

        @Override
        public int getItemCount() {
            return products == null ? 0 : products.size();
        }

        /**
         * Replaces the list and redraws every row, since there is no diffing between old and new
         * data.
         */
        public void setData(List<Product> products) {
            this.products = products;
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the model code bound by bindCartToggle; on click it fetches the product from the
     * database by that code and asks the mediator to remove it. The toast uses the application
     * instance as its context.
     */
    private class RemoveFromWishlistClickListener implements View.OnClickListener {
        private String productId;

        RemoveFromWishlistClickListener(final String productId) {
            this.productId = productId;
        }

        @Override
        public void onClick(View v) {
            final Product wishListItem = ProductDbHelper.getInstance().getProductById(productId);
            WishlistMediator.getInstance().removeProduct(wishListItem);

            // Logs the removal with the looked-up product and the id it was looked up by.
            analyticsHelper.trackRemoveFromWishlist(TAG, wishListItem, "Wishlist", productId);

            Toast.makeText(ECommApp.getInstance(), getString(R.string.remove_from_wishlist_toast), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Gives each row equal side and bottom spacing plus top spacing for the first row only.
     */
    private class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        protected int spacing;

        SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = spacing;
            }
        }
    }
}
