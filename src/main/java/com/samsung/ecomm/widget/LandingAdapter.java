/*
 * Turns a list of landing-page models into RecyclerView rows inflated from landing_item, each with
 * an optional label and an optional image that Picasso loads from the item's URL. The adapter
 * keeps the caller's list and listener as given and reads the list by position on every bind. A
 * tap on a row passes that row's model to the listener. A null list shows no rows.
 */
package com.samsung.ecomm.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecom.net.ecom.api.model.EcomLandingDataResponseModel;
import com.samsung.ecomm.global.in.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The cards of a landing page (coupons, pre-reserve, EPDS): each item's image and text; a tap hands
 * the item to the page, which acts on its action type.
 */
public class LandingAdapter extends RecyclerView.Adapter<LandingAdapter.LandingViewHolder> {

    /**
     * Receives the very model object that was bound to the tapped row, so the page can read its
     * action fields directly.
     */
    public interface ActionListener {
        void onLandingItemClick(EcomLandingDataResponseModel item);
    }

    /**
     * Held by reference. Changes the caller makes to this list show only after the caller notifies
     * the adapter.
     */
    private final List<EcomLandingDataResponseModel> items;
    private final ActionListener listener;

    public LandingAdapter(List<EcomLandingDataResponseModel> items, ActionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public LandingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LandingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.landing_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LandingViewHolder holder, int position) {
        EcomLandingDataResponseModel item = items.get(position);
        holder.text.setText(item.display_text);
        // Visibility is set on every bind, not only when hiding, because a recycled row may have
        // hidden its label for an earlier item with no text.
        holder.text.setVisibility(TextUtils.isEmpty(item.display_text) ? View.GONE : View.VISIBLE);
        // Rows are recycled, so a row without a URL must have its drawable cleared. Otherwise it
        // would keep the picture of the item it showed before.
        if (!TextUtils.isEmpty(item.ImageUrl)) {
            Picasso.get().load(item.ImageUrl).into(holder.image);
        } else {
            holder.image.setImageDrawable(null);
        }
        // A new listener is set on each bind so that it captures this position's item. With a null
        // listener, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLandingItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with a null list.
        return items == null ? 0 : items.size();
    }

    static class LandingViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView text;

        LandingViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.landing_image);
            text = view.findViewById(R.id.landing_text);
        }
    }
}
