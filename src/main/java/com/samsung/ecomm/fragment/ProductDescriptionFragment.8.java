package com.samsung.ecomm.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.ryanharter.android.tooltips.ToolTipLayout;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomCartSubLineItemPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartSubLineItemPayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomFlowTemplate;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProduct;
import com.samsung.ecomm.api.krypton.model.KryptonTnCResponse;
import com.samsung.ecomm.commons.ui.util.FontUtils2;
import com.samsung.ecomm.commons.ui.widget.ProductOptionWidget;
import com.samsung.ecomm.fragment.dialog.FinanceDetailsDialog;
import com.samsung.ecomm.fragment.dialog.ListenerGroup;
import com.samsung.ecomm.fragment.dialog.OfferDetailsDialog;
import com.samsung.ecomm.fragment.dialog.PremiumCareDialog;
import com.samsung.ecomm.fragment.dialog.TradeInWebViewDialog;
import com.samsung.ecomm.fragment.models.ExchangeBenefit;
import com.samsung.ecomm.util.FirebasePerfUtil;
import com.samsung.ecomm.widget.ProductCarrierActivationOptionsGroup;
import com.samsung.ecomm.widget.ProductOptionsGroup;
import com.samsung.ecomm.widget.ProductReviewsView;
import com.samsung.ecomm.widget.ProductSpecsView;
import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.Mediators.CartMediator;
import com.sec.android.milksdk.core.Mediators.CartUpdateListener;
import com.sec.android.milksdk.core.Mediators.ProductMediator;
import com.sec.android.milksdk.core.Mediators.ProductOfferListener;
import com.sec.android.milksdk.core.db.helpers.CatalogPriceLookup;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPrice;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPriceOffer;
import com.sec.android.milksdk.core.util.AppUtils;
import com.sec.android.milksdk.core.util.CoreUtils;
import com.sec.android.milksdk.util.Logger;
import com.sec.android.milksdk.util.Prefs;

import com.sec.android.milksdk.core.util.ConfigStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is responsible for setting the data for the product details screen.
 */
@Deprecated
public class ProductDescriptionFragment extends ProductFragmentBase
        implements ProductOptionWidget.Listener, ProductCarrierActivationOptionsGroup.SelectionListener,
                   ProductOptionsGroup.Callback, CartMediator.CartListener, ProductSpecsView.Callback,
                   ProductReviewsView.Listener, ProductSectionFragment.Listener, ListenerGroup.ResultListener,
                   TradeInOptionsFragment.Listener, ProductTabFragment.Listener, ProductPageListener,
                   ProductMediator.Listener, ProductOfferListener, TradeInWebViewDialog.TradeInSelectionListener,
                   OfferDetailsDialog.Listener, CartUpdateListener, AuthManager.Listener,
                   AssuredBuyBackDialog.AssuredBuyBackListener, FinanceDetailsDialog.Listener {
    protected static View ARV_VIEW_PLACEHOLDER;
    protected static ToolTipLayout tooltipLayout;
    public static final String ADDING_TO_CART_ACTION = ProductDescriptionFragment.class.getName() + ".ADDING_TO_CART";
    private static final String TAG = ProductDescriptionFragment.class.getSimpleName();
    protected static String currentVideoId = null;
    public static String PRICE_CHANGE_EVENT = "uxevent.pricechange_category_to_pdp";
    private LinearLayout detailsContainer;
    private List<EcomSyndicateProduct> syndicateProducts;
    private TextView installmentText;
    private TextView ratingText;
    protected boolean financeSelected;
    private TextView disclaimerText;
    private TextView benefitTypeText;
    private TextView exchangeDiscountView;
    Map<String, List<String>> optionValuesByGroup;
    private TextView exchangeTotalView;
    private TextView benefitLabelText;
    private TextView totalBenefitText;
    private TextView disclaimerText3;
    protected TextView priceLabel;
    private TextView exchangeOnLabel;
    private String productId;
    protected TextView carrierText;
    private String exchangeDetailsJson;
    protected TextView carrierPriceText;
    protected String exchangeId;
    protected TextView savingsText;
    private String modelCode;
    private View freeGiftsHeader;
    private boolean isCompareMode;
    protected boolean exchangeSelected;
    protected String financePlanId;
    private LinearLayout cartContainer;
    private TextView accessoriesLinkText;
    private TextView offerText;
    private String selectedOfferId;
    private TextView emiText;
    protected LinearLayout accessoriesLayout;
    protected boolean isAvailable;
    private TextView deliveryEstimateText;
    public ProductMediator productMediator;
    private TextInputEditText inputField;
    private TextInputLayout inputFieldLayout;
    protected View loadingView;
    private String accessorySku;
    private String pendingStorage;
    protected TextView stockStatusText;
    private Handler uiHandler;
    private ProductOptionsGroup carrierOptionsGroup2;
    private boolean isCompactViewEnabled;
    protected boolean abbSelected;
    protected boolean isBuyNowEnabled;
    private CatalogPrice catalogPrice;
    private String giftSku;
    private boolean isAddingNewSkuToCart;
    private boolean isFirstLoad = true;
    private boolean isRefreshing = false;
    private String pendingSku;
    private String carrierActivationValue;
    private boolean isAddingToCart;
    protected List<View.OnScrollChangeListener> scrollChangeListeners;
    private int lastScrollY;
    private List<String> accessorySkus;
    private List<String> bundleSkus;
    protected String ASSURED_BUYBACK_TYPE;

    /**
     * Returns the exchange's total benefit only when the stored exchange JSON has a benefit type
     * containing "Instant". With no exchange JSON yet, or any other benefit type, it returns 0.
     */
    protected int getInstantDiscountAmount() {
        if (exchangeDetailsJson != null) {
            Gson gson = new Gson();
            ExchangeBenefit impexAmount = gson.fromJson(exchangeDetailsJson, ExchangeBenefit.class);
            if (impexAmount.getBenefitType().contains("Instant")) {
                return impexAmount.getTotalBenefit();
            }
        }

        return 0;
    }

    @Override
    public void onExchangeLoaded(String json) {
        applyProductJson(json);

        Gson gson = new Gson();
        ExchangeBenefit impexAmount = gson.fromJson(json, ExchangeBenefit.class);
        if (impexAmount != null) {
            if (getActivity() != null) { // thread-safe way to update UI
                getActivity().runOnUiThread(() -> {
                    detailsContainer.setVisibility(View.GONE);
                    cartContainer.setVisibility(View.VISIBLE);
                    installmentText.setText(impexAmount.getInstallment());
                    ratingText.setText(impexAmount.getRating());
                    disclaimerText.setText(impexAmount.getDisclaimer());
                    disclaimerText.setText(impexAmount.getDisclaimer());
                    benefitTypeText.setText(impexAmount.getBenefitType());
                    // A missing total or exchange value becomes "0" so that parseInt always gets a
                    // number.
                    String totalValue = impexAmount.getTotalBenefit() != null ? impexAmount.getTotalBenefit().toString() : "0";
                    String exchangeValue = impexAmount.getExchangeValue() != null ? impexAmount.getExchangeValue().toString() : "0";
                    int totalDisc = Integer.parseInt(totalValue);
                    int exchngDisc = Integer.parseInt(exchangeValue);
                    // The cashback shown is the total benefit minus the exchange part. For
                    // example, a total of 5000 and an exchange value of 3000 show 2000, with 3000
                    // as the exchange total and 5000 as the total benefit.
                    int totalcb = totalDisc - exchngDisc;
                    exchangeDiscountView.setText(String.valueOf(totalcb));
                    exchangeTotalView.setText(exchangeValue);
                    totalBenefitText.setText(totalValue);
                    // The label depends on the same "Instant" check that getInstantDiscountAmount
                    // uses, so the label and the discount amount stay consistent.
                    if (impexAmount.getBenefitType().contains("Instant")) {
                        benefitLabelText.setText(getString(com.samsung.ecomm.global.in.R.string.instant_discount_on_checkout));
                    } else {
                        benefitLabelText.setText(getString(com.samsung.ecomm.global.in.R.string.total_exchange_benefit));
                    }
                    // exchangeId is stored before the catalog price, finance text and sales pitch
                    // are refreshed in this same UI task.
                    exchangeId = impexAmount.getExchangeId();
                    updateCatalogPrice(catalogPrice);
                    updateFinancePriceText();
                    showSalesPitch();
                });
            }
        }
    }

    protected void addSkuToCart(String sku) {
        // If the SKU is already among the pending cart items, no line item is put in the bundle
        // and ADDING_TO_CART_ACTION is false. The cart screen then opens without adding the SKU a
        // second time.
        boolean shouldForceAddToCart = CoreUtils.getPendingCartItems().containsKey(sku);
        ecomSession.setEntrySource("AR");

        Bundle bundle = new Bundle();
        boolean isAddingToCart = false;
        if (!shouldForceAddToCart) {
            // Otherwise exactly one unit of the SKU is passed to the cart screen.
            isAddingToCart = true;
            EcomCartLineItemPayload cartItem = new EcomCartLineItemPayload();
            cartItem.skuId = sku;
            cartItem.quantity = 1;
            List<EcomCartLineItemPayload> cartItems = new ArrayList<>();
            cartItems.add(cartItem);
            CoreUtils.putCartItems(CartArgs.KEY_LINE_ITEMS, cartItems, bundle);
        }
        bundle.putBoolean(ADDING_TO_CART_ACTION, isAddingToCart);
        // The stored pincode is forwarded as is and may be null when none was saved.
        bundle.putString("com.samsung.ecomm.content.Pref.KEY_O2O_PINCODE",
                Prefs.getString("com.samsung.ecomm.content.Pref.KEY_O2O_PINCODE", null));

        Fragment cartWebViewFragment = CartWebViewFragment.newInstance();
        cartWebViewFragment.setArguments(bundle);
        getFragmentManager().Y0();
        navigator.overlay(cartWebViewFragment, CartWebViewFragment.FRAGMENT_NAME);
    }

    @Override
    public void onFamilySelected(String family, String traceSrcName) {
        if (!TextUtils.isEmpty(traceSrcName)) {
            FirebasePerfUtil.getInstance().startTrace(traceSrcName);
        } else {
            Logger.e(TAG, "unkown origin for PDP Trace");
        }
        isRefreshing = true;
        // Compare mode is on only when the chosen family matches the current model code, ignoring
        // case. A null model code always turns it off.
        isCompareMode = modelCode != null && modelCode.equalsIgnoreCase(family);
        loadProduct(family);
    }

    @Override
    protected void setAccessoriesVisible(boolean visible) {
        if (visible) {
            accessoriesLayout.setVisibility(View.VISIBLE);
            // The click listener is set again on every call that shows the layout. Each click
            // copies accessoryProducts into a new list at that moment.
            accessoriesLinkText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchResultsFragment.launchWithProducts(navigator,
                                                            getString(com.samsung.ecomm.global.in.R.string.product_details_accessories_list_title),
                                                            new ArrayList<>(accessoryProducts));
                }
            });
        } else {
            accessoriesLayout.setVisibility(View.GONE);
        }
    }

    protected void setPriceViewsHidden(boolean hidden) {
        // INVISIBLE keeps the price views' layout space. The free gifts header is instead set to
        // GONE, and this method never makes it visible again.
        final int visibility = hidden ? View.INVISIBLE : View.VISIBLE;
        carrierText.setVisibility(visibility);
        savingsText.setVisibility(visibility);
        priceLabel.setVisibility(visibility);
        loadingView.setVisibility(visibility);
        if (hidden) {
            freeGiftsHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean hasNoPendingSelections() {
        HashMap<String, String> optionsMap = CoreUtils.getPendingCartItems();
        // Finance counts as a pending selection only when a catalog price exists, is financeable,
        // and finance is enabled in the app.
        boolean isFinance = catalogPrice != null && catalogPrice.isFinanceable() && AppUtils.isFinanceEnabled();
        // There are no pending selections only when there are no pending cart items, no active
        // finance option and no selected trade-in.
        return (optionsMap.isEmpty() && !isFinance && TextUtils.isEmpty(AppUtils.getSelectedTradeInId()));
    }

    protected void showDelightDeliveryTooltip(View tooltipLink) {
        if (!tooltipLayout.i()) {
            View toolTipContent = LayoutInflater.from(getActivity())
                                                .inflate(com.samsung.ecomm.global.in.R.layout.layout_delight_delivery_tooltip, null);
            TextView p1 = toolTipContent.findViewById(com.samsung.ecomm.global.in.R.id.content_1);
            TextView p2 = toolTipContent.findViewById(com.samsung.ecomm.global.in.R.id.content_2);
            TextView p3 = toolTipContent.findViewById(com.samsung.ecomm.global.in.R.id.content_3);

            p1.setTypeface(FontUtils2.getRegularTypeface());
            p2.setTypeface(FontUtils2.getRegularTypeface());
            p3.setTypeface(FontUtils2.getRegularTypeface());

            // The placeholder takes focus so that its key listener receives Back. Both a click on
            // it and Back hide the tooltip and release the placeholder.
            ARV_VIEW_PLACEHOLDER.setVisibility(View.VISIBLE);
            ARV_VIEW_PLACEHOLDER.setFocusableInTouchMode(true);
            ARV_VIEW_PLACEHOLDER.requestFocus();

            com.ryanharter.android.tooltips.a.b tooltipBuilder = new com.ryanharter.android.tooltips.a.b(getActivity());
            tooltipBuilder.j(tooltipLink);
            tooltipBuilder.p(Gravity.TOP);
            tooltipBuilder.m(ContextCompat.getColor(getActivity(), com.samsung.chatbot.R.color.white));
            tooltipBuilder.k(ContextCompat.getColor(getActivity(), com.samsung.ecomm.global.in.R.color.tooltip_border));
            tooltipBuilder.q(30);
            tooltipBuilder.n(toolTipContent);
            tooltipBuilder.o(false);
            com.ryanharter.android.tooltips.a tooltip = tooltipBuilder.l();
            tooltipLayout.e(tooltip);

            ARV_VIEW_PLACEHOLDER.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tooltipLayout != null) {
                        tooltipLayout.g();
                    }
                    if (ARV_VIEW_PLACEHOLDER != null) {
                        ARV_VIEW_PLACEHOLDER.setVisibility(View.GONE);
                        ARV_VIEW_PLACEHOLDER.setFocusableInTouchMode(false);
                    }
                }
            });

            ARV_VIEW_PLACEHOLDER.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean consume = false;
                    // Only the ACTION_UP of Back is consumed. Its ACTION_DOWN and all other keys
                    // pass through.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        tooltipLayout.g();
                        ARV_VIEW_PLACEHOLDER.setVisibility(View.GONE);
                        ARV_VIEW_PLACEHOLDER.setFocusableInTouchMode(false);
                        consume = true;
                    }
                    return consume;
                }
            });
            ARV_VIEW_PLACEHOLDER.setVisibility(View.VISIBLE);
            tooltipLayout.setVisibility(View.VISIBLE);
        } else if (tooltipLayout.getVisibility() == View.GONE) {
            tooltipLayout.setVisibility(View.VISIBLE);
            ARV_VIEW_PLACEHOLDER.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBuyBackSelected() {
        isAvailable = true;
        updateRemoveTile();
    }

    @Override
    public void onPremiumCareCodeSelected(String modelCode) {
        // A null code clears the premium care selection. Otherwise the code is kept in
        // pendingStorage, which addToCart later sends as a sub line item.
        if (modelCode == null) {
            setPremiumCareModelCode(null);
        } else {
            pendingStorage = modelCode;
            CatalogPriceOffer catalogPriceOffer = CatalogPriceLookup.getInstance().getOfferByModelCode(productDetails.modelCode);
            Bundle bundle = new Bundle();
            bundle.putString(ListenerGroup.ARG_DIALOG_TYPE, TradeInOptionsFragment.DIALOG_TYPE);
            bundle.putString(ListenerGroup.ARG_URL, catalogPriceOffer.getPopLegalPopUrl());
            bundle.putInt(ListenerGroup.ARG_POSITIVE_TEXT, com.samsung.ecomm.global.in.R.string.exclusives_add);
            bundle.putInt(ListenerGroup.ARG_NEGATIVE_TEXT, com.samsung.ecomm.global.in.R.string.premium_care_dialog_negative_option);

            Fragment fragment = new PremiumCareDialog();

            fragment.setArguments(bundle);
            // This fragment is set as the dialog's target so that the dialog's result comes back
            // here.
            fragment.setTargetFragment(this, 0);
            navigator.overlay(fragment, null);
        }
    }

    @Override
    public void onRequestError(int requestType, String message, String reason) {
        // Message 0 is sent to uiHandler before the generic error toast is shown.
        uiHandler.sendEmptyMessage(0);
        Toast.makeText(getContext(), getString(com.samsung.chatbot.R.string.ecom_api_error_generic_retry_later), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTnCLoaded(List<KryptonTnCResponse> response) {
        // Loading is cleared on every response. The buyback tile is added only when the option
        // groups include ASSURED_BUYBACK_TYPE.
        setLoading(false);
        if (optionValuesByGroup != null && optionValuesByGroup.containsKey(ASSURED_BUYBACK_TYPE)) {
            addPdpTile(getSelectedOptionValues(), syndicateProducts, response);
        }
    }

    protected void showNoStockToast() {
        Toast.makeText(getContext(), getString(com.samsung.ecomm.global.in.R.string.no_stock_toast), Toast.LENGTH_LONG).show();
    }

    protected String getPostalCode() {
        // Returns null, not an empty string, when the field has no text.
        return (!TextUtils.isEmpty(inputField.getText())) ? inputField.getText().toString() : null;
    }

    @Override
    public void onExchangeToggled(String selectedValue) {
        // Only the exact strings "true" and "false" change the exchange state. Any other value is
        // ignored.
        if (!TextUtils.isEmpty(selectedValue)) {
            if (TextUtils.equals(selectedValue, "true")) {
                exchangeSelected = true;
                disclaimerText3.setVisibility(View.GONE);
                exchangeOnLabel.setVisibility(View.VISIBLE);
                updateForeverPriceText();
                // The finance options are reloaded with the new exchange state in both branches.
                loadFinanceOptions(true);
            } else if (TextUtils.equals(selectedValue, "false")) {
                exchangeSelected = false;
                disclaimerText3.setVisibility(View.VISIBLE);
                exchangeOnLabel.setVisibility(View.GONE);
                carrierPriceText.setVisibility(View.GONE);
                loadFinanceOptions(false);
            }
        }
    }

    @Override
    public void onLastScrollChanged(int scrollY) {
        lastScrollY = scrollY;
    }

    @Override
    public void openWebUrl(String url) {
        Bundle args = new Bundle();
        args.putString(ECommWebViewFragment.URL_KEY, url);

        Fragment fragment = new ECommWebViewFragment();
        fragment.setArguments(args);
        navigator.add(fragment, ECommWebViewFragment.TAG);
    }

    protected void addScrollChangeListener(View.OnScrollChangeListener listener) {
        // A listener that is already registered is not added again.
        if (!scrollChangeListeners.contains(listener)) {
            scrollChangeListeners.add(listener);
        }
    }

    @Override
    public void setActionBarShown(boolean sticky) {
        navigator.showActionBar(sticky);
        // isFirstLoad follows the sticky flag passed for the action bar.
        isFirstLoad = sticky;
    }

    @Override
    public void onGiftFlowRequested(String type, String giftsUrl) {
        startWithoutExtras(navigator, type, giftsUrl,
                           FirebasePerfUtil.TraceTypes.PRODUCT_GIFT.name());
    }

    @Override
    public void onFinanceToggled(String selectedValue) {
        if (!TextUtils.isEmpty(selectedValue)) {
            // Only the exact strings "true" and "false" change the finance state. Any other value
            // is ignored.
            if (TextUtils.equals(selectedValue, "true")) {
                financeSelected = true;
                disclaimerText3.setVisibility(View.GONE);
                exchangeOnLabel.setVisibility(View.VISIBLE);
                updateFinanceSelection(true);
                showSalesPitch();
                loadFinanceOptions(true);
            } else if (TextUtils.equals(selectedValue, "false")) {
                financeSelected = false;
                disclaimerText3.setVisibility(View.VISIBLE);
                exchangeOnLabel.setVisibility(View.GONE);
                carrierPriceText.setVisibility(View.GONE);
                updateFinanceSelection(false);
                loadFinanceOptions(false);
            }
        }
    }

    protected void addToCart() {
        Logger.e(TAG, "Normal add to cart flow");
        Logger.e(TAG, "addToCart loading..");
        // Nothing is posted, and the adding-to-cart state is not set, when there are no product
        // details or no model code.
        if (productDetails != null && !TextUtils.isEmpty(productDetails.modelCode)) {
            List<Pair<String, Integer>> items = new ArrayList<>();
            // The main product is always the first item, with quantity 1. A gift is added after it
            // unless the gift SKU is "skip_gift".
            items.add(new Pair<>(productDetails.modelCode, 1));
            if (giftSku != null && !giftSku.equals("skip_gift"))
                items.add(new Pair<>(giftSku, 1));
            String cnannelId = ecomSession.getChannelId();
            String cart_guid = ecomSession.getCartGuid();
            // A null channel id or cart GUID is sent as an empty string.
            if (cnannelId == null)
                cnannelId = "";
            if (cart_guid == null)
                cart_guid = "";

            // Sub line items are collected in this order: the accessory, the pending storage code,
            // the accessory list when exchange is selected, the bundle list when finance is
            // selected, and finally carrier activation.
            final List<String> cartSubLineItems = new ArrayList<>();
            if (accessorySku != null) {
                cartSubLineItems.add(accessorySku);
            }
            if (pendingStorage != null) {
                cartSubLineItems.add(pendingStorage);
            }
            if (exchangeSelected) {
                cartSubLineItems.addAll(accessorySkus);
            }
            if (financeSelected) {
                cartSubLineItems.addAll(bundleSkus);
            }
            // Carrier activation is sent only when a value other than NO_ACTIVATION was chosen. It
            // is then cleared so a later call does not send it again. With NO_ACTIVATION the
            // pending state is kept.
            if (pendingSku != null && pendingSku.equals(ProductCarrierActivationOptionsGroup.CARRIER_ACTIVATION)) {
                if (carrierActivationValue != null && !carrierActivationValue.equals(ProductCarrierActivationOptionsGroup.NO_ACTIVATION)) {
                    cartSubLineItems.add(carrierActivationValue);
                    pendingSku = null;
                    carrierActivationValue = null;
                }
            }

            // Only the "v1" prefix uses the older payloads, which carry no exchange or finance
            // plan id. Any other value, including the empty default, uses the V4 payloads.
            if (ConfigStore.getInstance().getString("radon_api_version_prefix",
                                  "").equalsIgnoreCase("v1")) {
                List<EcomCartLineItemPayload> cartItems = new ArrayList<>();
                for (Pair<String, Integer> item : items) {
                    EcomCartLineItemPayload cartLineItem = new EcomCartLineItemPayload();
                    cartLineItem.skuId = item.first;
                    // Quantity is always 1, and the Integer in the pair is not read here.
                    cartLineItem.quantity = 1;
                    // Add the accessories of product to cart via added lineItems
                    if (cartLineItem.skuId.equals(productDetails.modelCode)) {
                        List<EcomCartSubLineItemPayload> cartSubLineItemsList = new ArrayList<>();
                        for (String cartSubLineItem : cartSubLineItems) {
                            EcomCartSubLineItemPayload cartSubLineItem1 = new EcomCartSubLineItemPayload();
                            cartSubLineItem1.skuId = cartSubLineItem;
                            cartSubLineItem1.quantity = 1;
                            cartSubLineItemsList.add(cartSubLineItem1);
                        }
                        if (!cartSubLineItemsList.isEmpty()) {
                            cartLineItem.lineItems = cartSubLineItemsList;
                        }
                    }
                    cartItems.add(cartLineItem);
                }
                postRequest(cartRequestFactory.createAddToCartRequest(null, EcomFlowTemplate.unknown, cartItems, cart_guid, cnannelId, false, null));

            } else {
                List<EcomCartLineItemPayloadV4> cartItems = new ArrayList<>();
                for (Pair<String, Integer> item : items) {
                    EcomCartLineItemPayloadV4 cartLineItem = new EcomCartLineItemPayloadV4();
                    cartLineItem.skuId = item.first;
                    cartLineItem.quantity = 1;
                    // The exchange id from getPayloadTitle is set on every line, the gift
                    // included, whenever it is not empty.
                    String exchange_id = getPayloadTitle();
                    if (!TextUtils.isEmpty(exchange_id)) {
                        cartLineItem.exchange_id = exchange_id;
                    }
                    // finance_plan_id is set when exchangeSelected is true, on every line.
                    if (exchangeSelected) {
                        cartLineItem.finance_plan_id = financePlanId;
                    }

                    // Add the accessories of product to cart via added lineItems
                    if (cartLineItem.skuId.equals(productDetails.modelCode)) {
                        List<EcomCartSubLineItemPayloadV4> cartSubLineItemsList = new ArrayList<>();
                        for (String cartSubLineItem : cartSubLineItems) {
                            EcomCartSubLineItemPayloadV4 cartSubLineItem1 = new EcomCartSubLineItemPayloadV4();
                            cartSubLineItem1.skuId = cartSubLineItem;
                            cartSubLineItem1.quantity = 1;
                            cartSubLineItemsList.add(cartSubLineItem1);
                        }
                        // Extra child items are added when isAvailable is set, which
                        // onBuyBackSelected does.
                        if (isAvailable) {
                            addChildItems(cartSubLineItemsList, null);
                        }
                        if (!cartSubLineItemsList.isEmpty()) {
                            cartLineItem.lineItems = cartSubLineItemsList;
                        }
                    }
                    cartItems.add(cartLineItem);
                }
                String pinCode_ = null;
                if (!TextUtils.isEmpty(inputField.getText())) {
                    pinCode_ = inputField.getText().toString();
                }
                // With exchange or finance selected, a single cart update request carries the
                // items. Otherwise an update with no items is posted first, followed by a separate
                // add-to-cart request for the items, in that order.
                if (exchangeSelected || financeSelected) {
                    postRequest(cartRequestFactory.createCartUpdateRequest(cartItems, "B2C", pinCode_, true));
                } else {
                    postRequest(cartRequestFactory.createCartUpdateRequest(null, "B2C", pinCode_, false));

                    postRequest(cartRequestFactory.createAddToCartRequest(null, EcomFlowTemplate.unknown, cartItems, cart_guid, cnannelId, false, null));

                }
            }
            // The adding state is set right after the requests are posted, without waiting for
            // their responses.
            setAddingToCartState(true);
        }
    }
}
