package com.eldero.shreekrishnachalisa;

/** Application-local resource references; mirrors AAPT output under this package. */
public final class R {
    private R() {}

    public static final class array {
        private array() {}
        public static int adTexts = 0x7f030000;
        public static int adUrls = 0x7f030001;
    }

    public static final class color {
        private color() {}
        public static int action = 0x7f06001b;
        public static int actionbox = 0x7f06001c;
        public static int black = 0x7f060023;
        public static int colorAccent_old = 0x7f060032;
        public static int colorMainTextBackground_old = 0x7f060033;
        public static int colorMainText_old = 0x7f060034;
        public static int colorPrimaryDark_old = 0x7f060035;
        public static int colorPrimary_old = 0x7f060036;
        public static int contentbox = 0x7f060037;
        public static int darkyellow = 0x7f060038;
        public static int ic_launcher_background = 0x7f060069;
        public static int ic_launcher_background_old = 0x7f06006a;
        public static int orange = 0x7f0602fb;
        public static int purple_200 = 0x7f060304;
        public static int purple_500 = 0x7f060305;
        public static int purple_700 = 0x7f060306;
        public static int red = 0x7f060307;
        public static int teal_200 = 0x7f060314;
        public static int teal_700 = 0x7f060315;
        public static int text = 0x7f060316;
        public static int textBackground = 0x7f060317;
        public static int titlebox = 0x7f060318;
        public static int white = 0x7f06031b;
        public static int yellow = 0x7f06031c;
    }

    public static final class dimen {
        private dimen() {}
        public static int fab_margin = 0x7f070090;
    }

    public static final class drawable {
        private drawable() {}
        public static int actions_background = 0x7f080078;
        public static int ic_launcher_background = 0x7f080092;
        public static int ic_launcher_foreground = 0x7f080093;
        public static int text_background = 0x7f0800e6;
        public static int title_background = 0x7f0800e7;
    }

    public static final class id {
        private id() {}
        public static int ad_view_container = 0x7f090047;
        public static int button_layout = 0x7f090068;
        public static int fab_placeholder_button = 0x7f0900bd;
        public static int fab_placeholder_button_text = 0x7f0900be;
        public static int fab_share = 0x7f0900bf;
        public static int fab_text_size = 0x7f0900c0;
        public static int item_apps = 0x7f0900ef;
        public static int item_privacy_policy = 0x7f0900f0;
        public static int item_show_hide_button = 0x7f0900f1;
        public static int item_website = 0x7f0900f3;
        public static int main_text = 0x7f090103;
        public static int play_quiz_layout = 0x7f090173;
        public static int share_layout = 0x7f09019c;
        public static int text_size_layout = 0x7f0901dd;
    }

    public static final class layout {
        private layout() {}
        public static int activity_main = 0x7f0c001c;
        public static int fab_layout = 0x7f0c002d;
    }

    public static final class menu {
        private menu() {}
        public static int main_menu = 0x7f0e0000;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 0x7f0f0000;
        public static int ic_launcher_foreground = 0x7f0f0001;
        public static int ic_launcher_round = 0x7f0f0002;
    }

    public static final class raw {
        private raw() {}
        public static int shreekrishnachalisa = 0x7f110000;
    }

    public static final class string {
        private string() {}
        public static int app_lang = 0x7f12001c;
        public static int app_name = 0x7f12001d;
        public static int cancel = 0x7f12002c;
        public static int first_page_message = 0x7f120037;
        public static int item_apps = 0x7f12003a;
        public static int item_privacy_policy = 0x7f12003b;
        public static int item_show_hide_btn_txt = 0x7f12003c;
        public static int item_website = 0x7f12003e;
        public static int last_page_message = 0x7f12003f;
        public static int next_page = 0x7f1200a6;
        public static int prev_page = 0x7f1200ac;
        public static int rate_dialog_cancel = 0x7f1200ad;
        public static int rate_dialog_message = 0x7f1200ae;
        public static int rate_dialog_no = 0x7f1200af;
        public static int rate_dialog_ok = 0x7f1200b0;
        public static int rate_dialog_title = 0x7f1200b1;
        public static int share_text = 0x7f1200b6;
        public static int share_text_btn = 0x7f1200b7;
        public static int share_title = 0x7f1200b8;
        public static int str_pay_1 = 0x7f1200bc;
        public static int str_pay_2 = 0x7f1200bd;
        public static int str_pay_3 = 0x7f1200be;
        public static int str_pay_4 = 0x7f1200bf;
        public static int str_pay_5 = 0x7f1200c0;
        public static int text_default_ad = 0x7f1200c1;
        public static int text_no_payment_app = 0x7f1200c2;
        public static int text_placeholder_button = 0x7f1200c3;
        public static int text_placeholder_message = 0x7f1200c4;
        public static int text_size = 0x7f1200c5;
        public static int text_url_open_error = 0x7f1200c6;
        public static int url_ads_csv = 0x7f1200c7;
        public static int url_default_ad = 0x7f1200c8;
        public static int url_pay_1 = 0x7f1200c9;
        public static int url_pay_2 = 0x7f1200ca;
        public static int url_pay_3 = 0x7f1200cb;
        public static int url_pay_4 = 0x7f1200cc;
        public static int url_pay_5 = 0x7f1200cd;
        public static int url_play_store = 0x7f1200ce;
        public static int url_privacy_policy = 0x7f1200cf;
        public static int url_website = 0x7f1200d0;
    }

    public static final class style {
        private style() {}
        public static int Theme_TweetFoldApp = 0x7f130277;
    }

    public static final class xml {
        private xml() {}
        public static int backup_rules = 0x7f150000;
        public static int data_extraction_rules = 0x7f150001;
    }
}
