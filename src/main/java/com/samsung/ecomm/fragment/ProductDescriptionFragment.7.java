package com.samsung.ecomm.fragment;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.content.Loader;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.samsung.ecom.net.ecom.api.model.EcomServiceabilityResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProduct;
import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetails;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsBanner;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsFeatures;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsImages;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsKeyDetail;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsSpecHighLights;
import com.samsung.ecomm.api.krypton.model.KryptonReviewContainer;
import com.samsung.ecomm.commons.ui.content.SearchResult;
import com.samsung.ecomm.commons.ui.widget.ImageCarousel;
import com.samsung.ecomm.commons.ui.widget.LockableViewPager;
import com.samsung.ecomm.content.product.ProductDetailsRequest;
import com.samsung.ecomm.content.product.ProductDetailsResult;
import com.samsung.ecomm.fragment.dialog.FinanceDetailsDialog;
import com.samsung.ecomm.fragment.dialog.ListenerGroup;
import com.samsung.ecomm.fragment.dialog.PincodeDialog;
import com.samsung.ecomm.fragment.dialog.TradeInWebViewDialog;
import com.samsung.ecomm.util.NavigationUtils;
import com.samsung.ecomm.widget.CarrierOptionGroup;
import com.samsung.ecomm.widget.ExpandableTextView;
import com.samsung.ecomm.widget.InterceptingNestedScrollView;
import com.samsung.ecomm.widget.ProductCarrierActivationOptionsGroup;
import com.samsung.ecomm.widget.ProductInfoView;
import com.samsung.ecomm.widget.ProductOptionView;
import com.samsung.ecomm.widget.ToggleTextView;
import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.Mediators.CartMediator;
import com.sec.android.milksdk.core.Mediators.InventoryListener;
import com.sec.android.milksdk.core.Mediators.ProductMediator;
import com.sec.android.milksdk.core.Mediators.ServiceabilityListener;
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPrice;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.util.AppUtils;
import com.sec.android.milksdk.util.Logger;

import f.p.a.a.b;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import com.sec.android.milksdk.core.util.ConfigStore;

/**
 * UI for Product Description Page.
 */
@Deprecated
public class ProductDescriptionFragment extends BaseProductFragment implements ImageCarousel.Listener, ProductCarrierActivationOptionsGroup.SelectionListener, CarrierOptionGroup.Listener,
        CartMediator.CartListener, ProductOptionView.Listener, ProductInfoView.Listener, ProductTabFragment.Callback,
        ListenerGroup.Listener, TradeInOptionsFragment.Listener, ProductOptionsFragment.Callback, ProductPageCallbacks, ProductMediator.Listener, ServiceabilityListener,
        TradeInWebViewDialog.TradeInSelectionListener, PincodeDialog.Listener, InventoryListener, AuthManager.AuthListener, AssuredBuyBackDialog.OnBuyBackListener, FinanceDetailsDialog.Listener {

    private static final String TAG = ProductDescriptionFragment.class.getSimpleName();

    /**
     * Shared by every instance because it is static; it holds no per-product state.
     */
    private static final Interpolator interpolator = new b();

    protected static com.google.android.youtube.player.b youTubePlayer;
    private CatalogPrice catalogPrice;
    private boolean isAvailable;
    private String giftSku;
    private List<String> pendingSkuList;
    protected String pendingMemory;
    private String pendingSku;
    private String exchangeJson;

    protected String exchangeId;

    private boolean financeVisible;

    protected TextView deliveryText;
    protected TextView gmcIdText;
    private TextView cartCountText;


    private TextView buyNowButton;
    private TextView deliveryEstimateText;
    protected LinearLayout accessoriesLayout;
    InterceptingNestedScrollView scrollView;
    private TextView deliveryDetailsText;
    private TextInputLayout deliveryDetailsShopLayout;
    private TextInputLayout inputLayout;
    private TextInputEditText inputField;
    protected ImageView checkmarkImage;
    protected View loadingView;
    private LockableViewPager imagePager;
    View anchorView;
    private View headerView;

    /**
     * Static, so the value is shared by all instances of this fragment and outlives any single
     * one.
     */
    static int carouselHeight;
    private static RelativeLayout carouselContainer;
    private TextView continueButton;
    private TextView continueButton2;
    private String modelCode;

    private FeaturesPagerAdapter galleryAdapter2;

    private final Map<Integer, Pair> pagesByTitle = new TreeMap<Integer, Pair>();

    private String familyId;

    private GalleryPagerAdapter2 galleryAdapter;

    private VideoPagerAdapter secondaryAdapter;

    private List<EcomSyndicateProduct> syndicateProducts;

    private LinearLayout bundleContainer;
    private LinearLayout bottomContainer;
    private LinearLayout bundleContainer2;
    private TextView bannerText;
    private TextView disclaimerText2;
    private TextView financeDisclaimerText;
    private TextView rewardsDisclaimerText;
    protected LinearLayout abbTileLayout;
    protected TextView productTitle;
    protected TextView compactTitle;
    protected TextView colorNameText;
    private TextView addToCartButton;
    protected TextView carrierText;
    private String carrierActivationValue;
    private LinearLayout deliveryContainer;
    protected boolean isDeviceLocked;
    /**
     * Set from the O2O flag of each product update; with the O2O badge setting it decides whether
     * the checkmark badge shows.
     */
    protected boolean isCompact;
    private CarrierOptionGroup carrierOptionsGroup2;
    protected ToggleTextView descriptionToggle;
    protected boolean hasLocalDealers;
    protected boolean isShowingTooltip;
    protected ImageView productImage;
    private boolean isDeliveryOnly;
    private boolean hasDeliveryModes;
    private ExpandableTextView aboutProductExpandable;
    private boolean isAddingToCart;
    protected boolean isCartLoading;
    private boolean addToCartInProgress;
    private String stockFlag;
    protected boolean configuratorAvailable;
    protected boolean isFavorited;

    /**
     * Set when specs were requested before details arrived; onLoadFinished clears it once, then
     * either scrolls to the specs tab or shows a toast.
     */
    private boolean isLoadingDetails;
    private Handler uiHandler;
    private boolean fetchPending;
    /**
     * While false, a product without configurator stock may be swapped for another option SKU in
     * onProductUpdate; while true, the product is kept as loaded.
     */
    private boolean isRefreshing = false;


    @Override
    protected ProductDetailsRequest buildProductDetailsRequest() {

        Logger.e(TAG, "getProductDetailsRequest");
        ProductDetailsRequest productDetailsRequest = new ProductDetailsRequest();

        productDetailsRequest.modelCode = productModelCode;
        productDetailsRequest.forceRefresh = true;
        return productDetailsRequest;
    }

    // region Global UI Setter Methods
    protected void setDescriptionHtml(String title) {
        productTitle.setText(Html.fromHtml(title));
        if (AppUtils.isCompactTitleEnabled()) {
            compactTitle.setText(Html.fromHtml(title));
        }
    }

    /**
     * Stores the action as a tag on the add-to-cart button under pdp_purchase_action. Every load,
     * error and update path here passes null, which clears any earlier action before the buy
     * buttons are refreshed.
     */
    public void setPurchaseAction(String action) {
        Logger.e(TAG, "SetPurchaseAction:" + action);
        addToCartButton.setTag(com.samsung.ecomm.global.in.R.id.pdp_purchase_action, action);
    }
    // endregion

    @Override
    public void onOptionSelected(final String key, final String product_id) {
        Logger.e("CarrierActivation", "Got Key:" + product_id + " value:" + key);
        pendingSku = product_id;
        carrierActivationValue = key;
        appComponent.setRefreshRequired(true);
    }


    @Override
    public boolean isFetchPending() {
        return fetchPending;
    }


    // region Loader Callbacks
    @Override
    public void onLoadFinished(Loader<SearchResult> loader, SearchResult result) {

        Logger.e(TAG, "onLoadFinished");
        super.onLoadFinished(loader, result);

        final List<KryptonProductDetailsSpecHighLights> specs;
        if (result != null && result instanceof ProductDetailsResult) {
            final ProductDetailsResult response = (ProductDetailsResult) result;

            setPurchaseAction(null);

            if (productDetails != null && productDetails.isSupEnabled()) {
                isDeliveryOnly = productDetails.isSupEnabled();
                setPriceViewsHidden(true);
            } else {
                isDeliveryOnly = false;
                catalogPrice = ((ProductDetailsResult) result).catalogPrice;
                updateCatalogPrice(catalogPrice);
            }

            // The wishlist toggle is checked only when the current model code is in the wishlist
            // set. A null productDetails or model code leaves it unchecked.
            if (productDetails != null && productDetails.modelCode != null && wishlistModelCodes.contains(productDetails.modelCode)) {
                descriptionToggle.setChecked(true);
                if (AppUtils.isHeartWishlistIconEnabled()) {
                    descriptionToggle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(com.samsung.ecomm.global.in.R.drawable.icn_heart_selected), null, null, null);
                } else {
                    descriptionToggle.setCompoundDrawables(null, null, null, null);
                }
            } else {
                // The drawable is set before setChecked(false) here, but after setChecked(true) in
                // the branch above.
                descriptionToggle.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(AppUtils.isHeartWishlistIconEnabled() ? com.samsung.ecomm.global.in.R.drawable.icn_heart_not_selected : com.samsung.ecomm.global.in.R.drawable.icn_addwishlist_small), null, null, null);
                descriptionToggle.setChecked(false);
            }
            if (!TextUtils.isEmpty(((ProductDetailsResult) result).shippingMessage)) {
                colorNameText.setText(((ProductDetailsResult) result).shippingMessage);
            } else {
                // Falls back to the free shipping label
                colorNameText.setText(getString(com.samsung.ecomm.global.in.R.string.free_shipping));
            }

            colorNameText.setVisibility(AppUtils.isShippingTextHidden() ? View.GONE : View.VISIBLE);


            if (((ProductDetailsResult) result).premiumCareOffers != null) {
                updatePremiumCareOffers(((ProductDetailsResult) result).premiumCareOffers, true);
            } else {
                // With no premium care offers the product is marked unavailable before the buy
                // button state is recomputed.
                isAvailable = false;
            }

            // Clears any gift SKU from an earlier product before the button state and free gifts
            // are rebuilt.
            giftSku = null;
            updateBuyButtonState();

            if(((ProductDetailsResult) result).freeGifts != null && !((ProductDetailsResult) result).freeGifts.isEmpty()){
                showFreeGifts(((ProductDetailsResult) result).freeGifts,true);
            }


        }

        // Full specs are shown whenever details carry them, even if the result was not a
        // ProductDetailsResult.
        if (productDetails != null && productDetails.fullSpecs != null) {
            showFullSpecs(productModelCode, NavigationUtils.buildFullSpecs(productDetails), specsCallback);
        }

        if (isLoadingDetails) {
            isLoadingDetails = false;

            specs = productDetails != null ? productDetails.specHighlights : null;
            if (specs != null && specs.size() != 0) {
                scrollToTab();
            } else {
                Toast.makeText(ECommApp.getInstance(), getString(com.samsung.ecomm.global.in.R.string.specs_not_available_exclamation), Toast.LENGTH_LONG).show();
            }

        }
    }
    // endregion

    @Override
    public void onServiceabilityResult(EcomServiceabilityResponsePayload[] results, boolean serviceable) {

        // Sends an empty message to the UI handler before showing the result. The success text
        // style is applied whether or not the location is serviceable.
        uiHandler.sendEmptyMessage(0);
        inputLayout.setErrorTextAppearance(com.samsung.ecomm.global.in.R.style.ErrorTextSuccess);
        showServiceability(results);
    }

    @Override
    protected void onProductError(String errorMessage) {
        Logger.e(TAG, "onProductError");
        isAddingToCart = false;
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();

        appComponent.showCoachMark("DISPLAY_PRODUCT_DETAILS", "PDP_PAGE");
        setChildFragmentsEnabled(true);

        setPurchaseAction(null);

        isDeliveryOnly = productDetails != null && productDetails.isSupEnabled();
        if (productDetails != null) {
            updateBuyButtonState();
        }
    }

    @Override
    protected void onProductUpdate(final KryptonProductDetails data) {
        Logger.e(TAG, "onProductUpdate");
        isAddingToCart = false;

        // A null update is ignored, but isAddingToCart has already been cleared above.
        if (data == null) {
            return;
        }

        // Data for some other model code is not bound to this page; pending products are reloaded
        // instead.
        if (!data.modelCode.equalsIgnoreCase(productModelCode)) {
            reloadPendingProducts();
            return;
        }
        isCartLoading = data.ecomFlag;

        if (AppUtils.isStockCheckEnabled()) {
            if (data != null && data.keyDetail != null) {
                stockFlag = data.keyDetail.stockFlag;
                // Only a non-null stock flag other than "N" or "PO" (case ignored) marks the
                // configurator as available. A missing flag counts as unavailable.
                if (stockFlag != null && !stockFlag.equalsIgnoreCase("N") && !stockFlag.equalsIgnoreCase("PO")) {
                    configuratorAvailable = true;
                } else {
                    configuratorAvailable = false;
                }
                updateBuyNowLabel();
            }

        }
        inputLayout.setError(null);
        inputField.setText("");

        isCompact = data.isO2OProduct;
        isShowingTooltip = data.isOEProduct;

        hasLocalDealers = data.isO2OProduct || data.isOEProduct;
        modelCode = data.modelCode;

        // When the configurator is unavailable, the current model is added to the pending list and
        // the first unused option SKU is loaded. The return stops this stale update from being
        // bound; an empty SKU keeps the current product.
        if (!configuratorAvailable && !isRefreshing) {
            pendingSkuList.add(modelCode);

            String resu = getFirstUnusedOptionSku();
            if (!TextUtils.isEmpty(resu)) {
                loadProduct(resu);
                return;
            }
        }
        Log.d(TAG, "Add " + productModelCode + " to recentlyViewed");
        com.samsung.ecomm.mediator.RecentlyViewedMediator.getInstance().addRecentlyViewed(data.modelCode);

        if (data.images != null && data.images.gallery != null) {
            List<KryptonProductDetailsImages.Gallery> newGallery = new ArrayList<>();

            for (KryptonProductDetailsImages.Gallery gallery : data.images.gallery) {
                // Only entries of type "image" (after trim, case ignored) with a non-empty URL go
                // into the gallery. A null type would throw here.
                if (gallery.type.trim().equalsIgnoreCase("image") && !TextUtils.isEmpty(gallery.url))
                    newGallery.add(gallery);
            }
            galleryAdapter.updateGalleries(newGallery);
        }

        if (AppUtils.isVideoGalleryEnabled()) {
            if (data.videoGallery != null) {
                if (data.videoGallery.gallery != null && data.videoGallery.gallery.size() > 0) {
                    anchorView.setVisibility(View.VISIBLE);
                    secondaryAdapter.setVideos(data.videoGallery.gallery);
                } else {
                    anchorView.setVisibility(View.GONE);
                }
            } else {
                anchorView.setVisibility(View.GONE);
            }
        } else {
            anchorView.setVisibility(View.GONE);
        }
        final String paytm_url = ConfigStore.getInstance().getString("paytm_url", null);
        if (!TextUtils.isEmpty(paytm_url)) {
            bundleContainer.setVisibility(View.VISIBLE);
            bundleContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavigationUtils.openUrl(getContext(), paytm_url);
                }
            });
        } else {
            bundleContainer.setVisibility(View.GONE);
        }
        // Moving to a different model code clears the pincode field, its errors and its favorited
        // state, so results from the last product are not shown for this one.
        if (!TextUtils.isEmpty(lastCheckedModelCode) && !lastCheckedModelCode.equalsIgnoreCase(productModelCode)) {
            isFavorited = false;
            inputField.clearFocus();
            inputField.setText("");
            deliveryDetailsShopLayout.setVisibility(View.GONE);
            deliveryDetailsShopLayout.setError(null);
            inputLayout.setError(null);
            ColorStateList myColorStateList = ColorStateList.valueOf(getResources().getColor(com.samsung.chatbot.R.color.product_list_filter_bg));
            inputField.setSupportBackgroundTintList(myColorStateList);
        }

        // Any error left on the pincode field is restyled: success colors if favorited, error
        // colors if not.
        if (!TextUtils.isEmpty(inputLayout.getError())) {
            inputLayout.setError(inputLayout.getError());
            if (isFavorited) {
                inputLayout.setErrorTextAppearance(com.samsung.ecomm.global.in.R.style.ErrorTextSuccess);
                ColorStateList myColorStateList = ColorStateList.valueOf(getResources().getColor(com.samsung.ecomm.global.in.R.color.error_text_success));
                inputField.setSupportBackgroundTintList(myColorStateList);
            } else {
                inputLayout.setErrorTextAppearance(com.samsung.ecomm.global.in.R.style.ErrorTextError);
                ColorStateList myColorStateList = ColorStateList.valueOf(getResources().getColor(com.samsung.ecomm.global.in.R.color.error_text_error));
                inputField.setSupportBackgroundTintList(myColorStateList);
            }
        }

        updatePromoMessages();


        KryptonProductDetailsKeyDetail keyDetail = data.keyDetail;
        final boolean arEnabled = ConfigStore.getInstance().getBoolean("samsung_ar_show", false);

        // AR availability is read but not used
        if (keyDetail != null && arEnabled && keyDetail.hasARModels != null) {
            final Boolean hasAR = keyDetail.hasARModels;
        }

        productImage.setVisibility(View.GONE);

        if (keyDetail != null) {
            setDescriptionHtml(keyDetail.productDisplayName);
            pendingMemory = keyDetail.modelCode;
        }

        if (data.familyDetail != null) {
            familyId = data.familyDetail.id;
        }

        deliveryText.setText(pendingMemory);


        // The GMC id shows only when it differs from the displayed model code. It is never hidden
        // here, so a later product with a matching id keeps it showing.
        if (AppUtils.isGmcIdShown() && pendingMemory != null && !TextUtils.isEmpty(data.gmcId) && !pendingMemory.equals(data.gmcId)) {
            gmcIdText.setVisibility(View.VISIBLE);
            gmcIdText.setText(data.gmcId);
        }


        Spanned aboutProductSpanned = data.aboutProduct != null ? Html.fromHtml(data.aboutProduct) : null;


        aboutProductExpandable.setText(aboutProductSpanned);


        updateDealerInfo(data.whereToBuy);

        if (AppUtils.isAccessoriesHidden()) {
            accessoriesLayout.setVisibility(View.GONE);
        } else {
            initProductSearchLoader();
        }

        if (keyDetail != null) {
            String review = keyDetail.numberOfReviews;
            if (review != null && keyDetail != null) {
                double rating = keyDetail.getReviewRating();
                com.samsung.ecomm.commons.ui.view.RatingViewHelper.showRating(scrollView, review, rating);
            }
        }
        // Reduces to: configurator enabled, or device not locked. Option groups are skipped only
        // when both the configurator is disabled and the device is locked.
        if (!AppUtils.isConfiguratorEnabled() && !isDeviceLocked || AppUtils.isConfiguratorEnabled()) {
            setupOptionGroups(data);
            updateCarrierOptions(data);
        }
        if (AppUtils.isTradeInEnabled() && data != null) {
            bindTradeInPromotion(data);
        }

        updatePromotion(data);
        if (AppUtils.isPromotionTileEnabled()) {
            showPromotionTile(data);
        }
        loadPremiumCareOffers(data);

        KryptonProductDetailsBanner promoBanner = data.banner;
        if (promoBanner != null) {
            showPromoBanner(promoBanner, productModelCode);
        } else {
            // With no banner, any banner fragment still attached from an earlier product is
            // removed.
            FragmentManager fragmentManager = getChildFragmentManager();
            PromoBannerFragment promoBannerFragment =
                    (PromoBannerFragment) fragmentManager.g0(PromoBannerFragment.TAG);
            if (promoBannerFragment != null) {
                FragmentTransaction transaction = fragmentManager.l();
                transaction.r(promoBannerFragment);
                transaction.k();
            }
        }


        // adds feature titles and descriptions as a tab only to the product
        // details display
        final List<KryptonProductDetailsFeatures> features = data.features;

        if (!AppUtils.isFeatureFilterDisabled()) {
            removeInvalidFeatures(features);
        }

        StringBuilder allDisclaimers = new StringBuilder();
        boolean disclaimerAdded = false;
        if (!TextUtils.isEmpty(data.disclaimer)) {
            allDisclaimers.append(data.disclaimer);
            disclaimerAdded = true;
        }

        galleryAdapter2.setProductDetails(data);

        if (features != null && features.size() > 0) {
            for (KryptonProductDetailsFeatures f : features) {

                if (!TextUtils.isEmpty(f.legalDescription)) {
                    // Legal texts are joined with "<br />" after the main disclaimer and rendered
                    // once as HTML. For example, a disclaimer "A" and feature legal texts "B" and
                    // "C" give "A<br />B<br />C".
                    if (disclaimerAdded) {
                        allDisclaimers
                                .append("<br />")
                                .append(f.legalDescription);
                    } else {
                        allDisclaimers.append(f.legalDescription);
                    }
                    disclaimerAdded = true;
                }

            }
            // Key 0 is the product tab. The TreeMap keeps the tabs sorted by key, so the product
            // tab comes before the specs tab at key 1.
            Integer key = 0;
            if (!pagesByTitle.containsKey(key)) {
                pagesByTitle.put(key,
                        Pair.create(ECommApp.getInstance().getString(com.samsung.ecomm.global.in.R.string.product_details_product_tab), ProductFeaturesFragment.class));
            }

            galleryAdapter2.setFeatures(features);
        } else {
            pagesByTitle.remove(0);
            galleryAdapter2.setFeatures(null);
        }

        if (allDisclaimers.length() > 0) {
            disclaimerText2.setVisibility(View.VISIBLE);
            disclaimerText2.setText(NavigationUtils.fromHtml(allDisclaimers.toString()));
        } else {
            disclaimerText2.setVisibility(View.GONE);
        }

        if (data.finance_disclaimer != null && !TextUtils.isEmpty(data.finance_disclaimer)) {
            financeDisclaimerText.setVisibility(View.VISIBLE);
            financeDisclaimerText.setText(NavigationUtils.fromHtml(data.finance_disclaimer));
        } else {
            financeDisclaimerText.setVisibility(View.GONE);
        }

        rewardsDisclaimerText.setVisibility(View.GONE);

        Product product = ProductDbHelper.getInstance().getProduct(data.modelCode);
        if (product != null) {
            CatalogPrice p = product.getPrice();
            if (p != null && AppUtils.isRewardsEnabled()) {
                if (p.getCatalogPriceRewardsInfo() != null) {
                    // The rewards disclaimer shows only when rewards are enabled, the price has a
                    // non-zero points value and the text is not empty. It was hidden above, so
                    // every other case leaves it hidden.
                    if (p.getCatalogPriceRewardsInfo().getCatalogPriceRewardsPoints() != 0) {
                        String rewardsDisclaimerString = p.getCatalogPriceRewardsInfo().getCatalogPriceRewardsDisclaimerText();
                        if (rewardsDisclaimerString != null && !rewardsDisclaimerString.isEmpty()) {
                            rewardsDisclaimerText.setText(NavigationUtils.fromHtml(rewardsDisclaimerString));
                            rewardsDisclaimerText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }


        checkmarkImage.setVisibility(AppUtils.isO2OBadgeEnabled() && isCompact ? View.VISIBLE : View.GONE);

        List<KryptonProductDetailsSpecHighLights> specs = data.specHighlights;
        // data is never null at this point, so the condition is always true. The specs tab is
        // always added, and setSpecHighlights may get null or an empty list.
        if (specs != null && specs.size() > 0 || data != null) {
            Integer key = 1;
            if (!pagesByTitle.containsKey(key)) {
                pagesByTitle.put(key, Pair.create(
                        ECommApp.getInstance().getString(com.samsung.ecomm.global.in.R.string.product_details_specs_tab), ProductSpecFragment.class));
            }

            galleryAdapter2.setSpecHighlights(specs);
        } else {
            pagesByTitle.remove(1);
            galleryAdapter2.setSpecHighlights(null);
        }

        // Buttons are re-enabled before updateBuyButtonState, which may change them again
        // depending on the delivery-only flag and availability.
        setPurchaseAction(null);
        isDeliveryOnly = data.isSupEnabled();
        addToCartButton.setEnabled(true);
        continueButton.setEnabled(true);
        continueButton2.setEnabled(true);
        buyNowButton.setEnabled(true);

        updateBuyButtonState();

        if (AppUtils.isBundleEnabled() && configuratorAvailable) {
            bundleContainer2.setVisibility(View.VISIBLE);
        } else {
            bundleContainer2.setVisibility(View.GONE);
        }

        // Products with local dealers need a pincode. An empty, non-favorited field shows an error
        // straight away.
        if (hasLocalDealers) {
            deliveryDetailsText.setText(getString(com.samsung.ecomm.global.in.R.string.delivery_details));
            if (isFavorited == false && inputField.getText().toString().length() == 0) {
                inputLayout.setError(getString(com.samsung.ecomm.global.in.R.string.enter_pincode_error));
                inputLayout.setErrorTextAppearance(com.samsung.ecomm.global.in.R.style.ErrorTextError);
                ColorStateList myColorStateList = ColorStateList.valueOf(getResources().getColor(com.samsung.ecomm.global.in.R.color.error_text_error));
                inputField.setSupportBackgroundTintList(myColorStateList);
            }
        } else {
            deliveryDetailsText.setText(getString(com.samsung.ecomm.global.in.R.string.delivery_details_optional));
        }

        updateSupPriceInfo(data.supPriceInfo, isDeliveryOnly);
        setPriceViewsHidden(isDeliveryOnly);

        descriptionToggle.setEnabled(true);
        // A new listener is set on each update, bound to the current model code.
        descriptionToggle.setOnClickListener(new WishlistClickListener(1, productModelCode));

        if (AppUtils.isConfiguratorEnabled()) {
            loadConfiguratorForProduct(data.modelCode);
        }

        setChildFragmentsEnabled(true);

        // These run last so that they see the fully bound product state.
        scrollToInitialOffset();
        submitDetailsSkus(data);
        updateDeliveryModes();
    }

    @Override
    protected void onReviewUpdate(final KryptonReviewContainer data) {
        Logger.e(TAG, "onReviewUpdate");

    }

    /**
     * Returns the index from the stored exchange JSON, or 0 when there is none. Malformed JSON
     * makes Gson throw.
     */
    protected int parseSavedTabIndex() {
        if (exchangeJson != null) {
            return new com.google.gson.Gson().fromJson(exchangeJson, com.samsung.ecomm.fragment.models.ExchangeInfo.class).getIndex();
        }
        return 0;
    }

}
