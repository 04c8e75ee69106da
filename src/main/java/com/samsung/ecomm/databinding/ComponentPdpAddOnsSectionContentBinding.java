/*
 * Binds an add-ons or gifts group whose section arrives as a plain ProductSection. bindViews
 * checks the section's runtime type: a ProductSectionAddOnContent uses itemsListener, and a
 * ProductSectionGift uses actionListener. Each branch writes the title, fills
 * addOnItemsRecyclerView through the matching view holder's static setAddOnItems, and shows or
 * hides the list from the group's expanded-state map. Any other section type, or the matching
 * listener left null, binds nothing and leaves the views as they were.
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
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.ecomm.global.in.R;
import com.samsung.shop.adapters.pdp.ProductAddOnItemsActionListener;
import com.samsung.shop.data.model.pdp.ProductSection;

/**
 * Binding for layout/component_pdp_add_ons_section_content, layout/component_pdp_gift_section: an add-on (or gift) group: its title and its items, hidden while the group is collapsed. Written by hand in the place of the generated class;
 * executeBindings does what the layout's binding expressions do.
 */
public class ComponentPdpAddOnsSectionContentBinding extends SimpleViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LinearLayout backgroundView;
    @NonNull
    public final LinearLayout headerView;
    @NonNull
    public final TextView sectionTitle;
    @NonNull
    public final ImageView expandToggle;
    @NonNull
    public final TextView sectionMessage;
    @NonNull
    public final RecyclerView addOnItemsRecyclerView;

    @Nullable
    private ProductSection section;

    public void setSection(@Nullable ProductSection section) {
        this.section = section;
        changed();
    }

    @Nullable
    public ProductSection getSection() {
        return section;
    }
    /**
     * Read only for add-on content sections; gift sections never use it.
     */
    @Nullable
    private ProductAddOnItemsActionListener itemsListener;

    public void setItemsListener(@Nullable ProductAddOnItemsActionListener itemsListener) {
        this.itemsListener = itemsListener;
        changed();
    }

    @Nullable
    public ProductAddOnItemsActionListener getItemsListener() {
        return itemsListener;
    }
    /**
     * Read only for gift sections; add-on content sections never use it.
     */
    @Nullable
    private ProductAddOnItemsActionListener actionListener;

    public void setActionListener(@Nullable ProductAddOnItemsActionListener actionListener) {
        this.actionListener = actionListener;
        changed();
    }

    @Nullable
    public ProductAddOnItemsActionListener getActionListener() {
        return actionListener;
    }

    public ComponentPdpAddOnsSectionContentBinding(@NonNull View root) {
        super(root);
        container = root.findViewById(R.id.container);
        backgroundView = root.findViewById(R.id.background_view);
        headerView = root.findViewById(R.id.header_view);
        sectionTitle = root.findViewById(R.id.section_title);
        expandToggle = root.findViewById(R.id.expand_toggle);
        sectionMessage = root.findViewById(R.id.section_message);
        addOnItemsRecyclerView = root.findViewById(R.id.add_on_items_recycler_view);
    }

    @Override
    protected void bindViews() {
        // The type and the listener are tested together. An add-on section with no itemsListener
        // falls through to the gift test, fails it, and nothing is bound.
        if (section instanceof com.samsung.shop.data.model.pdp.ProductSectionAddOnContent && itemsListener != null) {
            com.samsung.shop.data.model.pdp.ProductSectionAddOnContent content = (com.samsung.shop.data.model.pdp.ProductSectionAddOnContent) section;
            // The title is the selected tab's identifier itself, the same key used below to look
            // up the expanded state.
            sectionTitle.setText(content.getSelectedTabIdentifier());
            com.samsung.shop.adapters.pdp.viewholders.ProductAddOnContentViewHolder.setAddOnItems(addOnItemsRecyclerView, content.getAddOnProductsList(), itemsListener);
            // Only an explicit FALSE for the selected tab hides the list; TRUE or a missing key,
            // where get returns null, shows it. For example, with tab A mapped to false and tab B
            // absent, selecting A hides the list and selecting B shows it.
            addOnItemsRecyclerView.setVisibility(Boolean.FALSE.equals(content.isTabSectionExpandedMapping().get(content.getSelectedTabIdentifier())) ? View.GONE : View.VISIBLE);
        } else if (section instanceof com.samsung.shop.data.model.pdp.ProductSectionGift && actionListener != null) {
            com.samsung.shop.data.model.pdp.ProductSectionGift gift = (com.samsung.shop.data.model.pdp.ProductSectionGift) section;
            // A gift section takes its title from getSectionTitle rather than from the tab
            // identifier. It still looks up the expanded map by getSelectedTabIdentifier.
            sectionTitle.setText(gift.getSectionTitle());
            com.samsung.shop.adapters.pdp.viewholders.ProductGiftSectionViewHolder.setAddOnItems(addOnItemsRecyclerView, gift.getGiftProductsList(), actionListener);
            addOnItemsRecyclerView.setVisibility(Boolean.FALSE.equals(gift.isTabSectionExpandedMapping().get(gift.getSelectedTabIdentifier())) ? View.GONE : View.VISIBLE);
        }
    }

    @NonNull
    public static ComponentPdpAddOnsSectionContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates the add-ons layout. A view from another layout has to come in through
        // bind and must carry the same ids for the lookups to succeed.
        View root = inflater.inflate(R.layout.component_pdp_add_ons_section_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ComponentPdpAddOnsSectionContentBinding(root);
    }

    @NonNull
    public static ComponentPdpAddOnsSectionContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentPdpAddOnsSectionContentBinding bind(@NonNull View view) {
        return new ComponentPdpAddOnsSectionContentBinding(view);
    }
}
