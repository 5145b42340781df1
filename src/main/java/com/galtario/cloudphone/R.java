package com.galtario.cloudphone;

public final class R {

  private R() {
  }

  public static final class color {
    public static final int album_bg = 0x7f05001b;

    public static final int album_fg = 0x7f05001c;

    public static final int always_black = 0x7f05001d;

    public static final int always_black_30 = 0x7f05001e;

    public static final int always_black_60 = 0x7f05001f;

    public static final int always_black_60p = 0x7f050020;

    public static final int always_white = 0x7f050021;

    public static final int black = 0x7f05002a;

    public static final int black_29333D = 0x7f05002b;

    public static final int black_3A434D = 0x7f05002c;

    public static final int black_3B4563 = 0x7f05002d;

    public static final int black_3e3e3e = 0x7f05002e;

    public static final int black_40p = 0x7f05002f;

    public static final int black_42505C = 0x7f050030;

    public static final int black_60p = 0x7f050031;

    public static final int black_80p = 0x7f050032;

    public static final int blue_3494C6 = 0x7f050033;

    public static final int blue_3F51B5 = 0x7f050034;

    public static final int blue_5865F2 = 0x7f050035;

    public static final int blue_76D6FF = 0x7f050036;

    public static final int blue_76D6FF_50p = 0x7f050037;

    public static final int blue_76D6FF_80p = 0x7f050038;

    public static final int gray_4C4C4C = 0x7f05009c;

    public static final int gray_505050 = 0x7f05009d;

    public static final int gray_555555 = 0x7f05009e;

    public static final int gray_626262 = 0x7f05009f;

    public static final int gray_666666 = 0x7f0500a0;

    public static final int gray_808080 = 0x7f0500a1;

    public static final int gray_8c8c8c = 0x7f0500a2;

    public static final int gray_9DA1A6 = 0x7f0500a3;

    public static final int gray_A19FA0 = 0x7f0500a4;

    public static final int gray_CCCCCC = 0x7f0500a5;

    public static final int gray_CCCCCC_15p = 0x7f0500a6;

    public static final int gray_CCCCCC_80p = 0x7f0500a7;

    public static final int gray_DFDFDF = 0x7f0500a8;

    public static final int gray_EFEFEF = 0x7f0500a9;

    public static final int gray_a5a5a5 = 0x7f0500aa;

    public static final int gray_c6c6c6 = 0x7f0500ab;

    public static final int gray_cccccc_50p = 0x7f0500ac;

    public static final int gray_f5f5f5 = 0x7f0500ad;

    public static final int green_29A65F = 0x7f0500ae;

    public static final int green_A5D63F = 0x7f0500af;

    public static final int green_DCF1DF = 0x7f0500b0;

    public static final int home_bg = 0x7f0500b3;

    public static final int home_header_desc = 0x7f0500b4;

    public static final int home_header_text = 0x7f0500b5;

    public static final int home_tab_text_selector = 0x7f0500b6;

    public static final int me_discord_text = 0x7f0502ef;

    public static final int my_product_card_bg = 0x7f050327;

    public static final int phone_bg = 0x7f05032a;

    public static final int phone_quality_bg = 0x7f05032b;

    public static final int phone_quality_text = 0x7f05032c;

    public static final int phone_status_bg = 0x7f05032d;

    public static final int phone_status_text = 0x7f05032e;

    public static final int purple_40376F = 0x7f050337;

    public static final int purple_7B6CC4 = 0x7f050338;

    public static final int purple_818CF8 = 0x7f050339;

    public static final int purple_8681a2 = 0x7f05033a;

    public static final int purple_E9EAF5 = 0x7f05033b;

    public static final int red_8B0000 = 0x7f05033d;

    public static final int red_FD091F = 0x7f05033e;

    public static final int red_FD091F_60p = 0x7f05033f;

    public static final int red_FD091F_80p = 0x7f050340;

    public static final int red_FF5733 = 0x7f050341;

    public static final int red_d43030 = 0x7f050342;

    public static final int red_ff0000 = 0x7f050343;

    public static final int search_game_black_mask = 0x7f050346;

    public static final int status_bar = 0x7f05034b;

    public static final int teal_200 = 0x7f050352;

    public static final int teal_700 = 0x7f050353;

    public static final int view_divider_bg = 0x7f050356;

    public static final int white = 0x7f050357;

    public static final int white_60p = 0x7f050358;

    public static final int white_80788F = 0x7f050359;

    public static final int white_80p = 0x7f05035a;

    public static final int white_F5F5F5 = 0x7f05035b;

    public static final int yellow_FFB956 = 0x7f05035c;

    public static final int yellow_FFD81A = 0x7f05035d;

    private color() {
    }
  }

  public static final class dimen {
    public static final int _10sdp = 0x7f060000;

    public static final int _20sdp = 0x7f060001;

    private dimen() {
    }
  }

  public static final class drawable {
    public static final int bg_album_video_duration = 0x7f070085;

    public static final int bg_assistant_time_left = 0x7f070086;

    public static final int bg_black_radius_10 = 0x7f070087;

    public static final int bg_blue_76d6ff_radius_25 = 0x7f070088;

    public static final int bg_blue_8076d6ff_radius_25 = 0x7f070089;

    public static final int bg_bottom_buy_apply_text = 0x7f07008a;

    public static final int bg_bottom_buy_edit_text = 0x7f07008b;

    public static final int bg_bottom_generate_tiktok_edit_text = 0x7f07008c;

    public static final int bg_bottom_purchase_discount = 0x7f07008d;

    public static final int bg_free_time_end = 0x7f07008e;

    public static final int bg_free_time_end_buy = 0x7f07008f;

    public static final int bg_free_time_end_exit = 0x7f070090;

    public static final int bg_game_ad_guide_click_disable = 0x7f070091;

    public static final int bg_game_ad_guide_click_enable = 0x7f070092;

    public static final int bg_game_review_later = 0x7f070093;

    public static final int bg_game_review_submit_disable = 0x7f070094;

    public static final int bg_game_review_submit_enable = 0x7f070095;

    public static final int bg_gaming_guide = 0x7f070096;

    public static final int bg_gaming_guide_btn = 0x7f070097;

    public static final int bg_gaming_guide_indicator_normal = 0x7f070098;

    public static final int bg_gaming_guide_indicator_selected = 0x7f070099;

    public static final int bg_gray_666666_radius_10 = 0x7f07009a;

    public static final int bg_gray_efefef_radius_10 = 0x7f07009b;

    public static final int bg_home_game_mask = 0x7f07009c;

    public static final int bg_home_header_title = 0x7f07009d;

    public static final int bg_home_tab_radio = 0x7f07009e;

    public static final int bg_me_activity_cnt_left = 0x7f07009f;

    public static final int bg_me_activity_disable = 0x7f0700a0;

    public static final int bg_me_bottom_product_card_selected = 0x7f0700a1;

    public static final int bg_me_bottom_product_card_text = 0x7f0700a2;

    public static final int bg_me_bottom_product_card_unselected_theme_2 = 0x7f0700a3;

    public static final int bg_me_bottom_purchase_btn = 0x7f0700a4;

    public static final int bg_me_bottom_purchase_dialog = 0x7f0700a5;

    public static final int bg_me_contact_discord = 0x7f0700a6;

    public static final int bg_me_earn_free_times = 0x7f0700a7;

    public static final int bg_me_invite_text = 0x7f0700a8;

    public static final int bg_phone_assistant = 0x7f0700a9;

    public static final int bg_phone_assistant_ad_guide = 0x7f0700aa;

    public static final int bg_phone_assistant_back = 0x7f0700ab;

    public static final int bg_phone_assistant_hide_switch_thumb_off = 0x7f0700ac;

    public static final int bg_phone_assistant_hide_switch_thumb_on = 0x7f0700ad;

    public static final int bg_phone_assistant_hide_switch_thumb_selector = 0x7f0700ae;

    public static final int bg_phone_assistant_hide_switch_track_off = 0x7f0700af;

    public static final int bg_phone_assistant_hide_switch_track_on = 0x7f0700b0;

    public static final int bg_phone_assistant_hide_switch_track_selector = 0x7f0700b1;

    public static final int bg_phone_bad_network = 0x7f0700b2;

    public static final int bg_phone_buy_free_btn = 0x7f0700b3;

    public static final int bg_phone_free_user_time_left = 0x7f0700b4;

    public static final int bg_phone_queue_tip_buy = 0x7f0700b5;

    public static final int bg_phone_stream_quality_selected = 0x7f0700b6;

    public static final int bg_phone_stream_quality_unselected = 0x7f0700b7;

    public static final int bg_premium_queue_status = 0x7f0700b8;

    public static final int bg_pruchase_buy = 0x7f0700b9;

    public static final int bg_purchase_item_discount = 0x7f0700ba;

    public static final int bg_purchase_item_unselected = 0x7f0700bb;

    public static final int bg_purple_40376f_radius_10 = 0x7f0700bc;

    public static final int bg_purple_40376f_radius_25 = 0x7f0700bd;

    public static final int bg_purple_818cf8_radius_10 = 0x7f0700be;

    public static final int bg_purple_8681a2_radius_10 = 0x7f0700bf;

    public static final int bg_save_video_local = 0x7f0700c1;

    public static final int bg_share_friends_text = 0x7f0700c2;

    public static final int bg_white_80p_radius_10 = 0x7f0700c3;

    public static final int bg_white_radius_10 = 0x7f0700c4;

    public static final int bg_white_radius_25 = 0x7f0700c5;

    public static final int bg_white_top_radius_25 = 0x7f0700c6;

    public static final int bg_wish_list_game = 0x7f0700c7;

    public static final int custom_rating_star = 0x7f0700e4;

    public static final int home_all_games_tab_indicator = 0x7f0700ec;

    public static final int ic_chevron_down = 0x7f0700f4;

    public static final int icon_arrow_right = 0x7f070102;

    public static final int icon_back = 0x7f070103;

    public static final int icon_cloud_login_google_secure = 0x7f070104;

    public static final int icon_delete_game_record_close = 0x7f070105;

    public static final int icon_discord_white = 0x7f070106;

    public static final int icon_download_success_tip = 0x7f070107;

    public static final int icon_facebook = 0x7f070108;

    public static final int icon_facebook_login = 0x7f070109;

    public static final int icon_feedback = 0x7f07010a;

    public static final int icon_follow_tiktok = 0x7f07010b;

    public static final int icon_game_ad_guide_click = 0x7f07010c;

    public static final int icon_game_assistant_ad_guide_arrow = 0x7f07010d;

    public static final int icon_game_assistant_ad_guide_close = 0x7f07010e;

    public static final int icon_game_review_submit_success = 0x7f07010f;

    public static final int icon_game_search_close = 0x7f070110;

    public static final int icon_game_search_empty = 0x7f070111;

    public static final int icon_gaming_guide_1 = 0x7f070112;

    public static final int icon_gaming_guide_2 = 0x7f070113;

    public static final int icon_gaming_guide_3 = 0x7f070114;

    public static final int icon_gaming_guide_4 = 0x7f070115;

    public static final int icon_gaming_guide_5 = 0x7f070116;

    public static final int icon_generate_tiktok_video_delete = 0x7f070117;

    public static final int icon_generate_tiktok_video_download = 0x7f070118;

    public static final int icon_generate_tiktok_video_play = 0x7f070119;

    public static final int icon_gift_small = 0x7f07011a;

    public static final int icon_home = 0x7f07011b;

    public static final int icon_home_game_add_tip = 0x7f07011c;

    public static final int icon_home_item_beta = 0x7f07011d;

    public static final int icon_home_item_game = 0x7f07011e;

    public static final int icon_home_item_popular = 0x7f07011f;

    public static final int icon_home_item_release = 0x7f070120;

    public static final int icon_home_item_upcoming = 0x7f070121;

    public static final int icon_home_recent_delete = 0x7f070122;

    public static final int icon_home_recent_pin = 0x7f070123;

    public static final int icon_home_recent_pined = 0x7f070124;

    public static final int icon_home_recent_unpin = 0x7f070125;

    public static final int icon_home_search = 0x7f070126;

    public static final int icon_invite_earn_reward_close = 0x7f070127;

    public static final int icon_invite_friend_earn_reward = 0x7f070128;

    public static final int icon_invite_friends_gift = 0x7f070129;

    public static final int icon_join_tiktok = 0x7f07012a;

    public static final int icon_launcher_4 = 0x7f07012b;

    public static final int icon_launcher_5 = 0x7f07012c;

    public static final int icon_login_google = 0x7f07012d;

    public static final int icon_logo_loading_1 = 0x7f07012e;

    public static final int icon_logo_loading_2 = 0x7f07012f;

    public static final int icon_logo_loading_3 = 0x7f070130;

    public static final int icon_logo_loading_background = 0x7f070131;

    public static final int icon_logo_round = 0x7f070132;

    public static final int icon_maintain_warning = 0x7f070133;

    public static final int icon_me = 0x7f070134;

    public static final int icon_me_activity_share = 0x7f070135;

    public static final int icon_me_invite_bg = 0x7f070136;

    public static final int icon_me_setting = 0x7f070137;

    public static final int icon_me_share_tiktok_dot = 0x7f070138;

    public static final int icon_me_uid_copy = 0x7f070139;

    public static final int icon_memories = 0x7f07013a;

    public static final int icon_phone_bad_network_tip = 0x7f07013b;

    public static final int icon_phone_priority_queue = 0x7f07013c;

    public static final int icon_phone_tap_ui = 0x7f07013d;

    public static final int icon_product_desc_prefix = 0x7f07013e;

    public static final int icon_record_last_15_tip = 0x7f07013f;

    public static final int icon_record_moments_beta = 0x7f070140;

    public static final int icon_reddit = 0x7f070141;

    public static final int icon_review_star_filled = 0x7f070142;

    public static final int icon_review_star_unfilled = 0x7f070143;

    public static final int icon_share_friends_copy = 0x7f070144;

    public static final int icon_similar_games_left_arrow = 0x7f070145;

    public static final int icon_similar_games_right_arrow = 0x7f070146;

    public static final int icon_subscribed_level_1 = 0x7f070147;

    public static final int icon_tiktok = 0x7f070148;

    public static final int icon_tiktok_bottom2 = 0x7f070149;

    public static final int icon_tiktok_bottom_3 = 0x7f07014a;

    public static final int icon_tiktok_comment = 0x7f07014b;

    public static final int icon_tiktok_like = 0x7f07014c;

    public static final int icon_tiktok_relay = 0x7f07014d;

    public static final int icon_time_left_question = 0x7f07014e;

    public static final int icon_video_preview_delete = 0x7f07014f;

    public static final int icon_video_preview_download = 0x7f070150;

    public static final int icon_wish_list_reddit = 0x7f070151;

    public static final int launch_screen = 0x7f070152;

    public static final int transparent = 0x7f0701a3;
    public static final int ic_phone_assistant = 0x7f0701a4;

    private drawable() {
    }
  }

  public static final class id {
    public static final int ad_body_left = 0x7f080046;

    public static final int ad_body_right = 0x7f080047;

    public static final int ad_headline_left = 0x7f080048;

    public static final int ad_headline_right = 0x7f080049;

    public static final int ad_media_left = 0x7f08004a;

    public static final int ad_media_right = 0x7f08004b;

    public static final int assistant_divider_1 = 0x7f080062;

    public static final int assistant_divider_2 = 0x7f080063;

    public static final int assistant_divider_3 = 0x7f080064;

    public static final int assistant_divider_record_video = 0x7f080065;

    public static final int assistant_divider_restart_game = 0x7f080066;

    public static final int assistant_hide_switch = 0x7f080067;

    public static final int assistant_restart_game_2 = 0x7f080068;

    public static final int bottomNavigationView = 0x7f080075;

    public static final int bottom_space = 0x7f080076;

    public static final int btn_buy = 0x7f080080;

    public static final int btn_clear_game = 0x7f080081;

    public static final int btn_play = 0x7f080082;

    public static final int btn_test_login = 0x7f080083;

    public static final int card_face_book = 0x7f080088;

    public static final int card_reddit = 0x7f080089;

    public static final int card_tiktok = 0x7f08008a;

    public static final int card_view = 0x7f08008b;

    public static final int cb_agree = 0x7f08008d;

    public static final int cb_assistant_ad_guide = 0x7f08008e;

    public static final int cb_confirm = 0x7f08008f;

    public static final int cb_not_remind = 0x7f080090;

    public static final int cl_assistant_ad_guide = 0x7f08009d;

    public static final int cl_assistant_ad_guide_content = 0x7f08009e;

    public static final int cl_assistant_background = 0x7f08009f;

    public static final int cl_bad_network = 0x7f0800a0;

    public static final int cl_cancel_account = 0x7f0800a1;

    public static final int cl_card = 0x7f0800a2;

    public static final int cl_center_tip = 0x7f0800a3;

    public static final int cl_content = 0x7f0800a4;

    public static final int cl_content_1 = 0x7f0800a5;

    public static final int cl_dialog = 0x7f0800a6;

    public static final int cl_download_link = 0x7f0800a7;

    public static final int cl_earn_free_time = 0x7f0800a8;

    public static final int cl_empty_view = 0x7f0800a9;

    public static final int cl_free_trial = 0x7f0800aa;

    public static final int cl_game = 0x7f0800ab;

    public static final int cl_header = 0x7f0800ac;

    public static final int cl_in_game_assistant = 0x7f0800ad;

    public static final int cl_in_game_microphone = 0x7f0800ae;

    public static final int cl_invite_code = 0x7f0800af;

    public static final int cl_invite_friends = 0x7f0800b0;

    public static final int cl_invite_history = 0x7f0800b1;

    public static final int cl_letter = 0x7f0800b2;

    public static final int cl_login = 0x7f0800b3;

    public static final int cl_login_facebook = 0x7f0800b4;

    public static final int cl_premium_queue_status = 0x7f0800b5;

    public static final int cl_product_view = 0x7f0800b6;

    public static final int cl_purchase_root = 0x7f0800b7;

    public static final int cl_recommend_switch = 0x7f0800b8;

    public static final int cl_review = 0x7f0800b9;

    public static final int cl_review_success = 0x7f0800ba;

    public static final int cl_root = 0x7f0800bb;

    public static final int cl_select_server = 0x7f0800bc;

    public static final int cl_sensitive_switch = 0x7f0800bd;

    public static final int cl_switch = 0x7f0800be;

    public static final int cl_time_left = 0x7f0800bf;

    public static final int cl_top_text = 0x7f0800c0;

    public static final int cloud_gaming = 0x7f0800c6;

    public static final int description_list = 0x7f0800e4;

    public static final int et = 0x7f080107;

    public static final int et_game = 0x7f080108;

    public static final int et_invite_code = 0x7f080109;

    public static final int et_invite_earn_friend_code = 0x7f08010a;

    public static final int et_review = 0x7f08010b;

    public static final int et_video_url = 0x7f08010c;

    public static final int fl_btn = 0x7f08011b;

    public static final int fl_cancel = 0x7f08011c;

    public static final int fl_exit = 0x7f08011d;

    public static final int fl_left_arrow = 0x7f08011e;

    public static final int fl_right_arrow = 0x7f08011f;

    public static final int fl_video_bg = 0x7f080120;

    public static final int fl_view_video = 0x7f080121;

    public static final int flex_box = 0x7f080122;

    public static final int hm_gaming = 0x7f080207;

    public static final int include_assistant = 0x7f080144;

    public static final int include_product_item = 0x7f080145;

    public static final int iv_about_cloud_moon = 0x7f08014d;

    public static final int iv_add_picture = 0x7f08014e;

    public static final int iv_arrow_play_history = 0x7f08014f;

    public static final int iv_assistant_ad_guide = 0x7f080150;

    public static final int iv_assistant_ad_guide_arrow = 0x7f080151;

    public static final int iv_assistant_ad_guide_close = 0x7f080152;

    public static final int iv_avatar_border = 0x7f080153;

    public static final int iv_back = 0x7f080154;

    public static final int iv_background = 0x7f080155;

    public static final int iv_bad_network_tip = 0x7f080156;

    public static final int iv_btn = 0x7f080157;

    public static final int iv_center_tip = 0x7f080158;

    public static final int iv_clear_all = 0x7f080159;

    public static final int iv_clear_game_login_record = 0x7f08015a;

    public static final int iv_clear_google_login_record = 0x7f08015b;

    public static final int iv_clear_single_game = 0x7f08015c;

    public static final int iv_close = 0x7f08015d;

    public static final int iv_cloud_google_login = 0x7f08015e;

    public static final int iv_content_user_see = 0x7f08015f;

    public static final int iv_copy_download_link = 0x7f080160;

    public static final int iv_copy_invite_code = 0x7f080161;

    public static final int iv_copy_uid = 0x7f080162;

    public static final int iv_cover = 0x7f080163;

    public static final int iv_debug_mode = 0x7f080164;

    public static final int iv_delete = 0x7f080165;

    public static final int iv_delete_game = 0x7f080166;

    public static final int iv_delete_img = 0x7f080167;

    public static final int iv_discord = 0x7f080168;

    public static final int iv_dot = 0x7f080169;

    public static final int iv_download = 0x7f08016a;

    public static final int iv_earn_free_time_gift = 0x7f08016b;

    public static final int iv_empty_view = 0x7f08016c;

    public static final int iv_experimental_feature_arrow = 0x7f08016d;

    public static final int iv_facebook = 0x7f08016e;

    public static final int iv_game = 0x7f08016f;

    public static final int iv_game_icon = 0x7f080170;

    public static final int iv_gift = 0x7f080171;

    public static final int iv_google = 0x7f080172;

    public static final int iv_guide_1 = 0x7f080173;

    public static final int iv_icon = 0x7f080174;

    public static final int iv_in_game_assistant_question = 0x7f080175;

    public static final int iv_in_game_back_question = 0x7f080176;

    public static final int iv_in_game_microphone_beta = 0x7f080177;

    public static final int iv_in_game_microphone_question = 0x7f080178;

    public static final int iv_invite_tip = 0x7f080179;

    public static final int iv_left_arrow = 0x7f08017a;

    public static final int iv_local_keyboard = 0x7f08017b;

    public static final int iv_local_keyboard_question = 0x7f08017c;

    public static final int iv_logo = 0x7f08017d;

    public static final int iv_logo_1 = 0x7f08017e;

    public static final int iv_logo_2 = 0x7f08017f;

    public static final int iv_logo_3 = 0x7f080180;

    public static final int iv_maintain_warning = 0x7f080181;

    public static final int iv_mask = 0x7f080182;

    public static final int iv_pined = 0x7f080183;

    public static final int iv_preview = 0x7f080184;

    public static final int iv_priority_queue = 0x7f080185;

    public static final int iv_privacy_policy = 0x7f080186;

    public static final int iv_product_desc = 0x7f080187;

    public static final int iv_record_video_question = 0x7f080188;

    public static final int iv_right_arrow = 0x7f080189;

    public static final int iv_search = 0x7f08018a;

    public static final int iv_select_server = 0x7f08018b;

    public static final int iv_settings = 0x7f08018c;

    public static final int iv_start_play = 0x7f08018d;

    public static final int iv_submit_success = 0x7f08018e;

    public static final int iv_subscribe_manage = 0x7f08018f;

    public static final int iv_subscribed = 0x7f080190;

    public static final int iv_terms_conditions = 0x7f080191;

    public static final int iv_tiktok = 0x7f080192;

    public static final int iv_time_left_question = 0x7f080193;

    public static final int iv_tip = 0x7f080194;

    public static final int iv_tip_1 = 0x7f080195;

    public static final int iv_tip_2 = 0x7f080196;

    public static final int iv_tip_left_icon = 0x7f080197;

    public static final int iv_top = 0x7f080198;

    public static final int iv_top_2 = 0x7f080199;

    public static final int iv_use_special_server = 0x7f08019a;

    public static final int iv_yes = 0x7f08019b;

    public static final int ll_before_delete = 0x7f0801a9;

    public static final int ll_bottom = 0x7f0801aa;

    public static final int ll_buy = 0x7f0801ab;

    public static final int ll_desc = 0x7f0801ac;

    public static final int ll_exit = 0x7f0801ad;

    public static final int ll_quality = 0x7f0801ae;

    public static final int ll_quality_ui_1 = 0x7f0801af;

    public static final int ll_quality_ui_2 = 0x7f0801b0;

    public static final int ll_stream_quality = 0x7f0801b1;

    public static final int loading_view = 0x7f0801b2;

    public static final int native_left = 0x7f0801f0;

    public static final int native_right = 0x7f0801f1;

    public static final int navigation_home = 0x7f0801f9;

    public static final int navigation_me = 0x7f0801fa;

    public static final int progress_bar = 0x7f080223;

    public static final int rating_bar = 0x7f080228;

    public static final int rb = 0x7f08022a;

    public static final int rb_debug_mode_off = 0x7f08022b;

    public static final int rb_debug_mode_on = 0x7f08022c;

    public static final int rb_in_game_assistant_switch_off = 0x7f08022d;

    public static final int rb_in_game_assistant_switch_on = 0x7f08022e;

    public static final int rb_in_game_microphone_off = 0x7f08022f;

    public static final int rb_in_game_microphone_on = 0x7f080230;

    public static final int rb_local_keyboard_off = 0x7f080231;

    public static final int rb_local_keyboard_on = 0x7f080232;

    public static final int rb_recommend_off = 0x7f080233;

    public static final int rb_recommend_on = 0x7f080234;

    public static final int rb_regular_server = 0x7f080235;

    public static final int rb_sensitive_off = 0x7f080236;

    public static final int rb_sensitive_on = 0x7f080237;

    public static final int rb_session_crash = 0x7f080238;

    public static final int rb_session_fine = 0x7f080239;

    public static final int rb_session_lag = 0x7f08023a;

    public static final int rb_session_need_update = 0x7f08023b;

    public static final int rb_session_other = 0x7f08023c;

    public static final int rb_session_too_many_request = 0x7f08023d;

    public static final int rb_special_server_1 = 0x7f08023e;

    public static final int rb_special_server_2 = 0x7f08023f;

    public static final int rb_special_server_3 = 0x7f080240;

    public static final int rg_debug_mode = 0x7f080245;

    public static final int rg_in_game_assistant = 0x7f080246;

    public static final int rg_in_game_microphone = 0x7f080247;

    public static final int rg_local_keyboard = 0x7f080248;

    public static final int rg_reasons = 0x7f080249;

    public static final int rg_recommend = 0x7f08024a;

    public static final int rg_resolution = 0x7f08024b;

    public static final int rg_sensitive = 0x7f08024c;

    public static final int root_layout = 0x7f080251;

    public static final int rv = 0x7f080256;

    public static final int rv_activity = 0x7f080257;

    public static final int rv_album = 0x7f080258;

    public static final int rv_assistant_stream_quality = 0x7f080259;

    public static final int rv_content = 0x7f08025a;

    public static final int rv_desc = 0x7f08025b;

    public static final int rv_games = 0x7f08025c;

    public static final int rv_indicator = 0x7f08025d;

    public static final int rv_invite_history = 0x7f08025e;

    public static final int rv_play = 0x7f08025f;

    public static final int rv_play_history = 0x7f080260;

    public static final int rv_product = 0x7f080261;

    public static final int rv_products = 0x7f080262;

    public static final int rv_recent = 0x7f080263;

    public static final int rv_search_game = 0x7f080264;

    public static final int rv_special = 0x7f080265;

    public static final int rv_videos = 0x7f080266;

    public static final int scrollView = 0x7f08026f;

    public static final int search_view = 0x7f08027e;

    public static final int spinner_coordinator = 0x7f0802a6;

    public static final int spinner_game = 0x7f0802a7;

    public static final int spinner_locale = 0x7f0802a8;

    public static final int spinner_plan_1 = 0x7f0802a9;

    public static final int spinner_plan_2 = 0x7f0802aa;

    public static final int switch_local_keyboard = 0x7f0802c0;

    public static final int tabLayout = 0x7f0802c1;

    public static final int tab_group = 0x7f0802c3;

    public static final int tv_about = 0x7f0802f2;

    public static final int tv_account_cancel = 0x7f0802f3;

    public static final int tv_after_delete_tip_1 = 0x7f0802f4;

    public static final int tv_after_delete_tip_2 = 0x7f0802f5;

    public static final int tv_after_delete_tip_3 = 0x7f0802f6;

    public static final int tv_app_name = 0x7f0802f7;

    public static final int tv_apply = 0x7f0802f8;

    public static final int tv_apply_invite_code = 0x7f0802f9;

    public static final int tv_apply_invite_code_status = 0x7f0802fa;

    public static final int tv_assistant_ad_guide_title = 0x7f0802fb;

    public static final int tv_assistant_free_time_left = 0x7f0802fc;

    public static final int tv_assistant_free_time_left_value = 0x7f0802fd;

    public static final int tv_assistant_hourly_package_time_left = 0x7f0802fe;

    public static final int tv_assistant_hourly_package_time_left_value = 0x7f0802ff;

    public static final int tv_bad_network_content = 0x7f080300;

    public static final int tv_bad_network_title = 0x7f080301;

    public static final int tv_beta_tip = 0x7f080302;

    public static final int tv_bottom = 0x7f080303;

    public static final int tv_bottom_tip = 0x7f080304;

    public static final int tv_btn = 0x7f080305;

    public static final int tv_buy = 0x7f080306;

    public static final int tv_buy_tip = 0x7f080307;

    public static final int tv_cancel_delete = 0x7f080308;

    public static final int tv_cancel_restore_account = 0x7f080309;

    public static final int tv_card_desc = 0x7f08030a;

    public static final int tv_center = 0x7f08030b;

    public static final int tv_center_tip = 0x7f08030c;

    public static final int tv_change_server_tip = 0x7f08030d;

    public static final int tv_check_update = 0x7f08030e;

    public static final int tv_choose_plan = 0x7f08030f;

    public static final int tv_clear_all = 0x7f080310;

    public static final int tv_clear_game_login_record = 0x7f080311;

    public static final int tv_clear_google_login_record = 0x7f080312;

    public static final int tv_clear_single_game = 0x7f080313;

    public static final int tv_confirm = 0x7f080314;

    public static final int tv_connect_status = 0x7f080315;

    public static final int tv_contact_us = 0x7f080316;

    public static final int tv_content = 0x7f080317;

    public static final int tv_content_user_see = 0x7f080318;

    public static final int tv_count = 0x7f080319;

    public static final int tv_count_left = 0x7f08031a;

    public static final int tv_count_right = 0x7f08031b;

    public static final int tv_currency = 0x7f08031c;

    public static final int tv_date = 0x7f08031d;

    public static final int tv_day = 0x7f08031e;

    public static final int tv_debug_mode = 0x7f08031f;

    public static final int tv_debug_mode_tip = 0x7f080320;

    public static final int tv_decode = 0x7f080321;

    public static final int tv_delete_account = 0x7f080322;

    public static final int tv_desc = 0x7f080323;

    public static final int tv_description = 0x7f080324;

    public static final int tv_discord_support = 0x7f080325;

    public static final int tv_discount = 0x7f080326;

    public static final int tv_download_link = 0x7f080327;

    public static final int tv_download_link_title = 0x7f080328;

    public static final int tv_duration = 0x7f080329;

    public static final int tv_earn_free_time = 0x7f08032a;

    public static final int tv_empty = 0x7f08032b;

    public static final int tv_empty_tip = 0x7f08032c;

    public static final int tv_error_msg = 0x7f08032d;

    public static final int tv_error_tip = 0x7f08032e;

    public static final int tv_exit = 0x7f08032f;

    public static final int tv_exit_invisible = 0x7f080330;

    public static final int tv_experimental_feature = 0x7f080331;

    public static final int tv_first_price = 0x7f080332;

    public static final int tv_free_trial_content = 0x7f080333;

    public static final int tv_free_trial_title = 0x7f080334;

    public static final int tv_game = 0x7f080335;

    public static final int tv_game_from = 0x7f080336;

    public static final int tv_game_name = 0x7f080337;

    public static final int tv_game_time = 0x7f080338;

    public static final int tv_game_time_tip = 0x7f080339;

    public static final int tv_game_tip = 0x7f08033a;

    public static final int tv_generate = 0x7f08033b;

    public static final int tv_get_day = 0x7f08033c;

    public static final int tv_gift = 0x7f08033d;

    public static final int tv_go = 0x7f08033e;

    public static final int tv_guide_1 = 0x7f08033f;

    public static final int tv_guide_1_prefix = 0x7f080340;

    public static final int tv_guide_2 = 0x7f080341;

    public static final int tv_guide_2_prefix = 0x7f080342;

    public static final int tv_guide_3 = 0x7f080343;

    public static final int tv_hide_in_game_tip = 0x7f080344;

    public static final int tv_in_game_assistant = 0x7f080345;

    public static final int tv_in_game_back = 0x7f080346;

    public static final int tv_in_game_back_tip = 0x7f080347;

    public static final int tv_in_game_microphone = 0x7f080348;

    public static final int tv_in_game_restart_game = 0x7f080349;

    public static final int tv_in_game_restart_game_2 = 0x7f08034a;

    public static final int tv_in_game_restart_game_tip = 0x7f08034b;

    public static final int tv_in_game_restart_game_tip_2 = 0x7f08034c;

    public static final int tv_invite_code = 0x7f08034d;

    public static final int tv_invite_code_tip = 0x7f08034e;

    public static final int tv_invite_code_title = 0x7f08034f;

    public static final int tv_invite_empty = 0x7f080350;

    public static final int tv_invite_history = 0x7f080351;

    public static final int tv_invite_tip = 0x7f080352;

    public static final int tv_later = 0x7f080353;

    public static final int tv_left = 0x7f080354;

    public static final int tv_line_1 = 0x7f080355;

    public static final int tv_line_2 = 0x7f080356;

    public static final int tv_line_3 = 0x7f080357;

    public static final int tv_local_keyboard = 0x7f080358;

    public static final int tv_local_keyboard_tip = 0x7f080359;

    public static final int tv_log_out = 0x7f08035a;

    public static final int tv_login = 0x7f08035b;

    public static final int tv_login_facebook = 0x7f08035c;

    public static final int tv_logout = 0x7f08035d;

    public static final int tv_loss = 0x7f08035e;

    public static final int tv_month = 0x7f08035f;

    public static final int tv_name = 0x7f080360;

    public static final int tv_next = 0x7f080361;

    public static final int tv_no_history_tip = 0x7f080362;

    public static final int tv_note_tip = 0x7f080363;

    public static final int tv_ok = 0x7f080364;

    public static final int tv_order_confirm_tip = 0x7f080365;

    public static final int tv_order_type = 0x7f080366;

    public static final int tv_order_type_right = 0x7f080367;

    public static final int tv_phone_free_trial_tip = 0x7f080368;

    public static final int tv_phone_stream_quality = 0x7f080369;

    public static final int tv_plan_1 = 0x7f08036a;

    public static final int tv_plan_2 = 0x7f08036b;

    public static final int tv_play_history = 0x7f08036c;

    public static final int tv_play_history_tip = 0x7f08036d;

    public static final int tv_play_type = 0x7f08036e;

    public static final int tv_position = 0x7f08036f;

    public static final int tv_position_title = 0x7f080370;

    public static final int tv_premium_queue_position_title = 0x7f080371;

    public static final int tv_premium_queue_queue_position = 0x7f080372;

    public static final int tv_premium_queue_title = 0x7f080373;

    public static final int tv_premium_queue_wait_time = 0x7f080374;

    public static final int tv_premium_queue_wait_time_title = 0x7f080375;

    public static final int tv_preview_tip = 0x7f080376;

    public static final int tv_price = 0x7f080377;

    public static final int tv_price_desc = 0x7f080378;

    public static final int tv_price_left = 0x7f080379;

    public static final int tv_price_right = 0x7f08037a;

    public static final int tv_price_suffix = 0x7f08037b;

    public static final int tv_privacy_policy = 0x7f08037c;

    public static final int tv_public_review = 0x7f08037d;

    public static final int tv_purchase = 0x7f08037e;

    public static final int tv_purchase_tip = 0x7f08037f;

    public static final int tv_queue_game_from = 0x7f080380;

    public static final int tv_receive = 0x7f080381;

    public static final int tv_recommend_tip = 0x7f080382;

    public static final int tv_record_video = 0x7f080383;

    public static final int tv_record_video_tip = 0x7f080384;

    public static final int tv_restore_account = 0x7f080385;

    public static final int tv_resubscribe = 0x7f080386;

    public static final int tv_review_count = 0x7f080387;

    public static final int tv_right = 0x7f080388;

    public static final int tv_rtt = 0x7f080389;

    public static final int tv_second_price = 0x7f08038a;

    public static final int tv_secure_tip = 0x7f08038b;

    public static final int tv_select_server = 0x7f08038c;

    public static final int tv_sensitive_tip = 0x7f08038d;

    public static final int tv_share_tiktok_video_tip = 0x7f08038e;

    public static final int tv_share_tiktok_video_title = 0x7f08038f;

    public static final int tv_similar_games = 0x7f080390;

    public static final int tv_single = 0x7f080391;

    public static final int tv_start = 0x7f080392;

    public static final int tv_start_time = 0x7f080393;

    public static final int tv_step_1 = 0x7f080394;

    public static final int tv_step_1_tip = 0x7f080395;

    public static final int tv_step_2 = 0x7f080396;

    public static final int tv_step_2_tip = 0x7f080397;

    public static final int tv_stream_quality = 0x7f080398;

    public static final int tv_stream_quality_tip = 0x7f080399;

    public static final int tv_submit = 0x7f08039a;

    public static final int tv_submit_success = 0x7f08039b;

    public static final int tv_submit_tip = 0x7f08039c;

    public static final int tv_submit_tip_prefix = 0x7f08039d;

    public static final int tv_subscribe_manage = 0x7f08039e;

    public static final int tv_terms_conditions = 0x7f08039f;

    public static final int tv_text = 0x7f0803a0;

    public static final int tv_time_left = 0x7f0803a1;

    public static final int tv_tip = 0x7f0803a2;

    public static final int tv_tip_1 = 0x7f0803a3;

    public static final int tv_tip_2 = 0x7f0803a4;

    public static final int tv_tip_delete = 0x7f0803a5;

    public static final int tv_title = 0x7f0803a6;

    public static final int tv_top = 0x7f0803a7;

    public static final int tv_top_tip = 0x7f0803a8;

    public static final int tv_total_price = 0x7f0803a9;

    public static final int tv_total_price_prefix = 0x7f0803aa;

    public static final int tv_total_quality = 0x7f0803ab;

    public static final int tv_total_wait_time = 0x7f0803ac;

    public static final int tv_uid = 0x7f0803ad;

    public static final int tv_upload_picture_tip = 0x7f0803ae;

    public static final int tv_use_special_server = 0x7f0803af;

    public static final int tv_user_name = 0x7f0803b0;

    public static final int tv_version = 0x7f0803b1;

    public static final int tv_video_url_tip = 0x7f0803b2;

    public static final int tv_wait_time = 0x7f0803b3;

    public static final int tv_wait_time_title = 0x7f0803b4;

    public static final int tv_watch_ad_tip = 0x7f0803b5;

    public static final int tv_watermark_position_center = 0x7f0803b6;

    public static final int tv_watermark_position_left = 0x7f0803b7;

    public static final int tv_watermark_position_right = 0x7f0803b8;

    public static final int tv_watermark_position_title = 0x7f0803b9;

    public static final int tv_writer = 0x7f0803ba;

    public static final int video_view = 0x7f0803c2;

    public static final int view = 0x7f0803c3;

    public static final int viewPager = 0x7f0803c4;

    public static final int view_ad_divider = 0x7f0803c5;

    public static final int view_ad_guide_click = 0x7f0803c6;

    public static final int view_assistant = 0x7f0803c7;

    public static final int view_assistant_ad_guide_arrow_space = 0x7f0803c8;

    public static final int view_assistant_ad_guide_close_space = 0x7f0803c9;

    public static final int view_bg = 0x7f0803ca;

    public static final int view_bottom = 0x7f0803cb;

    public static final int view_click_area = 0x7f0803cc;

    public static final int view_close_space = 0x7f0803cd;

    public static final int view_content = 0x7f0803ce;

    public static final int view_copy_link_divider = 0x7f0803cf;

    public static final int view_debug_mode = 0x7f0803d0;

    public static final int view_discord = 0x7f0803d1;

    public static final int view_divider = 0x7f0803d2;

    public static final int view_divider_3 = 0x7f0803d3;

    public static final int view_divider_4 = 0x7f0803d4;

    public static final int view_divider_6 = 0x7f0803d5;

    public static final int view_divider_about = 0x7f0803d6;

    public static final int view_divider_activity_area = 0x7f0803d7;

    public static final int view_divider_check_update = 0x7f0803d8;

    public static final int view_divider_clear_game_login_record = 0x7f0803d9;

    public static final int view_divider_content_user_see = 0x7f0803da;

    public static final int view_divider_experimental = 0x7f0803db;

    public static final int view_divider_in_game_back = 0x7f0803dc;

    public static final int view_divider_local_keyboard = 0x7f0803dd;

    public static final int view_divider_play_history = 0x7f0803de;

    public static final int view_divider_subscribe_manage = 0x7f0803df;

    public static final int view_divider_terms_conditions = 0x7f0803e0;

    public static final int view_float_ad_guide_click = 0x7f0803e1;

    public static final int view_footer = 0x7f0803e2;

    public static final int view_header_divider = 0x7f0803e3;

    public static final int view_horizontal_line = 0x7f0803e4;

    public static final int view_horizontal_line_2 = 0x7f0803e5;

    public static final int view_line = 0x7f0803e6;

    public static final int view_mask = 0x7f0803e7;

    public static final int view_pager = 0x7f0803e9;

    public static final int view_phone_loading = 0x7f0803ea;

    public static final int view_picture_bg = 0x7f0803eb;

    public static final int view_select_server = 0x7f0803ec;

    public static final int view_submit_click_area = 0x7f0803ed;

    public static final int view_tip_divider = 0x7f0803ee;

    public static final int view_title_bg = 0x7f0803ef;

    public static final int view_touch_tracking = 0x7f0803f0;

    public static final int view_vertical_line = 0x7f0803f6;

    private id() {
    }
  }

  public static final class layout {
    public static final int activity_about_us = 0x7f0b001c;

    public static final int activity_account_cancel = 0x7f0b001d;

    public static final int activity_cancel_delete_account = 0x7f0b001e;

    public static final int activity_clear_game_record = 0x7f0b001f;

    public static final int activity_clear_game_record_request = 0x7f0b0020;

    public static final int activity_debug_mode = 0x7f0b0021;

    public static final int activity_experimental_feature = 0x7f0b0022;

    public static final int activity_generate_tiktok_video = 0x7f0b0023;

    public static final int activity_home = 0x7f0b0024;

    public static final int activity_invite_friends = 0x7f0b0025;

    public static final int activity_local_keyboard = 0x7f0b0026;

    public static final int activity_local_video_preview = 0x7f0b0027;

    public static final int activity_login = 0x7f0b0028;

    public static final int activity_main = 0x7f0b0029;

    public static final int activity_native_ad = 0x7f0b002a;

    public static final int activity_order = 0x7f0b002b;

    public static final int activity_phone = 0x7f0b002c;

    public static final int activity_play_history = 0x7f0b002d;

    public static final int activity_purchase = 0x7f0b002e;

    public static final int activity_recommend_game_prepare = 0x7f0b002f;

    public static final int activity_select_server = 0x7f0b0030;

    public static final int activity_splash = 0x7f0b0031;

    public static final int activity_test = 0x7f0b0032;

    public static final int activity_test_select_game = 0x7f0b0033;

    public static final int activity_use_special_server = 0x7f0b0034;

    public static final int activity_user_see_content = 0x7f0b0035;

    public static final int activity_wish_list = 0x7f0b0036;

    public static final int dialog_loading = 0x7f0b004f;

    public static final int fragment_album = 0x7f0b0051;

    public static final int fragment_all_games_list = 0x7f0b0052;

    public static final int fragment_buy_free_ad_dialog = 0x7f0b0053;

    public static final int fragment_buy_product_bottom_dialog = 0x7f0b0054;

    public static final int fragment_cloud_login_google_tip_dialog = 0x7f0b0055;

    public static final int fragment_confirm_google_login_dialog = 0x7f0b0056;

    public static final int fragment_confirm_log_out = 0x7f0b0057;

    public static final int fragment_connect_error_dialog = 0x7f0b0058;

    public static final int fragment_exit_recommend_dialog = 0x7f0b0059;

    public static final int fragment_free_time_end_dialog = 0x7f0b005a;

    public static final int fragment_game_exception_dialog = 0x7f0b005b;

    public static final int fragment_game_review_dialog = 0x7f0b005c;

    public static final int fragment_game_suck_restart_tip_dialog = 0x7f0b005d;

    public static final int fragment_gaming_guide_dialog = 0x7f0b005e;

    public static final int fragment_get_extra_playtime_dialog = 0x7f0b005f;

    public static final int fragment_home_1 = 0x7f0b0060;

    public static final int fragment_invite_earn_reward_dialog = 0x7f0b0061;

    public static final int fragment_me = 0x7f0b0062;

    public static final int fragment_product_letter = 0x7f0b0063;

    public static final int fragment_queue_tip = 0x7f0b0064;

    public static final int fragment_record_last_15_video_tip_dialog = 0x7f0b0065;

    public static final int fragment_restore_delete_dialog = 0x7f0b0066;

    public static final int fragment_save_video_to_local_tip = 0x7f0b0067;

    public static final int fragment_search_game = 0x7f0b0068;

    public static final int fragment_server_maintain = 0x7f0b0069;

    public static final int fragment_share_tiktok_video_tip_dialog = 0x7f0b006a;

    public static final int fragment_subscribe_product_desc = 0x7f0b006b;

    public static final int fragment_time_left_question = 0x7f0b006c;

    public static final int item_album = 0x7f0b006f;

    public static final int item_album_video = 0x7f0b0070;

    public static final int item_bottom_purchase_dialog_theme_2 = 0x7f0b0071;

    public static final int item_default = 0x7f0b0072;

    public static final int item_game_play_history = 0x7f0b0073;

    public static final int item_game_time_desc = 0x7f0b0074;

    public static final int item_gaming_guide = 0x7f0b0075;

    public static final int item_gaming_guide_2 = 0x7f0b0076;

    public static final int item_gaming_guide_indicator = 0x7f0b0077;

    public static final int item_home_all_games_pager = 0x7f0b0078;

    public static final int item_home_game = 0x7f0b0079;

    public static final int item_home_game_section = 0x7f0b007a;

    public static final int item_home_game_select = 0x7f0b007b;

    public static final int item_home_header_item = 0x7f0b007c;

    public static final int item_home_header_viewpager = 0x7f0b007d;

    public static final int item_home_recent = 0x7f0b007e;

    public static final int item_home_recent_game = 0x7f0b007f;

    public static final int item_invite_friends_history = 0x7f0b0080;

    public static final int item_layout_product = 0x7f0b0081;

    public static final int item_layout_product_holder = 0x7f0b0082;

    public static final int item_me_activity = 0x7f0b0083;

    public static final int item_me_bottom_purchase_dialog = 0x7f0b0084;

    public static final int item_phone_assistant_stream_quality = 0x7f0b0085;

    public static final int item_phone_buy_free_game = 0x7f0b0086;

    public static final int item_phone_recommend_games = 0x7f0b0087;

    public static final int item_preview_video = 0x7f0b0088;

    public static final int item_product_description = 0x7f0b0089;

    public static final int item_search_game = 0x7f0b008a;

    public static final int item_test_spinner = 0x7f0b008b;

    public static final int item_time_left_question = 0x7f0b008c;

    public static final int item_use_special_server = 0x7f0b008d;

    public static final int layout_in_game_assistant = 0x7f0b008e;

    public static final int settings_activity = 0x7f0b00d2;

    public static final int view_ad_guide_click = 0x7f0b00d4;

    public static final int view_logo_loading = 0x7f0b00d5;

    public static final int view_phone_loading = 0x7f0b00d6;

    private layout() {
    }
  }

  public static final class menu {
    public static final int home_bottom_nav_menu = 0x7f0d0000;

    private menu() {
    }
  }

  public static final class raw {
    public static final int charles_ssl_proxying_certificate = 0x7f0f0000;

    private raw() {
    }
  }

  public static final class string {
    public static final int about_cloud_moon = 0x7f10004a;

    public static final int account_in_use = 0x7f10004b;

    public static final int account_in_use_on_other_device_tip = 0x7f10004c;

    public static final int ad_load_error_reason_network = 0x7f10004d;

    public static final int ad_load_error_reason_other = 0x7f10004e;

    public static final int ad_network_unknown = 0x7f10004f;

    public static final int ad_reward_earn_content = 0x7f100050;

    public static final int ad_reward_earn_title = 0x7f100051;

    public static final int ad_reward_not_received_content = 0x7f100052;

    public static final int ad_reward_not_received_title = 0x7f100053;

    public static final int ad_watch_reach_limit = 0x7f100054;

    public static final int add_cloud_phone = 0x7f100055;

    public static final int after_delete_remain_tip_1 = 0x7f10005b;

    public static final int after_delete_remain_tip_2 = 0x7f10005c;

    public static final int after_delete_remain_tip_3 = 0x7f10005d;

    public static final int agree_delete_content = 0x7f10005e;

    public static final int all_games = 0x7f10005f;

    public static final int app_name = 0x7f100061;

    public static final int apply = 0x7f100063;

    public static final int apply_invite_code_fail_70001 = 0x7f100064;

    public static final int apply_invite_code_fail_70002 = 0x7f100065;

    public static final int apply_invite_code_fail_70003 = 0x7f100066;

    public static final int apply_invite_code_fail_70004 = 0x7f100067;

    public static final int apply_invite_code_fail_70005 = 0x7f100068;

    public static final int apply_invite_code_fail_99999 = 0x7f100069;

    public static final int apply_success_get_reward = 0x7f10006a;

    public static final int are_you_enough_year_content = 0x7f10006b;

    public static final int are_you_enough_year_title = 0x7f10006c;

    public static final int area_no_ad_fill_content = 0x7f10006d;

    public static final int area_no_ad_fill_title = 0x7f10006e;

    public static final int asia = 0x7f10006f;

    public static final int assistant_hide_in_game_tip = 0x7f100070;

    public static final int back = 0x7f100071;

    public static final int basic_product_queue_btn_new_1 = 0x7f100072;

    public static final int basic_product_queue_tip_1 = 0x7f100073;

    public static final int bottom_purchase_first_month_price = 0x7f100074;

    public static final int bottom_purchase_invite_apply = 0x7f100075;

    public static final int bottom_purchase_thereafter_price = 0x7f100076;

    public static final int buy = 0x7f10007d;

    public static final int can_not_watch_ad_when_playing_tip = 0x7f100085;

    public static final int cancel = 0x7f100086;

    public static final int cancel_delettion = 0x7f100087;

    public static final int cancel_restore_account_btn = 0x7f100088;

    public static final int center = 0x7f100089;

    public static final int change_server = 0x7f10008a;

    public static final int check_for_updates = 0x7f10008e;

    public static final int check_network_try_later = 0x7f10008f;

    public static final int choose_a_plan = 0x7f100090;

    public static final int choose_your_plan = 0x7f100091;

    public static final int clear_login_success = 0x7f100092;

    public static final int cloud_google_login_secure_tip = 0x7f100094;

    public static final int cloud_moon_id = 0x7f100095;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f100096;

    public static final int com_google_firebase_crashlytics_version_control_info = 0x7f100097;

    public static final int complete_tasks_to_earn_game_time = 0x7f1000aa;

    public static final int confirm_delete_video_tip = 0x7f1000ab;

    public static final int confirm_exit_game_tip = 0x7f1000ac;

    public static final int confirm_exit_queue_tip = 0x7f1000ad;

    public static final int connection_timeout = 0x7f1000ae;

    public static final int connection_too_long_tip = 0x7f1000af;

    public static final int contact_us = 0x7f1000b0;

    public static final int content_user_see = 0x7f1000b1;

    public static final int content_user_see_tip = 0x7f1000b2;

    public static final int continue_on_google_play = 0x7f1000b3;

    public static final int copy_to_clipboard_tip = 0x7f1000b4;

    public static final int cost_0_dollar_now = 0x7f1000b6;

    public static final int count_1 = 0x7f1000b7;

    public static final int current_position = 0x7f1000b8;

    public static final int current_premium_plan_queue_status = 0x7f1000b9;

    public static final int current_version = 0x7f1000ba;

    public static final int current_version_latest_tip = 0x7f1000bb;

    public static final int debug_mode = 0x7f1000bc;

    public static final int debug_mode_tip = 0x7f1000bd;

    public static final int default_notification_channel_id = 0x7f1000be;

    public static final int default_web_client_id = 0x7f1000bf;

    public static final int delete = 0x7f1000c0;

    public static final int delete_account = 0x7f1000c1;

    public static final int delete_account_confirm = 0x7f1000c2;

    public static final int delete_account_confirmation = 0x7f1000c3;

    public static final int delete_account_content_1 = 0x7f1000c4;

    public static final int delete_account_content_2 = 0x7f1000c5;

    public static final int delete_account_content_3 = 0x7f1000c6;

    public static final int delete_account_dialog_content = 0x7f1000c7;

    public static final int delete_game_record_tip = 0x7f1000c8;

    public static final int delete_generate_video_title = 0x7f1000c9;

    public static final int delete_recent_pc_games_tip = 0x7f1000ca;

    public static final int delete_video_tip_user_generate = 0x7f1000cb;

    public static final int disable_ad_when_busy_queue = 0x7f1000cc;

    public static final int discard = 0x7f1000cd;

    public static final int discord = 0x7f1000ce;

    public static final int discord_support = 0x7f1000cf;

    public static final int display_recommend_games_tip = 0x7f1000d1;

    public static final int display_sensitive_content_tip = 0x7f1000d2;

    public static final int download_link = 0x7f1000d3;

    public static final int earn_free_times = 0x7f1000d4;

    public static final int earn_more_game_time = 0x7f1000d5;

    public static final int earn_some_game_time = 0x7f1000d6;

    public static final int enjoying_game = 0x7f1000d7;

    public static final int enter_the_game = 0x7f1000d8;

    public static final int enter_video_link = 0x7f1000d9;

    public static final int estimated_wait_time = 0x7f1000dc;

    public static final int europe = 0x7f1000dd;

    public static final int exit = 0x7f1000de;

    public static final int exit_game = 0x7f1000df;

    public static final int experiment_feature = 0x7f1000e0;

    public static final int expires_at = 0x7f1000e1;

    public static final int facebook_app_id = 0x7f1000e5;

    public static final int facebook_client_token = 0x7f1000e6;

    public static final int fail_connect_try_later = 0x7f100109;

    public static final int fb_login_protocol_scheme = 0x7f10010d;

    public static final int feedback = 0x7f10010f;

    public static final int feedback_hint = 0x7f100110;

    public static final int feedback_tip = 0x7f100111;

    public static final int follow = 0x7f100114;

    public static final int follow_tiktok_earn_minutes = 0x7f100115;

    public static final int free_trial = 0x7f100116;

    public static final int free_trial_buy = 0x7f100117;

    public static final int free_trial_end_tip_1 = 0x7f100118;

    public static final int free_trial_end_tip_1_word_1 = 0x7f100119;

    public static final int free_trial_end_tip_2 = 0x7f10011a;

    public static final int free_trial_end_tip_2_word_1 = 0x7f10011b;

    public static final int free_trial_end_tip_2_word_2 = 0x7f10011c;

    public static final int free_trial_end_title = 0x7f10011d;

    public static final int free_trial_left = 0x7f10011e;

    public static final int free_trial_some_days = 0x7f10011f;

    public static final int free_trial_tip = 0x7f100120;

    public static final int free_trial_today = 0x7f100121;

    public static final int free_trial_use_refresh_tip = 0x7f100122;

    public static final int from_price_every_hour = 0x7f100123;

    public static final int game_coming_tip = 0x7f100124;

    public static final int game_session_change_server_tip = 0x7f100125;

    public static final int game_session_crash = 0x7f100126;

    public static final int game_session_fine = 0x7f100127;

    public static final int game_session_lag = 0x7f100128;

    public static final int game_session_others = 0x7f100129;

    public static final int game_session_too_many_request = 0x7f10012a;

    public static final int game_session_update = 0x7f10012b;

    public static final int game_time_end_title = 0x7f10012c;

    public static final int game_time_left = 0x7f10012d;

    public static final int games = 0x7f10012e;

    public static final int gaming_guide_content_1 = 0x7f10012f;

    public static final int gaming_guide_content_1_bold_1 = 0x7f100130;

    public static final int gaming_guide_content_1_bold_2 = 0x7f100131;

    public static final int gaming_guide_content_2 = 0x7f100132;

    public static final int gaming_guide_content_3 = 0x7f100133;

    public static final int gaming_guide_content_4 = 0x7f100134;

    public static final int gaming_guide_title_1 = 0x7f100135;

    public static final int gaming_guide_title_2 = 0x7f100136;

    public static final int gaming_guide_title_3 = 0x7f100137;

    public static final int gaming_guide_title_4 = 0x7f100138;

    public static final int gaming_guide_title_5 = 0x7f100139;

    public static final int gcm_defaultSenderId = 0x7f10013a;

    public static final int generate = 0x7f10013b;

    public static final int generate_fail_due_to_unknown_reason = 0x7f10013c;

    public static final int generate_tiktok_video_step_1_tip = 0x7f10013d;

    public static final int generate_tiktok_video_step_2_tip = 0x7f10013e;

    public static final int generate_tiktok_video_step_2_tip_bold_1 = 0x7f10013f;

    public static final int generate_tiktok_video_step_2_tip_bold_2 = 0x7f100140;

    public static final int get_extra_playtime = 0x7f100141;

    public static final int google_api_key = 0x7f100142;

    public static final int google_app_id = 0x7f100143;

    public static final int google_crash_reporting_api_key = 0x7f100144;

    public static final int google_storage_bucket = 0x7f100145;

    public static final int graphics_setting_apply_success = 0x7f100146;

    public static final int have_generated_tiktok_video_step_1_tip = 0x7f100147;

    public static final int have_no_any_invite_friends = 0x7f100148;

    public static final int have_recorded_gameplay_video_tip = 0x7f100149;

    public static final int high_performance = 0x7f10014b;

    public static final int home_confirm_login_google_check = 0x7f10014c;

    public static final int home_confirm_login_google_title = 0x7f10014d;

    public static final int hour_card_active_after_other_plan_rans_out = 0x7f10014e;

    public static final int hour_card_active_after_vip_card_expires = 0x7f10014f;

    public static final int hour_card_active_after_vip_cards_expires = 0x7f100150;

    public static final int hour_card_time_left = 0x7f100151;

    public static final int hour_card_time_left_desc = 0x7f100152;

    public static final int hourly_package_purchase_success = 0x7f100153;

    public static final int in_game_assistant = 0x7f100155;

    public static final int in_game_assistant_back_tip = 0x7f100156;

    public static final int in_game_assistant_tip = 0x7f100157;

    public static final int in_game_back = 0x7f100158;

    public static final int in_game_microphone = 0x7f100159;

    public static final int in_game_microphone_tip = 0x7f10015a;

    public static final int inapp_purchase_product_active = 0x7f10015b;

    public static final int inapp_purchase_product_expire_at = 0x7f10015c;

    public static final int inapp_purchase_product_not_active = 0x7f10015d;

    public static final int invite = 0x7f10015e;

    public static final int invite_friend_earn_hours = 0x7f10015f;

    public static final int invite_friend_earn_reward_tip_me = 0x7f100160;

    public static final int invite_friend_earn_reward_tip_recently = 0x7f100161;

    public static final int invite_friend_error_code_40029 = 0x7f100162;

    public static final int invite_friend_error_code_70001 = 0x7f100163;

    public static final int invite_friend_error_code_70002 = 0x7f100164;

    public static final int invite_friend_error_code_70003 = 0x7f100165;

    public static final int invite_friend_error_code_70004 = 0x7f100166;

    public static final int invite_friend_error_code_70005 = 0x7f100167;

    public static final int invite_friends = 0x7f100168;

    public static final int invite_friends_gift = 0x7f100169;

    public static final int invite_friends_tip_1_bold = 0x7f10016a;

    public static final int invite_friends_tip_1_new = 0x7f10016b;

    public static final int invite_friends_tip_2_new = 0x7f10016c;

    public static final int invite_friends_tip_3_new = 0x7f10016d;

    public static final int invite_friends_to_earn_days_time = 0x7f10016e;

    public static final int invite_history = 0x7f10016f;

    public static final int join_us = 0x7f100171;

    public static final int keep_account_tip = 0x7f100172;

    public static final int keep_your_account = 0x7f100173;

    public static final int later = 0x7f100174;

    public static final int left = 0x7f100175;

    public static final int left_space_not_enough = 0x7f100176;

    public static final int let_us_go = 0x7f100177;

    public static final int limit_bandwidth_tip = 0x7f100178;

    public static final int link_not_from_tiktok = 0x7f100179;

    public static final int local_keyboard = 0x7f10017a;

    public static final int local_keyboard_tip = 0x7f10017b;

    public static final int login_privacy_policy = 0x7f10017c;

    public static final int login_term_condition = 0x7f10017d;

    public static final int logout_confirmation = 0x7f10017e;

    public static final int maintenance_break = 0x7f10018e;

    public static final int manage_subscription = 0x7f10018f;

    public static final int manual_review_fail_tip = 0x7f100190;

    public static final int manual_review_to_get_reward_tip = 0x7f100191;

    public static final int maybe_later = 0x7f1001a8;

    public static final int me_invite_friends_tip = 0x7f1001a9;

    public static final int me_logout = 0x7f1001aa;

    public static final int me_logout_confirm = 0x7f1001ab;

    public static final int me_settings = 0x7f1001ac;

    public static final int menu_title_me = 0x7f1001ad;

    public static final int moments = 0x7f1001ae;

    public static final int mute_game = 0x7f1001ed;

    public static final int my_invite_code = 0x7f1001ee;

    public static final int network_error_contact_us_tip = 0x7f1001f2;

    public static final int network_error_tip = 0x7f1001f3;

    public static final int new_release = 0x7f1001f4;

    public static final int next = 0x7f1001f5;

    public static final int no = 0x7f1001f6;

    public static final int no_game_time_tip = 0x7f1001f7;

    public static final int no_games_currently = 0x7f1001f8;

    public static final int no_play_history_in_last_month = 0x7f1001f9;

    public static final int no_video = 0x7f1001fa;

    public static final int normal_user_queue_btn = 0x7f1001fb;

    public static final int normal_user_queue_tip_1 = 0x7f1001fc;

    public static final int not_remind_again = 0x7f1001fd;

    public static final int not_remind_in_one_week = 0x7f1001fe;

    public static final int notice_game_session_short_tip = 0x7f1001ff;

    public static final int off = 0x7f100203;

    public static final int offer_wall_att_first_tip = 0x7f100204;

    public static final int offer_wall_att_go_allow = 0x7f100205;

    public static final int offer_wall_att_missing_tip = 0x7f100206;

    public static final int offer_wall_att_missing_title = 0x7f100207;

    public static final int offer_wall_att_still_visit = 0x7f100208;

    public static final int offer_wall_att_title = 0x7f100209;

    public static final int offer_wall_geo_mismatch_tip = 0x7f10020a;

    public static final int offer_wall_geo_mismatch_title = 0x7f10020b;

    public static final int offer_wall_no_content = 0x7f10020c;

    public static final int offer_wall_user_blocked_button = 0x7f10020d;

    public static final int offer_wall_user_blocked_tip = 0x7f10020e;

    public static final int offer_wall_user_blocked_title = 0x7f10020f;

    public static final int offer_wall_vpn_detected_tip = 0x7f100210;

    public static final int ok = 0x7f100219;

    public static final int ok_with_left_seconds = 0x7f10021a;

    public static final int on = 0x7f10021b;

    public static final int order_type_new_purchase = 0x7f10021c;

    public static final int paied_user_time_tip = 0x7f10021d;

    public static final int payment_failed_content = 0x7f100223;

    public static final int payment_failed_content_1 = 0x7f100224;

    public static final int payment_failed_content_1_click_content = 0x7f100225;

    public static final int payment_failed_title = 0x7f100226;

    public static final int period_one_month = 0x7f100227;

    public static final int phone_buy_free_ad_tip = 0x7f100228;

    public static final int phone_loading_tip_delete_record = 0x7f100229;

    public static final int phone_status_connect_fail = 0x7f10022a;

    public static final int phone_status_connect_reconnect = 0x7f10022b;

    public static final int phone_status_connect_success = 0x7f10022c;

    public static final int phone_status_connecting = 0x7f10022d;

    public static final int pin = 0x7f10022e;

    public static final int play_for_a_while_session_will_break = 0x7f100230;

    public static final int play_history = 0x7f100231;

    public static final int play_history_type_1 = 0x7f100232;

    public static final int play_history_type_2 = 0x7f100233;

    public static final int play_history_type_3 = 0x7f100234;

    public static final int play_history_type_4 = 0x7f100235;

    public static final int play_types = 0x7f100236;

    public static final int plsy_history_last_time_desc = 0x7f100237;

    public static final int poor_connection = 0x7f100238;

    public static final int poor_connection_tip = 0x7f100239;

    public static final int popular_games = 0x7f10023a;

    public static final int premium_plan = 0x7f10023b;

    public static final int price = 0x7f10023c;

    public static final int price_after_first_month = 0x7f10023d;

    public static final int price_after_free_trial = 0x7f10023e;

    public static final int priority_queue = 0x7f10023f;

    public static final int privacy_policy = 0x7f100240;

    public static final int pro_plan = 0x7f100241;

    public static final int product_actived = 0x7f100242;

    public static final int product_already_subscribed = 0x7f100243;

    public static final int product_buy_now = 0x7f100244;

    public static final int product_extra_time_content = 0x7f100245;

    public static final int product_extra_time_title = 0x7f100246;

    public static final int product_letter_content = 0x7f100247;

    public static final int product_letter_writer = 0x7f100248;

    public static final int product_subscribe = 0x7f100249;

    public static final int product_subscribed = 0x7f10024a;

    public static final int project_id = 0x7f10024b;

    public static final int public_review = 0x7f10024c;

    public static final int purchase = 0x7f10024d;

    public static final int purchase_invite_code_tip = 0x7f10024e;

    public static final int purchase_tip = 0x7f10024f;

    public static final int purchase_total_price_prefix = 0x7f100250;

    public static final int queue_buy_text = 0x7f100251;

    public static final int queue_minutes = 0x7f100252;

    public static final int queue_size = 0x7f100253;

    public static final int receive_wish_gemt_tip = 0x7f100254;

    public static final int recent_played = 0x7f100255;

    public static final int recommend_games = 0x7f100256;

    public static final int record = 0x7f100257;

    public static final int record_last_15_s_video_tip = 0x7f100258;

    public static final int record_last_15_seconds = 0x7f100259;

    public static final int record_moments = 0x7f10025a;

    public static final int regular_servers = 0x7f10025b;

    public static final int restart = 0x7f10025c;

    public static final int restart_game = 0x7f10025d;

    public static final int restore_account_btn = 0x7f10025e;

    public static final int resubscribe = 0x7f10025f;

    public static final int review_later_confirm_tip = 0x7f100260;

    public static final int reward_success_claimed = 0x7f100261;

    public static final int right = 0x7f100262;

    public static final int running_in_background = 0x7f100263;

    public static final int saved = 0x7f10026b;

    public static final int saved_to_album = 0x7f10026c;

    public static final int search_game = 0x7f10026d;

    public static final int search_game_no_result = 0x7f10026e;

    public static final int select_server = 0x7f100273;

    public static final int select_server_tip = 0x7f100274;

    public static final int session_break_due_to_other_device = 0x7f100275;

    public static final int session_disconnect_reason = 0x7f100276;

    public static final int session_disconnected = 0x7f100277;

    public static final int setting_clear_agree_apply = 0x7f100278;

    public static final int setting_clear_all_login_record = 0x7f100279;

    public static final int setting_clear_all_login_record_content = 0x7f10027a;

    public static final int setting_clear_facebook_login_record = 0x7f10027b;

    public static final int setting_clear_facebook_login_record_content = 0x7f10027c;

    public static final int setting_clear_game_login_record = 0x7f10027d;

    public static final int setting_clear_google_login_record = 0x7f10027e;

    public static final int setting_clear_google_login_record_content = 0x7f10027f;

    public static final int setting_clear_single_login_record = 0x7f100280;

    public static final int setting_clear_single_login_record_content = 0x7f100281;

    public static final int share = 0x7f100282;

    public static final int share_tiktok_earn_minutes = 0x7f100283;

    public static final int share_tiktok_submit_same_video_tip = 0x7f100284;

    public static final int share_tiktok_video_earn_reward_tip = 0x7f100285;

    public static final int share_to_earn_minutes = 0x7f100286;

    public static final int share_video_to_get_free_time = 0x7f100287;

    public static final int show_sensitive_content = 0x7f100288;

    public static final int show_sensitive_games = 0x7f100289;

    public static final int sign_in_with_facebook = 0x7f10028c;

    public static final int sign_in_with_google = 0x7f10028d;

    public static final int south_america = 0x7f10028e;

    public static final int special_servers = 0x7f10028f;

    public static final int standard_plan = 0x7f100290;

    public static final int start = 0x7f100291;

    public static final int start_time = 0x7f100292;

    public static final int step_1 = 0x7f100294;

    public static final int step_2 = 0x7f100295;

    public static final int streaming_left_120s_tip = 0x7f100296;

    public static final int streaming_left_none_tip = 0x7f100297;

    public static final int streaming_quality = 0x7f100298;

    public static final int submission_successful = 0x7f100299;

    public static final int submit = 0x7f10029a;

    public static final int submit_feedback_success_tip = 0x7f10029b;

    public static final int submit_review_success_tip = 0x7f10029c;

    public static final int submit_video_fail = 0x7f10029d;

    public static final int submit_video_in_review = 0x7f10029e;

    public static final int subscribe_and_non_subscribe_exists_tip = 0x7f10029f;

    public static final int subscribe_down_grade_tip = 0x7f1002a0;

    public static final int subscribe_manage = 0x7f1002a1;

    public static final int subscribe_product_active = 0x7f1002a2;

    public static final int subscribe_product_desc_time = 0x7f1002a3;

    public static final int subscribe_success_tip = 0x7f1002a4;

    public static final int subscription_is_active = 0x7f1002a5;

    public static final int tell_us_on_reddit_want_games = 0x7f1002a6;

    public static final int tiktok_generate_activity_space_not_enough_tip = 0x7f1002a7;

    public static final int tiktok_top_text_1 = 0x7f1002a8;

    public static final int tiktok_top_text_2 = 0x7f1002a9;

    public static final int tiktok_top_text_3 = 0x7f1002aa;

    public static final int time_in_queue = 0x7f1002ab;

    public static final int time_left = 0x7f1002ac;

    public static final int too_many_request = 0x7f1002ad;

    public static final int top_up_and_get_time_bonus = 0x7f1002ae;

    public static final int top_up_game_get_free_hour_time = 0x7f1002af;

    public static final int total_game_time = 0x7f1002b0;

    public static final int try_again_later = 0x7f1002b1;

    public static final int try_for_free = 0x7f1002b2;

    public static final int try_for_free_lower_case = 0x7f1002b3;

    public static final int type = 0x7f1002b4;

    public static final int unpin = 0x7f1002b5;

    public static final int upcoming_game_tip = 0x7f1002b6;

    public static final int upcoming_in_2024 = 0x7f1002b7;

    public static final int update_now = 0x7f1002b8;

    public static final int upgrade_plan = 0x7f1002b9;

    public static final int upgrade_to_priority_queue = 0x7f1002ba;

    public static final int upgrade_to_product_for_bitrate = 0x7f1002bb;

    public static final int upload_tiktok_video_screenshot_tip = 0x7f1002bc;

    public static final int upload_tiktok_video_submit_tip = 0x7f1002bd;

    public static final int upload_tiktok_video_submit_tip_2 = 0x7f1002be;

    public static final int us_east = 0x7f1002bf;

    public static final int us_west = 0x7f1002c0;

    public static final int use_special_server_tip = 0x7f1002c1;

    public static final int use_special_servers = 0x7f1002c2;

    public static final int user_id_tip = 0x7f1002c3;

    public static final int user_token_error_tip = 0x7f1002c4;

    public static final int version_update = 0x7f1002c5;

    public static final int version_update_tip = 0x7f1002c6;

    public static final int video_need_play_more_time = 0x7f1002c7;

    public static final int video_under_manual_review = 0x7f1002c8;

    public static final int view_video = 0x7f1002c9;

    public static final int vip1_active_after_vip2_card_expires = 0x7f1002ca;

    public static final int vpn_detect = 0x7f1002cb;

    public static final int vpn_detect_tip = 0x7f1002cc;

    public static final int watch_ad_cooldown_period_not_end = 0x7f1002cd;

    public static final int watch_ad_exceed_max_free_time = 0x7f1002ce;

    public static final int watch_ad_exceed_max_free_time_1 = 0x7f1002cf;

    public static final int watch_ad_get_time_tip = 0x7f1002d0;

    public static final int watch_in_game_assistant_ad_guide_tip = 0x7f1002d1;

    public static final int watermark_position = 0x7f1002d3;

    public static final int will_generate_tiktok_video_step_1_tip = 0x7f1002d4;

    public static final int wish_list = 0x7f1002d5;

    public static final int wish_list_hint = 0x7f1002d6;

    public static final int wish_list_tip = 0x7f1002d7;

    public static final int yes = 0x7f1002d8;

    public static final int your_feed_back_help_improve_tip = 0x7f1002d9;

    public static final int your_invite_code = 0x7f1002da;

    private string() {
    }
  }

  public static final class style {
    public static final int CustomRatingBar = 0x7f110127;

    public static final int DialogNoAnimation = 0x7f110129;

    public static final int Dialog_FullScreen = 0x7f110128;

    public static final int FullScreen = 0x7f11012a;

    public static final int FullScreen_LaunchScreen = 0x7f11012b;

    public static final int HomeAllGamesTextTab = 0x7f11012c;

    public static final int InviteEarnReward = 0x7f11012d;

    public static final int PhoneTheme = 0x7f110142;

    public static final int SearchGameDialog = 0x7f110162;

    public static final int Theme_CloudPhone = 0x7f11022c;

    private style() {
    }
  }

  public static final class xml {
    public static final int backup_rules = 0x7f130000;

    public static final int data_extraction_rules = 0x7f130002;

    public static final int network_security_config = 0x7f130004;

    private xml() {
    }
  }
}
