/*
 * Shows one row per key in keys, each displaying the first product in that key's list within
 * groups, and tracks a single selected row. A tap toggles the selection: tapping the selected row
 * clears it, and tapping another row moves it there. Both the old and the new row are redrawn, and
 * the listener gets the tapped product's name and SKU with isSelected, which is also passed as
 * proceedWithSelection.
 */
package com.samsung.redemption.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecomm.global.in.RedemptionFeature.R;
import com.sec.android.milksdk.core.db.helpers.HelperBase;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoOfferProducts;

import java.util.List;
import java.util.Map;

/**
 * The products a promo offers, one row per product family (its first product: name and price); the
 * user picks one row of the offer, or none. The listener hears each pick.
 */
public class ProductGroupAdapter extends RecyclerView.Adapter<ProductGroupAdapter.GroupHolder> {

    /** A pick (isSelected) or its undoing; proceedWithSelection: the offer's section may close. */
    public interface SelectionListener {
        void onOptionSelected(String promoId, String promoName, String skuId, boolean isSelected, boolean proceedWithSelection);
    }

    private final HelperBase helper;
    private final Context context;
    private final String promoId;
    /**
     * Groups are keyed by product family, and keys fixes the row order and count. Every key must
     * map to a non-empty list, because binding reads element 0.
     */
    private final Map<String, List<PromoOfferProducts>> groups;
    private final List<String> keys;
    private final SelectionListener listener;
    /**
     * The radio state is recomputed from this value on every bind, so it survives row recycling.
     * NO_POSITION means nothing is picked.
     */
    private int selected = RecyclerView.NO_POSITION;

    public ProductGroupAdapter(HelperBase helper, Context context, String promoId,
                               Map<String, List<PromoOfferProducts>> groups, List<String> keys, SelectionListener listener) {
        this.helper = helper;
        this.context = context;
        this.promoId = promoId;
        this.groups = groups;
        this.keys = keys;
        this.listener = listener;
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        return new GroupHolder(LayoutInflater.from(context).inflate(R.layout.item_promo_product_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
        PromoOfferProducts product = groups.get(keys.get(position)).get(0);
        holder.name.setText(product.getProductName());
        holder.price.setText(product.getSalePrice());
        // A recycled row gets its radio reset here, so only the selected position shows as
        // checked.
        holder.choice.setChecked(position == selected);
        holder.itemView.setOnClickListener(v -> {
            // The holder's position is read at tap time, not captured from bind, so it stays right
            // if rows have shifted since.
            int at = holder.getBindingAdapterPosition();
            // For example, with row 2 selected, tapping row 2 clears the selection, redraws row 2
            // and reports false, false. Tapping row 0 instead selects 0, redraws rows 2 and 0, and
            // reports true, true.
            boolean isSelected = at != selected;
            int previous = selected;
            selected = isSelected ? at : RecyclerView.NO_POSITION;
            // Redrawing the previous row unchecks its radio. The step is skipped when nothing was
            // picked.
            if (previous != RecyclerView.NO_POSITION) {
                notifyItemChanged(previous);
            }
            notifyItemChanged(at);
            // The product captured at bind is reported with the same flag twice, so a new pick
            // always allows proceeding and an undo never does.
            listener.onOptionSelected(promoId, product.getProductName(), product.getSkuId(), isSelected, isSelected);
        });
    }

    @Override
    public int getItemCount() {
        // keys is read without a null check, so it must be non-null.
        return keys.size();
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;
        final RadioButton choice;

        GroupHolder(View view) {
            super(view);
            name = view.findViewById(R.id.product_name);
            price = view.findViewById(R.id.product_price);
            choice = view.findViewById(R.id.product_choice);
        }
    }
}
