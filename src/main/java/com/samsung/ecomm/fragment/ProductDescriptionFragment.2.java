package com.samsung.ecomm.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.samsung.chatbot.NetworkUtil;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProduct;
import com.samsung.ecomm.api.krypton.model.KryptonDiscountDescription;
import com.samsung.ecomm.api.krypton.model.KryptonDiscountesSkus;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetails;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsOptions;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsPromotion;
import com.samsung.ecomm.commons.ui.widget.SelectorWidget;
import com.samsung.ecomm.fragment.dialog.FinanceDetailsDialog;
import com.samsung.ecomm.fragment.dialog.ListenerGroup;
import com.samsung.ecomm.fragment.dialog.OverlayDialog;
import com.samsung.ecomm.fragment.dialog.SfPlanDialog;
import com.samsung.ecomm.fragment.dialog.TradeInWebViewDialog;
import com.samsung.ecomm.fragment.models.FinanceState;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.util.NavigationUtils;
import com.samsung.ecomm.widget.CarrierOptionsView;
import com.samsung.ecomm.widget.ExchangeOptionsView;
import com.samsung.ecomm.widget.FinanceOptionsView;
import com.samsung.ecomm.widget.InterceptingNestedScrollView;
import com.samsung.ecomm.widget.ProductCarrierActivationOptionsGroup;
import com.samsung.shop.utilities.AccountStateHelper;
import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.Mediators.CartMediator;
import com.sec.android.milksdk.core.Mediators.DeliveryListener;
import com.sec.android.milksdk.core.Mediators.ProductDetailsMediator;
import com.sec.android.milksdk.core.Mediators.PromotionListener;
import com.sec.android.milksdk.core.Mediators.StockMediator;
import com.sec.android.milksdk.core.db.helpers.CartDbHelper2;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CartLineItem;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CompositeCartLineItem;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.util.AppUtils;
import com.sec.android.milksdk.core.util.CarrierSimUtils;
import com.sec.android.milksdk.core.util.CoreUtils;
import com.sec.android.milksdk.core.util.PriceFormatter;
import com.sec.android.milksdk.util.Logger;
import com.sec.android.milksdk.util.Prefs;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Deprecated
public class ProductDescriptionFragment extends BaseProductFragment implements SelectorWidget.Listener, ProductCarrierActivationOptionsGroup.SelectionListener,
        CarrierOptionsView.Listener, CartMediator.CartListener,
        ExchangeOptionsView.Listener, FinanceOptionsView.Listener,
        ProductGalleryFragment.Listener, ListenerGroup.Listener, TradeInOptionsFragment.Listener, ProductSpecsFragment.Listener, ProductPageCallback,
        StockMediator.Listener, DeliveryListener, TradeInWebViewDialog.TradeInSelectionListener, OverlayDialog.Listener,
        PromotionListener, AuthManager.Listener, AssuredBuyBackDialog.OnBuyBackListener, FinanceDetailsDialog.Listener {

    protected boolean configuratorAvailable;
    private String stockFlag;
    private boolean isAvailable;
    protected boolean isFavorited;
    protected boolean isCartLoading;

    private TextInputLayout inputLayout;
    private TextInputLayout deliveryDetailsShopLayout;
    private LinearLayout deliveryContainer;
    private boolean addToCartInProgress;

    private CarrierOptionsView carrierOptionsGroup2;
    private TextView emiText;

    private String pendingSku;
    private TextInputEditText inputField;
    private Handler uiHandler;



    private LinearLayout detailsContainer2;
    protected LinearLayout bottomContainer;
    protected TextView carrierText;
    protected boolean exchangeSelected;
    protected boolean financeSelected;


    private List<EcomSyndicateProduct> syndicateProducts;
    protected TextView pinErrorText;

    private SmartTabLayout tabLayout;
    private View divider;




    ProductDetailsMediator mediator;

    InterceptingNestedScrollView scrollView;
    private TextView foreverPitch;


    protected List<View.OnScrollChangeListener> scrollChangeListeners;
    protected Map<String, Integer> quantityMap;

    private FeaturesPagerAdapter featuresAdapter;
    private SmartTabLayout floatingInfoPagerTabs;
    private int selectedTabPosition;
    private List<String> accessorySkus;
    private String exchangeJson;
    private List<String> pendingSkuList;

    protected TextView productTitle;

    private String buildO2oErrorMessage() {
        String pin = CoreUtils.getPincode();
        String errorMsg = "";

        if (!TextUtils.isEmpty(pin)) {
            String productName = productTitle.getText().toString();
            errorMsg = getString(R.string.o2o_error_msg, productName, pin, productName);
        }

        return errorMsg;
    }

    private void showPincodeValid(String series, String shopComplex) {
        // Message 0 goes to uiHandler before the layout changes; showIneligiblePincode posts the
        // same message.
        uiHandler.sendEmptyMessage(0);
        deliveryContainer.setVisibility(View.GONE);

        //Customize text input layout error text appearance
        inputLayout.setErrorTextAppearance(R.style.ErrorTextSuccess);
        inputLayout.setError(series);
        isFavorited = true;


        NavigationUtils.savePincode(inputField.getText().toString());


        if (!TextUtils.isEmpty(shopComplex)) {
            deliveryDetailsShopLayout.setVisibility(View.VISIBLE);
            deliveryDetailsShopLayout.setErrorTextAppearance(R.style.ErrorTextSuccess);
            deliveryDetailsShopLayout.setError(shopComplex);
        }

        // The pincode is saved in the prefs only on success; the ineligible path puts null under
        // the same key.
        Prefs.putString("com.samsung.ecomm.content.Pref.KEY_O2O_PINCODE", inputField.getText().toString());
        // Tracked with the raw input text, the same value that was just stored.
        tracker.trackPincodeCheck(productSku, inputField.getText().toString(), null, null, null, null);
    }


    private EcomSyndicateProduct findSyndicateProductBySku(String sku, List<EcomSyndicateProduct> syndicateProductList) {
        EcomSyndicateProduct syndicateProduct = null;
        if (syndicateProductList != null && !syndicateProductList.isEmpty()) {
            for (EcomSyndicateProduct row : syndicateProductList) {
                // SKUs match without regard to case; null entries and entries with empty SKUs are
                // skipped, and the first match wins.
                if (row != null && !TextUtils.isEmpty(row.sku) && row.sku.equalsIgnoreCase(sku)) {
                    syndicateProduct = row;
                    break;
                }
            }
        }
        return syndicateProduct;
    }

    private void updateForeverPriceText() {

        if (exchangeSelected) {


            KryptonProductDetailsPromotion foreverPromotion = findBuybackPromotion(productDetails.promotions);

            // Monthly price is (current price + syndicate sale price - (buyback value +
            // parseSavedTabIndex())) divided by the tenure in months: 30000 + 2000 - (10000 + 0)
            // over 12 gives about 1833.33. A zero tenure makes the float division yield Infinity
            // or NaN.
            Float foreverPrice = ((Float.parseFloat(productDetails.keyDetail.currentPrice) + Float.parseFloat(getSyndicateSalePrice()) -
                    (Float.parseFloat(foreverPromotion.financeInfo.assuredBuyBack) + parseSavedTabIndex())))
                    /
                    (Integer.parseInt(foreverPromotion.financeInfo.tenure.value));
            carrierText.setVisibility(View.VISIBLE);

            carrierText.setText(getString(R.string.forever_header, PriceFormatter.format(foreverPrice), foreverPromotion.financeInfo.tenure.value));

        } else {
            carrierText.setVisibility(View.GONE);

            carrierText.setText("");
        }

    }

    private List<String> getDiscountedSkus(KryptonProductDetailsPromotion promotion) {
        List<String> discountedSkus = new ArrayList();

        // Flattens the discounted SKUs of every description in order; duplicates are kept and null
        // entries are skipped.
        if (promotion.discountDescription != null && !promotion.discountDescription.isEmpty()) {

            for (KryptonDiscountDescription description : promotion.discountDescription) {


                if (description != null && description.discountedSkus != null && !description.discountedSkus.isEmpty()) {
                    for (KryptonDiscountesSkus sku : description.discountedSkus) {
                        if (sku != null && sku.sku != null) {
                            discountedSkus.add(sku.sku);
                        }
                    }
                }
            }
        }
        return discountedSkus;
    }

    private void updateFinancePriceText() {
        if (financeSelected) {
            KryptonProductDetailsPromotion financePromotion = findKryptonFinancePromotion(productDetails.promotions);

            if (financePromotion != null && financePromotion.financeInfo != null && financePromotion.financeInfo.tenure != null && financePromotion.financeInfo.tenure.value != null && financePromotion.financeInfo.assuredBuyBack != null && productDetails != null && productDetails.keyDetail != null && productDetails.keyDetail.currentPrice != null) {
                // Same monthly formula as the exchange case; every operand read here is
                // null-checked first, so a missing piece hides the text instead of throwing.
                Float foreverPrice = ((Float.parseFloat(productDetails.keyDetail.currentPrice) + Float.parseFloat(getSyndicateSalePrice()) - (Float.parseFloat(financePromotion.financeInfo.assuredBuyBack) + parseSavedTabIndex()))) / (Integer.parseInt(financePromotion.financeInfo.tenure.value));
                carrierText.setVisibility(View.VISIBLE);
                carrierText.setText(getString(R.string.forever_header, PriceFormatter.format(foreverPrice), financePromotion.financeInfo.tenure.value));
            } else {
                carrierText.setVisibility(View.GONE);
                carrierText.setText("");
            }
        } else {
            carrierText.setVisibility(View.GONE);
            carrierText.setText("");
        }
    }


    private KryptonProductDetailsPromotion findPromotionByOfferType(List<KryptonProductDetailsPromotion> promotionList, String offerType) {

        KryptonProductDetailsPromotion promotion = null;

        if (promotionList != null && !promotionList.isEmpty()) {

            for (KryptonProductDetailsPromotion row : promotionList) {
                if (row != null) {
                    String rowOfferType = row.offerType;
                    // Matches offerType without regard to case and returns the first hit, or null
                    // when none matches or the list is null or empty.
                    if (!TextUtils.isEmpty(rowOfferType) && rowOfferType.equalsIgnoreCase(offerType)) {
                        promotion = row;
                        break;
                    }
                }
            }
        }
        return promotion;
    }

    private void showSalesPitch() {

        KryptonProductDetailsPromotion SF_Plan = findKryptonFinancePromotion(productDetails.promotions);


        if (SF_Plan != null) {


            String percent = "60";
            // A zero discount value keeps the default of 60; otherwise the pitch shows the
            // remaining share, so a discount of 30 gives "70".
            if (SF_Plan.discountDescription.get(0).value != 0) {
                percent = String.valueOf(100 - SF_Plan.discountDescription.get(0).value);
            }


            String pitch1 = "";

            if (!TextUtils.isEmpty(SF_Plan.salesPitch1)) {
                pitch1 = SF_Plan.salesPitch1;
            }else{
                pitch1=String.format(getString(R.string.gfe_with_sf_text),percent);
            }


            // The leading space is part of the appended text, so the span covering pitch1.length()
            // to pitch1.length() + 10 covers " Know More" and leaves out the final period.
            SpannableString spannableString = new SpannableString(pitch1 + " Know More.");

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    if (!NetworkUtil.isNetworkConnected(getContext())) {
                        Toast.makeText(getContext(), R.string.no_network, Toast.LENGTH_SHORT).show();
                    } else {
                        SfPlanDialog sfFragmentDialog = new SfPlanDialog();
                        host.overlay(sfFragmentDialog, OverlayDialog.OVERLAY_TAG);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Keeps the link colour from the ForegroundColorSpan but drops the default
                    // underline.
                    ds.setUnderlineText(false);
                }
            };

            spannableString.setSpan(clickableSpan, pitch1.length(), pitch1.length() + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.know_more_color)), pitch1.length(), pitch1.length() + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            foreverPitch.setText(spannableString);
            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            foreverPitch.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // With no finance promotion, the finance choice is turned off and its accessory list
            // is emptied so neither stays applied.
            financeSelected = false;
            detailsContainer2.setVisibility(View.GONE);
            if (accessorySkus != null) {
                accessorySkus.clear();
            }
        }
    }

    private void submitDetailsSkus(KryptonProductDetails details) {

        // Collects every promotion SKU, then adds the product's own SKU so all of them are
        // requested in one call; nothing is requested when no promotion SKU exists.
        Map<String, List<String>> skusMap = buildPromotionMap(details);
        List<String> skus = new ArrayList();
        if (skusMap != null && !skusMap.isEmpty()) {
            for (Map.Entry<String, List<String>> row : skusMap.entrySet()) {
                if (row.getValue() != null) {
                    skus.addAll(row.getValue());
                }
            }
        }

        if (!skus.isEmpty()) {
            skus.add(productSku);
            setLoading(true);
            // Signed-in and guest users get the account-specific request; everyone else gets the
            // plain product request.
            if (AccountStateHelper.ActiveAccountHolder.isLoggedIn() || AccountStateHelper.ActiveAccountHolder.isGuestLoggedIn()) {
                mediator.requestProductsForAccount(skus, true);
            } else {
                mediator.requestProducts(skus);
            }
        }
    }

    private void setupScrollListeners() {

        // The state listener is attached only once and only for the new layout; the scroll-change
        // listener below is set again on every call and replaces the earlier one.
        if (scrollView.getScrollListener() == null && AppUtils.isNewProductLayout()) {
            scrollView.setScrollListener(new InterceptingNestedScrollView.ScrollStateListener() {

                private Animation hideTop = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_down);
                private Animation showTop = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_up);

                private Animation hideCart = AnimationUtils.loadAnimation(getContext(), R.anim.top_down);
                private Animation showCart = AnimationUtils.loadAnimation(getContext(), R.anim.top_up);

                @Override
                public void onScrollStateChanged(int scrollY) {

                }


            });
        }
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            private float elevation = getResources().getDimension(R.dimen.appbar_elevation);

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldscrollX, int oldscrollY) {


                final ViewGroup toolbar = host.getToolbar();


                if (!AppUtils.isNewProductLayout()) {

                    // In the old layout the floating tab strip stands in for the inline tabs once
                    // they scroll under the toolbar; only one of the two is shown at a time.
                    if (featuresAdapter.getCount() > 1 && scrollY >= (tabLayout.getTop() - getToolbarOffset())) {
                        if (floatingInfoPagerTabs.getVisibility() != View.VISIBLE) {
                            floatingInfoPagerTabs.setVisibility(View.VISIBLE);
                            tabLayout.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (floatingInfoPagerTabs.getVisibility() == View.VISIBLE) {
                            floatingInfoPagerTabs.setVisibility(View.GONE);
                            tabLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    // Forwarded only from API 23 on, because View.OnScrollChangeListener exists
                    // only from that level.
                    for (View.OnScrollChangeListener listener : scrollChangeListeners) {
                        if (listener != null) {
                            listener.onScrollChange(v, scrollX, scrollY, oldscrollX, oldscrollY);
                        }
                    }
                }


                //set toolbar background

                int color = getResources().getColor(com.samsung.chatbot.R.color.colorPrimary);

                // While the floating tabs are shown, the toolbar stays flat and fully opaque.
                if (floatingInfoPagerTabs.getVisibility() != View.VISIBLE) {

                    final int absOffset = Math.abs(scrollY);
                    if (scrollY > 0) {
                        float alpha;

                        if (featuresAdapter.getCount() > 1 && scrollY >= (tabLayout.getTop() - 2 * getToolbarOffset())) {
                            // Fades alpha from 1 to 0 over one toolbar offset as the tabs approach
                            // the top: with offset 100 and tabLayout top 500, scrollY 300 gives
                            // alpha 1 and scrollY 400 gives alpha 0, which raises tab elevation to
                            // full.
                            alpha = (float) Math.max(getToolbarOffset() - (absOffset - tabLayout.getTop() + (2 * getToolbarOffset())), 0) / getToolbarOffset();

                            // A zero toolbar offset makes alpha 0/0, so the NaN check keeps that
                            // value out of the tab elevation.
                            if (!Float.isNaN((1 - alpha) * elevation)) {

                                ViewCompat.setElevation(tabLayout, ((1 - alpha)) * elevation);
                            }

                        } else {
                            // Below the tab threshold, alpha rises from 0 to 1 over the first
                            // toolbar offset of scroll: with offset 100, scrollY 25 gives alpha
                            // 0.25.
                            alpha = (1 - (float) Math.max(getToolbarOffset() - absOffset, 0) / getToolbarOffset());
                            ViewCompat.setElevation(tabLayout, 0);
                        }

                        float toolbarElevation = elevation * alpha;

                        host.setToolbarElevation(toolbarElevation);
                        // Maps alpha 0 to 1 into a byte alpha of 255 down to about 229, so the
                        // toolbar never drops below 90% opacity.
                        int alpha255 = (int) (255 * (1 - alpha * 0.1f)); // alpha ranges from 1 to 0, we want it to range from 1 to 0.9;

                        toolbar.setBackgroundColor(Color.argb(alpha255, Color.red(color), Color.green(color), Color.blue(color)));

                    } else {
                        host.setToolbarElevation(0);
                        ViewCompat.setElevation(tabLayout, 0);
                        toolbar.setBackgroundColor(color);
                    }

                } else {
                    host.setToolbarElevation(0);
                    toolbar.setBackgroundColor(color);
                }

            }
        });
    }

    private int getCartQuantity(KryptonProductDetails details) {
        int quantity = 0;

        // Returns 0 when there is no model code, no cart entry, or no stored quantity.
        if (details != null && details.modelCode != null) {
            CompositeCartLineItem compositeCartLineItem = CartDbHelper2.getInstance().getCompositeCartLineItem(details.modelCode);
            if (compositeCartLineItem != null && compositeCartLineItem.getQuantity() != null) {
                quantity = compositeCartLineItem.getQuantity();
            }
        }

        return quantity;
    }


    private void showIneligiblePincode(String shopComplex) {

        // Without a context, the shop complex text is shown as the error instead.
        String sorry = (getContext() != null) ? getContext().getString(com.samsung.chatbot.R.string.ineligible_pincode) : shopComplex;

        uiHandler.sendEmptyMessage(0);
        inputLayout.setErrorTextAppearance(R.style.ErrorTextError);
        inputLayout.setError(sorry);
        deliveryDetailsShopLayout.setVisibility(View.GONE);
        deliveryContainer.setVisibility(View.GONE);

        // The shop message is cleared so an older success text cannot show again later.
        deliveryDetailsShopLayout.setError("");

        isFavorited = false;

        Prefs.putString("com.samsung.ecomm.content.Pref.KEY_O2O_PINCODE", null);

        String pincode = "";
        if (!TextUtils.isEmpty(inputField.getText())) {
            pincode = inputField.getText().toString();
        }

        // A failed pincode check is still tracked with HTTP 200, plus the shown message.
        tracker.trackPincodeCheck(productSku, pincode, null, null, String.valueOf(HttpURLConnection.HTTP_OK), sorry);
    }

    private String getSyndicateSalePrice() {
        // Used as a float operand in the price formulas, so the default must parse; "00.00" adds
        // nothing.
        String value = "00.00";

        if (syndicateProducts != null && syndicateProducts.size() > 0) {
            // The loop has no break, so the last non-BUYBACK entry in the list wins.
            for (int i = 0; i < syndicateProducts.size(); i++) {
                String syndSku = syndicateProducts.get(i).sku;
                if (!syndSku.equals("BUYBACK")) {
                    value = syndicateProducts.get(i).priceInfo.get(0).salePrice.value;
                }
            }
        }
        return value;
    }

    private KryptonProductDetailsPromotion findSfPlanPromotion(List<KryptonProductDetailsPromotion> promotions) {

        KryptonProductDetailsPromotion promotion = null;

        if (promotions != null && !promotions.isEmpty()) {

            for (KryptonProductDetailsPromotion row : promotions) {
                if (row != null) {
                    String rowOfferType = row.type;
                    // Matches on the type field, not offerType, against a string resource, so the
                    // lookup follows the current locale's resource value.
                    if (!TextUtils.isEmpty(rowOfferType) && rowOfferType.equalsIgnoreCase(getString(R.string.promotion_details_sf_plan))) {
                        promotion = row;
                        break;
                    }
                }
            }
        }
        return promotion;
    }

    private Pair<String, Integer> findCarrierSim(KryptonProductDetails details) {

        Pair<String, Integer> result = null;
        if (details != null && details.modelCode != null) {
            CompositeCartLineItem compLineItem = CartDbHelper2.getInstance().getCompositeCartLineItem(details.modelCode);

            if (compLineItem != null) {
                List<CartLineItem> lineItems = compLineItem.getCartLineItems();
                if (lineItems != null && !lineItems.isEmpty()) {

                    // The first line item whose SKU maps to a carrier is taken as the SIM; its
                    // quantity falls back to 0 when it has no base.
                    for (CartLineItem row : lineItems) {
                        if (row != null && row.getSku() != null) {
                            String carrier = CarrierSimUtils.getCarrierForSku(row.getSku());

                            if (carrier != null) {
                                Logger.e("CarrierActivation", "Found a sim for carrier:" + carrier + " with Sku:" + row.getSku());
                                Integer lineItemQty = 0;
                                if (row.getBase() != null) {
                                    lineItemQty = row.getBase().getCartLineItemQuantity();
                                }

                                // Returns null when no line item is a SIM.
                                result = new Pair<>(carrier, lineItemQty);
                                break;
                            } else {
                                Logger.e("CarrierActivation", "Sku is not a sim:" + row.getSku());
                            }
                        }
                    }
                }
            } else {
                Logger.e("CarrierActivation", "Didn't find lineitem for " + details.modelCode);
            }
        }
        return result;
    }

    private void applyProductJson(String jsonData) {

        // The raw JSON is kept in exchangeJson before parsing, so it is stored even if parsing
        // fails.
        exchangeJson = jsonData;

        Gson gson = new Gson();
        FinanceState data = gson.fromJson(exchangeJson, FinanceState.class);
        onFinanceStateChanged(data);
    }

    private String getFirstUnusedOptionSku() {

        if (productDetails.familyDetail != null && productDetails.familyDetail.options != null) {
            for (KryptonProductDetailsOptions option : productDetails.familyDetail.options) {

                if (option.product != null && option.product.size() > 0) {
                    final String sku = option.product.get(0);
                    // Returns the first option's lead SKU that is not already in pendingSkuList;
                    // options without products are skipped, and null means every option is in use.
                    if (!pendingSkuList.contains(sku)) {
                        return sku;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reads the stock and ecom flags of the product and refreshes the buy-now label.
     * Stock flags "N" and "PO" count as not available.
     */
    private void updateStockFlags(Product product) {
        if (product.getDetails() != null) {
            stockFlag = product.getDetails().getDetailsStockFlag();
            isCartLoading = product.getDetails().getDetailsEcomFlag();
            // A null stock flag also counts as not available.
            configuratorAvailable = (stockFlag != null && !stockFlag.equals("N") && !stockFlag.equalsIgnoreCase("PO"));
            updateBuyNowLabel();
        }
    }

    // Toolbar height, measured once; in the new layout the bottom bar is added to it.
    private int getToolbarOffset() {
        if (selectedTabPosition == 0) {
            selectedTabPosition = host.getToolbar().getHeight();
            if (AppUtils.isNewProductLayout()) {
                selectedTabPosition += bottomContainer.getHeight();
            }
        }
        return selectedTabPosition;
    }
}
