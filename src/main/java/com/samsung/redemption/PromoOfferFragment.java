/*
 * Shows the offers of one promotion card, lets the user pick at most one product option per offer,
 * and sends the chosen SKUs to the cart before opening the cart web page. On creation, bindViews
 * reads the card id and version from the arguments, loadOffers builds one expandable section per
 * offer with a product list, and the view model's promotions stream is observed. Each selection
 * from ProductGroupAdapter updates selectedOptions, the Continue button and the section header. On
 * Continue, version 2 and later cards go straight to addProductsToCart; older cards first fetch
 * coupons through the view model, and onCouponsLoaded then calls addProductsToCart. A successful
 * add navigates to the cart web view, and cart and auth listeners are registered only between
 * onResume and onPause.
 */
package com.samsung.redemption;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartAssurantWarrantyInfo;
import com.samsung.ecomm.api.krypton.model.KryptonGetPromoCouponResponse;
import com.samsung.ecomm.api.krypton.model.KryptonGetPromoCouponResult;
import com.samsung.ecomm.fragment.BaseFragment;
import com.samsung.ecomm.fragment.ECommWebViewFragment;
import com.samsung.ecomm.global.in.RedemptionFeature.R;
import com.samsung.ecomm.util.PromoUtils;
import com.samsung.ecomm.util.ViewUtils;
import com.samsung.ecomm.util.comparators.ProductComparator;
import com.samsung.ecomm.widget.DividerDecoration;
import com.samsung.redemption.adapters.ProductGroupAdapter;
import com.samsung.redemption.di.Dagger_RedemptionAppComponent;
import com.samsung.redemption.di.module.RedemptionModule;
import com.samsung.redemption.viewmodels.RedemptionViewModel;
import com.samsung.shop.utilities.ApiResult;
import com.samsung.shop.utilities.UIState;
import com.samsung.shop.viewmodels.factory.ViewModelFactory;
import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.Mediators.CartMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.db.helpers.HelperBase;
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoCardDetail;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoOfferInfo;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoOfferProducts;
import com.sec.android.milksdk.core.net.krypton.event.KryptonPromoOfferId;
import com.sec.android.milksdk.core.util.AppUtils;
import com.squareup.picasso.Picasso;

import shop.common.analytics.events.AnalyticsData;
import com.samsung.ecomm.di.ApplicationModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PromoOfferFragment extends BaseFragment implements ProductGroupAdapter.SelectionListener, View.OnClickListener,
        AuthManager.AuthListener, CartMediator.CartListener {
    /**
     * Log tag, used when the add-to-cart LiveData delivers an update.
     */
    public static final String TAG = PromoOfferFragment.class.getSimpleName();
    @Inject
    public ViewModelFactory viewModelFactory;
    @Inject
    public CartMediator productMediator;
    @Inject
    public AuthManager offerMediator;
    @Inject
    BaseAnalyticsHelper analyticsHelper;
    RedemptionViewModel viewModel;
    /**
     * Database helper handed to every ProductGroupAdapter this fragment builds.
     */
    private final HelperBase baseHelper = ProductDbHelper.getInstance();
    private ImageView bannerImage;
    private LinearLayout offerContainer;
    private Button continueButton;
    /**
     * Maps a promo id to the selected value for that promo, which may hold several SKUs joined by
     * "|". It is created in bindViews, so it is null until the view exists.
     */
    private Map<String, String> selectedOptions;
    private String promoCardId;
    /**
     * Null when no card id was passed; without it no IMEI is sent, insurance items get no warranty
     * info, no banner loads and the coupon request is skipped.
     */
    private PromoCardDetail promoCardDetail;
    /**
     * Falls back to 0 when the argument is missing, which sends Continue down the coupon path.
     */
    private int promoCardVersion;

    @Override
    protected String getTitle() {
        return getString(R.string.promotional_offer);
    }

    @Override
    public void onOptionSelected(String promoId, String promoName, String skuId, boolean isSelected, boolean proceedWithSelection) {
        // A promo keeps one entry, so selecting a second option under the same promo replaces the
        // first.
        if (isSelected) {
            selectedOptions.put(promoId, skuId);
        } else {
            selectedOptions.remove(promoId);
        }
        updateContinueButton();
        updateOptionValue(promoId, promoName, isSelected, proceedWithSelection);
    }

    /**
     * Builds one cart line per SKU and adds them all in one request, then reacts to the LiveData
     * result. The list argument goes to the view model as its coupon-code argument.
     */
    private void addProductsToCart(List<String> couponCodes) {
        setLoading(true);
        String imei = null;
        if (promoCardDetail != null) {
            imei = promoCardDetail.getImei();
        }
        List<EcomCartLineItemPayloadV4> cartItemPayloaderV4List = new ArrayList<>();
        for (Map.Entry<String, String> entry : selectedOptions.entrySet()) {
            String selectedSkuList = entry.getValue();
            // A stored value of "A|B" becomes two line items, A and B, each with quantity 1.
            String[] skuList = selectedSkuList.split("\\|");
            for (String item : skuList) {
                EcomCartLineItemPayloadV4 cartItemPayloaderV4 = new EcomCartLineItemPayloadV4();
                cartItemPayloaderV4.skuId = item;
                cartItemPayloaderV4.quantity = 1;
                String productType = PromoUtils.getProductType(item);
                // Insurance items carry the card's model, product SKU and IMEI, with the IMEI sent
                // as the serial number.
                if (promoCardDetail != null && !TextUtils.isEmpty(productType) && productType.equalsIgnoreCase("Insurance")) {
                    EcomShoppingCartAssurantWarrantyInfo assurantWarrantyInfo = new EcomShoppingCartAssurantWarrantyInfo();
                    assurantWarrantyInfo.model = promoCardDetail.getModel();
                    assurantWarrantyInfo.productSku = promoCardDetail.getProductSku();
                    assurantWarrantyInfo.serialNumber = promoCardDetail.getImei();
                    cartItemPayloaderV4.warrantyInfo = assurantWarrantyInfo;
                }
                cartItemPayloaderV4List.add(cartItemPayloaderV4);
            }
        }
        viewModel.addItemsToCart(cartItemPayloaderV4List, "B2C", null, true, couponCodes, imei)
                .observe(getViewLifecycleOwner(), (projectListUIState) -> {
                    Log.d(TAG, "Receiving database update from LiveData");
                    // An error (a 409 or any other) is reported; otherwise the cart opens once
                    // data has arrived.
                    if (projectListUIState instanceof ApiResult.Error) {
                        showCartError(projectListUIState.getCode(), projectListUIState.getMessage(), projectListUIState.getMessage());
                    } else if (projectListUIState.getData() != null) {
                        // Success passes a task id of 0 with the returned cart id, and
                        // onAddToCartSuccess opens the cart.
                        onAddToCartSuccess(Long.parseLong("0"), projectListUIState.getData().cartId);
                    }
                });
    }

    /**
     * Sorts the offer's product list in place with ProductComparator, then groups it by family id,
     * or by SKU id when a product has no family. Products with neither id are left out. Order
     * inside a group follows the sort, but the order of groups follows HashMap iteration.
     */
    private Map<String, List<PromoOfferProducts>> groupProductsByFamily(List<PromoOfferProducts> productItems) {
        Map<String, List<PromoOfferProducts>> groups = new HashMap<>();
        Collections.sort(productItems, new ProductComparator());
        for (PromoOfferProducts product : productItems) {
            if (!TextUtils.isEmpty(product.getFamilyId())) {
                if (groups.containsKey(product.getFamilyId())) {
                    List<PromoOfferProducts> families = groups.get(product.getFamilyId());
                    families.add(product);
                } else {
                    List<PromoOfferProducts> families = new ArrayList<>();
                    families.add(product);
                    groups.put(product.getFamilyId(), families);
                }
            } else if (!TextUtils.isEmpty(product.getSkuId())) {
                List<PromoOfferProducts> families = new ArrayList<>();
                families.add(product);
                // put replaces any list already stored under this SKU key.
                groups.put(product.getSkuId(), families);
            }
        }
        return groups;
    }

    /**
     * Offers that are null or have no products get no section. The section is tagged with the
     * promo id so updateOptionValue can find it later.
     */
    private void addOfferView(PromoOfferInfo offer) {
        if (offer != null && offer.getPromoOfferProducts() != null && !offer.getPromoOfferProducts().isEmpty()) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View rootView = inflater.inflate(R.layout.layout_product_expand_view, offerContainer, false);

            ImageView toggleIcon = rootView.findViewById(R.id.toggle_cta);
            // Each section starts expanded with the collapse icon, which matches the visible state
            // toggleExpansion checks. The icon is disabled so that clicks are handled by the
            // header.
            toggleIcon.setImageResource(R.drawable.icn_collapse);
            toggleIcon.setEnabled(false);
            RelativeLayout headerLayout = rootView.findViewById(R.id.header_container);
            TextView promoOfferTitle = rootView.findViewById(R.id.option_label);
            promoOfferTitle.setText(offer.getPromoName());
            rootView.setTag(offer.getPromoId());

            LinearLayout expandViewLayout = rootView.findViewById(R.id.expand_view_layout);
            expandViewLayout.setVisibility(View.VISIBLE);
            TextView promoMessage = rootView.findViewById(R.id.promo_message);
            promoMessage.setMovementMethod(LinkMovementMethod.getInstance());
            LinearLayout layoutSalesPitchContent = rootView.findViewById(R.id.sales_pitch_layout);
            setPromoMessage(offer, promoMessage, layoutSalesPitchContent);

            TextView footerTextView = rootView.findViewById(R.id.footer_text);
            footerTextView.setMovementMethod(LinkMovementMethod.getInstance());

            LinearLayout contentLayout = rootView.findViewById(R.id.content_layout);
            // The container is inflated against contentLayout only for its layout parameters; it
            // is attached after the placeholder children are cleared.
            View recyclerViewContainer = inflater.inflate(R.layout.layout_recycler_view, contentLayout, false);
            contentLayout.removeAllViews();

            RecyclerView recyclerView = recyclerViewContainer.findViewById(R.id.recycler_view);
            setupProductList(recyclerView, offer);
            setFooterText(footerTextView, offer.getPromoOfferProducts());
            headerLayout.setOnClickListener(v -> toggleExpansion(toggleIcon, expandViewLayout));
            contentLayout.addView(recyclerViewContainer);
            offerContainer.addView(rootView);
        }
    }

    private void bindViews(View view) {
        if (view != null) {
            bannerImage = view.findViewById(R.id.banner_image);
            offerContainer = view.findViewById(R.id.offer_container);
            continueButton = view.findViewById(R.id.continue_cta);
            continueButton.setOnClickListener(this);
            selectedOptions = new HashMap<>();
            if (getArguments() != null) {
                promoCardId = getArguments().getString("promoCardId", null);
                promoCardVersion = getArguments().getInt("promoCardVersion", 0);

                if (promoCardId != null) {
                    promoCardDetail = PromoUtils.getPromoCardDetail(promoCardId);
                }

            }
        }
    }

    private void setupProductList(RecyclerView recyclerView, PromoOfferInfo offer) {
        if (getContext() != null) {
            // The group keys become the adapter's row list, one row per family or single SKU.
            Map<String, List<PromoOfferProducts>> groupedProducts = groupProductsByFamily(offer.getPromoOfferProducts());
            List<String> values = new ArrayList<>(groupedProducts.keySet());

            ProductGroupAdapter adapter = new ProductGroupAdapter(baseHelper, getContext(), offer.getPromoId(), groupedProducts, values, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(new DividerDecoration(getContext(), DividerItemDecoration.VERTICAL));
            recyclerView.setAdapter(adapter);
        }
    }

    private void setPromoMessage(PromoOfferInfo offer, TextView promoMessage, LinearLayout parent) {
        // The message is trimmed and rendered as HTML. When it is empty, the whole sales pitch
        // block is hidden rather than left blank.
        if (!TextUtils.isEmpty(offer.getMessage())) {
            promoMessage.setText(Html.fromHtml(offer.getMessage().trim()));
            parent.setVisibility(View.VISIBLE);
        } else {
            parent.setVisibility(View.GONE);
        }
    }

    /**
     * The footer is changed only for insurance offers that have configured text; otherwise it
     * stays as the layout defines it.
     */
    private void setFooterText(TextView footerTextView, List<PromoOfferProducts> offerProducts) {
        if (offerProducts != null && !offerProducts.isEmpty()) {
            String productType = offerProducts.get(0).getProductType();
            String insuranceFooterText = AppUtils.getInsuranceFooterText();
            // Only the first product's type decides the footer, so an offer is treated as
            // insurance when its first item is.
            if ("Insurance".equalsIgnoreCase(productType) && !TextUtils.isEmpty(insuranceFooterText)) {
                footerTextView.setText(Html.fromHtml(insuranceFooterText));
                footerTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Needs bindViews first, because it uses offerContainer, promoCardId and promoCardDetail.
     * Existing sections are cleared, so calling it again rebuilds the list instead of adding
     * duplicates.
     */
    private void loadOffers() {
        offerContainer.removeAllViews();
        String promoCardId = this.promoCardId;
        List<PromoOfferInfo> promoOfferList = PromoUtils.getPromoOffers(promoCardId);
        if (promoOfferList != null && !promoOfferList.isEmpty()) {
            for (PromoOfferInfo item : promoOfferList) {
                addOfferView(item);
            }
        }
        if (promoCardDetail != null && !TextUtils.isEmpty(promoCardDetail.getMediaUrl())) {
            //Load promoCardDetail banner image using Picasso
            Picasso.get().load(promoCardDetail.getMediaUrl()).into(bannerImage);
        }
    }

    private void toggleExpansion(ImageView toggleIcon, LinearLayout expandViewLayout) {
        // A visible section is collapsed and shows the expand icon, and a hidden one is expanded
        // and shows the collapse icon; changing one branch without the other swaps the icon state.
        boolean isExpanded = expandViewLayout.getVisibility() == View.VISIBLE;
        if (isExpanded) {
            ViewUtils.collapse(expandViewLayout);
            toggleIcon.setImageResource(R.drawable.icn_expand);
        } else {
            ViewUtils.expand(expandViewLayout);
            toggleIcon.setImageResource(R.drawable.icn_collapse);
        }
    }

    private void updateContinueButton() {
        // With nothing selected the button is grey and disabled, which keeps onClick from running
        // with an empty selection.
        if (selectedOptions == null || selectedOptions.isEmpty()) {
            continueButton.setText(getString(R.string.continue_));
            continueButton.setBackgroundResource(R.color.gray);
            continueButton.setEnabled(false);
        } else {
            // The label carries the number of promos with a choice, for example 2 after options
            // are picked under two different offers.
            continueButton.setText(getString(R.string.continue_count, selectedOptions.size()));
            continueButton.setBackgroundResource(R.color.checkout_background);
            continueButton.setEnabled(true);
        }
    }

    /**
     * Finds the section whose tag equals the promo id, ignoring case, and sets its header value to
     * the option name or to the "none selected" text.
     */
    private void updateOptionValue(String promoId, String promoName, boolean isSelected, boolean proceedWithSelection) {
        for (int index = 0; index < offerContainer.getChildCount(); index++) {
            View view = offerContainer.getChildAt(index);
            TextView optionValue = view.findViewById(R.id.option_value);
            RelativeLayout headerConatiner = view.findViewById(R.id.header_container);
            if (promoId.equalsIgnoreCase(view.getTag().toString())) {
                if (isSelected) {
                    optionValue.setText(promoName);
                    if (proceedWithSelection) {
                        // Clicking the header runs toggleExpansion, so an expanded section
                        // collapses once a choice is made.
                        headerConatiner.performClick();
                    }
                } else {
                    optionValue.setText(getString(R.string.none_selected));
                }
            }
        }
    }

    /**
     * Stops the loading state and shows only the message as a short toast; the code and title are
     * not shown.
     */
    public void showCartError(int code, String title, String message) {
        setLoading(false);
        if (getContext() != null && message != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Gathers every non-empty coupon code from the response, saves each under its promo id, and
     * then adds the selection to the cart with those codes.
     */
    @Override
    public void onCouponsLoaded(KryptonGetPromoCouponResponse getPromoResponse) {
        setLoading(false);
        List<String> couponCodes = new ArrayList<>();
        // When the response or its result is null, loading stops but nothing is added to the cart.
        if (getPromoResponse != null && getPromoResponse.getResult() != null) {
            for (Map.Entry<String, KryptonGetPromoCouponResult> entry : getPromoResponse.getResult().entrySet()) {
                String promoId = entry.getKey();
                KryptonGetPromoCouponResult promoCoupon = entry.getValue();
                if (promoCoupon != null && promoCoupon.getData() != null && !TextUtils.isEmpty(promoCoupon.getData().getCouponCode())) {
                    String couponCode = promoCoupon.getData().getCouponCode();
                    couponCodes.add(couponCode);
                    PromoUtils.saveCouponCode(promoId, couponCode);
                }
            }
            addProductsToCart(couponCodes);
        }
    }

    @Override
    public void onCouponsError(int errorCode, String message, String message1) {
        // Only the loading state is cleared; the user sees no message for a coupon failure.
        setLoading(false);
    }

    @Override
    public void onAddToCartError(Long taskId, String skuItemId, String errorMesage, String errorDescription, int errorCode) {
        super.onAddToCartError(taskId, skuItemId, errorMesage, errorDescription, errorCode);
        setLoading(false);
        if (getContext() != null) {
            Toast.makeText(getContext(), errorDescription, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAddToCartSuccess(Long taskId, String cartId) {
        super.onAddToCartSuccess(taskId, cartId);
        setLoading(false);
        // The cart address joins the base URL with the cart path, and the origin "RedemptionOffer"
        // is passed to the web view.
        String cartUrl = AppUtils.getBaseUrl() + AppUtils.getCartPath();

        Bundle bundle = new Bundle();
        bundle.putString(ECommWebViewFragment.URL_KEY, cartUrl);
        bundle.putString(ECommWebViewFragment.ORIGIN_KEY, "RedemptionOffer");
        NavHostFragment.findNavController(this).navigate(R.id.action_redemptionOffer_to_cartWebview, bundle);
    }

    /**
     * Injection happens here so the view model factory and mediators are set before onCreateView
     * and onResume use them.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Dagger_RedemptionAppComponent.builder()
                .redemptionModule(new RedemptionModule())
                .applicationModule(new ApplicationModule(getActivity(), null))
                .build()
                .inject(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.continue_cta) {
            // Version 2+ cards add the selection to the cart directly; older cards request coupons first
            if (promoCardVersion >= 2) {
                List<String> skuIdList = new ArrayList<>();
                String skuTitle = "";
                // Each promo id is mapped to a SKU through PromoUtils.getSkuForKey, and ids with
                // no SKU are skipped. The stored selections are also joined for the analytics
                // label.
                for (Map.Entry<String, String> entry : selectedOptions.entrySet()) {
                    String skuId = PromoUtils.getSkuForKey(entry.getKey());
                    if (!TextUtils.isEmpty(skuId)) {
                        skuIdList.add(skuId);
                    }
                    skuTitle = skuTitle + entry.getValue() + " , ";
                }
                addProductsToCart(skuIdList);
                // For one value "X" the title is "X , " (four characters); trimming gives "X ,"
                // and the cut keeps the first two characters, "X ".
                String skuName = skuTitle.trim().substring(0, skuTitle.length() - 2);
                AnalyticsData.tracker.trackEvent("AddRedemptionProducts", skuName, new AnalyticsData());
            } else {
                // Each selected promo becomes a KryptonPromoOfferId whose offer id is looked up
                // from the promo id.
                List<KryptonPromoOfferId> promoOffers = new ArrayList<>();
                for (Map.Entry<String, String> entry : selectedOptions.entrySet()) {
                    KryptonPromoOfferId kryptonPromoOfferId = new KryptonPromoOfferId();
                    kryptonPromoOfferId.promoId = entry.getKey();
                    kryptonPromoOfferId.offerId = PromoUtils.getOfferId(entry.getKey());
                    promoOffers.add(kryptonPromoOfferId);
                }
                setLoading(true);
                if (promoCardDetail != null) {
                    // The coupon request needs the card's IMEI; its result arrives through
                    // promotionsLiveData, which is observed in onCreateView.
                    viewModel.getPromotions(promoCardDetail.getImei(), promoOffers);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promo_offers, container, false);

        // bindViews has to run before loadOffers, because it sets the container and card fields
        // that loadOffers reads.
        bindViews(view);
        loadOffers();
        viewModel = new ViewModelProvider(this, viewModelFactory).get(RedemptionViewModel.class);
        viewModel.promotionsLiveData.observe(getViewLifecycleOwner(), promotionsUIState -> {
            // LOADING updates are ignored. FAILED goes to onCouponsError, passing the error id in
            // the message slot, and SUCCESS with data goes to onCouponsLoaded.
            if (!promotionsUIState.state.equals(UIState.LOADING)) {
                if (promotionsUIState.state.equals(UIState.FAILED)) {
                    onCouponsError(0, promotionsUIState.getErrorId(), promotionsUIState.getErrorMsg());
                } else if (promotionsUIState.state.equals(UIState.SUCCESS)) {
                    if (promotionsUIState.data != null) {
                        onCouponsLoaded((KryptonGetPromoCouponResponse) promotionsUIState.data);
                    }
                }
            }
        });
        AnalyticsData.tracker.trackEvent("ViewRedemptionProducts", "", new AnalyticsData());
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (offerMediator != null) {
            // Listeners are removed on pause so callbacks stop while the fragment is not in front;
            // onResume adds them back.
            offerMediator.unregisterListener(this);
        }
        if (productMediator != null) {
            productMediator.unregisterListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (offerMediator != null) {
            // The null checks cover the case where injection did not set the mediators.
            offerMediator.registerListener(this);
        }
        if (productMediator != null) {
            productMediator.registerListener(this);
        }
    }
}
