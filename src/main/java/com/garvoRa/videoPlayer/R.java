package com.garvoRa.videoPlayer;

public final class R {

    public static final class color {
        public static final int disabled_button_color = 2131099753;
        public static final int divider_color = 2131099754;
        public static final int player_controls_background = 2131100250;
        public static final int primary_color = 2131100251;
        public static final int primary_dark_color = 2131100252;
        public static final int white = 2131100282;
        public static final int white_tranparent = 2131100283;

        private color() {
        }
    }

    public static final class dimen {
        public static final int player_play_icon_size = 2131165794;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int circle_view = 2131230828;
        public static final int ic_baseline_check_24 = 2131230949;
        public static final int ic_baseline_fullscreen_24 = 2131230951;
        public static final int ic_baseline_settings_24 = 2131230952;
        public static final int ic_exo_back = 2131230960;
        public static final int ic_exo_forward = 2131230961;
        public static final int ic_exo_mute = 2131230962;
        public static final int ic_exo_pause = 2131230963;
        public static final int ic_exo_play = 2131230964;
        public static final int ic_exo_quality = 2131230965;
        public static final int ic_exo_replay = 2131230966;
        public static final int ic_exo_rewind = 2131230967;
        public static final int ic_exo_selected = 2131230968;
        public static final int ic_exo_subtitle = 2131230969;
        public static final int ic_exo_unmute = 2131230970;
        public static final int ic_slow_motion_video = 2131230991;
        public static final int ripple_view_background = 2131231048;

        private drawable() {
        }
    }

    public static final class id {
        public static final int back_lash = 2131361886;
        public static final int center_view = 2131361920;
        public static final int exoPlayerView = 2131362006;
        public static final int exo_back_button = 2131362010;
        public static final int exo_controls_root = 2131362020;
        public static final int exo_ll_controls = 2131362029;
        public static final int exo_position = 2131362041;
        public static final int exo_progress = 2131362043;
        public static final int forward_video = 2131362078;
        public static final int frameLayout = 2131362080;
        public static final int fullscreen_button = 2131362082;
        public static final int icon = 2131362101;
        public static final int imageview_settings = 2131362111;
        public static final int landscape_floating_watermark1 = 2131362124;
        public static final int landscape_floating_watermark2 = 2131362125;
        public static final int landscape_floating_watermark3 = 2131362126;
        public static final int landscape_floating_watermark4 = 2131362127;
        public static final int loading_text_view = 2131362138;
        public static final int menu_main_action_change_video = 2131362168;
        public static final int menu_main_action_github = 2131362169;
        public static final int muteButton = 2131362204;
        public static final int playPauseButton = 2131362247;
        public static final int please_wait_text_view = 2131362248;
        public static final int portrait_floating_watermark1 = 2131362250;
        public static final int portrait_floating_watermark2 = 2131362251;
        public static final int portrait_floating_watermark3 = 2131362252;
        public static final int portrait_floating_watermark4 = 2131362253;
        public static final int previewPlayerView = 2131362256;
        public static final int progressBar = 2131362257;
        public static final int progress_controls_parent = 2131362259;
        public static final int qualityButton = 2131362261;
        public static final int remaining_balance_time = 2131362265;
        public static final int replayButton = 2131362266;
        public static final int rev_video = 2131362268;
        public static final int speed = 2131362320;
        public static final int subtitleButton = 2131362345;
        public static final int title = 2131362384;
        public static final int trackRecyclerview = 2131362391;
        public static final int ytOverlay = 2131362429;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131558428;
        public static final int activity_player = 2131558430;
        public static final int dialog_track_selection = 2131558454;
        public static final int exo_playback_control_view_yt = 2131558456;
        public static final int exo_player_control_view = 2131558457;
        public static final int exo_player_view = 2131558458;
        public static final int item_track_selection = 2131558467;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_main = 2131623936;
        public static final int video_player_bottom_sheet_menu = 2131623937;

        private menu() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886108;
        public static final int player_automatic = 2131886311;
        public static final int player_subtitle_off = 2131886312;

        private string() {
        }
    }

    private R() {
    }
}
