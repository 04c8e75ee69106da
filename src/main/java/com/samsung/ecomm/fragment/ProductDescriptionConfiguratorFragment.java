/*
 * Shows a product detail page where the inherited price area is replaced by a configurator layout,
 * and a bottom-bar button opens a configurator web page. onCreateView inflates that layout into
 * the inherited text container and points inherited view fields at its widgets. onProductUpdate
 * and updateCatalogPrice then fill in the model code, rating, starting price and finance terms. A
 * tap on the button, or an add-to-cart request, builds a configurator URL around a sku and shows
 * it in an ECommWebViewFragment. A receiver created in onAttach is registered in onResume and
 * unregistered in onPause; on status broadcasts it shows progress breadcrumbs, and on status or
 * refresh broadcasts it reloads the product.
 */
package com.samsung.ecomm.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.SuperscriptSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.samsung.ecom.net.ecom.api.model.EcomFinancePlan;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetails;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsKeyDetail;
import com.samsung.ecomm.commons.ui.HostContainer;
import com.samsung.ecomm.commons.ui.text.span.TypefaceSpan;
import com.samsung.ecomm.commons.ui.util.FontUtils2;
import com.samsung.ecomm.commons.ui.view.ReviewRatingHelper;
import com.samsung.ecomm.global.in.R;
import com.sec.android.milksdk.core.db.helpers.DatabaseHelper;
import com.sec.android.milksdk.core.db.helpers.HelperBase;
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPrice;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPriceProductOffer;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Configurator;
import com.sec.android.milksdk.core.db.model.greenDaoModel.FinancePlan;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.util.AppUtils;
import com.sec.android.milksdk.core.util.PriceFormatter;
import com.sec.android.milksdk.util.Logger;

import java.text.NumberFormat;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.sec.android.milksdk.core.util.IntentActions;

import org.apache.commons.lang3.StringUtils;

public class ProductDescriptionConfiguratorFragment extends ProductDescriptionFragment implements HostContainer {
    private static final String logTag = ProductDescriptionConfiguratorFragment.class.getSimpleName();

    static {
        String fragmentTag = ProductDescriptionConfiguratorFragment.class.getName() + ".FRAGMENT_TAG";
    }

    private View rootView;
    private TextView startConfiguratorButton;
    private TextView notForSaleButton;
    private String startButtonText;
    private String startButtonLabel;
    private String titleHtml;
    private View configuratorView;
    private TextView tradeInDisclaimer;
    private ViewGroup bottomBar2;
    private ViewGroup textContainer;
    private BroadcastReceiver statusReceiver;
    private ViewGroup collapsedBreadcrumbs;
    private TextView financeDetailsLine2;
    /**
     * True only between registration in onResume and unregistration in onPause, so each lifecycle
     * pass registers and unregisters the receiver once.
     */
    private boolean receiverRegistered;

    private String replaceSkuInUrl(String configuratorUrl, String sku) {
        String modifiedUrl = null;
        String[] tokenA = configuratorUrl.split("\\?");
        if (tokenA != null && tokenA.length > 1) {
            String modifiedParams = tokenA[0] + "?";
            String[] tokenB = tokenA[1].split("&");
            if (tokenB != null && tokenB.length > 0) {
                // i walks tokenB in step with the for-each loop, so the replacement is written
                // back into the array and "&" is added between tokens but not after the last one.
                int i = 0;
                for (String token : tokenB) {
                    if (token.contains("sku=")) {
                        tokenB[i] = "sku=" + sku;
                    }
                    modifiedParams += tokenB[i];
                    i++;
                    if (i < tokenB.length) {
                        modifiedParams += "&";
                    }
                }
            } else {
                tokenA[1] = "sku=" + sku;
            }

            modifiedUrl = modifiedParams;
        } else if (tokenA != null && tokenA.length == 1) {
            // No query string yet, so start one with the sku
            modifiedUrl = tokenA[0] + "?sku=" + sku;
        }

        return modifiedUrl;
    }

    /**
     * Clears and rebuilds the breadcrumb row on every call. Entries whose zero-based position is
     * below currentStep get the medium typeface and black text. For example, steps {A, B, C} with
     * currentStep 2 marks A and B, and C keeps the layout's default look. steps comes straight
     * from the broadcast extras and must not be null, or the loop throws.
     */
    private void showBreadcrumbs(String[] steps, int currentStep) {
        collapsedBreadcrumbs.removeAllViews();
        collapsedBreadcrumbs.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(collapsedBreadcrumbs.getContext());
        int i = 0;
        for (String entry : steps) {
            TextView breadcrumb = (TextView) inflater.inflate(R.layout.label_configurator_breadcrumb, collapsedBreadcrumbs, false);
            breadcrumb.setText(entry);

            // The post-increment compares the entry's position before moving on, so currentStep 0
            // marks nothing and currentStep equal to steps.length marks every entry.
            if (i++ < currentStep) {
                breadcrumb.setTypeface(FontUtils2.getMediumTypeface());
                breadcrumb.setTextColor(Color.BLACK);
            }
            collapsedBreadcrumbs.addView(breadcrumb);

        }

        // Fades the rebuilt row in from fully transparent over the platform's long animation
        // duration.
        ObjectAnimator anim = ObjectAnimator.ofFloat(collapsedBreadcrumbs, View.ALPHA, 0f, 1f);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
        anim.start();
    }

    /**
     * Only hides the row; the breadcrumb views stay in place until the next showBreadcrumbs call
     * clears them.
     */
    private void hideBreadcrumbs() {
        collapsedBreadcrumbs.setVisibility(View.GONE);
    }

    /**
     * Sets every direct child of container to GONE unless it is one of viewsToKeepVisible. Kept
     * views are not made visible, so their visibility stays as it was. A null varargs array hides
     * every child.
     */
    private void hideAllChildrenExcept(ViewGroup container, View... viewsToKeepVisible) {
        Set<View> visibleViews = new HashSet<>();
        if (viewsToKeepVisible != null) {
            Collections.addAll(visibleViews, viewsToKeepVisible);
        }

        int childCount = container.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View view = container.getChildAt(i);
            if (!visibleViews.contains(view)) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The configurator page shows no care offers; the offers list is ignored and the exchange
     * views are hidden instead.
     */
    @Override
    protected void updatePremiumCareOffers(List<CatalogPriceProductOffer> premiumCarOffers, boolean ecom) {
        hideExchangeViews();
    }

    @Override
    public void setStartButtonLabel(String button) {
        startButtonLabel = button;
    }

    @Override
    String getPageName() {
        return "PDP_CONFIGURATOR";
    }

    @Override
    protected void loadPremiumCareOffers(KryptonProductDetails result) {
        // Nothing to load on the configurator page
    }

    /**
     * Returns true only when the fragment is attached and a fragment with the tag exists and has
     * been removed. executePendingTransactions makes the removal finish before returning. Callers
     * treat true as "a configurator was open and is now closed", so they stop instead of opening a
     * new one.
     */
    public boolean removeFragmentByTag(String fragmentTag) {
        if (isAdded()) {
            final FragmentManager fm = getFragmentManager();
            final Fragment frag = fm.findFragmentByTag(fragmentTag);
            if (frag != null) {
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.remove(frag);
                transaction.commit();
                fm.executePendingTransactions();
                return true;
            }
        }

        return false;
    }

    @Override
    protected void setDescriptionHtml(String description) {
        if (!AppUtils.isAlternateLayout()){
            if (titleHtml != null) {
                productTitle.setText(Html.fromHtml(titleHtml));
                compactTitle.setText(Html.fromHtml(titleHtml));
            } else {
                productTitle.setText(Html.fromHtml(description));
                compactTitle.setText(Html.fromHtml(description));
            }
        } else if (!TextUtils.isEmpty(description)) {
            productTitle.setText(Html.fromHtml(description));
            compactTitle.setText(Html.fromHtml(description));
        } else if (!TextUtils.isEmpty(titleHtml)){
            productTitle.setText(Html.fromHtml(titleHtml));
            compactTitle.setText(Html.fromHtml(titleHtml));
        }
    }

    @Override
    protected void onProductUpdate(KryptonProductDetails result) {
        super.onProductUpdate(result);
        KryptonProductDetailsKeyDetail keyDetails = result.keyDetail;

        if (keyDetails == null) {
            return;
        }

        String reviewCount = keyDetails.numberOfReviews;
        if (reviewCount == null) {
            reviewCount = "0";
        }

        // modelCode must be non-null here, because it is dereferenced below when the GMC id check
        // runs.
        deliveryText.setText(keyDetails.modelCode);
        if (AppUtils.showGmcId() && !keyDetails.modelCode.equals(result.gmcId)) {
            // Show the GMC id as well when it differs from the model code
            gmcIdText.setVisibility(View.VISIBLE);
            gmcIdText.setText(result.gmcId);
        }

        double reviewRating = keyDetails.getReviewRating();
        ReviewRatingHelper.bindRating(configuratorView, reviewCount, reviewRating);

        // Both buttons are hidden first, so exactly one is visible afterwards: the not-for-sale
        // button when the product isn't sold online, otherwise the start button.
        notForSaleButton.setVisibility(View.GONE);
        startConfiguratorButton.setVisibility(View.GONE);

        if (!result.ecomFlag) {
            notForSaleButton.setVisibility(View.VISIBLE);
        } else {
            // Reserve-now products get the fixed reserve label; all others get startButtonLabel,
            // which is null unless setStartButtonLabel was called.
            if (result.keyDetail.isReserveNow()) {
                startConfiguratorButton.setText(R.string.reserve_now);
                startConfiguratorButton.setVisibility(View.VISIBLE);
            } else {
                startConfiguratorButton.setText(startButtonLabel);
                startConfiguratorButton.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Formats the finance_combo_price_terms template with amount, term and apr, then enlarges each
     * of the three. The amount span starts at index 0, so the template must place the amount
     * first.
     */
    private void setFinanceComboPrice(TextView textView, String amount, String term, String apr) {

        String delimiter = getString(R.string.finance_combo_price_terms);
        int priceSize = getResources().getDimensionPixelSize(R.dimen.configurator_finance_price_highlight_size);

        Spannable span = new SpannableString(String.format(delimiter, amount, term, apr));
        span.setSpan(new AbsoluteSizeSpan(priceSize), 0, amount.length(), 0);

        // Each search starts after the previous value, so a short term such as "24" is not matched
        // inside the amount, and the APR is not matched inside the term. If the template ordered
        // them differently, indexOf would return -1 and setSpan would throw.
        int indexTerm = span.toString().indexOf(term, amount.length());
        span.setSpan(new AbsoluteSizeSpan(priceSize), indexTerm, indexTerm + term.length(), 0);

        int indexApr = span.toString().indexOf(apr, indexTerm + term.length());
        span.setSpan(new AbsoluteSizeSpan(priceSize), indexApr, indexApr + apr.length(), 0);

        textView.setText(span);
    }

    @Override
    protected void addSkuToCart(String sku) {

        Product product = ProductDbHelper.getInstance().getProduct(productSku);
        Long configuratorId = null;
        if (product != null && product.getConfigurator() != null && product.getConfigurator().getPdpConfigurator()) {
            configuratorId = product.getConfigurator().getId();
        }

        if (configuratorId != null) {

            Configurator configurator = DatabaseHelper.getConfiguratorDao().load(configuratorId);
            host.getToolbar().setBackgroundColor(getResources().getColor(com.samsung.chatbot.R.color.colorPrimary));

            // Acts as a toggle: if a configurator web view is already showing, it is removed and
            // nothing new is opened.
            if (!removeFragmentByTag(ECommWebViewFragment.CONFIGURATOR_KEY)) {
                String configuratorUrl = configurator.getConfiguratorUrl();
                if (configuratorUrl != null) {
                    Log.d(logTag, "configurator URL: " + configuratorUrl);
                    // Points the stored URL's sku parameter at the requested sku, or adds one when
                    // the URL has no query.
                    configuratorUrl = replaceSkuInUrl(configuratorUrl, sku);
                    Bundle args = new Bundle();
                    args.putString(ECommWebViewFragment.URL_KEY, configuratorUrl);
                    ECommWebViewFragment eCommWebViewFragment = new ECommWebViewFragment();
                    eCommWebViewFragment.setArguments(args);
                    // Sets this fragment as the web view's target fragment, with request code 0.
                    eCommWebViewFragment.setTargetFragment(this, 0);
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    // Uses CONFIGURATOR_KEY as the tag, which is what removeFragmentByTag and
                    // onDestroyView search for.
                    transaction.add(R.id.product_description_top_level, eCommWebViewFragment, ECommWebViewFragment.CONFIGURATOR_KEY);
                    transaction.commit();
                    fm.executePendingTransactions();

                    // Without direct buy, the button now reads "continue" while the configurator
                    // is open.
                    if (!AppUtils.isDirectBuyEnabled()) {
                        startConfiguratorButton.setText(R.string.configurator_continue);
                    }
                }
            }

        }

    }

    @Override
    protected void setFinancePrice(String price) {
        int priceSize = getResources().getDimensionPixelSize(R.dimen.product_configurator_details_page_finance_price_highlight_size);
        String highlightedPrice = String.format(getString(R.string.finance_price_configurator), price + " ");

        Spannable span = new SpannableString(highlightedPrice);
        span.setSpan(new AbsoluteSizeSpan(priceSize), 0, price.length(), 0);
        span.setSpan(new TypefaceSpan("", FontUtils2.getRegularTypeface()), 0, price.length(), 0);

        deliveryText3.setText(span);
    }

    @Override
    protected void setPriceViewsHidden(boolean visibility) {
        super.setPriceViewsHidden(visibility);
        if (AppUtils.hidePriceDetails()) {
            savingsText.setVisibility(View.GONE);
            priceLabel.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        }

        hideAllChildrenExcept(textContainer, configuratorView);
    }

    @Override
    public boolean hide(String fragmentTag, Bundle... args) {
        if (isAdded()) {
            boolean hidden = false;

            if (args != null){
                if (args.length > 0 && args[0].getBoolean("configurator_hide")) {
                    hideBreadcrumbs();
                }
            }

            final FragmentManager fm = getFragmentManager();
            final Fragment frag = fm.findFragmentByTag(fragmentTag);
            if (frag != null) {
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.hide(frag);
                transaction.commit();
                fm.executePendingTransactions();
                hidden = true;
            }

            return hidden;
        }

        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Receiver for configurator status broadcasts
         statusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The action is non-null here, because the intent filter only lets through the two
                // listed actions.
                if (intent.getAction().equals("configurator_status")) {
                    Bundle args = intent.getExtras();
                    if (args != null) {
                        String[] steps = args.getStringArray("configurator_steps");
                        // A missing completed count reads as 0, so no breadcrumb is marked.
                        int currentStep = args.getInt("configurator_completed");

                        showBreadcrumbs(steps, currentStep);
                        reloadProduct();
                    }
                } else  if( intent.getAction().equals( IntentActions.REFRESH) ) {
                    reloadProduct();
                }
            }
        };

    }

    @Override
    protected void applyDeferredTermsText(String termsDuration) {
        String deferredTermsString = getString(R.string.deferred_terms);
        String disclaimer = getString(R.string.finance_disclaimer_symbol_deffered);

        Spannable span = new SpannableString(String.format(deferredTermsString + disclaimer, termsDuration));

        int deferredDisclaimerIndex = span.toString().indexOf(disclaimer);
		span.setSpan(new SuperscriptSpan(), deferredDisclaimerIndex, deferredDisclaimerIndex+1, 0);

        // indexOf finds the first occurrence of the duration text. If it were at position 0, the
        // span start of -1 would make setSpan throw.
        int durationIndex = span.toString().indexOf(termsDuration);
        Resources resources = getResources();
        int priceSize = resources.getDimensionPixelSize(R.dimen.product_configurator_details_page_finance_terms_highlight_size);
        span.setSpan(new AbsoluteSizeSpan(priceSize), durationIndex - 1, durationIndex + termsDuration.length() + 1, 0);
        span.setSpan(new TypefaceSpan("", FontUtils2.getRegularTypeface()), durationIndex - 1, durationIndex + termsDuration.length() + 1, 0);

        carrierPriceText.setText(span);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = super.onCreateView(inflater, container, savedInstanceState);
		isDeviceLocked = true;
        textContainer = (ViewGroup) rootView.findViewById(com.samsung.chatbot.R.id.text_container);
        bottomBar2 = (ViewGroup) rootView.findViewById(R.id.bottom_bar);

        // Inflating with attachToRoot true returns textContainer itself, so the configurator root
        // is found by id afterwards.
        configuratorView = inflater.inflate(R.layout.fragment_product_description_configurator, textContainer, true).findViewById(R.id.product_details_top_level);
        productTitle = configuratorView.findViewById(R.id.product_title);
        productTitle.setTypeface(FontUtils2.getTitleTypeface());

        productImage = configuratorView.findViewById(R.id.ar_view_in_room);

		discountText = configuratorView.findViewById(R.id.price);
        // The alternate layout keeps the price in the root view
        if (AppUtils.isAlternateLayout()){
            discountText=rootView.findViewById(R.id.price);
        }
        discountText.setTypeface(AppUtils.isAlternateLayout() ? FontUtils2.getRegularTypeface() : FontUtils2.getMediumTypeface());

        includesTaxes = configuratorView.findViewById(R.id.includes_taxes);
        includesTaxes.setTypeface(FontUtils2.getRegularTypeface());

        deliveryText = configuratorView.findViewById(R.id.model_code);
        deliveryText.setTypeface(FontUtils2.getMediumTypeface());

        tradeInDisclaimer = configuratorView.findViewById(R.id.trade_in_disclaimer);
        tradeInDisclaimer.setTypeface(FontUtils2.getRegularTypeface());

        financeLabel = configuratorView.findViewById(R.id.finance_or);
        financeLabel.setTypeface(FontUtils2.getMediumTypeface());

        deliveryText3 = configuratorView.findViewById(R.id.finance_price);
        deliveryText3.setTypeface(FontUtils2.getRegularTypeface());

        carrierPriceText = configuratorView.findViewById(R.id.finance_details);
        carrierPriceText.setTypeface(FontUtils2.getRegularTypeface());

        financeDetailsLine2 = rootView.findViewById(R.id.finance_details_line_2);
        financeDetailsLine2.setTypeface(FontUtils2.getRegularTypeface());

        deferredFinanceDisclaimer = configuratorView.findViewById(R.id.deferred_finance_disclaimer);
        deferredFinanceDisclaimer.setTypeface(FontUtils2.getRegularTypeface());

        deferredFinanceLink = configuratorView.findViewById(R.id.deferred_finance_link);
        deferredFinanceLink.setTypeface(FontUtils2.getRegularTypeface());

        gmcIdText = configuratorView.findViewById(R.id.product_gmc_id);
        gmcIdText.setTypeface(FontUtils2.getMediumTypeface());

        colorNameText = configuratorView.findViewById(R.id.free_shipping);
        colorNameText.setTypeface(FontUtils2.getRegularTypeface());

        rewardsContainer = configuratorView.findViewById(R.id.rewards_points_layout);
        // The inherited pinErrorText field is bound to the rewards points text inside
        // rewardsContainer.
        pinErrorText = rewardsContainer.findViewById(R.id.rewards_points);
        pinErrorText.setTypeface(FontUtils2.getRegularTypeface());

        rootView.findViewById(R.id.separator_0).setVisibility(View.VISIBLE);

        // Inflated without attaching, so the returned view is the bar itself, which is then added
        // by hand and later kept visible by hideAllChildrenExcept.
        View startConfiguratorBar = inflater.inflate(R.layout.button_start_configurator, bottomBar2, false);
        bottomBar2.addView(startConfiguratorBar);
        startConfiguratorButton = startConfiguratorBar.findViewById(R.id.start_configurator);
        startConfiguratorButton.setTypeface(FontUtils2.getMediumTypeface());
        notForSaleButton = startConfiguratorBar.findViewById(R.id.not_for_sale_button);
        notForSaleButton.setTypeface(FontUtils2.getMediumTypeface());
        // Button text priority with direct buy: the stored CTA text for productSku, then
        // startButtonLabel, then the buy-now string. onProductUpdate later replaces it.
        if (AppUtils.isDirectBuyEnabled()){
            startButtonText = ProductDbHelper.getInstance().getCtaText(productSku);
            if (!TextUtils.isEmpty(startButtonText)) {
                startConfiguratorButton.setText(startButtonText);
            } else if (!TextUtils.isEmpty(startButtonLabel)) {
                startConfiguratorButton.setText(startButtonLabel);
            } else {
                startConfiguratorButton.setText(getString(R.string.buy_now));
            }
        }

        if (!AppUtils.isAlternateLayout()) {
            // Hide the wishlist toggle
            descriptionToggle = rootView.findViewById(R.id.wishlist_toggle);
            descriptionToggle.setVisibility(View.GONE);
        } else {
            checkmarkImage = configuratorView.findViewById(R.id.img_delight_delivery);
            checkmarkImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDelightDeliveryTooltip(view);
                }
            });
        }

        // The breadcrumb row lives inside the start-configurator bar, so it stays visible when the
        // other bottom-bar children are hidden below.
        collapsedBreadcrumbs = startConfiguratorBar.findViewById(R.id.collapsed_breadcrumbs);
        hideAllChildrenExcept(bottomBar2, startConfiguratorBar);
        hideExchangeViews();
        // Must run after startConfiguratorButton is bound, because it attaches the click listener
        // to that button.
        setupListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        FragmentManager fm = getFragmentManager();
        Fragment fragment = fm.findFragmentByTag(ECommWebViewFragment.CONFIGURATOR_KEY);
        if (fragment != null) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The flag guards against unregistering twice, which would make unregisterReceiver throw
        // IllegalArgumentException.
        if (receiverRegistered) {
            getActivity().unregisterReceiver(statusReceiver);
            receiverRegistered = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

		if (!receiverRegistered) {
            // Listens for configurator status broadcasts and the app refresh action.
            IntentFilter filter = new IntentFilter("configurator_status");
            filter.addAction( IntentActions.REFRESH );
            getActivity().registerReceiver(statusReceiver, filter);
            receiverRegistered = true;
        }
    }
    @Override
    protected void updateCatalogPrice(CatalogPrice catalogPrice) {
        super.updateCatalogPrice(catalogPrice);
        boolean finance = false;

        hideAllChildrenExcept(textContainer, configuratorView);
        updateStartingPrice();

        if (catalogPrice != null && catalogPrice.getFinancingInfo() != null) {
            if (AppUtils.isFinancingEnabled()) {
                // Grab the appropriate finance plan
                FinancePlan financePlan = null;
                String supportedPlan = null;
                // Takes the first plan in list order whose type is EIP or deferred; any later
                // plans are ignored.
                for (FinancePlan plan : catalogPrice.getFinancingInfo().getFinancePlanList()) {
                    String planType = plan.getFinancePlanType();
                    if (EcomFinancePlan.Type.EIP.getValue().equals(planType) ||
                            EcomFinancePlan.Type.DEFFERED.getValue().equals(planType)) {
                        financePlan = plan;
                        supportedPlan = planType;
                        break;
                    }
                }

                // When no plan matched, supportedPlan is null; equalsIgnoreCase(null) is false, so
                // both branches are skipped and finance stays false.
                if (EcomFinancePlan.Type.EIP.getValue().equalsIgnoreCase(supportedPlan)) {
                    finance = true;
                    if (financePlan.getEipFinancePlan().getMonthlyPayment() != null && financePlan.getEipFinancePlan().getApr() != null &&
                            financePlan.getEipFinancePlan().getDurationInMonths() != null) {
                        // Uses the default locale's currency format, for example 41.58 becomes
                        // "$41.58" in a US locale.
                        String amount = NumberFormat.getCurrencyInstance().format(financePlan.getEipFinancePlan().getMonthlyPayment());
                        String term = financePlan.getEipFinancePlan().getDurationInMonths().toString();
                        NumberFormat percentFormat  = NumberFormat.getPercentInstance();
                        percentFormat.setMaximumFractionDigits(2);
                        // The APR is treated as a percentage and divided by 100 for the percent
                        // formatter. For example, 9.99 becomes 0.0999, which shows as "9.99%" with
                        // at most two fraction digits.
                        String apr = percentFormat.format(financePlan.getEipFinancePlan().getApr()/100);
                        setFinanceComboPrice(deliveryText3, amount, term, apr);
                    }

                    // The EIP branch shows the whole offer in the combo line, so the separate
                    // finance details line is hidden.
                    carrierPriceText.setVisibility(View.GONE);
                } else if (EcomFinancePlan.Type.DEFFERED.getValue().equalsIgnoreCase(supportedPlan)) {
                    // finance is set as soon as a deferred plan is found, even if its fields below
                    // are missing.
                    finance = true;

                    Double apr = financePlan.getDefferedFinancePlan().getAprAfterDeferredPeriod();
                    Integer deferredPeriod = financePlan.getDefferedFinancePlan().getDeferredPeriodDurationInMonths();
                    Double monthlyPayment = financePlan.getDefferedFinancePlan().getMonthlyPayment();

                    if (deferredPeriod != null && apr != null && monthlyPayment != null) {
                        String termsDuration = deferredPeriod.toString();
                        // Uses the raw Double text, so 26.99 becomes "26.99" and 0 becomes "0.0".
                        String termsApr = apr.toString();
                        String localizedPrice = NumberFormat.getCurrencyInstance().format(monthlyPayment);
                        setFinancePrice(localizedPrice);
                        applyDeferredTermsText(termsDuration);
                        String disclaimerText = String.format(getString(R.string.deferred_configurator_disclaimer_format), termsDuration, termsApr);
                        deferredFinanceDisclaimer.setText(disclaimerText);
                        deferredFinanceDisclaimer.setVisibility(View.VISIBLE);
                        setupFinanceLink();
                        carrierPriceText.setVisibility(View.VISIBLE);
                        financeDetailsLine2.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // These three views follow the finance flag, so they become visible for a matched plan
        // even when its amounts were missing and no new text was set.
        financeLabel.setVisibility(finance ? View.VISIBLE : View.GONE);
        deliveryText3.setVisibility(finance ? View.VISIBLE : View.GONE);
        deferredFinanceLink.setVisibility(finance ? View.VISIBLE : View.GONE);
    }

    private void updateStartingPrice() {

        String template = getString(R.string.configurator_start_at_price_template);
        int priceSize = getResources().getDimensionPixelSize(R.dimen.configurator_start_at_price_size);
        Float price;
        String priceString = null;
        String startingPriceSubText = null;

        // Grab the price of the current product
        Product product = ProductDbHelper.getInstance().getProduct(productSku);
        if (product != null) {
            price = HelperBase.getProductEffectivePrice(product);

            // A missing price is logged and the method returns early, so the price, subtext and
            // tax label keep their previous content.
            if (price == null) {
                // Log a debug exception when the price is null
                String errorMsg = "Price for sku" + productSku + " was null";
                NullPointerException nullPointerException = new NullPointerException(errorMsg);
                Logger.logException(logTag, "Price is null, not displaying price", nullPointerException);

                return;
            }

            if (configurator != null && configurator.getConfiguratorPricing() != null &&
                    configurator.getConfiguratorPricing().getStartingPriceOffset() != null) {
                price = price + configurator.getConfiguratorPricing().getStartingPriceOffset();
            }

            if (getInstantDiscountAmount() > 0){
                price=price-getInstantDiscountAmount();
            }

            priceString = PriceFormatter.formatPrice(price);
        }

        // With no product, priceString is null and the formatted text contains "null". priceIndex
        // then covers the whole text, so everything gets the size and grey spans; otherwise only
        // the text before the price does.
        Spannable span = new SpannableString(String.format(template, priceString));
        int priceIndex = span.length();
        if (priceString != null) {
            priceIndex = span.toString().indexOf(priceString);
        }
        span.setSpan(new AbsoluteSizeSpan(priceSize), 0, priceIndex, 0);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(com.samsung.chatbot.R.color.grey_969696)), 0, priceIndex, 0);

        discountText.setText(PriceFormatter.toDisplayText(span.toString()));

        if (configurator != null && configurator.getConfiguratorPricing() != null) {
            startingPriceSubText = configurator.getConfiguratorPricing().getStartingPriceSubText();
        }

            // The sub text is treated as HTML and shown only when non-empty; otherwise the
            // disclaimer is hidden.
            if( StringUtils.isNotEmpty( startingPriceSubText ) ) {
                tradeInDisclaimer.setText( Html.fromHtml( startingPriceSubText ) );
                tradeInDisclaimer.setVisibility(View.VISIBLE);
            }else{
                tradeInDisclaimer.setVisibility(View.GONE);
            }

        // The tax line is shown only when the app supplies a non-empty tax label.
        if (!TextUtils.isEmpty(AppUtils.getTaxLabel())) {
            includesTaxes.setText(AppUtils.getTaxLabel());
            includesTaxes.setVisibility(View.VISIBLE);
        } else {
            includesTaxes.setVisibility(View.GONE);
        }
    }

	/**
	 * Replaces the inherited buy-now click handling with configurator-specific routing on the
	 * start button.
	 */
	private void setupListeners(){
        // Overwrite the buy now logic

        startConfiguratorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FontUtils2.hideKeyboard(view.getContext(), view);
                trackCarouselClick("GETSTARTED");
                // With buy-now off, the only response is a no-stock toast, and only when no
                // configurator is available, stock alerts are on and a model code is known.
                if (isBuyNowEnabled) {
                    // When local dealers exist and the product isn't favorited, the snackbar is
                    // shown and the input is focused instead of proceeding.
                    if (!hasLocalDealers || isFavorited) {
                        // A selected exchange adds to the cart and a selected finance option
                        // submits the buy-now cart; only when neither is selected does the
                        // configurator open.
                        if (exchangeSelected) {
                            setLoading(true);
                            addToCart();
                        } else if (financeSelected) {
                            setLoading(true);
                            submitBuyNowCart();
                        } else {
                            host.getToolbar().setBackgroundColor(getResources().getColor(com.samsung.chatbot.R.color.colorPrimary));

                            // Without direct buy, a second tap closes an open configurator instead
                            // of opening another.
                            if (!AppUtils.isDirectBuyEnabled()) {
                                if (removeFragmentByTag(ECommWebViewFragment.CONFIGURATOR_KEY)) {
                                    return;
                                }
                            }


                            if (configurator == null) {
                                return;
                            }
                            String configuratorUrl = configurator.getConfiguratorUrl();

                            if (configuratorUrl != null) {
                                Log.d(logTag, "configurator URL: " + configuratorUrl);
                                if (configuratorUrl.contains("?")) {
                                    if (!configuratorUrl.contains("sku=")) {
                                        configuratorUrl += "&sku=" + pendingMemory;
                                    }
                                } else {
                                    configuratorUrl += "?sku=" + pendingMemory;
                                }
                                if (!TextUtils.isEmpty(getPostalCode())) {
                                    configuratorUrl += "&postalCode=" + getPostalCode();
                                }
                                if (!TextUtils.isEmpty(exchangeId)) {
                                    configuratorUrl += "&tradein_id=" + exchangeId;
                                }
                                // Only the first selected option value is passed to the
                                // configurator.
                                if (abbSelected) {
                                    List<String> abbSelectedValues = getSelectedOptionValues();
                                    if (abbSelectedValues != null && !abbSelectedValues.isEmpty()) {
                                        configuratorUrl += "&abbSkuAdded=" + abbSelectedValues.get(0);
                                    }
                                }
                                    // hide_tradein=true is appended to every configurator URL
                                    // built here.
                                    configuratorUrl += "&hide_tradein=true";

                                Bundle args = new Bundle();
                                args.putString(ECommWebViewFragment.URL_KEY, configuratorUrl);
                                ECommWebViewFragment eCommWebViewFragment = new ECommWebViewFragment();
                                eCommWebViewFragment.setArguments(args);

                                // The web view is handed to the host under
                                // ECommWebViewFragment.TAG, with no target fragment, unlike the
                                // one added in addSkuToCart.
                                host.add(eCommWebViewFragment, ECommWebViewFragment.TAG);
                                if (!AppUtils.isDirectBuyEnabled()) {
                                    startConfiguratorButton.setText(R.string.configurator_continue);
                                }
                            }
                        }

                    } else if (!isFavorited && hasLocalDealers) {
                        if (snackbar != null) {
                            snackbar.show();
                        }

                        focusAndScrollToInput();

                    }
                } else if (!configuratorAvailable
                        && AppUtils.isStockAlertEnabled()
                        && (productDetails != null && productDetails.modelCode != null)) {
                    showNoStockToast();
                }
            }
        });
    }
}
