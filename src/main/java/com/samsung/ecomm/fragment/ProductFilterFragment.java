/*
 * Shows the search filters as a screen where each filter's options can be viewed and edited, then
 * applies or clears the choices through a shared FilterViewModel. Filters arrive through the
 * argument bundle or the setters. Each incoming filter is cloned into selectedFilters, so edits
 * touch only the copies until a button passes them to the view model. Each row is bound by
 * FilterViewHolder, which lays out the filter's options in a two-column grid and opens a
 * FilterOptionsDialog on tap. The dialog reports back through onFilterOptionsChanged, which
 * refreshes the list. Both buttons end by popping the back stack.
 */
package com.samsung.ecomm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.commons.ui.content.filter.FilterOption;
import com.samsung.ecomm.commons.ui.content.SearchFilter;
import com.samsung.ecomm.commons.ui.page.FilterCallback;
import com.samsung.ecomm.commons.ui.util.FontUtils2;
import com.samsung.ecomm.commons.ui.widget.FilterOptionAdapter;
import com.samsung.ecomm.fragment.dialog.FilterOptionsDialog;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.viewmodel.FilterViewModel;
import com.sec.android.milksdk.core.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductFilterFragment extends BaseFragment implements FilterOptionsDialog.Listener {
    private FilterAdapter adapter;
    private TextView negativeButton;
    private TextView positiveButton;
    private FilterViewModel viewModel;
    /**
     * Original lists as received; the screen reads and edits only the clones in selectedFilters.
     */
    private List<SearchFilter> filters;
    private List<SearchFilter> tagFilters;
    /**
     * Working copies shown and edited on this screen. They are filled by copyFilters and
     * copyTagFilters and handed to the view model on apply or clear.
     */
    private List<SearchFilter> selectedFilters;
    /**
     * Checked only by the clear button: without a callback, clearing just closes the screen and
     * resets nothing.
     */
    private FilterCallback callback;

    @Override
    public void onFilterOptionsChanged() {
        // Rebinds every row, so option grids reflect the changes made in the dialog; the row count
        // itself stays as fixed by the adapter.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected String getScreenTitle() {
        return getString(R.string.filter);
    }

    /**
     * Appends rather than replaces, so each call adds clones after whatever selectedFilters
     * already holds. A null list adds nothing but still leaves an empty working list.
     */
    protected void copyFilters(List<SearchFilter> filters2) {
        if (this.selectedFilters == null) {
            this.selectedFilters = new ArrayList<>();
        }
        if (filters2 != null) {
            for (SearchFilter filter : filters2) {
                this.selectedFilters.add(filter.clone());
            }
        }
    }

    /**
     * Tag filters with no options are skipped. Each clone's selected flag is set from its source,
     * so a tag filter's own on/off state carries over into the working copy.
     */
    protected void copyTagFilters(List<SearchFilter> tagFilters2) {
        if (this.selectedFilters == null) {
            this.selectedFilters = new ArrayList<>();
        }
        if (tagFilters2 != null) {
            for (SearchFilter filter : tagFilters2) {
                if (filter.options.size() > 0) {
                    SearchFilter clone = filter.clone();
                    clone.selected = filter.selected;
                    this.selectedFilters.add(clone);
                }
            }
        }
    }

    /**
     * Keeps the original list and appends clones to the working list. Call this before the view is
     * created, because the adapter reads the count only once.
     */
    public void setFilters(List<SearchFilter> list) {
        this.filters = list;
        copyFilters(list);
    }

    public void setTagFilters(List<SearchFilter> list) {
        this.tagFilters = list;
        copyTagFilters(list);
    }

    public void setCallback(FilterCallback callback) {
        this.callback = callback;
    }

    /**
     * Pops this fragment and then triggers a back press on the activity. When the fragment has no
     * fragment manager, as after detaching, nothing happens.
     */
    public final void dismiss() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Scoped to the activity, so the filters applied here land in the instance that other
        // fragments of the same activity obtain.
        this.viewModel = new ViewModelProvider(requireActivity()).get(FilterViewModel.class);
        Bundle arguments = getArguments();
        // The setters are the path for both bundle lists too, so bundled filters are cloned into
        // selectedFilters exactly as directly set ones are.
        if (arguments != null && arguments.containsKey("mFilters")) {
            this.filters = arguments.getParcelableArrayList("mFilters");
            setFilters(this.filters);
        }
        if (arguments != null && arguments.containsKey("mTagFilters")) {
            List<SearchFilter> parcelableArrayList = arguments.getParcelableArrayList("mTagFilters");
            this.tagFilters = parcelableArrayList;
            setTagFilters(parcelableArrayList);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_product_filter, viewGroup, false);
        View findViewById = inflate.findViewById(R.id.empty_container);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.dialog_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter wraps selectedFilters itself rather than a copy, so dialog edits to those
        // filters show on the next rebind.
        this.adapter = new FilterAdapter(this.selectedFilters);
        recyclerView.setAdapter(this.adapter);
        List<SearchFilter> list = this.selectedFilters;
        // The empty placeholder appears only when the list exists and is empty; a null list also
        // hides it.
        if (list == null || list.size() > 0) {
            findViewById.setVisibility(View.GONE);
        } else {
            findViewById.setVisibility(View.VISIBLE);
        }
        this.positiveButton = (TextView) inflate.findViewById(R.id.dialog_positive_button);
        this.positiveButton.setTypeface(FontUtils2.getDefaultTypeface());
        this.negativeButton = (TextView) inflate.findViewById(R.id.dialog_negative_button);
        this.negativeButton.setTypeface(FontUtils2.getDefaultTypeface());
        this.positiveButton.setText(R.string.filter_dialog_positive);
        this.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Apply passes the edited copies to the view model only when there is at least
                // one. The screen closes either way.
                if (ProductFilterFragment.this.viewModel != null && ProductFilterFragment.this.selectedFilters != null && !ProductFilterFragment.this.selectedFilters.isEmpty()) {
                    ProductFilterFragment.this.viewModel.applyFilters(ProductFilterFragment.this.selectedFilters);
                }
                ProductFilterFragment.this.dismiss();
            }
        });
        this.negativeButton.setText(R.string.filter_dialog_negative);
        this.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ProductFilterFragment.this.callback != null) {
                    // Clear every selection before applying the filters again
                    for (SearchFilter filter : ProductFilterFragment.this.selectedFilters) {
                        // Filters of type TAGS are switched off as a whole, and every filter has
                        // all its options deselected. The cleared set is then applied through the
                        // view model, just as the apply button does.
                        if (filter.type.equals("TAGS")) {
                            filter.selected = false;
                        }
                        for (FilterOption tagInfo : filter.options) {
                            tagInfo.selected = false;
                        }
                    }
                    if (ProductFilterFragment.this.viewModel != null && ProductFilterFragment.this.selectedFilters != null && !ProductFilterFragment.this.selectedFilters.isEmpty()) {
                        ProductFilterFragment.this.viewModel.applyFilters(ProductFilterFragment.this.selectedFilters);
                    }
                }
                ProductFilterFragment.this.dismiss();
            }
        });
        return inflate;
    }

    /**
     * Selecting a whole filter needs no handling here; option changes arrive through
     * onFilterOptionsChanged instead.
     */
    @Override
    public void onFilterSelected(SearchFilter searchFilter) {
    }

    public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<SearchFilter> filters;
        /**
         * The row count is fixed at construction. Filters appended to the list later stay hidden
         * until a new adapter is built, while edits to existing ones appear on
         * notifyDataSetChanged.
         */
        private int itemCount = 0;

        FilterAdapter(List<SearchFilter> list) {
            this.filters = list;
            this.itemCount = this.filters.size();
        }

        @Override
        public int getItemCount() {
            return this.itemCount;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ((FilterViewHolder) viewHolder).bindFilter(this.filters.get(i));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new FilterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_filter_title, viewGroup, false));
        }
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private boolean priceFilter = false;
        /**
         * Localized price title, used to recognize the price filter by its title without regard to
         * case.
         */
        private final String priceTitle = ECommApp.getInstance().getString(R.string.filter_price_title);
        RecyclerView tagRecyclerView;
        public TextView titleView;
        public SearchFilter filter;
        private SearchFilter currentFilter;
        private SearchFilter filterCopy;
        private FilterOptionAdapter tagAdapter;

        public FilterViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.filter_title);
            this.titleView.setTypeface(FontUtils2.getDefaultTypeface());
            this.tagRecyclerView = (RecyclerView) view.findViewById(R.id.filter_tag_list);
            view.setOnClickListener(this);
        }

        public void bindFilter(SearchFilter searchFilter) {
            this.filter = searchFilter;
            this.titleView.setText(searchFilter.title);
            StringBuilder sb = new StringBuilder();
            boolean hasPrevious = false;
            for (FilterOption tagInfo : this.filter.options) {
                if (tagInfo.selected) {
                    if (hasPrevious) {
                        sb.append(", ");
                    }
                    sb.append(tagInfo.name);
                    hasPrevious = true;
                }
            }
            // The option grid is rebuilt on every bind, because a recycled holder may previously
            // have shown a different filter.
            bindTags(searchFilter);
        }

        public void bindTags(SearchFilter searchFilter) {
            if (searchFilter != null) {
                this.currentFilter = searchFilter;
                this.filterCopy = this.currentFilter.clone();
                String str = this.currentFilter.title;
                // A filter counts as the price filter when its title equals the price title
                // ignoring case and price filtering is not disabled by AppUtils.
                // FilterOptionAdapter receives this flag.
                this.priceFilter = str != null && str.equalsIgnoreCase(this.priceTitle) && !AppUtils.isPriceFilterDisabled();
                this.tagRecyclerView.setHasFixedSize(true);
                // Two columns in a vertical, non-reversed grid (span 2, orientation 1).
                GridLayoutManager gridLayoutManager = new GridLayoutManager(ProductFilterFragment.this.getActivity(), 2, 1, false);
                this.tagRecyclerView.setLayoutManager(gridLayoutManager);
                // With nested scrolling off, the option grid moves with the outer filter list
                // instead of scrolling on its own.
                this.tagRecyclerView.setNestedScrollingEnabled(false);
                SearchFilter searchFilter2 = this.currentFilter;
                if (searchFilter2 != null) {
                    this.tagAdapter = new FilterOptionAdapter(searchFilter2.options, this.priceFilter, false);
                }
                this.tagRecyclerView.setAdapter(this.tagAdapter);
            }
        }

        @Override
        public void onClick(View view) {
            // Opens the option dialog for this row's filter, passing this fragment as the listener
            // so its changes trigger onFilterOptionsChanged.
            FilterOptionsDialog.show(this.filter, true, ProductFilterFragment.this);
        }
    }
}
