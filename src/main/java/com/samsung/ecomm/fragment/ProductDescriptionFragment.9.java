package com.samsung.ecomm.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomCartSubLineItemPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartSubLineItemPayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomFlowTemplate;
import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetails;
import com.samsung.ecomm.commons.ui.args.ProductDescriptionConstants;
import com.samsung.ecomm.commons.ui.widget.ProductOptionsSwitcher;
import com.samsung.ecomm.fragment.dialog.FinanceDetailsDialog;
import com.samsung.ecomm.fragment.dialog.ListenerGroup;
import com.samsung.ecomm.fragment.dialog.PincodeDialog;
import com.samsung.ecomm.fragment.dialog.TradeInWebViewDialog;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.util.NavigationUtils;
import com.samsung.ecomm.widget.CarrierOptionsView;
import com.samsung.ecomm.widget.ColorOptionsView;
import com.samsung.ecomm.widget.InterceptingNestedScrollView;
import com.samsung.ecomm.widget.ProductCarrierActivationOptionsGroup;
import com.samsung.ecomm.widget.StorageOptionsView;
import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.Mediators.CartMediator;
import com.sec.android.milksdk.core.Mediators.CatalogListener;
import com.sec.android.milksdk.core.Mediators.PriceListener;
import com.sec.android.milksdk.core.Mediators.StoreMediator;
import com.sec.android.milksdk.core.db.helpers.CartDbHelper2;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPrice;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPricePricing;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CompositeCartLineItem;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Currency;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ShoppingCart2;
import com.sec.android.milksdk.core.util.AppUtils;
import com.sec.android.milksdk.core.util.CarrierActivationUtils;
import com.sec.android.milksdk.core.util.CoreUtils;
import com.sec.android.milksdk.core.util.ErrorMessageHelper;
import com.sec.android.milksdk.util.Logger;
import com.sec.android.milksdk.util.Prefs;

import com.sec.android.milksdk.core.util.ConfigStore;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@Deprecated
public class ProductDescriptionFragment extends BaseProductFragment implements
        ProductOptionsSwitcher.Listener, ProductCarrierActivationOptionsGroup.SelectionListener,
        CarrierOptionsView.Listener, CartMediator.CartListener,
        StorageOptionsView.Listener, ColorOptionsView.Listener,
        ProductDetailsPanel.Listener, ListenerGroup.Listener,
        TradeInOptionsFragment.Listener, AccessoriesFragment.Listener,
        ProductPageHost, StoreMediator.Listener, CatalogListener, TradeInWebViewDialog.TradeInSelectionListener,
        PincodeDialog.Listener, PriceListener, AuthManager.AuthListener, AssuredBuyBackDialog.OnBuyBackListener,
        FinanceDetailsDialog.Listener {

    private static final String TAG = ProductDescriptionFragment.class.getSimpleName();

    View anchorView;

    protected ImageView productImage;

    protected boolean isCompact;
    InterceptingNestedScrollView scrollView;
    private Long lastUpdatedTime;
    protected TextView deliveryText3;
    private TextView addToCartButton;
    private TextView buyNowButton;
    protected boolean isFavorited;
    private boolean addToCartInProgress;
    private TextView continueButton;
    private TextView bannerText;
    protected SensorManager sensorManager;

    private List<String> bundleSkus;

    protected boolean financeSelected;

    private boolean isDeliveryOnly;

    private CatalogPrice catalogPrice;

    private String giftSku;

    private String pendingSku;
    private String pendingStorage;
    private String pendingPriceKey;

    protected boolean abbSelected;

    private String accessorySku;

    private List<String> accessorySkus;

    protected boolean exchangeSelected;

    protected boolean hasLocalDealers;

    private Handler uiHandler;

    protected TextView compactTitle;

    private boolean isLoadingDetails;

    protected boolean isAvailable;

    private boolean isAddingToCart;
    private String carrierActivationValue;

    private boolean carrierSelectionPending;

    private CarrierOptionsView carrierOptionsGroup2;

    private boolean carrierOptionsShown;

    private TextInputLayout inputLayout;
    private TextInputEditText inputField;
    private FloatingActionButton addToCartFab;

    public static boolean isVideoPlaying = false;

    protected void submitBuyNowCart() {

        if (productDetails != null) {
            if (!TextUtils.isEmpty(productDetails.modelCode)) {
                setLoading(true);
                String campaignId = analytics.getCampaignId();

                if (campaignId == null) {
                    campaignId = "";
                }

                String channel = analytics.getChannel();

                if (channel == null) {
                    channel = "";
                }

                String sku = productDetails.modelCode;

                boolean isFinance = CoreUtils.getBundleMap().containsKey(sku);

                boolean freeFinancing = catalogPrice != null && catalogPrice.isFinanceable() && AppUtils.isFinancingEnabled();

                List<Pair<String, Integer>> addItems = new LinkedList<Pair<String, Integer>>();

                addItems.add(new Pair<String, Integer>(sku, 1));

                if (giftSku != null && !giftSku.equals("skip_gift")) {

                    addItems.add(new Pair<String, Integer>(giftSku, 1));
                }

                Float salePrice = null;
                // This path runs only when the price is financeable, financing is enabled, no
                // carrier option is pending and finance is not already selected. Otherwise the
                // else branch builds child SKUs and, on the non-v1 API, navigates to a cart web
                // view URL.
                if (freeFinancing && pendingSku == null && !financeSelected) {
                    // What 1 queues is sent after the background add is queued, so the cart web
                    // view opens and loading clears whether or not the add was sent. The bundle
                    // filled below is never attached to this message.
                    Message message = Message.obtain(uiHandler, 1);
                    Bundle bundle = new Bundle();


                    // Only non-bundle SKUs get line items built. A SKU present in the bundle map
                    // skips straight to opening the cart.
                    if (!isFinance) {

                        List<String> url = new ArrayList<>();
                        // The "radon_api_version_prefix" config picks the payload shape. "v1",
                        // compared ignoring case, uses EcomCartLineItemPayload; any other value,
                        // including the "" default, uses the V4 payloads.
                        if (ConfigStore.getInstance().getString("radon_api_version_prefix", "").equalsIgnoreCase("v1")) {
                            List<EcomCartLineItemPayload> items1 = new ArrayList<EcomCartLineItemPayload>();
                            for (Pair<String, Integer> item : addItems) {
                                url.add(item.first);

                                EcomCartLineItemPayload payload = CoreUtils.createLineItem(item.first);

                                // Accessory, SIM activation and storage children attach only to
                                // the main product line, never to the gift line.
                                if (accessorySku != null && productDetails.modelCode.equals(payload.skuId)) {
                                    CoreUtils.addChildItem(payload, accessorySku);
                                }
                                if (pendingSku != null && pendingSku.equals(ProductCarrierActivationOptionsGroup.SIM_OPTION_ID)) {
                                    // A SIM child is added only when the SIM option is pending and
                                    // a real activation code was chosen. NO_SIM_CODE and null add
                                    // nothing.
                                    if (carrierActivationValue != null && !carrierActivationValue.equals(ProductCarrierActivationOptionsGroup.NO_SIM_CODE)) {
                                        if (productDetails.modelCode.equals(payload.skuId)) {
                                            CoreUtils.addChildItem(payload, carrierActivationValue);
                                        }
                                    }
                                }
                                if (pendingStorage != null) {
                                    if (productDetails.modelCode.equals(payload.skuId)) {
                                        CoreUtils.addChildItem(payload, pendingStorage);
                                    }
                                }
                                items1.add(payload);
                            }
                            CoreUtils.putLineItems(CheckoutFragment.LINE_ITEMS_KEY, items1, bundle);
                        } else {

                            List<EcomCartLineItemPayloadV4> items = new ArrayList<>();

                            for (Pair<String, Integer> item : addItems) {
                                url.add(item.first);

                                EcomCartLineItemPayloadV4 payload = CoreUtils.createLineItemV4(item.first);

                                if (accessorySku != null && productDetails.modelCode.equals(payload.skuId)) {
                                    CoreUtils.addChildItemV4(payload, accessorySku);
                                }
                                if (pendingSku != null && pendingSku.equals(ProductCarrierActivationOptionsGroup.SIM_OPTION_ID)) {
                                    if (carrierActivationValue != null && !carrierActivationValue.equals(ProductCarrierActivationOptionsGroup.NO_SIM_CODE)) {
                                        if (productDetails.modelCode.equals(payload.skuId)) {
                                            CoreUtils.addChildItemV4(payload, carrierActivationValue);
                                        }
                                    }
                                }
                                if (pendingStorage != null) {
                                    if (productDetails.modelCode.equals(payload.skuId)) {
                                        CoreUtils.addChildItemV4(payload, pendingStorage);
                                    }
                                }
                                items.add(payload);
                            }

                            // When O2O is enabled with local dealers, the postal code is sent
                            // before the add. This reads inputField directly, so it must already
                            // be bound.
                            if (AppUtils.isO2oEnabled() && hasLocalDealers && isFavorited) {
                                trackRequest(cartManager.updatePostalCode(null, "B2C", inputField.getText().toString(), true));
                            }

                            // Send background add
                            trackRequest(
                                    cartManager.addToCart(null, EcomFlowTemplate.unknown, items, channel, campaignId, false, null));
                        }
                    }
                    uiHandler.sendMessage(message);
                } else {
                    // Child SKUs gathered for the main product, in order: accessory, storage,
                    // exchange accessories, finance bundle, then carrier activation. accessorySkus
                    // and bundleSkus must be non-null whenever exchangeSelected or financeSelected
                    // is set.
                    List<String> url = new ArrayList<>();
                    if (accessorySku != null) {
                        url.add(accessorySku);
                    }

                    if (pendingStorage != null) {
                        url.add(pendingStorage);
                    }

                    if (exchangeSelected) {
                        url.addAll(accessorySkus);
                    }

                    if (financeSelected) {
                        url.addAll(bundleSkus);
                    }

                    // carrier activation
                    if (pendingSku != null && pendingSku.equals(ProductCarrierActivationOptionsGroup.SIM_OPTION_ID)) {
                        if (carrierActivationValue != null && !carrierActivationValue.equals(ProductCarrierActivationOptionsGroup.NO_SIM_CODE)) {
                            url.add(carrierActivationValue);
                            // The pending carrier choice is consumed here so a later add does not
                            // repeat it. onAddCompositeToCartSuccess also clears it.
                            pendingSku = null;
                            carrierActivationValue = null;
                        }
                    }

                    if (ConfigStore.getInstance().getString("radon_api_version_prefix", "").equalsIgnoreCase("v1")) {
                        List<EcomCartLineItemPayload> items = new ArrayList<>();
                        for (Pair<String, Integer> item : addItems) {
                            EcomCartLineItemPayload payload = new EcomCartLineItemPayload();
                            payload.skuId = item.first;
                            payload.quantity = 1;

                            // attach child items?
                            if (payload.skuId.equals(productDetails.modelCode)) {
                                List<EcomCartLineItemPayload> itemSet = new ArrayList<>();

                                for (String check : url) {
                                    EcomCartLineItemPayload subPayload = new EcomCartSubLineItemPayload();
                                    subPayload.skuId = check;
                                    subPayload.quantity = 1;

                                    itemSet.add(subPayload);
                                }

                                if (!itemSet.isEmpty()) {
                                    payload.lineItems = itemSet;
                                }
                            }
                            // end child items

                            items.add(payload);
                        }

                        // Send background add
                        Long ret = cartManager.addToCart(null, EcomFlowTemplate.unknown, items, channel, campaignId, false, null);
                        // Kept so the success callbacks can tell that this buy-now request
                        // finished and start the cart items loader.
                        lastUpdatedTime = ret;
                        trackRequest(ret);
                    } else {

                        List<EcomCartLineItemPayloadV4> items = new ArrayList<>();
                        String url2 = AppUtils.getWebBaseUrl() + AppUtils.getCartPath();

                        Uri.Builder uriB = Uri.parse(url2).buildUpon();

                        for (Pair<String, Integer> item : addItems) {
                            EcomCartLineItemPayloadV4 payload = new EcomCartLineItemPayloadV4();
                            payload.skuId = item.first;
                            payload.quantity = 1;
                            // Each line becomes an "addItem[]" query value of "sku,1". For
                            // example, SKU ABC gives addItem[]=ABC,1.
                            uriB.appendQueryParameter("addItem[]", item.first + "," + 1);

                            // The same exchange id is applied to every line, the gift included,
                            // and is appended to the URL once per line.
                            String exchangeId = getPayloadTitle();

                            if (!TextUtils.isEmpty(exchangeId)) {
                                payload.exchange_id = exchangeId;
                                uriB.appendQueryParameter("exchange_id", exchangeId);
                            }

                            // attach child items?
                            if (payload.skuId.equals(productDetails.modelCode)) {
                                // A raw List is used because addChildItems may add entries to it
                                // when an assured buy-back is selected.
                                List itemSet = new ArrayList<>();

                                for (String check : url) {
                                    EcomCartLineItemPayloadV4 subPayload = new EcomCartSubLineItemPayloadV4();
                                    subPayload.skuId = check;
                                    subPayload.quantity = 1;
                                    itemSet.add(subPayload);
                                    uriB.appendQueryParameter("addChildItem[]", check + "," + 1);
                                }
                                if (abbSelected) {
                                    addChildItems(itemSet, uriB);
                                }
                                if (!itemSet.isEmpty()) {
                                    payload.lineItems = itemSet;
                                }
                            }

                            items.add(payload);
                            // end child items
                        }
                        String zipCode = null;
                        // Only a non-empty postal code field adds postal_code. An empty field
                        // leaves it out of the URL.
                        if (!TextUtils.isEmpty(inputField.getText())) {
                            zipCode = inputField.getText().toString();
                        }
                        if (zipCode != null) {
                            uriB.appendQueryParameter("postal_code", zipCode);
                        }

                        // flush=true whenever exchange or finance is selected, otherwise false.
                        if (exchangeSelected || financeSelected) {
                            uriB.appendQueryParameter("flush", String.valueOf(true));
                        } else {
                            uriB.appendQueryParameter("flush", String.valueOf(false));
                        }

                        Fragment cartWebview = CartWebViewFragment.newInstanceWithUrl(uriB.build().toString());
                        NavHostFragment.findNavController(this).navigate(R.id.cartWebview, cartWebview.getArguments());
                    }
                }

                // The sale price is used only for analytics. It is looked up after the cart
                // request is sent, so a missing price never blocks the purchase.
                if (catalogPrice != null) {
                    CatalogPricePricing prices = catalogPrice.getCatalogPricePricing();
                    if (prices != null) {
                        Currency price = prices.getSalePrice();
                        if (price != null) {
                            salePrice = price.getCurrencyAmount();
                        }
                    }
                }

                if (salePrice != null) {
                    // Pre-order is detected by comparing the button label with the pre_order_now
                    // string, so any change to that label changes the analytics flag.
                    boolean isPreOrder = buyNowButton.getText().toString().equals(getString(R.string.pre_order_now));
                    // One buy-now event is tracked per known cart.
                    for (ShoppingCart2 cart : cartManager.getCarts()) {
                        analytics.trackBuyNow(cart, isFinance, sku, salePrice, isPreOrder);
                    }
                } else {
                    Logger.l(TAG, "Could not retrieve item value for Buy Now analytics");
                }
            }
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Logger.e(TAG, "onActivityCreated");

        super.onActivityCreated(savedInstanceState);

        // Reset the feed refresh timestamp
        Prefs.putLong("feed_last_updated_time", 0L);

        Bundle bundle = getArguments();

        if (bundle != null) {
            productSku = normalizeSku(bundle.getString(ProductDescriptionConstants.ARG_SKU));

            // -1 is passed when no configurator id was supplied.
            loadConfigurator(bundle.getLong(ProductDescriptionConstants.ARG_CONFIGURATOR_ID, -1L));

            if (bundle.containsKey(ProductDescriptionConstants.ARG_PRICE_KEY)) {
                pendingPriceKey = bundle.getString(ProductDescriptionConstants.ARG_PRICE_KEY);
            }

            if (productSku != null) {
                // A non-null saved state means the fragment is being recreated, so the carrier
                // options count as already shown.
                carrierOptionsShown = savedInstanceState != null;

                loadProduct(productSku);

                isLoadingDetails = bundle.getBoolean(ProductDescriptionConstants.ARG_LOADING_DETAILS);
                // Removed so that recreation from the same arguments does not re-enter the
                // loading-details state.
                bundle.remove(ProductDescriptionConstants.ARG_LOADING_DETAILS);
            } else {
                Toast.makeText(getContext(), getString(R.string.unexpected_error_occured_pls_try_again), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the only one handled. It restores portrait orientation and the image,
        // then adds a returned SKU if there is one.
        if (requestCode == 1) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setLoading(false);

            productImage.setEnabled(true);

            if (data != null) {
                String sku = data.getStringExtra("sku");
                if (sku != null) {
                    addSkuToCart(sku);
                }
            }
        }
    }

    @Override
    public void onAddCompositeToCartError(Long requestId, String itemId, String message, String detail, int status) {
        // The button and adding state reset for every error, including errors for requests from
        // other screens.
        addToCartButton.setText(R.string.add_to_cart);
        setAddingToCartState(false);

        if (isOwnRequest(requestId, false)) {
            Message messageObj = Message.obtain(uiHandler, 2);
            Bundle bundle = new Bundle();

            String description = ErrorMessageHelper.getInstance().getMessage(ECommApp.getInstance(), status, message, detail);
            // The server message is compared against a localized string, and getActivity is
            // checked first because getString needs an attached fragment. The generic description
            // stays if no O2O replacement text is built.
            if (message != null && getActivity() != null && message.equals(getString(R.string.non_o2o_not_allowed))) {
                String replacement = buildO2oErrorMessage();
                if (!TextUtils.isEmpty(replacement)) {
                    description = replacement;
                }
            }
            bundle.putString("toast_text", description);
            messageObj.setData(bundle);
            uiHandler.sendMessage(messageObj);

            // Sent after the toast message so the spinner clears once the error is shown.
            uiHandler.sendEmptyMessage(0);

            analytics.trackError("ADD_TO_CART", "PDP_PAGE");
        }
    }

    @Override
    public void onAddCompositeToCartSuccess(Long requestId, String itemId) {
        super.onAddCompositeToCartSuccess(requestId, itemId);
        setAddingToCartState(false);
        if (isOwnRequest(requestId, false)) {

            if (CarrierActivationUtils.isEnabled()) {
                Logger.e("CarrierActivation", "key:" + pendingSku + " value:" + carrierActivationValue);
                updateCarrierOptions(productDetails);
                if (ProductCarrierActivationOptionsGroup.PHONE_OPTION_ID.equals(pendingSku)) {
                    // After a phone-option add, the composite line for productSku is marked or
                    // cleared for SIM activation. "none" clears it; any other value, null
                    // included, marks it.
                    CompositeCartLineItem value = CartDbHelper2.getInstance().getCompositeLineItem(productSku);
                    if (value != null && value.getLineItemId() != null) {
                        if ("none".equals(carrierActivationValue)) {
                            CarrierActivationUtils.clearSimActivation(value.getLineItemId());
                        } else {
                            CarrierActivationUtils.markSimActivation(value.getLineItemId());
                        }
                    }
                }
                pendingSku = null;
                carrierActivationValue = null;
            }

            uiHandler.sendEmptyMessage(0);

            // Only the request recorded by the v1 buy-now path continues into the cart items
            // loader.
            if (lastUpdatedTime != null && lastUpdatedTime.equals(requestId)) {
                Logger.e("AddCompositeToCart", "Id's match so we are going through buy ow");
                getLoaderManager().f(R.id.cart_items_loader, null, this);
            }
        }
    }

    @Override
    public void onAddToCartError(Long requestId, String cartId, String message, String detail, int status) {
        if (isOwnRequest(requestId, false)) {
            uiHandler.sendEmptyMessage(0);

            analytics.trackError("ADD_TO_CART", "PDP_PAGE");
        }
    }

    @Override
    public void onAddToCartSuccess(Long requestId, String cartId) {
        if (isOwnRequest(requestId, false)) {
            uiHandler.sendEmptyMessage(0);

            if (lastUpdatedTime != null && lastUpdatedTime.equals(requestId)) {
                Logger.e(TAG, "Id's match so we are going through buy ow");
                getLoaderManager().f(R.id.cart_items_loader, null, this);
            }

            // With exchange or finance selected, the fragment goes on to the cart web view after a
            // successful add.
            if (exchangeSelected || financeSelected) {
                uiHandler.sendEmptyMessage(1);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Video playback is excluded so rotating back from a full-screen video does not jump the
        // scroll. In portrait, the view scrolls so the anchor sits just below the toolbar.
        if (!isVideoPlaying && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            scrollView.O(0, anchorView.getTop() - getToolbarOffset());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NavigationUtils.setReturnTarget(null);
        // Any stored O2O pincode is cleared on each new product page, so the postal flow starts
        // empty.
        Prefs.putString("com.samsung.ecomm.content.Pref.KEY_O2O_PINCODE", null);

        // Handler messages used here: 0 clears the loading state; 1 clears it and opens a fresh
        // cart web view through the navigator; 2 shows a long toast from the "toast_text" bundle
        // entry. Bound to the main looper so cart callbacks from other threads can post UI work
        // safely.
        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:

                        setLoading(false);
                        break;

                    case 1:

                        setLoading(false);
                        CartWebViewFragment fragment = CartWebViewFragment.newInstance();
                        navigator.add(fragment, CartWebViewFragment.FRAGMENT_NAME);
                        break;

                    case 2:

                        Bundle data = msg.getData();

                        if (data != null) {
                            Toast.makeText(ECommApp.getInstance(), data.getString("toast_text"), Toast.LENGTH_LONG).show();
                        }

                        break;
                }
            }
        };

        analytics.setPageType("PDP");

        // The page source is the SKU argument, which may be null when arguments exist without a
        // SKU. "PDP" is used only when there are no arguments at all.
        String caller = getArguments() != null ? getArguments().getString(ProductDescriptionConstants.ARG_SKU) : "PDP";
        analytics.setPageSource(caller);

        analytics.setCheckoutSource("buy_now");

        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
    }
}
