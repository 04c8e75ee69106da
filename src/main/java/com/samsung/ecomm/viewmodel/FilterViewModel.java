/*
 * Holds the applied filters as LiveData and the default sort and category as plain fields;
 * trackFilterEvent turns a filter list into one analytics event.
 */
package com.samsung.ecomm.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.samsung.ecomm.commons.ui.content.SearchFilter;
import com.samsung.ecomm.commons.ui.content.filter.FilterOption;
import com.samsung.ecomm.commons.ui.util.sort.Sort;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared by a product list and its filter screens (scoped to the activity): the filter screens
 * apply the filters the user chose, the list observes {@link #getAppliedFilters()}. The list sets
 * its default sort and category, which a reset returns to.
 */
public class FilterViewModel extends ViewModel {

    /**
     * Starts without a value, so observers get nothing until the first applyFilters.
     */
    private final MutableLiveData<List<SearchFilter>> appliedFilters = new MutableLiveData<>();

    private Sort defaultSort;

    private String defaultCategory;

    public MutableLiveData<List<SearchFilter>> getAppliedFilters() {
        return appliedFilters;
    }

    public void applyFilters(List<SearchFilter> filters) {
        // The copy keeps later edits to the caller's list out of the published value; as with any
        // setValue, this must run on the main thread.
        appliedFilters.setValue(new ArrayList<>(filters));
    }

    public Sort getDefaultSort() {
        return defaultSort;
    }

    public String getDefaultCategory() {
        return defaultCategory;
    }

    /**
     * Changing the defaults notifies nobody; readers see the new values on their next get.
     */
    public void setDefaults(Sort sort, String category) {
        defaultSort = sort;
        defaultCategory = category;
    }

    /** Logs the event with each filter's chosen options (titles to comma separated option names). */
    public void trackFilterEvent(List<SearchFilter> filters, String eventName) {
        Map<String, Object> params = new HashMap<>();
        if (filters != null) {
            for (SearchFilter filter : filters) {
                StringBuilder chosen = new StringBuilder();
                for (FilterOption option : filter.options) {
                    if (option.selected) {
                        if (chosen.length() > 0) {
                            chosen.append(", ");
                        }
                        chosen.append(option.name);
                    }
                }
                // Filters with no selected option or no title add nothing; a repeated title keeps
                // the later filter's options.
                if (chosen.length() > 0 && filter.title != null) {
                    params.put(filter.title, chosen.toString());
                }
            }
        }
        // The event is logged even when the map stays empty, including for a null list.
        BaseAnalyticsHelper.getInstance().logEventWithParams(eventName, params);
    }
}
