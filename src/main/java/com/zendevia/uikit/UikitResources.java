/*
 * Constant integer resource identifiers for the shared UI kit, grouped by kind into nested classes
 * for view IDs, drawables, layouts, styles, styleables, colors, attributes, dimensions and
 * strings. Nothing here is computed or changed at runtime, and every class has a private
 * constructor, so the classes act only as namespaces. The one link between classes runs from
 * styleable to attr: each styleable array lists attr identifiers, and the styleable index
 * constants give positions within those arrays.
 */
package com.zendevia.uikit;

/**
 * Contains all UI related shared resources.
 */
public final class UikitResources {

    /**
     * No instances; callers read the nested constants statically.
     */
    private UikitResources() {
    }

    /**
     * View identifiers; the sixteen values are pairwise distinct, so giving a new ID a value
     * already used here would make two names refer to the same ID.
     */
    public final static class ViewIds {

        /**
         * Two IDs share the video_plays_in_pip stem; their tv_ and iv_ prefixes and their distinct
         * values tell them apart.
         */
        public static final int tv_video_plays_in_pip =
                2131363088;
        public static final int iv_video_plays_in_pip =
                2131362515;
        /**
         * Guideline IDs come as a label entry and a padding entry for each of the bottom, top, end
         * and start edges, eight in all.
         */
        public static final int bottom_label_guideline = 2131361934;
        public static final int bottom_padding_guideline = 2131361935;
        public static final int tv_live_label = 2131363071;
        public static final int debug_text = 2131362173;
        public static final int top_label_guideline = 2131363042;
        public static final int top_padding_guideline = 2131363043;
        public static final int end_label_guideline = 2131362231;
        public static final int end_padding_guideline = 2131362233;
        public static final int start_label_guideline = 2131362926;
        public static final int start_padding_guideline = 2131362927;
        public static final int progress = 2131362779;
        public static final int scene = 2131362847;
        public static final int logoImageView = 2131362578;
        public static final int viewBorder = 2131363119;

        private ViewIds() {
        }
    }

    /**
     * Drawable identifiers, named with ic_, bg_, badge_ and border parts; each of the eighteen
     * names has its own value.
     */
    public final static class drawable {

        public static final int fw__ic_close = 2131230892;
        /**
         * Two share-sheet backgrounds, one for fullbleed and one for fit mode, with separate
         * values.
         */
        public static final int fw__bg_player_share_sheet_fullbleed =
                2131230891;
        public static final int fw__bg_player_share_sheet_fit_mode =
                2131230890;
        public static final int fw__bg_player_frame_round =
                2131230889;
        public static final int fw__ic_horizontal_progress_bar =
                2131230895;
        public static final int fw__bg_pip_cover =
                2131230887;
        public static final int fw__ic_share = 2131230899;
        public static final int fw__purple_border = 2131230902;
        public static final int fw__ic_progress_bar = 2131230898;
        public static final int fw__pink_border = 2131230901;
        public static final int fw__bg_player_frame = 2131230888;
        public static final int fw__ic_video_plays_in_pip =
                2131230900;
        /**
         * The ended and live badge backgrounds match, by name, the fw__ended and fw__live strings
         * and the fw__ended_logo and fw__live_logo layouts.
         */
        public static final int fw__badge_ended_background =
                2131230885;
        public static final int fw__badge_live_background =
                2131230886;
        public static final int fw__ic_firework_logo = 2131230894;
        public static final int fw__ic_play = 2131230897;
        public static final int fw__ic_down = 2131230893;
        public static final int fw__ic_more = 2131230896;

        private drawable() {
        }
    }

    /**
     * Layout identifiers, five in all, each with a distinct value.
     */
    public final static class layout {

        public static final int fw__video_in_pip = 2131558756;
        public static final int fw__ended_logo = 2131558752;
        public static final int fw__expandable_layout_default_header_layout = 2131558753;
        public static final int fw__livestream_player_view = 2131558755;
        public static final int fw__live_logo = 2131558754;

        private layout() {
        }
    }

    /**
     * Style identifiers; a name joining two Fw parts with an underscore, such as
     * FwNoActionBar_FwFullScreen, is its own entry with its own value, separate from
     * FwNoActionBar.
     */
    public final static class style {

        public static final int FwFeeThumbnailStyle = 2131951907;
        public static final int FwVideoTitleStyle = 2131951927;
        public static final int FwTooltipTextStyle = 2131951926;
        public static final int FwCloseButtonStyle = 2131951903;
        public static final int FwHashtagStyle = 2131951909;
        public static final int FwPlayButtonStyle = 2131951915;
        /**
         * FwPlayBackVideoTitleStyle and FwPlayBackVideoTitleStyle_FwVideoTitleRevealStyle likewise
         * have separate values.
         */
        public static final int FwPlayBackVideoTitleStyle = 2131951913;
        public static final int FwPlayBackVideoTitleStyle_FwVideoTitleRevealStyle =
                2131951914;
        public static final int FwNoActionBar = 2131951911;
        public static final int FwHorizontalTextStyle = 2131951910;
        public static final int FwNoActionBar_FwFullScreen =
                2131951912;
        public static final int FwFeedTextStyle = 2131951908;

        private style() {
        }
    }

    /**
     * Styleable data: each int[] lists attribute identifiers equal to entries in attr, and each
     * int constant named after an array and an attribute is the position of that attribute in its
     * array. Reordering an array therefore requires changing every index constant that points into
     * it.
     */
    public final static class styleable {

        /**
         * Index 0 into FwProgressBar, whose single entry equals
         * attr.fw__indeterminate_progress_color.
         */
        public static final int FwProgressBar_fw__indeterminate_progress_color =
                0;
        /**
         * Five entries equal to attr fw__fel_edge, fw__fel_size_bottom, fw__fel_size_left,
         * fw__fel_size_right and fw__fel_size_top, in ascending value order, matching indices 0 to
         * 4 below.
         */
        public static final int[] FadingEdgeLayout = {
                2130969086, 2130969087, 2130969088,
                2130969089, 2130969090
        };
        /**
         * The entries equal attr fw__default_expanded, fw__header_icon, fw__header_layout and
         * fw__header_text, matching indices 0 to 3 below; for example, index 3 picks 2130969093,
         * the fw__header_text value.
         */
        public static final int[] ExpandableLayout = {
                2130969085, 2130969091, 2130969092,
                2130969093};
        public static final int[] FwProgressBar = {2130969094};
        /**
         * Positions in ExpandableLayout; ExpandableLayout_fw__default_expanded = 0 selects
         * 2130969085, which is attr.fw__default_expanded.
         */
        public static final int ExpandableLayout_fw__default_expanded =
                0;
        public static final int ExpandableLayout_fw__header_icon =
                1;
        public static final int ExpandableLayout_fw__header_layout =
                2;
        public static final int ExpandableLayout_fw__header_text =
                3;
        /**
         * Positions in FadingEdgeLayout follow the array's ascending order, so fw__fel_size_left
         * is 2 and fw__fel_size_top is 4; index 4 picks 2130969090, which equals
         * attr.fw__fel_size_top.
         */
        public static final int FadingEdgeLayout_fw__fel_edge =
                0;
        public static final int FadingEdgeLayout_fw__fel_size_bottom =
                1;
        public static final int FadingEdgeLayout_fw__fel_size_left =
                2;
        public static final int FadingEdgeLayout_fw__fel_size_right =
                3;
        public static final int FadingEdgeLayout_fw__fel_size_top =
                4;

        private styleable() {
        }
    }

    /**
     * Color identifiers; several base names have numbered variants beside them, each a separate
     * entry with its own value. For example, fw__gnt_white has _30, _40, _50, _70, _80 and _90
     * variants, and fw__gnt_black has _30, _40, _50 and _70.
     */
    public final static class color {

        public static final int fw__bg_player = 2131099785;
        public static final int fw__dark_grey_50 = 2131099791;
        public static final int fw__gnt_white_30 = 2131099810;
        public static final int fw__progress_bar_color = 2131099825;
        public static final int fw__gnt_gray2_light = 2131099803;
        public static final int fw__gnt_white_70 = 2131099813;
        public static final int fw__menu_divider = 2131099820;
        public static final int fw__bg_bluelake = 2131099776;
        public static final int fw__pink = 2131099824;
        public static final int fw__bg_green = 2131099783;
        public static final int fw__bg_toolbar_end = 2131099786;
        /**
         * The chat background entries form a start, end and stoker set; the toolbar and overlay
         * colors have start and end entries, and overlay_end also has a _60 variant.
         */
        public static final int fw__bg_chat_stoker = 2131099780;
        public static final int fw__bg_deepbluelake = 2131099781;
        public static final int fw__gnt_white_80 = 2131099814;
        public static final int fw__divider = 2131099792;
        public static final int fw__blur_light = 2131099789;
        public static final int fw__gnt_green = 2131099804;
        public static final int fw__gnt_gray = 2131099802;
        public static final int fw__gnt_ad_green_50 = 2131099795;
        public static final int fw__purple = 2131099826;
        public static final int fw__bg_chat_start = 2131099779;
        public static final int fw__bg_chat_end = 2131099778;
        public static final int fw__gnt_black = 2131099796;
        public static final int fw__gnt_black_30 = 2131099797;
        public static final int fw__blur_dark = 2131099788;
        public static final int fw__gnt_off_white = 2131099805;
        public static final int fw__gnt_black_50 = 2131099799;
        public static final int fw__gnt_red2 = 2131099808;
        public static final int fw__salmon = 2131099828;
        public static final int fw__gray = 2131099817;
        public static final int fw__gnt_white = 2131099809;
        public static final int fw__bg_toolbar_start = 2131099787;
        public static final int fw__gnt_black_40 = 2131099798;
        public static final int fw__gnt_ad_badge_background = 2131099793;
        public static final int fw__bg_deepbluelake_50 = 2131099782;
        public static final int fw__red = 2131099827;
        public static final int fw__dark_grey = 2131099790;
        public static final int fw__overlay_start = 2131099823;
        public static final int fw__gnt_white_90 = 2131099815;
        public static final int fw__gnt_black_70 = 2131099800;
        public static final int fw__gray_60 = 2131099818;
        public static final int fw__bg_pip_cover_color =
                2131099784;
        public static final int fw__bg_bluelake_30 = 2131099777;
        public static final int fw__text_grey = 2131099829;
        public static final int fw__overlay_end = 2131099821;
        public static final int fw__overlay_end_60 = 2131099822;
        public static final int fw__gnt_blue = 2131099801;
        public static final int fw__gnt_outline = 2131099806;
        public static final int fw__gray_80 = 2131099819;
        public static final int fw__gnt_ad_green = 2131099794;
        public static final int fw__gnt_white_50 = 2131099812;
        public static final int fw__gnt_red = 2131099807;
        public static final int fw__gnt_white_40 = 2131099811;
        public static final int fw__gnt_white_border =
                2131099816;

        private color() {
        }
    }

    /**
     * Attribute identifiers; every value here also appears in exactly one styleable array, so a
     * change to one value must be copied to the matching styleable entry.
     */
    public final static class attr {

        public static final int fw__fel_size_left = 2130969088;
        public static final int fw__fel_size_right = 2130969089;
        public static final int fw__fel_size_top = 2130969090;
        public static final int fw__fel_edge = 2130969086;
        public static final int fw__header_icon = 2130969091;
        public static final int fw__indeterminate_progress_color =
                2130969094;
        public static final int fw__header_layout = 2130969092;
        public static final int fw__fel_size_bottom = 2130969087;
        public static final int fw__default_expanded = 2130969085;
        public static final int fw__header_text = 2130969093;

        private attr() {
        }
    }

    /**
     * Dimension identifiers; names such as fw__padding_36 or fw__font_size_20 carry a number only
     * in the name, and the value is an identifier, not that size.
     */
    public final static class dimen {

        public static final int fw__rounded_corner_radius_player_frame =
                2131165396;
        public static final int fw__font_size_20 = 2131165375;
        public static final int fw__space_zero = 2131165408;
        public static final int fw__video_title_text_size =
                2131165412;
        public static final int fw__padding_36 = 2131165384;
        public static final int fw__share_sheet_title_text_size =
                2131165398;
        public static final int fw__player_play_button_size =
                2131165388;
        public static final int fw__title_bar_large_icon_size =
                2131165411;
        public static final int fw__player_shopping_bag_button_size =
                2131165394;
        public static final int fw__player_share_button_size =
                2131165393;
        public static final int fw__error_text_size = 2131165369;
        public static final int fw__progress_size = 2131165395;
        public static final int fw__player_progress_bar_size =
                2131165389;
        public static final int fw__player_progress_seek_bar_height =
                2131165390;
        public static final int fw__font_size_18 = 2131165374;
        public static final int fw__horizontal_progress_bar_corners =
                2131165378;
        public static final int fw__padding_20 = 2131165383;
        public static final int fw__title_bar_icon_size =
                2131165409;
        public static final int fw__font_size_24 = 2131165376;
        public static final int fw__font_size_12 = 2131165371;
        public static final int fw__hashtag_text_size =
                2131165377;
        public static final int fw__padding_14 = 2131165381;
        /**
         * The space entries run from xxsmall through xxxlarge, plus zero, each a separate
         * identifier.
         */
        public static final int fw__space_large = 2131165400;
        public static final int fw__player_seekbar_bar_height =
                2131165391;
        public static final int fw__feed_text_size = 2131165370;
        /**
         * fw__cta_button_size and fw__cta_button_size_half are independent entries; the half value
         * is not derived from the other in this class.
         */
        public static final int fw__cta_button_size = 2131165366;
        public static final int fw__padding_18 = 2131165382;
        public static final int fw__padding_64 = 2131165387;
        public static final int fw__back_video_title_text_size =
                2131165365;
        public static final int fw__padding_6 = 2131165386;
        public static final int fw__space_normal = 2131165401;
        public static final int fw__padding_12 = 2131165380;
        public static final int fw__font_size_14 = 2131165372;
        public static final int fw__shopping_layer = 2131165399;
        public static final int fw__cta_button_size_half =
                2131165367;
        public static final int fw__player_seekbar_thumb_size =
                2131165392;
        public static final int fw__space_xsmall = 2131165404;
        public static final int fw__font_size_16 = 2131165373;
        public static final int fw__padding_5 = 2131165385;
        public static final int fw__cta_text_size = 2131165368;
        public static final int fw__title_bar_icon_small_size =
                2131165410;
        public static final int fw__space_xxlarge = 2131165405;
        public static final int fw__space_xxxlarge = 2131165407;
        public static final int fw__space_xxsmall = 2131165406;
        public static final int fw__space_small = 2131165402;
        public static final int fw__padding_10 = 2131165379;
        public static final int fw__seekbar_timer_text_size =
                2131165397;
        public static final int fw__space_xlarge = 2131165403;

        private dimen() {
        }
    }

    /**
     * Three string identifiers; the ints are keys, not the texts themselves.
     */
    public final static class string {

        public static final int fw__ended = 2131886273;
        public static final int fw__video_is_playing_in_pip =
                2131886275;
        public static final int fw__live = 2131886274;

        private string() {
        }
    }
}
