package com.samsung.ecomm.fragment;

import android.animation.ValueAnimator;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartSubLineItemPayload;
import com.samsung.ecomm.CatalogCallback;
import com.samsung.ecomm.api.krypton.model.KryptonProductDeliveryModes;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsSupPriceInfo;
import com.samsung.ecomm.commons.ui.util.FontUtils2;
import com.samsung.ecomm.commons.ui.widget.CarrierPickerView;
import com.samsung.ecomm.commons.ui.widget.LockableViewPager;
import com.samsung.ecomm.commons.ui.widget.ZoomableImageView;
import com.samsung.ecomm.fragment.dialog.FinanceDetailsDialog;
import com.samsung.ecomm.fragment.dialog.ProductInfoDialog;
import com.samsung.ecomm.fragment.dialog.ProductOptionsDialog;
import com.samsung.ecomm.fragment.dialog.TradeInWebViewDialog;
import com.samsung.ecomm.fragment.models.CartRequest;
import com.samsung.ecomm.fragment.models.ExchangeRequest;
import com.samsung.ecomm.widget.AddOnOptionsGroup;
import com.samsung.ecomm.widget.CarrierOptionsGroup;
import com.samsung.ecomm.widget.InterceptingNestedScrollView;
import com.samsung.ecomm.widget.ProductCarrierActivationOptionsGroup;
import com.samsung.ecomm.widget.VariantOptionsGroup;
import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.Mediators.CartMediator;
import com.sec.android.milksdk.core.Mediators.CatalogListener;
import com.sec.android.milksdk.core.Mediators.PricingListener;
import com.sec.android.milksdk.core.Mediators.ProductMediator;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPrice;
import com.sec.android.milksdk.core.util.AppUtils;
import com.sec.android.milksdk.util.Logger;

import com.sec.android.milksdk.core.util.ConfigStore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Deprecated
public class ProductDescriptionFragment extends BaseProductFragment implements CarrierPickerView.Listener,
        ProductCarrierActivationOptionsGroup.SelectionListener, CarrierOptionsGroup.Listener, CartMediator.CartListener,
        VariantOptionsGroup.Listener, AddOnOptionsGroup.Listener, ProductOverviewFragment.Listener, ProductInfoDialog.Listener,
        ProductSpecsFragment.Listener, ReviewsFragment.Listener, ProductPageListener, ProductMediator.Listener, CatalogListener,
        TradeInWebViewDialog.TradeInSelectionListener, ProductOptionsDialog.Listener, PricingListener, AuthManager.AuthListener,
        AssuredBuyBackDialog.OnBuyBackListener, FinanceDetailsDialog.Listener {

    private static final String TAG = ProductDescriptionFragment.class.getSimpleName();
    private FloatingActionButton addToCartFab;
    private GalleryPagerAdapter2 galleryAdapter;
    private ViewPager viewPager;
    private VideoPagerAdapter secondaryAdapter;
    private SmartTabLayout tabLayout;
    private FeaturesPagerAdapter galleryAdapter2;
    private SmartTabLayout floatingInfoPagerTabs;
    InterceptingNestedScrollView scrollView;
    private LockableViewPager imagePager;
    private SmartTabLayout imagePagerTabs;
    private View haSectionAnchor;
    private View haSectionView;
    private LockableViewPager detailPager;
    private SmartTabLayout detailTabLayout;
    private TextView exchangeTotalView;
    private TextView carrierNoticeView;
    private String selectedCarrier;
    private String exchangeJson;
    protected boolean exchangeSelected;
    private LinearLayout deliveryContainer;
    private TextView cartCountText;
    private LinearLayout bundleContainer;
    protected LinearLayout bottomContainer;
    private String familyId;
    private LinearLayout abbTileLayout;
    protected TextView productTitle;
    private TextView deliveryText2;
    private View divider;
    private String accessorySku;
    private String pendingStorage;
    private boolean hasDeliveryModes;
    private CarrierPickerView carrierHelper;
    protected boolean hasLocalDealers;

    private TextView buyNowButton;
    private TextView addToCartButton;
    protected boolean isFavorited;
    protected Snackbar snackbar;

    static HashMap<String, Object> eventParams;
    private CarrierOptionsGroup carrierOptionsGroup2;
    private List<String> accessorySkus;
    private CatalogPrice catalogPrice;
    private boolean addToCartInProgress;
    protected boolean isCompact;
    protected boolean isBuyNowEnabled;
    private String pendingSku;
    private String carrierActivationValue;
    private boolean financeVisible;
    private boolean isConfigurable;
    protected boolean configuratorAvailable;
    private boolean isFirstLoad = true;
    private String giftSku;
    private TextView continueButton;
    private boolean isDeliveryOnly;
    private View carrierSectionAnchor;
    private boolean isAvailable;
    private TextView bannerText;
    private boolean isAddingToCart;
    private TextView continueButton2;
    private final Map<Integer, Pair> pagesByTitle = new TreeMap<>();
    private static ImageView carouselCloseButton;

    /**
     * Drives the pager height from an integer ValueAnimator. The image is re-laid out on every
     * frame so its zoom bounds follow the changing height.
     */
    private static class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

        private final ViewPager pager;
        private final ZoomableImageView imageView;

        HeightAnimatorListener(final ZoomableImageView imageView, final ViewPager pager) {
            this.imageView = imageView;
            this.pager = pager;
        }

        @Override
        public void onAnimationUpdate(final ValueAnimator valueAnimator) {
            // The animator must be built with int values; a float animator would fail this cast.
            final Integer animatedValue = (Integer) valueAnimator.getAnimatedValue();
            final ViewGroup.LayoutParams params = this.pager.getLayoutParams();
            params.height = animatedValue;
            pager.setLayoutParams(params);
            final ImageView iv = this.imageView;
            if (iv != null) {
                iv.requestLayout();
            }
        }

    }

    private void setupListeners() {
        Logger.e(TAG, "setupListeners");
        setupScrollListeners();

        carouselCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ProductImageFragment.restoreLayout();
                analytics.trackEvent("PDP", "PDP_CARSOUSEL_CLOSE" + FontUtils2.getDeviceSuffix(),
                        null, null, null, null);
            }
        });

        // Tab strips must be rebound after the adapter changes, or they keep showing the old page
        // titles. The tabs are hidden when there are no pages.
        this.galleryAdapter2.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                tabLayout.setViewPager(viewPager);
                floatingInfoPagerTabs.setViewPager(viewPager);

                if (galleryAdapter2.getCount() <= 0)
                    tabLayout.setVisibility(View.GONE);
                else
                    tabLayout.setVisibility(View.VISIBLE);
            }
        });

        this.galleryAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                imagePagerTabs.setViewPager(imagePager);
            }
        });

        this.secondaryAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // A single video or detail page needs no tab strip, so tabs only appear when there
                // are two or more pages.
                if (secondaryAdapter.getCount() > 1) {
                    detailTabLayout.setVisibility(View.VISIBLE);
                    detailTabLayout.setViewPager(detailPager);
                } else {
                    detailTabLayout.setVisibility(View.GONE);
                }
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trackCarouselClick("CONTINUE");

                if (productDetails != null && productDetails.modelCode != null) {

                    // A product that cannot be purchased here opens the where-to-buy screen. The
                    // handler does not stop there, so the home appliance path below still runs for
                    // the same tap.
                    if (catalogPrice != null && !catalogPrice.getPurchaseEnabled()) {
                        openWhereToBuy();
                    }

                    if (productDetails.keyDetail.isHAProduct) {

                        // Without a configurator the continue button cannot place the order. It
                        // only scrolls to the section the user still has to complete, or shows the
                        // no-stock toast, and then returns.
                        if (!isConfigurable) { //no configuration involved.

                            if (isDeliveryOnly) {
                                scrollView.scrollTo(0,
                                        haSectionAnchor.getTop() - getToolbarOffset());

                                haSectionView.setVisibility(View.VISIBLE);

                            } else {
                                if (isAvailable) {
                                    carrierNoticeView.setVisibility(View.VISIBLE);
                                    scrollView.scrollTo(0,
                                            carrierSectionAnchor.getTop() - getToolbarOffset());
                                } else if (!configuratorAvailable && AppUtils.isNoStockToastEnabled()) {
                                    showNoStockToast();
                                }
                            }

                            Logger.e(TAG, "Add to Cart is not enabled, ignore click");
                            return;
                        } else if (isAddingToCart) {
                            Logger.e(TAG, "Continue is not enabled, loadingproduct:" +
                                    isAddingToCart);
                            return;
                        }

                        //HA payload.
                        String skuID = productDetails.modelCode;
                        List<String> addonsSKUs = new ArrayList<>();

                        //gift id.
                        if (giftSku != null
                                && !giftSku.equals("skip_gift")) {
                            addonsSKUs.add(giftSku);
                        }

                        if (accessorySku != null) {
                            addonsSKUs.add(accessorySku);
                        }

                        if (pendingStorage != null) {
                            addonsSKUs.add(pendingStorage);
                        }

                        //trade-in support.
                        if (exchangeSelected) {
                            addonsSKUs.addAll(accessorySkus);
                        }

                        //process carrier.
                        if (pendingSku != null
                                && pendingSku.equals(ProductCarrierActivationOptionsGroup.SIM_OPTION_ID)) {
                            if (carrierActivationValue != null
                                    && !carrierActivationValue.equals(ProductCarrierActivationOptionsGroup.NO_SIM_CODE)) {
                                addonsSKUs.add(carrierActivationValue);

                                //reset pending one time.
                                pendingSku = null;
                                carrierActivationValue = null;
                            }
                        }

                        CartRequest cartRequest = new CartRequest();
                        cartRequest.lineItem = new EcomCartLineItemPayload();
                        cartRequest.lineItem.skuId = skuID;
                        // The main appliance is always requested as a single unit; quantities are
                        // not chosen on this page.
                        cartRequest.lineItem.quantity = 1;
                        cartRequest.lineItem.lineItems = new ArrayList<>();

                        cartRequest.whereToBuy = productDetails.whereToBuy;

                        //delivery service if added, may have a sku.
                        String installationSKU;
                        if (productDetails.installation != null) {
                            installationSKU = productDetails.installation.sku;
                        }

                        //haulaway if added, may have a sku.
                        String haulSKU;
                        if (productDetails.haulAway != null) {
                            haulSKU = productDetails.haulAway.sku;
                        }

                        // Each add-on becomes its own sub line item with quantity 1, nested under
                        // the main product line. With a gift and an accessory selected, the
                        // request holds one main item and two sub items.
                        for (String addonSku : addonsSKUs) {
                            EcomCartLineItemPayload payload = new EcomCartSubLineItemPayload();
                            payload.skuId = addonSku;
                            payload.quantity = 1;

                            ((List<EcomCartLineItemPayload>) cartRequest.lineItem.lineItems).add(payload);
                        }

                        //call HA Wizard.
                        HaConfiguratorFragment.show(hostActivity, cartRequest);
                        analytics.trackEvent("PDP",
                                "HA_START_CONFIGURATOR",
                                continueButton.getText().toString(), null, null, null);
                    }
                }
            }
        });

        continueButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWhereToBuy();
            }
        });

        addToCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FontUtils2.hideKeyboard(v.getContext(), v);

                if (productDetails == null || productDetails.modelCode == null) {
                    return;
                }

                analytics.trackAddToCart("PDP");
                trackCarouselClick("ADD2CART");

                // While purchasing is not allowed, the tap is used to guide the user:
                // delivery-only products reveal the delivery section, available products point at
                // the carrier section, and unavailable ones may show the no-stock toast. The tap
                // never adds to the cart in that case.
                if (!addToCartInProgress) {
                    if (isDeliveryOnly) {
                        scrollView.scrollTo(0,
                                haSectionAnchor.getTop() - getToolbarOffset());

                        haSectionView.setVisibility(View.VISIBLE);

                    } else {
                        if (isAvailable) {
                            carrierNoticeView.setVisibility(View.VISIBLE);
                            scrollView.scrollTo(0,
                                    carrierSectionAnchor.getTop() - getToolbarOffset());
                        } else if (!configuratorAvailable && AppUtils.isNoStockToastEnabled()) {
                            showNoStockToast();
                            return;
                        }
                    }

                    Logger.e(TAG, "Add to Cart is not enabled, ignore click");
                    return;
                }

                // The purchase action tag decides the flow. A missing tag means the price info has
                // not arrived yet, so the tap is ignored.
                final String action = (String) addToCartButton.getTag(com.samsung.ecomm.global.in.R.id.pdp_purchase_action);
                if (isAddingToCart || action == null) {
                    Logger.e(TAG, "Add to Cart is not enabled, loadingproduct:" +
                            isAddingToCart + " actionisnull:" + (action == null));
                    return;
                }

                // Plain and full-price purchases go straight to the cart. Any other action
                // template is handled by the web flow below.
                if (action.equals(KryptonProductDetailsSupPriceInfo.S_PURCHASE_FLOW_TEMPLATE_ID_NONE)
                        || action.equals(KryptonProductDetailsSupPriceInfo.S_PURCHASE_FLOW_TEMPLATE_ID_FULL_PRICE)) {
                    //check if need to show warning.
                    if (!AppUtils.isDealerCheckEnabled() || !hasLocalDealers) {
                        addToCart();
                        return;
                    }

                    if (isFavorited) {
                        addToCart();
                        return;
                    }

                    if (snackbar != null)
                        snackbar.P();
                    focusAndScrollToInput();
                } else {
                    //switch to the sup flow, passing action, product and carrier in the url.
                    ConfigStore configStore = ConfigStore.getInstance();
                    // An empty or missing sup_flow_url turns the web flow off, and the tap only
                    // logs a warning.
                    String supflowURL = configStore.getString("sup_flow_url", "");
                    if (supflowURL != null && supflowURL.length() != 0) {

                        String carrierID = carrierHelper.getSelectedOption("Carrier", productId);

                        String encodedPayload = "";
                        // Action, product id and carrier id are joined with "/" and encoded as one
                        // value, so the slashes become %2F and the whole string is appended as a
                        // single segment. If UTF-8 were not supported, the URL would get an empty
                        // payload.
                        try {
                            encodedPayload = URLEncoder.encode(action
                                    + "/" + productId
                                    + "/" + carrierID
                                    , "utf-8");
                        } catch (UnsupportedEncodingException uee) {
                            Log.w(TAG, "Invalid encoding: " + uee.getMessage());
                        }

                        WebViewFragment.newInstance(
                                supflowURL + encodedPayload
                        ).show(hostActivity, WebViewFragment.FRAGMENT_TAG);
                    } else {
                        Log.w(TAG, "sup Flow url emtpy!");
                    }

                }
            }
        });

        buyNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (productDetails == null || productDetails.modelCode == null) {
                    return;
                }

                FontUtils2.hideKeyboard(v.getContext(), v);
                trackCarouselClick("BUYNOW");

                if (!isBuyNowEnabled) {
                    if (isDeliveryOnly) {
                        scrollView.scrollTo(0,
                                haSectionAnchor.getTop() - getToolbarOffset());

                        haSectionView.setVisibility(View.VISIBLE);

                    } else {
                        if (isAvailable) {
                            carrierNoticeView.setVisibility(View.VISIBLE);
                            scrollView.scrollTo(0,
                                    carrierSectionAnchor.getTop() - getToolbarOffset());
                        } else if (!configuratorAvailable && AppUtils.isNoStockToastEnabled()) {
                            showNoStockToast();
                        }
                    }

                    return;
                }

                // Buy now follows the same dealer rule as add to cart, except that here the order
                // is dealer check first, then favorite status.
                if (hasLocalDealers && AppUtils.isDealerCheckEnabled()) {
                    if (isFavorited) {
                        submitBuyNowCart();
                    } else {
                        if (snackbar != null)
                            snackbar.P();
                        focusAndScrollToInput();
                    }
                } else
                    submitBuyNowCart();
            }
        });

        addToCartFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Bundle args = new Bundle();
                args.putString(ProductTitleFragment.ARG_TITLE, productTitle.getText().toString());
                final Fragment fragment = new ProductTitleFragment();
                fragment.setArguments(args);
                hostActivity.overlay(fragment, null);
            }
        });


        // A wrapping ViewPager does not size to its current page. Each selected page is measured
        // without constraints, and its natural height becomes the pager height. The view is then
        // scrolled back to the tab strip only when the user is already below it, so short pages do
        // not leave the view stranded.
        ViewPager.SimpleOnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Fragment fragment = galleryAdapter2.getFragment(position);

                fragment.getView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                int height = fragment.getView().getMeasuredHeight();

                ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                layoutParams.height = height;
                viewPager.setLayoutParams(layoutParams);

                int scrollTarget = tabLayout.getTop() - getToolbarOffset();
                if (scrollView.getScrollY() > scrollTarget) {
                    scrollView.O(0, scrollTarget);
                }
            }
        };

        SmartTabLayout.OnTabClickListener onTabClickListener = new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                if (galleryAdapter2.getFragment(position) instanceof ReviewsFragment) {
                    analytics.trackEvent("PDP",
                            "PDP_REVIEWS_TAB", "Reviews", null, null, null);
                }
            }
        };

        // Both tab strips share one listener pair, so the sticky tabs and the inline tabs resize
        // and track the same pager identically.
        tabLayout.setOnTabClickListener(onTabClickListener);
        floatingInfoPagerTabs.setOnTabClickListener(onTabClickListener);

        tabLayout.setOnPageChangeListener(onPageChangeListener);
        floatingInfoPagerTabs.setOnPageChangeListener(onPageChangeListener);

        ViewPager.OnPageChangeListener onPageChangeListener2 = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Fragment fragment = secondaryAdapter.getPageFragment(position);

                fragment.getView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                int height = fragment.getView().getMeasuredHeight();

                ViewGroup.LayoutParams layoutParams = detailPager.getLayoutParams();
                layoutParams.height = height;
                detailPager.setLayoutParams(layoutParams);

                // Leaving a page stops any playing video, so playback does not continue on a page
                // that is no longer shown.
                releaseYouTubePlayer();
            }

            @Override
            public void onPageScrolled(int i, float v, int i2) {
                //do nothing.
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //do nothing.
            }
        };

        detailTabLayout.setOnPageChangeListener(onPageChangeListener2);
    }

    /**
     * Returns the title from the stored trade-in JSON, or null when there is no JSON, it parses to
     * null, or the title is empty.
     */
    private String getPayloadTitle() {
        if (!TextUtils.isEmpty(exchangeJson)) {
            Gson gson = new Gson();
            ExchangeRequest request = gson.fromJson(exchangeJson,
                    ExchangeRequest.class);

            if (request != null && !TextUtils.isEmpty(request.getTitle())) {
                String payloadTitle = request.getTitle();

                return payloadTitle;
            }
        }

        return null;
    }

    /**
     * The delivery block starts hidden and is shown only when the selected modes produce non-empty
     * text. hasDeliveryModes always ends up matching whether the block is visible. Nothing changes
     * when the product or its delivery modes are missing.
     */
    private void updateDeliveryModes() {
        if (productDetails == null || productDetails.deliveryModes == null) {
            return;
        }

        deliveryContainer.setVisibility(View.GONE);
        // The finance visibility flag takes part in choosing which delivery modes are shown.
        final KryptonProductDeliveryModes deliveryModes =
                DeliveryModesHelper.selectDeliveryModes(productDetails.deliveryModes, financeVisible);

        if (deliveryModes != null) {
            final String deliveryInfo = DeliveryModesHelper.getDeliveryInfo(deliveryModes);
            if (TextUtils.isEmpty(deliveryInfo)) {
                hasDeliveryModes = false;
            } else {
                // The delivery text is HTML, so it is rendered with its markup rather than shown
                // as raw tags.
                deliveryText2.setText(Html.fromHtml(deliveryInfo));
                cartCountText.setOnClickListener(new DeliveryImageClickListener(deliveryModes));
                deliveryContainer.setVisibility(View.VISIBLE);
                hasDeliveryModes = true;
            }
        } else
            hasDeliveryModes = false;
    }

    /**
     * Opens the product page without event parameters. Any parameters stored earlier by
     * startWithExtras stay in the static field.
     */
    public static void startWithoutExtras(final CatalogCallback catalogCallback, final String modelId, final String title,
            final String screenKey) {
        ProductDescriptionFragment.openPdp(catalogCallback, modelId, title, false, screenKey, false);
    }

    /**
     * Stores the given event parameters for later use and opens the product page.
     */
    public static void startWithExtras(final CatalogCallback catalogCallback, final String modelId, final String title,
            final String screenKey, final HashMap<String, Object> eventParams) {
        // The parameters are kept in a static field, so they apply to the next page opened and
        // stay until they are replaced.
        ProductDescriptionFragment.eventParams = eventParams;
        ProductDescriptionFragment.openPdp(catalogCallback, modelId, title, false, screenKey, false);
    }

    private void scrollToInitialOffset() {
        // The initial scroll happens only when auto-scroll is enabled in the app settings.
        if (AppUtils.isAutoScrollEnabled()) {
            scrollView.O(0,200);
        }
    }

}
