package com.cyvarix.taoliapp;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int anim_slide_in_from_left = 0x7f01000e;

    public static final int anim_slide_in_from_right = 0x7f01000f;

    public static final int anim_slide_out_to_left = 0x7f010010;

    public static final int anim_slide_out_to_right = 0x7f010011;
  }

  public static final class array {
    private array() {}

    public static final int study_duration_arr = 0x7f030001;

    public static final int study_level_desc_arr = 0x7f030002;

    public static final int study_simple_level_desc_arr = 0x7f030003;

    public static final int test_type_arr = 0x7f030004;
  }

  public static final class attr {
    private attr() {}

    public static final int cylinderEndColor = 0x7f04016f;

    public static final int cylinderStartColor = 0x7f040170;
  }

  public static final class color {
    private color() {}

    public static final int bar_chart_view_cylinder_bg_color = 0x7f060021;

    public static final int bar_chart_view_cylinder_end = 0x7f060022;

    public static final int bar_chart_view_cylinder_end_yellow = 0x7f060023;

    public static final int bar_chart_view_cylinder_start = 0x7f060024;

    public static final int bar_chart_view_cylinder_start_yellow = 0x7f060025;

    public static final int bar_chart_view_pop_bg = 0x7f060026;

    public static final int bar_chart_view_text_color = 0x7f060027;

    public static final int bar_chart_view_text_color_deepen = 0x7f060028;

    public static final int bar_chart_view_text_color_pop = 0x7f060029;

    public static final int bar_chart_view_xy = 0x7f06002a;

    public static final int big_btn_solid_text_color = 0x7f06002b;

    public static final int big_btn_text_color = 0x7f06002c;

    public static final int black = 0x7f06002d;

    public static final int card_bg_color_normal = 0x7f06003a;

    public static final int collect_option_text_selector = 0x7f060040;

    public static final int dead_bg_color = 0x7f060061;

    public static final int divider_normal_color = 0x7f06008d;

    public static final int input_hint_text_color = 0x7f0600a0;

    public static final int locale_list_done_text_color = 0x7f0600a8;

    public static final int locale_list_item_text_color = 0x7f0600a9;

    public static final int locale_subtitle_color = 0x7f0600aa;

    public static final int locale_title_color = 0x7f0600ab;

    public static final int login_get_code_text_color = 0x7f0600ac;

    public static final int login_text_call_color = 0x7f0600ad;

    public static final int login_text_clicked_color = 0x7f0600ae;

    public static final int login_text_selector = 0x7f0600af;

    public static final int login_verification_code_count_time_color = 0x7f0600b0;

    public static final int main_bg_color = 0x7f0601ef;

    public static final int main_tab_item_text_selector = 0x7f0601f0;

    public static final int micro_info_data_text_color = 0x7f060259;

    public static final int nav_item_title_normal_color = 0x7f06028d;

    public static final int nav_item_title_selected_color = 0x7f06028e;

    public static final int orange = 0x7f060292;

    public static final int popupwindow_bg_color = 0x7f0602ba;

    public static final int purple_200 = 0x7f0602c3;

    public static final int purple_500 = 0x7f0602c4;

    public static final int purple_700 = 0x7f0602c5;

    public static final int study_assess_text_color = 0x7f060310;

    public static final int study_evaluating_text_color = 0x7f060311;

    public static final int study_evaluating_title_color = 0x7f060312;

    public static final int study_filter_menu_title_bg_selected = 0x7f060313;

    public static final int study_filter_menu_title_color_normal = 0x7f060314;

    public static final int study_filter_menu_title_color_selected = 0x7f060315;

    public static final int study_header_info_extrude_color = 0x7f060316;

    public static final int study_header_info_normal_color = 0x7f060317;

    public static final int study_header_info_prefix_color = 0x7f060318;

    public static final int study_level_curr_color = 0x7f060319;

    public static final int study_level_normal_color = 0x7f06031a;

    public static final int study_level_selected_color = 0x7f06031b;

    public static final int study_level_text_normal_color = 0x7f06031c;

    public static final int study_list_header_info_text_color = 0x7f06031d;

    public static final int study_list_menu_text_selector = 0x7f06031e;

    public static final int study_list_title_color = 0x7f06031f;

    public static final int study_menu_indicator_end_color = 0x7f060320;

    public static final int study_menu_indicator_start_color = 0x7f060321;

    public static final int study_video_cat_title_color_normal = 0x7f060322;

    public static final int teal_200 = 0x7f060329;

    public static final int teal_700 = 0x7f06032a;

    public static final int text_content = 0x7f06032e;

    public static final int text_content_gray = 0x7f06032f;

    public static final int text_title = 0x7f060330;

    public static final int text_white_color = 0x7f060331;

    public static final int update_progress_bar_color = 0x7f06034f;

    public static final int user_privacy_agreement_text_color = 0x7f060350;

    public static final int video_detail_bg_color = 0x7f060351;

    public static final int video_info_text_color = 0x7f060352;

    public static final int video_rating_color = 0x7f060353;

    public static final int video_watch_text_color = 0x7f060354;

    public static final int white = 0x7f060363;
  }

  public static final class dimen {
    private dimen() {}

    public static final int big_btn_height = 0x7f070053;

    public static final int big_btn_radius = 0x7f070054;

    public static final int big_btn_text_size = 0x7f070055;

    public static final int bottom_nav_height = 0x7f070056;

    public static final int call_btn_margin_top = 0x7f070059;

    public static final int card_corner_radius = 0x7f070061;

    public static final int card_elevation_normal = 0x7f070062;

    public static final int def_border_margin = 0x7f07007f;

    public static final int design_bottom_navigation_active_text_size = 0x7f070086;

    public static final int design_bottom_navigation_text_size = 0x7f07008f;

    public static final int divider_size = 0x7f0700b5;

    public static final int evaluated_window_triangle_margin_right = 0x7f0700b9;

    public static final int locale_done_btn_margin_bottom = 0x7f0700f8;

    public static final int locale_drawable_margin = 0x7f0700f9;

    public static final int locale_item_margin = 0x7f0700fa;

    public static final int locale_item_radius = 0x7f0700fb;

    public static final int locale_list_item_height = 0x7f0700fc;

    public static final int locale_list_item_margin = 0x7f0700fd;

    public static final int locale_list_item_text_size = 0x7f0700fe;

    public static final int locals_list_top_margin = 0x7f0700ff;

    public static final int locals_subtitle_size = 0x7f070100;

    public static final int locals_subtitle_top_margin = 0x7f070101;

    public static final int locals_title_size = 0x7f070102;

    public static final int locals_top_margin = 0x7f070103;

    public static final int login_agreement_icon_margin = 0x7f070104;

    public static final int login_agreement_margin_top = 0x7f070105;

    public static final int login_content_margin_top = 0x7f070106;

    public static final int login_get_code_text_size = 0x7f070107;

    public static final int login_input_divider_height = 0x7f070108;

    public static final int login_input_height = 0x7f070109;

    public static final int login_input_hint_text_size = 0x7f07010a;

    public static final int login_input_interval_margin = 0x7f07010b;

    public static final int login_input_margin_normal = 0x7f07010c;

    public static final int login_input_margin_top = 0x7f07010d;

    public static final int login_input_next_margin = 0x7f07010e;

    public static final int login_rb_item_height = 0x7f07010f;

    public static final int login_rb_item_padding = 0x7f070110;

    public static final int login_rb_item_select_size = 0x7f070111;

    public static final int login_rb_item_unselect_size = 0x7f070112;

    public static final int login_rb_margin_top = 0x7f070113;

    public static final int login_rb_width = 0x7f070114;

    public static final int login_text_size_agreement = 0x7f070115;

    public static final int login_text_size_call = 0x7f070116;

    public static final int margin_big = 0x7f0701b6;

    public static final int margin_normal = 0x7f0701b7;

    public static final int micro_cover_height = 0x7f0701e0;

    public static final int micro_cover_width = 0x7f0701e1;

    public static final int micro_data_bottom_margin = 0x7f0701e2;

    public static final int micro_describe_content_bottom = 0x7f0701e3;

    public static final int micro_describe_content_height = 0x7f0701e4;

    public static final int micro_describe_content_top = 0x7f0701e5;

    public static final int micro_describe_height = 0x7f0701e6;

    public static final int micro_description_size = 0x7f0701e7;

    public static final int micro_fit_des_size = 0x7f0701e8;

    public static final int micro_fit_des_top = 0x7f0701e9;

    public static final int micro_info_data_text_size = 0x7f0701ea;

    public static final int micro_label_height = 0x7f0701eb;

    public static final int micro_label_padding = 0x7f0701ec;

    public static final int micro_label_size = 0x7f0701ed;

    public static final int micro_label_top_margin = 0x7f0701ee;

    public static final int micro_name_size = 0x7f0701ef;

    public static final int micro_name_top = 0x7f0701f0;

    public static final int micro_panda_icon_height = 0x7f0701f1;

    public static final int micro_panda_icon_margin_end = 0x7f0701f2;

    public static final int micro_panda_icon_margin_top = 0x7f0701f3;

    public static final int micro_panda_icon_width = 0x7f0701f4;

    public static final int micro_view_details_bottom = 0x7f0701f5;

    public static final int micro_view_details_size = 0x7f0701f6;

    public static final int micro_with_cover_margin = 0x7f0701f7;

    public static final int privacy_agreement_bulletin_margin_bottom = 0x7f0702c9;

    public static final int status_bar_height = 0x7f0702cb;

    public static final int study_evaluating_btn_margin_vertical = 0x7f070329;

    public static final int study_evaluating_chart_height = 0x7f07032a;

    public static final int study_evaluating_chart_margin_bottom = 0x7f07032b;

    public static final int study_evaluating_chart_margin_top = 0x7f07032c;

    public static final int study_evaluating_desc_size = 0x7f07032d;

    public static final int study_evaluating_margin_horizontal = 0x7f07032e;

    public static final int study_evaluating_margin_top = 0x7f07032f;

    public static final int study_evaluating_title_size = 0x7f070330;

    public static final int study_list_assess_drawable_padding = 0x7f070331;

    public static final int study_list_assess_padding_start = 0x7f070332;

    public static final int study_list_assess_size = 0x7f070333;

    public static final int study_list_filter_menu_bg_radius = 0x7f070334;

    public static final int study_list_filter_menu_divider = 0x7f070335;

    public static final int study_list_filter_menu_height = 0x7f070336;

    public static final int study_list_filter_menu_item_height = 0x7f070337;

    public static final int study_list_filter_menu_item_hor_padding = 0x7f070338;

    public static final int study_list_filter_menu_item_text_size = 0x7f070339;

    public static final int study_list_filter_menu_item_ver_padding = 0x7f07033a;

    public static final int study_list_filter_menu_text_size_normal = 0x7f07033b;

    public static final int study_list_header_height = 0x7f07033c;

    public static final int study_list_header_margin_normal = 0x7f07033d;

    public static final int study_list_info_bar_height = 0x7f07033e;

    public static final int study_list_info_bar_text_size = 0x7f07033f;

    public static final int study_list_info_card_radius = 0x7f070340;

    public static final int study_list_info_margin_top = 0x7f070341;

    public static final int study_list_info_panda_size = 0x7f070342;

    public static final int study_list_info_text_margin_end = 0x7f070343;

    public static final int study_list_info_text_padding_start = 0x7f070344;

    public static final int study_list_menu_item_ver_margin = 0x7f070345;

    public static final int study_list_menu_padding = 0x7f070346;

    public static final int study_list_title_margin_top = 0x7f070347;

    public static final int study_list_title_size = 0x7f070348;

    public static final int study_list_video_cat_height = 0x7f070349;

    public static final int study_list_video_cat_indicator_height = 0x7f07034a;

    public static final int study_list_video_cat_indicator_widget = 0x7f07034b;

    public static final int study_list_video_cat_text_size_normal = 0x7f07034c;

    public static final int study_list_video_cat_text_size_selected = 0x7f07034d;

    public static final int title_bar_height_offset_status_bar = 0x7f07035c;

    public static final int title_underline_height = 0x7f07035d;

    public static final int user_privacy_agreement_text_size = 0x7f07037c;

    public static final int video_info_margin_bottom = 0x7f07037d;

    public static final int video_info_margin_normal = 0x7f07037e;

    public static final int video_info_text_size = 0x7f07037f;

    public static final int video_rating_height = 0x7f070380;

    public static final int video_rating_text_size = 0x7f070381;

    public static final int video_watch_drawable_padding = 0x7f070382;

    public static final int video_watch_margin_top = 0x7f070383;

    public static final int video_watch_text_size = 0x7f070384;
  }

  public static final class drawable {
    private drawable() {}

    public static final int anim_ic_evaluate = 0x7f08006a;

    public static final int anim_ic_grade = 0x7f08006b;

    public static final int anim_img_alarm_clock = 0x7f08006c;

    public static final int anim_img_collect_guide = 0x7f08006d;

    public static final int anim_img_panda_talk = 0x7f08006e;

    public static final int bg_red_corner_22 = 0x7f080074;

    public static final int bg_top = 0x7f080075;

    public static final int bg_white = 0x7f080076;

    public static final int bg_white_corner_bottom_8 = 0x7f080077;

    public static final int bg_white_corner_top_8 = 0x7f080078;

    public static final int bg_white_corners_top_16 = 0x7f080079;

    public static final int bg_white_round_normal = 0x7f08007a;

    public static final int bg_white_round_selected = 0x7f08007b;

    public static final int bg_white_round_selector = 0x7f08007c;

    public static final int big_btn_bg_selector = 0x7f08007d;

    public static final int big_btn_bg_stroke_corner_22 = 0x7f08007e;

    public static final int check_ic_selector = 0x7f080089;

    public static final int collect_bg = 0x7f08008a;

    public static final int evaluate_bg_title = 0x7f0800c0;

    public static final int ic_assess = 0x7f080114;

    public static final int ic_back = 0x7f080115;

    public static final int ic_back_bg_white = 0x7f080116;

    public static final int ic_back_black = 0x7f080117;

    public static final int ic_back_white = 0x7f080118;

    public static final int ic_check_bg_white = 0x7f080119;

    public static final int ic_check_no = 0x7f08011a;

    public static final int ic_check_no_bg_white = 0x7f08011b;

    public static final int ic_check_yes = 0x7f08011c;

    public static final int ic_click_hint = 0x7f08011d;

    public static final int ic_comment_normal = 0x7f080120;

    public static final int ic_down_arrows = 0x7f080121;

    public static final int ic_full_screen = 0x7f080122;

    public static final int ic_grade_l1 = 0x7f080123;

    public static final int ic_grade_l2 = 0x7f080124;

    public static final int ic_grade_l3 = 0x7f080125;

    public static final int ic_grade_l4 = 0x7f080126;

    public static final int ic_grade_l5 = 0x7f080127;

    public static final int ic_grade_l6 = 0x7f080128;

    public static final int ic_grade_l7 = 0x7f080129;

    public static final int ic_grade_l8 = 0x7f08012a;

    public static final int ic_like_normal = 0x7f08012d;

    public static final int ic_query = 0x7f080136;

    public static final int ic_right_arrow = 0x7f080137;

    public static final int ic_right_arrow_gray = 0x7f080138;

    public static final int ic_search = 0x7f080139;

    public static final int ic_share = 0x7f08013a;

    public static final int ic_star = 0x7f08013b;

    public static final int ic_triangle_bottom = 0x7f08013c;

    public static final int ic_triangle_left = 0x7f08013d;

    public static final int ic_triangle_top = 0x7f08013e;

    public static final int ic_up_arrows = 0x7f08013f;

    public static final int ic_video_rating_bar = 0x7f080140;

    public static final int img_taoli_login = 0x7f080141;

    public static final int img_taoli_study = 0x7f080142;

    public static final int input_bg = 0x7f080143;

    public static final int load_img_empty_learn = 0x7f080150;

    public static final int load_img_error = 0x7f080151;

    public static final int load_img_placeholder = 0x7f080154;

    public static final int locale_bg_selected = 0x7f080155;

    public static final int locale_ic_china = 0x7f080156;

    public static final int locale_ic_japan = 0x7f080157;

    public static final int locale_ic_korea = 0x7f080158;

    public static final int locale_ic_selected = 0x7f080159;

    public static final int locale_ic_uk = 0x7f08015a;

    public static final int login_bg_btn = 0x7f08015b;

    public static final int login_bg_btn_bg_white = 0x7f08015c;

    public static final int login_bg_input = 0x7f08015d;

    public static final int login_btn_normal = 0x7f08015e;

    public static final int login_ic_clause_checked = 0x7f08015f;

    public static final int login_ic_mode_hint = 0x7f080160;

    public static final int login_ic_solid_arrows = 0x7f080161;

    public static final int main_tab_ic_course_selected = 0x7f08016a;

    public static final int main_tab_ic_course_selector = 0x7f08016b;

    public static final int main_tab_ic_course_unselected = 0x7f08016c;

    public static final int main_tab_ic_mine_selected = 0x7f08016d;

    public static final int main_tab_ic_mine_selector = 0x7f08016e;

    public static final int main_tab_ic_mine_unselected = 0x7f08016f;

    public static final int main_tab_ic_study_selected = 0x7f080170;

    public static final int main_tab_ic_study_selector = 0x7f080171;

    public static final int main_tab_ic_study_unselected = 0x7f080172;

    public static final int micro_bg_item_label = 0x7f08018b;

    public static final int mine_ic_about_taoli = 0x7f08018c;

    public static final int mine_ic_collected_word = 0x7f08018d;

    public static final int mine_ic_liked_video = 0x7f08018e;

    public static final int mine_ic_message = 0x7f08018f;

    public static final int mine_ic_offline_courses = 0x7f080190;

    public static final int mine_ic_purchase_more_courses = 0x7f080191;

    public static final int mine_ic_purchased_courses = 0x7f080192;

    public static final int mine_ic_settings = 0x7f080193;

    public static final int mine_ic_share_taoli = 0x7f080194;

    public static final int mine_ic_upload_video = 0x7f080195;

    public static final int mine_ic_visited_video = 0x7f080196;

    public static final int msg_bg_left = 0x7f080197;

    public static final int msg_bg_right = 0x7f080198;

    public static final int panda_ic_avatar = 0x7f0801b0;

    public static final int panda_ic_grovel = 0x7f0801b1;

    public static final int panda_ic_small = 0x7f0801b2;

    public static final int panda_ic_stand = 0x7f0801b3;

    public static final int panda_ic_study = 0x7f0801b4;

    public static final int popup_bg_top = 0x7f080206;

    public static final int progress_indeterminate_horizontal = 0x7f080207;

    public static final int shape_recommend_bg = 0x7f080208;

    public static final int share_ic_black = 0x7f080209;

    public static final int share_ic_facebook = 0x7f08020a;

    public static final int share_ic_wechat = 0x7f08020b;

    public static final int share_ic_white = 0x7f08020c;

    public static final int splash_img = 0x7f08020d;

    public static final int splash_img_white = 0x7f08020e;

    public static final int study_data_img_alarm_clock = 0x7f08026b;

    public static final int study_data_img_chart = 0x7f08026c;

    public static final int study_data_img_title = 0x7f08026d;

    public static final int study_level_img_line = 0x7f08026e;

    public static final int study_menu_item_bg_selector = 0x7f08026f;

    public static final int target_level_bg_cursor = 0x7f080270;

    public static final int target_level_bg_cursor_slipway = 0x7f080271;

    public static final int update_bg = 0x7f08028f;

    public static final int video_ic_fullscreen = 0x7f080291;

    public static final int video_ic_pause = 0x7f080292;

    public static final int video_ic_play = 0x7f080293;

    public static final int video_ic_resume = 0x7f080294;

    public static final int video_ic_watch = 0x7f080295;

    public static final int video_seekbar_drawable = 0x7f080296;

    public static final int video_seekbar_thumb_drawable = 0x7f080297;
  }

  public static final class id {
    private id() {}

    public static final int aboutTaoli = 0x7f0a0017;

    public static final int ac_collapsing_content = 0x7f0a0018;

    public static final int agree = 0x7f0a0063;

    public static final int apkInfo = 0x7f0a0073;

    public static final int appBarLayout = 0x7f0a0074;

    public static final int appbar_header_content = 0x7f0a0076;

    public static final int assess = 0x7f0a0079;

    public static final int avatar = 0x7f0a0080;

    public static final int bottom_empty_view = 0x7f0a0098;

    public static final int bubble_text = 0x7f0a00ae;

    public static final int cancel = 0x7f0a00be;

    public static final int cb_agree = 0x7f0a00cc;

    public static final int chart_learn_num = 0x7f0a00d6;

    public static final int chart_learn_time = 0x7f0a00d7;

    public static final int check_menu = 0x7f0a00da;

    public static final int collectedWord = 0x7f0a00ef;

    public static final int comment_action_bar_transcript = 0x7f0a00fa;

    public static final int comments = 0x7f0a00fb;

    public static final int container = 0x7f0a0104;

    public static final int content = 0x7f0a0105;

    public static final int courseTab = 0x7f0a0113;

    public static final int cursor = 0x7f0a0115;

    public static final int debugServer = 0x7f0a0127;

    public static final int disagree = 0x7f0a013c;

    public static final int duration_option = 0x7f0a014e;

    public static final int edit_name = 0x7f0a0153;

    public static final int et_account = 0x7f0a0161;

    public static final int et_vcode = 0x7f0a016d;

    public static final int facebook = 0x7f0a01a8;

    public static final int filterMenuTab = 0x7f0a01b1;

    public static final int fl_bubble = 0x7f0a01bc;

    public static final int fl_fragment_container = 0x7f0a01bd;

    public static final int fl_micro_label = 0x7f0a01be;

    public static final int fl_target_level = 0x7f0a01bf;

    public static final int flutter_get = 0x7f0a01c4;

    public static final int flutter_invoke = 0x7f0a01c5;

    public static final int flutter_post = 0x7f0a01c6;

    public static final int get = 0x7f0a01cf;

    public static final int grade = 0x7f0a01dc;

    public static final int grayServer = 0x7f0a01df;

    public static final int guide_line = 0x7f0a01e4;

    public static final int half_root = 0x7f0a01e6;

    public static final int headerBg = 0x7f0a01e9;

    public static final int headerContainer = 0x7f0a01ea;

    public static final int help = 0x7f0a01ec;

    public static final int homeContainer = 0x7f0a01f3;

    public static final int hsk_level = 0x7f0a01f6;

    public static final int hsk_score = 0x7f0a01f7;

    public static final int hsk_send = 0x7f0a01f8;

    public static final int ic_close = 0x7f0a01fb;

    public static final int icon = 0x7f0a01fc;

    public static final int image = 0x7f0a0203;

    public static final int index = 0x7f0a0211;

    public static final int infoBar = 0x7f0a0214;

    public static final int input = 0x7f0a0216;

    public static final int input_container = 0x7f0a0217;

    public static final int invoke_flutter = 0x7f0a021a;

    public static final int iv_back = 0x7f0a0224;

    public static final int iv_bottom_play = 0x7f0a0225;

    public static final int iv_click_hint = 0x7f0a0226;

    public static final int iv_close = 0x7f0a0227;

    public static final int iv_cover = 0x7f0a0228;

    public static final int iv_cover_blur_bg = 0x7f0a0229;

    public static final int iv_cover_photo = 0x7f0a022a;

    public static final int iv_full_screen = 0x7f0a022c;

    public static final int iv_jump = 0x7f0a022d;

    public static final int iv_learn_day_bg = 0x7f0a022e;

    public static final int iv_logo = 0x7f0a022f;

    public static final int iv_mascot = 0x7f0a0230;

    public static final int iv_panda_icon = 0x7f0a0231;

    public static final int iv_quick_to_learn = 0x7f0a0234;

    public static final int iv_selected = 0x7f0a0235;

    public static final int iv_share = 0x7f0a0236;

    public static final int iv_text_shrink_icon = 0x7f0a0237;

    public static final int iv_title_left = 0x7f0a0238;

    public static final int iv_title_right = 0x7f0a0239;

    public static final int layout_bottom = 0x7f0a024b;

    public static final int layout_control_bar = 0x7f0a024c;

    public static final int layout_learn_day = 0x7f0a024d;

    public static final int layout_progress = 0x7f0a024e;

    public static final int level = 0x7f0a0260;

    public static final int likedVideo = 0x7f0a0262;

    public static final int line = 0x7f0a0263;

    public static final int listenerDuration = 0x7f0a0269;

    public static final int listenerDurationDesc = 0x7f0a026a;

    public static final int ll_agreement = 0x7f0a026b;

    public static final int ll_content = 0x7f0a026c;

    public static final int ll_duration_option = 0x7f0a026d;

    public static final int ll_guide = 0x7f0a026e;

    public static final int ll_input = 0x7f0a026f;

    public static final int ll_level_option = 0x7f0a0270;

    public static final int ll_operation = 0x7f0a0271;

    public static final int ll_rv_item = 0x7f0a0272;

    public static final int ll_selected = 0x7f0a0273;

    public static final int ll_test_operation = 0x7f0a0274;

    public static final int loadToContent = 0x7f0a0275;

    public static final int loadToEmpty = 0x7f0a0276;

    public static final int loadToError = 0x7f0a0277;

    public static final int loginDay = 0x7f0a0282;

    public static final int marqueeView = 0x7f0a0289;

    public static final int message_list = 0x7f0a02a8;

    public static final int micro_fit_des = 0x7f0a02aa;

    public static final int micro_name = 0x7f0a02ab;

    public static final int mineTab = 0x7f0a02ad;

    public static final int moreToContent = 0x7f0a02b6;

    public static final int moreToEmpty = 0x7f0a02b7;

    public static final int moreToError = 0x7f0a02b8;

    public static final int multiple = 0x7f0a02d1;

    public static final int name = 0x7f0a02d4;

    public static final int offlineCourse = 0x7f0a02ec;

    public static final int option = 0x7f0a02f3;

    public static final int otherPanel = 0x7f0a02f4;

    public static final int pager = 0x7f0a02fa;

    public static final int pay = 0x7f0a0303;

    public static final int pillar = 0x7f0a0314;

    public static final int player_view = 0x7f0a0316;

    public static final int post = 0x7f0a031a;

    public static final int prevServer = 0x7f0a0321;

    public static final int progress = 0x7f0a0327;

    public static final int progressRatio = 0x7f0a0328;

    public static final int progressbar = 0x7f0a032d;

    public static final int protocol = 0x7f0a032e;

    public static final int purchaseMoreCourses = 0x7f0a032f;

    public static final int purchasedCourse = 0x7f0a0330;

    public static final int rating_bar = 0x7f0a0353;

    public static final int readDuration = 0x7f0a0355;

    public static final int readDurationDesc = 0x7f0a0356;

    public static final int recycler_view = 0x7f0a0359;

    public static final int refreshLayout = 0x7f0a035a;

    public static final int refreshToContent = 0x7f0a035b;

    public static final int refreshToEmpty = 0x7f0a035c;

    public static final int refreshToError = 0x7f0a035d;

    public static final int releaseServer = 0x7f0a035e;

    public static final int rg_login_nav = 0x7f0a0362;

    public static final int rightMenuContainer = 0x7f0a0364;

    public static final int rl_cover = 0x7f0a036c;

    public static final int rl_micro_description = 0x7f0a036d;

    public static final int rl_thirty = 0x7f0a036e;

    public static final int root_layout = 0x7f0a0372;

    public static final int rv_local_list = 0x7f0a0378;

    public static final int rv_video = 0x7f0a0379;

    public static final int ryc_v = 0x7f0a037a;

    public static final int scroller = 0x7f0a038a;

    public static final int searchVideo = 0x7f0a038b;

    public static final int seekbar = 0x7f0a0397;

    public static final int serverEnv = 0x7f0a03a0;

    public static final int serverEnvRg = 0x7f0a03a1;

    public static final int settings = 0x7f0a03a2;

    public static final int shareApp = 0x7f0a03a3;

    public static final int show_flutter = 0x7f0a03ad;

    public static final int state = 0x7f0a03d0;

    public static final int status_view = 0x7f0a03d9;

    public static final int studyAlarmClock = 0x7f0a03e5;

    public static final int studyDataEntry = 0x7f0a03e6;

    public static final int studyPlanPanel = 0x7f0a03e7;

    public static final int studyTab = 0x7f0a03e8;

    public static final int studyWordDuration = 0x7f0a03e9;

    public static final int studyWordDurationDesc = 0x7f0a03ea;

    public static final int studyingCourse = 0x7f0a03eb;

    public static final int studyingCourses = 0x7f0a03ec;

    public static final int tabContainer = 0x7f0a03f1;

    public static final int tab_email = 0x7f0a03f3;

    public static final int tab_phone = 0x7f0a03f4;

    public static final int target_level_selector = 0x7f0a0403;

    public static final int test_option = 0x7f0a0408;

    public static final int testing = 0x7f0a040b;

    public static final int text = 0x7f0a040c;

    public static final int text_checkbox = 0x7f0a0415;

    public static final int title = 0x7f0a0428;

    public static final int titleBar = 0x7f0a0429;

    public static final int titleContainer = 0x7f0a042a;

    public static final int title_bar = 0x7f0a042c;

    public static final int tl_video_view = 0x7f0a043a;

    public static final int to_flutter = 0x7f0a043b;

    public static final int todayStudy = 0x7f0a043c;

    public static final int todayStudyProgress = 0x7f0a043d;

    public static final int todayStudyProgressText = 0x7f0a043e;

    public static final int todayStudyProgressTitle = 0x7f0a043f;

    public static final int toolPanel = 0x7f0a0441;

    public static final int toolbar = 0x7f0a0442;

    public static final int tools = 0x7f0a0444;

    public static final int topBg = 0x7f0a0446;

    public static final int tvAreaCodeOrEmail = 0x7f0a0455;

    public static final int tv_again = 0x7f0a045d;

    public static final int tv_comment_options = 0x7f0a045e;

    public static final int tv_course_introduction = 0x7f0a0461;

    public static final int tv_course_node_details = 0x7f0a0462;

    public static final int tv_days = 0x7f0a0463;

    public static final int tv_done = 0x7f0a0464;

    public static final int tv_duration = 0x7f0a0465;

    public static final int tv_get_code = 0x7f0a0468;

    public static final int tv_have_taken = 0x7f0a046a;

    public static final int tv_hsk_score_title = 0x7f0a046b;

    public static final int tv_label = 0x7f0a046d;

    public static final int tv_learn_day_title = 0x7f0a046e;

    public static final int tv_learned_some = 0x7f0a046f;

    public static final int tv_level_desc = 0x7f0a0470;

    public static final int tv_locale = 0x7f0a0471;

    public static final int tv_login_agreement = 0x7f0a0472;

    public static final int tv_login_btn = 0x7f0a0473;

    public static final int tv_login_mode_hint = 0x7f0a0474;

    public static final int tv_micro_description = 0x7f0a0477;

    public static final int tv_not_learned = 0x7f0a047b;

    public static final int tv_not_update_yet = 0x7f0a047c;

    public static final int tv_plan_send = 0x7f0a047d;

    public static final int tv_progress = 0x7f0a047e;

    public static final int tv_quick_to_learn = 0x7f0a0480;

    public static final int tv_send = 0x7f0a0483;

    public static final int tv_sixty = 0x7f0a0485;

    public static final int tv_skip = 0x7f0a0486;

    public static final int tv_sub_title = 0x7f0a0487;

    public static final int tv_ten = 0x7f0a0488;

    public static final int tv_thirty = 0x7f0a0489;

    public static final int tv_time = 0x7f0a048a;

    public static final int tv_title = 0x7f0a048b;

    public static final int tv_update = 0x7f0a048c;

    public static final int tv_update_des = 0x7f0a048d;

    public static final int tv_video_title = 0x7f0a048e;

    public static final int tv_watch_number = 0x7f0a048f;

    public static final int updateVideo = 0x7f0a0498;

    public static final int username = 0x7f0a049a;

    public static final int v_login_mode_hint_mask = 0x7f0a04a1;

    public static final int videoCategoryDivider = 0x7f0a04a3;

    public static final int videoCategoryInd = 0x7f0a04a4;

    public static final int videoPager = 0x7f0a04a5;

    public static final int view_bar_chart = 0x7f0a04ac;

    public static final int view_bg = 0x7f0a04ad;

    public static final int view_root = 0x7f0a04b2;

    public static final int visitVideoDuration = 0x7f0a04bc;

    public static final int visitVideoDurationDesc = 0x7f0a04bd;

    public static final int visitedVideo = 0x7f0a04be;

    public static final int webView = 0x7f0a04bf;

    public static final int wechat = 0x7f0a04c2;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_collect = 0x7f0d001c;

    public static final int activity_egg = 0x7f0d001d;

    public static final int activity_home = 0x7f0d001f;

    public static final int activity_hybrid_test = 0x7f0d0020;

    public static final int activity_lce_sample = 0x7f0d0021;

    public static final int activity_locale = 0x7f0d0022;

    public static final int activity_login = 0x7f0d0023;

    public static final int activity_micro_course_detail = 0x7f0d0024;

    public static final int activity_micro_course_detail1 = 0x7f0d0025;

    public static final int activity_pay = 0x7f0d0026;

    public static final int activity_protocol = 0x7f0d0028;

    public static final int activity_study_data = 0x7f0d0029;

    public static final int activity_video_detail = 0x7f0d002a;

    public static final int dialog_share = 0x7f0d0053;

    public static final int dialog_update = 0x7f0d0054;

    public static final int fragment_course = 0x7f0d0060;

    public static final int fragment_main = 0x7f0d0061;

    public static final int fragment_mine = 0x7f0d0062;

    public static final int fragment_splash = 0x7f0d0067;

    public static final int fragment_study = 0x7f0d0068;

    public static final int fragment_study_duration = 0x7f0d0069;

    public static final int fragment_study_goal = 0x7f0d006a;

    public static final int fragment_study_level = 0x7f0d006b;

    public static final int fragment_study_video_list = 0x7f0d006c;

    public static final int fragment_target_level = 0x7f0d006d;

    public static final int layout_chinese_test_input = 0x7f0d0073;

    public static final int layout_filter_menu_item = 0x7f0d0075;

    public static final int layout_head_micro_course_detail = 0x7f0d0076;

    public static final int layout_item_collect_option = 0x7f0d0077;

    public static final int layout_item_message_end = 0x7f0d0078;

    public static final int layout_item_message_start = 0x7f0d0079;

    public static final int layout_item_micro_detail_comment = 0x7f0d007a;

    public static final int layout_item_micro_label = 0x7f0d007b;

    public static final int layout_item_study_hsk_level = 0x7f0d007c;

    public static final int layout_item_study_level = 0x7f0d007d;

    public static final int layout_item_video = 0x7f0d007e;

    public static final int layout_locale_item = 0x7f0d0081;

    public static final int layout_micro_section = 0x7f0d0082;

    public static final int layout_mine_studying_course_footer = 0x7f0d0083;

    public static final int layout_mine_studying_course_item = 0x7f0d0084;

    public static final int layout_study_data_bar_chart = 0x7f0d0091;

    public static final int layout_study_evaluate = 0x7f0d0092;

    public static final int layout_study_plan = 0x7f0d0093;

    public static final int layout_taoli_video = 0x7f0d0094;

    public static final int layout_target_level_selector = 0x7f0d0095;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f0f0000;

    public static final int ic_launcher_round = 0x7f0f0001;
  }

  public static final class string {
    private string() {}

    public static final int account = 0x7f120022;

    public static final int agree_to_use = 0x7f120062;

    public static final int app_name = 0x7f120064;

    public static final int block_canary_display_activity_label = 0x7f120075;

    public static final int cancel = 0x7f12007c;

    public static final int check_clause = 0x7f120082;

    public static final int check_email = 0x7f120083;

    public static final int check_level_hint = 0x7f120084;

    public static final int check_phone_number = 0x7f120085;

    public static final int check_verification_code = 0x7f120086;

    public static final int china = 0x7f120087;

    public static final int curr_level = 0x7f1200b8;

    public static final int curr_level_msg1 = 0x7f1200b9;

    public static final int curr_level_msg2 = 0x7f1200ba;

    public static final int curr_level_msg3 = 0x7f1200bb;

    public static final int curr_level_portion = 0x7f1200bc;

    public static final int curr_level_test = 0x7f1200bd;

    public static final int curr_level_zero = 0x7f1200be;

    public static final int daily_study_duration = 0x7f1200c3;

    public static final int date = 0x7f1200c4;

    public static final int duration = 0x7f1200c9;

    public static final int english = 0x7f1200cc;

    public static final int evaluating_title = 0x7f1200ce;

    public static final int facebook_app_id = 0x7f120109;

    public static final int facebook_client_token = 0x7f12010a;

    public static final int fb_login_protocol_scheme = 0x7f12010e;

    public static final int forget_about = 0x7f120110;

    public static final int gcm_defaultSenderId = 0x7f120112;

    public static final int google_api_key = 0x7f120113;

    public static final int google_app_id = 0x7f120114;

    public static final int google_crash_reporting_api_key = 0x7f120115;

    public static final int google_storage_bucket = 0x7f120117;

    public static final int have_taken_an_exam = 0x7f120118;

    public static final int hi_po = 0x7f120119;

    public static final int hsk = 0x7f120124;

    public static final int hsk_msg = 0x7f120125;

    public static final int hsk_selector_title = 0x7f120126;

    public static final int i_test_prefix = 0x7f120127;

    public static final int input_test_name = 0x7f120131;

    public static final int japan = 0x7f120139;

    public static final int korean = 0x7f12013e;

    public static final int last_join = 0x7f120140;

    public static final int leak_canary_display_activity_label = 0x7f120149;

    public static final int learned_some = 0x7f120164;

    public static final int level_prefix = 0x7f120165;

    public static final int local_subtitle = 0x7f120166;

    public static final int local_title = 0x7f120167;

    public static final int locale_done = 0x7f120168;

    public static final int login = 0x7f120169;

    public static final int login_check_the_terms = 0x7f12016a;

    public static final int login_input_email_hint_text = 0x7f12016b;

    public static final int login_input_phone_hint_text = 0x7f12016c;

    public static final int login_input_verification_code_hint_text = 0x7f12016d;

    public static final int login_mode_email_hint = 0x7f12016e;

    public static final int login_mode_phone_hint = 0x7f12016f;

    public static final int login_ok = 0x7f120170;

    public static final int login_rb_item_email = 0x7f120171;

    public static final int login_rb_item_phone = 0x7f120172;

    public static final int login_verification_code = 0x7f120173;

    public static final int login_verification_code_count_time = 0x7f120174;

    public static final int login_verification_code_get = 0x7f120175;

    public static final int login_verification_resent = 0x7f120176;

    public static final int mine_about_taoli = 0x7f12019b;

    public static final int mine_collected_word = 0x7f12019c;

    public static final int mine_liked_video = 0x7f12019d;

    public static final int mine_login = 0x7f12019e;

    public static final int mine_login_days = 0x7f12019f;

    public static final int mine_offline_courses = 0x7f1201a0;

    public static final int mine_purchase_more_courses = 0x7f1201a1;

    public static final int mine_purchased_courses = 0x7f1201a2;

    public static final int mine_settings = 0x7f1201a3;

    public static final int mine_setup_study_plane = 0x7f1201a4;

    public static final int mine_share_taoli_app = 0x7f1201a5;

    public static final int mine_study_courses = 0x7f1201a6;

    public static final int mine_study_history_data = 0x7f1201a7;

    public static final int mine_study_listen_duration = 0x7f1201a8;

    public static final int mine_study_read_duration = 0x7f1201a9;

    public static final int mine_study_word_duration = 0x7f1201aa;

    public static final int mine_title = 0x7f1201ab;

    public static final int mine_today_study = 0x7f1201ac;

    public static final int mine_tools = 0x7f1201ad;

    public static final int mine_upload_video = 0x7f1201ae;

    public static final int mine_visit_video_duration = 0x7f1201af;

    public static final int mine_visited_video = 0x7f1201b0;

    public static final int multiple = 0x7f1201d5;

    public static final int my_target = 0x7f1201d6;

    public static final int new_version = 0x7f1201d9;

    public static final int no_more_content = 0x7f1201da;

    public static final int no_new_video_updates = 0x7f1201db;

    public static final int not_learned = 0x7f1201dd;

    public static final int not_upgrade_yet = 0x7f1201df;

    public static final int on_line = 0x7f1201e2;

    public static final int other_chinese_test = 0x7f1201e3;

    public static final int out_of_use = 0x7f1201e4;

    public static final int pay_course = 0x7f1201eb;

    public static final int pay_fail = 0x7f1201ec;

    public static final int pay_paying = 0x7f1201ed;

    public static final int pay_success = 0x7f1201ee;

    public static final int po = 0x7f120233;

    public static final int privacy_agreement_bulletin = 0x7f120235;

    public static final int privacy_policy = 0x7f120236;

    public static final int project_id = 0x7f120237;

    public static final int radio_text = 0x7f12023a;

    public static final int recommend = 0x7f12023b;

    public static final int remember_test_level = 0x7f12023c;

    public static final int send = 0x7f120241;

    public static final int share_platform_facebook = 0x7f120243;

    public static final int share_platform_wechat = 0x7f120244;

    public static final int skip = 0x7f120245;

    public static final int study_data_go_ahead_and_learn = 0x7f12028e;

    public static final int study_data_study_days = 0x7f12028f;

    public static final int study_data_study_duration = 0x7f120290;

    public static final int study_data_study_duration_unit = 0x7f120291;

    public static final int study_data_study_duration_unit_bracket = 0x7f120292;

    public static final int study_data_study_duration_unites = 0x7f120293;

    public static final int study_data_study_words = 0x7f120294;

    public static final int study_data_study_words_unit = 0x7f120295;

    public static final int study_data_study_words_unit_bracket = 0x7f120296;

    public static final int study_data_study_words_unites = 0x7f120297;

    public static final int study_duration_msg1 = 0x7f120298;

    public static final int study_duration_study_for_sixty_minutes = 0x7f120299;

    public static final int study_duration_study_for_ten_minutes = 0x7f12029a;

    public static final int study_duration_study_for_thirty_minutes = 0x7f12029b;

    public static final int study_duration_suffix = 0x7f12029c;

    public static final int study_goal_msg1 = 0x7f12029d;

    public static final int study_goal_msg2 = 0x7f12029e;

    public static final int study_header_info_str = 0x7f12029f;

    public static final int study_header_info_str_marquee = 0x7f1202a0;

    public static final int study_header_info_str_marquee_prefix = 0x7f1202a1;

    public static final int study_list_info_bar_assess = 0x7f1202a2;

    public static final int study_list_title = 0x7f1202a3;

    public static final int study_plan = 0x7f1202a4;

    public static final int study_target = 0x7f1202a5;

    public static final int taoli_grade_level8 = 0x7f1202a8;

    public static final int taoli_hsk_ai = 0x7f1202a9;

    public static final int taoli_privacy_policy = 0x7f1202aa;

    public static final int taoli_user_agreement = 0x7f1202ab;

    public static final int target_level_abandon_evaluating = 0x7f1202ac;

    public static final int target_level_msg2 = 0x7f1202ad;

    public static final int target_level_msg_prefix = 0x7f1202ae;

    public static final int target_level_not_learn = 0x7f1202af;

    public static final int target_level_test_or_complete_evaluation = 0x7f1202b0;

    public static final int test_again = 0x7f1202b2;

    public static final int testing_chinese_proficiency = 0x7f1202b3;

    public static final int title_nav_course = 0x7f1202b7;

    public static final int title_nav_mine = 0x7f1202b8;

    public static final int title_nav_study = 0x7f1202b9;

    public static final int update_now = 0x7f1202c4;

    public static final int update_videos = 0x7f1202c5;

    public static final int user_agreement = 0x7f1202c6;

    public static final int user_privacy_agreement = 0x7f1202c7;

    public static final int view_details = 0x7f1202c8;

    public static final int welcome_study_taoli = 0x7f1202ca;
  }

  public static final class style {
    private style() {}

    public static final int Animation_Activity_Translate = 0x7f130005;

    public static final int BigButtonSolidStyle = 0x7f130116;

    public static final int BigTextButtonSolidStyle = 0x7f130117;

    public static final int BigTextButtonStyle = 0x7f130118;

    public static final int CardStyle = 0x7f13011b;

    public static final int MineDiverStyle = 0x7f130164;

    public static final int MineOtherItemStyle = 0x7f130165;

    public static final int MineToolsItemStyle = 0x7f130166;

    public static final int ShadeCardStyle = 0x7f13018e;

    public static final int SharePlatformStyle = 0x7f1301c1;

    public static final int TaoliTheme = 0x7f130202;

    public static final int TaoliTheme_Fullscreen = 0x7f130203;

    public static final int TaoliTheme_Launch = 0x7f130204;

    public static final int TaoliTheme_Transparent = 0x7f130205;

    public static final int UpdateProgressHorizontalStyle = 0x7f130358;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] ChartView = { 0x7f04016f, 0x7f040170 };

    public static final int ChartView_cylinderEndColor = 0;

    public static final int ChartView_cylinderStartColor = 1;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f150000;

    public static final int data_extraction_rules = 0x7f150001;

    public static final int file_paths = 0x7f150002;

    public static final int network_security_config = 0x7f150008;
  }
}
