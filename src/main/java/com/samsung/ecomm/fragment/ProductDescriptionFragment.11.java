package com.samsung.ecomm.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.gson.Gson;
import com.ryanharter.android.tooltips.ToolTipLayout;
import com.samsung.ar.arStub.ArSceneActivity;
import com.samsung.ar.arStub.unity.UnityPlayerManager;
import com.samsung.ecom.net.ecom.api.model.EcomExchangeResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProduct;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateResponsePayload;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsKeyDetail;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsSupPriceInfo;
import com.samsung.ecomm.commons.ui.content.SearchResult;
import com.samsung.ecomm.commons.ui.text.style.TypefaceSpan;
import com.samsung.ecomm.commons.ui.util.FontUtils2;
import com.samsung.ecomm.commons.ui.widget.CarrierHelper;
import com.samsung.ecomm.fragment.dialog.DeliveryCheckDialog;
import com.samsung.ecomm.fragment.dialog.FinanceDetailsDialog;
import com.samsung.ecomm.fragment.dialog.ListenerGroup;
import com.samsung.ecomm.fragment.dialog.TradeInWebViewDialog;
import com.samsung.ecomm.widget.BundleWidget;
import com.samsung.ecomm.widget.CarrierOptionsWidget;
import com.samsung.ecomm.widget.ProductCarrierActivationOptionsGroup;
import com.samsung.ecomm.widget.ProductOptionsWidget;
import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.Mediators.CarrierMediator;
import com.sec.android.milksdk.core.Mediators.CartMediator;
import com.sec.android.milksdk.core.Mediators.ExchangeListener;
import com.sec.android.milksdk.core.Mediators.ProductMediator;
import com.sec.android.milksdk.core.Mediators.SyndicateListener;
import com.sec.android.milksdk.core.db.helpers.CatalogPriceLookup;
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPrice;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPriceOffer;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Taxonomy;
import com.sec.android.milksdk.util.Logger;
import com.sec.android.milksdk.util.Prefs;

import java.util.List;
import java.util.Map;

@Deprecated
public class ProductDescriptionFragment extends ProductBaseFragment implements
        CarrierHelper.Callback,
        ProductCarrierActivationOptionsGroup.SelectionListener,
        CarrierOptionsWidget.Listener,
        CartMediator.CartListener,
        ProductOptionsWidget.Listener,
        BundleWidget.Listener,
        TradeInFragment.Listener,
        ListenerGroup.Callback,
        TradeInOptionsFragment.Listener,
        ProductInfoFragment.Callback,
        ProductPageListener,
        ProductMediator.Listener,
        ExchangeListener,
        TradeInWebViewDialog.TradeInSelectionListener,
        DeliveryCheckDialog.Listener,
        SyndicateListener,
        AuthManager.Listener,
        AssuredBuyBackDialog.OnBuyBackListener,
        FinanceDetailsDialog.Listener {

    public static final String FRAGMENT_TAG = ProductDescriptionFragment.class.getName() + ".FRAGMENT_TAG";
    protected final String[] REQUIRED_PERMISSIONS;
    protected static String currentVideoId = null;
    protected static View youTubeContainer;
    protected static View arViewContainer;
    protected static ToolTipLayout tooltipLayout;
    public static boolean isVideoPlaying = false;
    public static YouTubePlayer youTubePlayer2;
    private static final String TAG = ProductDescriptionFragment.class.getSimpleName();
    protected ImageView productImage;
    protected KryptonProductDetailsKeyDetail keyDetail;
    protected SensorManager sensorManager;
    private Handler uiHandler;
    SensorEventListener orientationListener;
    protected TextView carrierPriceText;
    private TextView promoSalesPitch;
    private TextView foreverPitch;
    private TextView deliveryText2;
    private TextView offerText;
    protected TextView deliveryText3;
    private View divider;
    private TextView addToCartButton;
    private LinearLayout containerLayout;
    private TextInputLayout inputLayout;
    private TextInputLayout deliveryDetailsShopLayout;
    private TextInputEditText inputField;
    private CatalogPrice catalogPrice;
    private String giftSku;
    private View buyNowButton;
    protected Map<String, Integer> tabPositions;
    protected String currentPageUrl;
    public ProductMediator productMediator;
    public AuthManager cartMediator;
    CarrierMediator carrierMediator;
    com.sec.android.milksdk.core.Mediators.PincodeMediator mediator;
    private CarrierHelper carrierHelper;
    private com.samsung.ecomm.widget.CarrierOptionsWidget carrierOptionsGroup2;
    private ProductCarrierActivationOptionsGroup carrierOptionsGroup;
    private List<String> accessorySkus;
    private com.samsung.ecomm.widget.BundleWidget bundleWidget;
    private TextView continueButton2;
    protected String exchangeId;
    protected boolean isFavorited;
    private ImageView badgeImage;
    private TextView colorText;
    private TextView exchangeDiscountView;
    private TextView exchangeTotalView;
    private TextView benefitTypeText;
    private TextView benefitLabelText;
    private boolean isAvailable;
    private View carrierSectionAnchor;
    private String exchangeJson;
    private boolean isFirstLoad = true;
    private List<EcomSyndicateProduct> syndicateProducts;
    private boolean isAddingToCart;
    private String accessorySku;
    private int lastScrollY;
    private LinearLayout abbTileLayout;

    @Override
    protected void trackPageView() {
        Product product = ProductDbHelper.getInstance().getProduct(productId);
        String taxonomyId = null;
        String taxName = null;
        if (product != null && product.getProductTaxonomies() != null && product.getProductTaxonomies().size() > 0) {
            Taxonomy taxonomy = product.getProductTaxonomies().get(0);
            if (taxonomy != null && taxonomy.getTaxonomyPath() != null && !taxonomy.getTaxonomyPath().isEmpty()) {
                String str[] = taxonomy.getTaxonomyPath().split("#");
                // A taxonomy path split on "#" gives its third segment when there are three or
                // more, else the last one; e.g. "a#b" gives "b", "a#b#c#d" gives "c". A path of
                // only "#" characters splits to an empty array, so str.length - 1 is -1 and the
                // index throws.
                if (str != null && str.length < 3) {
                    taxName = str[(str.length) - 1];
                } else {
                    taxName = str[2];
                }
            }
            // Runs whenever a first taxonomy exists, even if its path was null or empty, so an ID
            // can be set while taxName stays null.
            taxonomyId = taxonomy.getTaxonomyId();
        }
        String catName = taxName;
        // Receives the raw taxName, which may be null; only the analytics label gets the
        // empty-string fallback.
        setCategory(taxName, taxonomyId);
        if (catName == null) {
            catName = "";
        }
        // catName falls back to "" so the event name stays "PDP_VIEW_" plus the suffix rather than
        // throwing on toUpperCase.
        analytics.trackEvent("PDP", "PDP_VIEW_" + catName.toUpperCase() + FontUtils2.getAnalyticsSuffix(), null, null, null, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        analytics.clearProductData();
        analytics.clearPageData();
    }

    @Override
    public void onDestroyView() {
        Logger.e(TAG, "onDestroyView");
        super.onDestroyView();
        ProductDescriptionFragment.tooltipLayout = null;
        ProductDescriptionFragment.arViewContainer = null;
        if (carrierHelper != null) {
            carrierHelper.release();
            carrierHelper = null;
        }
        if (carrierOptionsGroup != null) {
            carrierOptionsGroup.release();
            carrierOptionsGroup = null;
        }

        if (mediator != null) {
            mediator.removeListener(this);
        }
    }

    @Override
    public void onLoaderReset(androidx.loader.content.Loader<SearchResult> loader) {
        Logger.e(TAG, "onLoaderReset");
        super.onLoaderReset(loader);
    }

    @Override
    public void onPause() {
        super.onPause();
        clearScrollListener();
        // Pause the YouTube player and save the current position before the activity or fragment is paused
        if (youTubePlayer2 != null && currentVideoId != null) {
            // Use try-catch to prevent crashes when accessing the player
            if (youTubePlayer2 != null) {
                try {
                    // Add a listener to handle fullscreen events
                    youTubePlayer2.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                        @Override
                        public void onFullscreen(boolean fullscreen) {
                            releaseYouTubePlayer();
                        }
                    });
                    youTubePlayer2.d(false);
                    youTubePlayer2.pause();
                    // The playback position is stored per video ID, so returning to the same video
                    // can resume it. This must come before the catch path nulls the ID.
                    tabPositions.put(currentVideoId, youTubePlayer2.b());
                } catch (IllegalStateException e) {
                    // Player might be released already
                    youTubePlayer2 = null;
                    currentVideoId = null;
                    Logger.logException(TAG, "IllegalStateException modifying released youtube player", e);
                }
            }
            // Runs only when a video was active, even if the player threw, so the screen leaves
            // any landscape video mode.
            forcePortraitOrientation();
        }

        //cleanup
        if (productMediator != null) {
            productMediator.removeListener(this);
        }
        if (cartMediator != null) {
            cartMediator.removeListener(this);
        }
        if (carrierMediator != null) {
            carrierMediator.removeListener(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 3 is the code that startArView passes to requestPermissions.
        if (requestCode == 3) {
            Logger.e(TAG, "AR_VIEW_PERMISSION_REQUEST_CODE recvd");
            for (int result : grantResults) {
                // A single denial aborts and re-enables the product image, so the user can tap
                // again; AR starts only when every requested permission is granted.
                if (result != PackageManager.PERMISSION_GRANTED) {
                    Logger.e(TAG, "AR_VIEW_PERMISSION_REQUEST_CODE : Permission(s) not granted");
                    productImage.setEnabled(true);
                    return;
                }
            }
            startArView();
        }
    }

    @Override
    public void onResume() {
        Logger.e(TAG, "onResume");
        Logger.e("TCService", "onResume");
        // A pending add-to-cart flag is reset on every resume, so a flow left mid-request does not
        // keep the buttons locked.
        isAddingToCart = false;
        super.onResume();
        refreshViews();
        host.showActionBar(isFirstLoad);
        // Undoes the fullscreen, immersive and keep-screen-on window state that video playback may
        // have left behind.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().getDecorView().setSystemUiVisibility(0);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (productMediator != null) {
            productMediator.addListener(this);
        }
        if (mediator != null) {
            mediator.addListener(this);
        }
        if (cartMediator != null) {
            cartMediator.addListener(this);
        }
        if (carrierMediator != null) {
            carrierMediator.addListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Show the action bar when fragment is stopped:
        host.showActionBar(true);

        // Release the YouTube player before the activity or fragment is stopped
        if (youTubePlayer2 != null) {
            // The player is static and shared across instances, so it is released and every static
            // video field reset on stop, so a later instance does not touch a dead player.
            youTubePlayer2.a();
            youTubePlayer2 = null;
            currentVideoId = null;
            isVideoPlaying = false;
        }
    }

    @Override
    public void onTradeInSelected(String tradeInSku) {

        if (tradeInSku == null) {
            // A null SKU clears the selection in the trade-in dialog instead of opening the legal
            // overlay.
            updateTradeInSelection(null);
        } else {
            accessorySku = tradeInSku;
            CatalogPriceOffer offer = CatalogPriceLookup.getInstance().getOffer(productDetails.modelCode);
            Bundle bundle = new Bundle();
            bundle.putString(ListenerGroup.ARG_TARGET_TAG, TradeInFragment.FRAGMENT_TAG);
            // getOffer may return null for a model with no offer, which would throw here.
            bundle.putString(ListenerGroup.ARG_URL, offer.getPopLegalPopUrl());
            bundle.putInt(ListenerGroup.ARG_TITLE, com.samsung.ecomm.global.in.R.string.trade_in_button);
            Fragment fragment = new ListenerGroup();
            fragment.setArguments(bundle);
            fragment.setTargetFragment(this, 0);
            host.overlay(fragment, null);
        }
    }

    /**
     * Release the YouTube player and update UI
     */
    protected void releaseYouTubePlayer() {
        if (youTubePlayer2 != null) {
            // The position is saved before the player is released, because reading it afterwards
            // can throw IllegalStateException.
            saveVideoPosition(currentVideoId, youTubePlayer2);
            try {
                if (currentPageUrl != null) {
                    // Progress is reported only once per page URL; clearing currentPageUrl stops a
                    // second close event from a later release.
                    trackYouTubeProgress();
                    currentPageUrl = null;
                }
                youTubePlayer2.a();
                youTubePlayer2 = null;
                currentVideoId = null;
            } catch (IllegalStateException e) {
                currentPageUrl = null;
                youTubePlayer2 = null;
                currentVideoId = null;
            }
        }

        // The container is shown again whether or not a player existed, so the static view
        // reference must be live or null.
        if (youTubeContainer != null) {
            youTubeContainer.setVisibility(View.VISIBLE);
            youTubeContainer.bringToFront();
        }
        if (orientationListener != null) {
            // Assumes sensorManager is set whenever orientationListener is.
            sensorManager.unregisterListener(orientationListener);
        }
    }

    protected void applyDeferredTermsText(String dt) {
        String sym = getString(com.samsung.ecomm.global.in.R.string.finance_disclaimer_symbol_deffered);
        String base = getString(com.samsung.ecomm.global.in.R.string.deferred_terms) + sym;
        String str = String.format(base, dt);
        Spannable span = new SpannableString(str);

        int index = span.toString().indexOf(sym);
        // The superscript covers only the first character of the disclaimer symbol. indexOf finds
        // its first occurrence, so if the formatted terms text already contains the symbol, the
        // span lands there instead.
        span.setSpan(new SuperscriptSpan(), index, index + 1, 0);

        index = span.toString().indexOf(dt);
        // The highlight reaches one character before and one after the terms value, so the format
        // string must put a character on each side of it. If dt is at the very start, index - 1 is
        // -1 and setSpan throws; if dt is not found at all, the same happens.
        span.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(com.samsung.ecomm.global.in.R.dimen.product_details_page_finance_terms_highlight_size)), index - 1, index + dt.length() + 1, 0);
        span.setSpan(new TypefaceSpan("", FontUtils2.getHighlightTypeface()), index - 1, index + dt.length() + 1, 0);

        carrierPriceText.setText(span);
    }

    @Override
    public int getSelectedIndex() {
        return lastScrollY;
    }

    /**
     * Start the AR View activity
     */
    protected void startArView() {
        // All three permissions must already be held; otherwise they are requested and
        // onRequestPermissionsResult calls back here.
        if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {

            // Landscape is locked before the AR activity starts.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            // Unity code
            UnityPlayerManager.getInstance(getActivity());
            setLoading(true);

            Intent intent = new Intent(getActivity(), ArSceneActivity.class);
            intent.putExtra("ARG_DISPLAY", keyDetail.productDisplayName);
            intent.putExtra("ARG_SKU", keyDetail.modelCode);
            intent.putExtra("ARG_MSRP", keyDetail.suggestedRetailPrice);
            intent.putExtra("ARG_CURPRICE", keyDetail.currentPrice);
            intent.putExtra("ARG_BASEURL",
                    keyDetail.arModelBaseURL.replace("models/" + keyDetail.modelCode + "/", ""));

            startActivityForResult(intent, 1);
        } else {
            Logger.e(TAG, "Requesting permissions for AR View");
            requestPermissions(REQUIRED_PERMISSIONS, 3);
        }
    }

    /**
     * Display the finance price
     */
    protected void setFinancePrice(String price) {
        // format span text
        String msg = String.format(getString(com.samsung.ecomm.global.in.R.string.finance_price), price + " ");
        Spannable span = new SpannableString(msg);
        // The highlight covers the first price.length() characters, so this only lines up if the
        // finance_price format starts with the price; a space is appended after the price before
        // formatting.
        span.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(com.samsung.ecomm.global.in.R.dimen.product_details_page_finance_price_highlight_size)), 0, price.length(), 0);
        span.setSpan(new TypefaceSpan("", FontUtils2.getHighlightTypeface()), 0, price.length(), 0);
        deliveryText3.setText(span);
    }

    @Override
    public void onPincodeCheckFailed(String responseMsg, int code, Long errorId) {
        // -4: no internet connection
        if (code == -4) {
            // Message what 2 carries a toast text in its data; other outcomes send an empty
            // message with what 0.
            Message newMessage = Message.obtain(uiHandler, 2);
            Bundle data = new Bundle();
            data.putString("toast_text", getString(com.samsung.chatbot.R.string.check_internet_connection));
            newMessage.setData(data);
            uiHandler.sendMessage(newMessage);
        } else {
            uiHandler.sendEmptyMessage(0);
            inputLayout.setErrorTextAppearance(com.samsung.ecomm.global.in.R.style.ErrorTextError);
            inputLayout.setError(responseMsg);
            deliveryDetailsShopLayout.setVisibility(View.GONE);
            deliveryDetailsShopLayout.setError("");
        }

        isFavorited = false;

        // The stored pincode is cleared on any failure, so a stale pincode is not reused.
        Prefs.putString("com.samsung.ecomm.content.Pref.KEY_O2O_PINCODE", null);
        String pinCode = inputField.getText().toString();
        String eventAction = null;
        String eventLabel = null;
        String errorCode = String.valueOf(code);
        String errorMsg = responseMsg;
        analytics.trackPincodeFailure(productId, pinCode, eventAction, eventLabel, errorCode, errorMsg);
    }

    /**
     * Hides the exchange related Views.
     */
    protected void hideExchangeViews() {
        isAvailable = false;
        badgeImage.setVisibility(View.GONE);
        carrierSectionAnchor.setVisibility(View.GONE);
    }

    @Override
    public void onSyndicateResponse(EcomSyndicateResponsePayload payload) {
        Log.e("onExchangeIdReceiver", "Success ");
        isAddingToCart = false;
        setLoading(false);
        uiHandler.sendEmptyMessage(0);
        if (syndicateProducts != null) {
            syndicateProducts.clear();
        }
        // The product list is replaced with the payload's own list. Loading is switched off and
        // then straight back on because the buy-back offering fetch starts a new request.
        syndicateProducts = payload.products;
        setLoading(true);
        cartMediator.fetchOffering("buy_back");
    }

    @Override
    public void onExchangeResponse(EcomExchangeResponsePayload payload) {
        Log.e("onExchangeIdReceiver", "Success");
        // Without the earlier exchange JSON, the response only clears the adding state.
        if (exchangeJson != null) {
            Gson gson = new Gson();
            com.samsung.ecomm.fragment.models.ExchangeInfo pojo = gson.fromJson(exchangeJson, com.samsung.ecomm.fragment.models.ExchangeInfo.class);
            pojo.setExchangeId(payload.id);
            // Amounts are parsed as integers, so a decimal or empty amount throws
            // NumberFormatException.
            pojo.setExchangeValue(Integer.parseInt(payload.estimatedDiscount.exchangeValue.amount));
            pojo.setTotal(Integer.parseInt(payload.estimatedDiscount.total.amount));
            pojo.setExchangeDiscount(Integer.parseInt(payload.estimatedDiscount.exchangeDiscount.amount));
            exchangeId = pojo.getExchangeId();
            String json = new Gson().toJson(pojo);
            applyProductJson(json);
            benefitTypeText.setText(pojo.getOfferType());
            exchangeDiscountView.setText(pojo.getExchangeDiscount().toString());
            colorText.setText(pojo.getExchangeValue().toString());
            exchangeTotalView.setText(pojo.getTotal().toString());
            // The label is chosen by whether the offer type contains the word "Instant"; a null
            // offer type would throw here.
            if (pojo.getOfferType().contains("Instant")) {
                benefitLabelText.setText(getString(com.samsung.ecomm.global.in.R.string.instant_discount_on_checkout));
            } else {
                benefitLabelText.setText(getString(com.samsung.ecomm.global.in.R.string.total_exchange_benefit));
            }
            updateForeverPriceText();
        }
        isAddingToCart = false;
        uiHandler.sendEmptyMessage(0);
    }

    @Override
    public void onSyndicateError(String responseMsg, int errorId, Long errCode) {
        Log.e("onExchangeIdReceiver", "Failed ->" + errorId);
        isAddingToCart = false;
        uiHandler.sendEmptyMessage(0);
        Toast.makeText(getActivity(), getString(com.samsung.ecomm.global.in.R.string.exchange_generic_error_message), Toast.LENGTH_SHORT).show();
        setLoading(false);
        showDefaultState();
    }

    @Override
    public void onPaymentOptionSelected(String id) {
        buyNowButton.setVisibility(View.INVISIBLE);
        Logger.e(TAG, "On Payment Chose, setting purchaseflowid to:" + id);
        setPurchaseAction(id);
        // Only the full-price flow keeps "Add to cart" and Buy Now; every other flow shows
        // "Continue" with Buy Now disabled.
        if (id.equals(KryptonProductDetailsSupPriceInfo.S_PURCHASE_FLOW_TEMPLATE_ID_FULL_PRICE)) {
            addToCartButton.setText(getString(com.samsung.ecomm.global.in.R.string.add_to_cart));
            setBuyNowEnabled(true);
        } else {
            addToCartButton.setText(getString(com.samsung.ecomm.global.in.R.string.continue_));
            setBuyNowEnabled(false);
        }
        updateBuyButtonState();
    }

    @Override
    public void onExchangeError(String responseString, int errorCode, Long errCode) {
        Log.e("onExchangeIdReceiver", "Failed ->" + errorCode);
        Toast.makeText(getActivity(), responseString, Toast.LENGTH_SHORT).show();
        isAddingToCart = false;
        uiHandler.sendEmptyMessage(0);
    }

    @Override
    public void onPincodeCheckSuccess(String responsePayload, String maxAge, Long errorId) {
        showPincodeValid(responsePayload, maxAge);
    }

    protected void trackYouTubeProgressAnalytics() {
        int currentPosition = youTubePlayer2.b();
        // Calculate percentage if duration is available
        double percentage = 0;
        // A duration of zero or less leaves the percentage at 0 rather than dividing by zero. E.g.
        // 30 of 120 gives 25.0, and a position past the end is clamped to 100.
        if (youTubePlayer2.i() > 0) {
            percentage = ((double) currentPosition / youTubePlayer2.i()) * 100.0;
        }
        if (percentage > 100.0) {
            percentage = 100.0;
        }

        analytics.trackVideoProgress("youtube", currentPageUrl, getPageName(), productId, currentPosition, percentage);
    }

    protected void trackYouTubeProgress() {
        int currentPosition = youTubePlayer2.b();
        // Calculate percentage if duration is available
        double percentage = 0;
        // Same guard and clamp as in trackYouTubeProgressAnalytics; this variant reports a close
        // event instead of a progress event.
        if (youTubePlayer2.i() > 0) {
            percentage = ((double) currentPosition / youTubePlayer2.i()) * 100.0;
        }
        if (percentage > 100.0) {
            percentage = 100.0;
        }
        analytics.trackVideoClose("youtube", currentPageUrl, getPageName(), productId, currentPosition, percentage);
    }

    public void updateTradeInSelection(String accessory) {
        accessorySku = accessory;
        TradeInFragment tradeInDialog = (TradeInFragment) getChildFragmentManager().findFragmentByTag(TradeInFragment.FRAGMENT_TAG);
        if (tradeInDialog != null) {
            tradeInDialog.setSelectedTradeIn(accessory);
        }

    }

    protected void trackCarouselClick(String strTarget) {
        String vc = "PDP";
        String strEvent = "PDP_CARSOUSEL" + FontUtils2.getAnalyticsTag() + "_" + strTarget + "_ANDROID";
        analytics.trackEvent(vc, strEvent, null, null, null, null);
    }
}
