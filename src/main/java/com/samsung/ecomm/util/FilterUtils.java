package com.samsung.ecomm.util;

import android.text.TextUtils;

import com.samsung.ecomm.commons.ui.content.SearchFilter;
import com.samsung.ecomm.commons.ui.content.filter.FilterOption;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Filter;
import com.sec.android.milksdk.core.db.model.greenDaoModel.FilterValues;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The filters of a product list, built from its products: the category ("M"), each stored product
 * filter (by its name, one option per value) and the availability ("A", in stock only). An
 * option's id is its filter's id, a colon and its value; a product matches the options of its
 * category, its filters' values and, when in stock, the availability option.
 */
public final class FilterUtils {

    public static final String CATEGORY_FILTER_ID = "M";
    public static final String AVAILABILITY_FILTER_ID = "A";
    private static final String IN_STOCK = "in_stock";

    private FilterUtils() {
    }

    /** The filters the products offer, each with at least one option, in the order first met. */
    public static List<SearchFilter> createFilters(List<Product> products) {
        Map<String, SearchFilter> filters = new LinkedHashMap<>();
        filters.put(CATEGORY_FILTER_ID, new SearchFilter(CATEGORY_FILTER_ID, "Category", CATEGORY_FILTER_ID));
        for (Product product : products) {
            if (!TextUtils.isEmpty(product.getProductCategory())) {
                addOption(filters.get(CATEGORY_FILTER_ID), product.getProductCategory());
            }
            for (Filter filter : product.getFilterList()) {
                if (filter == null || filter.getFilterName() == null) {
                    continue;
                }
                SearchFilter searchFilter = filters.get(filter.getFilterName());
                if (searchFilter == null) {
                    searchFilter = new SearchFilter(filter.getFilterName(), filter.getFilterTitle(), "C");
                    filters.put(filter.getFilterName(), searchFilter);
                }
                for (FilterValues value : filter.getFilterValuesList()) {
                    addOption(searchFilter, value.getFilterValuesValue());
                }
            }
        }
        SearchFilter availability = new SearchFilter(AVAILABILITY_FILTER_ID, "Availability", "C");
        availability.options.add(new FilterOption(optionId(AVAILABILITY_FILTER_ID, IN_STOCK), "In stock", IN_STOCK));
        filters.put(AVAILABILITY_FILTER_ID, availability);

        List<SearchFilter> result = new ArrayList<>();
        for (SearchFilter filter : filters.values()) {
            if (!filter.options.isEmpty()) {
                result.add(filter);
            }
        }
        return result;
    }

    /** How many of the products match each option id. */
    public static Map<String, Integer> getFilterCounts(List<Product> products) {
        Map<String, Integer> counts = new HashMap<>();
        for (Product product : products) {
            for (String id : matchingOptionIds(product)) {
                Integer count = counts.get(id);
                counts.put(id, count == null ? 1 : count + 1);
            }
        }
        return counts;
    }

    /**
     * The products that match, for each filter with selected options, one of them (the
     * availability filter is applied apart, by ProductListUtils.applyFilterOption).
     */
    public static List<Product> applyFilters(List<Product> products, List<String> selectedIds) {
        Map<String, Set<String>> byFilter = new HashMap<>();
        for (String id : selectedIds) {
            String filterId = id.substring(0, Math.max(0, id.indexOf(':')));
            if (!AVAILABILITY_FILTER_ID.equals(filterId)) {
                byFilter.computeIfAbsent(filterId, key -> new LinkedHashSet<>()).add(id);
            }
        }
        List<Product> result = new ArrayList<>();
        for (Product product : products) {
            Set<String> matching = matchingOptionIds(product);
            boolean matches = true;
            for (Set<String> ids : byFilter.values()) {
                boolean any = false;
                for (String id : ids) {
                    any |= matching.contains(id);
                }
                matches &= any;
            }
            if (matches) {
                result.add(product);
            }
        }
        return result;
    }

    private static Set<String> matchingOptionIds(Product product) {
        Set<String> ids = new LinkedHashSet<>();
        if (!TextUtils.isEmpty(product.getProductCategory())) {
            ids.add(optionId(CATEGORY_FILTER_ID, product.getProductCategory()));
        }
        for (Filter filter : product.getFilterList()) {
            if (filter == null || filter.getFilterName() == null) {
                continue;
            }
            for (FilterValues value : filter.getFilterValuesList()) {
                ids.add(optionId(filter.getFilterName(), value.getFilterValuesValue()));
            }
        }
        if (ProductListUtils.isInStock(product)) {
            ids.add(optionId(AVAILABILITY_FILTER_ID, IN_STOCK));
        }
        return ids;
    }

    private static void addOption(SearchFilter filter, String value) {
        String id = optionId(filter.id, value);
        for (FilterOption option : filter.options) {
            if (option.id.equals(id)) {
                return;
            }
        }
        filter.options.add(new FilterOption(id, value, value));
    }

    private static String optionId(String filterId, String value) {
        return filterId + ":" + value;
    }
}
