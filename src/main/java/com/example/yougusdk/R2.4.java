package com.example.yougusdk;

/**
 * Resource identifier constants.
 */
public final class R2 {
    /**
     * Every field in this file is a static final int with a literal initializer, so it is a
     * compile-time constant. The Java compiler copies the value into each class that reads it.
     * Changing a number here has no effect on already-compiled callers until they are rebuilt.
     * Because the values are constants, they can also be used as switch case labels and annotation
     * arguments, which a non-final field cannot.
     */
    public static final class dimen {
        /**
         * Values follow the alphabetical order of the field names, not the order in which
         * resources were added. Adding, removing or renaming an entry shifts every value after it
         * by one. Any stored or hard-coded number would then point at a different entry.
         */
        public static final int abc_action_bar_content_inset_material = 993;
        public static final int abc_action_bar_content_inset_with_nav = 994;
        public static final int abc_action_bar_default_height_material = 995;
        public static final int abc_action_bar_default_padding_end_material = 996;
        public static final int abc_action_bar_default_padding_start_material = 997;
        public static final int abc_action_bar_elevation_material = 998;
        public static final int abc_action_bar_icon_vertical_padding_material = 999;
        public static final int abc_action_bar_overflow_padding_end_material = 1000;
        public static final int abc_action_bar_overflow_padding_start_material = 1001;
        public static final int abc_action_bar_stacked_max_height = 1002;
        public static final int abc_action_bar_stacked_tab_max_width = 1003;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 1004;
        public static final int abc_action_bar_subtitle_top_margin_material = 1005;
        public static final int abc_action_button_min_height_material = 1006;
        public static final int abc_action_button_min_width_material = 1007;
        public static final int abc_action_button_min_width_overflow_material = 1008;
        public static final int abc_alert_dialog_button_bar_height = 1009;
        public static final int abc_alert_dialog_button_dimen = 1010;
        public static final int abc_button_inset_horizontal_material = 1011;
        public static final int abc_button_inset_vertical_material = 1012;
        public static final int abc_button_padding_horizontal_material = 1013;
        public static final int abc_button_padding_vertical_material = 1014;
        public static final int abc_cascading_menus_min_smallest_width = 1015;
        /**
         * The upper-case letter in this name takes no part in numbering. The entry still sits
         * between its alphabetical neighbours with consecutive values 1015, 1016, 1017.
         */
        public static final int abc_config_prefDialogWidth = 1016;
        public static final int abc_control_corner_material = 1017;
        public static final int abc_control_inset_material = 1018;
        public static final int abc_control_padding_material = 1019;
        public static final int abc_dialog_corner_radius_material = 1020;
        public static final int abc_dialog_fixed_height_major = 1021;
        public static final int abc_dialog_fixed_height_minor = 1022;
        public static final int abc_dialog_fixed_width_major = 1023;
        public static final int abc_dialog_fixed_width_minor = 1024;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 1025;
        public static final int abc_dialog_list_padding_top_no_title = 1026;
        public static final int abc_dialog_min_width_major = 1027;
        public static final int abc_dialog_min_width_minor = 1028;
        public static final int abc_dialog_padding_material = 1029;
        public static final int abc_dialog_padding_top_material = 1030;
        public static final int abc_dialog_title_divider_material = 1031;
        public static final int abc_disabled_alpha_material_dark = 1032;
        public static final int abc_disabled_alpha_material_light = 1033;
        public static final int abc_dropdownitem_icon_width = 1034;
        public static final int abc_dropdownitem_text_padding_left = 1035;
        public static final int abc_dropdownitem_text_padding_right = 1036;
        public static final int abc_edit_text_inset_bottom_material = 1037;
        public static final int abc_edit_text_inset_horizontal_material = 1038;
        public static final int abc_edit_text_inset_top_material = 1039;
        public static final int abc_floating_window_z = 1040;
        public static final int abc_list_item_height_large_material = 1041;
        public static final int abc_list_item_height_material = 1042;
        public static final int abc_list_item_height_small_material = 1043;
        public static final int abc_list_item_padding_horizontal_material = 1044;
        public static final int abc_panel_menu_list_width = 1045;
        public static final int abc_progress_bar_height_material = 1046;
        public static final int abc_search_view_preferred_height = 1047;
        public static final int abc_search_view_preferred_width = 1048;
        public static final int abc_seekbar_track_background_height_material = 1049;
        public static final int abc_seekbar_track_progress_height_material = 1050;
        public static final int abc_select_dialog_padding_start_material = 1051;
        public static final int abc_switch_padding = 1052;
        public static final int abc_text_size_body_1_material = 1053;
        public static final int abc_text_size_body_2_material = 1054;
        public static final int abc_text_size_button_material = 1055;
        public static final int abc_text_size_caption_material = 1056;
        public static final int abc_text_size_display_1_material = 1057;
        public static final int abc_text_size_display_2_material = 1058;
        public static final int abc_text_size_display_3_material = 1059;
        public static final int abc_text_size_display_4_material = 1060;
        public static final int abc_text_size_headline_material = 1061;
        public static final int abc_text_size_large_material = 1062;
        public static final int abc_text_size_medium_material = 1063;
        public static final int abc_text_size_menu_header_material = 1064;
        public static final int abc_text_size_menu_material = 1065;
        public static final int abc_text_size_small_material = 1066;
        public static final int abc_text_size_subhead_material = 1067;
        public static final int abc_text_size_subtitle_material_toolbar = 1068;
        public static final int abc_text_size_title_material = 1069;
        public static final int abc_text_size_title_material_toolbar = 1070;
        public static final int cardview_compat_inset_shadow = 1071;
        public static final int cardview_default_elevation = 1072;
        public static final int cardview_default_radius = 1073;
        public static final int compat_button_inset_horizontal_material = 1074;
        public static final int compat_button_inset_vertical_material = 1075;
        public static final int compat_button_padding_horizontal_material = 1076;
        public static final int compat_button_padding_vertical_material = 1077;
        public static final int compat_control_corner_material = 1078;
        public static final int compat_notification_large_icon_max_height = 1079;
        public static final int compat_notification_large_icon_max_width = 1080;
        /**
         * The gap from 1080 to 1081 comes only from alphabetical order: names starting with "def"
         * sort after those starting with "compat". It does not mark a new block.
         */
        public static final int def_height = 1081;
        /**
         * The number in a dimen_*dp name is part of the name, not the identifier. For example,
         * dimen_0dp is 1082 and dimen_1000dp is 1083. Never derive one from the other.
         */
        public static final int dimen_0dp = 1082;
        /**
         * Names are compared character by character, so digits sort before the letter "d". That
         * puts dimen_1000dp through dimen_1009dp ahead of dimen_100dp, because "1009dp" and
         * "100dp" first differ at a digit against "d".
         */
        public static final int dimen_1000dp = 1083;
        public static final int dimen_1001dp = 1084;
        public static final int dimen_1002dp = 1085;
        public static final int dimen_1003dp = 1086;
        public static final int dimen_1004dp = 1087;
        public static final int dimen_1005dp = 1088;
        public static final int dimen_1006dp = 1089;
        public static final int dimen_1007dp = 1090;
        public static final int dimen_1008dp = 1091;
        public static final int dimen_1009dp = 1092;
        /**
         * Here dimen_100dp is 1093, ten places after dimen_1000dp at 1083. That is because the ten
         * four-digit names from 1000 to 1009 sort ahead of it. Numeric order of the names and
         * order of the values do not agree.
         */
        public static final int dimen_100dp = 1093;
        public static final int dimen_1010dp = 1094;
        public static final int dimen_1011dp = 1095;
        public static final int dimen_1012dp = 1096;
        public static final int dimen_1013dp = 1097;
        public static final int dimen_1014dp = 1098;
        public static final int dimen_1015dp = 1099;
        public static final int dimen_1016dp = 1100;
        public static final int dimen_1017dp = 1101;
        public static final int dimen_1018dp = 1102;
        public static final int dimen_1019dp = 1103;
        /**
         * The same digit-before-letter rule places each three-digit name after its block of ten
         * four-digit names. Here dimen_101dp is 1104, right after dimen_1019dp at 1103.
         */
        public static final int dimen_101dp = 1104;
        public static final int dimen_1020dp = 1105;
        public static final int dimen_1021dp = 1106;
        public static final int dimen_1022dp = 1107;
        public static final int dimen_1023dp = 1108;
        public static final int dimen_1024dp = 1109;
        public static final int dimen_1025dp = 1110;
        public static final int dimen_1026dp = 1111;
        public static final int dimen_1027dp = 1112;
        public static final int dimen_1028dp = 1113;
        public static final int dimen_1029dp = 1114;
        public static final int dimen_102dp = 1115;
        public static final int dimen_1030dp = 1116;
        public static final int dimen_1031dp = 1117;
        public static final int dimen_1032dp = 1118;
        public static final int dimen_1033dp = 1119;
        public static final int dimen_1034dp = 1120;
        public static final int dimen_1035dp = 1121;
        public static final int dimen_1036dp = 1122;
        public static final int dimen_1037dp = 1123;
        public static final int dimen_1038dp = 1124;
        public static final int dimen_1039dp = 1125;
        public static final int dimen_103dp = 1126;
        public static final int dimen_1040dp = 1127;
        public static final int dimen_1041dp = 1128;
        public static final int dimen_1042dp = 1129;
        public static final int dimen_1043dp = 1130;
        public static final int dimen_1044dp = 1131;
        public static final int dimen_1045dp = 1132;
        public static final int dimen_1046dp = 1133;
        public static final int dimen_1047dp = 1134;
        public static final int dimen_1048dp = 1135;
        public static final int dimen_1049dp = 1136;
        public static final int dimen_104dp = 1137;
        public static final int dimen_1050dp = 1138;
        public static final int dimen_1051dp = 1139;
        public static final int dimen_1052dp = 1140;
        public static final int dimen_1053dp = 1141;
        public static final int dimen_1054dp = 1142;
        public static final int dimen_1055dp = 1143;
        public static final int dimen_1056dp = 1144;
        public static final int dimen_1057dp = 1145;
        public static final int dimen_1058dp = 1146;
        public static final int dimen_1059dp = 1147;
        public static final int dimen_105dp = 1148;
        public static final int dimen_1060dp = 1149;
        public static final int dimen_1061dp = 1150;
        public static final int dimen_1062dp = 1151;
        public static final int dimen_1063dp = 1152;
        public static final int dimen_1064dp = 1153;
        public static final int dimen_1065dp = 1154;
        public static final int dimen_1066dp = 1155;
        public static final int dimen_1067dp = 1156;
        public static final int dimen_1068dp = 1157;
        public static final int dimen_1069dp = 1158;
        public static final int dimen_106dp = 1159;
        public static final int dimen_1070dp = 1160;
        public static final int dimen_1071dp = 1161;
        public static final int dimen_1072dp = 1162;
        public static final int dimen_1073dp = 1163;
        public static final int dimen_1074dp = 1164;
        public static final int dimen_1075dp = 1165;
        public static final int dimen_1076dp = 1166;
        public static final int dimen_1077dp = 1167;
        public static final int dimen_1078dp = 1168;
        public static final int dimen_1079dp = 1169;
        public static final int dimen_107dp = 1170;
        public static final int dimen_1080dp = 1171;
        public static final int dimen_1081dp = 1172;
        public static final int dimen_1082dp = 1173;
        public static final int dimen_1083dp = 1174;
        public static final int dimen_1084dp = 1175;
        public static final int dimen_1085dp = 1176;
        public static final int dimen_1086dp = 1177;
        public static final int dimen_1087dp = 1178;
        public static final int dimen_1088dp = 1179;
        public static final int dimen_1089dp = 1180;
        public static final int dimen_108dp = 1181;
        public static final int dimen_1090dp = 1182;
        public static final int dimen_1091dp = 1183;
        public static final int dimen_1092dp = 1184;
        public static final int dimen_1093dp = 1185;
        public static final int dimen_1094dp = 1186;
        public static final int dimen_1095dp = 1187;
        public static final int dimen_1096dp = 1188;
        public static final int dimen_1097dp = 1189;
        public static final int dimen_1098dp = 1190;
        public static final int dimen_1099dp = 1191;
        public static final int dimen_109dp = 1192;
        /**
         * The two-digit name dimen_10dp sorts after every name beginning "dimen_10" followed by
         * another digit. So it gets 1193, after dimen_109dp at 1192, rather than sitting near
         * dimen_0dp.
         */
        public static final int dimen_10dp = 1193;
        /**
         * Numbering continues without a break across the two-digit name. Here dimen_1100dp is
         * 1194, one more than dimen_10dp.
         */
        public static final int dimen_1100dp = 1194;
        public static final int dimen_1101dp = 1195;
        public static final int dimen_1102dp = 1196;
        public static final int dimen_1103dp = 1197;
        public static final int dimen_1104dp = 1198;
        public static final int dimen_1105dp = 1199;
        public static final int dimen_1106dp = 1200;
        public static final int dimen_1107dp = 1201;
        public static final int dimen_1108dp = 1202;
        public static final int dimen_1109dp = 1203;
        public static final int dimen_110dp = 1204;
        public static final int dimen_1110dp = 1205;
        public static final int dimen_1111dp = 1206;
        public static final int dimen_1112dp = 1207;
        public static final int dimen_1113dp = 1208;
        public static final int dimen_1114dp = 1209;
        public static final int dimen_1115dp = 1210;
        public static final int dimen_1116dp = 1211;
        public static final int dimen_1117dp = 1212;
        public static final int dimen_1118dp = 1213;
        public static final int dimen_1119dp = 1214;
        public static final int dimen_111dp = 1215;
        public static final int dimen_1120dp = 1216;
        public static final int dimen_1121dp = 1217;
        public static final int dimen_1122dp = 1218;
        public static final int dimen_1123dp = 1219;
        public static final int dimen_1124dp = 1220;
        public static final int dimen_1125dp = 1221;
        public static final int dimen_1126dp = 1222;
        public static final int dimen_1127dp = 1223;
        /**
         * This is the highest dimension value, 1224. There are 232 dimension entries in all, from
         * 993 to 1224 inclusive. Appending a name that sorts later would take 1225, still well
         * below the drawable range.
         */
        public static final int dimen_1128dp = 1224;
    }

    /**
     * Drawable identifiers are numbered separately from dimensions, starting at 2501 and rising by
     * one per entry in alphabetical order of the names. Code that expects a drawable value must
     * not be passed a dimension constant. Both are plain ints, so the compiler cannot catch the
     * mix-up.
     */
    public static final class drawable {
        /**
         * As with dimensions, the value is fixed by the name's position in sorted order. Inserting
         * a drawable name here would shift every following drawable value by one.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2501;
        public static final int abc_action_bar_item_background_material = 2502;
        public static final int abc_btn_borderless_material = 2503;
        public static final int abc_btn_check_material = 2504;
        public static final int abc_btn_check_material_anim = 2505;
        public static final int abc_btn_check_to_on_mtrl_000 = 2506;
        public static final int abc_btn_check_to_on_mtrl_015 = 2507;
        public static final int abc_btn_colored_material = 2508;
        public static final int abc_btn_default_mtrl_shape = 2509;
        public static final int abc_btn_radio_material = 2510;
        public static final int abc_btn_radio_material_anim = 2511;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2512;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2513;
        /**
         * These two names differ only in their trailing digits. "00001" sorts before "00012", so
         * their values are 2514 and 2515. The digits in the name say nothing about the value
         * beyond that ordering.
         */
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2514;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2515;
        public static final int abc_cab_background_internal_bg = 2516;
        public static final int abc_cab_background_top_material = 2517;
        public static final int abc_cab_background_top_mtrl_alpha = 2518;
        public static final int abc_control_background_material = 2519;
        public static final int abc_dialog_material_background = 2520;
        public static final int abc_edit_text_material = 2521;
        public static final int abc_ic_ab_back_material = 2522;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2523;
        public static final int abc_ic_clear_material = 2524;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2525;
        public static final int abc_ic_go_search_api_material = 2526;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2527;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2528;
        public static final int abc_ic_menu_overflow_material = 2529;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2530;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2531;
        public static final int abc_ic_menu_share_mtrl_alpha = 2532;
        public static final int abc_ic_search_api_material = 2533;
        public static final int abc_ic_star_black_16dp = 2534;
        public static final int abc_ic_star_black_36dp = 2535;
        public static final int abc_ic_star_black_48dp = 2536;
        public static final int abc_ic_star_half_black_16dp = 2537;
        public static final int abc_ic_star_half_black_36dp = 2538;
        public static final int abc_ic_star_half_black_48dp = 2539;
        public static final int abc_ic_voice_search_api_material = 2540;
        public static final int abc_item_background_holo_dark = 2541;
        public static final int abc_item_background_holo_light = 2542;
        public static final int abc_list_divider_material = 2543;
        public static final int abc_list_divider_mtrl_alpha = 2544;
        public static final int abc_list_focused_holo = 2545;
        public static final int abc_list_longpressed_holo = 2546;
        public static final int abc_list_pressed_holo_dark = 2547;
        public static final int abc_list_pressed_holo_light = 2548;
        public static final int abc_list_selector_background_transition_holo_dark = 2549;
        public static final int abc_list_selector_background_transition_holo_light = 2550;
        public static final int abc_list_selector_disabled_holo_dark = 2551;
        public static final int abc_list_selector_disabled_holo_light = 2552;
        public static final int abc_list_selector_holo_dark = 2553;
        public static final int abc_list_selector_holo_light = 2554;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2555;
        public static final int abc_popup_background_mtrl_mult = 2556;
        public static final int abc_ratingbar_indicator_material = 2557;
        public static final int abc_ratingbar_material = 2558;
        public static final int abc_ratingbar_small_material = 2559;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2560;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2561;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2562;
        public static final int abc_scrubber_primary_mtrl_alpha = 2563;
        public static final int abc_scrubber_track_mtrl_alpha = 2564;
        public static final int abc_seekbar_thumb_material = 2565;
        public static final int abc_seekbar_tick_mark_material = 2566;
        public static final int abc_seekbar_track_material = 2567;
        public static final int abc_spinner_mtrl_am_alpha = 2568;
        public static final int abc_spinner_textfield_background_material = 2569;
        public static final int abc_switch_thumb_material = 2570;
        public static final int abc_switch_track_mtrl_alpha = 2571;
        public static final int abc_tab_indicator_material = 2572;
        public static final int abc_tab_indicator_mtrl_alpha = 2573;
        public static final int abc_text_cursor_material = 2574;
        public static final int abc_text_select_handle_left_mtrl_dark = 2575;
        public static final int abc_text_select_handle_left_mtrl_light = 2576;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2577;
        public static final int abc_text_select_handle_middle_mtrl_light = 2578;
        public static final int abc_text_select_handle_right_mtrl_dark = 2579;
        public static final int abc_text_select_handle_right_mtrl_light = 2580;
        public static final int abc_textfield_activated_mtrl_alpha = 2581;
        public static final int abc_textfield_default_mtrl_alpha = 2582;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2583;
        public static final int abc_textfield_search_default_mtrl_alpha = 2584;
        public static final int abc_textfield_search_material = 2585;
        public static final int abc_vector_test = 2586;
        /**
         * The numbering continues straight from the last "abc_" entry at 2586 to 2587. Names with
         * different prefixes share one sequence, ordered only by the full name.
         */
        public static final int bg_circle_black_30 = 2587;
        public static final int bg_circle_yello_white = 2588;
        public static final int bg_conner_announce_awards = 2589;
        public static final int bg_conner_demonstrate = 2590;
        public static final int bg_conner_music_style = 2591;
        public static final int bg_conner_play_oups = 2592;
        public static final int bg_conner_read_bottom = 2593;
        public static final int bg_conner_read_status = 2594;
        public static final int bg_conner_read_top = 2595;
        public static final int bg_conner_search = 2596;
        public static final int bg_conner_select_activity = 2597;
        public static final int bg_conner_select_music = 2598;
        public static final int bg_conner_start_animation = 2599;
        /**
         * Here bg_corner_* follows bg_conner_*, because "conn" sorts before "corn". Spelling, not
         * meaning, decides placement, so correcting a name's spelling would renumber entries.
         */
        public static final int bg_corner_half_13dp = 2600;
        public static final int bg_corner_orange_3dp = 2601;
        public static final int bg_dialog_loading = 2602;
        public static final int bg_dot = 2603;
        public static final int bg_dot_pre = 2604;
        public static final int bg_gradi_gray_dee6e7 = 2605;
        public static final int bg_gradi_orange_f6a05b = 2606;
        public static final int bg_gradi_yellow = 2607;
        public static final int bg_iocn_again_style = 2608;
        public static final int bg_iocn_finish_style = 2609;
        public static final int bg_rank_line = 2610;
        public static final int bg_read_guide_button = 2611;
        public static final int bg_read_guide_button_green = 2612;
        public static final int bg_read_guide_next = 2613;
        public static final int bg_reading_guide = 2614;
        public static final int bg_score_optimal = 2615;
        public static final int bg_score_optimal_one = 2616;
        public static final int bg_score_optimal_three = 2617;
        public static final int bg_score_optimal_two = 2618;
        public static final int brvah_sample_footer_loading = 2619;
        public static final int brvah_sample_footer_loading_progress = 2620;
        public static final int btn_checkbox_checked_mtrl = 2621;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2622;
        public static final int btn_checkbox_unchecked_mtrl = 2623;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2624;
        public static final int btn_radio_off_mtrl = 2625;
        public static final int btn_radio_off_to_on_mtrl_animation = 2626;
        public static final int btn_radio_on_mtrl = 2627;
        public static final int btn_radio_on_to_off_mtrl_animation = 2628;
        /**
         * After the btn_* entries end at 2628, the sequence moves straight on to the ic_* names at
         * 2629. No values are reserved between prefixes.
         */
        public static final int ic_back = 2629;
        public static final int ic_back_white = 2630;
        public static final int ic_bgm_disable_svg = 2631;
        public static final int ic_bgm_enable_svg = 2632;
        public static final int ic_du_iocn_again_nor = 2633;
        public static final int ic_du_iocn_again_pre = 2634;
        public static final int ic_du_iocn_finish_nor = 2635;
        public static final int ic_du_iocn_finish_pre = 2636;
        public static final int ic_opus_time = 2637;
        public static final int ic_pause_music = 2638;
        public static final int ic_play_nor = 2639;
        public static final int ic_play_pre = 2640;
        public static final int ic_sb_thumb = 2641;
        public static final int ic_search = 2642;
        public static final int ic_select_activity = 2643;
        public static final int ic_select_activity_style = 2644;
        public static final int ic_select_music_type_nor = 2645;
        public static final int ic_select_music_type_pre = 2646;
        public static final int ic_speak_white = 2647;
        public static final int ic_start_music = 2648;
        public static final int ic_this_record = 2649;
        public static final int ic_triangle_white_svg = 2650;
        public static final int icon_dialog_left = 2651;
        public static final int icon_dialog_right = 2652;
        public static final int icon_first_fish = 2653;
        public static final int icon_left_flower = 2654;
        public static final int icon_left_flower_one = 2655;
        public static final int icon_left_tree = 2656;
        public static final int icon_right_flower_one = 2657;
        public static final int icon_right_tree = 2658;
        public static final int icon_second_fish = 2659;
        public static final int module_sb_thumb = 2660;
        public static final int module_sb_thumb_completed = 2661;
        public static final int module_sb_thumb_music = 2662;
        public static final int music_type_style = 2663;
        public static final int notification_action_background = 2664;
        public static final int notification_bg = 2665;
        public static final int notification_bg_low = 2666;
        public static final int notification_bg_low_normal = 2667;
        public static final int notification_bg_low_pressed = 2668;
        public static final int notification_bg_normal = 2669;
        public static final int notification_bg_normal_pressed = 2670;
        public static final int notification_icon_background = 2671;
        public static final int notification_template_icon_bg = 2672;
        public static final int notification_template_icon_low_bg = 2673;
        public static final int notification_tile_bg = 2674;
        public static final int notify_panel_notification_icon_bg = 2675;
        public static final int play_status_style = 2676;
        public static final int progress_decor_bar = 2677;
        public static final int read_card_indicator_style = 2678;
        public static final int sb_thumb = 2679;
        public static final int seekbar_play_progress = 2680;
        public static final int seekbar_play_progress_completed = 2681;
        public static final int seekbar_play_progress_music = 2682;
        public static final int select_music_data_style = 2683;
        public static final int select_read_style = 2684;
        public static final int selector_bgm_white = 2685;
        public static final int shape_default_img = 2686;
        public static final int shape_default_img_black = 2687;
        public static final int submitted_entries_style = 2688;
        public static final int tooltip_frame_dark = 2689;
        public static final int tooltip_frame_light = 2690;
        /**
         * This is the highest drawable value, 2691. There are 191 drawable entries in all, from
         * 2501 to 2691 inclusive, with no gaps or repeats.
         */
        public static final int zxl_torch_selector = 2691;
    }
}
