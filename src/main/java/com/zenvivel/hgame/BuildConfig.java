package com.zenvivel.hgame;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.zenvivel.hgame.gjcs";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "hdsdk";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "2.0.0";
  public static final String GAME = "gjcs";
  public static final String FLAG = "single_game";
  public static final String GAME_NAME = "挂机传世";
  public static final String GAME_ID = "100646";
  public static final String APP_ID = "104075";
  public static final String PT = "pt43067";
  public static final String THIRD_PT = "";
  public static final String ORIENTATION = "landscape";
  public static final String INDEX_URL = "https://gc.hgame.com/home/game/appid/104075/gameid/100646/pt/43067";
  public static final String PLUGINS = "[{\"type\":\"login\",\"name\":\"wx\",\"key\":\"YOUR_WX_APP_SECRET\",\"id\":\"YOUR_WX_APP_ID\"},{\"type\":\"login\",\"name\":\"qq\",\"key\":\"scheme\",\"id\":\"hdggjcs\"},{\"channel\":\"test\",\"type\":\"report\",\"name\":\"tt\",\"key\":\"guajichuanshi\",\"id\":\"YOUR_TT_APP_ID\"}]";
  public static final boolean EXT_APK = true;
  public static final boolean GDT_ENABLE = false;
}
