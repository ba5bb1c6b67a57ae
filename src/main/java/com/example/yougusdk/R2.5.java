package com.example.yougusdk;

// Resource identifier constants for the color, bool and attr resource groups.
public final class R2 {

    /**
     * Values run without gaps from 27 to 176, which is 150 constants, in ASCII order of the names.
     * The three SpinKit names come first because uppercase letters sort before lowercase ones.
     * Within them, SpinKitViewStyle (27) precedes SpinKit_Color (28) because 'V' sorts before '_'.
     */
    public static final class attr {
        /**
         * Each field is a static final int initialised with a literal, which makes it a
         * compile-time constant. javac copies the number into every class that reads it, so
         * changing a value here does not reach callers until they are recompiled. Being constant
         * expressions, these fields can also be used as switch case labels and annotation element
         * values.
         */
        public static final int SpinKitViewStyle = 27;
        public static final int SpinKit_Color = 28;
        public static final int SpinKit_Style = 29;
        public static final int actionBarDivider = 30;
        public static final int actionBarItemBackground = 31;
        public static final int actionBarPopupTheme = 32;
        public static final int actionBarSize = 33;
        public static final int actionBarSplitStyle = 34;
        public static final int actionBarStyle = 35;
        public static final int actionBarTabBarStyle = 36;
        public static final int actionBarTabStyle = 37;
        public static final int actionBarTabTextStyle = 38;
        public static final int actionBarTheme = 39;
        public static final int actionBarWidgetTheme = 40;
        public static final int actionButtonStyle = 41;
        public static final int actionDropDownStyle = 42;
        public static final int actionLayout = 43;
        public static final int actionMenuTextAppearance = 44;
        public static final int actionMenuTextColor = 45;
        public static final int actionModeBackground = 46;
        public static final int actionModeCloseButtonStyle = 47;
        public static final int actionModeCloseDrawable = 48;
        public static final int actionModeCopyDrawable = 49;
        public static final int actionModeCutDrawable = 50;
        public static final int actionModeFindDrawable = 51;
        public static final int actionModePasteDrawable = 52;
        public static final int actionModePopupWindowStyle = 53;
        public static final int actionModeSelectAllDrawable = 54;
        public static final int actionModeShareDrawable = 55;
        public static final int actionModeSplitBackground = 56;
        public static final int actionModeStyle = 57;
        public static final int actionModeWebSearchDrawable = 58;
        public static final int actionOverflowButtonStyle = 59;
        public static final int actionOverflowMenuStyle = 60;
        public static final int actionProviderClass = 61;
        public static final int actionViewClass = 62;
        public static final int activityChooserViewStyle = 63;
        public static final int alertDialogButtonGroupStyle = 64;
        public static final int alertDialogCenterButtons = 65;
        public static final int alertDialogStyle = 66;
        public static final int alertDialogTheme = 67;
        public static final int allowStacking = 68;
        public static final int alpha = 69;
        public static final int alphabeticModifiers = 70;
        public static final int altSrc = 71;
        public static final int animate_relativeTo = 72;
        public static final int applyMotionScene = 73;
        public static final int arcMode = 74;
        public static final int arrowHeadLength = 75;
        public static final int arrowShaftLength = 76;
        public static final int attributeName = 77;
        public static final int authorTextSize = 78;
        public static final int autoCompleteTextViewStyle = 79;
        public static final int autoSizeMaxTextSize = 80;
        public static final int autoSizeMinTextSize = 81;
        public static final int autoSizePresetSizes = 82;
        public static final int autoSizeStepGranularity = 83;
        public static final int autoSizeTextType = 84;
        public static final int autoTransition = 85;
        public static final int auto_play = 86;
        public static final int background = 87;
        public static final int backgroundSplit = 88;
        public static final int backgroundStacked = 89;
        public static final int backgroundTint = 90;
        public static final int backgroundTintMode = 91;
        public static final int barLength = 92;
        public static final int barrierAllowsGoneWidgets = 93;
        public static final int barrierDirection = 94;
        public static final int barrierMargin = 95;
        public static final int bg_color = 96;
        public static final int borderlessButtonStyle = 97;
        public static final int brightness = 98;
        public static final int buttonBarButtonStyle = 99;
        public static final int buttonBarNegativeButtonStyle = 100;
        public static final int buttonBarNeutralButtonStyle = 101;
        public static final int buttonBarPositiveButtonStyle = 102;
        public static final int buttonBarStyle = 103;
        public static final int buttonCompat = 104;
        public static final int buttonGravity = 105;
        public static final int buttonIconDimen = 106;
        public static final int buttonPanelSideLayout = 107;
        public static final int buttonStyle = 108;
        public static final int buttonStyleSmall = 109;
        public static final int buttonTint = 110;
        public static final int buttonTintMode = 111;
        public static final int cardBackgroundColor = 112;
        public static final int cardCornerRadius = 113;
        public static final int cardElevation = 114;
        public static final int cardMaxElevation = 115;
        public static final int cardPreventCornerOverlap = 116;
        public static final int cardUseCompatPadding = 117;
        public static final int cardViewStyle = 118;
        public static final int chainUseRtl = 119;
        public static final int checkboxStyle = 120;
        public static final int checkedTextViewStyle = 121;
        public static final int circleRadius = 122;
        public static final int civ_border_color = 123;
        public static final int civ_border_overlay = 124;
        public static final int civ_border_width = 125;
        public static final int civ_circle_background_color = 126;
        public static final int civ_fill_color = 127;
        public static final int clickAction = 128;
        public static final int closeIcon = 129;
        public static final int closeItemLayout = 130;
        public static final int collapseContentDescription = 131;
        public static final int collapseIcon = 132;
        public static final int color = 133;
        public static final int colorAccent = 134;
        public static final int colorBackgroundFloating = 135;
        public static final int colorButtonNormal = 136;
        public static final int colorControlActivated = 137;
        public static final int colorControlHighlight = 138;
        public static final int colorControlNormal = 139;
        public static final int colorError = 140;
        public static final int colorPrimary = 141;
        public static final int colorPrimaryDark = 142;
        public static final int colorSwitchThumbNormal = 143;
        public static final int commitIcon = 144;
        public static final int constraintSet = 145;
        public static final int constraintSetEnd = 146;
        public static final int constraintSetStart = 147;
        public static final int constraint_referenced_ids = 148;
        public static final int constraint_referenced_tags = 149;
        public static final int constraints = 150;
        public static final int content = 151;
        public static final int contentDescription = 152;
        public static final int contentInsetEnd = 153;
        public static final int contentInsetEndWithActions = 154;
        public static final int contentInsetLeft = 155;
        public static final int contentInsetRight = 156;
        public static final int contentInsetStart = 157;
        public static final int contentInsetStartWithNavigation = 158;
        public static final int contentPadding = 159;
        public static final int contentPaddingBottom = 160;
        public static final int contentPaddingLeft = 161;
        public static final int contentPaddingRight = 162;
        public static final int contentPaddingTop = 163;
        public static final int contrast = 164;
        public static final int controlBackground = 165;
        public static final int coordinatorLayoutStyle = 166;
        public static final int crossfade = 167;
        public static final int currTextSize = 168;
        public static final int currentIndicateLrcColor = 169;
        public static final int currentState = 170;
        public static final int curveFit = 171;
        public static final int customBoolean = 172;
        public static final int customColorDrawableValue = 173;
        public static final int customColorValue = 174;
        public static final int customDimension = 175;
        public static final int customFloatValue = 176;
    }

    /**
     * Values run without gaps from 644 to 992, one per line, in ASCII order of the names.
     * Uppercase letters sort before lowercase, and digits sort before underscore. That is why
     * ORANGE_FF694E takes the first slot, ahead of every lowercase name. Keeping this order means
     * a name inserted in the middle shifts every later value up by one.
     */
    public static final class color {
        /**
         * Java names are case-sensitive, so this is a different constant from orange_FF694E (845).
         * Each has its own value, and swapping one for the other changes which id is used. The
         * same holds for ORANGE_FFD293 (645) and orange_FFD293 (848).
         */
        public static final int ORANGE_FF694E = 644;
        public static final int ORANGE_FFD293 = 645;
        public static final int abc_background_cache_hint_selector_material_dark = 646;
        public static final int abc_background_cache_hint_selector_material_light = 647;
        public static final int abc_btn_colored_borderless_text_material = 648;
        public static final int abc_btn_colored_text_material = 649;
        public static final int abc_color_highlight_material = 650;
        public static final int abc_decor_view_status_guard = 651;
        public static final int abc_decor_view_status_guard_light = 652;
        public static final int abc_hint_foreground_material_dark = 653;
        public static final int abc_hint_foreground_material_light = 654;
        public static final int abc_input_method_navigation_guard = 655;
        public static final int abc_primary_text_disable_only_material_dark = 656;
        public static final int abc_primary_text_disable_only_material_light = 657;
        public static final int abc_primary_text_material_dark = 658;
        public static final int abc_primary_text_material_light = 659;
        public static final int abc_search_url_text = 660;
        public static final int abc_search_url_text_normal = 661;
        public static final int abc_search_url_text_pressed = 662;
        public static final int abc_search_url_text_selected = 663;
        public static final int abc_secondary_text_material_dark = 664;
        public static final int abc_secondary_text_material_light = 665;
        public static final int abc_tint_btn_checkable = 666;
        public static final int abc_tint_default = 667;
        public static final int abc_tint_edittext = 668;
        public static final int abc_tint_seek_thumb = 669;
        public static final int abc_tint_spinner = 670;
        public static final int abc_tint_switch_track = 671;
        public static final int accent_material_dark = 672;
        public static final int accent_material_light = 673;
        public static final int addio_ing = 674;
        public static final int androidx_core_ripple_material_light = 675;
        public static final int androidx_core_secondary_text_default_material_light = 676;
        public static final int background_floating_material_dark = 677;
        public static final int background_floating_material_light = 678;
        public static final int background_material_dark = 679;
        public static final int background_material_light = 680;
        public static final int bg_user = 681;
        /**
         * black (682) sorts before black333333_alpha_10 (683) because a name that is a prefix of
         * another sorts first. The same rule puts white (915) ahead of every white_ name.
         */
        public static final int black = 682;
        public static final int black333333_alpha_10 = 683;
        public static final int black333333_alpha_20 = 684;
        public static final int black333333_alpha_30 = 685;
        public static final int black333333_alpha_40 = 686;
        /**
         * Numeric suffixes sort as text, not as numbers. So black333333_alpha_5 (687) falls
         * between _40 (686) and _50 (688), not before _10 (683). Any new suffix has to be placed
         * by this text order.
         */
        public static final int black333333_alpha_5 = 687;
        public static final int black333333_alpha_50 = 688;
        public static final int black333333_alpha_60 = 689;
        public static final int black333333_alpha_70 = 690;
        public static final int black333333_alpha_80 = 691;
        public static final int black333333_alpha_90 = 692;
        /**
         * black_06132F_alpha_30 (693) follows the black333333 run because the digit '3' sorts
         * before '_'. It starts the black_ run because '0' is the lowest character after the
         * underscore.
         */
        public static final int black_06132F_alpha_30 = 693;
        public static final int black_201A1A = 694;
        public static final int black_333333 = 695;
        public static final int black_454141 = 696;
        public static final int black_4a000000 = 697;
        public static final int black_787878 = 698;
        public static final int black_alpha12 = 699;
        public static final int black_alpha15 = 700;
        public static final int black_alpha20 = 701;
        public static final int black_alpha40 = 702;
        public static final int black_alpha50 = 703;
        public static final int black_alpha60 = 704;
        public static final int black_alpha80 = 705;
        public static final int black_alpha_10 = 706;
        public static final int black_alpha_12 = 707;
        public static final int black_alpha_15 = 708;
        public static final int black_alpha_20 = 709;
        public static final int black_alpha_40 = 710;
        public static final int black_alpha_45 = 711;
        public static final int black_alpha_5 = 712;
        public static final int black_alpha_50 = 713;
        public static final int black_alpha_60 = 714;
        public static final int black_alpha_70 = 715;
        public static final int black_bcbcbc = 716;
        public static final int black_opacity_70 = 717;
        public static final int blue_00265E = 718;
        public static final int blue_0058FF = 719;
        public static final int blue_0066FF = 720;
        public static final int blue_00C5FF = 721;
        public static final int blue_00E8ED = 722;
        public static final int blue_038BEA = 723;
        public static final int blue_0c1f41 = 724;
        public static final int blue_0f479b = 725;
        public static final int blue_202e60aa = 726;
        public static final int blue_2567D4 = 727;
        public static final int blue_2957c5 = 728;
        public static final int blue_2E61AA = 729;
        public static final int blue_2F5FA8 = 730;
        public static final int blue_2c8fff = 731;
        public static final int blue_2c8fff_alpha_10 = 732;
        public static final int blue_2e60aa = 733;
        public static final int blue_3181df = 734;
        public static final int blue_31D6FF = 735;
        public static final int blue_3366FF = 736;
        public static final int blue_3567B0 = 737;
        public static final int blue_3655e1 = 738;
        public static final int blue_3A87DD = 739;
        /**
         * blue_3B87DD (740) and blue_3b87dd (742) differ only in letter case and are distinct
         * constants. blue_3b87dd sorts two places later because lowercase letters follow digits
         * and uppercase letters. The same split applies to blue_2E61AA (729) and blue_2e60aa
         * (733), whose names also differ in their digits.
         */
        public static final int blue_3B87DD = 740;
        public static final int blue_3B87DD_alpha_10 = 741;
        public static final int blue_3b87dd = 742;
        public static final int blue_3b87dd_alpha40 = 743;
        public static final int blue_4072BD = 744;
        public static final int blue_4778C4 = 745;
        public static final int blue_4C8FDF = 746;
        public static final int blue_508BF4 = 747;
        public static final int blue_5989D7 = 748;
        public static final int blue_7139FF = 749;
        public static final int blue_87bbf5 = 750;
        public static final int blue_93F1FF = 751;
        public static final int blue_9dc3ee = 752;
        public static final int blue_C74BFF = 753;
        public static final int blue_D9E8F8 = 754;
        public static final int blue_alpha10 = 755;
        public static final int blue_f2f8ff = 756;
        public static final int bright_foreground_disabled_material_dark = 757;
        public static final int bright_foreground_disabled_material_light = 758;
        public static final int bright_foreground_inverse_material_dark = 759;
        public static final int bright_foreground_inverse_material_light = 760;
        public static final int bright_foreground_material_dark = 761;
        public static final int bright_foreground_material_light = 762;
        public static final int brownness_6A471A = 763;
        public static final int brownness_755123 = 764;
        public static final int brownness_7E6633 = 765;
        public static final int brownness_A77C46 = 766;
        public static final int brownness_AA875C = 767;
        public static final int brownness_B28F64 = 768;
        public static final int brownness_BC924D = 769;
        public static final int brownness_E1D6C1 = 770;
        public static final int brownness_E6D2B1 = 771;
        public static final int button_material_dark = 772;
        public static final int button_material_light = 773;
        public static final int c_black = 774;
        public static final int cardview_dark_background = 775;
        public static final int cardview_light_background = 776;
        public static final int cardview_shadow_end_color = 777;
        public static final int cardview_shadow_start_color = 778;
        /**
         * colorAccent, colorPrimary and colorPrimaryDark also appear in attr, with values 134, 141
         * and 142. The enclosing class is what tells them apart, so R2.color.colorAccent (779) and
         * R2.attr.colorAccent (134) are different ids. A reference needs the right group
         * qualifier.
         */
        public static final int colorAccent = 779;
        public static final int colorPrimary = 780;
        public static final int colorPrimaryDark = 781;
        public static final int color_93f1ff = 782;
        public static final int color_E3E3E3 = 783;
        public static final int color_FFFBC9 = 784;
        public static final int color_black_444444 = 785;
        public static final int color_d8d8d8 = 786;
        public static final int color_eeeeee = 787;
        public static final int color_ffe670 = 788;
        public static final int dim_foreground_disabled_material_dark = 789;
        public static final int dim_foreground_disabled_material_light = 790;
        public static final int dim_foreground_material_dark = 791;
        public static final int dim_foreground_material_light = 792;
        public static final int error_color_material_dark = 793;
        public static final int error_color_material_light = 794;
        public static final int f1f1f1_alpha_60 = 795;
        public static final int foreground_material_dark = 796;
        public static final int foreground_material_light = 797;
        public static final int gray666666_alpha_50 = 798;
        public static final int gray_20333333 = 799;
        public static final int gray_333333 = 800;
        public static final int gray_666666 = 801;
        public static final int gray_666666_alpha_50 = 802;
        public static final int gray_666666_alpha_60 = 803;
        public static final int gray_949494 = 804;
        public static final int gray_969696 = 805;
        public static final int gray_999999 = 806;
        public static final int gray_9da0ab = 807;
        public static final int gray_A6B4CA = 808;
        public static final int gray_B4B4B4 = 809;
        public static final int gray_CBDCEF = 810;
        public static final int gray_E8E8E8 = 811;
        public static final int gray_F2F2F2 = 812;
        public static final int gray_b1b1b1 = 813;
        public static final int gray_bbbbbb = 814;
        public static final int gray_c9c9c9 = 815;
        public static final int gray_c9c9c9_alpha_50 = 816;
        public static final int gray_d3d3d3 = 817;
        public static final int gray_d9d9d9 = 818;
        public static final int gray_e4e4e4 = 819;
        public static final int gray_eeeeee = 820;
        public static final int gray_text_setting = 821;
        public static final int green_00b40a = 822;
        public static final int green_00eecb = 823;
        public static final int green_26da2a = 824;
        public static final int green_58CC77 = 825;
        public static final int green_6400ffff = 826;
        public static final int highlighted_text_material_dark = 827;
        public static final int highlighted_text_material_light = 828;
        public static final int item_bg = 829;
        public static final int item_bg_textcolor_gray = 830;
        public static final int material_blue_grey_800 = 831;
        public static final int material_blue_grey_900 = 832;
        public static final int material_blue_grey_950 = 833;
        public static final int material_deep_teal_200 = 834;
        public static final int material_deep_teal_500 = 835;
        public static final int material_grey_100 = 836;
        public static final int material_grey_300 = 837;
        public static final int material_grey_50 = 838;
        public static final int material_grey_600 = 839;
        public static final int material_grey_800 = 840;
        public static final int material_grey_850 = 841;
        public static final int material_grey_900 = 842;
        public static final int notification_action_color_filter = 843;
        public static final int notification_icon_bg_color = 844;
        /**
         * This is a separate constant from ORANGE_FF694E (644) despite the matching letters. Case
         * is the only difference between the two names.
         */
        public static final int orange_FF694E = 845;
        public static final int orange_FFAA4F = 846;
        public static final int orange_FFC67C = 847;
        public static final int orange_FFD293 = 848;
        public static final int orange_FFDA6A = 849;
        public static final int orange_FFDD21 = 850;
        public static final int orange_e9723e = 851;
        /**
         * pointColor (852) and point_color (853) are two separate names with adjacent values.
         * pointColor sorts first because 'C' precedes '_'.
         */
        public static final int pointColor = 852;
        public static final int point_color = 853;
        public static final int primary_dark_material_dark = 854;
        public static final int primary_dark_material_light = 855;
        public static final int primary_material_dark = 856;
        public static final int primary_material_light = 857;
        public static final int primary_text_default_material_dark = 858;
        public static final int primary_text_default_material_light = 859;
        public static final int primary_text_disabled_material_dark = 860;
        public static final int primary_text_disabled_material_light = 861;
        public static final int punch = 862;
        public static final int red = 863;
        public static final int red_A8161C = 864;
        public static final int red_BF171F = 865;
        public static final int red_BF171F_alpha = 866;
        public static final int red_BF171F_alpha_03 = 867;
        public static final int red_BF171F_alpha_10 = 868;
        public static final int red_E25252 = 869;
        public static final int red_E80202 = 870;
        public static final int red_EF120E = 871;
        public static final int red_F8534F = 872;
        public static final int red_btn_bg_color = 873;
        public static final int red_dd6b55 = 874;
        public static final int red_ef556e = 875;
        public static final int regionCenterColor = 876;
        public static final int regionEndColor = 877;
        public static final int regionStartColor = 878;
        public static final int ripple_color = 879;
        public static final int ripple_material_dark = 880;
        public static final int ripple_material_light = 881;
        public static final int secondary_text_default_material_dark = 882;
        public static final int secondary_text_default_material_light = 883;
        public static final int secondary_text_disabled_material_dark = 884;
        public static final int secondary_text_disabled_material_light = 885;
        public static final int shimmer_color = 886;
        public static final int st_color_7B3A0A = 887;
        public static final int st_color_DA9C75 = 888;
        public static final int st_color_EB8C09 = 889;
        public static final int st_color_FF00C671 = 890;
        public static final int st_color_FF5595F2 = 891;
        public static final int st_color_FFBC42 = 892;
        public static final int st_color_FFDA9C75 = 893;
        public static final int st_color_FFF489 = 894;
        public static final int st_color_FFFF4000 = 895;
        public static final int st_color_FFFFD26A = 896;
        public static final int switch_thumb_disabled_material_dark = 897;
        public static final int switch_thumb_disabled_material_light = 898;
        public static final int switch_thumb_material_dark = 899;
        public static final int switch_thumb_material_light = 900;
        public static final int switch_thumb_normal_material_dark = 901;
        public static final int switch_thumb_normal_material_light = 902;
        public static final int tooltip_background_dark = 903;
        public static final int tooltip_background_light = 904;
        public static final int transment = 905;
        public static final int transparent = 906;
        public static final int txt_speed_current = 907;
        public static final int txt_speed_normal = 908;
        public static final int viewfinder_corner = 909;
        public static final int viewfinder_frame = 910;
        public static final int viewfinder_laser = 911;
        public static final int viewfinder_mask = 912;
        public static final int viewfinder_result_point_color = 913;
        public static final int viewfinder_text_color = 914;
        public static final int white = 915;
        public static final int white_20fefefe = 916;
        public static final int white_30ffffff = 917;
        public static final int white_C1CDE5 = 918;
        public static final int white_EFEFEF = 919;
        public static final int white_EFF0F2 = 920;
        public static final int white_F9F9F9 = 921;
        public static final int white_FBFBFB = 922;
        public static final int white_alpha05 = 923;
        public static final int white_alpha10 = 924;
        public static final int white_alpha15 = 925;
        public static final int white_alpha20 = 926;
        public static final int white_alpha_00 = 927;
        public static final int white_alpha_05 = 928;
        public static final int white_alpha_10 = 929;
        public static final int white_alpha_12 = 930;
        public static final int white_alpha_15 = 931;
        public static final int white_alpha_20 = 932;
        public static final int white_alpha_25 = 933;
        public static final int white_alpha_30 = 934;
        public static final int white_alpha_40 = 935;
        public static final int white_alpha_48 = 936;
        /**
         * Same text ordering: white_alpha_5 (937) follows white_alpha_48 (936) and precedes
         * white_alpha_50 (938).
         */
        public static final int white_alpha_5 = 937;
        public static final int white_alpha_50 = 938;
        public static final int white_alpha_60 = 939;
        public static final int white_alpha_70 = 940;
        public static final int white_alpha_80 = 941;
        public static final int white_alpha_90 = 942;
        public static final int white_alpha_99 = 943;
        public static final int white_cee1f7 = 944;
        public static final int white_d1d1d1 = 945;
        public static final int white_dadfe6 = 946;
        public static final int white_e3e3e3 = 947;
        public static final int white_e5e5e5 = 948;
        public static final int white_e5f8ff = 949;
        public static final int white_f1f1f1 = 950;
        public static final int white_f2f8ff = 951;
        public static final int white_f6f6f6 = 952;
        public static final int white_fafafa = 953;
        public static final int white_fefefe = 954;
        public static final int white_fffdf2 = 955;
        public static final int white_fffefe = 956;
        public static final int white_opacity_0 = 957;
        public static final int white_opacity_1 = 958;
        public static final int white_opacity_10 = 959;
        /**
         * Text ordering puts white_opacity_100 (960) between _10 (959) and _12 (961), not after
         * _95 (978).
         */
        public static final int white_opacity_100 = 960;
        public static final int white_opacity_12 = 961;
        public static final int white_opacity_20 = 962;
        public static final int white_opacity_25 = 963;
        public static final int white_opacity_30 = 964;
        public static final int white_opacity_35 = 965;
        public static final int white_opacity_40 = 966;
        public static final int white_opacity_45 = 967;
        public static final int white_opacity_5 = 968;
        public static final int white_opacity_50 = 969;
        public static final int white_opacity_55 = 970;
        public static final int white_opacity_60 = 971;
        public static final int white_opacity_65 = 972;
        public static final int white_opacity_70 = 973;
        public static final int white_opacity_75 = 974;
        public static final int white_opacity_80 = 975;
        public static final int white_opacity_85 = 976;
        public static final int white_opacity_90 = 977;
        public static final int white_opacity_95 = 978;
        public static final int yello_f7deb6 = 979;
        public static final int yellow_8e6927 = 980;
        public static final int yellow_CB9E56 = 981;
        public static final int yellow_DBB300 = 982;
        public static final int yellow_FDE583 = 983;
        public static final int yellow_FF7D00 = 984;
        public static final int yellow_FF842E = 985;
        public static final int yellow_FFE944 = 986;
        public static final int yellow_FFEECB = 987;
        public static final int yellow_dbd130 = 988;
        public static final int yellow_ff9000 = 989;
        public static final int yellow_ffa836 = 990;
        public static final int yellow_ffe944 = 991;
        public static final int yellow_fffc04 = 992;
    }

    /**
     * Values 641 to 643 sit directly below the first color value, 644, so bool and color together
     * form one unbroken run. The attr range, 27 to 176, lies well below both, and no number is
     * used twice across the three groups. Any new value must stay clear of all three ranges, or
     * two names would share one id. Two such names could not both appear as case labels in one
     * switch.
     */
    public static final class bool {
        /**
         * ASCII order places abc_action_bar_embed_tabs before abc_allow_stacked_button_bar,
         * because 'c' precedes 'l'. The config entry comes last because 'c' follows 'a'.
         */
        public static final int abc_action_bar_embed_tabs = 641;
        public static final int abc_allow_stacked_button_bar = 642;
        public static final int abc_config_actionMenuItemAllCaps = 643;
    }
}
