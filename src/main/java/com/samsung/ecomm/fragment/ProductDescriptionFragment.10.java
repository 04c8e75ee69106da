package com.samsung.ecomm.fragment;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.youtube.player.YouTubePlayer;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ryanharter.android.tooltips.ToolTipLayout;
import com.samsung.ecomm.commons.ui.util.FontUtils2;
import com.samsung.ecomm.commons.ui.widget.GalleryWidget;
import com.samsung.ecomm.commons.ui.widget.LockableViewPager;
import com.samsung.ecomm.fragment.dialog.FinanceDetailsDialog;
import com.samsung.ecomm.fragment.dialog.ListenerGroup;
import com.samsung.ecomm.fragment.dialog.SelectionDialog;
import com.samsung.ecomm.fragment.dialog.TradeInWebViewDialog;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.widget.BundleOptionsGroup;
import com.samsung.ecomm.widget.ExpandableTextView;
import com.samsung.ecomm.widget.GiftOptionsGroup;
import com.samsung.ecomm.widget.InterceptingNestedScrollView;
import com.samsung.ecomm.widget.InterceptingRecyclerView;
import com.samsung.ecomm.widget.PaymentOptionsGroup;
import com.samsung.ecomm.widget.ProductCarrierActivationOptionsGroup;
import com.samsung.ecomm.widget.ToggleTextView;
import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.Mediators.CartMediator;
import com.sec.android.milksdk.core.Mediators.MediatorCallback;
import com.sec.android.milksdk.core.Mediators.MediatorListener;
import com.sec.android.milksdk.core.Mediators.ProductMediator;
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.util.AppUtils;

import java.util.Map;
import java.util.TreeMap;

@Deprecated
public class ProductDescriptionFragment extends ProductBaseFragment
        implements GalleryWidget.Listener,
        ProductCarrierActivationOptionsGroup.SelectionListener,
        PaymentOptionsGroup.Listener,
        CartMediator.CartListener,
        GiftOptionsGroup.Listener,
        BundleOptionsGroup.Listener,
        ProductOptionsFragment.Listener,
        ListenerGroup.Listener,
        TradeInOptionsFragment.Listener,
        ProductInfoFragment.Callback, ProductPageCallbacks, ProductMediator.Listener, MediatorCallback,
        TradeInWebViewDialog.TradeInSelectionListener,
        SelectionDialog.Listener,
        MediatorListener, AuthManager.Listener, AssuredBuyBackDialog.OnBuyBackListener, FinanceDetailsDialog.Listener {

    /**
     * Static view references are shared by every instance and survive view recreation. Each
     * onCreateView call overwrites them with the newest view's widgets, so they always point at
     * the most recently created layout.
     */
    protected static View arViewContainer;
    protected static ToolTipLayout tooltipLayout;
    private static ImageView carouselCloseButton;
    private static RelativeLayout carouselContainer;
    /**
     * Static player state outlives any single view. onCreateView resets it, so only a player
     * created after the current view was built stays set.
     */
    public static YouTubePlayer youTubePlayer2;
    public static boolean isVideoPlaying = false;
    protected static String currentVideoId = null;

    private boolean hasPendingState;
    private FloatingActionButton addToCartFab;
    private LinearLayout detailsContainer;
    private GalleryPagerAdapter2 galleryAdapter;
    private ViewPager viewPager;
    private LinearLayout detailsContainer2;
    private VideoPagerAdapter secondaryAdapter;
    private SmartTabLayout tabLayout;
    private TextView promoSalesPitch;
    private FeaturesPagerAdapter galleryAdapter2;
    private SmartTabLayout floatingInfoPagerTabs;
    private TextView configuratorLink;
    InterceptingNestedScrollView scrollView;
    private View haSectionAnchor;
    private TextView installmentText;
    private LockableViewPager imagePager;
    private InterceptingRecyclerView promoMessageList;
    private TextView ratingText;
    private SmartTabLayout imagePagerTabs;
    private View haSectionView;
    private TextView disclaimerText;
    View anchorView;
    private View paymentOptionsSubText;
    private TextView benefitTypeText;
    private LockableViewPager detailPager;
    protected ToggleTextView descriptionToggle;
    private TextView exchangeDiscountView;
    private SmartTabLayout detailTabLayout;
    private TextView disclaimerText2;
    private TextView colorText;
    protected TextView productTitle;
    private ExpandableTextView aboutProductExpandable;
    private TextView benefitLabelText;
    protected TextView pdpTitle;
    private View carrierSectionAnchor1;
    private TextView exchangeTotalView;
    protected ImageView productImage;
    private TextView giftOptionsSubText;
    private TextView tradeInDetailsLink;
    protected TextView modelCodeText;
    private TextView bundleTitle;
    private TextView taxText;
    protected TextView gmcIdText;
    private TextView bundleSubText;
    private TextView disclaimerText3;
    protected TextView priceLabel;
    private ImageView badgeImage;
    private TextView exchangeOnLabel;
    protected TextView includesTaxes;
    private View bundleSection;
    private String savedSelection;
    private TextView foreverPitch;
    protected TextView compactTitle;
    protected TextView carrierText;
    private LinearLayout containerLayout;
    protected TextView savingsText;
    private View carrierSectionAnchor;
    private LinearLayout accessoriesContainer;
    private TextView emiText;
    private TextView financeDisclaimerText;
    private ImageView badgeView;
    private TextView rewardsDisclaimerText;
    protected TextView memoryText;
    private TextView tradeInLabel;
    private LinearLayout cartContainer;
    private LinearLayout pdpTileLayout;
    private TextView findNearbyLink;
    private LinearLayout free;
    private TextView accessoriesLinkText;
    private TextView timer;
    private LinearLayout bundleContainer;
    protected LinearLayout bottomContainer;
    private LinearLayout bundleContainer2;
    protected LinearLayout rewardsLayout;
    private LinearLayout abbTileLayout;
    private TextView deliveryEstimateText;
    protected LinearLayout accessoriesLayout;
    private TextView paytmOfferText;
    protected RelativeLayout priceContainer;
    private TextView deliveryText2;
    private TextView deliveryDetailsText;
    private LinearLayout ctaContainer;
    private TextInputLayout inputLayout;
    protected TextView rewardsPoints;
    private TextInputEditText inputField;
    protected ImageView checkmarkImage;
    private TextInputLayout deliveryDetailsShopLayout;
    private View findNearbyDivider;
    protected View pipeView;
    protected TextView financeLabel;
    protected TextView deliveryText3;
    private boolean hasDeliveryModes;
    protected TextView carrierPriceText;
    protected TextView deferredFinanceDisclaimer;
    protected boolean hasLocalDealers;
    protected TextView deferredFinanceLink;
    private TextView addToCartButton;
    private ContentLoadingProgressBar addToCartProgress;
    protected boolean isDeviceLocked;
    private View addToCartDivider;
    protected Snackbar snackbar;
    private PaymentOptionsGroup carrierOptionsGroup2;
    private GiftOptionsGroup colorSwatchAdapter;
    private BundleOptionsGroup bundleWidget;
    private TextView buyNowButton;
    private View bottomBar;
    private TextView continueButton;
    private TextView continueButton2;
    private TextView bannerText;
    /**
     * A TreeMap keeps its entries ordered by the Integer key, so iterating over it visits pages in
     * ascending key order no matter what order they were added in.
     */
    private final Map<Integer, Pair> pagesByTitle = new TreeMap<>();
    private String pendingSku;
    protected boolean isFavorited;

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The base class inflates the layout. Every findViewById below depends on that view, so it
        // must come first.
        View view = super.onCreateView(inflater, group, bundle);

        free = view.findViewById(R.id.layout_priority_delivery_message_panel);

        timer = view.findViewById(R.id.circle_6);

        // Read once per view creation. A later change to the pending state is not seen until the
        // view is rebuilt.
        hasPendingState = FontUtils2.hasPendingState();
        scrollView = view.findViewById(R.id.scroller);
        scrollView.setSmoothScrollingEnabled(true);

        imagePager = view.findViewById(R.id.image_pager);
        imagePagerTabs = view.findViewById(R.id.image_pager_tab);
        imagePager.setScrollDuration(500);

        detailPager = view.findViewById(R.id.video_pager);
        detailTabLayout = view.findViewById(R.id.video_pager_tab);
        detailPager.setScrollDuration(500);
        anchorView = view.findViewById(R.id.layout_featured_videos);
        FontUtils2.setTypeface(view, R.id.featured_videos, FontUtils2.getHeadingTypeface());


        carouselCloseButton = view.findViewById(R.id.cross);


        // The alternate layout is the only one that supplies these views. In the standard layout
        // pdpTitle, bottomContainer, checkmarkImage and priceContainer are never assigned here, so
        // code that uses them must check this same flag first.
        if (AppUtils.isAlternatePdpLayout()) {
            pdpTitle = view.findViewById(R.id.prod_title);
            pdpTitle.setTypeface(FontUtils2.getHeadingTypeface());
            bottomContainer = view.findViewById(R.id.title_container);
            checkmarkImage = view.findViewById(R.id.img_delight_delivery);
            priceContainer = view.findViewById(R.id.price_container);
            checkmarkImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDelightDeliveryTooltip(v);
                }
            });
        }
        // Reset on every view creation, so a locked state from an earlier view does not carry
        // over.
        isDeviceLocked = false;
        productTitle = view.findViewById(R.id.product_title);
        productTitle.setTypeface(FontUtils2.getHeadingTypeface());

        productImage = view.findViewById(R.id.ar_view_in_room);
        ctaContainer = view.findViewById(R.id.layout_find_nearby);
        findNearbyLink = view.findViewById(R.id.find_nearby_text);
        findNearbyLink.setTypeface(FontUtils2.getHeadingTypeface());
        findNearbyDivider = view.findViewById(R.id.separator_2);
        accessoriesLayout = view.findViewById(R.id.layout_accessories);
        accessoriesLinkText = view.findViewById(R.id.tv_accessories);
        accessoriesLinkText.setTypeface(FontUtils2.getHeadingTypeface());
        promoMessageList = view.findViewById(R.id.rlPromoMessage);
        promoMessageList.setHasFixedSize(true);
        promoMessageList.setLayoutManager(new LinearLayoutManager(getActivity()));

        bundleContainer = view.findViewById(R.id.layout_paytm_mall);
        bundleContainer2 = view.findViewById(R.id.layout_delivery_details);
        deliveryEstimateText = view.findViewById(R.id.tv_paytm);
        deliveryEstimateText.setTypeface(FontUtils2.getHeadingTypeface());
        paytmOfferText = view.findViewById(R.id.tv_paytm_offer);
        paytmOfferText.setTypeface(FontUtils2.getBodyTypeface());
        deliveryDetailsShopLayout = view.findViewById(R.id.tv_delivery_details_shop);
        deliveryDetailsText = view.findViewById(R.id.tv_delivery_details);
        deliveryDetailsText.setTypeface(FontUtils2.getHeadingTypeface());

        inputLayout = view.findViewById(R.id.pin_code_layout);
        inputField = view.findViewById(R.id.pin_code);
        inputField.setTypeface(FontUtils2.getEmphasisTypeface());
        modelCodeText = view.findViewById(R.id.model_code);
        modelCodeText.setTypeface(FontUtils2.getEmphasisTypeface());

        gmcIdText = view.findViewById(R.id.product_gmc_id);
        gmcIdText.setTypeface(FontUtils2.getEmphasisTypeface());

        tradeInLabel = view.findViewById(R.id.trade_in_label);
        tradeInLabel.setTypeface(FontUtils2.getBodyTypeface());
        priceLabel = view.findViewById(R.id.strikethru_price);
        priceLabel.setTypeface(FontUtils2.getBodyTypeface());

        includesTaxes = view.findViewById(R.id.includes_taxes);
        includesTaxes.setTypeface(FontUtils2.getBodyTypeface());

        compactTitle = view.findViewById(R.id.price);
        // The alternate layout uses the body face for the price and the standard layout uses the
        // emphasis face. The same rule is repeated for carrierText just below.
        if (!AppUtils.isAlternatePdpLayout())
            compactTitle.setTypeface(FontUtils2.getEmphasisTypeface());
        else
            compactTitle.setTypeface(FontUtils2.getBodyTypeface());

        carrierText = view.findViewById(R.id.forever_price);
        if (!AppUtils.isAlternatePdpLayout())
            carrierText.setTypeface(FontUtils2.getEmphasisTypeface());
        else
            carrierText.setTypeface(FontUtils2.getBodyTypeface());

        savingsText = view.findViewById(R.id.savings);
        savingsText.setTypeface(FontUtils2.getBodyTypeface());

        carrierSectionAnchor = view.findViewById(R.id.sales_pitch_container);

        badgeView = view.findViewById(R.id.discount_icon);
        emiText = view.findViewById(R.id.sales_pitch);
        emiText.setTypeface(FontUtils2.getBodyTypeface());

        // The India store shows its own sales-pitch icon, and every other store falls back to the
        // generic offers icon.
        if (AppUtils.isIndiaStore()) {
            badgeView.setImageDrawable(getResources().getDrawable(R.drawable.icn_sales_pitch_in));
        } else {
            badgeView.setImageDrawable(getResources().getDrawable(R.drawable.ic_offers_pdp));
        }
        pipeView = view.findViewById(R.id.pipe);
        financeLabel = view.findViewById(R.id.finance_or);
        financeLabel.setTypeface(FontUtils2.getBodyTypeface());
        deliveryText3 = view.findViewById(R.id.finance_price);
        deliveryText3.setTypeface(FontUtils2.getBodyTypeface());
        carrierPriceText = view.findViewById(R.id.finance_details);
        carrierPriceText.setTypeface(FontUtils2.getBodyTypeface());
        deferredFinanceDisclaimer = view.findViewById(R.id.deferred_finance_disclaimer);

        deferredFinanceLink = view.findViewById(R.id.deferred_finance_link);
        memoryText = view.findViewById(R.id.free_shipping);
        memoryText.setTypeface(FontUtils2.getEmphasisTypeface());

        badgeImage = view.findViewById(R.id.promo_callout_image);
        accessoriesContainer = view.findViewById(R.id.options_carrier_activation_container);


        aboutProductExpandable = view.findViewById(R.id.expand_about_this_product);


        tabLayout = view.findViewById(R.id.info_pager_tabs);
        // One tab factory is shared by both tab strips, so the inline and floating tabs always
        // render the same titles with the same font. The titles come from whichever adapter the
        // strip is bound to.
        SmartTabLayout.TabProvider tabViewFactory = new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                final View view = LayoutInflater.from(container.getContext())
                        .inflate(R.layout.custom_tab_text, container, false);
                TextView textView = view.findViewById(R.id.tab_text);
                textView.setTypeface(FontUtils2.getEmphasisTypeface());
                textView.setText(adapter.getPageTitle(position));
                return view;
            }
        };
        tabLayout.setCustomTabView(tabViewFactory);

        floatingInfoPagerTabs = view.findViewById(R.id.floating_info_pager_tabs);
        floatingInfoPagerTabs.setCustomTabView(tabViewFactory);
        galleryAdapter2 = new FeaturesPagerAdapter(getChildFragmentManager(), null);
        viewPager = view.findViewById(R.id.product_info_pager);
        viewPager.setAdapter(galleryAdapter2);
        // Keeping two pages on each side alive avoids rebuilding the info child fragments when the
        // user swipes between nearby tabs.
        viewPager.setOffscreenPageLimit(2);
        addToCartButton = view.findViewById(R.id.add_to_cart);
        addToCartProgress = view.findViewById(R.id.add_to_cart_loading);
        addToCartDivider = view.findViewById(R.id.add_to_cart_divider);
        addToCartButton.setTypeface(FontUtils2.getEmphasisTypeface());
        buyNowButton = view.findViewById(R.id.buy_now);

        buyNowButton.setTypeface(FontUtils2.getEmphasisTypeface());
        bottomBar = view.findViewById(R.id.bottom_bar);
        continueButton = view.findViewById(R.id.continue_button);
        continueButton.setTypeface(FontUtils2.getEmphasisTypeface());
        continueButton2 = view.findViewById(R.id.where_to_buy_button);
        continueButton2.setTypeface(FontUtils2.getEmphasisTypeface());
        bannerText = view.findViewById(R.id.not_for_sale_button);
        bannerText.setTypeface(FontUtils2.getEmphasisTypeface());

        addToCartFab = view.findViewById(R.id.cust_svc_float);

        // These optional sections start hidden, and later data decides whether they are shown.
        // Without this they would flash empty content before the product loads.
        haSectionAnchor = view.findViewById(R.id.recently_viewed_section);
        haSectionAnchor.setVisibility(View.GONE);
        haSectionView = view.findViewById(R.id.product_payment_options_section);
        haSectionView.setVisibility(View.GONE);
        LinearLayout payOptionLay = view.findViewById(R.id.payment_options_container);
        carrierOptionsGroup2 = new PaymentOptionsGroup(payOptionLay, this);
        paymentOptionsSubText = view.findViewById(R.id.select_payment_option_sub_text);
        carrierSectionAnchor1 = view.findViewById(R.id.product_free_gift_section);
        carrierSectionAnchor1.setVisibility(View.GONE);
        LinearLayout colorSwatchContainer = view.findViewById(R.id.gift_options_container);
        colorSwatchAdapter = new GiftOptionsGroup(colorSwatchContainer, this);
        TextView tvSelectGift = view.findViewById(R.id.select_gift_option_text);
        tvSelectGift.setTypeface(FontUtils2.getHeadingTypeface());
        giftOptionsSubText = view.findViewById(R.id.select_gift_option_sub_text);
        giftOptionsSubText.setTypeface(FontUtils2.getEmphasisTypeface());
        bundleSection = view.findViewById(R.id.product_bundle_section);
        bundleSection.setVisibility(View.GONE);
        // This local shadows the bundleContainer field. The field keeps the paytm mall layout,
        // while this container only feeds the BundleOptionsGroup.
        LinearLayout bundleContainer = view.findViewById(R.id.bundle_container);
        bundleWidget = new BundleOptionsGroup(bundleContainer, this);
        bundleTitle = view.findViewById(R.id.bundle_title);
        bundleTitle.setTypeface(FontUtils2.getHeadingTypeface());
        bundleSubText = view.findViewById(R.id.bundle_sub_text);
        bundleSubText.setTypeface(FontUtils2.getEmphasisTypeface());

        descriptionToggle = view.findViewById(R.id.wishlist_toggle);
        descriptionToggle.setTypeface(FontUtils2.getEmphasisTypeface());

        disclaimerText2 = view.findViewById(R.id.product_disclaimer_text);
        disclaimerText2.setTypeface(FontUtils2.getBodyTypeface());
        // LinkMovementMethod makes link spans inside the disclaimer text respond to taps, and
        // without it they would display but do nothing.
        disclaimerText2.setMovementMethod(LinkMovementMethod.getInstance());

        financeDisclaimerText = view.findViewById(R.id.finance_disclaimer_text);
        financeDisclaimerText.setTypeface(FontUtils2.getBodyTypeface());
        financeDisclaimerText.setMovementMethod(LinkMovementMethod.getInstance());

        rewardsDisclaimerText = view.findViewById(R.id.rewards_disclaimer_text);
        rewardsDisclaimerText.setTypeface(FontUtils2.getBodyTypeface());
        rewardsDisclaimerText.setMovementMethod(LinkMovementMethod.getInstance());

        rewardsLayout = view.findViewById(R.id.rewards_points_layout);
        rewardsPoints = rewardsLayout.findViewById(R.id.rewards_points);
        rewardsPoints.setTypeface(FontUtils2.getBodyTypeface());
        tooltipLayout = view.findViewById(R.id.tooltip);
        arViewContainer = view.findViewById(R.id.tooltip_background);
        // This id comes from a different module's R class and is looked up inside this fragment's
        // layout. If the layout has no matching view, the field will be null.
        carouselContainer = view.findViewById(com.samsung.chatbot.R.id.text_container);

        containerLayout = view.findViewById(R.id.trade_in_layout);
        detailsContainer = view.findViewById(R.id.trade_in_unselect);
        cartContainer = view.findViewById(R.id.trade_in_select);
        promoSalesPitch = view.findViewById(R.id.trade_in_sales_pitch);
        promoSalesPitch.setMovementMethod(LinkMovementMethod.getInstance());
        configuratorLink = view.findViewById(R.id.trade_in_add_to_order);

        installmentText = view.findViewById(R.id.trade_in_brand);
        ratingText = view.findViewById(R.id.trade_in_model);
        disclaimerText = view.findViewById(R.id.trade_in_variant);
        benefitTypeText = view.findViewById(R.id.trade_in_type);
        exchangeDiscountView = view.findViewById(R.id.trade_in_exchange_value);
        colorText = view.findViewById(R.id.trade_in_additional_bonus);
        benefitLabelText = view.findViewById(R.id.trade_in_total_label);
        exchangeTotalView = view.findViewById(R.id.trade_in_total_benefit);
        tradeInDetailsLink = view.findViewById(R.id.trade_in_remove);
        taxText = view.findViewById(R.id.trade_in_edit);

        pdpTileLayout = view.findViewById(R.id.pdp_tile_layout);
        abbTileLayout = view.findViewById(R.id.pdp_abb_tile_layout);

        deliveryText2 = view.findViewById(R.id.priority_delivery_text);
        detailsContainer2 = view.findViewById(R.id.forever_layout);
        foreverPitch = view.findViewById(R.id.forever_pitch);
        disclaimerText3 = view.findViewById(R.id.forever_add_to_order);
        exchangeOnLabel = view.findViewById(R.id.forever_remove);

        setHasOptionsMenu(true);

        // This only runs when a product id is already known and the product exists in the local
        // database, so it is skipped on first load or on a cache miss. The buy button state is
        // refreshed here only for HA products.
        if (productId != null) {
            Product p = ProductDbHelper.getInstance().getProduct(productId);
            if (p != null) {
                updateStockFlags(p);
                if (p.isHA()) {
                    updateBuyButtonState();
                }
            }
        }

        /*
         * Bind the gallery adapter to the pager view.
         */
        galleryAdapter = new GalleryPagerAdapter2(getChildFragmentManager(), null);
        imagePager.setAdapter(galleryAdapter);

        // In the alternate layout the pager is pushed down by two action-bar heights so the title
        // area above it does not cover the images. For example, a 56px action bar gives a 112px
        // top margin.
        if (AppUtils.isAlternatePdpLayout()) {
            RelativeLayout.LayoutParams lpImage = (RelativeLayout.LayoutParams) imagePager.getLayoutParams();
            // This is set only after the adapter is attached and after the layout params were read
            // from the inflated view. It assumes the pager sits inside a RelativeLayout, because
            // any other parent would make the cast fail.
            lpImage.topMargin = getActionBarHeight() * 2;
            imagePager.setLayoutParams(lpImage);
        }

        secondaryAdapter = new VideoPagerAdapter(getChildFragmentManager(), null);
        detailPager.setAdapter(secondaryAdapter);

        // Listeners are attached only after all the adapters above exist, so callbacks never see a
        // null adapter.
        setupListeners();

        // Release a player left over from a previous view.
        if (youTubePlayer2 != null) {
            // Clears every piece of shared player state together, so the next view sees no player,
            // no current video and no playing flag. These fields are static and outlive this
            // fragment's view, so a player from an earlier onCreateView would otherwise stay
            // attached to views that no longer exist.
            youTubePlayer2.a();
            youTubePlayer2 = null;
            currentVideoId = null;
            isVideoPlaying = false;
        }

        inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {


            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME "done" action is consumed. Returning false for any other action
                // lets the default editor handling run.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // On "done", an empty field shows the empty-pincode error. A field shorter
                    // than max_length_pincode shows the invalid-pincode error. In both cases the
                    // shop details are hidden and nothing is added to the cart.
                    if (inputField.getEditableText().length() == 0) {

                        inputLayout.setErrorTextAppearance(R.style.ErrorTextError);
                        inputLayout.setError(getString(R.string.enter_pincode_error));
                        deliveryDetailsShopLayout.setVisibility(View.GONE);
                    } else {
                        if (inputField.getEditableText().length() < getResources().getInteger(R.integer.max_length_pincode)) {
                            inputLayout.setErrorTextAppearance(R.style.ErrorTextError);
                            inputLayout.setError(getString(R.string.invalid_pincode));
                            deliveryDetailsShopLayout.setVisibility(View.GONE);
                        } else {
                            inputField.clearFocus();
                            FontUtils2.hideKeyboard(v.getContext(), v);
                            addToCart(v.getText().toString());
                        }
                    }

                    return true;
                }
                return false;
            }
        });

        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field must have focus so that programmatic text changes made while it is not
                // focused do not raise errors. Typing the first character dismisses the prompt
                // snackbar if it is showing.
                if (s.length() == 0 && inputField.isFocused()) {
                    inputLayout.setError(getString(R.string.enter_pincode_error));
                    inputLayout.setErrorTextAppearance(R.style.ErrorTextError);
                    showTooltipContainerIfNeeded();
                } else if (s.length() > 0 && inputField.isFocused()) {
                    if (snackbar != null && snackbar.G())
                        snackbar.t();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly six characters triggers submission straight away, with no "done" press
                // needed. Focus is cleared first, so the isFocused checks fail on any later
                // callback from this same text and the field is not submitted twice.
                if (s.length() == 6 && inputField.isFocused()) {
                    inputField.clearFocus();
                    FontUtils2.hideKeyboard(inputField.getContext(), inputField);
                    addToCart(inputField.getText().toString());
                } else if (s.length() == 0 && inputField.isFocused()) {
                    inputLayout.setError(getString(R.string.enter_pincode_error));
                    inputLayout.setErrorTextAppearance(R.style.ErrorTextError);
                    showTooltipContainerIfNeeded();

                } else {
                    // While the text is still shorter than the maximum length, any old error is
                    // cleared and the underline goes back to black. The shop details are hidden
                    // because they belonged to an earlier complete pincode.
                    if (s.length() < getResources().getInteger(R.integer.max_length_pincode)) {
                        inputLayout.setError(null);
                        ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(com.samsung.chatbot.R.color.black));
                        inputField.setSupportBackgroundTintList(colorStateList);
                        deliveryDetailsShopLayout.setVisibility(View.GONE);
                        showTooltipContainerIfNeeded();
                    }
                }

                // Any edit to the pincode resets isFavorited when dealer lookup by pincode is
                // active, so earlier results are not reused for a new code.
                if (hasLocalDealers && AppUtils.isPincodeServiceEnabled()) {
                    isFavorited = false;
                }
            }
        });

        inputField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-up event triggers focusing and scrolling. Returning false still
                // lets the field handle the touch normally, including placing the cursor and
                // opening the keyboard.
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    focusAndScrollToInput();


                }
                return false;
            }
        });

        // INVISIBLE hides the button but still reserves its space, so the layout does not shift
        // when it is shown later.
        carouselCloseButton.setVisibility(View.INVISIBLE);

        scrollToInitialOffset();
        // This snackbar is built once per view and anchored to the add-to-cart button. It is
        // created here but shown elsewhere, and the text watcher dismisses it once typing starts.
        snackbar = Snackbar.make(addToCartButton, "Please enter Pincode to check availability for home delivery and proceed to checkout.",
                Snackbar.LENGTH_LONG);
        return view;
    }

}
