package com.samsung.ecomm.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.ryanharter.android.tooltips.ToolTipLayout;
import com.samsung.chatbot.NetworkUtil;
import com.samsung.ecom.net.ecom.api.model.EcomCartSubLineItemPayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProduct;
import com.samsung.ecom.net.ecom.api.model.Promotion;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetails;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsFinanceInfo;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsFinanceTenure;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsPromotion;
import com.samsung.ecomm.api.krypton.model.KryptonProductFinanceInfoRetention;
import com.samsung.ecomm.api.krypton.model.PromoMessage;
import com.samsung.ecomm.commons.ui.q.OptionGroupFragment;
import com.samsung.ecomm.commons.ui.util.FontUtils2;
import com.samsung.ecomm.commons.ui.widget.SelectionWidget;
import com.samsung.ecomm.fragment.dialog.ConfirmationDialog;
import com.samsung.ecomm.fragment.dialog.TradeInConfirmDialog;
import com.samsung.ecomm.fragment.dialog.TradeInWebViewDialog;
import com.samsung.ecomm.fragment.dialog.FinanceDetailsDialog;
import com.samsung.ecomm.fragment.dialog.DialogBase;
import com.samsung.ecomm.fragment.dialog.ListenerGroup;
import com.samsung.ecomm.fragment.models.ExchangeInfo;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.util.NavigationUtils;
import com.samsung.ecomm.widget.CarrierOptionsView;
import com.samsung.ecomm.widget.InterceptingNestedScrollView;
import com.samsung.ecomm.widget.ProductCarrierActivationOptionsGroup;
import com.samsung.ecomm.widget.ProductOffersView;
import com.samsung.ecomm.widget.ProductSpecsView;
import com.samsung.ecomm.widget.ToggleTextView;
import com.sec.android.milksdk.core.Mediators.CarrierMediator;
import com.sec.android.milksdk.core.Mediators.CartMediator;
import com.sec.android.milksdk.core.Mediators.ExchangeMediator;
import com.sec.android.milksdk.core.Mediators.ProductCallback;
import com.sec.android.milksdk.core.Mediators.ProductMediator;
import com.sec.android.milksdk.core.Mediators.ProductObserver;
import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Configurator;
import com.sec.android.milksdk.core.ecomm.CartRequest;
import com.sec.android.milksdk.core.net.krypton.KryptonProductDetailsOptionsResolver;
import com.sec.android.milksdk.core.util.AndroidUtils;
import com.sec.android.milksdk.core.util.AppUtils;
import com.sec.android.milksdk.core.util.PriceFormatter;
import com.sec.android.milksdk.util.Logger;
import com.squareup.picasso.Picasso;

import f.p.a.a.b;
import java.util.ArrayList;
import java.util.List;

/**
 * PDP fragment that handles:
 * - carrier activation
 * - tooltips
 * - forever
 * - trade-in
 * - where_to_buy
 */
@Deprecated
public class ProductDescriptionFragment extends BaseProductFragment implements SelectionWidget.Listener,
        ProductCarrierActivationOptionsGroup.SelectionListener,
        CarrierOptionsView.Listener,
        CartMediator.CartListener,
        ProductOffersView.Listener,
        ProductSpecsView.Listener,
        ProductPanelFragment.Listener,
        ListenerGroup.Listener,
        TradeInOptionsFragment.Listener,
        ProductSectionFragment.Listener,
        ProductPageCallback,
        ProductMediator.Listener, ProductObserver,
        TradeInWebViewDialog.TradeInSelectionListener,
        ConfirmationDialog.Listener, ProductCallback,
        AuthManager.Listener,
        AssuredBuyBackDialog.OnBuyBackListener,
        FinanceDetailsDialog.Listener {
    private static final String TAG = ProductDescriptionFragment.class.getSimpleName();
    public static boolean isVideoPlaying = false;
    private static final Interpolator interpolator = new b(); // Easing function
    public ProductMediator productMediator;
    protected Configurator configurator;
    protected boolean financeSelected;
    protected boolean exchangeSelected;
    protected String pendingMemory;
    protected ToggleTextView descriptionToggle;
    protected static ToolTipLayout tooltipLayout;
    protected static View arViewContainer;
    InterceptingNestedScrollView scrollView;
    ExchangeMediator mediator;
    CarrierMediator carrierMediator;
    private boolean isAvailable;
    private boolean addToCartInProgress;
    private boolean isAddingToCart;
    private CarrierOptionsView carrierOptionsGroup2;
    private boolean hasDeliveryModes;

    private TextInputEditText inputField;
    private TextInputLayout inputLayout;
    private LinearLayout deliveryContainer;
    private String dealerInfo;

    // From Trade in Feature
    private TextView configuratorLink;
    private TextView tradeInDetailsLink;
    private TextView promoSalesPitch;
    private LinearLayout containerLayout;
    private LinearLayout pdpTileLayout;
    private TextView taxText;
    private String exchangeJson;
    private TextView disclaimerText3;
    private TextView exchangeOnLabel;
    private String familyId;
    private boolean isCompareMode;

    /**
     * Shows a tooltip anchored to the given view, as the child of the shared static tooltipLayout.
     * arViewContainer acts as a tap-to-dismiss overlay. Both layouts are static, so a call from
     * one instance changes what another instance shows.
     */
    private static void showTooltipOn(Context mContext, View v, ProductDetailItem item) {
        // inflate the layout
        View customReview = ReviewTooltip.createReviewTooltip(mContext, item.getName(), item.getDescription());
        // When no content view is built, nothing is shown and the overlay visibility is left
        // unchanged.
        if (customReview == null) {
            return;
        }

        // The overlay is made visible before the tooltip is added, so the click and back-key
        // handlers below have a visible view to dismiss.
        if (item.isVisible()) {
            if (arViewContainer != null) {
                arViewContainer.setVisibility(View.VISIBLE);
            }
        }

        int[] location = new int[2];
        v.getLocationOnScreen(location);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) v.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int middleY = height / 2;

        // Decide the gravity of the tooltip based on the coordinates of the view
        int gravity = location[1] >= middleY ? Gravity.TOP : Gravity.BOTTOM;

        // Build the tooltip anchored to the given view
        com.ryanharter.android.tooltips.a.b builder = new com.ryanharter.android.tooltips.a.b(mContext);

        builder.j(v);
        builder.p(gravity);
        builder.m(item.getBackground());
        builder.q(item.getIsDismissable());
        builder.n(customReview);
        builder.o(item.isChecked());
        final com.ryanharter.android.tooltips.a tool = builder.l();

        if (item.getDetails() != null) {
            f.h.p.b0.w0(customReview, item.getDetails());
        }

        if (tooltipLayout != null) {
            tooltipLayout.setVisibility(View.VISIBLE);
            tooltipLayout.e(tool);
        }

        if (arViewContainer != null) {
            arViewContainer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (tooltipLayout != null) {
                        tooltipLayout.g();
                    }

                    if (arViewContainer != null) {
                        arViewContainer.setVisibility(View.GONE);
                        arViewContainer.setFocusableInTouchMode(false);
                    }
                }
            });
        }
        // This listener is set without the null check used for the click listener above, so a null
        // arViewContainer fails here. Inside it, tooltipLayout is also used without a check.
        arViewContainer.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP means each back press is handled once, not again for
                // the matching ACTION_DOWN. Returning true keeps the back key from reaching the
                // activity while the tooltip is shown.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                        tooltipLayout.g();
                        arViewContainer.setVisibility(View.GONE);
                        arViewContainer.setFocusableInTouchMode(false);
                        return true;
                    }
                }
                return false;
            }
        });

    }

    /**
     * Convenience entry point that wraps a title and message in a default ProductDetailItem: no
     * background, visible, unchecked.
     */
    public static void showTooltip(Context mContext, View v, String title, String message) {
        ProductDetailItem productDetailItem = new ProductDetailItem(title, message);
        showTooltipOn(mContext, v, productDetailItem);
    }

    /**
     * Inflates and shows the Krypton carrier Activation options.
     */
    private ProductCarrierActivationsOptionsFragment showCarrierActivationOptions(String selected, String carrierDescription,
                                                                                  ProductCarrierActivationsOptionsFragment.OptionGroup data, boolean addToBackStack) {
        Logger.e("CarrierActivation", "inflaceProductCarrierActivationOptionsGroup");

        Bundle args = new Bundle();
        args.putString(ProductCarrierActivationsOptionsFragment.EXTRA_SELECTED_OPTION_VALUE, selected);
        args.putString(ProductCarrierActivationsOptionsFragment.EXTRA_SELECTED_OPTION_KEY, carrierDescription);
        args.putSerializable(ProductCarrierActivationsOptionsFragment.EXTRA_OPTION_GROUP_OBJECT, data);
        // The addToBackStack argument is stored as the "single option group" flag. It does not
        // touch the back stack, because the transaction below never calls addToBackStack.
        args.putBoolean(ProductCarrierActivationsOptionsFragment.EXTRA_IS_SINGLE_OPTION_GROUP, addToBackStack);

        ProductCarrierActivationsOptionsFragment optionGroupFragment = new ProductCarrierActivationsOptionsFragment();
        optionGroupFragment.setArguments(args);

        FragmentTransaction ft = getChildFragmentManager().l();
        // The tag is the prefix plus the option group name, so each group has its own tag within
        // the child fragment manager.
        ft.c(R.id.options_carrier_activation_container, optionGroupFragment,
                ProductCarrierActivationsOptionsFragment.FRAGMENT_TAG_PREFIX + data.optionGroupName);
        ft.k();
        return optionGroupFragment;
    }

    /**
     * Inflates and shows the Krypton option group in the options container.
     */
    private OptionGroupFragment showOptionGroup(String selected, KryptonProductDetailsOptionsResolver.OptionGroup data,
           boolean addToBackStack) {
        Bundle args = new Bundle();
        args.putString(OptionGroupFragment.EXTRA_SELECTED_OPTION_VALUE, selected);
        args.putSerializable(OptionGroupFragment.EXTRA_OPTION_GROUP_OBJECT, data);
        // As with the carrier options, addToBackStack is passed on only as the single-group flag.
        args.putBoolean(OptionGroupFragment.EXTRA_IS_SINGLE_OPTION_GROUP, addToBackStack);

        OptionGroupFragment optionGroupFragment = new OptionGroupFragment();
        optionGroupFragment.setArguments(args);

        FragmentTransaction ft = getChildFragmentManager().l();
        ft.c(R.id.options_container, optionGroupFragment,
                OptionGroupFragment.FRAGMENT_TAG_PREFIX + data.optionGroupName);
        ft.k();
        return optionGroupFragment;
    }

    private void showTooltipContainerIfNeeded() {
        // Shows the delivery container only when delivery modes exist and it is not already
        // visible. Calling this again has no further effect.
        if (hasDeliveryModes && deliveryContainer != null && deliveryContainer.getVisibility() != View.VISIBLE) {
            deliveryContainer.setVisibility(View.VISIBLE);
        }
    }

    private void showPromotionTile(KryptonProductDetails productDetails) {
        // Old tiles are cleared first, so rebinding never stacks tiles. When no matching promotion
        // exists, the layout stays empty.
        pdpTileLayout.removeAllViews();
        KryptonProductDetailsPromotion promotion = findSfPlanPromotion(productDetails.promotions);

        if (promotion != null) {
            String salesPitch1 = joinNonEmptyLines(promotion.formattedSalesPitch);
            // images.get(0) assumes the promotion has at least one image. An empty list throws
            // here, before the isEmpty check below.
            String imageUrl = promotion.images.get(0);
            View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_pdp_tile, pdpTileLayout, false);
            ImageView image = root.findViewById(R.id.tile_image);
            TextView salesPitchText = root.findViewById(R.id.tile_sales_pitch);
            TextView tileLinkText = root.findViewById(R.id.tile_link);
            if (!TextUtils.isEmpty(salesPitch1)) {
                salesPitchText.setText(android.text.Html.fromHtml(salesPitch1));
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                Picasso.get()
                        .load(imageUrl)
                        .into(image);
            }
            tileLinkText.setOnClickListener(link -> {
                if (!NetworkUtil.isNetworkConnected(getContext())) {
                    Toast.makeText(getContext(), R.string.no_network, Toast.LENGTH_SHORT).show();
                } else {
                    // The camera permission is requested before the finance page opens. The
                    // request is not awaited, so the page opens whether or not it is granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        AndroidUtils.requestPermission(getActivity(), AndroidUtils.SystemPermission.Camera);
                    }
                    if (!TextUtils.isEmpty(AppUtils.getFinanceBaseUrl()) &&
                            !TextUtils.isEmpty(AppUtils.getFinancePath()) &&
                            !TextUtils.isEmpty(AppUtils.getFinancePage())) {
                        String eCommerFinanceUrl = Uri
                                .parse(AppUtils.getFinanceBaseUrl() + AppUtils.getFinancePath() + AppUtils.getFinancePage())
                                .buildUpon()
                                .appendQueryParameter("type", "pdp")
                                .appendQueryParameter("sku", pendingMemory)
                                .appendQueryParameter("familyId", familyId)
                                .build().toString();
                        NavigationUtils.openWebView(navigator, eCommerFinanceUrl, ECommWebViewFragment.SAMSUNG_FINANCE_KEY);
                    }
                }
            });
            pdpTileLayout.addView(root);
        }
    }

    /**
     * Adds every selected option value as a child line item, and as a query parameter if a builder is given.
     */
    private void addChildItems(List<EcomCartSubLineItemPayloadV4> subLineItems, Uri.Builder builder) {
        // Each selected option value is treated as a SKU with quantity 1. A null or empty
        // selection adds nothing to the list or the builder.
        List<String> optionValues = getSelectedOptionValues();
        if (optionValues != null && !optionValues.isEmpty()) {
            for (String skuId : optionValues) {
                EcomCartSubLineItemPayloadV4 item = new EcomCartSubLineItemPayloadV4();
                item.skuId = skuId;
                item.quantity = 1;
                subLineItems.add(item);
                if (builder != null) {
                    // An option "ABC" becomes the query pair addChildItem[]=ABC,1, where the
                    // brackets and comma are percent-encoded by Uri.Builder.
                    builder.appendQueryParameter("addChildItem[]", skuId + ",1");
                }
            }
        }
    }

    private void bindTradeInPromotion(KryptonProductDetails productDetails) {
        // Binds the trade-in promo block. When there is no "TradeIn" promotion, the whole
        // container is hidden and no listeners are set.
        KryptonProductDetailsPromotion promote = findPromotionByOfferType(productDetails.promotions, "TradeIn");
        if (promote != null) {
            // In compare mode, the current view state is kept on first bind.
            if (!isCompareMode) {
                resetToDefaultView();
            }
            String salesPitch1 = joinNonEmptyLines(promote.formattedSalesPitch);
            promoSalesPitch.setText(Html.fromHtml(salesPitch1));
            configuratorLink.setOnClickListener(v -> {
                if (configurator != null && !TextUtils.isEmpty(configurator.getConfiguratorUrl())) {
                    openTradeInWebView(configurator.getConfiguratorUrl(), null);
                }
            });
            tradeInDetailsLink.setOnClickListener(v -> {
                resetToDefaultView();
            });
            taxText.setOnClickListener(v -> {
                if (configurator != null && !TextUtils.isEmpty(configurator.getConfiguratorUrl())) {
                    String url = configurator.getConfiguratorUrl();
                    // With no finance or exchange chosen, the configurator opens directly.
                    // Otherwise a confirmation dialog comes first, since those selections may be
                    // reset.
                    if (!exchangeSelected && !financeSelected) {
                        openTradeInWebView(url, null);
                    } else {
                        DialogBase d = new TradeInConfirmDialog();
                        d.setListener(new TradeInResetListener(this, url));
                        navigator.overlay(d, null);
                    }
                }
            });
        } else {
            containerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Appends flags to the given URL with "&", so the URL is expected to already carry a query
     * string. The exchange data is appended without encoding.
     */
    final void openTradeInWebView(String url, String exchange) {
        if (!NetworkUtil.isNetworkConnected(getContext())) {
            Toast.makeText(getContext(), R.string.no_network, Toast.LENGTH_SHORT).show();
        } else {

            url = new StringBuffer(url).append("&tradein_eligible=true").toString();
            if (!TextUtils.isEmpty(exchange)) {
                url = new StringBuffer(url).append("&isEditMode=true").toString();
                url = new StringBuffer(url).append("&exchange_data=" + exchange).toString();
            }
            // This tells the trade-in page that a finance or exchange option is already on.
            if (exchangeSelected || financeSelected) {
                url = new StringBuffer(url).append("&galaxy_forever_added=true").toString();
            }
            TradeInWebViewDialog tradeInWebViewDialog = TradeInWebViewDialog.newInstance(url);
            tradeInWebViewDialog.setListener(ProductDescriptionFragment.this);
            // The dialog is shown only while attached to an activity. When detached, it is built
            // but dropped.
            if (getActivity() != null) {
                tradeInWebViewDialog.show(getActivity().getSupportFragmentManager(), TradeInWebViewDialog.TAG5);
            }
        }
    }

    /**
     * Holds tooltip settings. The two-argument constructor gives background -1, visible, unchecked
     * and dismiss value 30, with no details. The long constructor's index argument is not stored.
     */
    private static class ProductDetailItem {
        private String name;
        private String description;
        private int background;
        private boolean visible;
        private boolean checked;
        private int isDismissable;
        private h.b.a.d.b0.g_2 details;

        public ProductDetailItem(String name, String description) {
            this.name = name;
            this.description = description;
            this.background = -1;
            this.visible = true;
            this.checked = false;
            this.isDismissable = 30;
        }

        public ProductDetailItem(String name, String description, int background, boolean visible, boolean checked, int index, int isDismissable, h.b.a.d.b0.g_2 details) {
            this.name = name;
            this.description = description;
            this.background = background;
            this.visible = visible;
            this.checked = checked;
            this.isDismissable = isDismissable;
            this.details = details;
        }

        public int getBackground() {
            return background;
        }

        public int getIsDismissable() {
            return isDismissable;
        }

        public h.b.a.d.b0.g_2 getDetails() {
            return details;
        }

        public String getDescription() {
            return description;
        }

        public String getName() {
            return name;
        }

        public boolean isVisible() {
            return visible;
        }

        public boolean isChecked() {
            return checked;
        }
    }

    /**
     * Animates slide up or slide down of the view
     * @param aSlideUp - true to slide up, false to slide down
     * @param aView - the view to animate
     */
    private void animateSlide(boolean aSlideUp, View aView) {
        if (aSlideUp) {
            // Sliding up returns the view to its laid-out position. Sliding down moves it by its
            // own measured height, which is 0 if it has not been measured yet. Both slides take
            // 500 ms.
            aView.animate().translationY(0).setDuration(500).setInterpolator(interpolator).start();
        }
        else {
            aView.animate().translationY(aView.getMeasuredHeight()).setDuration(500).setInterpolator(interpolator).start();
        }
    }

    /**
     * Resets finance selection and its labels. exchangeSelected is not changed here.
     */
    private void showDefaultState() {
        financeSelected = false;
        disclaimerText3.setVisibility(View.VISIBLE);
        exchangeOnLabel.setVisibility(View.GONE);
        updateFinanceSelection(false);
    }

    private void openWhereToBuy() {
        // Without dealer info, only a toast is shown. With it, the location permission request is
        // fired but not awaited before the web view opens.
        if (dealerInfo != null) {

            if (!AndroidUtils.hasPermission(getActivity(), AndroidUtils.SystemPermission.AccessFineLocation)) {
                AndroidUtils.requestPermission(getActivity(), AndroidUtils.SystemPermission.AccessFineLocation);
            }

            Bundle args = new Bundle();
            args.putBoolean(ECommWebViewFragment.LOCATION_KEY, true);

            DeepLinkECommWebViewFragment.createFragment(dealerInfo, args).addFragment(navigator, DeepLinkECommWebViewFragment.TAG3);
            tracker.trackWhereToBuy();
        } else {
            Toast.makeText(getActivity(), R.string.where_to_buy_missing, Toast.LENGTH_LONG).show();
        }
    }

    private void addToCart(String sku) {
        setLoading(true);
        inputField.clearFocus();
        List<String> features = new ArrayList<>();
        // The cart request carries only the current product's model code as its feature list,
        // along with the given sku.
        features.add(product.modelCode);

        CartRequest cartData = new CartRequest(features, sku);
        carrierMediator.submit(cartData);
    }

    private void loadFinanceOptions(boolean showCash) {
        // Without saved exchange JSON, nothing is requested and loading is not shown. showCash
        // chooses the cash price; otherwise the base price is used.
        if (exchangeJson != null) {
            Gson gson = new Gson();
            ExchangeInfo info = gson.fromJson(exchangeJson, ExchangeInfo.class);
            if (showCash) {
                mediator.requestExchangeQuote(info.getCategoryId(), info.getBrandId(), info.getCashPrice(),
                    info.getModelId(), info.getConditionId());
            } else {
                mediator.requestExchangeQuote(info.getCategoryId(), info.getBrandId(), info.getBasePrice(),
                    info.getModelId(), info.getConditionId());
            }
            setLoading(true);
        }
    }

    private void linkifyPromoMessage(TextView promoSalesPitch, PromoMessage promoMessage) {
        // Replaces each URLSpan with a PromoLinkSpan over the same range, so tapped links carry
        // the full text and the promo message. Spans are read from a copy, so text without links
        // is reset unchanged.
        Spannable spannable = new SpannableString(promoSalesPitch.getText());
        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);

        for (URLSpan span : spans) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            String url = span.getURL();
            PromoLinkSpan myURLSpan = new PromoLinkSpan(url, promoSalesPitch.getText().toString(), promoMessage);
            spannable.setSpan(myURLSpan, start, end, 0);
        }

        promoSalesPitch.setText(spannable);
    }

    private void clearScrollListener() {
        if (scrollView != null) {
            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
            scrollView.setScrollListener(null);
        }
    }

    private KryptonProductDetailsPromotion convertSyndicatePromotion(EcomSyndicateProduct ecomSyndicateProduct, KryptonProductDetailsPromotion detailsPromotion) {
        // Returns the given promotion unchanged unless the syndicate product has a finance
        // promotion. In that case a new promotion is built from it. The nested finance info,
        // tenure and retention plan must all be non-null, or this throws.
        if (ecomSyndicateProduct != null && findFinancePromotion(ecomSyndicateProduct.promotions) != null) {
            Promotion promotion = findFinancePromotion(ecomSyndicateProduct.promotions);
            detailsPromotion = new KryptonProductDetailsPromotion();
            detailsPromotion.salesPitch1 = promotion.getSalesPitch1();
            detailsPromotion.salesPitch2 = promotion.getSalesPitch2();
            detailsPromotion.offerDiscount = PriceFormatter.format(promotion.getOfferDiscount());
            detailsPromotion.processingFees = promotion.getProcessingFee();
            detailsPromotion.financeInfo = new KryptonProductDetailsFinanceInfo();
            detailsPromotion.financeInfo.totalDownPayment = promotion.getFinanceInfo().totalDownPayment;
            detailsPromotion.financeInfo.monthlyPayment = promotion.getFinanceInfo().monthly_payment;
            detailsPromotion.financeInfo.downPayment = promotion.getFinanceInfo().down_payment;
            detailsPromotion.financeInfo.totalAmount = promotion.getFinanceInfo().total_amount;
            detailsPromotion.financeInfo.interestAmount = promotion.getFinanceInfo().interest_amt;
            detailsPromotion.financeInfo.interestRate = promotion.getFinanceInfo().interest_rate;
            detailsPromotion.financeInfo.tenure = new KryptonProductDetailsFinanceTenure();
            // Tenure values are kept as strings in the converted model, so a tenure of 12 becomes
            // "12".
            detailsPromotion.financeInfo.tenure.value = String.valueOf(promotion.getFinanceInfo().tenure.value);
            detailsPromotion.financeInfo.tenure.unit = promotion.getFinanceInfo().tenure.unit;
            detailsPromotion.financeInfo.retentionPlanDetails = new KryptonProductFinanceInfoRetention();
            detailsPromotion.financeInfo.retentionPlanDetails.downPayment = promotion.getFinanceInfo().retention_plan_details.downPayment;
            detailsPromotion.financeInfo.retentionPlanDetails.totalAmount = promotion.getFinanceInfo().retention_plan_details.totalAmount;
            detailsPromotion.financeInfo.retentionPlanDetails.monthlyPayment = promotion.getFinanceInfo().retention_plan_details.monthlyPayment;
            detailsPromotion.financeInfo.retentionPlanDetails.interestAmount = promotion.getFinanceInfo().retention_plan_details.interestAmount;
            detailsPromotion.financeInfo.retentionPlanDetails.interestRate = promotion.getFinanceInfo().retention_plan_details.interestRate;
            detailsPromotion.financeInfo.retentionPlanDetails.tenure = new KryptonProductDetailsFinanceTenure();
            detailsPromotion.financeInfo.retentionPlanDetails.tenure.value = String.valueOf(promotion.getFinanceInfo().retention_plan_details.tenure.value);
            detailsPromotion.financeInfo.retentionPlanDetails.tenure.unit = promotion.getFinanceInfo().retention_plan_details.tenure.unit;
        }
        return detailsPromotion;
    }

    /**
     * Requests the product with the given code, unless a request is already in progress.
     *
     * @param fullModelCode - The model code of the product
     */
    private void loadProduct(final String fullModelCode) {
        Logger.e(TAG, "loadProduct");
        // This flag guards against repeated product loads even though its name refers to the cart.
        // Nothing here sets it back to false, so the reset must happen where the product response
        // is handled.
        if (isAddingToCart) {
            Log.w(TAG, "Product is loading, Request denied!");
            return;
        }
        isAddingToCart = true;

        requestProduct(fullModelCode);
        // Inputs are disabled until the product request completes, so no selection changes during
        // the load.
        setChildFragmentsEnabled(false);
        setAddToCartEnabled(false);
        setContinueEnabled(false);
        descriptionToggle.setEnabled(false);
    }

    /**
     * Builds the content view of a review tooltip.
     */
    public static class ReviewTooltip {

        public static View createReviewTooltip(
                Context tooltipContext,
                String title,
                String review) {
            LayoutInflater inflater = (LayoutInflater) tooltipContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, since the tooltip library adds the view itself. An empty
            // title hides the title view, and an empty review leaves the text as it is in the
            // layout.
            View calloutView = inflater.inflate(R.layout.layout_review_tooltip, null);
            TextView reviewTitleTextView = FontUtils2.findStyledTextView(calloutView, R.id.review_title, FontUtils2.getTitleFont());
            TextView reviewTextView = FontUtils2.findStyledTextView(calloutView, R.id.review_text, FontUtils2.getTextFont());
            if (!TextUtils.isEmpty(title)) {
                reviewTitleTextView.setText(title);
            } else {
                reviewTitleTextView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(review)) {
                reviewTextView.setText(review);
            }

            return calloutView;
        }

    }


}
