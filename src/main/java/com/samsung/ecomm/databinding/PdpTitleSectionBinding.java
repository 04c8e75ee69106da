/*
 * Gathers the product page's title and price views into fields found once by id. These are the
 * tags, the name, a collapsed price row, an expandable detail block with sale, store and msrp
 * prices, the epp offer and a toggle icon, a summary line, club points and an offers marker. No
 * model is bound here: bindViews does nothing, so the holder sets the texts, the visibility and
 * the toggle itself. The binding comes from inflate, from bind, or from the product page screens'
 * mapper for pdp_title_section.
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
import com.samsung.ecomm.global.in.R;

/**
 * Binding for layout/pdp_title_section: the product page's title and price block (sale, list and store prices, EPP offer, tags, club points). Written by hand in the place of the generated class.
 */
public class PdpTitleSectionBinding extends SimpleViewDataBinding {

    @NonNull
    public final TextView tagsText;
    @NonNull
    public final TextView productNameText;
    @NonNull
    public final LinearLayout collapsedPriceLayout;
    @NonNull
    public final TextView salePriceText;
    @NonNull
    public final TextView mrpPriceText;
    @NonNull
    public final TextView eppOfferCollapsedLabel;
    @NonNull
    public final TextView eppOfferCollapsedText;
    @NonNull
    public final LinearLayout eppDetailLayout;
    @NonNull
    public final TextView salePriceValueText;
    @NonNull
    public final TextView regularPriceLabel;
    @NonNull
    public final TextView regularStorePriceText;
    @NonNull
    public final TextView msrpPriceLabel;
    @NonNull
    public final TextView msrpPriceText;
    @NonNull
    public final TextView eppOfferValueLabel;
    @NonNull
    public final TextView eppOfferValueText;
    @NonNull
    public final ImageView eppDetailToggle;
    @NonNull
    public final TextView priceSummaryText;
    @NonNull
    public final TextView clubPointsText;
    /**
     * Typed as a plain View, so without a cast only generic View operations such as visibility and
     * click handling are available.
     */
    @NonNull
    public final View offersIndicator;

    /**
     * All nineteen lookups run once here, so later reads of the fields need no further searching
     * of the hierarchy.
     */
    public PdpTitleSectionBinding(@NonNull View root) {
        super(root);
        tagsText = root.findViewById(R.id.tags_text);
        productNameText = root.findViewById(R.id.product_name_text);
        collapsedPriceLayout = root.findViewById(R.id.collapsed_price_layout);
        salePriceText = root.findViewById(R.id.sale_price_text);
        mrpPriceText = root.findViewById(R.id.mrp_price_text);
        eppOfferCollapsedLabel = root.findViewById(R.id.epp_offer_collapsed_label);
        eppOfferCollapsedText = root.findViewById(R.id.epp_offer_collapsed_text);
        eppDetailLayout = root.findViewById(R.id.epp_detail_layout);
        salePriceValueText = root.findViewById(R.id.sale_price_value_text);
        regularPriceLabel = root.findViewById(R.id.regular_price_label);
        regularStorePriceText = root.findViewById(R.id.regular_store_price_text);
        msrpPriceLabel = root.findViewById(R.id.msrp_price_label);
        msrpPriceText = root.findViewById(R.id.msrp_price_text);
        eppOfferValueLabel = root.findViewById(R.id.epp_offer_value_label);
        eppOfferValueText = root.findViewById(R.id.epp_offer_value_text);
        eppDetailToggle = root.findViewById(R.id.epp_detail_toggle);
        priceSummaryText = root.findViewById(R.id.price_summary_text);
        clubPointsText = root.findViewById(R.id.club_points_text);
        offersIndicator = root.findViewById(R.id.offers_indicator);
    }

    /**
     * Left empty because this binding holds no model, so a rebind leaves every view as the holder
     * last set it.
     */
    @Override
    protected void bindViews() {
    }

    @NonNull
    public static PdpTitleSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root itself is returned, then added to the parent only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.pdp_title_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PdpTitleSectionBinding(root);
    }

    @NonNull
    public static PdpTitleSectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets default layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdpTitleSectionBinding bind(@NonNull View view) {
        return new PdpTitleSectionBinding(view);
    }
}
