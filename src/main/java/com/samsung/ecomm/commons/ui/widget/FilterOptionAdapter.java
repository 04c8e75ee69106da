/*
 * Binds each FilterOption to a check box, and the check box writes the option's selected flag
 * directly. In single-choice mode, which a price filter forces, checking one option clears all the
 * others. A full refresh is then posted, so the check boxes match the flags. The list passed in is
 * shared, not copied, so changes appear in the caller's options.
 */
package com.samsung.ecomm.commons.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecomm.commons.ui.content.filter.FilterOption;
import com.samsung.ecomm.global.in.R;

import java.util.List;

/**
 * The options of one filter, each a check box that sets the option's selected flag. A single
 * choice filter (a sort order, a price range) keeps at most one option chosen: choosing one
 * clears the others.
 */
public class FilterOptionAdapter extends RecyclerView.Adapter<FilterOptionAdapter.OptionViewHolder> {

    private final List<FilterOption> options;
    private final boolean singleChoice;

    public FilterOptionAdapter(List<FilterOption> options, boolean priceFilter, boolean singleChoice) {
        this.options = options;
        // A price filter always behaves as single-choice, whatever singleChoice says.
        this.singleChoice = singleChoice || priceFilter;
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_option, parent, false);
        return new OptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        final FilterOption option = options.get(position);
        // The old listener is removed first, so setChecked on a recycled row does not fire the
        // previous option's listener and change its flag.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setText(option.name);
        holder.check.setChecked(option.selected);
        holder.check.setOnCheckedChangeListener((button, checked) -> {
            // Only checking clears the others; unchecking in single-choice mode can leave no
            // option selected.
            if (singleChoice && checked) {
                for (FilterOption other : options) {
                    other.selected = false;
                }
            }
            // For example, with A selected, tapping B sets A to false and then B to true.
            option.selected = checked;
            if (singleChoice) {
                // Posted rather than called directly, so the refresh runs after the click instead
                // of while the RecyclerView is handling it; the refresh unchecks the other visible
                // boxes.
                button.post(this::notifyDataSetChanged);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null option list shows no rows.
        return options == null ? 0 : options.size();
    }

    static class OptionViewHolder extends RecyclerView.ViewHolder {
        final CheckBox check;

        OptionViewHolder(View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.filter_option_check);
        }
    }
}
