package com.melritra.birdsfree;

/** Application-level resources */
public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int accent = 0x7f060019;

    public static int card_background = 0x7f06002c;

    public static int card_stroke = 0x7f06002d;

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

    public static int snackbar_text = 0x7f06031c;
  }

  public static final class drawable {
    private drawable() {}

    public static int background_end_start_1675_lg = 0x7f080079;

    public static int background_menu_1675_lg = 0x7f08007a;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0e0000;

    public static int ic_launcher_background = 0x7f0e0001;

    public static int ic_launcher_foreground = 0x7f0e0002;

    public static int ic_launcher_round = 0x7f0e0003;
  }

  public static final class string {
    private string() {}

    public static int app_id = 0x7f10001c;

    public static int app_name = 0x7f10001d;

    public static int info_about = 0x7f100051;

    public static int info_game_activity_intro = 0x7f100058;
  }

  public static final class xml {
    private xml() {}

    public static int entities_0 = 0x7f130002;

    public static int entities_1 = 0x7f130003;

    public static int entities_2 = 0x7f130004;

    public static int entities_3 = 0x7f130005;
  }
}
