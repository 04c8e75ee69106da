/*
 * Shows a product's specifications as one flat list of four row kinds: group titles, name/value
 * items, a warranty link and download links. The constructor flattens the ProductSpec into
 * ProductSpecItem rows once, and each row's itemType is also its RecyclerView view type, so
 * getItemViewType, onCreateViewHolder and onBindViewHolder all switch on the same constants.
 * Binding keeps a shared flag that alternates item backgrounds within a group, so the stripes
 * depend on the order rows are bound. Link rows open their url with an ACTION_VIEW intent started
 * from the stored context.
 */
package com.samsung.shop.adapters.pdp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsFullSpecs;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsSpecDocs;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsSpecList;
import com.samsung.ecomm.commons.ui.util.FontUtils2;
import com.samsung.ecomm.commons.ui.util.ProductSpec;
import com.samsung.ecomm.global.in.R;

import com.samsung.ecom.net.util.EcomFlowGate;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for showing Product Specifications
 */
public class ProductSpecificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used both for the manual label during conversion and to start the view intents on click.
     */
    private Context context;

    /**
     * One flattened row; which fields are filled depends on itemType, e.g. a group title holds
     * only name and a warranty row only url.
     */
    protected class ProductSpecItem {
        public int itemType; // itemType as in ViewType
        public String name;
        public String value;
        public String url; // for TYPE_WARRANTY_LINK and TYPE_DOWNLOAD

        public static final int TYPE_GROUP_TITLE = 0;
        public static final int TYPE_GROUP_ITEM = 1;
        public static final int TYPE_WARRANTY_LINK = 2;
        public static final int TYPE_DOWNLOAD = 3;
    }

    /**
     * Shared across onBindViewHolder calls: false means the next group item gets the primary
     * background, true the grey one.
     */
    private boolean isItemOdd = false;

    /**
     * Built once by the constructor; later edits to the ProductSpec do not reach it.
     */
    private List<ProductSpecItem> items;

    /**
     * productSpec must be non-null, as convert reads its fields directly.
     */
    public ProductSpecificationsAdapter(ProductSpec productSpec, Context context) {
        // convert() reads the context for the manual label
        this.context = context;
        this.items = convert(productSpec);
    }

    /**
     * Rows come in this order: each group title followed by its items, then the warranty row, the
     * manual row and the spec-docs row, each only when its check passes. For example two groups of
     * 3 and 2 specs plus a warranty url and spec docs, with no manual, give 1+3+1+2+1+1 = 9 rows.
     */
    private List<ProductSpecItem> convert(ProductSpec productSpec) {
        List<KryptonProductDetailsFullSpecs> fullSpecs = productSpec.fullSpecs;
        List<ProductSpecItem> ret = new ArrayList<>();

        if (fullSpecs != null) {
            for (KryptonProductDetailsFullSpecs fullSpec : fullSpecs) {
                ProductSpecItem item = new ProductSpecItem();
                item.itemType = ProductSpecItem.TYPE_GROUP_TITLE;
                item.name = fullSpec.groupName;
                ret.add(item);

                // A group with a null specList still gets its title row, just with no items under
                // it.
                if (fullSpec.specList != null) {
                    for (KryptonProductDetailsSpecList spec : fullSpec.specList) {
                        ProductSpecItem sub = new ProductSpecItem();
                        sub.itemType = ProductSpecItem.TYPE_GROUP_ITEM;
                        sub.name = spec.name;
                        sub.value = spec.value;
                        ret.add(sub);
                    }
                }
            }
        }

        if(!EcomFlowGate.isNullOrEmpty(productSpec.warrantyUrl)){
            ProductSpecItem warranty = new ProductSpecItem();
            warranty.itemType = ProductSpecItem.TYPE_WARRANTY_LINK;
            warranty.url = productSpec.warrantyUrl;
            ret.add(warranty);
        }

        // A manual row is added only when it has a url. Its label comes from context, so
        // context must be set before this runs.
        if (productSpec.userManual != null && !EcomFlowGate.isNullOrEmpty(productSpec.userManual.url)) {
            ProductSpecItem specDocs = new ProductSpecItem();
            specDocs.itemType = ProductSpecItem.TYPE_DOWNLOAD;
            specDocs.name = context.getString(R.string.manual);
            specDocs.url = productSpec.userManual.url;
            ret.add(specDocs);
        }

        // Added whenever specDocs is non-null; its name and url are copied as they are.
        if (productSpec.specDocs != null) {
            ProductSpecItem specDocs = new ProductSpecItem();
            specDocs.itemType = ProductSpecItem.TYPE_DOWNLOAD;
            KryptonProductDetailsSpecDocs docs = productSpec.specDocs;
            specDocs.name = docs.name;
            specDocs.url = docs.url;
            ret.add(specDocs);
        }

        return ret;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the ProductSpecItem.TYPE_* value, which onCreateViewHolder receives as viewType.
        return items.get(position).itemType;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each case inflates its own layout and sets fonts once; an unknown type throws rather
        // than returning null.
        switch (viewType) {

            case ProductSpecItem.TYPE_GROUP_TITLE: {
                View transactionItemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recycler_product_spec_group_title, parent, false);
                SpecGroupTitleHolder holder = new SpecGroupTitleHolder(transactionItemView);
                holder.itemTitle = (TextView) transactionItemView.findViewById(R.id.product_spec_group_title);
                holder.itemTitle.setTypeface(FontUtils2.getBoldTypeface());
                return holder;
            }
            case ProductSpecItem.TYPE_GROUP_ITEM: {
                View transactionItemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recycler_product_spec_item, parent, false);
                SpecItemHolder holder = new SpecItemHolder(transactionItemView);
                holder.itemTitle = (TextView) transactionItemView.findViewById(R.id.spec_title);
                holder.itemTitle.setTypeface(FontUtils2.getBoldTypeface());
                holder.itemValue = (TextView) transactionItemView.findViewById(R.id.spec_value);
                holder.itemValue.setTypeface(FontUtils2.getRegularTypeface());
                return holder;
            }

            case ProductSpecItem.TYPE_WARRANTY_LINK: {
                View transactionItemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recycler_product_spec_item_warrany, parent, false);
                WarrantyLinkItemHolder holder = new WarrantyLinkItemHolder(transactionItemView);
                // The title view is styled but not kept in the holder, since binding sets no text
                // on this row.
                TextView warrantyTitle = (TextView) transactionItemView.findViewById(R.id.warranty_title);
                warrantyTitle.setTypeface(FontUtils2.getTitleTypeface());

                return holder;
            }

            case ProductSpecItem.TYPE_DOWNLOAD: {
                View transactionItemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recycler_product_spec_item_download, parent, false);
                DownloadItemHolder holder = new DownloadItemHolder(transactionItemView);
                holder.itemTitle = (TextView) transactionItemView.findViewById(R.id.spec_title);
                holder.itemTitle.setTypeface(FontUtils2.getTitleTypeface());
                holder.downloadButton = (TextView) transactionItemView.findViewById(R.id.download_button);
                holder.downloadButton.setTypeface(FontUtils2.getBoldTypeface());
                return holder;
            }

            default:
                throw new IllegalArgumentException("Unrecognized view type: " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ProductSpecItem item = items.get(position);
        int itemType = item.itemType;

        // Title, warranty and download rows reset isItemOdd, so each run of items starts on the
        // primary background.
        switch (itemType) {
            case ProductSpecItem.TYPE_GROUP_TITLE:
                this.isItemOdd = false;
                SpecGroupTitleHolder groupTitleHolder = (SpecGroupTitleHolder) holder;
                groupTitleHolder.itemTitle.setText(item.name);
                break;

            case ProductSpecItem.TYPE_GROUP_ITEM:
                SpecItemHolder itemHolder = (SpecItemHolder) holder;
                itemHolder.itemTitle.setText(item.name);
                itemHolder.itemValue.setText(item.value);
                // Rows bound in sequence after a title alternate: the first item gets primary, the
                // second grey, the third primary again; a row bound out of that sequence takes
                // whatever the flag holds at that moment.
                if (this.isItemOdd) {
                    holder.itemView.setBackgroundResource(com.samsung.chatbot.R.color.product_spec_page_item_bg_grey);
                } else {
                    holder.itemView.setBackgroundResource(com.samsung.chatbot.R.color.colorPrimary);
                }
                this.isItemOdd = !isItemOdd;
                break;
            case ProductSpecItem.TYPE_WARRANTY_LINK:
                this.isItemOdd = false;
                // The listener covers the whole row and captures this item, so a recycled holder
                // gets a fresh listener with the current url on each bind.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.url));
                        context.startActivity(browserIntent);
                    }
                });
                break;
            case ProductSpecItem.TYPE_DOWNLOAD:
                this.isItemOdd = false;
                DownloadItemHolder downloadItemHolder = (DownloadItemHolder) holder;
                downloadItemHolder.itemTitle.setText(item.name);
                // Only the button is clickable here, not the row; the url goes to whichever app
                // handles ACTION_VIEW for it.
                downloadItemHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.url));
                        context.startActivity(browserIntent);
                    }
                });
                break;
            default:
                throw new IllegalArgumentException("Unrecognized");
        }

    }


    /**
     * Holders only carry view references; onCreateViewHolder fills their fields right after
     * construction.
     */
    protected class SpecGroupTitleHolder extends RecyclerView.ViewHolder {
        public TextView itemTitle;

        public SpecGroupTitleHolder(View view) {
            super(view);
        }
    }

    protected class SpecItemHolder extends RecyclerView.ViewHolder {
        public TextView itemTitle;
        public TextView itemValue;

        public SpecItemHolder(View view) {
            super(view);
        }

    }

    protected class WarrantyLinkItemHolder extends RecyclerView.ViewHolder {
        public WarrantyLinkItemHolder(View view) {
            super(view);
        }
    }

    protected class DownloadItemHolder extends RecyclerView.ViewHolder {
        public TextView itemTitle;
        public TextView downloadButton;

        public DownloadItemHolder(View view) {
            super(view);
        }
    }
}
