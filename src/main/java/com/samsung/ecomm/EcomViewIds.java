/*
 * Copies product-page view ids from R.id into constants of one class, so code can refer to each of
 * them through EcomViewIds. The values are the generated ids themselves, so they change whenever
 * the resources do. Nothing here is computed or stored beyond these ids.
 */
package com.samsung.ecomm;

import com.samsung.ecomm.global.in.R;

/**
 * Ids of the product page's views that its code looks up by name (popup layouts, the page's
 * frame and bottom bar), gathered in one place.
 */
public final class EcomViewIds {

    public static final int balloon_text = R.id.balloon_text;
    public static final int product_hint_pricing_text = R.id.product_hint_pricing_text;
    public static final int product_hint_pricing_recyclerview = R.id.product_hint_pricing_recyclerview;
    public static final int price_hint_tooltip = R.id.price_hint_tooltip;
    public static final int buy_now_action = R.id.buy_now_action;
    public static final int action_button_bottom = R.id.action_button_bottom;
    public static final int product_detail_bottom_recyclerview = R.id.product_detail_bottom_recyclerview;
    public static final int product_detail_content = R.id.product_detail_content;
    public static final int product_detail_recyclerView = R.id.product_detail_recyclerView;
    public static final int shimmerFrameLayout = R.id.shimmerFrameLayout;
    public static final int care_sales_pitch = R.id.care_sales_pitch;
    public static final int internet_error_view_layout = R.id.internet_error_view_layout;
    public static final int internet_connection_error_action = R.id.internet_connection_error_action;

    /**
     * Private and empty: the class only holds static ids and is never instantiated.
     */
    private EcomViewIds() {
    }
}
