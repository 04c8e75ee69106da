/*
 * Holds integer resource ids for the video player fragment's child views and its layout, grouped
 * in nested constant classes. The binding class reads these to inflate the layout and to find each
 * required view by id. Private constructors keep the outer and nested holder classes from being
 * instantiated.
 */
package com.zendevia.player.pager.videoplayer;

public final class VideoPlayerR {
    private VideoPlayerR() {}

    public static final class Id {
        public static final int ad_badge = 2131361874;

        public static final int btn_play_pause = 2131361957;

        public static final int container = 2131362140;

        public static final int cta_button = 2131362161;

        public static final int pip_aware_container = 2131362752;

        public static final int pollView = 2131362758;

        public static final int previous_next_video_layout = 2131362770;

        public static final int productCardsView = 2131362771;

        public static final int questionView = 2131362802;

        public static final int shopping_overlay = 2131362881;

        public static final int subtitleView = 2131362939;

        public static final int title_bar = 2131363030;

        public static final int video_player_view = 2131363118;

        private Id() {
        }
    }

    public static final class layout {
        public static final int fw_video_player__video_player_fragment = 2131558876;

        private layout() {
        }
    }
}
