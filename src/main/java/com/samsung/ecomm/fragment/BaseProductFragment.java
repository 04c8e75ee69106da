/*
 * Product pages build on this. requestProduct normalises a model code, lets the page build the
 * request, and restarts a loader that fetches the details off the main thread. onLoadFinished
 * stores them in productDetails and calls onProductUpdate, or onProductError on failure. The page
 * supplies the layout, request and callbacks through the abstract methods. Alongside, it keeps
 * every model code requested, the ids of cart requests it sent, a finance choice per model code in
 * CoreUtils' bundle map, and a wishlist toggle.
 */
package com.samsung.ecomm.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.api.krypton.event.KryptonResponse;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetails;
import com.samsung.ecomm.api.krypton.model.KryptonReviewContainer;
import com.samsung.ecomm.commons.ui.BasePanelHost;
import com.samsung.ecomm.commons.ui.content.SearchResult;
import com.samsung.ecomm.content.product.ProductDetailsRequest;
import com.samsung.ecomm.content.product.ProductDetailsResult;
import com.samsung.ecomm.mediator.WishlistMediator;
import com.sec.android.milksdk.core.Mediators.CartMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.db.helpers.CatalogPriceLookup;
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.net.krypton.KryptonComponent;
import com.sec.android.milksdk.core.util.ConfigStore;
import com.sec.android.milksdk.core.util.CoreUtils;
import com.sec.android.milksdk.core.util.LocaleUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Base of the product pages: loads a product's details (catalogue service) into productDetails and
 * hands them to the page (onProductUpdate / onProductError), keeps the page's model codes, its
 * cart requests in flight and its finance choice, and toggles the product on the wishlist.
 */
public abstract class BaseProductFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<SearchResult> {

    /**
     * Loader id of the details load; onLoadFinished hands on only results under this id.
     */
    private static final int LOADER_PRODUCT_DETAILS = 0x5044;
    private static final String ARG_MODEL_CODE = "model_code";
    private static final String ARG_FORCE_REFRESH = "force_refresh";

    /**
     * Holds the last successfully loaded details; a failed load leaves the previous ones in place.
     */
    protected KryptonProductDetails productDetails;
    protected String productSku;
    protected String productModelCode;
    /**
     * Every distinct normalised model code requested, in the order first requested.
     */
    protected List<String> productModelCodes = new ArrayList<>();
    /**
     * Set only after a successful load, to the page's current model code at that time.
     */
    protected String lastCheckedModelCode;
    protected String variantId;
    /**
     * Model codes this page has put on the wishlist; the toggle listener adds and removes them.
     */
    protected final List<String> wishlistModelCodes = new ArrayList<>();
    protected String categoryName;
    protected String categoryId;

    /**
     * Synchronized, so adds and removes from different threads do not corrupt the set.
     */
    private final Set<Long> pendingRequests = Collections.synchronizedSet(new HashSet<Long>());

    /** The app's analytics helper; the page tracks its views, carts and errors through it. */
    protected final BaseAnalyticsHelper analytics = BaseAnalyticsHelper.getInstance();
    /**
     * The activity showing the page as the panel host it is (adds and overlays screens, owns the
     * toolbar); the page names it host, navigator or hostActivity. Null when the activity is none.
     */
    protected BasePanelHost host;
    /**
     * The host field above hides BaseFragment's HostContainer field of the same name, so code in
     * this class and its subclasses sees the BasePanelHost one. All three fields here hold the
     * same object.
     */
    protected BasePanelHost navigator;
    protected BasePanelHost hostActivity;
    /** The app's cart provider: the page's cart loads and adds go through it. */
    protected CartMediator cartManager;

    protected abstract int getLayoutResource();

    protected abstract List<String> getProductModelCodes();

    protected abstract ProductDetailsRequest buildProductDetailsRequest();

    protected abstract void onProductUpdate(KryptonProductDetails data);

    protected abstract void onReviewUpdate(KryptonReviewContainer data);

    protected abstract void onProductError(String errorMessage);

    protected abstract void trackPageView();

    protected abstract void reloadProduct();

    protected abstract String getToolbarTitle();

    abstract String getPageName();

    public abstract boolean isFetchPending();

    protected abstract void setAccessoriesVisible(boolean visible);

    @Override
    public void onAttach(Context context) {
        // super runs first so BaseFragment's host fields are set too; the cart provider is fetched
        // again on each attach.
        super.onAttach(context);
        if (context instanceof BasePanelHost) {
            host = (BasePanelHost) context;
            navigator = host;
            hostActivity = host;
        }
        cartManager = ECommApp.getAppComponent().getCartProvider();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager adds the view
        // itself.
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume after the title is set, so returning to the page tracks another
        // page view.
        trackPageView();
    }

    /** Upper-case model code without surrounding blanks; null stays null. */
    protected String normalizeSku(String sku) {
        // Example: " sm-x1 " becomes "SM-X1". Locale.US keeps upper-casing independent of the
        // device language.
        return sku == null ? null : sku.trim().toUpperCase(Locale.US);
    }

    /** Loads the details of the model code; the page hears of them in onProductUpdate or onProductError. */
    protected void requestProduct(String modelCode) {
        // Stored before the request is built, so buildProductDetailsRequest can read the new code.
        productModelCode = normalizeSku(modelCode);
        if (!productModelCodes.contains(productModelCode)) {
            productModelCodes.add(productModelCode);
        }
        ProductDetailsRequest request = buildProductDetailsRequest();
        Bundle args = new Bundle();
        // A model code from the request overrides the page's own: a request naming another code
        // loads that one while productModelCode keeps the page's code.
        args.putString(ARG_MODEL_CODE, request.modelCode != null ? request.modelCode : productModelCode);
        args.putBoolean(ARG_FORCE_REFRESH, request.forceRefresh);
        setLoading(true);
        // restartLoader drops an earlier load under the same id, so only the latest request's
        // result reaches onLoadFinished.
        LoaderManager.getInstance(this).restartLoader(LOADER_PRODUCT_DETAILS, args, this);
    }

    /** Shows the loaded product again. */
    protected void refreshViews() {
        // Nothing happens until a load has succeeded.
        if (productDetails != null) {
            onProductUpdate(productDetails);
        }
    }

    protected void setCategory(String name, String id) {
        categoryName = name;
        categoryId = id;
    }

    /** The product is bought with (true) or without finance; the add to cart reads it from CoreUtils' bundle map. */
    protected void updateFinanceSelection(boolean financeSelected) {
        // Before any product is requested there is no key, so the choice is ignored.
        if (productModelCode == null) {
            return;
        }
        if (financeSelected) {
            // Example: with code SM-X1 and finance chosen the map holds SM-X1 to finance;
            // deselecting removes the entry rather than storing another value.
            CoreUtils.getBundleMap().put(productModelCode, "finance");
        } else {
            CoreUtils.getBundleMap().remove(productModelCode);
        }
    }

    /** Remembers a cart request this page sent, so its answer is told apart from other screens'. */
    protected void trackRequest(Long requestId) {
        // Null ids are ignored, and isOwnRequest answers false for null.
        if (requestId != null) {
            pendingRequests.add(requestId);
        }
    }

    /** Whether this page sent the request; done: the request is forgotten. */
    protected boolean isOwnRequest(Long requestId, boolean done) {
        if (requestId == null) {
            return false;
        }
        // Example: after trackRequest(7), isOwnRequest(7, false) is true and keeps 7, and
        // isOwnRequest(7, true) is true and removes it. A later call for 7 is false.
        return done ? pendingRequests.remove(requestId) : pendingRequests.contains(requestId);
    }

    /** The product's full specs and the model code they are of, for its specs page; the page's specs callback. */
    protected ArrayList<com.samsung.ecomm.api.krypton.model.KryptonProductDetailsFullSpecs> fullSpecs;
    protected String fullSpecsModelCode;
    /**
     * Initialised when the page is constructed: a subclass that implements the specs callback is
     * its own callback until showFullSpecs sets another.
     */
    protected com.samsung.ecomm.widget.ProductSpecsView.Callback specsCallback =
            this instanceof com.samsung.ecomm.widget.ProductSpecsView.Callback ? (com.samsung.ecomm.widget.ProductSpecsView.Callback) this : null;

    /** Keeps the product's full specs for its specs page. */
    protected void showFullSpecs(String modelCode, ArrayList<com.samsung.ecomm.api.krypton.model.KryptonProductDetailsFullSpecs> specs,
                                 com.samsung.ecomm.widget.ProductSpecsView.Callback callback) {
        fullSpecsModelCode = modelCode;
        fullSpecs = specs;
        specsCallback = callback;
    }

    public void onAddCompositeToCartSuccess(Long requestId, String itemId) {
        setLoading(false);
    }

    public void onAddCompositeToCartError(Long requestId, String itemId, String message, String detail, int status) {
        setLoading(false);
    }

    /**
     * The loader id is not checked, so any id gets a ProductDetailsLoader.
     */
    @Override
    public Loader<SearchResult> onCreateLoader(int id, Bundle args) {
        // No arguments: the page's own product search (its details with prices and offers) for the product shown.
        return new ProductDetailsLoader(requireContext(), args != null ? args.getString(ARG_MODEL_CODE) : productModelCode);
    }

    @Override
    public void onLoadFinished(Loader<SearchResult> loader, SearchResult result) {
        // Loading ends for every finished loader, including ones other than the details load.
        setLoading(false);
        if (loader.getId() != LOADER_PRODUCT_DETAILS) {
            return; // the page's own search: the page reads its result
        }
        // Success needs a ProductDetailsResult with details; otherwise onProductError gets the
        // result's message, or null when there is no result.
        if (result instanceof ProductDetailsResult && ((ProductDetailsResult) result).productDetails != null) {
            productDetails = ((ProductDetailsResult) result).productDetails;
            lastCheckedModelCode = productModelCode;
            onProductUpdate(productDetails);
        } else {
            onProductError(result == null ? null : result.errorMessage);
        }
    }

    @Override
    public void onLoaderReset(Loader<SearchResult> loader) {
    }

    /** Fetches one product's details from the catalogue service, with its stored price. */
    static class ProductDetailsLoader extends AsyncTaskLoader<SearchResult> {
        private final String modelCode;

        ProductDetailsLoader(Context context, String modelCode) {
            super(context);
            this.modelCode = modelCode;
        }

        @Override
        protected void onStartLoading() {
            // No result is cached, so every start, such as the page coming back, fetches again.
            forceLoad();
        }

        @Override
        public SearchResult loadInBackground() {
            // Runs on a background thread and always returns a result object; failures are
            // reported in its errorMessage.
            ProductDetailsResult result = new ProductDetailsResult();
            try {
                // The details version and store id come from ConfigStore, with fallbacks when they
                // are unset; the country comes from LocaleUtil.
                KryptonResponse<KryptonProductDetails> response = KryptonComponent.catalogue().getProductDetails(
                        ConfigStore.getInstance().getString("product_details_version", "v4"), modelCode,
                        ConfigStore.getInstance().getString("store_id", ""), LocaleUtil.getCountryCode());
                if (response != null && response.result != null) {
                    result.productDetails = response.result;
                    // The stored catalogue price is looked up only when details arrived.
                    result.catalogPrice = CatalogPriceLookup.getInstance().getCatalogPrice(modelCode);
                } else {
                    // A missing response, or a response without an error, leaves the message null.
                    result.errorMessage = response == null || response.error == null ? null : String.valueOf(response.error);
                }
            } catch (RuntimeException e) {
                // Only runtime exceptions are caught and their message becomes the error, so
                // onProductError may still get null.
                result.errorMessage = e.getMessage();
            }
            return result;
        }
    }

    /** Adds the page's product to the wishlist, or takes it off when it is on it. */
    public class WishlistToggleListener implements View.OnClickListener {
        protected final int rating;
        protected final String source;

        public WishlistToggleListener(int rating, String source) {
            this.rating = rating;
            this.source = source;
        }

        @Override
        public void onClick(View v) {
            // Reads the page's current model code at click time, since this is an inner class of
            // the page; a product not in the local database makes the click do nothing.
            Product product = ProductDbHelper.getInstance().getProduct(productModelCode);
            if (product == null) {
                return;
            }
            List<Product> products = Collections.singletonList(product);
            // remove reports whether the code was listed: a listed product comes off the wishlist,
            // otherwise it goes on and is listed. Example: the first click adds, a second click
            // removes.
            if (wishlistModelCodes.remove(productModelCode)) {
                WishlistMediator.getInstance().removeFromWishlist(products);
            } else {
                wishlistModelCodes.add(productModelCode);
                WishlistMediator.getInstance().addToWishlist(products);
            }
        }
    }
}
