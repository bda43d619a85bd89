package com.app.purperone;

public final class R {
    private R() {
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class style {
        public static int Base_Theme_PurperOne = 2131886200;
        public static int Theme_PurperOne = 2131886745;

        private style() {
        }
    }

    public static final class font {
        public static int lato_regular = 2131230720;
        public static int main_bold = 2131230721;
        public static int montserrat = 2131230722;
        public static int montserrat_regular = 2131230723;
        public static int montserrat_semibold = 2131230724;
        public static int raleway_medium = 2131230725;
        public static int raleway_regular = 2131230726;
        public static int raleway_semibold = 2131230727;
        public static int roboto = 2131230728;
        public static int roboto_thin = 2131230729;

        private font() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;
        public static int file_paths = 2132017154;

        private xml() {
        }
    }

    public static final class string {
        public static int action_next = 2131820571;
        public static int action_play_pause = 2131820572;
        public static int action_previous = 2131820573;
        public static int app_name = 2131820575;
        public static int default_notification_channel_id = 2131820615;
        public static int default_notification_channel_id2 = 2131820616;
        public static int default_web_client_id = 2131820618;
        public static int gcm_defaultSenderId = 2131820629;
        public static int google_api_key = 2131820630;
        public static int google_app_id = 2131820631;
        public static int google_crash_reporting_api_key = 2131820632;
        public static int google_storage_bucket = 2131820633;
        public static int project_id = 2131820763;
        public static int welcome_text = 2131820775;

        private string() {
        }
    }

    public static final class drawable {
        public static int bplogo = 2131165306;
        public static int green_scrollbar_thumb = 2131165341;
        public static int ic_launcher_background = 2131165360;
        public static int ic_launcher_foreground = 2131165361;
        public static int ic_next = 2131165369;
        public static int ic_pause = 2131165371;
        public static int ic_play = 2131165372;
        public static int ic_previous = 2131165373;
        public static int ic_stat_name = 2131165376;
        public static int logo2 = 2131165378;
        public static int logo3 = 2131165379;
        public static int logo4 = 2131165380;
        public static int logo_puper = 2131165381;
        public static int new_year_image = 2131165450;
        public static int no_image = 2131165451;
        public static int puper_inter = 2131165466;
        public static int round_favorite_24 = 2131165467;
        public static int splash_outer = 2131165468;

        private drawable() {
        }
    }

    public static final class color {
        public static int background_dark = 2131034141;
        public static int black = 2131034146;
        public static int ic_launcher_background = 2131034227;
        public static int main = 2131034663;
        public static int white = 2131034909;

        private color() {
        }
    }

    public static final class layout {
        public static int activity_chat = 2131492892;
        public static int activity_main = 2131492893;
        public static int activity_no_internet_activiy = 2131492894;
        public static int activity_web404error_page = 2131492895;
        public static int custom_notification_layout = 2131492899;
        public static int custom_notification_layout_min = 2131492900;
        public static int new_year_splash = 2131492972;
        public static int splash_screen = 2131493008;
        public static int web404 = 2131493012;
        public static int widget_layout = 2131493013;

        private layout() {
        }
    }

    public static final class id {
        public static int anim = 2131296335;
        public static int button = 2131296368;
        public static int logo = 2131296524;
        public static int main = 2131296527;
        public static int mainWebView = 2131296528;
        public static int newYearSplash = 2131296600;
        public static int noInternetAnim = 2131296601;
        public static int notification_button_next = 2131296608;
        public static int notification_button_play_pause = 2131296609;
        public static int notification_button_prev = 2131296610;
        public static int notification_song_image = 2131296613;
        public static int notification_song_title = 2131296614;
        public static int pg = 2131296651;
        public static int retryButton = 2131296666;
        public static int retry_button = 2131296667;
        public static int splash = 2131296720;
        public static int splashProgressBar = 2131296721;
        public static int splashscreen = 2131296722;
        public static int swipeRefreshLayout = 2131296745;
        public static int textView = 2131296768;
        public static int textView2 = 2131296769;
        public static int textView3 = 2131296770;
        public static int webView = 2131296815;

        private id() {
        }
    }
}
