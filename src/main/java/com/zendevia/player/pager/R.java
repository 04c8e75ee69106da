package com.zendevia.player.pager;

/**
 * Collection of references to the module's resources: dimensions, drawables, ids, layouts,
 * strings and styles.
 */
public final class R {
  private R() {
  }

  /**
   * Contains references to all dimensions.
   */
  public static final class dimen {
    public static final int fw_player_pager__option_menu_button_radius = 2131165472;

    private dimen() {
    }
  }

  /**
   * Contains references to all drawables.
   */
  public static final class drawable {
    public static final int fw_player_pager__bg_btn_all_corners_rounded = 2131231099;

    public static final int fw_player_pager__bg_btn_option_selected = 2131231100;

    public static final int fw_player_pager__bg_btn_share_sheet = 2131231101;

    public static final int fw_player_pager_recycler_view_divider = 2131231102;

    private drawable() {
    }
  }

  /**
   * Contains references to all identifiers.
   */
  public static final class id {
    public static final int btn_back = 2131361953;

    public static final int container = 2131362140;

    public static final int guideline_15 = 2131362364;

    public static final int guideline_90 = 2131362368;

    public static final int imageContainer = 2131362438;

    public static final int imgLogo = 2131362441;

    public static final int imgLogoWithBadge = 2131362442;

    public static final int iv_arrow_right = 2131362497;

    public static final int iv_powered_by = 2131362506;

    public static final int layout_selection_item = 2131362534;

    public static final int loader = 2131362573;

    public static final int main_container = 2131362581;

    public static final int menu_card = 2131362637;

    public static final int menu_recycler_view = 2131362638;

    public static final int more_options_container = 2131362663;

    public static final int pager = 2131362733;

    public static final int player_pager_view = 2131362756;

    public static final int progress = 2131362779;

    public static final int subtitle_selection_tick = 2131362942;

    public static final int tv_caption = 2131363064;

    public static final int tv_option_menu_selection_result = 2131363073;

    public static final int tv_option_menu_selection_title = 2131363074;

    public static final int tv_subtitle_selection_title = 2131363084;

    private id() {
    }
  }

  /**
   * Contains references to all layouts.
   */
  public static final class layout {
    public static final int fw_player_pager__activity_player = 2131558838;

    public static final int fw_player_pager__fragment_option_menu_sheet = 2131558839;

    public static final int fw_player_pager__fragment_player_pager = 2131558840;

    public static final int fw_player_pager__menu_selection_item = 2131558841;

    public static final int fw_player_pager__option_menu_selection_sheet = 2131558842;

    public static final int fw_player_pager__subtitle_selection_item = 2131558843;

    public static final int fw_player_pager__widget_video_pager = 2131558844;

    private layout() {
    }
  }

  /**
   * Contains references to all string resources.
   */
  public static final class string {
    public static final int fw_player_pager__btn_back = 2131886418;

    public static final int fw_player_pager__btn_caption = 2131886419;

    public static final int fw_player_pager__btn_default = 2131886420;

    public static final int fw_player_pager__btn_off = 2131886421;

    public static final int fw_player_pager__btn_on = 2131886422;

    public static final int fw_player_pager__btn_share = 2131886423;

    public static final int fw_player_pager__btn_subtitle = 2131886424;

    public static final int fw_player_pager__talkback_powered_by_Firework = 2131886425;

    private string() {
    }
  }

  /**
   * Contains references to all theme resources.
   */
  public static final class style {
    public static final int FwPlayerPagerDialogTheme = 2131951916;

    public static final int FwPlayerPagerPlayerActivity = 2131951917;

    private style() {
    }
  }
}
