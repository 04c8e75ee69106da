package com.samsung.ecomm.fragment;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.ryanharter.android.tooltips.ToolTipLayout;
import com.samsung.ecom.net.ecom.api.model.EcomKRDealer;
import com.samsung.ecom.net.ecom.api.model.EcomKartRocketResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomServiceabilityDeliveryModes;
import com.samsung.ecom.net.ecom.api.model.EcomServiceabilityResponsePayload;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateImage;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateImages;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProduct;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProductPriceInfo;
import com.samsung.ecom.net.ecom.api.model.EcommAssuredBuyBack;
import com.samsung.ecom.net.ecom.api.model.Promotion;
import com.samsung.ecomm.CatalogCallback;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetails;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsBanner;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsFinanceInfo;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsFinanceTenure;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsPromotion;
import com.samsung.ecomm.api.krypton.model.KryptonProductFinanceInfoRetention;
import com.samsung.ecomm.api.krypton.model.KryptonTnCResponse;
import com.samsung.ecomm.commons.ui.BasePanelHost;
import com.samsung.ecomm.commons.ui.constants.ProductDescriptionConstants;
import com.samsung.ecomm.commons.ui.widget.GalleryPagerView;
import com.samsung.ecomm.commons.ui.widget.ZoomableImageView;
import com.samsung.ecomm.fragment.dialog.DialogBase;
import com.samsung.ecomm.fragment.dialog.FinanceDetailsDialog;
import com.samsung.ecomm.fragment.dialog.ListenerGroup;
import com.samsung.ecomm.fragment.dialog.OfferDetailsDialog;
import com.samsung.ecomm.fragment.dialog.PriceDetailsDialog;
import com.samsung.ecomm.fragment.dialog.TradeInWebViewDialog;
import com.samsung.ecomm.fragment.models.AssuredBuyBackData;
import com.samsung.ecomm.fragment.models.TradeInDetails;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.widget.CarrierOptionsGroup;
import com.samsung.ecomm.widget.PdpOptionsGroup;
import com.samsung.ecomm.widget.PdpSectionView;
import com.samsung.ecomm.widget.ProductCarrierActivationOptionsGroup;
import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.Mediators.CartMediator;
import com.sec.android.milksdk.core.Mediators.ProductDataListener;
import com.sec.android.milksdk.core.Mediators.ProductMediator;
import com.sec.android.milksdk.core.Mediators.ServiceabilityListener;
import com.sec.android.milksdk.core.db.helpers.CatalogPriceLookup;
import com.sec.android.milksdk.core.db.helpers.HelperBase;
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPrice;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPriceOffer;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.util.AppUtils;
import com.sec.android.milksdk.core.util.PriceFormatter;
import com.sec.android.milksdk.util.Logger;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class ProductDescriptionFragment extends ProductBaseFragment
        implements GalleryPagerView.Listener, ProductCarrierActivationOptionsGroup.SelectionListener,
        CarrierOptionsGroup.Listener, CartMediator.CartListener, PdpOptionsGroup.Listener,
        PdpSectionView.Listener, ProductOptionsFragment.Listener, ListenerGroup.Listener,
        TradeInOptionsFragment.Listener, DeliveryPincodeFragment.Listener,
        ProductPanelCallback, ProductMediator.Listener, ProductDataListener, TradeInWebViewDialog.TradeInSelectionListener,
        OfferDetailsDialog.Listener, ServiceabilityListener, AuthManager.AuthListener,
        AssuredBuyBackDialog.OnBuyBackListener, FinanceDetailsDialog.Listener {
    protected static ToolTipLayout toolTipLayout;
    static HashMap<String, Object> eventParams;
    private static final String TAG = ProductDescriptionFragment.class.getSimpleName();
    private LinearLayout detailsContainer2;
    private List<EcomSyndicateProduct> syndicateProducts;
    private List<EcomSyndicateProduct> relatedProducts;
    protected boolean financeSelected;
    Map<String, List<String>> optionValuesByGroup;
    protected TextView deliveryText3;
    private TextView gmcIdText;
    private TextView disclaimerText3;
    private String exchangeJson;
    protected TextView carrierText;
    protected boolean exchangeSelected;
    protected String financePlanId;
    private String familyId;
    private LinearLayout abbTileLayout;
    protected boolean abbSelected;
    private TextView deliveryDetailsText;
    private TextView deliveryText2;
    public ProductMediator productMediator;
    private TextInputLayout inputLayout;
    protected TextView pinErrorText;
    private String pendingStorage;
    protected TextView exchangeOnLabel;
    private boolean financeVisible;
    private CarrierOptionsGroup carrierOptionsGroup2;
    private boolean addToCartInProgress;
    protected boolean isCompact;
    private CatalogPrice catalogPrice;
    private List<String> bundleSkus;
    protected String GFE_FINANCE_TYPE;

    // Applies the animated height to the pager and re-lays out the zoomable image.
    private static class PagerHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final ZoomableImageView imageView;
        private final ViewPager viewPager;

        PagerHeightUpdateListener(ZoomableImageView imageView, ViewPager viewPager) {
            this.imageView = imageView;
            this.viewPager = viewPager;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            // The animator must produce Integer values, because the cast fails for any other
            // animated type.
            int height = (Integer) animator.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
            layoutParams.height = height;
            viewPager.setLayoutParams(layoutParams);
            // The image view may be null. In that case only the pager height changes.
            ImageView image = imageView;
            if (image != null) {
                image.requestLayout();
            }
        }
    }

    // ------------------------------------------- Open product page ---------------------------------------------- //

    public static void openPdp(CatalogCallback catalogCallback, String title, String sku, boolean saveAsTile, String originatingPage, Boolean pdpType) {
        Bundle extras = new Bundle();

        // The static event params are copied into the arguments only when they have been set.
        HashMap<String, Object> eventMap = eventParams;
        if (eventMap != null) {
            extras.putSerializable("eventParams", eventMap);
        }

        String updatedSku = sku;
        Long configuratorId = null;
        boolean showConfigurator = false;

        if (sku != null) {
            Product product = ProductDbHelper.getInstance().getProduct(sku, true);
            if (product != null && TextUtils.isEmpty(product.getParentSku()) && AppUtils.isFamilyPdpEnabled()) {
                if (product.getFamilyDetail() != null && product.getFamilyDetail().getFamilyDetailId() != null) {
                    updatedSku = product.getFamilyDetail().getFamilyDetailId();
                } else {
                    if ("ProductGroup".equalsIgnoreCase(product.getProductType())) {
                        updatedSku = product.getKeyProductSku();
                    } else {
                        updatedSku = sku;
                    }
                }
                // pdpType is unboxed here, so a null value throws when this branch is reached.
                if (pdpType) {
                    extras.putString(ProductDescriptionConstants.KEY_PRODUCT_ID, product.getProductId());
                }
            }
            if (product != null && product.getConfigurator() != null) {
                configuratorId = product.getConfigurator().getId();
                showConfigurator = product.getConfigurator().getShowConfigurator();
            }
        }
        extras.putString(BasePanelHost.KEY_TITLE, title);
        extras.putString(ProductDescriptionConstants.KEY_SKU, updatedSku);
        extras.putBoolean(ProductDescriptionConstants.KEY_SAVE_AS_TILE, saveAsTile);
        extras.putString(ProductDescriptionConstants.KEY_ORIGINATING_PAGE, originatingPage);
        if (configuratorId != null) {
            extras.putLong(ProductDescriptionConstants.KEY_CONFIGURATOR_ID, configuratorId);
        }

        Fragment fragment;
        // The configurator page is used only when a configurator id exists and the product asks
        // for the configurator to be shown.
        if (configuratorId == null || showConfigurator == false) {
            fragment = new ProductDescriptionFragment();
        } else {
            fragment = new ProductDescriptionConfiguratorFragment();
        }
        fragment.setArguments(extras);

        // The tag uses the sku as it was passed in, not the family-resolved sku. For example, sku
        // "A1" gives "PDP" + "A1".
        String tag = (sku != null) ? ("PDP" + sku) : "PDP";
        catalogCallback.add(fragment, tag);
    }

    /**
     * Collects delivery messages for every serviceable payload. The first payload that is not
     * serviceable replaces the whole result with its ineligible-pincode message and stops the
     * loop.
     */
    private void showServiceability(EcomServiceabilityResponsePayload[] deliverySet) {
        String customMessage = "";
        // A null or empty payload set is treated as an ineligible pincode with an empty message.
        if ((deliverySet == null) || (deliverySet.length == 0)) {
            showIneligiblePincode("");
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            // loop through payload
            for (EcomServiceabilityResponsePayload ecomServiceabilityResponsePayload : deliverySet) {
                EcomKartRocketResponsePayload ecomKartRocketResponsePayload = ecomServiceabilityResponsePayload.getkartRocketResponsePayload();
                // Only the first local dealer is checked for serviceability and store name.
                EcomKRDealer ecomKRDealer = ecomKartRocketResponsePayload.getLocalDealers().get(0);
                if (ecomKartRocketResponsePayload.getIsOpAvailable() && ecomKRDealer.getServiceable()) {
                    if (ecomServiceabilityResponsePayload != null && ecomServiceabilityResponsePayload.getDeliveryModes() != null) {
                        for (EcomServiceabilityDeliveryModes deliveryMode : ecomServiceabilityResponsePayload.getDeliveryModes()) {
                            // while the flag is set, skip delivery modes that are not allowed with a trade-in
                            if (!financeVisible || deliveryMode.getFlags() == null || deliveryMode.getFlags().isAllowedWithTradeIn()) {
                                String productDelivery = null;
                                try {
                                    productDelivery = DeliveryModesHelper.getDeliveryMessage(deliveryMode);
                                } catch (ParseException e) {
                                    Logger.logException(TAG, e);
                                }
                                if (!TextUtils.isEmpty(productDelivery)) {
                                    stringBuilder.append(productDelivery).append("\n");
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(ecomKRDealer.getStoreName())) {
                        stringBuilder.append(getString(com.samsung.chatbot.R.string.fulfillment_by)).append(" ").append(ecomKRDealer.getStoreName());
                    }
                } else {
                    showIneligiblePincode(ecomKartRocketResponsePayload.getCustomShippingMessage());
                    return;
                }
                // Reassigned for each payload, so the cash-on-delivery message of the last payload
                // is the one shown.
                customMessage = buildCodMessage(ecomKartRocketResponsePayload);
            }
            // Each delivery message is followed by a newline, and the store name line is appended
            // last without one.
            showPincodeValid(stringBuilder.toString(), customMessage);
        }
    }

    private void showAssuredBuyBackDialog(List<EcomSyndicateProduct> products, List<KryptonTnCResponse> uiProducts) {
        String price = PriceFormatter.formatPrice(HelperBase.getDisplayPrice(this.catalogPrice));
        String productDisplayName = productDetails.keyDetail.productDisplayName;

        AssuredBuyBackDialog dialog = new AssuredBuyBackDialog();
        EcommAssuredBuyBack ecommAssuredBuyBack = new EcommAssuredBuyBack();
        ecommAssuredBuyBack.products = products;
        ecommAssuredBuyBack.tnc = dialog.convertToTncs(uiProducts);
        AssuredBuyBackData abbData = new AssuredBuyBackData(ecommAssuredBuyBack, productDisplayName, price);

        dialog.setListener(this);
        Bundle args = new Bundle();
        args.putParcelable("abbData", abbData);
        args.putBoolean("is_abb_selected", abbSelected);
        dialog.setArguments(args);
        // The dialog is shown only while the fragment is attached to an activity.
        if (getActivity() != null) {
            dialog.show(getActivity().getSupportFragmentManager(), TradeInWebViewDialog.TAG5);
        }
    }

    /**
     * Shows a tile only for the first code in the list, and only when a matching syndicate product
     * exists and the fragment is attached.
     */
    private void addPdpTile(List<String> exsmCodes, final List<EcomSyndicateProduct> products, final List<KryptonTnCResponse> uiProducts) {
        if (exsmCodes != null && !exsmCodes.isEmpty()) {
            String exsmCode = exsmCodes.get(0);
            EcomSyndicateProduct ecomSyndicateProduct = findSyndicateProductBySku(exsmCode, products);

            if (ecomSyndicateProduct == null || getContext() == null) {
                return;
            }

            // Clears any earlier tile so that repeated calls leave a single tile.
            abbTileLayout.removeAllViews();

            // Inflate the layout
            View tileLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_pdp_tile, abbTileLayout, false);
            ImageView tileImage = tileLayout.findViewById(R.id.tile_image);
            TextView tileSalesPitch = tileLayout.findViewById(R.id.tile_sales_pitch);
            TextView tileLink = tileLayout.findViewById(R.id.tile_link);
            TextView tileSalesPitchLink = tileLayout.findViewById(R.id.tile_sales_pitch_link);
            TextView title = tileLayout.findViewById(R.id.tile_title);
            if (!TextUtils.isEmpty(ecomSyndicateProduct.productDisplayName)) {
                title.setText(ecomSyndicateProduct.productDisplayName);
            }

            if (!TextUtils.isEmpty(ecomSyndicateProduct.shortDescription)) {
                tileSalesPitch.setText(ecomSyndicateProduct.shortDescription);
            }

            tileLink.setText(getString(R.string.add_to_order));

            EcomSyndicateImages images = ecomSyndicateProduct.images;
            if (images != null) {
                EcomSyndicateImage smallImage = images.smallImage;
                if (smallImage != null && !TextUtils.isEmpty(smallImage.url)) {
                    Picasso.get().load(ecomSyndicateProduct.images.smallImage.url).into(tileImage);
                }
            }

            // Set click listener
            tileLink.setOnClickListener(v -> {
                if (abbSelected) {
                    tileLink.setText(getString(R.string.add_to_order));
                    tileSalesPitchLink.setVisibility(View.GONE);
                    abbSelected = false;
                    updateDisclaimerVisibility();
                } else {
                    showAssuredBuyBackDialog(products, uiProducts);
                }
            });

            tileSalesPitchLink.setOnClickListener(v -> showAssuredBuyBackDialog(products, uiProducts));

            abbTileLayout.addView(tileLayout);
        }
    }

    public static void hideToolTip() {
        RelativeLayout layout = toolTipLayout;
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
    }

    private void showPromoBanner(KryptonProductDetailsBanner promotionBanner, String financeType) {
        FragmentManager fragmentManager = getChildFragmentManager();
        // Adds the banner only once. A banner already present under its tag is kept with its
        // original arguments.
        PromoBannerFragment promotionBannerFragment = (PromoBannerFragment) fragmentManager.g0(PromoBannerFragment.TAG);
        if (promotionBannerFragment == null) {
            Bundle bundle = new Bundle();
            bundle.putString(PromoBannerFragment.KEY_HEADER, promotionBanner.header);
            bundle.putString(PromoBannerFragment.KEY_DESCRIPTION, promotionBanner.description);
            bundle.putString(PromoBannerFragment.KEY_CTA_LABEL, promotionBanner.ctaLabel);
            bundle.putString(PromoBannerFragment.KEY_FOOTER, promotionBanner.footer);
            bundle.putString(PromoBannerFragment.KEY_IMAGE_URL, promotionBanner.imageUrl);
            bundle.putString(PromoBannerFragment.KEY_TARGET_URL, promotionBanner.targetUrl);
            bundle.putString(PromoBannerFragment.KEY_FINANCE_TYPE, financeType);

            Fragment bannerFragment = new PromoBannerFragment();
            bannerFragment.setArguments(bundle);

            FragmentTransaction fragmentTransaction = fragmentManager.l();
            fragmentTransaction.c(R.id.current_promo_container, bannerFragment, PromoBannerFragment.TAG);
            fragmentTransaction.k();
        }
    }

    /**
     * Builds the finance breakdown for the selected sku and shows it as an overlay. Both
     * parameters are unused in this body.
     */
    final void showFinanceDetails(final String financeType, String financePlanId) {

        final EcomSyndicateProduct[] financeProduct = {null};
        if (syndicateProducts != null) {
            if (relatedProducts == null) {
                relatedProducts = new ArrayList<>();
            } else {
                relatedProducts.clear();
            }
            // Throws if bundleSkus was never assigned. It is cleared together with relatedProducts
            // so that each call rebuilds both lists.
            bundleSkus.clear();
            syndicateProducts.forEach(product -> {
                // Only products whose sku is listed under the GFE_FINANCE_TYPE option group are
                // counted as related products and bundle skus. A missing group adds none of them.
                if (optionValuesByGroup.get(GFE_FINANCE_TYPE) != null && optionValuesByGroup.get(GFE_FINANCE_TYPE).contains(product.sku)) {
                    relatedProducts.add(product);
                    bundleSkus.add(product.sku);
                }
                // The product matching the currently selected sku supplies the syndicate promotion
                // that is checked below.
                if (product.sku.equals(selectedSku)) {
                    financeProduct[0] = product;
                }
            });
        } else {
            financeProduct[0] = null;
        }

        Promotion promotion = financeProduct[0] != null ? findFinancePromotion(financeProduct[0].promotions) : null;
        KryptonProductDetailsPromotion kryptonPromotion = convertSyndicatePromotion(financeProduct[0], findKryptonFinancePromotion(productDetails.promotions));
        // The dialog opens only when there are related products and a finance promotion with
        // finance info. Otherwise a toast is shown and nothing else happens.
        if (relatedProducts != null && relatedProducts.size() > 0 && promotion != null && promotion.getFinanceInfo() != null) {
            // Defaults of "0" let the formatting and sums below work when no insurance or buy-back
            // item carries a price.
            String insurancePrice = "0";
            String buyBackPrice = "0";
            for (EcomSyndicateProduct item : relatedProducts) {
                if (item.productType.equalsIgnoreCase("Insurance")) {
                    List<EcomSyndicateProductPriceInfo> priceInfo = item.priceInfo;
                    if (priceInfo != null && priceInfo.size() > 0) {
                        // Takes the sale price of the first price entry. If several insurance
                        // items match, the last one wins.
                        insurancePrice = item.priceInfo.get(0).salePrice.value;
                    }
                } else if (item.productType.equalsIgnoreCase("BuyBackGFE")) {
                    List<EcomSyndicateProductPriceInfo> priceInfo = item.priceInfo;
                    if (priceInfo != null && priceInfo.size() > 0) {
                        buyBackPrice = item.priceInfo.get(0).salePrice.value;
                    }
                }
            }
            KryptonProductDetailsFinanceInfo financeInfo = kryptonPromotion.financeInfo;
            String downPayment = financeInfo.downPayment;
            String processingFees = kryptonPromotion.processingFees;
            String downPaymentDue = financeInfo.totalDownPayment;


            // Sum of all monthly instalments over the tenure plus the interest amount. For
            // example, a monthly payment of 1,000 over a tenure of 12 with interest of 500 gives
            // 12,500.
            float total = PriceFormatter.parseAmount(financeInfo.monthlyPayment) * PriceFormatter.parseAmount(kryptonPromotion.financeInfo.tenure.value) + PriceFormatter.parseAmount(kryptonPromotion.financeInfo.interestAmount);
            // Upfront amount: total down payment plus insurance, buy-back and processing fees,
            // minus the value returned by parseSavedTabIndex(). For example, 2,000 + 300 + 200 +
            // 99 - 500 gives 2,099.
            float downPaymentFinal = PriceFormatter.parseAmount(downPaymentDue) + PriceFormatter.parseAmount(insurancePrice) + PriceFormatter.parseAmount(buyBackPrice) + PriceFormatter.parseAmount(processingFees) - parseSavedTabIndex();
            // Clamps the upfront amount at zero so that a large deduction never shows a negative
            // amount due.
            if (downPaymentFinal <= 0) {
                downPaymentFinal = 0;
            }
            StringBuffer eligibleCombinedDiscounts = new StringBuffer(PriceFormatter.formatAmount(PriceFormatter.parseAmount(kryptonPromotion.financeInfo.monthlyPayment).floatValue()) + " X " + kryptonPromotion.financeInfo.tenure.value);
            // Appends " Months" only for unit "m" (case-insensitive). Other units show the bare
            // tenure count.
            if (kryptonPromotion.financeInfo.tenure.unit.equalsIgnoreCase("m")) {
                eligibleCombinedDiscounts.append(" Months");
            }
            // Instalments only, without interest. This value is added to the upfront amount to get
            // the plan total shown in the dialog.
            float partPayment = (PriceFormatter.parseAmount(kryptonPromotion.financeInfo.monthlyPayment) * PriceFormatter.parseAmount(kryptonPromotion.financeInfo.tenure.value));
            float paymentTotal = downPaymentFinal + partPayment;

            StringBuffer miscellaneousAdjustments = new StringBuffer(PriceFormatter.formatAmount(PriceFormatter.parseAmount(kryptonPromotion.financeInfo.retentionPlanDetails.monthlyPayment).floatValue()) + " X " + kryptonPromotion.financeInfo.retentionPlanDetails.tenure.value);
            if (kryptonPromotion.financeInfo.retentionPlanDetails.tenure.unit.equalsIgnoreCase("m")) {
                miscellaneousAdjustments.append(" Months");
            }
            // Instalment sum for the retention plan. financeDueTotal adds it to both the upfront
            // amount and the main plan's instalments.
            float partPayment2 = (PriceFormatter.parseAmount(kryptonPromotion.financeInfo.retentionPlanDetails.monthlyPayment) * PriceFormatter.parseAmount(kryptonPromotion.financeInfo.retentionPlanDetails.tenure.value));
            float financeDueTotal = downPaymentFinal + partPayment2 + partPayment;

            // Fallback title, used only when the retention plan has no tenure value.
            StringBuffer upgradePayment = new StringBuffer("2131952966 7 months EMI.");
            KryptonProductDetailsFinanceInfo retentionFinanceInfo = kryptonPromotion.financeInfo;
            if (retentionFinanceInfo != null) {
                KryptonProductFinanceInfoRetention retentionPlanDetails = retentionFinanceInfo.retentionPlanDetails;
                if (retentionPlanDetails != null) {
                    KryptonProductDetailsFinanceTenure tenure = retentionPlanDetails.tenure;
                    if (tenure != null && tenure.value != null) {
                        upgradePayment = new StringBuffer(getString(R.string.gfe_retention_plan_title));
                        upgradePayment.append(" " + kryptonPromotion.financeInfo.retentionPlanDetails.tenure.value + " months EMI.");
                    }
                }
            }

            // downPaymentFinal is passed in three places, once for each of the plan sections. The
            // argument order must match the parameter order of FinanceDetailsDialog.newInstance.
            FinanceDetailsDialog financeDetailsDialog = FinanceDetailsDialog.newInstance(
                    PriceFormatter.formatAmount(Float.parseFloat(productDetails.keyDetail.currentPrice)),
                    PriceFormatter.formatAmount(Float.parseFloat(insurancePrice)),
                    PriceFormatter.formatAmount(Float.parseFloat(buyBackPrice)),
                    PriceFormatter.formatAmount(PriceFormatter.parseAmount(downPayment)),
                    PriceFormatter.formatAmount(Float.parseFloat(String.valueOf(kryptonPromotion.offerDiscount))),
                    PriceFormatter.formatAmount(parseSavedTabIndex()),
                    PriceFormatter.formatAmount(downPaymentFinal),
                    PriceFormatter.formatAmount(Float.parseFloat(kryptonPromotion.financeInfo.interestAmount)), PriceFormatter.formatAmount(total),
                    kryptonPromotion.salesPitch1, kryptonPromotion.salesPitch2, eligibleCombinedDiscounts.toString(),
                    PriceFormatter.formatAmount(Float.parseFloat(kryptonPromotion.financeInfo.interestAmount)),
                    PriceFormatter.formatAmount(partPayment),
                    PriceFormatter.formatAmount(downPaymentFinal),
                    PriceFormatter.formatAmount(paymentTotal), miscellaneousAdjustments.toString(),
                    PriceFormatter.formatAmount(Float.parseFloat(kryptonPromotion.financeInfo.retentionPlanDetails.interestAmount)),
                    PriceFormatter.formatAmount(partPayment2),
                    PriceFormatter.formatAmount(downPaymentFinal),
                    PriceFormatter.formatAmount(financeDueTotal), false,
                    financeSelected,
                    getString(R.string.gfe_upgrade_plan_title), upgradePayment.toString(),
                    PriceFormatter.formatAmount(PriceFormatter.parseAmount(processingFees)), PriceFormatter.formatAmount(PriceFormatter.parseAmount("0"))
            );
            financeDetailsDialog.setListener(this);

            OverlayHelper.overlay(financeDetailsDialog, FinanceDetailsDialog.TAG);
        } else {
            Toast.makeText(getContext(), R.string.my_promos_error_checking_validity, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds a new options fragment on every call, preselecting pendingStorage. Offer texts are
     * included only when an offer exists for the item group.
     */
    private TradeInOptionsFragment showTradeInOptions(String itemGroup, final ArrayList<String> options) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("skus", options);
        bundle.putString("selected", pendingStorage);

        CatalogPriceOffer catalogPriceOffer = CatalogPriceLookup.getInstance().getOffer(itemGroup);
        if (catalogPriceOffer != null) {
            bundle.putString(TradeInOfferFragment.KEY_POP_TITLE, catalogPriceOffer.getPopTitle());
            bundle.putString(TradeInOfferFragment.KEY_POP_SUBCOPY, catalogPriceOffer.getPopSubcopy());
            bundle.putString(TradeInOfferFragment.KEY_POP_LINK_URL, catalogPriceOffer.getPopLandingPageLinkUrl());
            bundle.putString(TradeInOfferFragment.KEY_POP_LINK_TITLE, catalogPriceOffer.getPopLandingPageLinkTitle());
        }

        TradeInOptionsFragment tradeInOptionsFragment = new TradeInOptionsFragment();
        tradeInOptionsFragment.setArguments(bundle);

        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = childFragmentManager.l();
        fragmentTransaction.c(R.id.options_trade_in_container, tradeInOptionsFragment, TradeInOptionsFragment.TAG);
        fragmentTransaction.k();
        return tradeInOptionsFragment;
    }

    /**
     * With a finance promotion, exactly one of gmcIdText and disclaimerText3 is visible, depending
     * on financeSelected. Without one, all selections reset and the details container is hidden.
     */
    private void updatePromotion(KryptonProductDetails data) {
        KryptonProductDetailsPromotion promo = findKryptonFinancePromotion(data.promotions);
        if (promo != null) {
            if (financeSelected) {
                gmcIdText.setVisibility(View.GONE);
                disclaimerText3.setVisibility(View.VISIBLE);
            } else {
                gmcIdText.setVisibility(View.VISIBLE);
                disclaimerText3.setVisibility(View.GONE);
            }
            financePlanId = promo.financeInfo.planId;
            showSalesPitch();
            gmcIdText.setOnClickListener(v -> {
                if (exchangeJson != null) {
                    TradeInDetails detailsModel = new Gson().fromJson(exchangeJson, TradeInDetails.class);
                    // A trade-in value of zero is shown as an empty string instead of a formatted
                    // zero.
                    String tradeInValue = detailsModel.getTradeInValue().intValue() != 0 ? PriceFormatter.formatAmount(detailsModel.getTradeInValue().intValue()) : "";
                    DialogBase priceDetailsDialog = new PriceDetailsDialog(tradeInValue);
                    priceDetailsDialog.setCallback(new PriceDetailsCallback(this));
                    OverlayHelper.overlay(priceDetailsDialog, null);
                } else {
                    showFinanceDetails("", "");
                }
            });
            // Tapping the disclaimer clears both exchange and finance selections, restores the
            // default texts and reloads the finance options.
            disclaimerText3.setOnClickListener(v -> {
                exchangeSelected = false;
                financeSelected = false;
                gmcIdText.setVisibility(View.VISIBLE);
                disclaimerText3.setVisibility(View.GONE);
                carrierText.setVisibility(View.GONE);
                carrierText.setText("");
                updateAddToOrderTile(false);
                loadFinanceOptions(false);
            });
            detailsContainer2.setVisibility(View.VISIBLE);
        } else {
            exchangeSelected = false;
            financeSelected = false;
            detailsContainer2.setVisibility(View.GONE);
            if (bundleSkus != null){
                bundleSkus.clear();
            }
        }
    }
}
