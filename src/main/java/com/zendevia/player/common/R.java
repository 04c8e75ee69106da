package com.zendevia.player.common;

public final class R {
   private R() {
   }

   public static final class color {
      public static final int fw_player_common__poll_item_text_color = 2131099842;
      public static final int fw_player_common__selector_question_button_text_v2 = 2131099843;
      public static final int fw_player_common__subtitle_overlay = 2131099844;

      private color() {
      }
   }

   public static final class dimen {
      public static final int fw_player_common__highlight_product_button_size = 2131165465;
      public static final int fw_player_common__highlight_product_height = 2131165466;
      public static final int fw_player_common__highlight_product_width = 2131165467;
      public static final int fw_player_common__icon_next_prev_video_size = 2131165468;
      public static final int fw_player_common__translation_z_0dp = 2131165469;
      public static final int fw_player_common__translation_z_1dp = 2131165470;
      public static final int fw_player_common__translation_z_2dp = 2131165471;

      private dimen() {
      }
   }

   public static final class drawable {
      public static final int fw_player_common__background_tool_bar = 2131231047;
      public static final int fw_player_common__badge_live_background = 2131231048;
      public static final int fw_player_common__badge_replay_background = 2131231049;
      public static final int fw_player_common__bg_poll_item_v2 = 2131231050;
      public static final int fw_player_common__bg_poll_v2 = 2131231051;
      public static final int fw_player_common__button_pause = 2131231052;
      public static final int fw_player_common__button_play = 2131231053;
      public static final int fw_player_common__highlighted_item_bg = 2131231054;
      public static final int fw_player_common__histogram = 2131231055;
      public static final int fw_player_common__histogram_highlight = 2131231056;
      public static final int fw_player_common__ic_cc_off = 2131231057;
      public static final int fw_player_common__ic_cc_on = 2131231058;
      public static final int fw_player_common__ic_close_dark = 2131231059;
      public static final int fw_player_common__ic_collapse = 2131231060;
      public static final int fw_player_common__ic_exit = 2131231061;
      public static final int fw_player_common__ic_gift = 2131231062;
      public static final int fw_player_common__ic_mail = 2131231063;
      public static final int fw_player_common__ic_mute = 2131231064;
      public static final int fw_player_common__ic_pause = 2131231065;
      public static final int fw_player_common__ic_play = 2131231066;
      public static final int fw_player_common__ic_poll_indicator = 2131231067;
      public static final int fw_player_common__ic_unmute = 2131231068;
      public static final int fw_player_common__ic_win = 2131231069;
      public static final int fw_player_common__ic_win_tag = 2131231070;
      public static final int fw_player_common__play_next = 2131231071;
      public static final int fw_player_common__play_prev = 2131231072;
      public static final int fw_player_common__product_placeholder = 2131231073;
      public static final int fw_player_common__ripple_rounded = 2131231074;
      public static final int fw_player_common__ripple_rounded_v2 = 2131231075;
      public static final int fw_player_common__seekbar_progress_drawable = 2131231076;
      public static final int fw_player_common__seekbar_thumb = 2131231077;
      public static final int fw_player_common__selector_poll_option = 2131231078;
      public static final int fw_player_common__selector_poll_option_text = 2131231079;
      public static final int fw_player_common__selector_question_button = 2131231080;
      public static final int fw_player_common__selector_question_button_text = 2131231081;
      public static final int fw_player_common__selector_question_button_v2 = 2131231082;
      public static final int fw_player_common__shape_poll = 2131231083;
      public static final int fw_player_common__shape_poll_option = 2131231084;
      public static final int fw_player_common__shape_poll_option_selected = 2131231085;
      public static final int fw_player_common__shape_question = 2131231086;
      public static final int fw_player_common__shape_question_answer = 2131231087;
      public static final int fw_player_common__shape_question_answer_error_v2 = 2131231088;
      public static final int fw_player_common__shape_question_answer_v2 = 2131231089;
      public static final int fw_player_common__shape_question_button = 2131231090;
      public static final int fw_player_common__shape_question_button_disabled = 2131231091;
      public static final int fw_player_common__shape_question_button_disabled_v2 = 2131231092;
      public static final int fw_player_common__shape_question_button_send_v2 = 2131231093;
      public static final int fw_player_common__shape_question_button_success = 2131231094;
      public static final int fw_player_common__shape_question_button_v2 = 2131231095;
      public static final int fw_player_common__shape_question_title_icon_v2 = 2131231096;
      public static final int fw_player_common__shape_question_v2 = 2131231097;
      public static final int fw_player_common_fullscreen = 2131231098;

      private drawable() {
      }
   }

   public static final class id {
      public static final int ad_badge = 2131361874;
      public static final int answer = 2131361894;
      public static final int btn_play_pause = 2131361957;
      public static final int close = 2131362112;
      public static final int close_or_collapse = 2131362116;
      public static final int container = 2131362140;
      public static final int description = 2131362182;
      public static final int email = 2131362225;
      public static final int enterEmail = 2131362236;
      public static final int expand_container = 2131362260;
      public static final int fw_player_common__live = 2131362341;
      public static final int fw_player_common__replay = 2131362342;
      public static final int histogram = 2131362383;
      public static final int icon = 2131362427;
      public static final int img_arrow_next_video = 2131362450;
      public static final int img_arrow_prev_video = 2131362451;
      public static final int img_close = 2131362452;
      public static final int img_more = 2131362454;
      public static final int inputBarrier = 2131362468;
      public static final int ivProductIcon = 2131362496;
      public static final int iv_product_image = 2131362507;
      public static final int live_caption = 2131362568;
      public static final int live_logo_badge = 2131362570;
      public static final int more = 2131362662;
      public static final int mute_toggle = 2131362689;
      public static final int option = 2131362721;
      public static final int optionStat = 2131362722;
      public static final int optionText = 2131362723;
      public static final int optionsRecyclerView = 2131362724;
      public static final int oursider = 2131362726;
      public static final int poll_recycler_view = 2131362761;
      public static final int progress = 2131362779;
      public static final int prompt = 2131362785;
      public static final int questionContainer = 2131362801;
      public static final int send = 2131362875;
      public static final int spacer = 2131362904;
      public static final int submit = 2131362937;
      public static final int subtitle_off = 2131362940;
      public static final int subtitle_on = 2131362941;
      public static final int subtitle_toggle = 2131362943;
      public static final int tally = 2131362965;
      public static final int text = 2131362984;
      public static final int thanks = 2131363010;
      public static final int title = 2131363021;
      public static final int titleBarrier = 2131363022;
      public static final int title_bar_container = 2131363031;
      public static final int title_expanded = 2131363033;
      public static final int tv_discount = 2131363068;
      public static final int tv_original_price = 2131363075;
      public static final int tv_price = 2131363077;
      public static final int tv_product_title = 2131363079;
      public static final int video_player_view = 2131363118;

      private id() {
      }
   }

   public static final class layout {
      public static final int fw_player_common__highlighted_product = 2131558813;
      public static final int fw_player_common__highlighted_product_v2 = 2131558814;
      public static final int fw_player_common__item_poll_option = 2131558815;
      public static final int fw_player_common__item_poll_option_v2 = 2131558816;
      public static final int fw_player_common__item_poll_result_v2 = 2131558817;
      public static final int fw_player_common__layout_title_bar = 2131558818;
      public static final int fw_player_common__next_previous_video = 2131558819;
      public static final int fw_player_common__video_player_view = 2131558820;
      public static final int fw_player_common__view_ad_badge = 2131558821;
      public static final int fw_player_common__view_caption_control = 2131558822;
      public static final int fw_player_common__view_close = 2131558823;
      public static final int fw_player_common__view_live_badge = 2131558824;
      public static final int fw_player_common__view_more = 2131558825;
      public static final int fw_player_common__view_mute_control = 2131558826;
      public static final int fw_player_common__view_play_button = 2131558827;
      public static final int fw_player_common__view_play_pause = 2131558828;
      public static final int fw_player_common__view_poll = 2131558829;
      public static final int fw_player_common__view_poll_v2 = 2131558830;
      public static final int fw_player_common__view_question = 2131558831;
      public static final int fw_player_common__view_question_for_video = 2131558832;
      public static final int fw_player_common__view_question_v2 = 2131558833;
      public static final int fw_player_common__view_subtitle = 2131558834;
      public static final int fw_player_common__view_title = 2131558835;
      public static final int fw_player_common__view_title_v2 = 2131558836;
      public static final int fw_player_common__view_video_subtitle = 2131558837;

      private layout() {
      }
   }

   public static final class string {
      public static final int fw_player_common__ad = 2131886378;
      public static final int fw_player_common__firework_branding_logo_url = 2131886379;
      public static final int fw_player_common__livestream_replay = 2131886380;
      public static final int fw_player_common__poll_results = 2131886381;
      public static final int fw_player_common__poll_thanks = 2131886382;
      public static final int fw_player_common__poll_title_collapse = 2131886383;
      public static final int fw_player_common__question_answer_hint = 2131886384;
      public static final int fw_player_common__question_email_hint = 2131886385;
      public static final int fw_player_common__question_enter_email = 2131886386;
      public static final int fw_player_common__question_send = 2131886387;
      public static final int fw_player_common__question_sending = 2131886388;
      public static final int fw_player_common__question_sent = 2131886389;
      public static final int fw_player_common__question_submit = 2131886390;
      public static final int fw_player_common__question_thanks = 2131886391;
      public static final int fw_player_common__question_title = 2131886392;
      public static final int fw_player_common__question_title_collapse = 2131886393;
      public static final int fw_player_common__share_description = 2131886394;
      public static final int fw_player_common__share_title = 2131886395;
      public static final int fw_player_common__sharing_not_available = 2131886396;
      public static final int fw_player_common__sponsored = 2131886397;
      public static final int fw_player_common__take_part_in_this_poll = 2131886398;
      public static final int fw_player_common__talkback_playback_ad = 2131886399;
      public static final int fw_player_common__talkback_playback_back_btn = 2131886400;
      public static final int fw_player_common__talkback_playback_btn = 2131886401;
      public static final int fw_player_common__talkback_playback_close_btn = 2131886402;
      public static final int fw_player_common__talkback_playback_moreinfo_btn = 2131886403;
      public static final int fw_player_common__talkback_playback_mute_btn = 2131886404;
      public static final int fw_player_common__talkback_playback_next_btn = 2131886405;
      public static final int fw_player_common__talkback_playback_pause_btn = 2131886406;
      public static final int fw_player_common__talkback_playback_pause_btn_v2 = 2131886407;
      public static final int fw_player_common__talkback_playback_play_btn = 2131886408;
      public static final int fw_player_common__talkback_playback_play_btn_v2 = 2131886409;
      public static final int fw_player_common__talkback_playback_previous_btn = 2131886410;
      public static final int fw_player_common__talkback_playback_share_btn = 2131886411;
      public static final int fw_player_common__talkback_playback_sponsored = 2131886412;
      public static final int fw_player_common__talkback_playback_turn_off_subtitle_btn = 2131886413;
      public static final int fw_player_common__talkback_playback_turn_on_subtitle_btn = 2131886414;
      public static final int fw_player_common__talkback_playback_unmute_btn = 2131886415;
      public static final int fw_player_common__talkback_playback_video_player_controls_pause_btn = 2131886416;
      public static final int fw_player_common__talkback_playback_video_player_controls_play_btn = 2131886417;

      private string() {
      }
   }

   public static final class style {
      public static final int ShapeAppearanceOverlay_App_CornerSizePercent = 2131952134;
      public static final int fw_player_common__histogram_progress = 2131952890;
      public static final int fw_player_common__poll_item_v2 = 2131952891;

      private style() {
      }
   }
}
