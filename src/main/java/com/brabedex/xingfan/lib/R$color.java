/*
 * Holds 96 int constants named after colors, with no methods or state. Every value from 0x7f080000
 * to 0x7f08005f is used by exactly one field. The first block of fields is in alphabetical order
 * of name, and the two shorter blocks after it break that order, so a search by name must cover
 * all three blocks. No field uses 0x7f080060 or any higher value.
 */
package com.brabedex.xingfan.lib;

/**
 * The class is final and declares no constructor, so it has the default public one; no instance is
 * needed, since every field is static.
 */
public final class R$color {
    public static final int alarm_already_tip_text_color = 0x7f08004d;
    public static final int alarm_lab_text_color = 0x7f080042;
    public static final int alarm_past_tip_text_color = 0x7f08004e;
    public static final int alarm_tip_text_color = 0x7f08004c;
    public static final int all_activity_bg = 0x7f080036;
    public static final int all_activity_title_bg = 0x7f080043;
    public static final int black = 0x7f08000a;
    public static final int black_6_percent = 0x7f08001f;
    public static final int black_7_percent = 0x7f080020;
    public static final int btn_blue_normal = 0x7f080034;
    public static final int btn_blue_pressed = 0x7f080035;
    public static final int btn_gray_normal = 0x7f080032;
    public static final int btn_gray_pressed_status = 0x7f080033;
    /**
     * This value, 0x1d, sits next to circle_intro_tv at 0x1e, which is declared in the second
     * block further down.
     */
    public static final int circle_intro_tv_272727 = 0x7f08001d;
    public static final int circle_name_tv = 0x7f080017;
    /**
     * The five color_text fields fill 0x27 to 0x2b in the order zhai, fu, pi, yu, le. The circle
     * fields in the last block reuse the same five suffixes but in a different numeric order.
     */
    public static final int color_text_fu = 0x7f080028;
    public static final int color_text_le = 0x7f08002b;
    public static final int color_text_pi = 0x7f080029;
    public static final int color_text_yu = 0x7f08002a;
    public static final int color_text_zhai = 0x7f080027;
    public static final int comment_default_text_color = 0x7f08004a;
    public static final int comment_pressed_text_color = 0x7f08004b;
    public static final int common_comment_none_text = 0x7f080003;
    public static final int common_toolbar_background_gray = 0x7f080002;
    public static final int content_gray = 0x7f080021;
    public static final int date_red_front = 0x7f080011;
    public static final int guide_color = 0x7f08002d;
    /**
     * In this pair the default variant holds the higher value, 0x51, and the press variant 0x50.
     */
    public static final int home_draw_color_default = 0x7f080051;
    public static final int home_draw_color_press = 0x7f080050;
    public static final int home_gray = 0x7f08005b;
    public static final int home_item_trave_text_color = 0x7f080048;
    public static final int home_left_draw_line = 0x7f080059;
    public static final int home_left_draw_text_color = 0x7f080040;
    public static final int home_line_corol = 0x7f080015;
    public static final int home_list_line = 0x7f08005e;
    public static final int home_novel_des = 0x7f08005d;
    public static final int home_novel_title = 0x7f08005c;
    public static final int light_black_bg = 0x7f08003a;
    public static final int light_gray_color = 0x7f080039;
    public static final int light_green_bg = 0x7f080037;
    public static final int light_green_reply_name = 0x7f08003b;
    public static final int light_rose_color = 0x7f080038;
    public static final int main_tab_media_choose_text_shadow = 0x7f08000b;
    public static final int more_circle_tv = 0x7f080016;
    public static final int personal_center_edit_color = 0x7f08002f;
    public static final int personal_center_edit_hiti_color = 0x7f080030;
    public static final int personal_center_line_color = 0x7f08000f;
    public static final int personal_center_line_new_color = 0x7f080013;
    public static final int personal_center_line_top_color = 0x7f080012;
    public static final int personal_center_title_color = 0x7f080031;
    public static final int personal_line_color = 0x7f08003d;
    /**
     * The six popup_settings fields fill 0x04 to 0x09: text_system, text_user, progress_enable,
     * progress_disable, font_size_enable, font_size_disable.
     */
    public static final int popup_settings_font_size_disable = 0x7f080009;
    public static final int popup_settings_font_size_enable = 0x7f080008;
    public static final int popup_settings_progress_disable = 0x7f080007;
    public static final int popup_settings_progress_enable = 0x7f080006;
    public static final int popup_settings_text_system = 0x7f080004;
    public static final int popup_settings_text_user = 0x7f080005;
    /**
     * This is the highest value in the class, 0x5f.
     */
    public static final int praise_username = 0x7f08005f;
    public static final int private_letter_chat_left_font = 0x7f080010;
    public static final int pull_to_refresh_color = 0x7f08000e;
    public static final int red = 0x7f080014;
    public static final int ring_line_text_color = 0x7f080057;
    public static final int ring_name_text_color = 0x7f080055;
    public static final int ring_size_text_color = 0x7f080056;
    public static final int settings_fontsize_pressed_color = 0x7f080049;
    public static final int sigin_avg_text_color = 0x7f080053;
    public static final int sigin_select_text_color = 0x7f080052;
    public static final int sml_child_selected_text = 0x7f080001;
    public static final int sns_enter_text_color = 0x7f08004f;
    public static final int square_btn_bg = 0x7f080058;
    public static final int square_text_color = 0x7f080041;
    public static final int text_color_1 = 0x7f080022;
    public static final int text_color_2 = 0x7f080023;
    public static final int text_color_3 = 0x7f080024;
    public static final int text_color_4 = 0x7f080025;
    public static final int top_line_color = 0x7f08002c;
    public static final int top_title_color = 0x7f08003e;
    public static final int top_title_line_color = 0x7f08003c;
    public static final int top_title_shadow_color = 0x7f080044;
    public static final int top_title_text_color = 0x7f08003f;
    /**
     * transparent holds entry 0x00, although it is listed near the end of the first block, since
     * the values in that block are not ordered by name.
     */
    public static final int transparent = 0x7f080000;
    public static final int tu_select_item_title = 0x7f08000c;
    public static final int tu_unselect_item_title = 0x7f08000d;
    public static final int video_list_selected = 0x7f08002e;

    /**
     * The seven fields in this block take the values 0x1e, 0x26, 0x45, 0x47, 0x46, 0x54 and 0x5a.
     * Each of these is absent from the first block, and together they fill its gaps.
     */
    public static final int circle_intro_tv = 0x7f08001e;
    public static final int group_selected_text_color = 0x7f080026;
    public static final int home_index_color = 0x7f080045;
    public static final int home_index_press_text_color = 0x7f080047;
    public static final int home_index_text_color = 0x7f080046;
    public static final int ring_progress_bar_color = 0x7f080054;
    public static final int top_title_red_color = 0x7f08005a;

    /**
     * This block fills 0x18 to 0x1c in the order fu 0x18, zhai 0x19, le 0x1a, pi 0x1b, yu 0x1c.
     * Those are the last values missing from the first two blocks, which completes the range from
     * 0x00 to 0x5f.
     */
    public static final int circle_le_tv = 0x7f08001a;
    public static final int circle_pi_tv = 0x7f08001b;
    public static final int circle_yu_tv = 0x7f08001c;
    public static final int circle_zhai_tv = 0x7f080019;
    public static final int circle_fu_tv = 0x7f080018;


}
