/*
 * Integer style resource IDs, one constant per style, usable wherever an API expects a style or
 * theme resource ID. The values must match the resource table packaged with the app, so they are
 * read rather than edited. Declaration order is alphabetical, with uppercase names before
 * lowercase, not numeric.
 */
package com.brabedex.xingfan.lib;

public final class R$style {
  public static final int AnimBottom = 2131492899;
  public static final int AnimFade2 = 2131492904;
  public static final int Animation_Bottom_Top = 2131492865;
  /**
   * This is the lowest ID in the class, yet it is listed after AnimBottom and Animation_Bottom_Top
   * because names, not values, set the order.
   */
  public static final int Animation_Right_Left = 2131492864;
  public static final int Animations = 2131492871;
  public static final int Animations_ActivityTranslateGrowFromRight = 2131492890;
  public static final int Animations_GrowFromBottom = 2131492886;
  public static final int Animations_GrowFromBottomLeft = 2131492884;
  public static final int Animations_GrowFromBottomRight = 2131492885;
  public static final int Animations_GrowFromTop = 2131492887;
  public static final int Animations_GrowFromTopLeft = 2131492888;
  public static final int Animations_PopDownMenu = 2131492872;
  public static final int Animations_PopDownMenu_Center = 2131492873;
  public static final int Animations_PopDownMenu_Left = 2131492874;
  /**
   * Reflect has a higher ID than Right (2131492875) yet is declared first, another effect of
   * alphabetical ordering.
   */
  public static final int Animations_PopDownMenu_Reflect = 2131492876;
  public static final int Animations_PopDownMenu_Right = 2131492875;
  public static final int Animations_PopUpMenu = 2131492877;
  public static final int Animations_PopUpMenu_Center = 2131492878;
  public static final int Animations_PopUpMenu_Left = 2131492879;
  public static final int Animations_PopUpMenu_Reflect = 2131492881;
  public static final int Animations_PopUpMenu_Right = 2131492880;
  public static final int Animations_TranslateGrowFromBottom = 2131492889;
  public static final int AppBaseTheme = 2131492866;
  /**
   * Passing this to WeMediaApplication.setTheme has no effect of its own, because that override
   * replaces any requested ID with the platform Theme_Light_NoTitleBar.
   */
  public static final int AppTheme = 2131492867;
  public static final int MyDialogStyle = 2131492905;
  public static final int PopupPanel = 2131492883;
  public static final int ReaderShareTransparent = 2131492882;
  public static final int Theme_BrabeDex_Default = 2131492868;
  public static final int Theme_BrabeDex_WindowNoTitle = 2131492869;
  public static final int TextAppearance_OptionsMenuItem = 2131492870;
  public static final int alarm_alert = 2131492916;
  public static final int alarm_list_left_column = 2131492917;
  public static final int chat_content_date_style = 2131492901;
  public static final int chat_text_date_style = 2131492902;
  public static final int chat_text_name_style = 2131492900;
  public static final int clock = 2131492915;
  public static final int dialog = 2131492918;
  public static final int horizontal_slide = 2131492903;
  public static final int loadNovelDialog = 2131492892;
  public static final int loading_diaobao = 2131492898;
  public static final int mainTheme = 2131492894;
  public static final int photoAnimation = 2131492896;
  public static final int photoTheme = 2131492895;
  /**
   * The six ptr_ styles are grouped only by their shared prefix; their IDs run from 2131492909
   * (ptr_headerContainer) to 2131492914 (ptr_text).
   */
  public static final int ptr_arrow = 2131492911;
  public static final int ptr_header = 2131492910;
  public static final int ptr_headerContainer = 2131492909;
  public static final int ptr_spinner = 2131492912;
  public static final int ptr_text = 2131492914;
  public static final int ptr_textwrapper = 2131492913;
  public static final int ringCheckboxTheme = 2131492919;
  public static final int shareDialog = 2131492893;
  public static final int textSizeThme = 2131492897;
  public static final int top_title = 2131492906;
  public static final int top_title_layout = 2131492907;
  public static final int top_title_sure = 2131492908;
  public static final int updateDialog = 2131492891;
}
