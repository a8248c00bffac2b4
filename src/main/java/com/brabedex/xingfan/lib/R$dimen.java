/*
 * Holds named int constants for dimension resources, one public static final field per name, with
 * no methods and no per-object state. Most fields get their value in the declaration, which makes
 * them compile-time constants that the Java compiler copies into each class that reads them. Five
 * are left blank and assigned in the static initializer at the end, so reads of those go through
 * the field at run time. Fields are listed by name, not by value, so neighbouring lines can hold
 * far-apart numbers.
 */
package com.brabedex.xingfan.lib;

/**
 * Declared final, so no subclass can add to or shadow these constants; callers read the fields
 * statically.
 */
public final class R$dimen {
    /**
     * Listed order follows the name, not the value: 2131296311 here is larger than the 2131296261
     * on the next line, so one value cannot be inferred from its neighbour.
     */
    public static final int activity_top_height = 2131296311;
    public static final int article_list_item_divider_height = 2131296261;
    public static final int back_btn_size = 2131296321;
    public static final int circle_class_space_circle_name = 2131296336;
    /**
     * The circle_photo_ group takes 2131296343 to 2131296348, but sorted by name the order is
     * bottom 346, left 347, right 348, rootlayout_hight 343, size 344, top 345.
     */
    public static final int circle_photo_bottom = 2131296346;
    public static final int circle_photo_left = 2131296347;
    public static final int circle_photo_right = 2131296348;
    public static final int circle_photo_rootlayout_hight = 2131296343;
    public static final int circle_photo_size = 2131296344;
    public static final int circle_photo_top = 2131296345;
    public static final int circle_source_space_bottom = 2131296335;
    public static final int circle_space_des = 2131296334;
    public static final int common_about_us_content_font_size = 2131296268;
    public static final int common_about_us_header_font_size = 2131296267;
    public static final int common_about_us_icon_padding = 2131296265;
    public static final int common_about_us_icon_size = 2131296264;
    public static final int common_about_us_left_margin_icon = 2131296266;
    public static final int common_avatar_ring_width = 2131296296;
    public static final int common_avatar_ring_width_large = 2131296297;
    public static final int common_avatar_ring_width_small = 2131296295;
    public static final int common_input_height = 2131296263;
    /**
     * The five common_list_ values are consecutive from 2131296281 (left) to 2131296285 (padding),
     * with right 282, top 283 and bottom 284 between them.
     */
    public static final int common_list_bottom_margin = 2131296284;
    public static final int common_list_left_margin = 2131296281;
    public static final int common_list_padding = 2131296285;
    public static final int common_list_right_margin = 2131296282;
    public static final int common_list_top_margin = 2131296283;
    public static final int common_toolbar_height = 2131296262;
    public static final int group_contents_photon_des_top = 2131296354;
    public static final int group_contents_photon_hight = 2131296352;
    public static final int group_contents_photon_line_top = 2131296355;
    public static final int group_contents_photon_top = 2131296353;
    public static final int group_contents_subject_des_top = 2131296357;
    public static final int group_contents_subject_line_top = 2131296356;
    public static final int group_contents_subject_photo_top = 2131296358;
    public static final int group_contents_subject_source_top = 2131296359;
    public static final int group_contents_word_des_top = 2131296362;
    public static final int group_contents_word_line_top = 2131296360;
    public static final int group_contents_word_source_top = 2131296361;
    public static final int group_text_size = 2131296351;
    public static final int guide_circle_size = 2131296364;
    public static final int header_footer_internal_padding = 2131296388;
    public static final int header_footer_left_right_padding = 2131296386;
    public static final int header_footer_top_bottom_padding = 2131296387;
    /**
     * The twelve helper_ constants fill 2131296298 to 2131296309 with no gap, and each width is
     * one less than the matching height, for example reader_top width 2131296304 and height
     * 2131296305.
     */
    public static final int helper_main_tab_media2_height = 2131296303;
    public static final int helper_main_tab_media2_width = 2131296302;
    public static final int helper_main_tab_media_height = 2131296301;
    public static final int helper_main_tab_media_width = 2131296300;
    public static final int helper_main_tab_news_height = 2131296299;
    public static final int helper_main_tab_news_width = 2131296298;
    public static final int helper_reader_bottom_height = 2131296309;
    public static final int helper_reader_bottom_width = 2131296308;
    public static final int helper_reader_center_height = 2131296307;
    public static final int helper_reader_center_width = 2131296306;
    public static final int helper_reader_top_height = 2131296305;
    public static final int helper_reader_top_width = 2131296304;
    public static final int home_big_circle_size = 2131296333;
    public static final int home_bootom_logo_hight = 2131296396;
    public static final int home_bootom_logo_width = 2131296397;
    public static final int home_btn_radius = 2131296368;
    public static final int home_circle_name_space_top = 2131296329;
    public static final int home_circle_second_size = 2131296341;
    public static final int home_circle_size = 2131296332;
    public static final int home_circle_textsize = 2131296337;
    public static final int home_circle_tiele_textsize = 2131296338;
    public static final int home_circledes_textsize = 2131296339;
    public static final int home_circlesource_textsize = 2131296340;
    public static final int home_des_spaec_top = 2131296342;
    public static final int home_frame_right_left_space = 2131296376;
    public static final int home_frame_top_space = 2131296377;
    /**
     * The home_left_draw_ group spans 2131296378 to 2131296382; item_hight holds the lowest value
     * and text_size the highest.
     */
    public static final int home_left_draw_icon_left = 2131296380;
    public static final int home_left_draw_icon_size = 2131296379;
    public static final int home_left_draw_item_hight = 2131296378;
    public static final int home_left_draw_text_size = 2131296382;
    public static final int home_left_draw_title_left = 2131296381;
    public static final int home_photo_hight = 2131296331;
    public static final int home_photo_size = 2131296330;
    public static final int home_space_bottom = 2131296324;
    public static final int home_space_circle_bottom = 2131296325;
    /**
     * Blank final with no initializer here, so it is not a compile-time constant and gets
     * 2131296326 from the static block; unlike the fields around it, it cannot serve as a switch
     * case label, and callers read it at run time instead of having it copied in.
     */
    public static final int home_space_left;
    /**
     * Also set in the static block, to 2131296327, which together with home_space_left fills the
     * gap between home_space_circle_bottom at 2131296325 and home_space_top at 2131296328.
     */
    public static final int home_space_right;
    public static final int home_space_top = 2131296328;
    public static final int home_subject_hight = 2131296323;
    /**
     * The eleven image_ad_ constants together take every value from 2131296270 to 2131296280,
     * though their name order scrambles that range.
     */
    public static final int image_ad_indicator_padding_bottom = 2131296275;
    public static final int image_ad_indicator_padding_right = 2131296274;
    public static final int image_ad_indicator_panel_height = 2131296270;
    public static final int image_ad_indicator_panel_height_reverse = 2131296271;
    public static final int image_ad_indicator_radius = 2131296272;
    public static final int image_ad_indicator_spacing = 2131296273;
    public static final int image_ad_topic_arrow_height = 2131296278;
    public static final int image_ad_topic_arrow_inner_deep = 2131296279;
    public static final int image_ad_topic_arrow_width = 2131296277;
    public static final int image_ad_topic_panel_width = 2131296276;
    public static final int image_ad_topic_title_width = 2131296280;
    public static final int indicator_corner_radius = 2131296384;
    public static final int indicator_internal_padding = 2131296385;
    public static final int indicator_right_padding = 2131296383;
    public static final int iv_square_size = 2131296312;
    public static final int list_padding = 2131296257;
    public static final int main_icon_tucao = 2131296310;
    public static final int main_tab_media_choose_text_shadowDx = 2131296286;
    public static final int main_tab_media_choose_text_shadowDy = 2131296287;
    public static final int main_tab_media_choose_text_shadowRadius = 2131296288;
    /**
     * Sorted by value, the six media_horizontal_scrollview_ fields run left, right, top, bottom,
     * first_left, last_right, from 2131296289 to 2131296294.
     */
    public static final int media_horizontal_scrollview_bottom = 2131296292;
    public static final int media_horizontal_scrollview_first_left = 2131296293;
    public static final int media_horizontal_scrollview_last_right = 2131296294;
    public static final int media_horizontal_scrollview_left = 2131296289;
    public static final int media_horizontal_scrollview_right = 2131296290;
    public static final int media_horizontal_scrollview_top = 2131296291;
    public static final int more_circle_hight = 2131296349;
    public static final int navigation_bars_left_right_space = 2131296374;
    public static final int navigation_bars_size = 2131296373;
    public static final int personal_arrow_right_size = 2131296375;
    public static final int personal_center_cell_height = 2131296316;
    public static final int personal_center_edit_size = 2131296366;
    public static final int personal_center_fram_hight = 2131296367;
    public static final int personal_center_invite_icon_size = 2131296318;
    public static final int personal_center_left_right_padding = 2131296314;
    public static final int personal_center_line_height = 2131296315;
    public static final int personal_center_main_page_icon_size = 2131296322;
    public static final int personal_center_new_left_right_padding = 2131296365;
    public static final int personal_center_text_size = 2131296317;
    public static final int photo_comment_layout = 2131296394;
    /**
     * Blank final assigned 2131296395 in the static block; that value lies between
     * photo_comment_layout (2131296394) and home_bootom_logo_hight (2131296396).
     */
    public static final int photo_image_size;
    public static final int seekbar_progress_height = 2131296269;
    public static final int shadow_width = 2131296258;
    /**
     * This and the next field are blank finals set in the static block to the consecutive values
     * 2131296319 and 2131296320, so neither is a compile-time constant.
     */
    public static final int share_top_icon_size;
    public static final int share_top_icon_size_top;
    public static final int slidingmenu_offset = 2131296256;
    public static final int sml_child_divider_height = 2131296260;
    public static final int sml_group_divider_height = 2131296259;
    /**
     * Except for square_item_space at 2131296363, the square_ fields use 2131296389 to 2131296393.
     */
    public static final int square_icon_size = 2131296390;
    public static final int square_item_space = 2131296363;
    public static final int square_layout_icon_size = 2131296389;
    public static final int square_layout_sqace_left = 2131296393;
    public static final int square_text_size = 2131296391;
    public static final int square_text_size_top = 2131296392;
    public static final int top_bar_height = 2131296313;
    public static final int top_btn_sure_radius = 2131296369;
    public static final int top_title_left_text_size = 2131296371;
    public static final int top_title_sure_size = 2131296372;
    public static final int top_title_text_size = 2131296370;
    public static final int tv_space_tv_circle = 2131296350;

    static {
        // The JVM runs this block once during class initialization, before any read of these five
        // fields completes, and each blank final must be assigned exactly once here or the class
        // does not compile.
        home_space_left = 2131296326;
        home_space_right = 2131296327;
        photo_image_size = 2131296395;
        share_top_icon_size = 2131296319;
        share_top_icon_size_top = 2131296320;
    }
}
