/*
 * Holds the views of the trade-in screen, each looked up once by id. These include a loading
 * shimmer; category, series, variant and brand lists; three condition choices, each with a radio,
 * title, description and price; the price and bonus block; and the pincode entry with its error
 * text, the terms and the submit button. The binding itself writes only one thing: bindViews
 * copies the pincode from the ProductSectionExchange variable into the edit text. Every other view
 * is filled by the code that holds the binding, through these public fields. Setting the variable
 * schedules the rebind through SimpleViewDataBinding.
 */
package com.samsung.ecomm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.data.model.pdp.ProductSectionExchange;
import com.samsung.shop.views.CustomEditText;

/**
 * Binding for layout/tradein_fragment: the trade-in screen: the old product chosen step by step, its condition and value, the pincode and the terms. Written by hand in the place of the generated class.
 */
public class TradeInFragmentBinding extends SimpleViewDataBinding {

    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ConstraintLayout mainContainer;
    /**
     * Shimmer placeholder shown while data loads. This binding never starts, stops or hides it;
     * the holder does.
     */
    @NonNull
    public final ShimmerFrameLayout loadingView;
    @NonNull
    public final LinearLayout productContainer;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final LinearLayout tradeInContainer;
    /**
     * Four RecyclerViews for the selection steps. The binding gives them no adapter and no layout
     * manager, and a RecyclerView without a layout manager shows nothing, so the holder must set
     * both.
     */
    @NonNull
    public final RecyclerView categoryRecycler;
    @NonNull
    public final RecyclerView seriesRecycler;
    @NonNull
    public final LinearLayout variantContainer;
    @NonNull
    public final RecyclerView variantRecycler;
    @NonNull
    public final LinearLayout brandContainer;
    @NonNull
    public final RecyclerView brandRecycler;
    @NonNull
    public final LinearLayout productConditionsCard;
    @NonNull
    public final LinearLayout conditionsContainer;
    /**
     * The three condition rows share one shape: a container, a radio image, a title, and a details
     * block holding the description and the price. Nothing here links the three; any single-choice
     * behaviour comes from the holder.
     */
    @NonNull
    public final LinearLayout excellentContainer;
    @NonNull
    public final ImageView excellentRadio;
    @NonNull
    public final TextView excellentTitle;
    @NonNull
    public final LinearLayout excellentDetails;
    @NonNull
    public final TextView excellentDescription;
    @NonNull
    public final TextView excellentPrice;
    @NonNull
    public final LinearLayout goodContainer;
    @NonNull
    public final ImageView goodRadio;
    @NonNull
    public final TextView goodTitle;
    @NonNull
    public final LinearLayout goodDetails;
    @NonNull
    public final TextView goodDescription;
    @NonNull
    public final TextView goodPrice;
    @NonNull
    public final LinearLayout averageContainer;
    @NonNull
    public final ImageView averageRadio;
    @NonNull
    public final TextView averageTitle;
    @NonNull
    public final LinearLayout averageDetails;
    @NonNull
    public final TextView averageDescription;
    @NonNull
    public final TextView averagePrice;
    @NonNull
    public final LinearLayout detailsContainer;
    @NonNull
    public final LinearLayout priceContainer;
    @NonNull
    public final LinearLayout bonusContainer;
    @NonNull
    public final TextView bonusText;
    @NonNull
    public final TextView partnerText;
    @NonNull
    public final LinearLayout pincodeLayout;
    /**
     * The only view bindViews writes to; see the focus rule there.
     */
    @NonNull
    public final CustomEditText pincodeEditText;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView termsText;
    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final ImageView scrollTopButton;

    /**
     * The only variable. Of its contents, only the pincode is read here.
     */
    @Nullable
    private ProductSectionExchange exchangeSection;

    /**
     * Any call, null included, schedules a rebind. With null, the pincode field keeps its current
     * text.
     */
    public void setExchangeSection(@Nullable ProductSectionExchange exchangeSection) {
        this.exchangeSection = exchangeSection;
        changed();
    }

    @Nullable
    public ProductSectionExchange getExchangeSection() {
        return exchangeSection;
    }

    /**
     * The fields are final and set only here from lookups under root, so they keep pointing at
     * these view instances.
     */
    public TradeInFragmentBinding(@NonNull View root) {
        super(root);
        scrollView = root.findViewById(R.id.scroll_view);
        mainContainer = root.findViewById(R.id.main_container);
        loadingView = root.findViewById(R.id.loading_view);
        productContainer = root.findViewById(R.id.product_container);
        summaryText = root.findViewById(R.id.summary_text);
        tradeInContainer = root.findViewById(R.id.trade_in_container);
        categoryRecycler = root.findViewById(R.id.category_recycler);
        seriesRecycler = root.findViewById(R.id.series_recycler);
        variantContainer = root.findViewById(R.id.variant_container);
        variantRecycler = root.findViewById(R.id.variant_recycler);
        brandContainer = root.findViewById(R.id.brand_container);
        brandRecycler = root.findViewById(R.id.brand_recycler);
        productConditionsCard = root.findViewById(R.id.product_conditions_card);
        conditionsContainer = root.findViewById(R.id.conditions_container);
        excellentContainer = root.findViewById(R.id.excellent_container);
        excellentRadio = root.findViewById(R.id.excellent_radio);
        excellentTitle = root.findViewById(R.id.excellent_title);
        excellentDetails = root.findViewById(R.id.excellent_details);
        excellentDescription = root.findViewById(R.id.excellent_description);
        excellentPrice = root.findViewById(R.id.excellent_price);
        goodContainer = root.findViewById(R.id.good_container);
        goodRadio = root.findViewById(R.id.good_radio);
        goodTitle = root.findViewById(R.id.good_title);
        goodDetails = root.findViewById(R.id.good_details);
        goodDescription = root.findViewById(R.id.good_description);
        goodPrice = root.findViewById(R.id.good_price);
        averageContainer = root.findViewById(R.id.average_container);
        averageRadio = root.findViewById(R.id.average_radio);
        averageTitle = root.findViewById(R.id.average_title);
        averageDetails = root.findViewById(R.id.average_details);
        averageDescription = root.findViewById(R.id.average_description);
        averagePrice = root.findViewById(R.id.average_price);
        detailsContainer = root.findViewById(R.id.details_container);
        priceContainer = root.findViewById(R.id.price_container);
        bonusContainer = root.findViewById(R.id.bonus_container);
        bonusText = root.findViewById(R.id.bonus_text);
        partnerText = root.findViewById(R.id.partner_text);
        pincodeLayout = root.findViewById(R.id.pincode_layout);
        pincodeEditText = root.findViewById(R.id.pincode_edit_text);
        errorText = root.findViewById(R.id.error_text);
        termsText = root.findViewById(R.id.terms_text);
        submitButton = root.findViewById(R.id.submit_button);
        scrollTopButton = root.findViewById(R.id.scroll_top_button);
    }

    @Override
    protected void bindViews() {
        // Local copy, so the checks and the write below all use one object even if the setter runs
        // meanwhile.
        ProductSectionExchange section = exchangeSection;
        // Writes only when a pincode exists and the field is not focused, so a rebind does not
        // replace what the user is typing. For example, with pincode "560001" and the field
        // unfocused, the text is set; during typing, or with a null pincode, it is left alone.
        // Losing focus does not trigger another rebind, so a skipped write waits for the next
        // setter call.
        if (section != null && section.getPincode() != null && !pincodeEditText.hasFocus()) {
            pincodeEditText.setText(section.getPincode());
        }
    }

    @NonNull
    public static TradeInFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the view afterwards. With attach true, inflate returns
        // parent, and every lookup would then run under the wrong view.
        View root = inflater.inflate(R.layout.tradein_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new TradeInFragmentBinding(root);
    }

    @NonNull
    public static TradeInFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller adds the root to its container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TradeInFragmentBinding bind(@NonNull View view) {
        // Wraps an already inflated view. Any id missing under that view leaves its field null,
        // with no error raised here.
        return new TradeInFragmentBinding(view);
    }
}
