/*
 * Lists layout resource constants, one public static final int per name, each assigned in its
 * declaration and thus a compile-time constant that the compiler copies into reading classes, so a
 * changed value only reaches callers once they are recompiled. The names are in alphabetical order
 * and the values climb by exactly one per line, from 2130903040 for activity_about_us to
 * 2130903261 for xlistview_header, giving 222 distinct values. Any entry's value is therefore
 * 2130903040 plus its position counted from zero.
 */
package com.brabedex.xingfan.lib;

/**
 * Final, with only static fields; because every value is a constant, each one can be a case label
 * in a switch over layout IDs.
 */
public final class R$layout {
    /**
     * Position zero in the sequence; the forty activity_ entries through
     * activity_wall_paper_photos hold 2130903040 to 2130903079.
     */
    public static final int activity_about_us = 2130903040;
    public static final int activity_answer_star = 2130903041;
    public static final int activity_chat = 2130903042;
    public static final int activity_feedback_idea = 2130903043;
    public static final int activity_guide = 2130903044;
    public static final int activity_home_photo = 2130903045;
    public static final int activity_image_bucket = 2130903046;
    public static final int activity_image_grid = 2130903047;
    public static final int activity_main = 2130903048;
    public static final int activity_main_home = 2130903049;
    public static final int activity_main_left_layout = 2130903050;
    public static final int activity_main_tab = 2130903051;
    /**
     * The two _backup names sit between activity_main_tab (2130903051) and activity_more_set
     * (2130903054) only because of name order, taking 2130903052 and 2130903053.
     */
    public static final int activity_main_tab_exo_backup = 2130903052;
    public static final int activity_main_tab_lib_backup = 2130903053;
    public static final int activity_more_set = 2130903054;
    public static final int activity_new_top_item = 2130903055;
    public static final int activity_novel_object = 2130903056;
    public static final int activity_novel_section_details = 2130903057;
    public static final int activity_personal_modify_email = 2130903058;
    public static final int activity_personal_modify_phone = 2130903059;
    public static final int activity_photo = 2130903060;
    public static final int activity_private_and_notific = 2130903061;
    public static final int activity_private_letter = 2130903062;
    public static final int activity_reader = 2130903063;
    public static final int activity_ringtones = 2130903064;
    public static final int activity_select_ringtone = 2130903065;
    public static final int activity_selectimg = 2130903066;
    public static final int activity_share_weibo = 2130903067;
    public static final int activity_show_big_image = 2130903068;
    public static final int activity_sns = 2130903069;
    public static final int activity_sns_details = 2130903070;
    public static final int activity_square = 2130903071;
    public static final int activity_star_travel = 2130903072;
    public static final int activity_top_back_and_title = 2130903073;
    public static final int activity_top_share_more = 2130903074;
    public static final int activity_topic = 2130903075;
    public static final int activity_user_register = 2130903076;
    public static final int activity_videoview_object = 2130903077;
    public static final int activity_wall_paper = 2130903078;
    public static final int activity_wall_paper_photos = 2130903079;
    /**
     * alarm_alert begins a short alarm_ run of 2130903080 to 2130903082; the position rule gives
     * 2130903040 + 40 = 2130903080.
     */
    public static final int alarm_alert = 2130903080;
    public static final int alarm_clock = 2130903081;
    public static final int alarm_time = 2130903082;
    public static final int article_headview = 2130903083;
    public static final int chat_listview_head = 2130903084;
    public static final int chatting_item_msg = 2130903085;
    public static final int comment_activity_common = 2130903086;
    public static final int content_activity_image_detail = 2130903087;
    public static final int content_group_layout = 2130903088;
    public static final int contents_activity_segments = 2130903089;
    public static final int del_scrwal_dialog = 2130903090;
    public static final int dialog_share_layout = 2130903091;
    public static final int dialog_sign_in = 2130903092;
    /**
     * The eight diaobao_component_ layouts take 2130903093 to 2130903100; relply sorts before
     * reply, so relply_praise_view (2130903097) precedes reply (2130903098).
     */
    public static final int diaobao_component_input_dialog = 2130903093;
    public static final int diaobao_component_publish_comment = 2130903094;
    public static final int diaobao_component_publish_comment_image = 2130903095;
    public static final int diaobao_component_relply_load_all = 2130903096;
    public static final int diaobao_component_relply_praise_view = 2130903097;
    public static final int diaobao_component_reply = 2130903098;
    public static final int diaobao_component_reply_adapter = 2130903099;
    public static final int diaobao_component_reply_hand_type = 2130903100;
    /**
     * emojicomsend_msg_tool sorts ahead of the emojicon names because m precedes n letter by
     * letter, so it gets 2130903101 and the five emojicon entries follow through 2130903106.
     */
    public static final int emojicomsend_msg_tool = 2130903101;
    public static final int emojicon_face_item = 2130903102;
    public static final int emojicon_grid = 2130903103;
    public static final int emojicon_item = 2130903104;
    public static final int emojicon_msg_face_gridview = 2130903105;
    public static final int emojicons = 2130903106;
    public static final int expression_gridview = 2130903107;
    public static final int flower_rank = 2130903108;
    /**
     * The group_ block is 23 entries, 2130903109 to 2130903131, with group_activity_ first, then
     * group_adapter_, group_component_, group_contents_ and group_main_.
     */
    public static final int group_activity_check_articles = 2130903109;
    public static final int group_activity_class_subs = 2130903110;
    public static final int group_activity_create_group = 2130903111;
    public static final int group_activity_framgent_main = 2130903112;
    public static final int group_activity_more_circle = 2130903113;
    public static final int group_activity_search = 2130903114;
    public static final int group_activity_single_one = 2130903115;
    public static final int group_adapter_group_card = 2130903116;
    public static final int group_adapter_home_popup = 2130903117;
    public static final int group_adapter_main_page_group = 2130903118;
    public static final int group_component_circle_top = 2130903119;
    public static final int group_component_head_viewflow = 2130903120;
    public static final int group_component_main_info = 2130903121;
    public static final int group_component_main_page_recommend = 2130903122;
    public static final int group_component_recommond_groups = 2130903123;
    /**
     * group_contents_item at 2130903124 comes before its _article, _subject, _video and _word
     * variants at 2130903125 through 2130903128, since the shorter name sorts first.
     */
    public static final int group_contents_item = 2130903124;
    public static final int group_contents_item_article = 2130903125;
    public static final int group_contents_item_subject = 2130903126;
    public static final int group_contents_item_video = 2130903127;
    public static final int group_contents_item_word = 2130903128;
    public static final int group_main_circle_item = 2130903129;
    public static final int group_main_viewpage_mycircle = 2130903130;
    public static final int group_main_viewpage_one = 2130903131;
    /**
     * Name order puts guide_layout_three (2130903133) before guide_layout_two (2130903134), so
     * value order does not follow the one-two-three of the names.
     */
    public static final int guide_layout_one = 2130903132;
    public static final int guide_layout_three = 2130903133;
    public static final int guide_layout_two = 2130903134;
    /**
     * The home_ layouts run from 2130903135 to 2130903153, nineteen entries mixing home_head_,
     * home_item_, home_layout_ and home_novel_item.
     */
    public static final int home_head_viewflow = 2130903135;
    public static final int home_item_attention = 2130903136;
    public static final int home_item_citcle = 2130903137;
    public static final int home_item_community = 2130903138;
    public static final int home_item_photo_cirle = 2130903139;
    public static final int home_item_pictures = 2130903140;
    public static final int home_item_subject = 2130903141;
    public static final int home_item_trave = 2130903142;
    public static final int home_item_video = 2130903143;
    public static final int home_item_video_play = 2130903144;
    public static final int home_item_voice = 2130903145;
    public static final int home_item_word = 2130903146;
    public static final int home_layout_comment = 2130903147;
    public static final int home_layout_information = 2130903148;
    public static final int home_layout_novel = 2130903149;
    public static final int home_layout_photo = 2130903150;
    public static final int home_layout_photo_item = 2130903151;
    public static final int home_layout_video = 2130903152;
    public static final int home_novel_item = 2130903153;
    public static final int image_detail_fragment = 2130903154;
    public static final int image_detail_pager = 2130903155;
    public static final int item_flower_all_rank = 2130903156;
    public static final int item_image_bucket = 2130903157;
    public static final int item_image_grid = 2130903158;
    public static final int item_popupwindows = 2130903159;
    public static final int item_published_grida = 2130903160;
    public static final int item_section_novel = 2130903161;
    public static final int labelview_layout = 2130903162;
    public static final int lable_dialog = 2130903163;
    public static final int listview_footer = 2130903164;
    public static final int login_dialog = 2130903165;
    /**
     * main is 2130903166, landing between login_dialog and news_channel_list_header by
     * alphabetical order of the bare name.
     */
    public static final int main = 2130903166;
    public static final int news_channel_list_header = 2130903167;
    public static final int pager_layout_item = 2130903168;
    public static final int pager_news_channel_list_header = 2130903169;
    public static final int pager_videoview_comment = 2130903170;
    public static final int pager_videoview_des = 2130903171;
    public static final int pager_videoview_list = 2130903172;
    public static final int panel_network_unavailable_info = 2130903173;
    /**
     * The 31 personal_center_ layouts hold 2130903174 to 2130903204: activity_ entries first, then
     * adapter_, component_ and the single fragment_ entry.
     */
    public static final int personal_center_activity_bind_account = 2130903174;
    public static final int personal_center_activity_configs = 2130903175;
    public static final int personal_center_activity_diaobao_login = 2130903176;
    public static final int personal_center_activity_dynamic = 2130903177;
    public static final int personal_center_activity_fans = 2130903178;
    public static final int personal_center_activity_find_pwd = 2130903179;
    public static final int personal_center_activity_invite = 2130903180;
    public static final int personal_center_activity_invite_phone_contact = 2130903181;
    public static final int personal_center_activity_invite_weibo_contact = 2130903182;
    public static final int personal_center_activity_login = 2130903183;
    public static final int personal_center_activity_main = 2130903184;
    public static final int personal_center_activity_modify_nickname = 2130903185;
    public static final int personal_center_activity_modify_password = 2130903186;
    public static final int personal_center_activity_modify_signature = 2130903187;
    public static final int personal_center_activity_notify = 2130903188;
    public static final int personal_center_activity_other_dynamic = 2130903189;
    public static final int personal_center_activity_other_personal_info = 2130903190;
    public static final int personal_center_activity_personal_info = 2130903191;
    public static final int personal_center_activity_phone_regist = 2130903192;
    public static final int personal_center_activity_points = 2130903193;
    public static final int personal_center_activity_validate_inivite_code = 2130903194;
    public static final int personal_center_adapter_dynamic = 2130903195;
    public static final int personal_center_adapter_news = 2130903196;
    public static final int personal_center_adapter_notify = 2130903197;
    public static final int personal_center_adapter_send_letter = 2130903198;
    public static final int personal_center_adapter_user_card = 2130903199;
    public static final int personal_center_adapter_weibo_user = 2130903200;
    public static final int personal_center_component_invite_qq = 2130903201;
    public static final int personal_center_component_invite_weichat = 2130903202;
    public static final int personal_center_component_weibo_invite_window = 2130903203;
    public static final int personal_center_fragment_collects = 2130903204;
    /**
     * The popup_ layouts take nine consecutive values, 2130903205 to 2130903213.
     */
    public static final int popup_groups_panel = 2130903205;
    public static final int popup_loading_panel = 2130903206;
    public static final int popup_message = 2130903207;
    public static final int popup_reader_more_panel = 2130903208;
    public static final int popup_result_panel = 2130903209;
    public static final int popup_settings_panel = 2130903210;
    public static final int popup_share_center_panel = 2130903211;
    public static final int popup_share_panel = 2130903212;
    public static final int popup_waiting_panel = 2130903213;
    public static final int private_letter_item = 2130903214;
    public static final int pull_to_refresh_head = 2130903215;
    public static final int reader_share_item = 2130903216;
    public static final int resumable = 2130903217;
    public static final int ringtone_dialog_set = 2130903218;
    /**
     * ringtones_viewpage_my and ringtones_viewpage_new each sit directly before their _listitem
     * layout, giving the pairs 2130903219 and 2130903220, then 2130903221 and 2130903222.
     */
    public static final int ringtones_viewpage_my = 2130903219;
    public static final int ringtones_viewpage_my_listitem = 2130903220;
    public static final int ringtones_viewpage_new = 2130903221;
    public static final int ringtones_viewpage_new_listitem = 2130903222;
    public static final int row_expression = 2130903223;
    public static final int select_ringtone_item = 2130903224;
    public static final int selection_drag_layer = 2130903225;
    public static final int set_alarm = 2130903226;
    public static final int settings_list_item = 2130903227;
    public static final int simple_style_dividers = 2130903228;
    public static final int sns_expadable_child_item = 2130903229;
    public static final int sns_expadable_group_item = 2130903230;
    public static final int spinner_dropdown_item = 2130903231;
    public static final int square_home_item = 2130903232;
    public static final int star_trave_grid_left_item = 2130903233;
    public static final int star_trave_grid_right_item = 2130903234;
    public static final int star_trave_item = 2130903235;
    public static final int topic_article_list_header = 2130903236;
    public static final int topic_article_list_item = 2130903237;
    /**
     * The ugc_ entries span 2130903238 to 2130903249; ugcpager_dialog sorts after them because p
     * follows the underscore in character order, so it takes 2130903250.
     */
    public static final int ugc_activity_main = 2130903238;
    public static final int ugc_activity_photo_group = 2130903239;
    public static final int ugc_activity_single_layout = 2130903240;
    public static final int ugc_activity_single_topic = 2130903241;
    public static final int ugc_activity_topic = 2130903242;
    public static final int ugc_adapter_content = 2130903243;
    public static final int ugc_adapter_group = 2130903244;
    public static final int ugc_adapter_images = 2130903245;
    public static final int ugc_new_activity_main = 2130903246;
    public static final int ugc_page_loadview = 2130903247;
    public static final int ugc_toppost_head = 2130903248;
    public static final int ugc_toppost_listitem = 2130903249;
    public static final int ugcpager_dialog = 2130903250;
    /**
     * update_dialog through webview continue the single-step sequence from 2130903251 to
     * 2130903259.
     */
    public static final int update_dialog = 2130903251;
    public static final int video_list_item = 2130903252;
    public static final int video_middle_tab_new_bar = 2130903253;
    public static final int video_view_controller = 2130903254;
    public static final int view_page_notific = 2130903255;
    public static final int view_page_private = 2130903256;
    public static final int wait_dialog = 2130903257;
    public static final int wall_paper_item = 2130903258;
    public static final int webview = 2130903259;
    /**
     * The list ends with the xlistview_ pair; footer sorts before header, so xlistview_header
     * holds the highest value, 2130903261.
     */
    public static final int xlistview_footer = 2130903260;
    public static final int xlistview_header = 2130903261;
}
