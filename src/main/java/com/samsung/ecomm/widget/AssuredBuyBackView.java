/*
 * A panel that shows an add-on plan offer for a parent product: image, title, prices,
 * descriptions, a show-more toggle for the plan's inclusions, a list of terms and one action
 * button. The constructor inflates the layout and fills the long description and inclusion text
 * from AppUtils, falling back to bundled strings. setProduct binds the data at once. bindProduct
 * reads abbSelected to pick the button label and to decide whether required terms start checked,
 * so setAbbSelected has to come before setProduct. The button reports onRemove or onAdd to the
 * listener. The view never changes abbSelected itself.
 */
package com.samsung.ecomm.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.chatbot.R;
import com.samsung.ecom.net.ecom.api.model.EcomSamsungCarePremiumCareTnc;
import com.samsung.ecomm.fragment.models.AssuredBuyBackData;
import com.sec.android.milksdk.core.util.AppUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

public class AssuredBuyBackView extends LinearLayout {

    private AssuredBuyBackData product;
    private TextView titleView;
    private TextView shortDescriptionView;
    private TextView priceView;
    private TextView parentNameView;
    private TextView parentPriceView;
    private TextView planInclusionView;
    private ImageView imageView;
    private LinearLayout rootLayout;
    private TextView continueButton;
    private TextView showMoreText;
    private LinearLayout inclusionLayout;
    private LinearLayout showMoreLayout;
    private ImageView showMoreImage;
    private LinearLayout tncLayout;
    /**
     * Holds the ids of terms marked required in the last list shown. selectedTncIds holds those of
     * them whose check box is currently checked. Both are cleared by populateTncs and by reset.
     */
    private ArrayList<String> requiredTncIds;
    private ArrayList<String> selectedTncIds;

    /**
     * Changed only through setAbbSelected. It is read when a product is bound and when the button
     * is clicked.
     */
    private boolean abbSelected;
    /**
     * Copied from the product during bindProduct. It stays null until a product has been bound.
     */
    private String sku;

    private EventListener eventListener;

    public interface EventListener {
        void onRemove();
        void onAdd();
    }

    public AssuredBuyBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AssuredBuyBackView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(final Context mContext) {
        inflate(mContext, com.samsung.ecomm.global.in.R.layout.assured_buy_back_view, this);
        rootLayout = (LinearLayout) findViewById(com.samsung.ecomm.global.in.R.id.root_layout);
        imageView = (ImageView) findViewById(com.samsung.ecomm.global.in.R.id.abb_image);
        titleView = (TextView) findViewById(com.samsung.ecomm.global.in.R.id.abb_title);
        priceView = (TextView) findViewById(com.samsung.ecomm.global.in.R.id.abb_price);
        shortDescriptionView = (TextView) findViewById(com.samsung.ecomm.global.in.R.id.abb_short_description);
        parentNameView = (TextView) findViewById(com.samsung.ecomm.global.in.R.id.parent_item_name);
        parentPriceView = (TextView) findViewById(com.samsung.ecomm.global.in.R.id.parent_item_price);
        planInclusionView = (TextView) findViewById(com.samsung.ecomm.global.in.R.id.plan_inclusion);
        // Makes links in the HTML plan inclusion text set in bindProduct respond to taps.
        planInclusionView.setMovementMethod(LinkMovementMethod.getInstance());

        showMoreText = (TextView) findViewById(com.samsung.ecomm.global.in.R.id.show_more_text);
        showMoreImage = (ImageView) findViewById(com.samsung.ecomm.global.in.R.id.show_more_image);

        continueButton = (TextView) findViewById(com.samsung.ecomm.global.in.R.id.continue_cta);

        inclusionLayout = (LinearLayout) findViewById(com.samsung.ecomm.global.in.R.id.inclusion_layout);
        showMoreLayout = (LinearLayout) findViewById(com.samsung.ecomm.global.in.R.id.show_more_layout);

        TextView abbLongDescView = (TextView) findViewById(com.samsung.ecomm.global.in.R.id.abb_long_text_view);
        TextView abbInclusionTextView = (TextView) findViewById(com.samsung.ecomm.global.in.R.id.abb_inclusion_text_view);
        tncLayout = (LinearLayout) findViewById(com.samsung.ecomm.global.in.R.id.tnc_layout);

        requiredTncIds = new ArrayList<>();
        selectedTncIds = new ArrayList<>();

        bindShowMoreToggle(mContext);
        // Branches on abbSelected at click time. With no listener set, a click does nothing.
        continueButton.setOnClickListener(v -> {
            if (abbSelected) {
                if (eventListener != null) {
                    eventListener.onRemove();
                }
            } else {
                if (eventListener != null) {
                    eventListener.onAdd();
                }
            }
        });

        // Values from AppUtils take precedence. TextUtils.isEmpty treats null and "" alike, so
        // either falls back to the bundled string.
        String abbLongDesc = AppUtils.getAbbLongDescription();
        String abbInclusionText = AppUtils.getAbbInclusionText();
        if (TextUtils.isEmpty(abbLongDesc)) {
            abbLongDesc = getResources().getString(com.samsung.ecomm.global.in.R.string.abb_long_desc);
        }
        if (TextUtils.isEmpty(abbInclusionText)) {
            abbInclusionText = getResources().getString(com.samsung.ecomm.global.in.R.string.abb_inclusion_text);
        }
        // unescapeHtml4 turns entities into characters, for example "&amp;" into "&". The result
        // is set as plain text, so HTML tags are not rendered.
        abbLongDescView.setText(StringEscapeUtils.unescapeHtml4(abbLongDesc));
        abbInclusionTextView.setText(StringEscapeUtils.unescapeHtml4(abbInclusionText));
    }

    /**
     * Toggles on the inclusion layout's current visibility. Its starting state therefore comes
     * from the inflated layout, and the arrow and label follow the new state.
     */
    private void bindShowMoreToggle(final Context mContext) {
        showMoreLayout.setOnClickListener(v -> {
            if (inclusionLayout.getVisibility() == View.VISIBLE) {
                inclusionLayout.setVisibility(View.GONE);
                showMoreImage.setImageResource(R.drawable.ic_keyboard_arrow_down_black);
                showMoreText.setText(mContext.getString(R.string.show_more));
            } else {
                inclusionLayout.setVisibility(View.VISIBLE);
                showMoreImage.setImageResource(R.drawable.ic_keyboard_arrow_up_black);
                showMoreText.setText(mContext.getString(R.string.show_less));
            }
        });
    }

    /**
     * Rebuilds the terms list from scratch. The rows and both id lists are cleared first, so ids
     * from an earlier product never remain. A null or empty list leaves everything empty.
     */
    private void populateTncs(List<EcomSamsungCarePremiumCareTnc> tncs) {
        tncLayout.removeAllViews();
        requiredTncIds.clear();
        selectedTncIds.clear();

        if (tncs == null || tncs.isEmpty()) {
            return;
        }

        for (final EcomSamsungCarePremiumCareTnc tnc : tncs) {
            View tncView = LayoutInflater.from(getContext())
                    .inflate(com.samsung.ecomm.global.in.R.layout.item_sc_tnc, tncLayout, false);
            final CheckBox checkBox = (CheckBox) tncView.findViewById(com.samsung.ecomm.global.in.R.id.tc_check_box);
            // The box is hidden, so each row shows only the terms text.
            checkBox.setVisibility(View.GONE);
            TextView tcContent = (TextView) tncView.findViewById(com.samsung.ecomm.global.in.R.id.tc_content);
            tcContent.setMovementMethod(LinkMovementMethod.getInstance());
            // The terms content is rendered as HTML, and setMovementMethod above lets its links be
            // tapped.
            tcContent.setText(Html.fromHtml(tnc.data.content));

            // When the plan is already selected, a required term's box is shown checked and
            // locked.
            if (tnc.data.isRequired) {
                requiredTncIds.add(tnc.id);
                if (abbSelected) {
                    checkBox.setEnabled(false);
                    checkBox.setChecked(true);
                }
            }
            // Only required ids are tracked, and ticking an optional term changes nothing.
            // remove(Object) drops the first matching id.
            checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                String tncId = tnc.id;
                if (requiredTncIds.contains(tncId)) {
                    if (isChecked) {
                        selectedTncIds.add(tncId);
                    } else {
                        selectedTncIds.remove(tncId);
                    }
                }
            });

            tncLayout.addView(tncView);
        }
    }

    /**
     * Does nothing while product is null. An empty price, inclusion or image URL leaves whatever
     * that view already shows.
     */
    private void bindProduct() {
        if (product != null) {
            titleView.setText(product.getTitle());
            shortDescriptionView.setText(product.getShortDescription());
            if (!TextUtils.isEmpty(product.getPrice())) {
                priceView.setText(product.getPrice());
            }
            if (!TextUtils.isEmpty(product.getPlanInclusion())) {
                planInclusionView.setText(Html.fromHtml(product.getPlanInclusion()));
            }
            parentNameView.setText(product.getParentItemName());
            parentPriceView.setText(product.getParentItemPrice());
            if (!TextUtils.isEmpty(product.getImageUrl())) {
                Picasso.get().load(product.getImageUrl()).into(imageView);
            }
            // A null or empty list skips populateTncs, so rows from an earlier bind stay until
            // reset is called.
            if (product.getTncs() != null && !product.getTncs().isEmpty()) {
                populateTncs(product.getTncs());
            }
            sku = product.getSku();
            // A selected plan gets the close label, and an unselected one the add-to-order label.
            if (abbSelected) {
                continueButton.setText(getContext().getString(R.string.close));
            } else {
                continueButton.setText(getContext().getString(com.samsung.ecomm.global.in.R.string.add_to_order));
            }
        }
    }

    /** Clears the terms shown for the product bound before, ahead of a new bind. */
    public void reset() {
        tncLayout.removeAllViews();
        requiredTncIds.clear();
        selectedTncIds.clear();
    }

    public boolean isAbbSelected() {
        return abbSelected;
    }

    public String getSku() {
        return sku;
    }

    /**
     * Binds immediately, so the selection state must already be set.
     */
    public void setProduct(AssuredBuyBackData product, String parentSKU) {
        this.product = product;
        bindProduct();
    }

    /**
     * Only stores the flag. The button label and the required check boxes change on the next
     * setProduct.
     */
    public void setAbbSelected(boolean selected) {
        this.abbSelected = selected;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

}
