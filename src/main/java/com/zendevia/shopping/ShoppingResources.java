/*
 * Holds fixed integer constants under names, sorted into six nested holder classes by the kind of
 * entry each name describes: drawables, layouts, view ids, strings, colors and styles. Nothing
 * here reads, computes or checks anything; other code references a field such as
 * ShoppingResources.layout.fw_shopping__cart_view and passes its int on. Every field is public
 * static final and set from an int literal, so each is a compile-time constant that the Java
 * compiler copies into every class that uses it. A changed value therefore only reaches those
 * callers after they are recompiled. No two constants share a value, because values within each
 * group are distinct and the groups' number ranges do not overlap.
 */
package com.zendevia.shopping;

/**
 * Declared final with a private constructor, so it can be neither subclassed nor instantiated; it
 * serves only as a namespace that groups the nested classes under one outer name.
 */
public final class ShoppingResources {
    private ShoppingResources() {}

    /**
     * Each group follows the same pattern as the outer class: a public static final nested class
     * with a private constructor, holding only static int constants, so callers always go through
     * the class name and never create an instance.
     */
    public static final class drawable {
        private drawable() {}

        /**
         * The 36 drawable values run consecutively from 2131231103 to 2131231138 in declaration
         * order, one step per field. Nothing enforces that sequence or uniqueness, so a new or
         * moved field must be given an unused literal by hand, or it will collide with an existing
         * entry.
         */
        public static final int fw_shopping__ic_arrow_left = 2131231103;
        public static final int fw_shopping__ic_arrow_right = 2131231104;
        public static final int fw_shopping__ic_bag = 2131231105;
        public static final int fw_shopping__ic_bag_v2 = 2131231106;
        public static final int fw_shopping__ic_drag_handle = 2131231107;
        public static final int fw_shopping__ic_empty_shopping_cart = 2131231108;
        public static final int fw_shopping__ic_link = 2131231109;
        public static final int fw_shopping__ic_play_dark = 2131231110;
        public static final int fw_shopping__ic_play_light = 2131231111;
        public static final int fw_shopping__ic_shadow = 2131231112;
        public static final int fw_shopping__ic_shopping_cart = 2131231113;
        public static final int fw_shopping__image_pager_counter_bg = 2131231114;
        public static final int fw_shopping__pdp_link = 2131231115;
        public static final int fw_shopping__product_placeholder = 2131231116;
        /**
         * Light-theme and dark-theme variants are separate constants with separate values, here
         * and in the shape and color groups; nothing in this class picks one by theme, so the
         * caller must choose the field that matches the current theme itself.
         */
        public static final int fw_shopping__product_placeholder_background_dark_theme = 2131231117;
        public static final int fw_shopping__product_placeholder_background_light_theme = 2131231118;
        public static final int fw_shopping__ripple_rounded = 2131231119;
        public static final int fw_shopping__selector_shopping_cart = 2131231120;
        public static final int fw_shopping__shape_bg_bottom_sheet_dark = 2131231121;
        public static final int fw_shopping__shape_bg_bottom_sheet_light = 2131231122;
        public static final int fw_shopping__shape_bg_counter = 2131231123;
        public static final int fw_shopping__shape_bg_item_option_dark = 2131231124;
        public static final int fw_shopping__shape_bg_item_option_light = 2131231125;
        public static final int fw_shopping__shape_bg_item_option_selected_dark = 2131231126;
        public static final int fw_shopping__shape_bg_item_option_selected_light = 2131231127;
        public static final int fw_shopping__shape_bg_key_moment_dark = 2131231128;
        public static final int fw_shopping__shape_bg_key_moment_light = 2131231129;
        public static final int fw_shopping__shape_bg_link = 2131231130;
        public static final int fw_shopping__shape_bg_product_card_dark = 2131231131;
        public static final int fw_shopping__shape_bg_product_card_light = 2131231132;
        public static final int fw_shopping__shape_dim_foreground = 2131231133;
        public static final int fw_shopping__shape_pink_circle = 2131231134;
        public static final int fw_shopping__shape_product_color_not_available_dark_theme = 2131231135;
        public static final int fw_shopping__shape_product_color_not_available_light_theme = 2131231136;
        public static final int fw_shopping__shape_product_color_selected_dark_theme = 2131231137;
        public static final int fw_shopping__shape_product_color_selected_light_theme = 2131231138;
    }

    /**
     * Names of the layouts group, referenced by code that needs to name a whole screen piece such
     * as the cart view or the bottom sheet.
     */
    public static final class layout {
        private layout() {}

        /**
         * The 24 layout values run consecutively from 2131558845 to 2131558868 in declaration
         * order, a range that overlaps no other group.
         */
        public static final int fw_shopping__btn_cta_button = 2131558845;
        public static final int fw_shopping__btn_cta_secondary_button = 2131558846;
        public static final int fw_shopping__btn_product = 2131558847;
        public static final int fw_shopping__cart_view = 2131558848;
        public static final int fw_shopping__custom_item_container = 2131558849;
        public static final int fw_shopping__fragment_options = 2131558850;
        public static final int fw_shopping__fragment_product_details = 2131558851;
        public static final int fw_shopping__fragment_products = 2131558852;
        public static final int fw_shopping__image_pager_item = 2131558853;
        public static final int fw_shopping__image_pager_view = 2131558854;
        public static final int fw_shopping__item_hidden_product = 2131558855;
        public static final int fw_shopping__item_option_value = 2131558856;
        public static final int fw_shopping__item_product = 2131558857;
        public static final int fw_shopping__item_product_details_color_selector = 2131558858;
        public static final int fw_shopping__item_product_details_description = 2131558859;
        public static final int fw_shopping__item_product_details_header = 2131558860;
        public static final int fw_shopping__item_product_details_options = 2131558861;
        public static final int fw_shopping__item_product_title = 2131558862;
        public static final int fw_shopping__key_moment_view = 2131558863;
        public static final int fw_shopping__product_card_container = 2131558864;
        public static final int fw_shopping__product_card_item = 2131558865;
        public static final int fw_shopping__product_color_item = 2131558866;
        public static final int fw_shopping__product_color_selector_view = 2131558867;
        public static final int fw_shopping__shopping_bottom_sheet = 2131558868;
    }

    /**
     * Unlike the other groups, the 65 id values are not contiguous: they rise with gaps, from
     * 2131361910 up to 2131363086, so code must never derive one id from another by arithmetic or
     * assume the values fill a range.
     */
    public static final class id {
        private id() {}

        /**
         * This field is declared first although its value, 2131362496, sits between ivProductColor
         * (2131362495) and iv_arrow_right (2131362497); declaration order here is not value order,
         * so sorting or scanning by position would misplace it.
         */
        public static final int ivProductIcon = 2131362496;
        public static final int badge = 2131361910;
        /**
         * bottomSheetLayout (2131361931) and bottom_sheet_layout (2131361936) are two different
         * constants, not aliases; the same holds for tvTitle and tv_title, tvPrice and tv_price,
         * tvOriginalPrice and tv_original_price, and tvSubTitle and tv_sub_title. Swapping one
         * spelling for the other quietly refers to a different entry rather than failing.
         */
        public static final int bottomSheetLayout = 2131361931;
        public static final int bottom_sheet_layout = 2131361936;
        public static final int bottom_sheet_pager = 2131361937;
        public static final int btn_cta = 2131361954;
        public static final int btn_cta_secondary = 2131361955;
        public static final int button = 2131361959;
        public static final int color_selector = 2131362122;
        public static final int content_container = 2131362151;
        public static final int cta_label_container = 2131362162;
        public static final int custom_card_container = 2131362167;
        public static final int dimOverlay = 2131362191;
        public static final int divider = 2131362202;
        public static final int divider_bottom = 2131362203;
        public static final int divider_top = 2131362204;
        public static final int fl_footer = 2131362286;
        public static final int fl_footer_container = 2131362287;
        public static final int fl_footer_secondary = 2131362288;
        public static final int footer_divider = 2131362291;
        public static final int frameColorUnavailable = 2131362294;
        public static final int imagePager = 2131362439;
        public static final int ivImage = 2131362493;
        public static final int ivProductColor = 2131362495;
        public static final int iv_arrow_right = 2131362497;
        public static final int iv_cta_label_arrow = 2131362499;
        public static final int iv_drag_handle = 2131362500;
        public static final int iv_navigate_back = 2131362503;
        public static final int iv_product_image = 2131362507;
        public static final int iv_product_link_fallback = 2131362508;
        public static final int iv_product_placeholder_background = 2131362509;
        public static final int iv_product_placeholder_container = 2131362510;
        public static final int iv_shopping_cart = 2131362512;
        public static final int keyMoment = 2131362519;
        public static final int keyMomentDark = 2131362520;
        public static final int keyMomentLight = 2131362521;
        public static final int loader = 2131362573;
        public static final int overlay = 2131362729;
        public static final int rvOptions = 2131362838;
        public static final int rvProductDetails = 2131362839;
        public static final int rvProducts = 2131362840;
        public static final int rv_color_images = 2131362841;
        public static final int rv_image_pager = 2131362842;
        public static final int soldOutOverlay = 2131362902;
        public static final int title = 2131363021;
        public static final int title_barrier = 2131363032;
        public static final int tvCounter = 2131363054;
        public static final int tvDiscount = 2131363055;
        public static final int tvOriginalPrice = 2131363058;
        public static final int tvPageIndicator = 2131363059;
        public static final int tvPrice = 2131363060;
        public static final int tvSoldOut = 2131363061;
        public static final int tvSubTitle = 2131363062;
        public static final int tvTitle = 2131363063;
        public static final int tv_color_label = 2131363065;
        public static final int tv_color_value = 2131363066;
        public static final int tv_cta_label = 2131363067;
        public static final int tv_original_price = 2131363075;
        public static final int tv_placeholder_text = 2131363076;
        public static final int tv_price = 2131363077;
        public static final int tv_product_name = 2131363078;
        public static final int tv_product_title = 2131363079;
        public static final int tv_sub_title = 2131363083;
        public static final int tv_title = 2131363085;
        public static final int tv_unavailable = 2131363086;
    }

    /**
     * Text entries for the shopping screens, such as the labels for adding to cart, buying now and
     * sold out.
     */
    public static final class string {
        private string() {}

        /**
         * The ten string values run consecutively from 2131886426 to 2131886435 in declaration
         * order.
         */
        public static final int fw_shopping__add_to_cart = 2131886426;
        public static final int fw_shopping__buy_now = 2131886427;
        public static final int fw_shopping__color_selector_color = 2131886428;
        public static final int fw_shopping__description = 2131886429;
        public static final int fw_shopping__no_image_available = 2131886430;
        public static final int fw_shopping__product_key_moment = 2131886431;
        public static final int fw_shopping__shop = 2131886432;
        public static final int fw_shopping__shop_now = 2131886433;
        public static final int fw_shopping__sold_out = 2131886434;
        public static final int fw_shopping__unavailable = 2131886435;
    }

    /**
     * Color entries, several of them split into dark-theme and light-theme variants that the
     * caller chooses between.
     */
    public static final class color {
        private color() {}

        /**
         * The 23 color values run consecutively from 2131099845 to 2131099867 in declaration
         * order, and none coincides with a value in another group.
         */
        public static final int fw_shopping__add_to_cart_btn = 2131099845;
        public static final int fw_shopping__arrows_color = 2131099846;
        public static final int fw_shopping__bg_bottom_sheet = 2131099847;
        public static final int fw_shopping__bg_btn_key_moment_dark = 2131099848;
        public static final int fw_shopping__bg_btn_key_moment_light = 2131099849;
        public static final int fw_shopping__bg_btn_link = 2131099850;
        public static final int fw_shopping__buy_now_color_selector = 2131099851;
        public static final int fw_shopping__description_dark_theme = 2131099852;
        public static final int fw_shopping__divider_color_dark_theme = 2131099853;
        public static final int fw_shopping__divider_color_light_theme = 2131099854;
        public static final int fw_shopping__grey_50 = 2131099855;
        public static final int fw_shopping__grey_text_selector = 2131099856;
        public static final int fw_shopping__not_available = 2131099857;
        public static final int fw_shopping__option_item = 2131099858;
        public static final int fw_shopping__original_price_dark_theme = 2131099859;
        public static final int fw_shopping__original_price_light_theme = 2131099860;
        public static final int fw_shopping__overlay_background_dark = 2131099861;
        public static final int fw_shopping__overlay_background_light = 2131099862;
        public static final int fw_shopping__secondary_btn = 2131099863;
        public static final int fw_shopping__selected_frame_light_theme = 2131099864;
        public static final int fw_shopping__text_option_subtitle = 2131099865;
        public static final int fw_shopping__unavailable_color = 2131099866;
        public static final int fw_shopping__white_text_selector = 2131099867;
    }

    /**
     * Style entries used for the call-to-action buttons and text weights; the parent,
     * shape-appearance and style constants for each button kind are separate values.
     */
    public static final class style {
        private style() {}

        /**
         * The first eight style values run consecutively from 2131951918 to 2131951925, with the
         * primary-button trio first, then the secondary-button trio, then the two text styles.
         */
        public static final int FwShoppingCtaButtonParentStyle = 2131951918;
        public static final int FwShoppingCtaButtonShapeAppearance = 2131951919;
        public static final int FwShoppingCtaButtonStyle = 2131951920;
        public static final int FwShoppingCtaSecondaryButtonParentStyle = 2131951921;
        public static final int FwShoppingCtaSecondaryButtonShapeAppearance = 2131951922;
        public static final int FwShoppingCtaSecondaryButtonStyle = 2131951923;
        public static final int FwShoppingTextBold = 2131951924;
        public static final int FwShoppingTextRegular = 2131951925;
        /**
         * This last value, 2131952134, breaks the run: it lies 209 above FwShoppingTextRegular
         * (2131951925). Its name also lacks the group's prefix, so callers should look it up by
         * this exact name rather than by position or prefix.
         */
        public static final int ShapeAppearanceOverlay_App_CornerSizePercent = 2131952134;
    }
}
