package com.samsung.ecomm.fragment;
import android.annotation.SuppressLint;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.textfield.TextInputLayout;
import com.ryanharter.android.tooltips.ToolTip;
import com.ryanharter.android.tooltips.ToolTipLayout;
import com.samsung.ecom.net.ecom.api.model.EcomFinancePlan;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartSubmissionResponse;
import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProduct;
import com.samsung.ecomm.api.krypton.model.KryptonProductDeliveryModes;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetails;
import com.samsung.ecomm.api.krypton.model.PromoMessage;
import com.samsung.ecomm.commons.ui.widget.LockableViewPager;
import com.samsung.ecomm.commons.ui.widget.OptionSelector;
import com.samsung.ecomm.fragment.ProductCarrierActivationsOptionsFragment.OptionGroup;
import com.samsung.ecomm.fragment.dialog.FinanceDetailsDialog;
import com.samsung.ecomm.fragment.dialog.ListenerGroup;
import com.samsung.ecomm.fragment.dialog.ProductInfoDialog;
import com.samsung.ecomm.fragment.dialog.TradeInWebViewDialog;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.util.NavigationUtils;
import com.samsung.ecomm.widget.ProductAddOnView;
import com.samsung.ecomm.widget.ProductCarrierActivationOptionsGroup;
import com.samsung.ecomm.widget.ProductCarrierActivationOptionsGroup.ActivationType;
import com.samsung.ecomm.widget.ProductOptionView;
import com.samsung.ecomm.widget.ProductTileView;
import com.samsung.shop.utilities.AccountStateHelper;
import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.Mediators.CartMediator;
import com.sec.android.milksdk.core.Mediators.CatalogListener;
import com.sec.android.milksdk.core.Mediators.CheckoutListener;
import com.sec.android.milksdk.core.Mediators.ProductMediator;
import com.sec.android.milksdk.core.Mediators.ReferralMediator;
import com.sec.android.milksdk.core.db.helpers.HelperBase;
import com.sec.android.milksdk.core.db.helpers.CatalogPriceLookup;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPrice;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPriceProductOffer;
import com.sec.android.milksdk.core.db.model.greenDaoModel.DefferedFinancePlan;
import com.sec.android.milksdk.core.db.model.greenDaoModel.EIPFinancePlan;
import com.sec.android.milksdk.core.db.model.greenDaoModel.FinancePlan;
import com.sec.android.milksdk.core.db.model.greenDaoModel.FinancingInfo;
import com.sec.android.milksdk.core.util.AppConfig;
import com.sec.android.milksdk.core.util.CommonUtils;
import com.sec.android.milksdk.core.util.PriceFormatter;
import com.sec.android.milksdk.util.Logger;

import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Represents a product details page UI.
 */
@Deprecated
public class ProductDescriptionFragment extends BaseProductFragment implements OptionSelector.Listener,
        ProductCarrierActivationOptionsGroup.Listener, ProductOptionView.Listener, CartMediator.CartListener,
        ProductAddOnView.Listener, ProductTileView.Listener, ProductOverviewFragment.Listener, ListenerGroup.Listener,
        ProductSpecsFragment.Listener, ProductReviewsFragment.Listener, ProductPageCallbacks, ReferralMediator.Listener, CheckoutListener, TradeInWebViewDialog.Listener, ProductInfoDialog.Listener,
        CatalogListener, AuthManager.Listener, AssuredBuyBackDialog.OnBuyBackListener, FinanceDetailsDialog.Listener
{

    private static final String TAG = ProductDescriptionFragment.class.getSimpleName();

    private boolean tileShown;

    public static final String FRAGMENT_TAG = ProductDescriptionFragment.class.getName() + ".FRAGMENT_TAG";

    protected static View tooltipOverlay;

    protected static ToolTipLayout tooltipLayout;

    protected TextView msrpText;

    protected TextView priceLabelText;

    protected TextView salePriceText;

    protected TextView savingsText;

    private TextView salesPitchText;

    private TextView titleText;

    protected TextView rewardPointsText;

    private TextInputLayout inputLayout;

    protected TextView financePriceText;

    protected TextView financeLinkText;

    protected TextView financeLabelText;

    protected TextView financeTermsText;

    protected TextView financeNoteText;

    protected LinearLayout rewardPointsLayout;

    private LinearLayout carrierOptionsLayout;

    private LinearLayout contentLayout;

    private ProductOptionView optionView;

    private OptionSelector optionSelector;

    protected View savingsDivider;

    private View salesPitchContainer;

    private LockableViewPager viewPager;

    private ProductCarrierActivationOptionsGroup carrierOptionsGroup;

    private boolean carrierOptionsRestored;

    private String selectedOptionName, productCode;

    private String selectedOptionValue;
    
    private TextView infoText;
    protected String productTitle;

    private List<EcomSyndicateProduct> syndicateProducts, pdpTileProducts;

    ProductMediator productMediator;
    
    private String selectedSku;
    
    protected String selectedOptionKey;
    
    Map<String, List<String>> optionValuesByKey;

    @Override
    protected void reloadProduct()
    {
        loadProduct(productId, null, variantId);
    }

    private class DeliveryImageClickListener implements View.OnClickListener
    {
        private KryptonProductDeliveryModes deliveryModes;

        public DeliveryImageClickListener(KryptonProductDeliveryModes ksdpKryptonProductDeliveryModes)
        {
            this.deliveryModes = ksdpKryptonProductDeliveryModes;
        }

        @Override
        public void onClick(View v)
        {
            if (productDetails == null || productDetails.deliveryModes == null)
            {
                return;
            }

            if (deliveryModes == null)
            {
                return;
            }

            String text = deliveryModes.getImages().getLargeImage().getDesc();
            ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel().toBuilder();
            // Every corner is rounded with a radius of 10 px. The grey fill matches the color that
            // is passed into the item for both its text and its background.
            builder.setAllCorners(0, 10.0f);
            ShapeAppearanceModel shapeAppearanceModel = builder.build();
            MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
            shapeDrawable.setFillColor(ContextCompat.getColorStateList(getContext(), R.color.product_details_page_background_color_light_grey));
            ProductDetailItem productDetailItem = new ProductDetailItem(null, text, ContextCompat.getColor(getContext(), R.color.product_details_page_background_color_light_grey), true, false, ContextCompat.getColor(getContext(), R.color.product_details_page_background_color_light_grey), 30, shapeDrawable);
            showTooltipOn(getActivity(), v, productDetailItem);
        }
    }

    private static class ProductDetailItem
    {
        private String name, description;
        private int limit;
        private MaterialShapeDrawable details;
        private boolean visible, checked;

        public int getColor2()
        {
            return background;
        }

        private int background;

        public int getLimit()
        {
            return limit;
        }

        public MaterialShapeDrawable getDetails()
        {
            return details;
        }

        public String getDescription()
        {
            return description;
        }

        public String getName()
        {
            return name;
        }

        public boolean isVisible()
        {
            return visible;
        }

        public boolean isChecked()
        {
            return checked;
        }

        /**
         * This constructor defaults the background to -1, makes the item visible and unchecked,
         * and sets the limit to 30.
         */
        public ProductDetailItem(String name, String description)
        {
            this.name = name;
            this.description = description;
            this.background = -1;
            this.visible = true;
            this.checked = false;
            this.limit = 30;
        }

        public ProductDetailItem(String namee, String description, int color, boolean vis, boolean ikon, int background, int limit, MaterialShapeDrawable shapeDrawable)
        {
            this.name = namee;
            this.description = description;
            this.background = color;
            this.visible = vis;
            this.checked = ikon;
            this.limit = limit;
            this.details = shapeDrawable;
        }
    }

    /**
     * clear list of carrier options view to create it from scratch
     */
    protected void updateCarrierOptions(KryptonProductDetails product)
    {
        Logger.e("CarrierActivation", "updateCarrierOptions");
        boolean productExistsInCart = false;
        String userSimCarrier = null;
        boolean userSimIsInCart = false;
        int lockedPhoneModelInCart = 0;
        int simCount = 0;
        boolean noSimCarrier = false;
        int quantity = getCartQuantity(product);
        Pair<String, Integer> userSimcarriers = findCarrierSim(product);
        if (userSimcarriers != null)
        {
            if (userSimcarriers.first != null)
            {
                userSimCarrier = userSimcarriers.first;
            }
            if (userSimcarriers.second != null)
            {
                simCount = userSimcarriers.second;
            }
        }

        // A SIM count strictly greater than the cart quantity of this product means a user SIM is
        // in the cart. For example, 2 SIMs against 1 phone sets the flag, while 1 SIM against 1
        // phone does not.
        if (simCount > quantity)
        {
            userSimIsInCart = true;
        }

        // The null check is kept ahead of isNullOrEmpty so the carrier string is never
        // dereferenced when the pair had no first value.
        if (userSimCarrier == null || CommonUtils.isNullOrEmpty(userSimCarrier))
        {
            noSimCarrier = true;
        }

        // A locked phone model counts as being in the cart only when the product has a nonzero
        // cart quantity and a SIM carrier was found. The value stored is that quantity, not a
        // boolean.
        if (quantity != 0 && noSimCarrier == false)
        {
            lockedPhoneModelInCart = quantity;
        }

        // The carrier options section is shown only when Firebase is enabled and the cart holds
        // neither an extra SIM for this product nor a locked phone model; when Firebase is
        // disabled, the product is always treated as already in the cart, so the section stays
        // hidden.
        if (CommonUtils.isFirebaseEnabled() && (userSimIsInCart == false && lockedPhoneModelInCart == 0))
        {
            productExistsInCart = false;

        }
        else
        {
            productExistsInCart = true;
        }

        // The previous group is cleared and dropped before any branch runs, so a stale group never
        // survives a call that ends up hiding the section.
        if (carrierOptionsGroup != null)
        {
            carrierOptionsGroup.clear();
            carrierOptionsGroup = null;
        }

        if (!productExistsInCart)
        {
            ActivationType activationType = ActivationType.NONE;

            Map<String, List<CatalogPriceProductOffer>> simData = null;
            if (product.modelCode != null)
            {
                // SIM offers are looked up when the model has no locked carrier, or when an active
                // account holder exists. Otherwise the product is treated as a locked phone.
                if (CommonUtils.getLockedCarrier(product.modelCode) == null || AccountStateHelper.ActiveAccountHolder.isActive())
                {
                    List<String> modelCodes = new ArrayList<String>();
                    modelCodes.add(product.modelCode);
                    simData = CatalogPriceLookup.getInstance().getProductOffers(new ArrayList<>(modelCodes));
                    // An empty offer map is treated the same as no offers, and the section is then
                    // hidden as NONE.
                    if (simData != null && !simData.isEmpty())
                    {
                        Logger.e("CarrierActivation", "offers for sims");
                        activationType = ActivationType.SIM;
                    }
                    else
                    {
                        Logger.e("CarrierActivation", "No offers for sims");
                        activationType = ActivationType.NONE;
                    }
                }
                else
                {
                    activationType = ActivationType.LOCKEDPHONE;
                }
            }

            Logger.e("CarrierActivation", "type:" + activationType + " SimCarrier:" + userSimCarrier);
            // A locked phone is hidden for an active account holder. The earlier branch only
            // reaches LOCKEDPHONE when no account holder is active, so in practice LOCKEDPHONE is
            // always shown here.
            if ((activationType == ActivationType.NONE) || ((activationType == ActivationType.LOCKEDPHONE) && (AccountStateHelper.ActiveAccountHolder.isActive() == true)))
            {
                if (carrierOptionsLayout != null)
                    carrierOptionsLayout.setVisibility(View.GONE);
            }
            else
            {
                carrierOptionsGroup = new ProductCarrierActivationOptionsGroup(this, activationType, simData, userSimCarrier, quantity);
                FragmentManager fm = getChildFragmentManager();
                OptionGroup userSelectedOption = carrierOptionsGroup.getSelectedOptionGroup();
                if (userSelectedOption != null)
                {
                    // On a fresh build, a child fragment already attached under the group's tag is
                    // reused and re-bound to the listener and group, and it is preselected with
                    // the first option in the list. A new fragment is created only when none is
                    // found.
                    if (!carrierOptionsRestored)
                    {
                        ProductCarrierActivationsOptionsFragment rdf = (ProductCarrierActivationsOptionsFragment) fm.findFragmentByTag(ProductCarrierActivationsOptionsFragment.TAG_PREFIX + userSelectedOption.optionGroupName);
                        if (rdf != null)
                        {
                            rdf.setListener(carrierOptionsListener);
                            rdf.setOptionGroup(userSelectedOption);
                            if (userSelectedOption != null)
                            {
                                if (userSelectedOption.optionList != null && !userSelectedOption.optionList.isEmpty())
                                {
                                    rdf.setSelectedOption(userSelectedOption.optionList.get(0).key, userSelectedOption.optionList.get(0).value);
                                }
                            }
                        }
                        else
                        {
                            rdf = showCarrierActivationOptions(null, null, userSelectedOption, true);
                        }
                        carrierOptionsGroup.setOptionsFragment(rdf);
                    }
                    else
                    {
                        // After a restore, the existing fragment keeps its own selection and only
                        // gets its listener re-attached. A missing fragment is rebuilt from the
                        // key and value the group remembers.
                        ProductCarrierActivationsOptionsFragment rdf = (ProductCarrierActivationsOptionsFragment) fm.findFragmentByTag(
                                ProductCarrierActivationsOptionsFragment.TAG_PREFIX + userSelectedOption.optionGroupName);
                        if (rdf != null)
                        {
                            rdf.setListener(carrierOptionsListener);
                        }
                        if (rdf == null)
                        {
                            rdf = showCarrierActivationOptions(carrierOptionsGroup.getSelectedKey(), carrierOptionsGroup.getSelectedValue(), userSelectedOption, true);
                        }
                        carrierOptionsGroup.setOptionsFragment(rdf);
                    }
                }
                if (carrierOptionsLayout != null)
                    carrierOptionsLayout.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            Logger.e("CarrierActivation", "No displaying because exists in cart FirebaseEnabled:"+ CommonUtils.isFirebaseEnabled());
            if (carrierOptionsLayout != null)
                carrierOptionsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReferralError(int i, String str, String str2) {
        setLoading(false);
        // The tile is re-added only if option values are loaded for the current selection key, so
        // a referral failure before options arrive adds nothing.
        if (optionValuesByKey != null && optionValuesByKey.containsKey(selectedOptionKey)) {
            addPdpTile(getSelectedOptionValues(), syndicateProducts, null);
        }
    }

    protected void updateCatalogPrice(CatalogPrice catalogPrice)
    {
        logPriceChange(catalogPrice);
        Logger.e(TAG, "updateCatalogPrice");
        String MSRP = HelperBase.getMsrp(catalogPrice);
        String salePrice = HelperBase.getSalePrice(catalogPrice);
        boolean showingFinance = false;
        
        String savingsPrice = HelperBase.getSavings(catalogPrice);
        // With no sale price, every price view is hidden. The sales pitch, reward and finance
        // sections below are still evaluated whenever catalogPrice is non-null.
        if (salePrice == null || salePrice.isEmpty())
        {
            // unexpected.
            Log.w(TAG, "null pricing info.");
            setPriceViewsHidden(true);
        }
        else
        {
            salePriceText.setVisibility(View.VISIBLE);

            String discountedSalePrice;
            // The instant discount is taken off the displayed sale price. For example, a sale
            // price of 500 with an instant discount of 50 is shown as 450.
            if (getInstantDiscountAmount() > 0)
            {
                discountedSalePrice = PriceFormatter.format(PriceFormatter.parse(salePrice).floatValue() - getInstantDiscountAmount());
            } else
            {
                discountedSalePrice = salePrice;
            }

            salePriceText.setText(PriceFormatter.toDisplayText(discountedSalePrice));

            if(!TextUtils.isEmpty(AppConfig.getPriceLabel())){

                priceLabelText.setVisibility(View.VISIBLE);
                priceLabelText.setText(AppConfig.getPriceLabel());

            }else {
                priceLabelText.setVisibility(View.GONE);
            }

            Float savingsDifValue = PriceFormatter.parse(savingsPrice);

            // The same discount is added to the savings, so savings of 100 become 150 and the
            // strikethrough MSRP stays consistent with the lower sale price. When the savings
            // string does not parse, savingsDifValue is null and the discount is not applied to
            // it.
            if (savingsDifValue != null && getInstantDiscountAmount() > 0)
            {
                savingsDifValue += getInstantDiscountAmount();
                savingsPrice = PriceFormatter.format(savingsDifValue);

            }

            // Zero or unparseable savings hide the savings line and divider and show the MSRP as a
            // plain price instead of struck through.
            if (savingsDifValue != null && savingsDifValue.floatValue() != 0.0f)
            {
                PriceFormatter.showStrikethroughPrice(MSRP, msrpText);
                msrpText.setVisibility(View.VISIBLE);

                String savingsString = MessageFormat.format(getString(R.string.save_label), savingsPrice);
                savingsText.setText(PriceFormatter.toDisplayText(savingsString));
                savingsText.setVisibility(View.VISIBLE);

                savingsDivider.setVisibility(View.VISIBLE);
            }
            else
            {
                savingsText.setVisibility(View.GONE);
                savingsDivider.setVisibility(View.GONE);
                PriceFormatter.showPrice(MSRP, msrpText);
                msrpText.setVisibility(View.VISIBLE);
            }
        }

        if(catalogPrice!=null){
            String salesPitch = catalogPrice.getCatalogPriceSalesPitch();
            if (salesPitch != null && !salesPitch.isEmpty())
            {

                Spanned text = Html.fromHtml(salesPitch.trim());

                // Show the sales pitch
                salesPitchText.setMovementMethod(LinkMovementMethod.getInstance());
                salesPitchText.setText(text);

                // Promo messages take the place of the sales pitch. The pitch is shown when the
                // product has no promos, or when product details have not loaded yet.
                if (productDetails != null)
                {
                    if (productDetails.promoMessages == null || productDetails.promoMessages.isEmpty())
                    {
                        salesPitchContainer.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        salesPitchContainer.setVisibility(View.GONE);
                    }
                }
                else
                {
                    salesPitchContainer.setVisibility(View.VISIBLE);
                }
            }
            // Reward points are shown only when the feature is enabled and the point count is
            // nonzero.
            if (AppConfig.isRewardPointsEnabled() && catalogPrice.getCatalogPriceRewardsInfo() != null && catalogPrice.getCatalogPriceRewardsInfo().getCatalogPriceRewardsPoints() != 0) {

                String points = String.format(getString(R.string.earn_reward_points), String.valueOf(catalogPrice.getCatalogPriceRewardsInfo().getCatalogPriceRewardsPoints()));
                rewardPointsText.setText(Html.fromHtml(points));

                // Both the overlay and the tooltip layout are static and shared across instances.
                // Tapping the overlay dismisses the tooltip and hides the overlay again, which is
                // needed because the tooltip is built with dismissOnTouch(false).
                tooltipOverlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tooltipLayout.dismiss();
                        tooltipOverlay.setVisibility(View.GONE);

                    }
                });

                rewardPointsText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        View toolTip = TooltipViews.create(v.getContext(), R.drawable.icn_product_reward_points);

                        if (toolTip == null) {
                            return;
                        }

                        tooltipOverlay.setVisibility(View.VISIBLE);
                        ToolTip.Builder toolTip_builder = new ToolTip.Builder(getActivity());
                        toolTip_builder.anchor(v);
                        toolTip_builder.gravity(80);
                        toolTip_builder.color(-1);
                        toolTip_builder.pointerSize(30);
                        toolTip_builder.contentView(toolTip);
                        toolTip_builder.dismissOnTouch(false);
                        ToolTip tp = toolTip_builder.build();
                        tooltipLayout.addTooltip(tp);
                    }
                });

                rewardPointsLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                rewardPointsLayout.setVisibility(View.GONE);
            }

            FinancingInfo financingInfo = catalogPrice.getFinancingInfo();
            String financePlanType = null;
            FinancePlan selectedFinancePlan = null;
            if (financingInfo != null )
            {
                // The first EIP or deferred plan in the list wins, and any later plans are
                // ignored. financePlanType keeps the type of the last plan looked at, which is the
                // selected plan's type whenever one is found.
                for (FinancePlan financePlan : catalogPrice.getFinancingInfo().getFinancePlanList())
                {
                    financePlanType = financePlan.getFinancePlanType();
                    boolean isEipOrDeferredPlan = EcomFinancePlan.Type.EIP.getValue().equals(financePlanType) || EcomFinancePlan.Type.DEFFERED.getValue().equals(financePlanType);
                    if (isEipOrDeferredPlan)
                    {
                        selectedFinancePlan = financePlan;
                        break;
                    }
                }
            }

            RelativeLayout.LayoutParams salesPitchParams = (RelativeLayout.LayoutParams) salesPitchContainer.getLayoutParams();
            if (selectedFinancePlan != null && AppConfig.isFinancingEnabled())
            {

                // An EIP plan is displayed only when its monthly payment, APR and duration are all
                // present. Otherwise showingFinance stays false and all finance views are hidden.
                if (financePlanType.equals(EcomFinancePlan.Type.EIP.getValue()))
                {
                    EIPFinancePlan eipFinancePlan = selectedFinancePlan.getEipFinancePlan();
                    if (eipFinancePlan != null && eipFinancePlan.getMonthlyPayment() != null && eipFinancePlan.getApr() != null && eipFinancePlan.getDurationInMonths() != null)
                    {
                        NumberFormat percentFormat = NumberFormat.getPercentInstance();
                        percentFormat.setMaximumFractionDigits(2);

                        NumberFormat priceFormat = NumberFormat.getCurrencyInstance();
                        String monthlyPrice = priceFormat.format(eipFinancePlan.getMonthlyPayment());
                        setFinancePrice(monthlyPrice);
                        // The APR arrives as a percentage number, so it is divided by 100 before
                        // percent formatting. For example, 12.5 becomes 0.125 and is shown as
                        // "12.5%", with at most two fraction digits.
                        setFinanceTermsText(eipFinancePlan.getDurationInMonths().toString(), percentFormat.format(eipFinancePlan.getApr().doubleValue() / 100));
                        setupFinanceLink();
                        financeTermsText.setVisibility(View.GONE);
                        financePriceText.setVisibility(View.VISIBLE);
                        financeLinkText.setVisibility(View.VISIBLE);
                        financeLabelText.setVisibility(View.VISIBLE);
                        showingFinance = true;
                    }
                }
                else if (financePlanType.equals(EcomFinancePlan.Type.DEFFERED.getValue()))
                {
                    DefferedFinancePlan deferredFinancePlan = selectedFinancePlan.getDefferedFinancePlan();
                    if (deferredFinancePlan != null && deferredFinancePlan.getDeferredPeriodDurationInMonths() != null && deferredFinancePlan.getAprAfterDeferredPeriod() != null && deferredFinancePlan.getMonthlyPayment() != null)
                    {
                        // The name "days" holds the deferred period measured in months, as
                        // returned by getDeferredPeriodDurationInMonths.
                        String days = deferredFinancePlan.getDeferredPeriodDurationInMonths().toString();

                        String apr = deferredFinancePlan.getAprAfterDeferredPeriod().toString();

                        NumberFormat priceFormat = NumberFormat.getCurrencyInstance();
                        String monthlyPrice = priceFormat.format(deferredFinancePlan.getMonthlyPayment());
                        setFinancePrice(monthlyPrice);
                        applyDeferredTermsText(days);

                        String disclaimer = String.format(getString(R.string.deferred_disclaimer_format), days, apr);

                        financeTermsText.setText(disclaimer);
                        financeTermsText.setVisibility(View.VISIBLE);
                        setupFinanceLink();
                        financePriceText.setVisibility(View.VISIBLE);
                        financeLinkText.setVisibility(View.VISIBLE);
                        financeLabelText.setVisibility(View.VISIBLE);
                        showingFinance = true;

                    }
                }

            }
            // If no finance plan was shown, every finance view, including the note, is hidden so
            // that values left over from a previous price do not remain on screen.
            if (!showingFinance)
            {
                financePriceText.setVisibility(View.GONE);
                financeLinkText.setVisibility(View.GONE);
                financeLabelText.setVisibility(View.GONE);
                financeNoteText.setVisibility(View.GONE);
                financeTermsText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBuyBackSelected(String productCode, String modelCode, String productName, String buyBackAmount)
    {}

    @Override
    public void onCheckOutError(Long requestId, String s1, String s2, String s3, int i)
    {}

    @Override
    public void onCheckOutSuccess(Long requestId, EcomShoppingCartSubmissionResponse response)
    {}

    @Override
    public void onRefreshCartError(Long requestId, String s1, String s2, String s3, int i)
    {}

    @Override
    public void onRefreshCartSuccess(Long requestId, String s1)
    {}

    @Override
    public void onRemoveFromCartError(Long requestId, String s1, String s2, String s3, int i)
    {}

    @Override
    public void onRemoveFromCartSuccess(Long requestId, String s1)
    {}

    @Override
    String getPageName()
    {
        return "PDP";
    }

    @Override
    protected String getToolbarTitle()
    {
        return null;
    }

    public void onDateSelected(String date)
    {

    }

    @SuppressLint("ParcelCreator")
    private class PromoLinkSpan extends URLSpan
    {
        PromoMessage promoMessage;

        PromoLinkSpan(String link, String title, PromoMessage promoMessage)
        {
            super(link);
            this.promoMessage = promoMessage;
        }

        @Override
        public void onClick(View view)
        {
            // Finance plan promos open inside an in-app web view titled "EMI Calculator". Every
            // other promo link is opened through openUrl.
            if (promoMessage != null && !TextUtils.isEmpty(promoMessage.type) && promoMessage.type
                    .equalsIgnoreCase("ProductDetailsFinancePlanPromo")) {
                NavigationUtils.openWebViewFragment(hostActivity, getURL(), ECommWebViewFragment.TAG, "EMI Calculator", R.drawable.icn_back, true);
            } else {
                NavigationUtils.openUrl(getContext(), getURL());
            }
        }

        @Override
        public void updateDrawState(TextPaint ds)
        {
            // Update link style
            super.updateDrawState(ds);

            // Resources are read only while the fragment is attached, because calling getResources
            // on a detached fragment throws. When detached, the link keeps the default style set
            // by super.
            if (!isAdded())
            {
                return;
            }

            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.tracking_url));
        }
    }
}
