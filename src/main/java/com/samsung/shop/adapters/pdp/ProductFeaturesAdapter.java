/*
 * Binds a list of product feature items into RecyclerView rows, each with a title, a description
 * and an image. onCreateViewHolder inflates a row and caches its three views with fonts set once;
 * onBindViewHolder then fills them per position, hiding blank text and loading the image through
 * Picasso. The list is kept as the same reference that was passed in.
 */
package com.samsung.shop.adapters.pdp;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecomm.api.krypton.model.KryptonProductDetailsFeatures;
import com.samsung.ecomm.commons.ui.util.FontUtils2;
import com.samsung.ecomm.global.in.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 'Product Stories' Adapter for PDP.
 *
 */
public class ProductFeaturesAdapter extends RecyclerView.Adapter<ProductFeaturesAdapter.StoryViewHolder> {

    List<KryptonProductDetailsFeatures> mStories;

    public ProductFeaturesAdapter(List<KryptonProductDetailsFeatures> stories) {
        mStories = stories;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind runs.
        return mStories == null ? 0 : mStories.size();
    }

    /**
     * Title and description are hidden when they hold only whitespace or non-breaking spaces, so
     * an item like "&nbsp;" takes no space.
     */
    @Override
    public void onBindViewHolder(final StoryViewHolder holder, int pos) {
        final KryptonProductDetailsFeatures item = mStories.get(pos);

        // non-breaking spaces count as blank text
        String checkTitle = item.title != null ? item.title : "";
        // String.trim strips only characters up to U+0020, so without this swap a title made only
        // of U+00A0 would pass as non-empty and show as a blank line.
        checkTitle = checkTitle.replace(String.valueOf('\u00a0'), " ");

        if (TextUtils.isEmpty(checkTitle.trim())) {
            holder.title.setText("");
            holder.title.setVisibility(View.GONE);
        } else {
            // The check uses the cleaned copy, but the original text is what gets rendered as
            // HTML.
            holder.title.setText(Html.fromHtml(item.title));
            holder.title.setVisibility(View.VISIBLE);
        }

        String checkDesc = item.desc != null ? item.desc : "";
        checkDesc = checkDesc.replace(String.valueOf('\u00a0'), " ");
        if (TextUtils.isEmpty(checkDesc.trim())) {
            holder.desc.setText("");
            holder.desc.setVisibility(View.GONE);
        } else {
            holder.desc.setText(Html.fromHtml(item.desc));
            holder.desc.setVisibility(View.VISIBLE);
        }

        // Picasso loads asynchronously into the cached ImageView; an empty or null url skips the
        // load.
        if (!TextUtils.isEmpty(item.imageUrl)) {
            String url = item.imageUrl;
            Picasso.get().load(url).into(holder.image);
        }
    }

    @Override
    public StoryViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.comp_product_story_item, parent, false);

        StoryViewHolder holder = new StoryViewHolder(v);
        // These lookups and font settings run once per inflated row, so binding only sets text and
        // visibility.
        holder.title = (TextView) v.findViewById(R.id.story_title);
        holder.title.setTypeface(FontUtils2.getTitleTypeface());
        holder.desc = (TextView) v.findViewById(R.id.story_desc);
        holder.desc.setTypeface(FontUtils2.getRegularTypeface());
        holder.image = (ImageView) v.findViewById(R.id.story_image);
        return holder;
    }

    protected class StoryViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView desc;
        public ImageView image;

        public StoryViewHolder(View v) {
            super(v);
        }

    }
}
