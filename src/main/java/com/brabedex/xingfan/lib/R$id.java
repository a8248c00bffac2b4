/*
 * Binds a Java name to each of a long list of fixed int values, held as public static final fields
 * of one final class that has no methods, no instance state and nothing computed at run time.
 * Every initializer is an int literal, so every field is a constant variable: javac copies the
 * number into each class that reads it, and the names are legal as switch case labels. Declaration
 * order does not follow numeric order. Names that look related often hold nearby values that still
 * differ by no common offset, so other code has to reach each value through its own field name.
 */
package com.brabedex.xingfan.lib;

/**
 * No instance is ever needed; readers use the class name, as in R$id.drawer_layout. Because reads
 * are inlined, a changed number here reaches a reading class only once that class is compiled
 * again, and a class compiled earlier keeps the old number, so keeping each number fixed avoids
 * that split.
 */
public final class R$id {
    /**
     * Java names are case-sensitive, so this capitalised field must be spelled exactly as
     * declared. Its value 2131165582 starts an unbroken run: emojicon_icon is 2131165583,
     * msg_face_gv 2131165584, emojis_pager 2131165585, emojis_tab 2131165586, the five emojis_tab_
     * fields 2131165587 to 2131165591, and emojis_backspace 2131165592.
     */
    public static final int Emoji_GridView = 2131165582;
    /**
     * Declaration order is not value order even inside one prefix: title holds 2131165288, share
     * 2131165289 and wb 2131165290, so sorting these three fields by name gives share, title, wb
     * while sorting by value gives title, share, wb.
     */
    public static final int activity_answer_start_share = 2131165289;
    public static final int activity_answer_start_title = 2131165288;
    public static final int activity_answer_start_wb = 2131165290;
    /**
     * Similar names do not share values: this field is 2131165291, while rl_chat_item_right is
     * 2131165510 and tv_chat_item_right 2131165512. All are plain ints, so using one in place of
     * another still compiles and the compiler cannot catch the mix-up.
     */
    public static final int activity_chat_item_right = 2131165291;
    /**
     * add_lab (2131165320), del_lab_tip (2131165321) and gridview (2131165322) are adjacent, while
     * top_lab_cancel and top_lab_sure sit apart at 2131165307 and 2131165308, so a shared name
     * fragment such as lab says nothing about how close two values are.
     */
    public static final int activity_home_photo_add_lab = 2131165320;
    public static final int activity_home_photo_bottom_layout = 2131165309;
    public static final int activity_home_photo_comment_layout = 2131165310;
    public static final int activity_home_photo_comment_text = 2131165316;
    public static final int activity_home_photo_del_lab_tip = 2131165321;
    public static final int activity_home_photo_del_scrawl = 2131165314;
    public static final int activity_home_photo_face = 2131165315;
    public static final int activity_home_photo_list = 2131165319;
    /**
     * Values 2131165305 (home_photo_comment) through 2131165326 (zListView) form one unbroken run
     * that also holds names with other prefixes: contents_acticity_comments_group at 2131165312
     * and contents_acticity_send_btn at 2131165313 fall between this field at 2131165311 and
     * del_scrawl at 2131165314, and add_tool, emojicons_fragement, multi_complete and layerslayout
     * fill later slots.
     */
    public static final int activity_home_photo_scrawl = 2131165311;
    public static final int activity_home_photo_top_lab_cancel = 2131165307;
    public static final int activity_home_photo_top_lab_sure = 2131165308;
    public static final int activity_home_photo_top_layout = 2131165306;
    public static final int activity_main_group_indicate = 2131165606;
    public static final int activity_main_home_indicate = 2131165332;
    public static final int activity_main_home_viewpager = 2131165333;
    /**
     * The two circle buttons hold 2131165604 and 2131165605, and activity_main_group_indicate
     * follows at 2131165606, the same button-then-indicator shape as the home set. The slot after
     * the indicator, 2131165607, is group_acitivity_more_circle_lv rather than a pager field.
     */
    public static final int activity_mian_circle_btn_one = 2131165604;
    public static final int activity_mian_circle_btn_two = 2131165605;
    public static final int activity_mian_home_btn_four = 2131165330;
    public static final int activity_mian_home_btn_frive = 2131165331;
    /**
     * The five home buttons take consecutive values: one 2131165327, two 2131165328, three
     * 2131165329, four 2131165330, frive 2131165331, followed by activity_main_home_indicate at
     * 2131165332 and activity_main_home_viewpager at 2131165333. So activity_mian_home_btn_one + i
     * for i from 0 to 4 lands on the buttons in the order one to frive, and i = 5 already lands on
     * the indicator.
     */
    public static final int activity_mian_home_btn_one = 2131165327;
    public static final int activity_mian_home_btn_three = 2131165329;
    public static final int activity_mian_home_btn_two = 2131165328;
    /**
     * Values 2131165374 to 2131165379 run layout, layout_reader_toolbar_top_back,
     * layout_reader_toolbar_top_more, iv_reader_toolbar_top_share, bottom, content, so the reader
     * toolbar fields sit between this field and activity_novel_section_bottom instead of forming a
     * block of their own.
     */
    public static final int activity_novel_section_bottom = 2131165378;
    public static final int activity_novel_section_content = 2131165379;
    public static final int activity_novel_section_layout = 2131165374;
    /**
     * btn_one (2131165392), btn_two (2131165393), indicate (2131165394) and viewpager (2131165395)
     * repeat the home order of buttons, then indicator, then pager, and private_letter_list takes
     * the next slot, 2131165396.
     */
    public static final int activity_private_and_notific_btn_one = 2131165392;
    public static final int activity_private_and_notific_btn_two = 2131165393;
    public static final int activity_private_and_notific_indicate = 2131165394;
    public static final int activity_private_and_notific_viewpager = 2131165395;
    /**
     * more_ringtone (2131165417), my_list (2131165418) and tip (2131165419) are consecutive, and
     * activity_selectimg_send follows at 2131165420 despite its different prefix;
     * ringtone_manager_del sits just below at 2131165416.
     */
    public static final int activity_select_ringtone_more_ringtone = 2131165417;
    public static final int activity_select_ringtone_my_list = 2131165418;
    public static final int activity_select_ringtone_tip = 2131165419;
    public static final int activity_selectimg_send = 2131165420;
    /**
     * Here the values go expand 2131165429, title 2131165430, wb 2131165431, while the
     * answer_start set goes title, share, wb at 2131165288 to 2131165290; the two sets lie far
     * apart and have different middle members, so neither can be computed from the other.
     */
    public static final int activity_sns_details_title = 2131165430;
    public static final int activity_sns_details_wb = 2131165431;
    public static final int activity_sns_expand = 2131165429;
    /**
     * list is 2131165432 and date 2131165433, so date, declared first, holds the higher value;
     * activity_top_back follows at 2131165434.
     */
    public static final int activity_star_travel_date = 2131165433;
    public static final int activity_star_travel_list = 2131165432;
    /**
     * Back, title and right follow no shared pattern across sets: the article set is title
     * 2131165370, right 2131165371, back 2131165372; the plain set is back 2131165434, title
     * 2131165435, right 2131165436; the item set splits as back 2131165270, title 2131165271 and
     * right 2131165369, with activity_top_rootLayout at 2131165368 just before it.
     */
    public static final int activity_top_article_back = 2131165372;
    public static final int activity_top_article_circle = 2131165437;
    public static final int activity_top_article_right = 2131165371;
    public static final int activity_top_article_title = 2131165370;
    public static final int activity_top_back = 2131165434;
    public static final int activity_top_item_back = 2131165270;
    public static final int activity_top_item_right = 2131165369;
    public static final int activity_top_item_title = 2131165271;
    public static final int activity_top_right = 2131165436;
    public static final int activity_top_rootLayout = 2131165368;
    public static final int activity_top_title = 2131165435;
    /**
     * The indicator is one above the pager (2131165462 and 2131165461), and the wall paper block
     * starts lower with wall_paper_scroll 2131165458, wall_paper_layout 2131165459 and
     * wall_paper_grid 2131165460; wall_paper_item_img is far off at 2131166260.
     */
    public static final int activity_wall_paper_photos_indicator = 2131165462;
    public static final int activity_wall_paper_photos_pager = 2131165461;
    public static final int add_tool = 2131165317;
    /**
     * beforeDescendants (2131165257), afterDescendants (2131165258) and blocksDescendants
     * (2131165259) are adjacent, with before lowest although after is declared first; normal
     * follows at 2131165260.
     */
    public static final int afterDescendants = 2131165258;
    /**
     * alarm_select_am, alarm_select_hour and alarm_select_minute hold 2131166139 to 2131166141,
     * followed by tv_alarm_lable, tv_alarm_lable_content, tv_alarm_name and tv_alarm_source at
     * 2131166142 to 2131166145, then alarm_delect_layout at 2131166146 and alarm_delete at
     * 2131166147.
     */
    public static final int alarm_delect_layout = 2131166146;
    public static final int alarm_delete = 2131166147;
    public static final int alarm_item_indicator = 2131165470;
    public static final int alarm_select_am = 2131166139;
    public static final int alarm_select_hour = 2131166140;
    public static final int alarm_select_minute = 2131166141;
    public static final int alarms_list = 2131165469;
    /**
     * Values 2131165463 to 2131165473 form one run across several prefixes, in value order
     * alert_tip_layout, alertTitle, timeDisplay, am_pm, snooze, dismiss, alarms_list,
     * alarm_item_indicator, clock_onoff, digitalClock, label. alertTitle is 2131165464 and
     * alert_tip_layout 2131165463, so here too name order and value order disagree.
     */
    public static final int alertTitle = 2131165464;
    public static final int alert_tip_layout = 2131165463;
    public static final int all = 2131165256;
    public static final int always = 2131165235;
    public static final int alwaysScroll = 2131165261;
    public static final int am_pm = 2131165466;
    /**
     * animation (2131165254), scrolling (2131165255) and all (2131165256) are adjacent and lead
     * straight into the three Descendants fields at 2131165257 to 2131165259.
     */
    public static final int animation = 2131165254;
    /**
     * Values 2131165241 to 2131165251 run ltr, rtl, inherit, locale, firstStrong, anyRtl, gravity,
     * textStart, textEnd, viewStart, viewEnd, and yes continues the run at 2131165252.
     */
    public static final int anyRtl = 2131165246;
    /**
     * cancel (2131166113) is one below sure (2131166114), the same cancel-before-sure order the
     * ugcpager dialog uses at 2131166244 and 2131166245; ring_set_phone and ring_set_message take
     * 2131166111 and 2131166112 just below.
     */
    public static final int appstore_dialog_cancel = 2131166113;
    public static final int appstore_dialog_sure = 2131166114;
    public static final int article_flower = 2131165475;
    /**
     * The eight article_flower_copy_ fields and the eight click_count_tv_ fields interleave:
     * copy_1 is 2131165487, click_count_tv_1 2131165488, copy_2 2131165489, and so on up to copy_8
     * 2131165501 and click_count_tv_8 2131165502. So for N from 1 to 8, copy_N is 2131165485 + 2N;
     * for N = 8 that is 2131165485 + 16 = 2131165501.
     */
    public static final int article_flower_copy_1 = 2131165487;
    public static final int article_flower_copy_2 = 2131165489;
    public static final int article_flower_copy_3 = 2131165491;
    public static final int article_flower_copy_4 = 2131165493;
    public static final int article_flower_copy_5 = 2131165495;
    public static final int article_flower_copy_6 = 2131165497;
    public static final int article_flower_copy_7 = 2131165499;
    public static final int article_flower_copy_8 = 2131165501;
    public static final int article_tv = 2131165503;
    /**
     * Values 2131165516 to 2131165522 run comment_list, detail_image, detail_gif, author_info,
     * ugc_content_user_portrait, ugc_author_name, ugc_publish_time, so three ugc_ names sit in
     * this low run while the other ugc_ names lie from 2131166179 upward.
     */
    public static final int author_info = 2131165519;
    /**
     * Short generic names share one namespace with long screen-specific ones: auto is 2131165232,
     * low 2131165233, high 2131165234, always 2131165235, ifContentScrolls 2131165236 and never
     * 2131165237, so a slip between two such short names compiles without complaint.
     */
    public static final int auto = 2131165232;
    /**
     * base_layout (2131165407), base_root (2131165513), ugc_base_root (2131166228) and
     * video_base_root (2131165883) are four unrelated values, so the shared fragment base ties
     * them together in name only.
     */
    public static final int base_layout = 2131165407;
    public static final int base_root = 2131165513;
    public static final int beforeDescendants = 2131165257;
    /**
     * The four bind_flag_ fields step by 4: 2131165888, 2131165892, 2131165896, 2131165900. Each
     * gap holds a flag and two bind fields: phone_flag, bind_phone_num and bind_phone_btn at
     * 2131165889 to 2131165891; weibo_flag, bind_weibo_nickname and bind_weibo_btn at 2131165893
     * to 2131165895; the qq trio at 2131165897 to 2131165899; and after bind_flag_4, email_flag,
     * bind_email_nickname and bind_email_btn at 2131165901 to 2131165903.
     */
    public static final int bind_flag_1 = 2131165888;
    public static final int bind_flag_2 = 2131165892;
    public static final int bind_flag_3 = 2131165896;
    public static final int bind_flag_4 = 2131165900;
    public static final int blocksDescendants = 2131165259;
    public static final int both = 2131165189;
    public static final int bottom = 2131165196;
    public static final int bt = 2131165324;
    /**
     * btn_find_pwd (2131165924), et_find_pwd (2131165925) and iv_find_pwd_clear (2131165926) are
     * consecutive, and invite_phone follows at 2131165927.
     */
    public static final int btn_find_pwd = 2131165924;
    public static final int btn_popup_settings_switcher = 2131166085;
    /**
     * The numbered names are not a series: button1 is 2131165873, textView 2131165874 and this
     * field 2131165875, while button2 is far off at 2131166110, so button1 + 1 does not give
     * button2.
     */
    public static final int button = 2131165875;
    public static final int button1 = 2131165873;
    public static final int button2 = 2131166110;
    /**
     * Values 2131165199 to 2131165205 run center_vertical, fill_vertical, center_horizontal,
     * fill_horizontal, center, clip_vertical, clip_horizontal, so center is above both center_
     * variants; top, bottom, left and right take 2131165195 to 2131165198 just below.
     */
    public static final int center = 2131165203;
    public static final int center_horizontal = 2131165201;
    public static final int center_vertical = 2131165199;
    /**
     * Values 2131165504 to 2131165512 run chat_head_progressBar, tv_sendtime, ll_chat_item_left,
     * iv_chat_item_avatar, tv_chat_item_left_sendtime, tv_chat_item_left, rl_chat_item_right,
     * tv_chat_item_right_sendtime, tv_chat_item_right. On each side the sendtime field is one
     * below its text field, e.g. 2131165508 and 2131165509 on the left.
     */
    public static final int chat_head_progressBar = 2131165504;
    public static final int chat_list = 2131165292;
    /**
     * Each click_count_tv_N is article_flower_copy_N + 1; for N = 5 that is 2131165495 + 1 =
     * 2131165496.
     */
    public static final int click_count_tv_1 = 2131165488;
    public static final int click_count_tv_2 = 2131165490;
    public static final int click_count_tv_3 = 2131165492;
    public static final int click_count_tv_4 = 2131165494;
    public static final int click_count_tv_5 = 2131165496;
    public static final int click_count_tv_6 = 2131165498;
    public static final int click_count_tv_7 = 2131165500;
    public static final int click_count_tv_8 = 2131165502;
    public static final int clip_horizontal = 2131165205;
    public static final int clip_vertical = 2131165204;
    public static final int clock_onoff = 2131165471;
    /**
     * Values 2131165565 to 2131165576 run comment_user_icon, comment_content_view_group,
     * username_dec_rl, comment_user_name, comment_publishTime, comment_contents,
     * comment_reply_lien, reply_list, comment_handles, comment_praise_icon, comment_praise_counts,
     * comment_reply_counts, and the two reply_handle_type_ fields continue at 2131165577 and
     * 2131165578.
     */
    public static final int comment_content_view_group = 2131165566;
    public static final int comment_contents = 2131165570;
    public static final int comment_count = 2131165484;
    public static final int comment_handles = 2131165573;
    public static final int comment_list = 2131165516;
    public static final int comment_praise_counts = 2131165575;
    public static final int comment_praise_icon = 2131165574;
    public static final int comment_publishTime = 2131165569;
    public static final int comment_pulllist = 2131165402;
    public static final int comment_reply_counts = 2131165576;
    public static final int comment_reply_lien = 2131165571;
    public static final int comment_tips = 2131165400;
    public static final int comment_user_icon = 2131165565;
    public static final int comment_user_name = 2131165568;
    /**
     * content_append_info is 2131165528, and its suffixed fields follow in the order group_cycle,
     * group_name, author_name, publish_time at 2131165529 to 2131165532, which differs from their
     * name order.
     */
    public static final int content_append_info = 2131165528;
    public static final int content_append_info_author_name = 2131165531;
    public static final int content_append_info_group_cycle = 2131165529;
    public static final int content_append_info_group_name = 2131165530;
    public static final int content_append_info_publish_time = 2131165532;
    public static final int content_detail_comment_list = 2131165539;
    public static final int content_detail_title = 2131165538;
    public static final int content_frame = 2131165354;
    /**
     * content_group_card_info runs 2131165533, group_portrait 2131165534, groupName 2131165535,
     * group_introduce 2131165537, and the slot between, 2131165536, belongs to
     * home_item_community_circle_class. The ugc_group_card_info set mirrors it at an offset of
     * 687: 2131165533 + 687 = 2131166220, then portrait 2131166221, groupName 2131166222 and
     * introduce 2131166224, with ugc_group_circle_class in the gap at 2131166223.
     */
    public static final int content_group_card_info = 2131165533;
    public static final int content_group_card_info_groupName = 2131165535;
    public static final int content_group_card_info_group_introduce = 2131165537;
    public static final int content_group_card_info_group_portrait = 2131165534;
    /**
     * The contents_acticity_ fields are scattered: comments_group and send_btn at 2131165312 and
     * 2131165313, publish_comment at 2131165515, and flag_group, flag_icon, comments_counts,
     * comment_text, flag_image at 2131165558 to 2131165562, so comments_counts (2131165560) is
     * below comment_text (2131165561) though declared after it.
     */
    public static final int contents_acticity_comment_text = 2131165561;
    public static final int contents_acticity_comments_counts = 2131165560;
    public static final int contents_acticity_comments_group = 2131165312;
    public static final int contents_acticity_flag_group = 2131165558;
    public static final int contents_acticity_flag_icon = 2131165559;
    public static final int contents_acticity_flag_image = 2131165562;
    public static final int contents_acticity_publish_comment = 2131165515;
    public static final int contents_acticity_send_btn = 2131165313;
    public static final int count = 2131165848;
    /**
     * image_groups is 2131165527, image_groups1 2131166183, images1 to images3 2131166184 to
     * 2131166186, image_groups2 2131166187 and images4 to images6 2131166188 to 2131166190. So
     * images1 + i gives images1 to images3 for i = 0 to 2, but i = 3 lands on image_groups2, and
     * images4 is images1 + 4.
     */
    public static final int cotents_activity_image_groups = 2131165527;
    public static final int cotents_activity_image_groups1 = 2131166183;
    public static final int cotents_activity_image_groups2 = 2131166187;
    public static final int cotents_activity_images1 = 2131166184;
    public static final int cotents_activity_images2 = 2131166185;
    public static final int cotents_activity_images3 = 2131166186;
    public static final int cotents_activity_images4 = 2131166188;
    public static final int cotents_activity_images5 = 2131166189;
    public static final int cotents_activity_images6 = 2131166190;
    /**
     * segments_title (2131165523), segments_segment (2131165524), segments_picture (2131165525)
     * and segments_gif_picture (2131165526) run in the reverse of their declaration order, and
     * image_groups continues at 2131165527.
     */
    public static final int cotents_activity_segments_gif_picture = 2131165526;
    public static final int cotents_activity_segments_picture = 2131165525;
    public static final int cotents_activity_segments_segment = 2131165524;
    public static final int cotents_activity_segments_title = 2131165523;
    public static final int create_group_activity_group_about = 2131165602;
    public static final int create_group_activity_group_contact = 2131165603;
    public static final int create_group_activity_group_name = 2131165601;
    public static final int defaultPosition = 2131165238;
    public static final int detail_gif = 2131165518;
    public static final int detail_image = 2131165517;
    public static final int dialog_share_cancel = 2131165548;
    public static final int dialog_share_layout_gv = 2131165547;
    public static final int dialog_share_rootLayout = 2131165546;
    public static final int digitalClock = 2131165472;
    public static final int disabled = 2131165186;
    public static final int dismiss = 2131165468;
    public static final int dragLayer = 2131166136;
    public static final int drawer_layout = 2131165353;
    /**
     * This field is not tv_update_content (2131165541): it holds 2131165860, inside the update run
     * from tv_update_tip (2131165859) through tv_update_suer (2131165863).
     */
    public static final int ed_update_content = 2131165860;
    public static final int email_flag = 2131165901;
    public static final int emojicon_icon = 2131165583;
    public static final int emojicons_fragement = 2131165318;
    public static final int emojis_backspace = 2131165592;
    public static final int emojis_pager = 2131165585;
    public static final int emojis_tab = 2131165586;
    /**
     * The five tabs hold 2131165587 to 2131165591 in the order of their digit, so
     * emojis_tab_0_people + i gives tab i for i from 0 to 4, and i = 5 gives emojis_backspace
     * (2131165592).
     */
    public static final int emojis_tab_0_people = 2131165587;
    public static final int emojis_tab_1_nature = 2131165588;
    public static final int emojis_tab_2_objects = 2131165589;
    public static final int emojis_tab_3_cars = 2131165590;
    public static final int emojis_tab_4_punctuation = 2131165591;
    public static final int endHandle = 2131166138;
    /**
     * This field (2131165294) sits in a mixed run: activity_chat_item_right 2131165291, chat_list
     * 2131165292, ll_chat_bottom 2131165293, then this field, guide_viewpager 2131165295 and page0
     * to page2.
     */
    public static final int et_activity_feedback_idea = 2131165294;
    public static final int et_find_pwd = 2131165925;
    /**
     * Values 2131165439 to 2131165446 run personal_center_activity_phone_reg_title,
     * et_register_user, iv_register_user_clear, et_register_password, iv_register_pwd_clear,
     * rl_register_set_password_visible, tv_register_show_password,
     * iv_register_set_password_visible, so each et_register_ field has its iv_ clear field one
     * above it.
     */
    public static final int et_register_password = 2131165442;
    public static final int et_register_user = 2131165440;
    public static final int et_weibo_msg = 2131165424;
    /**
     * In both ad pairs the viewflow is one below the indicator: exchange_ad_viewflow 2131165728
     * with exchange_ad_indicator 2131165729, and group_exchange_ad_viewflow 2131165643 with
     * group_exchange_ad_indicator 2131165644.
     */
    public static final int exchange_ad_indicator = 2131165729;
    public static final int exchange_ad_viewflow = 2131165728;
    public static final int face_iv = 2131165581;
    public static final int face_viewpager = 2131165579;
    public static final int fill = 2131165185;
    public static final int fill_horizontal = 2131165202;
    public static final int fill_vertical = 2131165200;
    public static final int firstStrong = 2131165245;
    /**
     * For N = 3, 4, 5, 6 and 8, info_flag_N is flag_N minus 1 (for N = 4, 2131165954 − 1 =
     * 2131165953), but for N = 2 the pair is unrelated: flag_2 is 2131165361 and info_flag_2
     * 2131165946, so neither can be computed from the other by a rule.
     */
    public static final int flag_1 = 2131165940;
    public static final int flag_2 = 2131165361;
    public static final int flag_3 = 2131165948;
    public static final int flag_4 = 2131165954;
    public static final int flag_5 = 2131165952;
    public static final int flag_6 = 2131165956;
    public static final int flag_8 = 2131165950;
    public static final int flip = 2131165194;
    /**
     * flower_count (2131165594) sits right after flower_icon (2131165593), while flower_count_ll
     * (2131165842) and flower_count_tv (2131165843) lie elsewhere, so the three names hold three
     * separate values.
     */
    public static final int flower_count = 2131165594;
    public static final int flower_count_ll = 2131165842;
    public static final int flower_count_tv = 2131165843;
    /**
     * Values 2131165474 to 2131165486 run flower_framelayout, article_flower, flower_progress,
     * flower_sum, flower_rank_fl, flower_rank_rl, flower_rank_listview, people_counts, no_flower,
     * top_comment_ll, comment_count, top_comment, new_comment_ll, after which the interleaved copy
     * and click_count fields begin at 2131165487.
     */
    public static final int flower_framelayout = 2131165474;
    public static final int flower_icon = 2131165593;
    public static final int flower_progress = 2131165476;
    public static final int flower_rank_fl = 2131165478;
    public static final int flower_rank_listview = 2131165480;
    public static final int flower_rank_rl = 2131165479;
    public static final int flower_sum = 2131165477;
    public static final int foot_view_lien = 2131165865;
    public static final int fullscreen = 2131165266;
    public static final int get_verify_code_btn = 2131165384;
    /**
     * visible (2131165222), invisible (2131165223) and gone (2131165224) ascend in that order,
     * then none, horizontal, vertical, insideOverlay, insideInset, outsideOverlay and outsideInset
     * fill 2131165225 to 2131165231.
     */
    public static final int gone = 2131165224;
    public static final int gravity = 2131165247;
    public static final int gridview = 2131165322;
    /**
     * The more_circle fields split in two pairs: lv 2131165607 and tip 2131165608 sit next to the
     * create_group fields, while tv_tip 2131165719 and tip_view 2131165720 come after
     * group_main_circle_item_source, so tip and tip_view differ by 112.
     */
    public static final int group_acitivity_more_circle_lv = 2131165607;
    public static final int group_acitivity_more_circle_tip = 2131165608;
    public static final int group_acitivity_more_circle_tip_view = 2131165720;
    public static final int group_acitivity_more_circle_tv_tip = 2131165719;
    public static final int group_activity_subs_cycle_flag = 2131165599;
    /**
     * Values 2131165624 to 2131165633 run group_adapter_group_icon, info_content, name, member,
     * about, join_layout, join_btn, then home_popup_group_name at 2131165631 and the two mainpage
     * fields at 2131165632 and 2131165633.
     */
    public static final int group_adapter_group_about = 2131165628;
    public static final int group_adapter_group_icon = 2131165624;
    public static final int group_adapter_group_info_content = 2131165625;
    public static final int group_adapter_group_join_btn = 2131165630;
    public static final int group_adapter_group_join_layout = 2131165629;
    public static final int group_adapter_group_member = 2131165627;
    public static final int group_adapter_group_name = 2131165626;
    public static final int group_adapter_mainpage_group_icon = 2131165632;
    public static final int group_adapter_mainpage_group_title = 2131165633;
    public static final int group_check_article_list = 2131165595;
    /**
     * group_component_ fields fill 2131165634 to 2131165658 except two slots: the top fields run
     * top_log, text_info, top_circlename, top_name, top_members_mastor, top_members_group,
     * top_mumbers, top_mastor_name, top_introduce at 2131165634 to 2131165642, then
     * group_exchange_ad_viewflow and group_exchange_ad_indicator take 2131165643 and 2131165644
     * before group_component_layout resumes at 2131165645.
     */
    public static final int group_component_circle_layout = 2131165647;
    public static final int group_component_circle_name = 2131165648;
    public static final int group_component_circle_top_circlename = 2131165636;
    public static final int group_component_circle_top_introduce = 2131165642;
    public static final int group_component_circle_top_log = 2131165634;
    public static final int group_component_circle_top_mastor_name = 2131165641;
    public static final int group_component_circle_top_members_group = 2131165639;
    public static final int group_component_circle_top_members_mastor = 2131165638;
    public static final int group_component_circle_top_mumbers = 2131165640;
    public static final int group_component_circle_top_name = 2131165637;
    public static final int group_component_group_introduce = 2131165655;
    public static final int group_component_group_mumbers = 2131165651;
    public static final int group_component_group_name = 2131165649;
    public static final int group_component_head_portrait = 2131165646;
    public static final int group_component_layout = 2131165645;
    public static final int group_component_main_recommend_portrait = 2131165656;
    public static final int group_component_mastor_mumbers_layout = 2131165650;
    public static final int group_component_mastor_name = 2131165654;
    public static final int group_component_mastor_name_layout = 2131165652;
    public static final int group_component_mastor_name_log = 2131165653;
    public static final int group_component_recommond_groups = 2131165657;
    public static final int group_component_recommond_pic_flags = 2131165658;
    public static final int group_component_text_info = 2131165635;
    /**
     * group_content_ (log 2131165659, title 2131165660, source 2131165661, chat_count 2131165662)
     * and group_contents_item_ (log 2131165663, des 2131165664, chatcount 2131165665, source_icon
     * 2131165666, source 2131165667) differ by one letter in the prefix yet hold distinct,
     * adjacent blocks.
     */
    public static final int group_content_chat_count = 2131165662;
    public static final int group_content_log = 2131165659;
    public static final int group_content_source = 2131165661;
    public static final int group_content_title = 2131165660;
    public static final int group_contents_item_chatcount = 2131165665;
    public static final int group_contents_item_des = 2131165664;
    public static final int group_contents_item_log = 2131165663;
    public static final int group_contents_item_no_img_des = 2131165676;
    public static final int group_contents_item_praise_bottom_line = 2131165694;
    public static final int group_contents_item_praise_counts = 2131165689;
    public static final int group_contents_item_praise_icon = 2131165688;
    public static final int group_contents_item_praise_layout = 2131165687;
    public static final int group_contents_item_praise_member = 2131165695;
    public static final int group_contents_item_praise_sum = 2131165696;
    public static final int group_contents_item_source = 2131165667;
    public static final int group_contents_item_source_icon = 2131165666;
    /**
     * From this field (2131165668) through group_contents_item_subject_bottom_layout (2131165685),
     * each value has a home counterpart exactly 87 higher, e.g. subject_imgge1 2131165682 and
     * home_item_subject_imgge1 2131165769. The home side then has an extra home_item_subject_class
     * at 2131165773, so the offset becomes 88: group_contents_item_subject_circle_source
     * 2131165686 against home_item_subject_circle_source 2131165774.
     */
    public static final int group_contents_item_subject = 2131165668;
    public static final int group_contents_item_subject_authorimg = 2131165670;
    public static final int group_contents_item_subject_bottom_layout = 2131165685;
    public static final int group_contents_item_subject_circle_chatcount = 2131165692;
    public static final int group_contents_item_subject_circle_source = 2131165686;
    public static final int group_contents_item_subject_des = 2131165675;
    public static final int group_contents_item_subject_image = 2131165669;
    public static final int group_contents_item_subject_image_group1 = 2131165681;
    public static final int group_contents_item_subject_imgge1 = 2131165682;
    public static final int group_contents_item_subject_imgge2 = 2131165683;
    public static final int group_contents_item_subject_imgge3 = 2131165684;
    public static final int group_contents_item_subject_log = 2131165679;
    public static final int group_contents_item_subject_read_time_icon = 2131165690;
    public static final int group_contents_item_subject_read_times = 2131165691;
    public static final int group_contents_item_subject_readtimes = 2131165673;
    public static final int group_contents_item_subject_time = 2131165672;
    public static final int group_contents_item_subject_title = 2131165680;
    public static final int group_contents_item_subject_username = 2131165671;
    /**
     * The video block runs title 2131165697, play_layout 2131165698, surface_layout 2131165699,
     * surface 2131165700, then video_view_controller at 2131165701 before uploading 2131165702.
     * The home_item_ video fields match the first four at +97 (2131165794 to 2131165797), and the
     * next home value, 2131165798, is already uploading, so from uploading on the offset is 96.
     */
    public static final int group_contents_item_surface = 2131165700;
    public static final int group_contents_item_surface_layout = 2131165699;
    public static final int group_contents_item_topic_is_elite = 2131165674;
    public static final int group_contents_item_video_chatcount = 2131165706;
    public static final int group_contents_item_video_circle_source_icon = 2131165707;
    public static final int group_contents_item_video_log = 2131165704;
    public static final int group_contents_item_video_log_layout = 2131165703;
    public static final int group_contents_item_video_play = 2131165705;
    public static final int group_contents_item_video_play_layout = 2131165698;
    public static final int group_contents_item_video_source = 2131165708;
    public static final int group_contents_item_video_title = 2131165697;
    public static final int group_contents_item_video_uploading = 2131165702;
    /**
     * word (2131165709), word_des (2131165710), word_bottom_layout (2131165711),
     * word_circle_chatcount (2131165712), word_circle_source_icon (2131165713) and
     * word_circle_source (2131165714) are consecutive, so source_icon is one below source, as in
     * the group_contents_item_source pair.
     */
    public static final int group_contents_item_word = 2131165709;
    public static final int group_contents_item_word_bottom_layout = 2131165711;
    public static final int group_contents_item_word_circle_chatcount = 2131165712;
    public static final int group_contents_item_word_circle_source = 2131165714;
    public static final int group_contents_item_word_circle_source_icon = 2131165713;
    public static final int group_contents_item_word_des = 2131165710;
    public static final int group_contents_layout_show_praisemember = 2131165693;
    public static final int group_contents_subject_photo_top_layout = 2131165678;
    public static final int group_contents_subject_photo_top_rootlayout = 2131165677;
    public static final int group_exchange_ad_indicator = 2131165644;
    public static final int group_exchange_ad_viewflow = 2131165643;
    /**
     * log (2131165715), title (2131165716), comment (2131165717) and source (2131165718) are
     * consecutive, while the declaration order is comment, log, source, title.
     */
    public static final int group_main_circle_item_comment = 2131165717;
    public static final int group_main_circle_item_log = 2131165715;
    public static final int group_main_circle_item_source = 2131165718;
    public static final int group_main_circle_item_title = 2131165716;
    /**
     * Values 2131165596 to 2131165600 run top_bg, top_bg_img, top_bar,
     * group_activity_subs_cycle_flag, then group_one_class_sub_groups itself, so the unsuffixed
     * field holds the highest value of its set.
     */
    public static final int group_one_class_sub_groups = 2131165600;
    public static final int group_one_class_sub_groups_top_bar = 2131165598;
    public static final int group_one_class_sub_groups_top_bg = 2131165596;
    public static final int group_one_class_sub_groups_top_bg_img = 2131165597;
    public static final int group_search_list = 2131165609;
    /**
     * Values 2131165610 to 2131165623 run group_single_article_list, top_bg, center, mastor,
     * member, invite, top, icon, names, cycle, name, introduce, one_bar, one_join. The ugc_topic
     * set starts alike (article_list 2131166193, top_bg 2131166194) but continues group_top,
     * title, center, names, cycle, name, readtimes, one_bar, so no single offset links the two.
     */
    public static final int group_single_activity_group_center = 2131165612;
    public static final int group_single_activity_group_cycle = 2131165619;
    public static final int group_single_activity_group_icon = 2131165617;
    public static final int group_single_activity_group_introduce = 2131165621;
    public static final int group_single_activity_group_invite = 2131165615;
    public static final int group_single_activity_group_mastor = 2131165613;
    public static final int group_single_activity_group_member = 2131165614;
    public static final int group_single_activity_group_name = 2131165620;
    public static final int group_single_activity_group_names = 2131165618;
    public static final int group_single_activity_group_top = 2131165616;
    public static final int group_single_article_list = 2131165610;
    public static final int group_single_one_bar = 2131165622;
    public static final int group_single_one_join = 2131165623;
    public static final int group_single_top_bg = 2131165611;
    /**
     * guide_layout_one_iv (2131165722), guide_three_bottom (2131165723), reg_btn (2131165724),
     * login_btn (2131165725), guide_activity_main (2131165726) and page2jump (2131165727) are
     * consecutive; reg is below login here, whereas in personal_center_activity_main_login the
     * login button (2131165937) is below reg (2131165938).
     */
    public static final int guide_activity_main = 2131165726;
    public static final int guide_activity_main_login_login_btn = 2131165725;
    public static final int guide_activity_main_login_reg_btn = 2131165724;
    public static final int guide_layout_one_iv = 2131165722;
    public static final int guide_three_bottom = 2131165723;
    public static final int guide_viewpager = 2131165295;
    /**
     * center_content (2131166088) and content (2131166091) are three apart:
     * ll_popup_share_content_area (2131166089) and rl_popup_share_content_area (2131166090) sit
     * between them, and v_popup_share_content_indicator follows at 2131166092.
     */
    public static final int gv_popup_share_center_content = 2131166088;
    public static final int gv_popup_share_content = 2131166091;
    public static final int hardware = 2131165240;
    /**
     * contentLayout (2131166101), arrowImageView (2131166102), progressBar (2131166103),
     * tipsTextView (2131166104) and lastUpdatedTextView (2131166105) are consecutive in that
     * order, directly after tv_private_letter_number (2131166100).
     */
    public static final int head_arrowImageView = 2131166102;
    public static final int head_contentLayout = 2131166101;
    public static final int head_lastUpdatedTextView = 2131166105;
    public static final int head_progressBar = 2131166103;
    public static final int head_tipsTextView = 2131166104;
    public static final int high = 2131165234;
    /**
     * The home_contents_item_ fields lie inside the home_item_subject run: no_img_des is
     * 2131165763, between home_item_subject_des (2131165762) and home_item_subject_top_rootlayout
     * (2131165764), and the praise and read-time fields take 2131165775 to 2131165784 around
     * home_item_subject_circle_chatcount (2131165780).
     */
    public static final int home_contents_item_no_img_des = 2131165763;
    public static final int home_contents_item_praise_bottom_line = 2131165782;
    public static final int home_contents_item_praise_counts = 2131165777;
    public static final int home_contents_item_praise_icon = 2131165776;
    public static final int home_contents_item_praise_layout = 2131165775;
    public static final int home_contents_item_praise_member = 2131165783;
    public static final int home_contents_item_praise_sum = 2131165784;
    public static final int home_contents_item_subject_read_time_icon = 2131165778;
    public static final int home_contents_item_subject_read_times = 2131165779;
    public static final int home_contents_layout_show_praisemember = 2131165781;
    public static final int home_information_list = 2131165818;
    /**
     * home_item_attention_log (2131165731) is followed by textView1 to textView4 at 2131165732 to
     * 2131165735 and then the home_item_circle_ fields class, name, des, source, chatcount at
     * 2131165736 to 2131165740; the unnumbered textView is far off at 2131165874.
     */
    public static final int home_item_attention_log = 2131165731;
    public static final int home_item_circle_chatcount = 2131165740;
    public static final int home_item_circle_class = 2131165736;
    public static final int home_item_circle_des = 2131165738;
    public static final int home_item_circle_name = 2131165737;
    public static final int home_item_circle_source = 2131165739;
    public static final int home_item_community_circle_class = 2131165536;
    public static final int home_item_community_circle_des = 2131165743;
    public static final int home_item_community_circle_name = 2131165742;
    public static final int home_item_community_log = 2131165741;
    public static final int home_item_photo_circle_chatcount = 2131165747;
    public static final int home_item_photo_circle_class = 2131165748;
    public static final int home_item_photo_circle_des = 2131165746;
    public static final int home_item_photo_circle_log = 2131165744;
    public static final int home_item_photo_circle_name = 2131165745;
    public static final int home_item_photo_circle_source = 2131165749;
    public static final int home_item_pictures_class = 2131165750;
    public static final int home_item_pictures_icon = 2131165754;
    public static final int home_item_pictures_log = 2131165753;
    public static final int home_item_pictures_name = 2131165751;
    public static final int home_item_pictures_title = 2131165752;
    public static final int home_item_subject = 2131165755;
    public static final int home_item_subject_authorimg = 2131165757;
    public static final int home_item_subject_bottom_layout = 2131165772;
    public static final int home_item_subject_circle_chatcount = 2131165780;
    public static final int home_item_subject_circle_source = 2131165774;
    public static final int home_item_subject_class = 2131165773;
    public static final int home_item_subject_des = 2131165762;
    public static final int home_item_subject_image = 2131165756;
    public static final int home_item_subject_image_group1 = 2131165768;
    public static final int home_item_subject_imgge1 = 2131165769;
    public static final int home_item_subject_imgge2 = 2131165770;
    public static final int home_item_subject_imgge3 = 2131165771;
    public static final int home_item_subject_log = 2131165766;
    public static final int home_item_subject_readtimes = 2131165760;
    public static final int home_item_subject_time = 2131165759;
    public static final int home_item_subject_title = 2131165767;
    public static final int home_item_subject_top_layout = 2131165765;
    public static final int home_item_subject_top_rootlayout = 2131165764;
    public static final int home_item_subject_username = 2131165758;
    public static final int home_item_surface = 2131165797;
    public static final int home_item_surface_layout = 2131165796;
    public static final int home_item_topic_is_elite = 2131165761;
    /**
     * The trave fields run layout 2131165785, top_layout 2131165786, tip_time 2131165787, title
     * 2131165788, log 2131165789, time_layout 2131165790, time 2131165791, place 2131165792, alarm
     * 2131165793, so time_layout is one below time and tip_time is well apart from both.
     */
    public static final int home_item_trave_alarm = 2131165793;
    public static final int home_item_trave_layout = 2131165785;
    public static final int home_item_trave_log = 2131165789;
    public static final int home_item_trave_place = 2131165792;
    public static final int home_item_trave_time = 2131165791;
    public static final int home_item_trave_time_layout = 2131165790;
    public static final int home_item_trave_tip_time = 2131165787;
    public static final int home_item_trave_title = 2131165788;
    public static final int home_item_trave_top_layout = 2131165786;
    public static final int home_item_video_chatcount = 2131165802;
    public static final int home_item_video_class = 2131165803;
    public static final int home_item_video_log = 2131165800;
    public static final int home_item_video_log_layout = 2131165799;
    public static final int home_item_video_play = 2131165801;
    public static final int home_item_video_play_layout = 2131165795;
    public static final int home_item_video_source = 2131165804;
    public static final int home_item_video_title = 2131165794;
    public static final int home_item_video_uploading = 2131165798;
    /**
     * layout (2131165805), class (2131165806), name (2131165807), title (2131165808) and play
     * (2131165809) are consecutive, and home_item_word follows at 2131165810 with class, name,
     * des, bottom_layout, circle_chatcount, circle_source after it up to 2131165816.
     */
    public static final int home_item_voice_class = 2131165806;
    public static final int home_item_voice_layout = 2131165805;
    public static final int home_item_voice_name = 2131165807;
    public static final int home_item_voice_play = 2131165809;
    public static final int home_item_voice_title = 2131165808;
    public static final int home_item_word = 2131165810;
    public static final int home_item_word_bottom_layout = 2131165814;
    public static final int home_item_word_circle_chatcount = 2131165815;
    public static final int home_item_word_circle_source = 2131165816;
    public static final int home_item_word_class = 2131165811;
    public static final int home_item_word_des = 2131165813;
    public static final int home_item_word_name = 2131165812;
    /**
     * Values 2131165820 to 2131165830 run home_layout_photo_list, item_space, news_list, item_img,
     * item_title, item_bottom, img_count, img_check_count, tv_check_count, tv_comment_count,
     * img_comment_count; news_list takes a slot inside this set, and the check pair goes img then
     * tv while the comment pair goes tv then img.
     */
    public static final int home_layout_photo_img_check_count = 2131165827;
    public static final int home_layout_photo_img_comment_count = 2131165830;
    public static final int home_layout_photo_img_count = 2131165826;
    public static final int home_layout_photo_item_bottom = 2131165825;
    public static final int home_layout_photo_item_img = 2131165823;
    public static final int home_layout_photo_item_space = 2131165821;
    public static final int home_layout_photo_item_title = 2131165824;
    public static final int home_layout_photo_list = 2131165820;
    public static final int home_layout_photo_tv_check_count = 2131165828;
    public static final int home_layout_photo_tv_comment_count = 2131165829;
    public static final int home_left_draw_xin = 2131165335;
    /**
     * log (2131165832), video_icon (2131165833), title (2131165834), comment (2131165835) and
     * source (2131165836) are consecutive, right after main_home_video_list (2131165831) and
     * before loading (2131165837).
     */
    public static final int home_novel_item_comment = 2131165835;
    public static final int home_novel_item_log = 2131165832;
    public static final int home_novel_item_source = 2131165836;
    public static final int home_novel_item_title = 2131165834;
    public static final int home_novel_item_video_icon = 2131165833;
    public static final int home_photo_comment = 2131165305;
    public static final int home_popup_group_list = 2131166045;
    public static final int home_popup_group_name = 2131165631;
    public static final int home_popup_group_panel = 2131166044;
    /**
     * status (2131165337), number_layout (2131165338), number (2131165339) and login_tip
     * (2131165340) are consecutive; home_left_draw_xin (2131165335) and left_drawer_personal
     * (2131165336) come just before.
     */
    public static final int home_sign_login_tip = 2131165340;
    public static final int home_sign_number = 2131165339;
    public static final int home_sign_number_layout = 2131165338;
    public static final int home_sign_status = 2131165337;
    public static final int horizontal = 2131165226;
    public static final int ifContentScrolls = 2131165236;
    public static final int image = 2131165427;
    /**
     * rl_activity_imagePager (2131165299), rl_reader_toolbar_top (2131165300), back (2131165301),
     * latyou_imagepager_more (2131165302), share (2131165303) and indicator (2131165304) are
     * consecutive, and home_photo_comment continues at 2131165305.
     */
    public static final int img_imagepager_back = 2131165301;
    public static final int img_imagepager_share = 2131165303;
    public static final int indicator = 2131165304;
    public static final int info_flag_2 = 2131165946;
    public static final int info_flag_3 = 2131165947;
    public static final int info_flag_4 = 2131165953;
    public static final int info_flag_5 = 2131165951;
    public static final int info_flag_6 = 2131165955;
    public static final int info_flag_8 = 2131165949;
    public static final int inherit = 2131165243;
    public static final int input_dialog_btn = 2131165557;
    public static final int input_dialog_text = 2131165556;
    public static final int insideInset = 2131165229;
    public static final int insideOverlay = 2131165228;
    public static final int invisible = 2131165223;
    /**
     * Values 2131165927 to 2131165935 run invite_phone, invite_weibo, invite_qq_zone, invite_qq,
     * invite_weixin, invite_weixin_friends, invite_cancel_btn, personal_center_invite_addr_list,
     * personal_center_invite_weibo_list; the qq and weichat list fields are elsewhere, at
     * 2131166040 and 2131166041.
     */
    public static final int invite_cancel_btn = 2131165933;
    public static final int invite_phone = 2131165927;
    public static final int invite_qq = 2131165930;
    public static final int invite_qq_zone = 2131165929;
    public static final int invite_weibo = 2131165928;
    public static final int invite_weixin = 2131165931;
    public static final int invite_weixin_friends = 2131165932;
    public static final int isselected = 2131165846;
    /**
     * isselected (2131165846), name (2131165847), count (2131165848), item_image_grid_text
     * (2131165849), ll_popup (2131165850), camera (2131165851), Photo (2131165852), cancel
     * (2131165853) and item_grida_image (2131165854) are consecutive; camera is below Photo even
     * though Photo is declared first.
     */
    public static final int item_grida_image = 2131165854;
    public static final int item_image_grid_text = 2131165849;
    public static final int item_popupwindows_Photo = 2131165852;
    public static final int item_popupwindows_camera = 2131165851;
    public static final int item_popupwindows_cancel = 2131165853;
    public static final int item_section_novel_title = 2131165855;
    /**
     * The about-us fields come in triples of iv, header, content with consecutive values:
     * office_website 2131165273 to 2131165275, wechat 2131165276 to 2131165278, weibo 2131165279
     * to 2131165281, phone 2131165282 to 2131165284, email 2131165285 to 2131165287, all after
     * rl_about_us_panel at 2131165272. For each of the five, header is the iv value + 1 and
     * content the iv value + 2.
     */
    public static final int iv_about_us_email = 2131165285;
    public static final int iv_about_us_office_website = 2131165273;
    public static final int iv_about_us_phone = 2131165282;
    public static final int iv_about_us_wechat = 2131165276;
    public static final int iv_about_us_weibo = 2131165279;
    public static final int iv_chat_item_avatar = 2131165507;
    public static final int iv_dialog_waiting = 2131166258;
    public static final int iv_expression = 2131166132;
    public static final int iv_find_pwd_clear = 2131165926;
    public static final int iv_message_close = 2131166049;
    public static final int iv_pager_main_tab_news_header_banner = 2131165879;
    public static final int iv_popup_loading_rotate = 2131166046;
    public static final int iv_popup_more_set = 2131166058;
    public static final int iv_popup_waiting = 2131166093;
    public static final int iv_private_letter_avatar = 2131166095;
    public static final int iv_reader_share_icon = 2131166107;
    public static final int iv_reader_toolbar_top_owner = 2131166203;
    public static final int iv_reader_toolbar_top_share = 2131165377;
    public static final int iv_register_pwd_clear = 2131165443;
    public static final int iv_register_set_password_visible = 2131165446;
    public static final int iv_register_user_clear = 2131165441;
    public static final int iv_settings_list_icon = 2131166148;
    public static final int iv_topic_list_header_banner = 2131166168;
    public static final int iv_weibo_close = 2131165422;
    public static final int iv_weibo_send = 2131165423;
    public static final int iv_weibo_sharephoto = 2131165426;
    public static final int iv_welcome_bottom = 2131165357;
    /**
     * label (2131165473), label_layout (2131165838), label_person_layout (2131165856),
     * label_person_img (2131165857) and label_content_txt (2131165858) are spread out; only the
     * last three are consecutive, and user_label (2131165845) lies in another run.
     */
    public static final int label = 2131165473;
    public static final int label_content_txt = 2131165858;
    public static final int label_layout = 2131165838;
    public static final int label_person_img = 2131165857;
    public static final int label_person_layout = 2131165856;
    public static final int latyou_imagepager_more = 2131165302;
    public static final int layerslayout = 2131165325;
    public static final int layout_reader_toolbar_top_back = 2131165375;
    public static final int layout_reader_toolbar_top_more = 2131165376;
    public static final int left = 2131165197;
    public static final int left_drawer_list = 2131165334;
    public static final int left_drawer_personal = 2131165336;
    public static final int listview_foot_more = 2131165867;
    public static final int listview_foot_progress = 2131165866;
    public static final int ll_chat_bottom = 2131165293;
    public static final int ll_chat_item_left = 2131165506;
    public static final int ll_popup = 2131165850;
    public static final int ll_popup_share_content_area = 2131166089;
    public static final int ll_square_game = 2131165359;
    public static final int ll_tv_private_letter_arrow = 2131166099;
    public static final int ll_update_bottom = 2131165543;
    public static final int loadMore = 2131165268;
    public static final int loading = 2131165837;
    public static final int locale = 2131165244;
    public static final int low = 2131165233;
    public static final int ltr = 2131165241;
    /**
     * Values 2131165345 to 2131165358 run main_tab_top, main_home_group_and_notific_btn,
     * main_home_group_and_notific_number, main_home_ugc_btn, main_home_left_icon,
     * main_circle_title, main_home_tv_title, main_home_log, drawer_layout, content_frame,
     * rl_main_tab_transiton, tiv_main_tab_transition, iv_welcome_bottom,
     * v_main_tab_transition_back; the main_home_ list fields are far away, e.g. main_home_one_list
     * at 2131165817.
     */
    public static final int main_circle_title = 2131165350;
    public static final int main_home_circle_one_list = 2131165721;
    public static final int main_home_group_and_notific_btn = 2131165346;
    public static final int main_home_group_and_notific_number = 2131165347;
    public static final int main_home_left_icon = 2131165349;
    public static final int main_home_log = 2131165352;
    public static final int main_home_novel_list = 2131165819;
    public static final int main_home_one_list = 2131165817;
    public static final int main_home_tv_title = 2131165351;
    public static final int main_home_ugc_btn = 2131165348;
    public static final int main_home_video_list = 2131165831;
    public static final int main_tab_top = 2131165345;
    public static final int main_top_creat_circle = 2131165218;
    public static final int main_top_notify = 2131165219;
    public static final int manualOnly = 2131165190;
    public static final int margin = 2131165265;
    public static final int media_controller_progress = 2131166252;
    public static final int member_type_name = 2131165514;
    public static final int msg_face_gv = 2131165584;
    public static final int msg_face_index_view = 2131165580;
    public static final int multi_complete = 2131165323;
    public static final int multi_photo_back = 2131165386;
    /**
     * normal (2131165260), alwaysScroll (2131165261), singleChoice (2131165262), multipleChoice
     * (2131165263) and multipleChoiceModal (2131165264) are consecutive, then margin (2131165265)
     * and fullscreen (2131165266).
     */
    public static final int multipleChoice = 2131165263;
    public static final int multipleChoiceModal = 2131165264;
    public static final int name = 2131165847;
    public static final int never = 2131165237;
    public static final int new_comment_ll = 2131165486;
    public static final int news_list = 2131165822;
    public static final int no = 2131165253;
    public static final int noScrollgridview = 2131165421;
    public static final int no_flower = 2131165482;
    public static final int none = 2131165225;
    public static final int normal = 2131165260;
    public static final int notify_config = 2131165367;
    public static final int oauth_webView = 2131166262;
    public static final int other_activity_line_flag = 2131165970;
    public static final int other_activity_social_group = 2131165969;
    public static final int outsideInset = 2131165231;
    public static final int outsideOverlay = 2131165230;
    /**
     * page0, page1 and page2 hold 2131165296 to 2131165298, so page0 + i gives page i for i from 0
     * to 2; page0 + 3 is 2131165299, which is rl_activity_imagePager, and page2jump is unrelated
     * at 2131165727.
     */
    public static final int page0 = 2131165296;
    public static final int page1 = 2131165297;
    public static final int page2 = 2131165298;
    public static final int page2jump = 2131165727;
    public static final int pager = 2131165839;
    public static final int pager_layout_item_pager = 2131165878;
    public static final int pager_videoview_comment_list = 2131165885;
    public static final int panel_network_unavailable = 2131165406;
    public static final int pause = 2131166251;
    public static final int pb_load_local = 2131165428;
    public static final int people_counts = 2131165481;
    /**
     * The personal_activity_dynamic_ and personal_center_activity_dynamic_ names alternate:
     * publish 2131165909 and 2131165910, comment 2131165911 and 2131165912, collect 2131165913 and
     * 2131165914, the personal_activity one lower in each pair. list, top_bg and center take
     * 2131165906 to 2131165908 before them, and line, top, user_portrait, user_names, user_name,
     * user_signature fill 2131165915 to 2131165920.
     */
    public static final int personal_activity_dynamic_center = 2131165908;
    public static final int personal_activity_dynamic_collect = 2131165913;
    public static final int personal_activity_dynamic_comment = 2131165911;
    public static final int personal_activity_dynamic_line = 2131165915;
    public static final int personal_activity_dynamic_list = 2131165906;
    public static final int personal_activity_dynamic_publish = 2131165909;
    public static final int personal_activity_dynamic_top = 2131165916;
    public static final int personal_activity_dynamic_top_bg = 2131165907;
    public static final int personal_activity_dynamic_user_name = 2131165919;
    public static final int personal_activity_dynamic_user_names = 2131165918;
    public static final int personal_activity_dynamic_user_portrait = 2131165917;
    public static final int personal_activity_dynamic_user_signature = 2131165920;
    public static final int personal_activity_notify_list = 2131165961;
    public static final int personal_activity_notify_not_content = 2131166256;
    /**
     * The other_dynamic set runs list 2131165962, top_bg 2131165963, center 2131165964,
     * add_attention_image 2131165965, add_attention 2131165966, top 2131165967, user_portrait
     * 2131165968, then other_activity_social_group and other_activity_line_flag at 2131165969 and
     * 2131165970, and user_attentions, user_fans, user_names, user_name at 2131165971 to
     * 2131165974.
     */
    public static final int personal_activity_other_dynamic_add_attention = 2131165966;
    public static final int personal_activity_other_dynamic_add_attention_image = 2131165965;
    public static final int personal_activity_other_dynamic_center = 2131165964;
    public static final int personal_activity_other_dynamic_list = 2131165962;
    public static final int personal_activity_other_dynamic_top = 2131165967;
    public static final int personal_activity_other_dynamic_top_bg = 2131165963;
    public static final int personal_activity_other_dynamic_user_attentions = 2131165971;
    public static final int personal_activity_other_dynamic_user_fans = 2131165972;
    public static final int personal_activity_other_dynamic_user_name = 2131165974;
    public static final int personal_activity_other_dynamic_user_names = 2131165973;
    public static final int personal_activity_other_dynamic_user_portrait = 2131165968;
    /**
     * In each bound-account pair the nickname or number field is one below its btn field, e.g.
     * bind_email_nickname 2131165902 and bind_email_btn 2131165903, bind_phone_num 2131165890 and
     * bind_phone_btn 2131165891.
     */
    public static final int personal_center_activity_bind_email_btn = 2131165903;
    public static final int personal_center_activity_bind_email_nickname = 2131165902;
    public static final int personal_center_activity_bind_phone_btn = 2131165891;
    public static final int personal_center_activity_bind_phone_num = 2131165890;
    public static final int personal_center_activity_bind_qq_btn = 2131165899;
    public static final int personal_center_activity_bind_qq_nickname = 2131165898;
    public static final int personal_center_activity_bind_weibo_btn = 2131165895;
    public static final int personal_center_activity_bind_weibo_nickname = 2131165894;
    public static final int personal_center_activity_dynamic_collect = 2131165914;
    public static final int personal_center_activity_dynamic_comment = 2131165912;
    public static final int personal_center_activity_dynamic_publish = 2131165910;
    public static final int personal_center_activity_email_password = 2131165381;
    public static final int personal_center_activity_info_nickname = 2131165983;
    public static final int personal_center_activity_info_signature = 2131165986;
    public static final int personal_center_activity_invite_code = 2131166004;
    /**
     * login_top_bar (2131165936), login_btn (2131165937) and reg_btn (2131165938) come first, then
     * main_user_portrait (2131165939), flag_1 (2131165940), and user_name, user_signature,
     * user_dynamics, user_attentions and user_fans at 2131165941 to 2131165945, so flag_1 takes a
     * slot inside this set.
     */
    public static final int personal_center_activity_main_login_login_btn = 2131165937;
    public static final int personal_center_activity_main_login_reg_btn = 2131165938;
    public static final int personal_center_activity_main_login_top_bar = 2131165936;
    public static final int personal_center_activity_main_user_attentions = 2131165944;
    public static final int personal_center_activity_main_user_dynamics = 2131165943;
    public static final int personal_center_activity_main_user_fans = 2131165945;
    public static final int personal_center_activity_main_user_name = 2131165941;
    public static final int personal_center_activity_main_user_portrait = 2131165939;
    public static final int personal_center_activity_main_user_signature = 2131165942;
    /**
     * The modify_ fields fall in several places: modify_email at 2131165380; nickname,
     * old_password, new_password and signatrue at 2131165957 to 2131165960; and modify_arrow
     * (2131165980) and modify_portrait (2131165981) ahead of the nickname and signature arrow and
     * text fields that run up to password_arrow at 2131165987.
     */
    public static final int personal_center_activity_modify_arrow = 2131165980;
    public static final int personal_center_activity_modify_email = 2131165380;
    public static final int personal_center_activity_modify_new_password = 2131165959;
    public static final int personal_center_activity_modify_nickname = 2131165957;
    public static final int personal_center_activity_modify_old_password = 2131165958;
    public static final int personal_center_activity_modify_portrait = 2131165981;
    public static final int personal_center_activity_modify_signatrue = 2131165960;
    public static final int personal_center_activity_nickname_arrow = 2131165982;
    public static final int personal_center_activity_other_info_groups_contents = 2131165979;
    public static final int personal_center_activity_other_info_name = 2131165976;
    public static final int personal_center_activity_other_info_portrait = 2131165975;
    public static final int personal_center_activity_other_info_signature = 2131165978;
    public static final int personal_center_activity_other_info_signature_flag = 2131165977;
    public static final int personal_center_activity_password_arrow = 2131165987;
    public static final int personal_center_activity_phone_password = 2131165990;
    /**
     * The points fields run my 2131165995, used 2131165996, ugc 2131165997, comment 2131165998,
     * share 2131165999, tucao 2131166000, bindaccount 2131166001, recommend_app 2131166002, invite
     * 2131166003, then invite_code 2131166004; the run crosses from 2131165999 to 2131166000, so
     * comparing only the last few digits misorders it.
     */
    public static final int personal_center_activity_phone_reg_btn = 2131165994;
    public static final int personal_center_activity_phone_reg_title = 2131165439;
    public static final int personal_center_activity_points_bindaccount_points = 2131166001;
    public static final int personal_center_activity_points_comment_points = 2131165998;
    public static final int personal_center_activity_points_invite_points = 2131166003;
    public static final int personal_center_activity_points_my_points = 2131165995;
    public static final int personal_center_activity_points_recommend_app_points = 2131166002;
    public static final int personal_center_activity_points_share_points = 2131165999;
    public static final int personal_center_activity_points_tucao_points = 2131166000;
    public static final int personal_center_activity_points_ugc_points = 2131165997;
    public static final int personal_center_activity_points_used_points = 2131165996;
    public static final int personal_center_activity_signature_arrow = 2131165985;
    public static final int personal_center_activity_signature_text = 2131165984;
    /**
     * author (2131166016), action (2131166017), ref_group (2131166018) and time (2131166019) are
     * consecutive, between the dynamic content fields and personal_center_notify_user_portrait at
     * 2131166020.
     */
    public static final int personal_center_adapter_news_action = 2131166017;
    public static final int personal_center_adapter_news_author = 2131166016;
    public static final int personal_center_adapter_news_ref_group = 2131166018;
    public static final int personal_center_adapter_news_time = 2131166019;
    public static final int personal_center_diaobao_login_account = 2131165904;
    public static final int personal_center_diaobao_login_password = 2131165905;
    /**
     * Values 2131166005 to 2131166015 run personal_center_dynamic_user_portrait,
     * personal_center_news_info, then comment_group, comment_text, comment_handle, comment_praise,
     * comment_reply, content_group, content_text, content_imgge, content_comment; content_text
     * sits one below content_imgge, as in the notify set at 2131166023 and 2131166024.
     */
    public static final int personal_center_dynamic_comment_group = 2131166007;
    public static final int personal_center_dynamic_comment_handle = 2131166009;
    public static final int personal_center_dynamic_comment_praise = 2131166010;
    public static final int personal_center_dynamic_comment_reply = 2131166011;
    public static final int personal_center_dynamic_comment_text = 2131166008;
    public static final int personal_center_dynamic_content_comment = 2131166015;
    public static final int personal_center_dynamic_content_group = 2131166012;
    public static final int personal_center_dynamic_content_imgge = 2131166014;
    public static final int personal_center_dynamic_content_text = 2131166013;
    public static final int personal_center_dynamic_user_portrait = 2131166005;
    public static final int personal_center_fans_list = 2131165921;
    public static final int personal_center_fans_tip = 2131165922;
    public static final int personal_center_fans_tip_tv = 2131165923;
    public static final int personal_center_invite_addr_list = 2131165934;
    public static final int personal_center_invite_qq_list = 2131166040;
    public static final int personal_center_invite_weibo_list = 2131165935;
    public static final int personal_center_invite_weichat_list = 2131166041;
    public static final int personal_center_modify_phone_account = 2131165382;
    public static final int personal_center_modify_phone_code = 2131165385;
    public static final int personal_center_news_info = 2131166006;
    /**
     * notify_user_portrait (2131166020), notify_comment_text (2131166021), notify_content_group
     * (2131166022), notify_content_text (2131166023) and notify_content_imgge (2131166024) are
     * consecutive, and the send_letter set starts at 2131166025.
     */
    public static final int personal_center_notify_comment_text = 2131166021;
    public static final int personal_center_notify_content_group = 2131166022;
    public static final int personal_center_notify_content_imgge = 2131166024;
    public static final int personal_center_notify_content_text = 2131166023;
    public static final int personal_center_notify_user_portrait = 2131166020;
    public static final int personal_center_phone_password = 2131165383;
    public static final int personal_center_regist_email = 2131165992;
    public static final int personal_center_regist_phone_number = 2131165989;
    public static final int personal_center_regist_verify_code = 2131165991;
    /**
     * send_letter and user_card share six suffixes but not their order: send_letter runs icon,
     * name, label, add_view, add_btn, add_text at 2131166025 to 2131166030, while user_card runs
     * icon, add_view, add_btn, add_text, name, label at 2131166031 to 2131166036. So user_card_X
     * minus send_letter_X is 6 for icon, 9 for name and label, and 4 for the three add_ fields.
     */
    public static final int personal_center_send_letter_add_btn = 2131166029;
    public static final int personal_center_send_letter_add_text = 2131166030;
    public static final int personal_center_send_letter_add_view = 2131166028;
    public static final int personal_center_send_letter_icon = 2131166025;
    public static final int personal_center_send_letter_label = 2131166027;
    public static final int personal_center_send_letter_name = 2131166026;
    public static final int personal_center_user_card_add_btn = 2131166033;
    public static final int personal_center_user_card_add_text = 2131166034;
    public static final int personal_center_user_card_add_view = 2131166032;
    public static final int personal_center_user_card_icon = 2131166031;
    public static final int personal_center_user_card_label = 2131166036;
    public static final int personal_center_user_card_name = 2131166035;
    /**
     * icon (2131166037), name (2131166038) and checkBox (2131166039) are consecutive, then
     * personal_center_invite_qq_list, personal_center_invite_weichat_list, weibo_message and
     * user_collects_list continue up to 2131166043.
     */
    public static final int personal_center_weibo_user_checkBox = 2131166039;
    public static final int personal_center_weibo_user_icon = 2131166037;
    public static final int personal_center_weibo_user_name = 2131166038;
    public static final int phone_flag = 2131165889;
    /**
     * phone_regist_page_one (2131165988) and phone_regist_page_trwo (2131165993) bracket
     * regist_phone_number, phone_password, regist_verify_code and regist_email at 2131165989 to
     * 2131165992, and personal_center_activity_phone_reg_btn follows at 2131165994.
     */
    public static final int phone_regist_page_one = 2131165988;
    public static final int phone_regist_page_trwo = 2131165993;
    /**
     * multi_photo_back (2131165386), viewpager (2131165387), photo_relativeLayout (2131165388),
     * photo_bt_exit (2131165389), photo_bt_del (2131165390) and photo_bt_enter (2131165391) are
     * consecutive, so exit is the lowest of the three photo_bt_ fields although declared last.
     */
    public static final int photo_bt_del = 2131165390;
    public static final int photo_bt_enter = 2131165391;
    public static final int photo_bt_exit = 2131165389;
    public static final int photo_group_page = 2131166181;
    public static final int photo_relativeLayout = 2131165388;
    /**
     * Values 2131166051 to 2131166070 give each reader menu entry its own block: collect with iv
     * and tv at 2131166051 to 2131166053, share with tv_popup_more_share and share_line to
     * 2131166056, set with iv, tv and set_line to 2131166060, then down, report and pager each
     * with a _line field, and reverse with img, text and reverse_line ending at 2131166070; every
     * block after collect ends in its _line field.
     */
    public static final int popup_reader_down = 2131166061;
    public static final int popup_reader_more_collect = 2131166051;
    public static final int popup_reader_more_down_line = 2131166062;
    public static final int popup_reader_more_iv_collect = 2131166052;
    public static final int popup_reader_more_pager = 2131166065;
    public static final int popup_reader_more_pager_line = 2131166066;
    public static final int popup_reader_more_report = 2131166063;
    public static final int popup_reader_more_report_line = 2131166064;
    public static final int popup_reader_more_reverse = 2131166067;
    public static final int popup_reader_more_reverse_img = 2131166068;
    public static final int popup_reader_more_reverse_line = 2131166070;
    public static final int popup_reader_more_reverse_text = 2131166069;
    public static final int popup_reader_more_set = 2131166057;
    public static final int popup_reader_more_set_line = 2131166060;
    public static final int popup_reader_more_share = 2131166054;
    public static final int popup_reader_more_share_line = 2131166056;
    public static final int popup_reader_more_tv_collect = 2131166053;
    public static final int prager_videoview_tv_des = 2131165886;
    public static final int private_letter_list = 2131165396;
    public static final int progressBar = 2131166109;
    public static final int pstb_video_tab_new_bar = 2131166250;
    /**
     * pullFromStart (2131165187), pullFromEnd (2131165188), both (2131165189), manualOnly
     * (2131165190), pullDownFromTop (2131165191) and pullUpFromBottom (2131165192) are
     * consecutive, while pullToRefresh (2131165267) and loadMore (2131165268) sit in another run.
     */
    public static final int pullDownFromTop = 2131165191;
    public static final int pullFromEnd = 2131165188;
    public static final int pullFromStart = 2131165187;
    public static final int pullToRefresh = 2131165267;
    public static final int pullUpFromBottom = 2131165192;
    public static final int qq_flag = 2131165897;
    public static final int rank_tv = 2131165840;
    public static final int relativeLayout1 = 2131165730;
    /**
     * reply_btn1 (2131166191) lies right after cotents_activity_images6 (2131166190) and before
     * ugc_bottom_layout (2131166192), far from reply_list (2131165572).
     */
    public static final int reply_btn1 = 2131166191;
    public static final int reply_handle_type_comment = 2131165578;
    public static final int reply_handle_type_praise = 2131165577;
    public static final int reply_list = 2131165572;
    public static final int reply_praise = 2131165563;
    public static final int reply_praise_tips = 2131165564;
    public static final int right = 2131165198;
    /**
     * ring_current_setting (2131166117), ring_my_name_size_layout (2131166118), ring_my_name
     * (2131166119), ring_my_time (2131166120), ring_my_play (2131166121) and ring_my_setimg
     * (2131166122) are consecutive, placed between ringtones_my_list (2131166116) and
     * ringtones_new_btn (2131166123).
     */
    public static final int ring_current_setting = 2131166117;
    public static final int ring_my_name = 2131166119;
    public static final int ring_my_name_size_layout = 2131166118;
    public static final int ring_my_play = 2131166121;
    public static final int ring_my_setimg = 2131166122;
    public static final int ring_my_time = 2131166120;
    /**
     * The ring_new_ fields run name_size_layout 2131166125, isornot_img 2131166126, name
     * 2131166127, size_loading_progress_text 2131166128, share 2131166129, load_pause_imgbtn
     * 2131166130, download_progress 2131166131, right after ringtones_new_list at 2131166124.
     */
    public static final int ring_new_download_progress = 2131166131;
    public static final int ring_new_isornot_img = 2131166126;
    public static final int ring_new_load_pause_imgbtn = 2131166130;
    public static final int ring_new_name = 2131166127;
    public static final int ring_new_name_size_layout = 2131166125;
    public static final int ring_new_share = 2131166129;
    public static final int ring_new_size_loading_progress_text = 2131166128;
    public static final int ring_set_message = 2131166112;
    public static final int ring_set_phone = 2131166111;
    /**
     * Values 2131165408 to 2131165416 run ringtone_top_viewpager, ringtone_title, ringtone_sort,
     * ringtones_my, ringtones_new, ringtones_scroll_img, ringtones_viewpager,
     * ringtone_bottom_viewpager, ringtone_manager_del, mixing the ringtone_ and ringtones_
     * prefixes in one block; base_layout comes just before at 2131165407.
     */
    public static final int ringtone_bottom_viewpager = 2131165415;
    public static final int ringtone_manager_del = 2131165416;
    public static final int ringtone_sort = 2131165410;
    public static final int ringtone_title = 2131165409;
    public static final int ringtone_top_viewpager = 2131165408;
    public static final int ringtones_my = 2131165411;
    public static final int ringtones_my_btn = 2131166115;
    public static final int ringtones_my_list = 2131166116;
    public static final int ringtones_new = 2131165412;
    public static final int ringtones_new_btn = 2131166123;
    public static final int ringtones_new_list = 2131166124;
    public static final int ringtones_scroll_img = 2131165413;
    public static final int ringtones_viewpager = 2131165414;
    public static final int rl_about_us_panel = 2131165272;
    public static final int rl_activity_imagePager = 2131165299;
    public static final int rl_activity_main_tab = 2131165344;
    public static final int rl_activity_reader = 2131165397;
    /**
     * ll_square_game (2131165359), rl_more_feedback (2131165360), flag_2 (2131165361),
     * rl_more_clear_cache (2131165362), rl_more_share_us (2131165363), rl_more_about_us
     * (2131165364), rl_check_update (2131165365), tb_close_push (2131165366) and notify_config
     * (2131165367) are consecutive, so flag_2 takes the slot between feedback and clear_cache.
     */
    public static final int rl_check_update = 2131165365;
    public static final int rl_chat_item_right = 2131165510;
    public static final int rl_main_tab_transiton = 2131165355;
    public static final int rl_message_toolbar = 2131166048;
    public static final int rl_more_about_us = 2131165364;
    public static final int rl_more_clear_cache = 2131165362;
    public static final int rl_more_feedback = 2131165360;
    public static final int rl_more_share_us = 2131165363;
    /**
     * rl_popup_waiting_panel (2131165403) is one below rl_popup_result_panel (2131165404), then
     * tv_reader_tmp_title (2131165405) and panel_network_unavailable (2131165406);
     * rl_activity_reader, top_title_skin, rl_reader_toolbar_bottom, comment_tips, ttwv_content and
     * comment_pulllist fill 2131165397 to 2131165402 below them.
     */
    public static final int rl_popup_result_panel = 2131165404;
    /**
     * Values 2131166072 to 2131166086 run rl_popup_setttings_panel, content_area, fontsize_tag, tr
     * fontsize_content, fontsize_small, middle, big, brightness_tag, rl brightness, v dim, v
     * bright, sb enable, sb disable, btn switcher, v indicator. small, middle and big ascend by 1
     * from 2131166076, so fontsize_small + i picks them in that order for i from 0 to 2.
     */
    public static final int rl_popup_settings_brightness = 2131166080;
    public static final int rl_popup_settings_content_area = 2131166073;
    public static final int rl_popup_setttings_panel = 2131166072;
    public static final int rl_popup_share_center_content_area = 2131166087;
    public static final int rl_popup_share_content_area = 2131166090;
    public static final int rl_popup_waiting_panel = 2131165403;
    public static final int rl_reader_share_container = 2131166106;
    public static final int rl_reader_toolbar_bottom = 2131165399;
    public static final int rl_reader_toolbar_top = 2131165300;
    public static final int rl_register_set_password_visible = 2131165444;
    public static final int rl_weibo_share_layout = 2131165425;
    public static final int rotate = 2131165193;
    public static final int rtl = 2131165242;
    public static final int sb_popup_settings_brightness_disable = 2131166084;
    public static final int sb_popup_settings_brightness_enable = 2131166083;
    public static final int scrolling = 2131165255;
    public static final int select_ringtone_item_my_name = 2131166134;
    public static final int select_ringtone_item_my_setting = 2131166133;
    public static final int select_ringtone_item_my_time = 2131166135;
    public static final int selected_view = 2131165206;
    /**
     * layout (2131165549), rank (2131165550), percent (2131165551), surpass_number (2131165552),
     * add_score (2131165553), invite (2131165554) and close (2131165555) are consecutive in that
     * order, then input_dialog_text and input_dialog_btn at 2131165556 and 2131165557.
     */
    public static final int sign_in_add_score = 2131165553;
    public static final int sign_in_close = 2131165555;
    public static final int sign_in_invite = 2131165554;
    public static final int sign_in_layout = 2131165549;
    public static final int sign_in_percent = 2131165551;
    public static final int sign_in_rank = 2131165550;
    public static final int sign_in_surpass_number = 2131165552;
    public static final int singleChoice = 2131165262;
    public static final int slidimg_menu_left_grid = 2131165341;
    /**
     * Values 2131165208 to 2131165217 run rootlayout, box, textinput, search, clear_content, icon,
     * tip, list, result_gv and finally the unsuffixed smallsite_search, so the bare name holds the
     * highest value of the set; webview is just below at 2131165207.
     */
    public static final int smallsite_search = 2131165217;
    public static final int smallsite_search_box = 2131165209;
    public static final int smallsite_search_clear_content = 2131165212;
    public static final int smallsite_search_icon = 2131165213;
    public static final int smallsite_search_list = 2131165215;
    public static final int smallsite_search_result_gv = 2131165216;
    public static final int smallsite_search_rootlayout = 2131165208;
    public static final int smallsite_search_search = 2131165211;
    public static final int smallsite_search_textinput = 2131165210;
    public static final int smallsite_search_tip = 2131165214;
    public static final int snooze = 2131165467;
    /**
     * child img, title and sure take 2131166150 to 2131166152 and group img, title and indicator
     * take 2131166153 to 2131166155, so for img and title the group value is the child value + 3;
     * both sets follow iv_settings_list_icon (2131166148) and tv_settings_list_title (2131166149).
     */
    public static final int sns_expadable_child_item_img = 2131166150;
    public static final int sns_expadable_child_item_sure = 2131166152;
    public static final int sns_expadable_child_item_title = 2131166151;
    public static final int sns_expadable_group_item_img = 2131166153;
    public static final int sns_expadable_group_item_indicator = 2131166155;
    public static final int sns_expadable_group_item_title = 2131166154;
    public static final int software = 2131165239;
    public static final int square_home_item_log = 2131166156;
    public static final int square_home_item_name = 2131166157;
    public static final int square_loading = 2131165343;
    /**
     * The left and right grid item sets match field for field at an offset of 5: layout_date
     * 2131166158 and 2131166163, tv_date 2131166159 and 2131166164, img 2131166160 and 2131166165,
     * tip 2131166161 and 2131166166, content 2131166162 and 2131166167;
     * iv_topic_list_header_banner follows at 2131166168.
     */
    public static final int star_trave_grid_left_item_content = 2131166162;
    public static final int star_trave_grid_left_item_img = 2131166160;
    public static final int star_trave_grid_left_item_layout_date = 2131166158;
    public static final int star_trave_grid_left_item_tip = 2131166161;
    public static final int star_trave_grid_left_item_tv_date = 2131166159;
    public static final int star_trave_grid_right_item_content = 2131166167;
    public static final int star_trave_grid_right_item_img = 2131166165;
    public static final int star_trave_grid_right_item_layout_date = 2131166163;
    public static final int star_trave_grid_right_item_tip = 2131166166;
    public static final int star_trave_grid_right_item_tv_date = 2131166164;
    public static final int star_trave_item_date = 2131165220;
    public static final int star_trave_item_grid = 2131165221;
    public static final int startHandle = 2131166137;
    public static final int stroke = 2131165184;
    public static final int suqare_fail_tv = 2131165342;
    public static final int tb_close_push = 2131165366;
    public static final int textEnd = 2131165249;
    public static final int textStart = 2131165248;
    public static final int textView = 2131165874;
    public static final int textView1 = 2131165732;
    public static final int textView2 = 2131165733;
    public static final int textView3 = 2131165734;
    public static final int textView4 = 2131165735;
    /**
     * timeDisplay (2131165465) is unrelated to time_current (2131166253) and time_total
     * (2131166254), which sit with pause (2131166251), media_controller_progress (2131166252) and
     * zoomout (2131166255).
     */
    public static final int timeDisplay = 2131165465;
    public static final int time_current = 2131166253;
    public static final int time_total = 2131166254;
    public static final int tiv_main_tab_transition = 2131165356;
    public static final int toolbar_sub_settings = 2131165269;
    public static final int top = 2131165195;
    public static final int top_comment = 2131165485;
    public static final int top_comment_ll = 2131165483;
    public static final int top_title_skin = 2131165398;
    /**
     * log (2131166174), des (2131166175), chatcount (2131166176), source_icon (2131166177) and
     * source (2131166178) are consecutive, and ugc_activity_text, ugc_images, photo_group_page,
     * ugc_viewpager and cotents_activity_image_groups1 continue at 2131166179 to 2131166183.
     */
    public static final int topic_article_item_chatcount = 2131166176;
    public static final int topic_article_item_des = 2131166175;
    public static final int topic_article_item_log = 2131166174;
    public static final int topic_article_item_source = 2131166178;
    public static final int topic_article_item_source_icon = 2131166177;
    public static final int tr_popup_settings_fontsize_content = 2131166075;
    /**
     * ttavp_main_tab_news_header_ad (2131165876) is one below ttaiv_main_tab_news_header_indicator
     * (2131165877), and pager_layout_item_pager, the iv banner, the v indicator, tv
     * indicator_front and tv title follow at 2131165878 to 2131165882.
     */
    public static final int ttaiv_main_tab_news_header_indicator = 2131165877;
    public static final int ttavp_main_tab_news_header_ad = 2131165876;
    /**
     * The tttalv_ fields are far apart: novel_object_content 2131165373 follows
     * activity_top_article_back, topic_content 2131165438 follows activity_top_article_circle, and
     * videoview_list_content 2131165887 follows prager_videoview_tv_des.
     */
    public static final int tttalv_novel_object_content = 2131165373;
    public static final int tttalv_topic_content = 2131165438;
    public static final int tttalv_videoview_list_content = 2131165887;
    public static final int ttwv_content = 2131165401;
    public static final int tv_about_us_email_content = 2131165287;
    public static final int tv_about_us_email_header = 2131165286;
    public static final int tv_about_us_office_website_content = 2131165275;
    public static final int tv_about_us_office_website_header = 2131165274;
    public static final int tv_about_us_phone_content = 2131165284;
    public static final int tv_about_us_phone_header = 2131165283;
    public static final int tv_about_us_wechat_content = 2131165278;
    public static final int tv_about_us_wechat_header = 2131165277;
    public static final int tv_about_us_weibo_content = 2131165281;
    public static final int tv_about_us_weibo_header = 2131165280;
    public static final int tv_alarm_lable = 2131166142;
    public static final int tv_alarm_lable_content = 2131166143;
    public static final int tv_alarm_name = 2131166144;
    public static final int tv_alarm_source = 2131166145;
    public static final int tv_chat_item_left = 2131165509;
    public static final int tv_chat_item_left_sendtime = 2131165508;
    public static final int tv_chat_item_right = 2131165512;
    public static final int tv_chat_item_right_sendtime = 2131165511;
    public static final int tv_dialog_wait_info = 2131166259;
    /**
     * tv_login_tip (2131165868), tv_login_content (2131165869), v_login_line (2131165870),
     * tv_login_cancel (2131165871) and tv_login_suer (2131165872) are consecutive; content is
     * declared before cancel and also holds the lower value, and button1 follows at 2131165873.
     */
    public static final int tv_login_content = 2131165869;
    public static final int tv_login_cancel = 2131165871;
    public static final int tv_login_suer = 2131165872;
    public static final int tv_login_tip = 2131165868;
    public static final int tv_message_info = 2131166050;
    public static final int tv_no_update_suer = 2131165864;
    public static final int tv_pager_main_tab_news_header_indicator_front = 2131165881;
    public static final int tv_pager_main_tab_news_header_title = 2131165882;
    public static final int tv_popup_info = 2131166094;
    public static final int tv_popup_loading_info = 2131166047;
    public static final int tv_popup_more_set = 2131166059;
    public static final int tv_popup_more_share = 2131166055;
    public static final int tv_popup_result = 2131166071;
    public static final int tv_popup_settings_brightness_tag = 2131166079;
    public static final int tv_popup_settings_fontsize_big = 2131166078;
    public static final int tv_popup_settings_fontsize_middle = 2131166077;
    public static final int tv_popup_settings_fontsize_small = 2131166076;
    public static final int tv_popup_settings_fontsize_tag = 2131166074;
    public static final int tv_private_letter_content = 2131166098;
    public static final int tv_private_letter_number = 2131166100;
    public static final int tv_private_letter_time = 2131166096;
    public static final int tv_private_letter_title = 2131166097;
    public static final int tv_reader_share_title = 2131166108;
    public static final int tv_reader_tmp_title = 2131165405;
    public static final int tv_register_show_password = 2131165445;
    /**
     * The scrwal and update fields share one shape: tv_scrwal_tip 2131165540, tv_update_content
     * 2131165541, v_scrwal_line 2131165542, ll_update_bottom 2131165543, tv_scrwal_cancel
     * 2131165544, tv_scrwal_suer 2131165545, while the later update run is tip, content, line,
     * cancel, suer at 2131165859 to 2131165863, so cancel is one below suer in both.
     */
    public static final int tv_scrwal_cancel = 2131165544;
    public static final int tv_scrwal_suer = 2131165545;
    public static final int tv_scrwal_tip = 2131165540;
    public static final int tv_sendtime = 2131165505;
    public static final int tv_settings_list_title = 2131166149;
    /**
     * iv_topic_list_header_banner (2131166168), header_tag (2131166169), article_count
     * (2131166170), tag_layout (2131166171), intro_title (2131166172) and illustration
     * (2131166173) are consecutive, so tag_layout is one above article_count rather than next to
     * header_tag.
     */
    public static final int tv_topic_list_article_count = 2131166170;
    public static final int tv_topic_list_header_illustration = 2131166173;
    public static final int tv_topic_list_header_intro_title = 2131166172;
    public static final int tv_topic_list_header_tag = 2131166169;
    public static final int tv_topic_list_header_tag_layout = 2131166171;
    public static final int tv_update_cancel = 2131165862;
    public static final int tv_update_content = 2131165541;
    public static final int tv_update_suer = 2131165863;
    public static final int tv_update_tip = 2131165859;
    /**
     * Values 2131166229 to 2131166241 run ugc_activity_title, ugc_activity_scollview,
     * ugc_select_group, ugc_btn_group, ugc_activity_group_icon, ugc_activity_group,
     * ugc_group_canel, ugc_activity_camera_icon, ugc_group_sure, ugc_page_loadlayout,
     * ugc_page_loadtext, ugc_toppost_head_list, ugc_toppost_listitem_title; canel and sure are two
     * apart, with camera_icon between them.
     */
    public static final int ugc_activity_camera_icon = 2131166236;
    public static final int ugc_activity_group = 2131166234;
    public static final int ugc_activity_group_icon = 2131166233;
    public static final int ugc_activity_scollview = 2131166230;
    public static final int ugc_activity_text = 2131166179;
    public static final int ugc_activity_title = 2131166229;
    /**
     * ugc_adapter_image (2131166225) is one below ugc_adapter_gif (2131166226), the same
     * image-then-gif order as detail_image and detail_gif (2131165517, 2131165518) and
     * segments_picture and segments_gif_picture (2131165525, 2131165526).
     */
    public static final int ugc_adapter_gif = 2131166226;
    public static final int ugc_adapter_image = 2131166225;
    public static final int ugc_author_name = 2131165521;
    public static final int ugc_author_name_is_owner = 2131166207;
    public static final int ugc_base_root = 2131166228;
    public static final int ugc_bottom_layout = 2131166192;
    /**
     * ugc_bottom_layout (2131166192) is followed by the ugc_topic_ set (2131166193 to 2131166202)
     * and iv_reader_toolbar_top_owner (2131166203) before ugc_bottom_praise_icon,
     * ugc_bottom_praise, ugc_bottom_reply and ugc_author_name_is_owner at 2131166204 to
     * 2131166207, so ugc_bottom_layout is 12 below the first of its bottom fields.
     */
    public static final int ugc_bottom_praise = 2131166205;
    public static final int ugc_bottom_praise_icon = 2131166204;
    public static final int ugc_bottom_reply = 2131166206;
    public static final int ugc_btn_group = 2131166232;
    public static final int ugc_content_comment = 2131166219;
    public static final int ugc_content_content_group = 2131166208;
    /**
     * As with cotents_activity_images, the six ugc_content_imgge fields are broken by a group
     * field: imgge1 to imgge3 are 2131166211 to 2131166213, ugc_topic_image_group2 is 2131166214,
     * and imgge4 to imgge6 are 2131166215 to 2131166217, with ugc_topic_image_group1 just before
     * at 2131166210. So imgge1 + 3 is image_group2, not imgge4.
     */
    public static final int ugc_content_imgge1 = 2131166211;
    public static final int ugc_content_imgge2 = 2131166212;
    public static final int ugc_content_imgge3 = 2131166213;
    public static final int ugc_content_imgge4 = 2131166215;
    public static final int ugc_content_imgge5 = 2131166216;
    public static final int ugc_content_imgge6 = 2131166217;
    public static final int ugc_content_text = 2131166209;
    public static final int ugc_content_user_portrait = 2131165520;
    public static final int ugc_group_canel = 2131166235;
    public static final int ugc_group_card_info = 2131166220;
    public static final int ugc_group_card_info_groupName = 2131166222;
    public static final int ugc_group_card_info_group_introduce = 2131166224;
    public static final int ugc_group_card_info_group_portrait = 2131166221;
    public static final int ugc_group_circle_class = 2131166223;
    public static final int ugc_group_sure = 2131166237;
    public static final int ugc_images = 2131166180;
    public static final int ugc_page_loadlayout = 2131166238;
    public static final int ugc_page_loadtext = 2131166239;
    public static final int ugc_publish_floor = 2131166218;
    public static final int ugc_publish_time = 2131165522;
    public static final int ugc_publish_title = 2131166227;
    public static final int ugc_select_group = 2131166231;
    /**
     * The ugc_topic_ values run article_list 2131166193, top_bg 2131166194, activity_group_top
     * 2131166195, activity_title 2131166196, group_center 2131166197, group_names 2131166198,
     * group_cycle 2131166199, group_name 2131166200, readtimes 2131166201, one_bar 2131166202;
     * group_names is one below group_cycle and group_name one above, as in group_single at
     * 2131165618 to 2131165620.
     */
    public static final int ugc_topic_activity_group_center = 2131166197;
    public static final int ugc_topic_activity_group_cycle = 2131166199;
    public static final int ugc_topic_activity_group_name = 2131166200;
    public static final int ugc_topic_activity_group_names = 2131166198;
    public static final int ugc_topic_activity_group_top = 2131166195;
    public static final int ugc_topic_activity_readtimes = 2131166201;
    public static final int ugc_topic_activity_title = 2131166196;
    public static final int ugc_topic_article_list = 2131166193;
    public static final int ugc_topic_image_group1 = 2131166210;
    public static final int ugc_topic_image_group2 = 2131166214;
    public static final int ugc_topic_one_bar = 2131166202;
    public static final int ugc_topic_top_bg = 2131166194;
    public static final int ugc_toppost_head_list = 2131166240;
    public static final int ugc_toppost_listitem_title = 2131166241;
    public static final int ugc_viewpager = 2131166182;
    /**
     * edittext (2131166242), pager (2131166243), cancel (2131166244) and sure (2131166245) are
     * consecutive, and video_list_item_position follows at 2131166246.
     */
    public static final int ugcpager_dialog_cancel = 2131166244;
    public static final int ugcpager_dialog_edittext = 2131166242;
    public static final int ugcpager_dialog_pager = 2131166243;
    public static final int ugcpager_dialog_sure = 2131166245;
    public static final int user_collects_list = 2131166043;
    /**
     * Values 2131165837 to 2131165845 run loading, label_layout, pager, rank_tv, user_header_icon,
     * flower_count_ll, flower_count_tv, user_name, user_label, so user_header_icon and user_name
     * are three apart with the flower count pair between them.
     */
    public static final int user_header_icon = 2131165841;
    public static final int user_label = 2131165845;
    public static final int user_name = 2131165844;
    public static final int username_dec_rl = 2131165567;
    public static final int v_login_line = 2131165870;
    public static final int v_main_tab_transition_back = 2131165358;
    public static final int v_pager_main_tab_news_header_indicator = 2131165880;
    public static final int v_popup_settings_brightness_bright = 2131166082;
    public static final int v_popup_settings_brightness_dim = 2131166081;
    public static final int v_popup_settings_indicator = 2131166086;
    public static final int v_popup_share_content_indicator = 2131166092;
    public static final int v_scrwal_line = 2131165542;
    public static final int v_update_line = 2131165861;
    public static final int vertical = 2131165227;
    /**
     * This field (2131165884) is unrelated to contents_acticity_publish_comment (2131165515);
     * video_base_root (2131165883), this field, pager_videoview_comment_list (2131165885),
     * prager_videoview_tv_des (2131165886) and tttalv_videoview_list_content (2131165887) are
     * consecutive.
     */
    public static final int video_acticity_publish_comment = 2131165884;
    public static final int video_base_root = 2131165883;
    /**
     * video_list_item_position (2131166246), title (2131166247), time (2131166248) and play
     * (2131166249) are consecutive, then pstb_video_tab_new_bar (2131166250) and pause,
     * media_controller_progress, time_current, time_total and zoomout from 2131166251 to
     * 2131166255.
     */
    public static final int video_list_item_play = 2131166249;
    public static final int video_list_item_position = 2131166246;
    public static final int video_list_item_time = 2131166248;
    public static final int video_list_item_title = 2131166247;
    /**
     * Values 2131165447 to 2131165457 run play_space, tab_bar, content, layout, webview_player,
     * top, more, top_share, right, back, title, so here back (2131165456) is above right
     * (2131165455), while in the plain activity_top set back is the lowest of the three.
     */
    public static final int video_view_controller = 2131165701;
    public static final int videoview_object_back = 2131165456;
    public static final int videoview_object_content = 2131165449;
    public static final int videoview_object_layout = 2131165450;
    public static final int videoview_object_more = 2131165453;
    public static final int videoview_object_play_space = 2131165447;
    public static final int videoview_object_right = 2131165455;
    public static final int videoview_object_tab_bar = 2131165448;
    public static final int videoview_object_title = 2131165457;
    public static final int videoview_object_top = 2131165452;
    public static final int videoview_object_top_share = 2131165454;
    public static final int viewEnd = 2131165251;
    public static final int viewStart = 2131165250;
    public static final int view_page_private_not_content = 2131166257;
    public static final int viewpager = 2131165387;
    public static final int visible = 2131165222;
    public static final int wall_paper_grid = 2131165460;
    public static final int wall_paper_item_img = 2131166260;
    public static final int wall_paper_layout = 2131165459;
    public static final int wall_paper_scroll = 2131165458;
    /**
     * webview (2131165207), webview_layout (2131166261) and webview_player (2131165451) are
     * unrelated values; webview_layout is followed by oauth_webView at 2131166262 and the
     * xlistview footer fields from 2131166263.
     */
    public static final int webview = 2131165207;
    public static final int webview_layout = 2131166261;
    public static final int webview_player = 2131165451;
    public static final int weibo_flag = 2131165893;
    public static final int weibo_message = 2131166042;
    /**
     * The xlistview footer fields run layout, content, progressbar, hint_textview at 2131166263 to
     * 2131166266, and the header fields run content, text, hint_textview, time, arrow, progressbar
     * at 2131166267 to 2131166272. So hint_textview is the last footer value but third in the
     * header, and progressbar moves from third to last.
     */
    public static final int xlistview_footer_content = 2131166264;
    public static final int xlistview_footer_hint_textview = 2131166266;
    public static final int xlistview_footer_layout = 2131166263;
    public static final int xlistview_footer_progressbar = 2131166265;
    public static final int xlistview_header_arrow = 2131166271;
    public static final int xlistview_header_content = 2131166267;
    public static final int xlistview_header_hint_textview = 2131166269;
    public static final int xlistview_header_progressbar = 2131166272;
    public static final int xlistview_header_text = 2131166268;
    public static final int xlistview_header_time = 2131166270;
    public static final int yes = 2131165252;
    public static final int zListView = 2131165326;
    /**
     * zoomout (2131166255) closes the run that starts at pause (2131166251), and
     * personal_activity_notify_not_content follows at 2131166256.
     */
    public static final int zoomout = 2131166255;
}
