package com.melritra.quizlib;

/** Library-level resources */
public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int cycle = 0x7f010018;

    public static int fade_in = 0x7f01001d;

    public static int fade_out = 0x7f01001e;

    public static int shake = 0x7f01002f;
  }

  public static final class array {
    private array() {}

    public static int language_codes = 0x7f030000;

    public static int language_names = 0x7f030001;
  }

  public static final class color {
    private color() {}

    public static int accent = 0x7f060019;

    public static int card_background = 0x7f06002c;

    public static int card_stroke = 0x7f06002d;

    public static int game_alt_correct_background = 0x7f06006b;

    public static int game_alt_correct_stroke = 0x7f06006c;

    public static int game_alt_wrong_background = 0x7f06006d;

    public static int game_alt_wrong_stroke = 0x7f06006e;

    public static int game_button_background = 0x7f06006f;

    public static int game_button_ripple = 0x7f060070;

    public static int game_button_stroke = 0x7f060071;

    public static int menu_button_background = 0x7f0602c8;

    public static int menu_button_ripple = 0x7f0602c9;

    public static int menu_button_stroke = 0x7f0602ca;

    public static int menu_game_button_background = 0x7f0602cb;

    public static int menu_game_button_ripple = 0x7f0602cc;

    public static int primary = 0x7f060308;

    public static int primary_dark = 0x7f060309;

    public static int settings_button_background = 0x7f060318;

    public static int settings_button_ripple = 0x7f060319;

    public static int settings_button_stroke = 0x7f06031a;

    public static int snackbar_background = 0x7f06031b;

    public static int snackbar_text = 0x7f06031c;

    public static int text = 0x7f060323;

    public static int text_bright = 0x7f060324;

    public static int window_background = 0x7f060327;
  }

  public static final class dimen {
    private dimen() {}

    public static int button_margin = 0x7f070052;

    public static int card_between_elements_margin = 0x7f070053;

    public static int card_corner_radius = 0x7f070054;

    public static int card_elevation = 0x7f070055;

    public static int card_margin = 0x7f070056;

    public static int card_padding = 0x7f070057;

    public static int card_text_margin_left = 0x7f070058;

    public static int lifeline_margin_right = 0x7f0700a4;

    public static int lifeline_padding = 0x7f0700a5;

    public static int margin_s = 0x7f070224;

    public static int menu_game_padding = 0x7f07024a;

    public static int padding_button = 0x7f07031f;

    public static int padding_l = 0x7f070320;

    public static int padding_m = 0x7f070321;

    public static int padding_radio_button = 0x7f070322;

    public static int padding_s = 0x7f070323;

    public static int scroll_view_bottom_space = 0x7f07032b;

    public static int sign_in_button_start_margin = 0x7f07032c;

    public static int stroke_width = 0x7f07032d;

    public static int text_game = 0x7f070332;

    public static int text_l = 0x7f070333;

    public static int text_m = 0x7f070334;

    public static int text_s = 0x7f070335;

    public static int text_xl = 0x7f070336;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_outline_support_white_24dp = 0x7f0800af;
  }

  public static final class id {
    private id() {}

    public static int end_border_layout = 0x7f0900a0;

    public static int end_main_layout = 0x7f0900a1;

    public static int end_max_num_of_points_text_view = 0x7f0900a2;

    public static int end_menu_layout = 0x7f0900a3;

    public static int end_result_text_view = 0x7f0900a5;

    public static int end_sign_in_button = 0x7f0900a6;

    public static int game_alt1_button = 0x7f0900bc;

    public static int game_alt2_button = 0x7f0900bd;

    public static int game_alt3_button = 0x7f0900be;

    public static int game_border_layout = 0x7f0900bf;

    public static int game_lifeline1_button = 0x7f0900c0;

    public static int game_lifeline2_button = 0x7f0900c1;

    public static int game_main_layout = 0x7f0900c2;

    public static int game_text_level_text_view = 0x7f0900c3;

    public static int game_text_text_view = 0x7f0900c4;

    public static int info_about_activity_text_view = 0x7f0900dc;

    public static int info_border_layout = 0x7f0900dd;

    public static int info_game_activity_text_view = 0x7f0900de;

    public static int info_main_layout = 0x7f0900df;

    public static int info_menu_layout = 0x7f0900e0;

    public static int info_settings_activity_text_view = 0x7f0900e1;

    public static int menu_board_button = 0x7f09010f;

    public static int menu_easy_button = 0x7f090110;

    public static int menu_hard_button = 0x7f090111;

    public static int menu_info_button = 0x7f090112;

    public static int menu_play_button = 0x7f090113;

    public static int menu_settings_button = 0x7f090114;

    public static int settings_border_layout = 0x7f090191;

    public static int settings_language_header_text_view = 0x7f090192;

    public static int settings_language_radio_group = 0x7f090193;

    public static int settings_main_layout = 0x7f090194;

    public static int settings_menu_layout = 0x7f090195;

    public static int settings_sign_out_card = 0x7f090196;

    public static int settings_vibrate_card = 0x7f090197;

    public static int settings_vibrate_checkbox = 0x7f090198;

    public static int start_border_layout = 0x7f0901b4;

    public static int start_main_layout = 0x7f0901b5;

    public static int start_menu_layout = 0x7f0901b6;
  }

  public static final class layout {
    private layout() {}

    public static int end = 0x7f0c002c;

    public static int game = 0x7f0c002e;

    public static int info = 0x7f0c0032;

    public static int menu = 0x7f0c0046;

    public static int settings = 0x7f0c0089;

    public static int start = 0x7f0c008a;
  }

  public static final class string {
    private string() {}

    public static int application_error = 0x7f10001f;

    public static int end_sign_in_description = 0x7f100044;

    public static int end_snackbar_score_not_submitted = 0x7f100045;

    public static int end_snackbar_score_submitted = 0x7f100046;

    public static int game_lifeline1 = 0x7f10004d;

    public static int game_lifeline2 = 0x7f10004e;

    public static int info_about = 0x7f100051;

    public static int info_about_header = 0x7f100052;

    public static int info_board_activity = 0x7f100053;

    public static int info_board_activity_header = 0x7f100054;

    public static int info_end_activity = 0x7f100055;

    public static int info_end_activity_header = 0x7f100056;

    public static int info_game_activity_header = 0x7f100057;

    public static int info_game_activity_intro = 0x7f100058;

    public static int info_game_activity_level_easy = 0x7f100059;

    public static int info_game_activity_level_hard = 0x7f10005a;

    public static int info_game_activity_points = 0x7f10005b;

    public static int info_settings_activity = 0x7f10005c;

    public static int info_settings_activity_header = 0x7f10005d;

    public static int info_settings_activity_one_language = 0x7f10005e;

    public static int info_start_activity = 0x7f10005f;

    public static int info_start_activity_header = 0x7f100060;

    public static int menu_board = 0x7f100088;

    public static int menu_easy = 0x7f100089;

    public static int menu_hard = 0x7f10008a;

    public static int menu_info = 0x7f10008b;

    public static int menu_play = 0x7f10008c;

    public static int menu_play_free = 0x7f10008d;

    public static int menu_play_start_error_message = 0x7f10008e;

    public static int menu_settings = 0x7f10008f;

    public static int menu_sign_in_failed = 0x7f100090;

    public static int menu_sign_in_failed_error_message = 0x7f100091;

    public static int settings_language_header = 0x7f1000db;

    public static int settings_sign_out = 0x7f1000dc;

    public static int settings_sign_out_header = 0x7f1000dd;

    public static int settings_toast_could_not_sign_out = 0x7f1000de;

    public static int settings_toast_sign_out_successful = 0x7f1000df;

    public static int settings_vibrate_header = 0x7f1000e0;

    public static int start_allow = 0x7f1000e3;

    public static int start_dont_allow = 0x7f1000e4;

    public static int start_eula = 0x7f1000e5;
  }

  public static final class style {
    private style() {}

    public static int button_text = 0x7f110484;

    public static int card = 0x7f110485;

    public static int card_header = 0x7f110486;

    public static int card_text = 0x7f110487;

    public static int end_max_num_of_points = 0x7f110488;

    public static int end_result = 0x7f110489;

    public static int end_sign_in = 0x7f11048a;

    public static int game_button = 0x7f11048b;

    public static int game_lifeline_button = 0x7f11048c;

    public static int game_text = 0x7f11048d;

    public static int game_text_level = 0x7f11048e;

    public static int menu_button = 0x7f11048f;

    public static int menu_game_button = 0x7f110490;

    public static int quiz_lib_full_screen_theme = 0x7f110491;

    public static int quiz_lib_theme = 0x7f110492;

    public static int settings_button = 0x7f110493;

    public static int settings_radio_button = 0x7f110494;

    public static int settings_radio_group = 0x7f110495;

    public static int snackbar_style = 0x7f110496;

    public static int snackbar_text_view_style = 0x7f110497;

    public static int snackbar_theme_overlay = 0x7f110498;
  }

  public static final class xml {
    private xml() {}

    public static int backupscheme = 0x7f130000;

    public static int backupscheme_api31 = 0x7f130001;
  }
}
