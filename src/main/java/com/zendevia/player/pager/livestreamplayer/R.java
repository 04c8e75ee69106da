package com.zendevia.player.pager.livestreamplayer;

/**
 * Holds the integer resource IDs for the livestream player, grouped by resource type the way
 * Android's generated R classes are. Each value must match the ID the packaged resource table
 * gives that resource. A wrong number still compiles, but at run time it fails to resolve or
 * resolves to a different resource. Each ID packs package, type and entry: the top byte is the
 * package, the next byte the type, the low 16 bits the entry. For example 2131099840 is
 * 0x7F0600C0, so package 0x7F, type 0x06 and entry 0xC0 (192).
 */
public final class R {
    /**
     * Private so the holder is never instantiated; only the static fields are meant to be read.
     */
    private R() {}

    /**
     * Every ID in this group shares the 0x7F06 prefix (from 2131099648), so the two entries here
     * are 192 and 193.
     */
    public static final class color {
        public static final int fw_livestream_player__btn_chat_post = 2131099840;
        public static final int fw_livestream_player__selector_update_username = 2131099841;

        /**
         * Blocks instantiation of this group.
         */
        private color() {}
    }

    /**
     * Dimension IDs share the 0x7F07 prefix (from 2131165184). The entries run 268 to 280 with no
     * gaps, in name order.
     */
    public static final class dimen {
        /**
         * Initialised in the declaration, so it is a compile-time constant. Callers compiled
         * against it embed the number, and they keep the old value until they are recompiled.
         */
        public static final int fw_livestream_player__bottom_container_layer = 2131165452;
        public static final int fw_livestream_player__chat_height = 2131165453;
        public static final int fw_livestream_player__chat_layer = 2131165454;
        public static final int fw_livestream_player__chat_width_percentage = 2131165455;
        public static final int fw_livestream_player__cta_layer = 2131165456;
        public static final int fw_livestream_player__emoji_close_size = 2131165457;
        public static final int fw_livestream_player__enter_layer = 2131165458;
        public static final int fw_livestream_player__header_link_layer = 2131165459;
        public static final int fw_livestream_player__heart_btn_size = 2131165460;
        public static final int fw_livestream_player__highlight_product_button_size = 2131165461;
        public static final int fw_livestream_player__highlight_product_layer = 2131165462;
        public static final int fw_livestream_player__text_chat_size = 2131165463;
        public static final int fw_livestream_player__top_bar_layer = 2131165464;

        /**
         * Blocks instantiation of this group.
         */
        private dimen() {}
    }

    /**
     * Drawable IDs share the 0x7F08 prefix (from 2131230720). The entries rise by one per name in
     * alphabetical order, so the first field is entry 262. Fields without an initializer here are
     * assigned in the static block below. They still fill their slot in the sequence, for example
     * ic_chat_host is 2131231008, between ic_chat at 2131231007 and the moderator icons.
     */
    public static final class drawable {
        public static final int fw_livestream_player___background_pinned_message = 2131230982;
        public static final int fw_livestream_player___background_pinned_message_v2 = 2131230983;
        public static final int fw_livestream_player___background_viewer_count = 2131230984;
        public static final int fw_livestream_player___gradient_chat = 2131230985;
        public static final int fw_livestream_player___ic_viewer_count = 2131230986;
        public static final int fw_livestream_player__access_code_input_bg = 2131230987;
        public static final int fw_livestream_player__background_dialog_update_username = 2131230988;
        public static final int fw_livestream_player__bg_transparent_black_round_rectangle = 2131230989;
        public static final int fw_livestream_player__bg_white_round_rectangle = 2131230990;
        public static final int fw_livestream_player__chat_input_bg = 2131230991;
        public static final int fw_livestream_player__chat_input_bg_v2 = 2131230992;
        public static final int fw_livestream_player__close_emoji = 2131230993;
        public static final int fw_livestream_player__emoji_bg = 2131230994;
        public static final int fw_livestream_player__emoji_bg_clicked = 2131230995;
        public static final int fw_livestream_player__emoji_item_selector = 2131230996;
        public static final int fw_livestream_player__emoji_selector = 2131230997;
        public static final int fw_livestream_player__emoji_selector_v2 = 2131230998;
        public static final int fw_livestream_player__enter_livestream_bg = 2131230999;
        public static final int fw_livestream_player__giveaway_lottery = 2131231000;
        public static final int fw_livestream_player__giveaway_mini_disable = 2131231001;
        public static final int fw_livestream_player__giveaway_mini_enable = 2131231002;
        public static final int fw_livestream_player__giveaway_mini_gift = 2131231003;
        public static final int fw_livestream_player__giveaway_mini_selector = 2131231004;
        public static final int fw_livestream_player__giveaway_mini_win = 2131231005;
        public static final int fw_livestream_player__heart_count = 2131231006;
        public static final int fw_livestream_player__ic_chat = 2131231007;
        /**
         * A blank final with no initializer, so it is not a constant expression. Callers read the
         * field at run time and do not inline it. It also cannot appear as a switch case label or
         * an annotation argument. Java requires the static block to assign it exactly once.
         */
        public static final int fw_livestream_player__ic_chat_host;
        public static final int fw_livestream_player__ic_chat_host_v2;
        public static final int fw_livestream_player__ic_chat_moderator;
        public static final int fw_livestream_player__ic_chat_moderator_v2;
        public static final int fw_livestream_player__ic_edit = 2131231012;
        public static final int fw_livestream_player__ic_edit_v2 = 2131231013;
        public static final int fw_livestream_player__ic_emoji = 2131231014;
        public static final int fw_livestream_player__ic_emoji_pressed = 2131231015;
        public static final int fw_livestream_player__ic_emoji_pressed_v2 = 2131231016;
        public static final int fw_livestream_player__ic_emoji_v2 = 2131231017;
        /**
         * Assigned in the static block as 2131231018. That keeps it one above ic_emoji_v2
         * (2131231017) and one below ic_heart_border (2131231019).
         */
        public static final int fw_livestream_player__ic_heart;
        public static final int fw_livestream_player__ic_heart_border = 2131231019;
        public static final int fw_livestream_player__ic_heart_border_v2 = 2131231020;
        public static final int fw_livestream_player__ic_locked = 2131231021;
        public static final int fw_livestream_player__ic_locked_small = 2131231022;
        public static final int fw_livestream_player__ic_pin = 2131231023;
        public static final int fw_livestream_player__ic_poll_mini = 2131231024;
        public static final int fw_livestream_player__ic_question_mini = 2131231025;
        public static final int fw_livestream_player__ic_quote_indicator = 2131231026;
        public static final int fw_livestream_player__ic_reply_indicator = 2131231027;
        public static final int fw_livestream_player__ic_up_arrow = 2131231028;
        public static final int fw_livestream_player__ic_volume_bars = 2131231029;
        public static final int fw_livestream_player__link = 2131231030;
        public static final int fw_livestream_player__missed_messages_background = 2131231031;
        public static final int fw_livestream_player__selector_dialog_update_username_cancel = 2131231032;
        public static final int fw_livestream_player__selector_dialog_update_username_save = 2131231033;
        public static final int fw_livestream_player__send_chat = 2131231034;
        /**
         * The four count-down shapes are assigned in the static block. Their numbers interleave
         * with remind_me (2131231037), which stays a constant here, so the sequence runs 1035,
         * 1036, 1037, 1038, 1039.
         */
        public static final int fw_livestream_player__shape_background_count_down_dark;
        public static final int fw_livestream_player__shape_background_count_down_light;
        public static final int fw_livestream_player__shape_background_count_down_remind_me = 2131231037;
        public static final int fw_livestream_player__shape_background_count_down_time_dark;
        public static final int fw_livestream_player__shape_background_count_down_time_light;
        public static final int fw_livestream_player__shape_background_username_save_disabled = 2131231040;
        public static final int fw_livestream_player__shape_background_username_save_normal = 2131231041;
        public static final int fw_livestream_player__shape_background_username_save_pressed = 2131231042;
        public static final int fw_livestream_player__shape_dialog_update_username_cancel_disabled = 2131231043;
        public static final int fw_livestream_player__shape_dialog_update_username_cancel_normal = 2131231044;
        public static final int fw_livestream_player__shape_dialog_update_username_cancel_pressed = 2131231045;
        /**
         * The last drawable entry, with a single underscore after the prefix, and its place in the
         * sequence follows that spelling.
         */
        public static final int fw_livestream_player_ic_circle_arrow_down = 2131231046;

        /**
         * Blocks instantiation of this group.
         */
        private drawable() {}

        static {
            // Every blank final above must get exactly one assignment here, or the class does not
            // compile. The order of the assignments carries no meaning, because each one stores an
            // independent literal.
            fw_livestream_player__ic_chat_host = 2131231008;
            fw_livestream_player__ic_chat_host_v2 = 2131231009;
            fw_livestream_player__ic_chat_moderator = 2131231010;
            fw_livestream_player__ic_chat_moderator_v2 = 2131231011;
            fw_livestream_player__ic_heart = 2131231018;
            fw_livestream_player__shape_background_count_down_dark = 2131231035;
            fw_livestream_player__shape_background_count_down_light = 2131231036;
            fw_livestream_player__shape_background_count_down_time_dark = 2131231038;
            fw_livestream_player__shape_background_count_down_time_light = 2131231039;
        }
    }

    /**
     * View ID constants share the 0x7F0A prefix (from 2131361792), so announcement, at 2131361891,
     * is entry 99. Most are blank finals filled by the static block, and only a few are
     * initialised inline. A field's value, not its form of declaration, decides which view a
     * lookup finds.
     */
    public static final class id {
        public static final int announcement;
        /**
         * A compile-time constant that sits between announcement (2131361891) and announcements
         * (2131361893) in the shared sequence.
         */
        public static final int announcementContainer = 2131361892;
        public static final int announcements;
        public static final int blurlayer;
        public static final int bottomBarrier;
        public static final int bottomContainer;
        public static final int bottom_buttons_container;
        public static final int btnCancel;
        public static final int btnEnter;
        public static final int btnRemindMe;
        public static final int btnSave;
        public static final int btn_enter_livestream;
        public static final int btn_play_pause;
        public static final int btn_shopping_bag;
        public static final int center_hint;
        public static final int chat_input;
        public static final int close;
        public static final int compactTimeContainer;
        public static final int container;
        /**
         * A constant at 2131362156, immediately before countDown (2131362157) and countDownTitle
         * (2131362158) in the static block.
         */
        public static final int count = 2131362156;
        public static final int countDown;
        public static final int countDownTitle;
        public static final int cta_button;
        public static final int dateContainer;
        public static final int dateTime;
        public static final int email;
        public static final int emojis;
        public static final int emojisView;
        public static final int end_padding_guideline;
        public static final int enterEmail;
        public static final int enter_as;
        public static final int entered_baseline;
        public static final int entered_close;
        public static final int entered_container;
        public static final int error;
        public static final int etAccessCode;
        public static final int etUsername;
        public static final int et_chat_input;
        public static final int expandLayout;
        public static final int gift;
        public static final int gift_mini;
        public static final int giveawayContainer;
        public static final int giveawayView;
        public static final int giveaway_mini_view;
        public static final int giveaway_title;
        public static final int gradient_background;
        public static final int guideline_50_percent_height;
        public static final int guideline_50_percent_width;
        public static final int guideline_70_percent_height;
        public static final int header_view_container;
        public static final int heart;
        public static final int heart_count;
        public static final int heart_image;
        public static final int highlight_products;
        public static final int highlight_products_view = 2131362382;
        public static final int hourSeparator;
        public static final int ic_poll_mini;
        public static final int ic_question_mini;
        public static final int icon;
        public static final int imgShoppingBag = 2131362443;
        public static final int img_close;
        public static final int ivLock;
        public static final int iv_close_emoji;
        public static final int iv_emoji;
        public static final int iv_icon;
        public static final int iv_pin_image;
        public static final int iv_send_message;
        public static final int iv_up_arrow;
        public static final int iv_update_username;
        public static final int keyboardTouchCatcher;
        public static final int lblAnnouncement1;
        public static final int lblUpdateUsername = 2131362536;
        public static final int link_header_view;
        public static final int live_badge;
        public static final int live_caption = 2131362568;
        public static final int live_end_badge;
        public static final int live_transcription_view;
        public static final int livestream_player_view;
        public static final int logo_hint;
        public static final int message_container;
        public static final int message_content;
        public static final int message_detail = 2131362644;
        public static final int message_list_view;
        public static final int message_with_reply = 2131362646;
        public static final int minimize;
        public static final int minuteSeparator;
        public static final int missing_messages;
        public static final int more;
        public static final int mute_toggle;
        public static final int pausedContainer;
        public static final int pausedView;
        public static final int pinned_message;
        public static final int pip_aware_container;
        public static final int pollView;
        public static final int poll_mini_title;
        public static final int poll_mini_view;
        public static final int previous_next_video_layout;
        public static final int productCardsView;
        public static final int progress;
        public static final int prompt;
        public static final int questionView;
        public static final int question_mini_title;
        public static final int question_mini_view;
        public static final int quote_indicator;
        public static final int recycler_view;
        public static final int remaining;
        public static final int replay_seek_bar;
        public static final int reply_container;
        public static final int reply_content;
        public static final int reply_indicator;
        public static final int scroll_to_last;
        public static final int seekbar;
        public static final int seekbarContainer = 2131362870;
        public static final int shopping_bag;
        public static final int shopping_overlay;
        public static final int showroomGatewayContainer;
        public static final int showroomGatewayView;
        public static final int showroomUnlockContainer;
        public static final int start_label_guideline;
        public static final int start_padding_guideline;
        public static final int submit;
        public static final int subtitleView;
        public static final int subtitle_toggle;
        public static final int tapToEnter;
        public static final int terms_and_service;
        public static final int text;
        public static final int thumbnail;
        public static final int time;
        public static final int timeContainer;
        public static final int timeHour1;
        public static final int timeHour2;
        public static final int timeMin1;
        public static final int timeMin2;
        public static final int timeSec1;
        public static final int timeSec2;
        public static final int title;
        public static final int title_bar;
        public static final int title_bar_container = 2131363031;
        public static final int topBarrier;
        public static final int tvError;
        public static final int tvLabel;
        public static final int tv_duration;
        public static final int tv_emoji = 2131363070;
        public static final int tv_message;
        public static final int tv_progress;
        public static final int tv_send_message;
        public static final int tv_separator;
        public static final int tv_user_name;
        public static final int update_username;
        public static final int video_player_view;
        public static final int viewer_count;
        public static final int visibility;
        public static final int win;
        public static final int win_coming;
        public static final int win_mini;
        public static final int wined_close;
        public static final int wined_container;
        public static final int wined_prompt;
        public static final int wined_title;
        public static final int winner;

        /**
         * Blocks instantiation of this group.
         */
        private id() {}

        static {
            // Assigns every blank-final view ID exactly once. Values can be checked against their
            // neighbours: names that sort next to each other usually differ by one, for example
            // timeHour1 through timeSec2 at 2131363014 to 2131363019.
            announcement = 2131361891;
            announcements = 2131361893;
            blurlayer = 2131361919;
            bottomBarrier = 2131361928;
            bottomContainer = 2131361929;
            bottom_buttons_container = 2131361933;
            btnCancel = 2131361949;
            btnEnter = 2131361950;
            btnRemindMe = 2131361951;
            btnSave = 2131361952;
            btn_enter_livestream = 2131361956;
            btn_play_pause = 2131361957;
            btn_shopping_bag = 2131361958;
            center_hint = 2131361997;
            chat_input = 2131362004;
            close = 2131362112;
            compactTimeContainer = 2131362133;
            container = 2131362140;
            countDown = 2131362157;
            countDownTitle = 2131362158;
            cta_button = 2131362161;
            dateContainer = 2131362170;
            dateTime = 2131362171;
            email = 2131362225;
            emojis = 2131362226;
            emojisView = 2131362227;
            end_padding_guideline = 2131362233;
            enterEmail = 2131362236;
            enter_as = 2131362237;
            entered_baseline = 2131362238;
            entered_close = 2131362239;
            entered_container = 2131362240;
            error = 2131362242;
            etAccessCode = 2131362247;
            etUsername = 2131362248;
            et_chat_input = 2131362249;
            expandLayout = 2131362258;
            gift = 2131362345;
            gift_mini = 2131362346;
            giveawayContainer = 2131362347;
            giveawayView = 2131362348;
            giveaway_mini_view = 2131362349;
            giveaway_title = 2131362350;
            gradient_background = 2131362355;
            guideline_50_percent_height = 2131362365;
            guideline_50_percent_width = 2131362366;
            guideline_70_percent_height = 2131362367;
            header_view_container = 2131362373;
            heart = 2131362374;
            heart_count = 2131362375;
            heart_image = 2131362376;
            highlight_products = 2131362381;
            hourSeparator = 2131362423;
            ic_poll_mini = 2131362425;
            ic_question_mini = 2131362426;
            icon = 2131362427;
            img_close = 2131362452;
            ivLock = 2131362494;
            iv_close_emoji = 2131362498;
            iv_emoji = 2131362501;
            iv_icon = 2131362502;
            iv_pin_image = 2131362505;
            iv_send_message = 2131362511;
            iv_up_arrow = 2131362513;
            iv_update_username = 2131362514;
            keyboardTouchCatcher = 2131362522;
            lblAnnouncement1 = 2131362535;
            link_header_view = 2131362547;
            live_badge = 2131362567;
            live_end_badge = 2131362569;
            live_transcription_view = 2131362571;
            livestream_player_view = 2131362572;
            logo_hint = 2131362579;
            message_container = 2131362642;
            message_content = 2131362643;
            message_list_view = 2131362645;
            minimize = 2131362650;
            minuteSeparator = 2131362651;
            missing_messages = 2131362652;
            more = 2131362662;
            mute_toggle = 2131362689;
            pausedContainer = 2131362745;
            pausedView = 2131362746;
            pinned_message = 2131362751;
            pip_aware_container = 2131362752;
            pollView = 2131362758;
            poll_mini_title = 2131362759;
            poll_mini_view = 2131362760;
            previous_next_video_layout = 2131362770;
            productCardsView = 2131362771;
            progress = 2131362779;
            prompt = 2131362785;
            questionView = 2131362802;
            question_mini_title = 2131362803;
            question_mini_view = 2131362804;
            quote_indicator = 2131362805;
            recycler_view = 2131362817;
            remaining = 2131362820;
            replay_seek_bar = 2131362821;
            reply_container = 2131362822;
            reply_content = 2131362823;
            reply_indicator = 2131362824;
            scroll_to_last = 2131362853;
            seekbar = 2131362869;
            shopping_bag = 2131362880;
            shopping_overlay = 2131362881;
            showroomGatewayContainer = 2131362886;
            showroomGatewayView = 2131362887;
            showroomUnlockContainer = 2131362888;
            start_label_guideline = 2131362926;
            start_padding_guideline = 2131362927;
            submit = 2131362937;
            subtitleView = 2131362939;
            subtitle_toggle = 2131362943;
            tapToEnter = 2131362966;
            terms_and_service = 2131362969;
            text = 2131362984;
            thumbnail = 2131363011;
            time = 2131363012;
            timeContainer = 2131363013;
            // The six digit fields are consecutive in hour, minute, second order, so each digit's
            // ID is the previous one plus one.
            timeHour1 = 2131363014;
            timeHour2 = 2131363015;
            timeMin1 = 2131363016;
            timeMin2 = 2131363017;
            timeSec1 = 2131363018;
            timeSec2 = 2131363019;
            title = 2131363021;
            title_bar = 2131363030;
            topBarrier = 2131363039;
            tvError = 2131363056;
            tvLabel = 2131363057;
            tv_duration = 2131363069;
            tv_message = 2131363072;
            tv_progress = 2131363080;
            tv_send_message = 2131363081;
            tv_separator = 2131363082;
            tv_user_name = 2131363087;
            update_username = 2131363095;
            video_player_view = 2131363118;
            viewer_count = 2131363131;
            visibility = 2131363132;
            win = 2131363141;
            win_coming = 2131363142;
            win_mini = 2131363143;
            wined_close = 2131363144;
            wined_container = 2131363145;
            wined_prompt = 2131363146;
            wined_title = 2131363147;
            winner = 2131363148;
        }
    }

    /**
     * Layout IDs share the 0x7F0D prefix (from 2131558400). All are blank finals set in the static
     * block, from entry 370 (chat_input_view) through 411.
     */
    public static final class layout {
        public static final int fw_livestream_player__chat_input_view;
        public static final int fw_livestream_player__chat_input_view_v2;
        public static final int fw_livestream_player__dialog_update_username;
        public static final int fw_livestream_player__enter_livestream;
        public static final int fw_livestream_player__expandable_layout_header_layout;
        public static final int fw_livestream_player__fragment_completed;
        public static final int fw_livestream_player__fragment_live;
        public static final int fw_livestream_player__fragment_live_v2;
        public static final int fw_livestream_player__fragment_livestream;
        public static final int fw_livestream_player__fragment_livestream_trailer;
        public static final int fw_livestream_player__fragment_replay;
        public static final int fw_livestream_player__fragment_replay_v2;
        public static final int fw_livestream_player__item_chat_emoji;
        public static final int fw_livestream_player__item_chat_emoji_v2;
        public static final int fw_livestream_player__item_chat_message;
        public static final int fw_livestream_player__item_chat_message_v2;
        public static final int fw_livestream_player__item_reply;
        public static final int fw_livestream_player__layout_title_bar;
        public static final int fw_livestream_player__layout_title_bar_v2;
        public static final int fw_livestream_player__live_transcription;
        public static final int fw_livestream_player__missed_messages;
        public static final int fw_livestream_player__view_announcement;
        public static final int fw_livestream_player__view_chat_message_v2;
        public static final int fw_livestream_player__view_count_down;
        public static final int fw_livestream_player__view_emojis;
        public static final int fw_livestream_player__view_emojis_v2;
        public static final int fw_livestream_player__view_giveaway;
        public static final int fw_livestream_player__view_heart;
        public static final int fw_livestream_player__view_heart_v2;
        public static final int fw_livestream_player__view_highlighted_products;
        public static final int fw_livestream_player__view_highlighted_products_v2;
        public static final int fw_livestream_player__view_link_item;
        public static final int fw_livestream_player__view_paused;
        public static final int fw_livestream_player__view_pinned_message;
        public static final int fw_livestream_player__view_pinned_message_v2;
        public static final int fw_livestream_player__view_seekbar;
        public static final int fw_livestream_player__view_shopping_bag;
        public static final int fw_livestream_player__view_shopping_bag_v2;
        public static final int fw_livestream_player__view_showroom_gateway;
        public static final int fw_livestream_player__view_update_username;
        public static final int fw_livestream_player__view_viewer_count;
        public static final int fw_livestream_player__view_viewer_count_v2;

        /**
         * Blocks instantiation of this group.
         */
        private layout() {}

        static {
            // Forty-two consecutive values from 2131558770 to 2131558811, one per field in
            // declaration order. Removing one without shifting the rest would leave a gap that the
            // resource table does not have.
            fw_livestream_player__chat_input_view = 2131558770;
            fw_livestream_player__chat_input_view_v2 = 2131558771;
            fw_livestream_player__dialog_update_username = 2131558772;
            fw_livestream_player__enter_livestream = 2131558773;
            fw_livestream_player__expandable_layout_header_layout = 2131558774;
            fw_livestream_player__fragment_completed = 2131558775;
            fw_livestream_player__fragment_live = 2131558776;
            fw_livestream_player__fragment_live_v2 = 2131558777;
            fw_livestream_player__fragment_livestream = 2131558778;
            fw_livestream_player__fragment_livestream_trailer = 2131558779;
            fw_livestream_player__fragment_replay = 2131558780;
            fw_livestream_player__fragment_replay_v2 = 2131558781;
            fw_livestream_player__item_chat_emoji = 2131558782;
            fw_livestream_player__item_chat_emoji_v2 = 2131558783;
            fw_livestream_player__item_chat_message = 2131558784;
            fw_livestream_player__item_chat_message_v2 = 2131558785;
            fw_livestream_player__item_reply = 2131558786;
            fw_livestream_player__layout_title_bar = 2131558787;
            fw_livestream_player__layout_title_bar_v2 = 2131558788;
            fw_livestream_player__live_transcription = 2131558789;
            fw_livestream_player__missed_messages = 2131558790;
            fw_livestream_player__view_announcement = 2131558791;
            fw_livestream_player__view_chat_message_v2 = 2131558792;
            fw_livestream_player__view_count_down = 2131558793;
            fw_livestream_player__view_emojis = 2131558794;
            fw_livestream_player__view_emojis_v2 = 2131558795;
            fw_livestream_player__view_giveaway = 2131558796;
            fw_livestream_player__view_heart = 2131558797;
            fw_livestream_player__view_heart_v2 = 2131558798;
            fw_livestream_player__view_highlighted_products = 2131558799;
            fw_livestream_player__view_highlighted_products_v2 = 2131558800;
            fw_livestream_player__view_link_item = 2131558801;
            fw_livestream_player__view_paused = 2131558802;
            fw_livestream_player__view_pinned_message = 2131558803;
            fw_livestream_player__view_pinned_message_v2 = 2131558804;
            fw_livestream_player__view_seekbar = 2131558805;
            fw_livestream_player__view_shopping_bag = 2131558806;
            fw_livestream_player__view_shopping_bag_v2 = 2131558807;
            fw_livestream_player__view_showroom_gateway = 2131558808;
            fw_livestream_player__view_update_username = 2131558809;
            fw_livestream_player__view_viewer_count = 2131558810;
            fw_livestream_player__view_viewer_count_v2 = 2131558811;
        }
    }

    /**
     * Holds the single plurals ID. It should be resolved through quantity-string lookup rather
     * than as a plain string.
     */
    public static final class plurals {
        public static final int fw_livestream_player__viewers;

        /**
         * Blocks instantiation of this group.
         */
        private plurals() {}

        static {
            fw_livestream_player__viewers = 2131755010;
        }
    }

    /**
     * String IDs share the 0x7F12 prefix (from 2131886080), so chat is entry 241. The constants
     * declared inline and the blank finals assigned below together form one unbroken run from
     * 2131886321 to 2131886377.
     */
    public static final class string {
        public static final int fw_livestream_player__chat = 2131886321;
        public static final int fw_livestream_player__chat_btn_send = 2131886322;
        public static final int fw_livestream_player__chat_input_hint;
        public static final int fw_livestream_player__count_down_date_format;
        public static final int fw_livestream_player__count_down_date_time;
        public static final int fw_livestream_player__count_down_day_of_week_format;
        public static final int fw_livestream_player__count_down_going_live_in;
        public static final int fw_livestream_player__count_down_live;
        public static final int fw_livestream_player__count_down_live_in;
        public static final int fw_livestream_player__count_down_live_in_days;
        public static final int fw_livestream_player__count_down_live_on;
        public static final int fw_livestream_player__count_down_prompt;
        public static final int fw_livestream_player__count_down_remained_time;
        /**
         * A constant at 2131886334, between remained_time (2131886333) and time_format
         * (2131886335), which are both assigned in the static block.
         */
        public static final int fw_livestream_player__count_down_remind_me = 2131886334;
        public static final int fw_livestream_player__count_down_time_format;
        public static final int fw_livestream_player__count_down_time_separator = 2131886336;
        public static final int fw_livestream_player__count_down_tomorrow;
        public static final int fw_livestream_player__default_username;
        public static final int fw_livestream_player__empty_message_error;
        public static final int fw_livestream_player__giveaway = 2131886340;
        public static final int fw_livestream_player__giveaway_enter_already_email = 2131886341;
        public static final int fw_livestream_player__giveaway_enter_email = 2131886342;
        public static final int fw_livestream_player__giveaway_entered_as;
        public static final int fw_livestream_player__giveaway_submit;
        public static final int fw_livestream_player__giveaway_terms_conditions;
        public static final int fw_livestream_player__giveaway_terms_conditions_link;
        public static final int fw_livestream_player__giveaway_winner;
        public static final int fw_livestream_player__giveaway_winner_coming = 2131886348;
        public static final int fw_livestream_player__giveaway_winner_selecting;
        public static final int fw_livestream_player__heart_count = 2131886350;
        public static final int fw_livestream_player__livestream_completed = 2131886351;
        public static final int fw_livestream_player__missed_message;
        public static final int fw_livestream_player__missed_messages;
        public static final int fw_livestream_player__missed_messages_max_display_value;
        public static final int fw_livestream_player__paused = 2131886355;
        public static final int fw_livestream_player__pinned_message;
        public static final int fw_livestream_player__poll = 2131886357;
        public static final int fw_livestream_player__private = 2131886358;
        public static final int fw_livestream_player__question = 2131886359;
        public static final int fw_livestream_player__seekbar_time_separator = 2131886360;
        public static final int fw_livestream_player__showroom_access_code_hint = 2131886361;
        public static final int fw_livestream_player__showroom_completed = 2131886362;
        public static final int fw_livestream_player__showroom_enter_access_code = 2131886363;
        public static final int fw_livestream_player__showroom_enter_access_code_label = 2131886364;
        public static final int fw_livestream_player__showroom_tap_to_unlock = 2131886365;
        public static final int fw_livestream_player__showroom_wrong_access_code;
        public static final int fw_livestream_player__tap_to_enter;
        public static final int fw_livestream_player__tap_to_enter_simple;
        public static final int fw_livestream_player__update_username = 2131886369;
        public static final int fw_livestream_player__update_username_cancel = 2131886370;
        public static final int fw_livestream_player__update_username_save = 2131886371;
        public static final int fw_livestream_player__update_username_text = 2131886372;
        public static final int fw_livestream_player__viewer_count;
        public static final int fw_livestream_player__viewer_count_k;
        public static final int fw_livestream_player__viewer_count_m;
        public static final int fw_livestream_player__viewers_count_by_k;
        public static final int fw_livestream_player__viewers_count_by_m;

        /**
         * Blocks instantiation of this group.
         */
        private string() {}

        static {
            // Assigns each blank-final string ID once. The skipped numbers, such as 2131886334 and
            // 2131886336, belong to constants declared inline above.
            fw_livestream_player__chat_input_hint = 2131886323;
            fw_livestream_player__count_down_date_format = 2131886324;
            fw_livestream_player__count_down_date_time = 2131886325;
            fw_livestream_player__count_down_day_of_week_format = 2131886326;
            fw_livestream_player__count_down_going_live_in = 2131886327;
            fw_livestream_player__count_down_live = 2131886328;
            fw_livestream_player__count_down_live_in = 2131886329;
            fw_livestream_player__count_down_live_in_days = 2131886330;
            fw_livestream_player__count_down_live_on = 2131886331;
            fw_livestream_player__count_down_prompt = 2131886332;
            fw_livestream_player__count_down_remained_time = 2131886333;
            fw_livestream_player__count_down_time_format = 2131886335;
            fw_livestream_player__count_down_tomorrow = 2131886337;
            fw_livestream_player__default_username = 2131886338;
            fw_livestream_player__empty_message_error = 2131886339;
            fw_livestream_player__giveaway_entered_as = 2131886343;
            fw_livestream_player__giveaway_submit = 2131886344;
            fw_livestream_player__giveaway_terms_conditions = 2131886345;
            fw_livestream_player__giveaway_terms_conditions_link = 2131886346;
            fw_livestream_player__giveaway_winner = 2131886347;
            fw_livestream_player__giveaway_winner_selecting = 2131886349;
            fw_livestream_player__missed_message = 2131886352;
            fw_livestream_player__missed_messages = 2131886353;
            fw_livestream_player__missed_messages_max_display_value = 2131886354;
            fw_livestream_player__pinned_message = 2131886356;
            fw_livestream_player__showroom_wrong_access_code = 2131886366;
            fw_livestream_player__tap_to_enter = 2131886367;
            fw_livestream_player__tap_to_enter_simple = 2131886368;
            fw_livestream_player__viewer_count = 2131886373;
            fw_livestream_player__viewer_count_k = 2131886374;
            fw_livestream_player__viewer_count_m = 2131886375;
            fw_livestream_player__viewers_count_by_k = 2131886376;
            fw_livestream_player__viewers_count_by_m = 2131886377;
        }
    }

    /**
     * Holds the single style ID used for the player's progress seek bar.
     */
    public static final class style {
        public static final int fw_livestream_player__fw__player_progress_seek_bar_style = 2131952889;

        /**
         * Blocks instantiation of this group.
         */
        private style() {}
    }
}
