package com.samsung.ecomm.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.youtube.player.YouTubePlayer;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetails;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsFamilyDetail;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsFeatures;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsSupPriceInfo;
import com.samsung.ecomm.commons.ui.option.OptionGroupFragment;
import com.samsung.ecomm.commons.ui.text.style.CustomTypefaceSpan;
import com.samsung.ecomm.commons.ui.util.FontUtils2;
import com.samsung.ecomm.commons.ui.widget.ProductFamilyOptionsHelper;
import com.samsung.ecomm.fragment.dialog.FinanceDetailsDialog;
import com.samsung.ecomm.fragment.dialog.ListenerGroup;
import com.samsung.ecomm.fragment.dialog.ProtectionPlanDialog;
import com.samsung.ecomm.fragment.dialog.TradeInWebViewDialog;
import com.samsung.ecomm.fragment.models.FinanceState;
import com.samsung.ecomm.util.FirebasePerfUtil;
import com.samsung.ecomm.widget.CarrierOptionsView;
import com.samsung.ecomm.widget.FreeGiftsView;
import com.samsung.ecomm.widget.InterceptingNestedScrollView;
import com.samsung.ecomm.widget.PremiumCareOffersView;
import com.samsung.ecomm.widget.ProductCarrierActivationOptionsGroup;
import com.samsung.ecomm.widget.ToggleTextView;
import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.Mediators.CartMediator;
import com.sec.android.milksdk.core.Mediators.CatalogListener;
import com.sec.android.milksdk.core.Mediators.InventoryListener;
import com.sec.android.milksdk.core.Mediators.ProductMediator;
import com.sec.android.milksdk.core.db.helpers.CatalogPriceLookup;
import com.sec.android.milksdk.core.db.helpers.DatabaseHelper;
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPrice;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPriceProductOffer;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Configurator;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.net.krypton.KryptonProductDetailsOptionsResolver;
import com.sec.android.milksdk.core.util.PriceFormatter;
import com.sec.android.milksdk.util.Logger;
import com.squareup.picasso.Picasso;

import com.sec.android.milksdk.core.util.ConfigStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Deprecated
public class ProductDescriptionFragment extends ProductBaseFragment
        implements ProductFamilyOptionsHelper.Listener, ProductCarrierActivationOptionsGroup.SelectionListener,
        CarrierOptionsView.Listener, CartMediator.CartListener, PremiumCareOffersView.Listener,
        FreeGiftsView.Listener, AccessoryOptionsFragment.Listener, ListenerGroup.ResultListener,
        TradeInOptionsFragment.Listener, DeliveryOptionsFragment.Listener, ProductPageListener,
        ProductMediator.Listener, CatalogListener, TradeInWebViewDialog.TradeInSelectionListener,
        ProtectionPlanDialog.Listener, InventoryListener, AuthManager.AuthListener,
        AssuredBuyBackDialog.OnBuyBackListener, FinanceDetailsDialog.Listener {

    private static final String TAG = ProductDescriptionFragment.class.getSimpleName();
    private static int cachedActionBarSize;

    private TextInputEditText inputField;

    private String giftSku;

    private String accessorySku;

    protected LinearLayout bottomContainer;

    InterceptingNestedScrollView scrollView;
    private ViewPager viewPager;
    private SmartTabLayout tabLayout;
    protected ToggleTextView descriptionToggle;

    protected LinearLayout accessoriesLayout;

    protected TextView productTitle;

    protected ImageView productImage;

    private LinearLayout detailsContainer;

    protected Map<String, Integer> tabPositions;

    private TextView bundleTitle;
    private TextView bundleSubText;
    private LinearLayout bundleContainer2;
    private View freeGiftsHeader;
    private TextView disclaimerText;

    private FreeGiftsView bundleWidget;

    private final Map<Integer, Pair> pagesByTitle = new TreeMap<>();

    private String pendingStorage;

    protected boolean isCartLoading;

    protected boolean isBuyNowEnabled;

    private boolean isConfigurable;
    protected boolean configuratorAvailable;
    private boolean financeVisible;

    private boolean isAvailable;
    private ImageView badgeImage;

    private boolean hasPendingState;

    protected Configurator configurator;

    private CarrierOptionsView carrierOptionsGroup2;
    private ProductFamilyOptionsHelper carrierHelper;
    Map<String, List<String>> optionValuesByGroup;

    private CatalogPrice catalogPrice;
    private String stockFlag;
    private LinearLayout deliveryContainer;

    private String cachedColor;

    protected String ASSURED_BUYBACK_TYPE;

    private TextView continueButton;
    private View carrierSectionAnchor;
    private PremiumCareOffersView colorSwatchAdapter;
    private TextView carrierNoticeView;
    private TextView addToCartButton;

    private TextView buyNowButton;

    private View bottomBar;
    private TextView continueButton2;
    protected TextView deferredFinanceLink;
    private View addToCartDivider;
    private boolean addToCartInProgress;
    private ContentLoadingProgressBar addToCartProgress;
    protected TextView carrierPriceText;
    private View bundleSection;
    private TextView bannerText;
    private boolean hasFocusRequest;

    private void initProductSearchLoader() {
        List<String> modelCodes = productModelCodes;
        if (modelCodes == null || modelCodes.size() < 1) {
            accessoriesLayout.setVisibility(View.GONE);
        } else {
            getLoaderManager().f(com.samsung.ecomm.global.in.R.id.product_search_loader, null, this);
        }
    }

    private void removeInvalidFeatures(List<KryptonProductDetailsFeatures> list) {
        if (list == null) {
            return;
        }
        Iterator<KryptonProductDetailsFeatures> it = list.iterator();
        while (it.hasNext()) {
            KryptonProductDetailsFeatures features = it.next();
            if (TextUtils.isEmpty(features.imageUrl) || features.imageUrl.equalsIgnoreCase
                    ("null")) {
                it.remove();
            }
        }
    }

    /**
     * Every bottom control is hidden first, so each pass shows exactly one of the banner, the
     * Continue button or the bottom bar.
     */
    private void updateBuyButtonState() {
        bottomBar.setVisibility(View.GONE);
        bannerText.setVisibility(View.GONE);
        continueButton.setVisibility(View.GONE);
        continueButton2.setVisibility(View.GONE);

        // Purchasable home appliance products go through the Continue flow
        boolean isBuyable = false;
        if (isCartLoading) {
            // A missing catalog price or a null purchase flag counts as purchase enabled.
            boolean purchaseEnabled = catalogPrice != null && catalogPrice.getPurchaseEnabled() != null
                    ? catalogPrice.getPurchaseEnabled() : true;
            isBuyable = productDetails != null && productDetails.keyDetail != null
                    && productDetails.keyDetail.isHAProduct && purchaseEnabled;
        }
        if (!isCartLoading) {
            bannerText.setVisibility(View.VISIBLE);
        } else if (isBuyable) {
            continueButton.setVisibility(View.VISIBLE);
            setContinueEnabled(true);
        } else {
            // With product details present and neither pre-order nor reserve, the label is left as
            // it was.
            if (productDetails != null && productDetails.keyDetail != null) {
                if (productDetails.keyDetail.isPreOrder()) {
                    buyNowButton.setText(getString(com.samsung.ecomm.global.in.R.string.pre_order_now));
                } else if (productDetails.keyDetail.isReserveNow()) {
                    buyNowButton.setText(getString(com.samsung.ecomm.global.in.R.string.reserve_now));
                }
            } else {
                buyNowButton.setText(getString(com.samsung.ecomm.global.in.R.string.buy_now));
            }
            addToCartButton.setTag(com.samsung.ecomm.global.in.R.id.pdp_purchase_action,
                    KryptonProductDetailsSupPriceInfo.S_PURCHASE_FLOW_TEMPLATE_ID_NONE);
            bottomBar.setVisibility(View.VISIBLE);
            // The && binds before ||, so both buttons are disabled when no configurator is
            // available, or when an offer is shown and no gift SKU has been chosen yet.
            if (isAvailable && giftSku == null || !configuratorAvailable) {
                setAddToCartEnabled(false);
                setBuyNowEnabled(false);
            } else {
                setAddToCartEnabled(true);
                setBuyNowEnabled(true);
            }
        }
    }

    /**
     * Once the button's enabled flag is false this returns at once, so after
     * setAddingToCartState(true) no colour or state change takes effect until
     * setAddingToCartState(false) restores it.
     */
    private void setAddToCartEnabled(boolean isEnabled) {
        if (!addToCartButton.isEnabled()) {
            Logger.e(TAG, "Attempted to enable Add to Cart before retrieving product details");
            return;
        }

        // The enabled request is recorded in addToCartInProgress, which therefore tracks the
        // requested state rather than an add in flight.
        addToCartInProgress = isEnabled;

        if (isEnabled) {
            addToCartButton.setTextColor(getResources().getColor(com.samsung.ecomm.global.in.R.color.pdp_action_button_color));
            if (PriceFormatter.isAltButtonStyleEnabled()) {
                bottomBar.setBackgroundColor(getResources()
                        .getColor(com.samsung.ecomm.global.in.R.color.product_desc_bottom_quick_return_bg));
            }
        } else {
            addToCartButton.setTextColor(getResources()
                    .getColor(com.samsung.ecomm.global.in.R.color.pdp_action_button_color_disabled));
            // With the alternate style the normal text colour is kept and the bar background turns
            // grey to mark the disabled state, overriding the colour set just above.
            if (PriceFormatter.isAltButtonStyleEnabled()) {
                addToCartButton.setTextColor(getResources().getColor(com.samsung.ecomm.global.in.R.color.pdp_action_button_color));
                bottomBar.setBackgroundColor(getResources().getColor(com.samsung.chatbot.R.color.grey_bbbbbb));
            }
            // ensure buy now is also disabled
            setBuyNowEnabled(false);
        }
    }

    private void showFreeGifts(List<CatalogPriceProductOffer> offerList, boolean showOffers) {

        if (!showOffers || offerList == null || offerList.isEmpty()) {
            bundleSection.setVisibility(View.GONE);
        } else {
            freeGiftsHeader.setVisibility(View.GONE);
            bundleSection.setVisibility(View.VISIBLE);

            int freeGiftsCount = offerList.size();
            bundleTitle.setText(getResources().getQuantityString(com.samsung.ecomm.global.in.R.plurals.free_gift_title, freeGiftsCount, freeGiftsCount));
            bundleSubText.setText(getResources().getQuantityString(com.samsung.ecomm.global.in.R.plurals.free_gift_text, freeGiftsCount, freeGiftsCount));
            bundleWidget.setOffers(offerList);
        }
    }

    /**
     * Buy Now is hidden rather than disabled during the add, and the divider goes with it so no
     * stray separator remains.
     */
    private void setAddingToCartState(boolean adding) {
        // If adding to cart, show progress indicator and disable both 'add to cart' and 'buy now'
        if (adding) {
            addToCartButton.setEnabled(false);
            addToCartProgress.setVisibility(View.VISIBLE);
            addToCartButton.setText(com.samsung.ecomm.global.in.R.string.adding_to_cart);
            buyNowButton.setVisibility(View.GONE);
            addToCartDivider.setVisibility(View.GONE);
        } else {
            addToCartButton.setEnabled(true);
            addToCartProgress.setVisibility(View.GONE);
            addToCartButton.setText(com.samsung.ecomm.global.in.R.string.add_to_cart);
            buyNowButton.setVisibility(View.VISIBLE);
            addToCartDivider.setVisibility(View.VISIBLE);
        }
    }

    private void setPremiumCareModelCode(String modelCode) {
        pendingStorage = modelCode;
        TradeInOptionsFragment fragment = (TradeInOptionsFragment) getChildFragmentManager()
                .findFragmentByTag(TradeInOptionsFragment.FRAGMENT_TAG);
        if (fragment != null) {
            fragment.setSelectedSku(modelCode);
        }
    }

    private void updateBuyNowLabel() {
        if (!TextUtils.isEmpty(stockFlag) && (stockFlag.equalsIgnoreCase("P") || stockFlag.equalsIgnoreCase("PO"))) {
            setBuyButtonLabel(getString(com.samsung.ecomm.global.in.R.string.stock_flag_preordered));
        } else {
            setBuyButtonLabel(getString(com.samsung.ecomm.global.in.R.string.buy_now));
        }
    }

    /**
     * Returns at once while the button's enabled flag is false, so isBuyNowEnabled is not updated
     * in that state.
     */
    private void setBuyNowEnabled(boolean isEnabled) {
        if (!buyNowButton.isEnabled()) {
            Logger.e(TAG, "Attempted to enable Buy Now before retrieving product details");
            return;
        }

        isBuyNowEnabled = isEnabled;

        if (isEnabled) {
            buyNowButton.setTextColor(getResources().getColor(com.samsung.ecomm.global.in.R.color.pdp_action_button_color));
            if (PriceFormatter.isAltButtonStyleEnabled()) {
                bottomBar.setBackgroundColor(getResources()
                        .getColor(com.samsung.ecomm.global.in.R.color.product_desc_bottom_quick_return_bg));
            }
        } else {
            buyNowButton.setTextColor(getResources()
                    .getColor(com.samsung.ecomm.global.in.R.color.pdp_action_button_color_disabled));
            if (PriceFormatter.isAltButtonStyleEnabled()) {
                buyNowButton.setTextColor(getResources().getColor(com.samsung.ecomm.global.in.R.color.pdp_action_button_color));
                bottomBar.setBackgroundColor(getResources().getColor(com.samsung.chatbot.R.color.grey_bbbbbb));
            }
        }
    }

    /**
     * Returns at once while the button's enabled flag is false; otherwise isConfigurable records
     * the requested state.
     */
    private void setContinueEnabled(boolean isEnabled) {
        if (!continueButton.isEnabled()) {
            Logger.e(TAG, "Attempted to enable Continue before retrieving product details");
            return;
        }

        isConfigurable = isEnabled;

        if (isEnabled) {
            continueButton.setBackgroundColor(getResources()
                    .getColor(com.samsung.ecomm.global.in.R.color.product_desc_bottom_quick_return_bg));
            continueButton2.setBackgroundColor(getResources()
                    .getColor(com.samsung.ecomm.global.in.R.color.product_desc_bottom_quick_return_bg));
            continueButton.setTextColor(getResources().getColor(com.samsung.ecomm.global.in.R.color.pdp_action_button_color));
            continueButton2.setTextColor(getResources().getColor(com.samsung.ecomm.global.in.R.color.pdp_action_button_color));
        } else {
            continueButton.setTextColor(getResources()
                    .getColor(com.samsung.ecomm.global.in.R.color.pdp_action_button_color_disabled));
            continueButton2.setTextColor(getResources()
                    .getColor(com.samsung.ecomm.global.in.R.color.pdp_action_button_color_disabled));
            // ensure buy now is also disabled
            setBuyNowEnabled(false);
        }
    }

    private void onFinanceStateChanged(FinanceState state) {
        if (state != null && state.isActive()) {
            deliveryContainer.setVisibility(View.GONE);
            financeVisible = true;
        } else {
            showTooltipContainerIfNeeded();
            financeVisible = false;
        }
        // Delivery modes are refreshed only when submitSixDigitCode() returns false.
        if (!submitSixDigitCode()) {
            updateDeliveryModes();
        }
    }

    @Override
    public void onSelectedOptionChanged(String pendingGiftSku) {
        giftSku = pendingGiftSku;
        carrierNoticeView.setVisibility(View.INVISIBLE);
        updateBuyButtonState();
    }

    protected void setupFinanceLink() {
        deferredFinanceLink.setVisibility(View.VISIBLE);
        deferredFinanceLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(ConfigStore.getInstance().getString("finance_landing_page",
                        "estore://openwebview#url=http://mweb.shop.example/financing/learn_more/index.html")));
                startActivity(i);
            }
        });
    }

    @Override
    public void openFinanceDialog(String modelCode) {
        FinanceInfoDialog.newInstance(modelCode).show(hostActivity, FinanceInfoDialog.DIALOG_TAG);
    }

    private void setFinanceTermsText(String apr, String interestPeriod) {
        String symbol = getString(com.samsung.ecomm.global.in.R.string.finance_disclaimer_symbol_eip);
        // The format arguments fill the terms string and the symbol is appended after formatting,
        // so the first occurrence of the symbol is taken as its position; only its first character
        // is superscripted.
        Spannable span = new SpannableString(String.format(getString(com.samsung.ecomm.global.in.R.string.finance_terms) + symbol, apr, interestPeriod));
        int start = span.toString().indexOf(symbol);
        span.setSpan(new SuperscriptSpan(), start, start + 1, 0);
        // The highlight covers the first apr.length() characters, which assumes the formatted
        // terms text begins with the APR value.
        span.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(com.samsung.ecomm.global.in.R.dimen.product_details_page_finance_terms_highlight_size)), 0, apr.length(), 0);
        span.setSpan(new CustomTypefaceSpan("", FontUtils2.getTypeface()), 0, apr.length(), 0);

        // The interest period span reaches one character before and one after the value, so the
        // value must not start the text or end it; otherwise start - 1 or the end index falls
        // outside the string and setSpan throws.
        start = span.toString().indexOf(interestPeriod);
        span.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(com.samsung.ecomm.global.in.R.dimen.product_details_page_finance_terms_highlight_size)), start - 1, start + interestPeriod.length() + 1, 0);
        span.setSpan(new CustomTypefaceSpan("", FontUtils2.getTypeface()), start - 1, start + interestPeriod.length() + 1, 0);
        carrierPriceText.setText(span);
    }

    /**
     * Showing offers marks the product as available, which makes updateBuyButtonState keep the
     * buttons disabled until a gift SKU is chosen.
     */
    protected void updatePremiumCareOffers(List<CatalogPriceProductOffer> offers, boolean showOffers) {
        if (!showOffers || offers == null || offers.isEmpty()) {
            hideExchangeViews();
            return;
        }

        isAvailable = true;
        // The badge image is taken from the first offer only.
        String url = FontUtils2.getImageUrl(offers.get(0).getSku());
        if (TextUtils.isEmpty(url)) {
            badgeImage.setVisibility(View.GONE);
        } else {
            Picasso.get().load(url).into(badgeImage);
            badgeImage.setVisibility(View.VISIBLE);
        }
        carrierSectionAnchor.setVisibility(View.VISIBLE);

        colorSwatchAdapter.setOffers(offers);
        setAddToCartEnabled(false);
        setContinueEnabled(false);
    }

    /**
     * pagesByTitle is a TreeMap, so its keys iterate in ascending order and the count up to key 1
     * gives the pager index for that page; if key 1 is absent the pager stays where it is.
     */
    private void scrollToTab() {
        // Subtracting the toolbar offset keeps the tab strip from being hidden under the toolbar.
        scrollView.scrollTo(0, tabLayout.getTop() - getToolbarOffset());
        int i = 0;
        for (Integer key : pagesByTitle.keySet()) {
            if (1 == key) {
                viewPager.setCurrentItem(i);
                break;
            }
            i++;
        }
    }

    protected List<String> getSelectedOptionValues() {
        if (optionValuesByGroup != null && optionValuesByGroup.containsKey(ASSURED_BUYBACK_TYPE)) {
            return optionValuesByGroup.get(ASSURED_BUYBACK_TYPE);
        }
        return null;
    }

    /**
     * Any previous helper is cleared before a new one is built, so option fragments from an
     * earlier product are not kept in it.
     */
    protected void setupOptionGroups(final KryptonProductDetails details) {
        if (carrierHelper != null) {
            carrierHelper.clear();
        }
        KryptonProductDetailsFamilyDetail familyDetail = details.pdpFamilyDetail;
        carrierHelper = new ProductFamilyOptionsHelper(this, familyDetail);
        int groupCount = carrierHelper.getGroupCount();
        if (groupCount == 0) {
            return;
        }
        List<String> optionGroups = carrierHelper.getGroupNames();
        FragmentManager fm = getChildFragmentManager();
        int size = optionGroups.size();
        // A single option group is shown in the network/carrier array style.
        boolean isNetworkCarrierArray = size == 1;
        for (int i = 0; i < size; i++) {
            String typeName = optionGroups.get(i);
            KryptonProductDetailsOptionsResolver.OptionGroup group = carrierHelper.getOptionGroup(typeName);
            String value = carrierHelper.getSelectedValue(typeName, details.modelCode);
            // Option fragments are found by a tag built from the group name, so existing fragments
            // are reused instead of added again.
            OptionGroupFragment optionGroup = (OptionGroupFragment)
                    fm.findFragmentByTag(OptionGroupFragment.TAG_PREFIX + group.optionGroupName);
            if (optionGroup != null) {
                // Update existing one.
                optionGroup.setOptionGroup(group);
                optionGroup.setSelectedValue(value);
            } else {
                optionGroup = showOptionGroup(value, group, isNetworkCarrierArray);
            }
            optionGroup.setController(configuratorController);
            carrierHelper.addOptionFragment(optionGroup);
        }
    }

    /**
     * Returns quietly when there is no catalog price, no model code, or no offers for the model
     * code, whether the offer list is missing or empty.
     */
    protected void loadPremiumCareOffers(KryptonProductDetails detail) {
        if (CatalogPriceLookup.getInstance().getCatalogPrice(detail.modelCode) == null) {
            return;
        }

        String originModelCode = detail.modelCode;
        if (originModelCode == null) {
            Logger.v(TAG, "Model code was null in product details");
            return;
        }
        List<String> originCodes = Collections.singletonList(originModelCode);
        Map<String, List<CatalogPriceProductOffer>> offersByCode = CatalogPriceLookup.getInstance().getProductOffers(originCodes);
        if (offersByCode == null || offersByCode.get(detail.modelCode) == null) {
            Logger.v(TAG, "No premium care offers for model code " + detail.modelCode);
            return;
        }
        if (offersByCode.get(detail.modelCode).size() == 0) {
            return;
        }
        TradeInOptionsFragment fragment = (TradeInOptionsFragment) getChildFragmentManager()
                .findFragmentByTag(TradeInOptionsFragment.FRAGMENT_TAG);
        // An existing fragment gets the pending storage selection, or null to clear any earlier
        // selection.
        if (fragment != null) {
            if (pendingStorage != null) {
                fragment.setSelectedSku(pendingStorage);
            } else {
                fragment.setSelectedSku(null);
            }
        } else {
            fragment = showTradeInOptions(detail.modelCode, getOfferSkus(offersByCode.get(detail.modelCode)));
        }
        fragment.setListener(this);
    }

    @Override
    public void onViewVisibilityChanged(boolean visible) {
        if (continueButton.getVisibility() != View.GONE) {
            animateSlide(visible, continueButton);
        }
        if (continueButton2.getVisibility() != View.GONE) {
            animateSlide(visible, continueButton2);
        }
        if (bottomBar.getVisibility() != View.GONE) {
            animateSlide(visible, bottomBar);
        }
        // With the global layout each call flips the bottom container and description toggle
        // between shown and hidden, so calls must stay paired with visibility changes.
        if (PriceFormatter.isGlobalLayoutEnabled()) {
            if (bottomContainer.getVisibility() != View.GONE) {
                bottomContainer.setVisibility(View.GONE);
            } else {
                bottomContainer.setVisibility(View.VISIBLE);
            }
            if (descriptionToggle.getVisibility() != View.GONE) {
                descriptionToggle.setVisibility(View.GONE);
            } else {
                descriptionToggle.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void saveVideoPosition(String modelCode, YouTubePlayer player) {
        // A position at or past the end value is stored as -1.
        if (player.b() < player.i()) {
            tabPositions.put(modelCode, player.b());
        } else {
            tabPositions.put(modelCode, -1);
        }
    }

    @Override
    public void onFragmentResult(Bundle args) {
        // A result with no tag matches neither branch and is ignored.
        if (args == null) return;
        boolean canceled = args.getBoolean(ListenerGroup.KEY_CANCELED, false);
        String tag = args.getString(ListenerGroup.KEY_TAG);
        if (AccessoryOptionsFragment.FRAGMENT_TAG.equalsIgnoreCase(tag)) {
            // Canceling the accessory dialog drops the pending accessory SKU; confirming applies
            // it as the trade-in selection.
            if (canceled) {
                accessorySku = null;
            } else {
                updateTradeInSelection(accessorySku);
            }
        } else if (TradeInOptionsFragment.FRAGMENT_TAG.equalsIgnoreCase(tag)) {
            // Canceling trade-in drops the pending storage choice; confirming passes it on to the
            // trade-in fragment.
            if (canceled) {
                pendingStorage = null;
            } else {
                setPremiumCareModelCode(pendingStorage);
            }
        }
    }

    /**
     * Focus and scroll happen only when a configurator is available; the scroll target is the top
     * of the bundle container less the toolbar offset.
     */
    protected void focusAndScrollToInput() {
        if (configuratorAvailable) {
            inputField.requestFocus();
            com.mypopsy.widget.a.c.c(getActivity(), inputField);
            final int scrollTo = bundleContainer2.getTop() - getToolbarOffset();

            scrollView.scrollTo(0, scrollTo);
        }
    }

    @Override
    public void setHasFocusRequest(boolean hasFocusRequest) {
        this.hasFocusRequest = hasFocusRequest;
    }

    protected void loadConfiguratorForProduct(String productCode) {
        if (!TextUtils.isEmpty(productCode)) {
            Product product = ProductDbHelper.getInstance().getProduct(productCode);
            if ((product != null) && (product.getConfigurator() != null)) {
                loadConfigurator(product.getConfigurator().getId());
            }
        }
    }

    protected void loadConfigurator(long configuratorId) {
        // -1 is the value that means no configurator and skips loading.
        if (configuratorId != -1L) {
            Configurator loaded = configurator = DatabaseHelper.getConfiguratorDao().load(configuratorId);
            configuratorController.setPdpConfigurator(loaded.getPdpConfigurator());
        }
    }

    @Override
    public void onProductOfferSelected(String modelCode, String offerSku) {
        launchProductOffer(hostActivity, modelCode, offerSku, FirebasePerfUtil.TraceTypes.PRODUCT_OFFER.name());
    }

    /**
     * The returned list keeps the order of the offers; a null list throws.
     */
    public ArrayList<String> getOfferSkus(List<CatalogPriceProductOffer> offers) {
        ArrayList<String> list = new ArrayList<>();
        for (CatalogPriceProductOffer offer : offers) {
            list.add(offer.getSku());
        }
        return list;
    }

    @Override
    protected List<String> getProductModelCodes() {
        return productModelCodes;
    }

    @Override
    protected int getLayoutResource() {
        return PriceFormatter.isGlobalLayoutEnabled()
                ? com.samsung.ecomm.global.in.R.layout.fragment_product_description_global
                : com.samsung.ecomm.global.in.R.layout.fragment_product_description;
    }
}
