package com.example.yougusdk;

/**
 * The class only groups int constants in three nested classes. All values form one unbroken
 * ascending run from 2692 to 3139 that carries on across class borders, so id, integer and layout
 * never share a number.
 */
public final class R2 {
  /**
   * id holds 375 constants, 2692 through 3066, each one more than the one before. Names are
   * ordered by plain character code, so every name starting with an upper-case letter
   * (BaseQuickAdapter_... through Wave) comes before all lower-case ones, and the numbers follow
   * that order.
   */
  public static final class id {
    /**
     * Every field is a static final int set from a literal, which makes it a compile-time
     * constant. javac copies the number into each class that reads it, so a changed value only
     * reaches those classes once they are recompiled. The same property lets each field serve as a
     * case label or an annotation value.
     */
    public static final int BaseQuickAdapter_databinding_support = 2692;
    public static final int BaseQuickAdapter_dragging_support = 2693;
    public static final int BaseQuickAdapter_swiping_support = 2694;
    public static final int BaseQuickAdapter_viewholder_support = 2695;
    /**
     * "CW270" sorts ahead of "ChasingDots" because 'W' has a lower character code than 'h'. The
     * order is case-sensitive, not dictionary order.
     */
    public static final int CW270 = 2696;
    public static final int CW90 = 2697;
    public static final int ChasingDots = 2698;
    public static final int Circle = 2699;
    public static final int CubeGrid = 2700;
    public static final int DoubleBounce = 2701;
    public static final int FadingCircle = 2702;
    public static final int FixedBehind = 2703;
    public static final int FixedFront = 2704;
    public static final int FoldingCube = 2705;
    public static final int MatchLayout = 2706;
    public static final int MultiplePulse = 2707;
    public static final int MultiplePulseRing = 2708;
    public static final int NO_DEBUG = 2709;
    public static final int Pulse = 2710;
    public static final int PulseRing = 2711;
    public static final int RotatingCircle = 2712;
    public static final int RotatingPlane = 2713;
    public static final int SHOW_ALL = 2714;
    public static final int SHOW_PATH = 2715;
    public static final int SHOW_PROGRESS = 2716;
    public static final int Scale = 2717;
    public static final int ThreeBounce = 2718;
    public static final int Translate = 2719;
    public static final int WanderingCubes = 2720;
    public static final int Wave = 2721;
    public static final int accelerate = 2722;
    public static final int accessibility_action_clickable_span = 2723;
    /**
     * The custom-action names run from _0 to _31, 32 constants spanning 2724 to 2755.
     */
    public static final int accessibility_custom_action_0 = 2724;
    public static final int accessibility_custom_action_1 = 2725;
    /**
     * Numeric suffixes sort as text. _1 is 2725, _10 through _19 take 2726 to 2735, and _2 only
     * follows at 2736. The value for suffix n therefore can't be computed as 2724 + n.
     */
    public static final int accessibility_custom_action_10 = 2726;
    public static final int accessibility_custom_action_11 = 2727;
    public static final int accessibility_custom_action_12 = 2728;
    public static final int accessibility_custom_action_13 = 2729;
    public static final int accessibility_custom_action_14 = 2730;
    public static final int accessibility_custom_action_15 = 2731;
    public static final int accessibility_custom_action_16 = 2732;
    public static final int accessibility_custom_action_17 = 2733;
    public static final int accessibility_custom_action_18 = 2734;
    public static final int accessibility_custom_action_19 = 2735;
    public static final int accessibility_custom_action_2 = 2736;
    public static final int accessibility_custom_action_20 = 2737;
    public static final int accessibility_custom_action_21 = 2738;
    public static final int accessibility_custom_action_22 = 2739;
    public static final int accessibility_custom_action_23 = 2740;
    public static final int accessibility_custom_action_24 = 2741;
    public static final int accessibility_custom_action_25 = 2742;
    public static final int accessibility_custom_action_26 = 2743;
    public static final int accessibility_custom_action_27 = 2744;
    public static final int accessibility_custom_action_28 = 2745;
    public static final int accessibility_custom_action_29 = 2746;
    public static final int accessibility_custom_action_3 = 2747;
    public static final int accessibility_custom_action_30 = 2748;
    public static final int accessibility_custom_action_31 = 2749;
    public static final int accessibility_custom_action_4 = 2750;
    public static final int accessibility_custom_action_5 = 2751;
    public static final int accessibility_custom_action_6 = 2752;
    public static final int accessibility_custom_action_7 = 2753;
    public static final int accessibility_custom_action_8 = 2754;
    public static final int accessibility_custom_action_9 = 2755;
    public static final int action_bar = 2756;
    public static final int action_bar_activity_content = 2757;
    public static final int action_bar_container = 2758;
    public static final int action_bar_root = 2759;
    public static final int action_bar_spinner = 2760;
    public static final int action_bar_subtitle = 2761;
    public static final int action_bar_title = 2762;
    public static final int action_container = 2763;
    public static final int action_context_bar = 2764;
    public static final int action_divider = 2765;
    public static final int action_image = 2766;
    public static final int action_menu_divider = 2767;
    public static final int action_menu_presenter = 2768;
    public static final int action_mode_bar = 2769;
    public static final int action_mode_bar_stub = 2770;
    public static final int action_mode_close_button = 2771;
    public static final int action_text = 2772;
    public static final int actions = 2773;
    public static final int activity_chooser_view_content = 2774;
    public static final int add = 2775;
    public static final int alertTitle = 2776;
    public static final int aligned = 2777;
    public static final int animateToEnd = 2778;
    public static final int animateToStart = 2779;
    public static final int asConfigured = 2780;
    public static final int async = 2781;
    public static final int autoComplete = 2782;
    public static final int autoCompleteToEnd = 2783;
    public static final int autoCompleteToStart = 2784;
    public static final int baseline = 2785;
    public static final int blocking = 2786;
    public static final int bottom = 2787;
    public static final int bounce = 2788;
    public static final int buttonPanel = 2789;
    public static final int center = 2790;
    public static final int chain = 2791;
    public static final int checkbox = 2792;
    public static final int checked = 2793;
    public static final int chronometer = 2794;
    public static final int clBottom = 2795;
    public static final int clCentre = 2796;
    public static final int clContent = 2797;
    public static final int clTop = 2798;
    public static final int clUser = 2799;
    public static final int content = 2800;
    public static final int contentPanel = 2801;
    public static final int cos = 2802;
    public static final int cslBgm = 2803;
    public static final int cslImageRootL = 2804;
    public static final int cslRankTop = 2805;
    public static final int cslRoot = 2806;
    public static final int cslUser = 2807;
    public static final int custom = 2808;
    public static final int customPanel = 2809;
    public static final int dataBinding = 2810;
    public static final int decelerate = 2811;
    public static final int decelerateAndComplete = 2812;
    public static final int decor_content_parent = 2813;
    public static final int default_activity_button = 2814;
    public static final int deltaRelative = 2815;
    public static final int dialog_button = 2816;
    public static final int dragDown = 2817;
    public static final int dragEnd = 2818;
    public static final int dragLeft = 2819;
    public static final int dragRight = 2820;
    public static final int dragStart = 2821;
    public static final int dragUp = 2822;
    public static final int easeIn = 2823;
    public static final int easeInOut = 2824;
    public static final int easeOut = 2825;
    public static final int edit_query = 2826;
    public static final int end = 2827;
    public static final int expand_activities_button = 2828;
    public static final int expanded_menu = 2829;
    public static final int flip = 2830;
    public static final int forever = 2831;
    public static final int gifBottom = 2832;
    public static final int glRankIndexPosition = 2833;
    public static final int glide_custom_view_target_tag = 2834;
    public static final int gone = 2835;
    public static final int group_divider = 2836;
    public static final int home = 2837;
    public static final int honorRequest = 2838;
    public static final int icon = 2839;
    public static final int icon_group = 2840;
    public static final int ignore = 2841;
    public static final int ignoreRequest = 2842;
    public static final int image = 2843;
    public static final int info = 2844;
    public static final int invisible = 2845;
    public static final int italic = 2846;
    public static final int itemFive = 2847;
    public static final int itemFour = 2848;
    public static final int itemOne = 2849;
    public static final int itemSix = 2850;
    public static final int itemThree = 2851;
    public static final int itemTwo = 2852;
    public static final int item_touch_helper_previous_elevation = 2853;
    public static final int ivAction = 2854;
    public static final int ivArrows = 2855;
    public static final int ivBack = 2856;
    public static final int ivBall = 2857;
    public static final int ivBallShadow = 2858;
    public static final int ivBg = 2859;
    public static final int ivBottomBg = 2860;
    public static final int ivCheck = 2861;
    public static final int ivClose = 2862;
    public static final int ivCover = 2863;
    public static final int ivDecelerate = 2864;
    public static final int ivDecorateL2 = 2865;
    public static final int ivDemonstrate = 2866;
    public static final int ivEmpty = 2867;
    public static final int ivFlower = 2868;
    public static final int ivHeaderImage = 2869;
    public static final int ivItemFive = 2870;
    public static final int ivItemFour = 2871;
    public static final int ivItemOne = 2872;
    public static final int ivItemSix = 2873;
    public static final int ivItemThree = 2874;
    public static final int ivItemTwo = 2875;
    public static final int ivLight = 2876;
    public static final int ivLotus = 2877;
    public static final int ivMove = 2878;
    public static final int ivMoveTwo = 2879;
    public static final int ivPictureFrame = 2880;
    public static final int ivRank = 2881;
    public static final int ivRankingIndex = 2882;
    public static final int ivScore = 2883;
    public static final int ivScoreFive = 2884;
    public static final int ivScoreFour = 2885;
    public static final int ivScoreOne = 2886;
    public static final int ivScoreSix = 2887;
    public static final int ivScoreThree = 2888;
    public static final int ivScoreTwo = 2889;
    public static final int ivStatus = 2890;
    public static final int ivStatusAll = 2891;
    public static final int jumpToEnd = 2892;
    public static final int jumpToStart = 2893;
    public static final int layout = 2894;
    public static final int left = 2895;
    public static final int line1 = 2896;
    public static final int line3 = 2897;
    public static final int linear = 2898;
    public static final int listMode = 2899;
    public static final int list_item = 2900;
    public static final int llTab = 2901;
    public static final int llTitleL = 2902;
    public static final int load_more_load_complete_view = 2903;
    public static final int load_more_load_end_view = 2904;
    public static final int load_more_load_fail_view = 2905;
    public static final int load_more_loading_view = 2906;
    public static final int loading_progress = 2907;
    public static final int loading_text = 2908;
    public static final int message = 2909;
    public static final int middle = 2910;
    public static final int motion_base = 2911;
    public static final int multiply = 2912;
    public static final int none = 2913;
    public static final int normal = 2914;
    public static final int notification_background = 2915;
    public static final int notification_main_column = 2916;
    public static final int notification_main_column_container = 2917;
    public static final int off = 2918;
    public static final int on = 2919;
    public static final int onAttachStateChangeListener = 2920;
    public static final int onDateChanged = 2921;
    public static final int packed = 2922;
    public static final int parent = 2923;
    public static final int parentPanel = 2924;
    public static final int parentRelative = 2925;
    public static final int path = 2926;
    public static final int pathRelative = 2927;
    public static final int pbLoading = 2928;
    public static final int percent = 2929;
    public static final int position = 2930;
    public static final int postLayout = 2931;
    public static final int progress = 2932;
    public static final int progress_circular = 2933;
    public static final int progress_horizontal = 2934;
    public static final int radio = 2935;
    public static final int rcvLevel = 2936;
    public static final int rcvNotice = 2937;
    public static final int rectangles = 2938;
    public static final int recyclerView = 2939;
    public static final int refreshLayout = 2940;
    public static final int reverseSawtooth = 2941;
    public static final int rf_ivIcon = 2942;
    public static final int rf_pb = 2943;
    public static final int rf_tvTips = 2944;
    public static final int rh_ivIcon = 2945;
    public static final int rh_tvTips = 2946;
    public static final int right = 2947;
    public static final int right_icon = 2948;
    public static final int right_side = 2949;
    public static final int rlAva = 2950;
    public static final int sawtooth = 2951;
    public static final int screen = 2952;
    public static final int scrollIndicatorDown = 2953;
    public static final int scrollIndicatorUp = 2954;
    public static final int scrollView = 2955;
    public static final int search_badge = 2956;
    public static final int search_bar = 2957;
    public static final int search_button = 2958;
    public static final int search_close_btn = 2959;
    public static final int search_edit_frame = 2960;
    public static final int search_go_btn = 2961;
    public static final int search_mag_icon = 2962;
    public static final int search_plate = 2963;
    public static final int search_src_text = 2964;
    public static final int search_voice_btn = 2965;
    public static final int select_dialog_listview = 2966;
    public static final int shimmer_view_container = 2967;
    public static final int shortcut = 2968;
    public static final int sin = 2969;
    public static final int spacer = 2970;
    public static final int spline = 2971;
    public static final int split_action_bar = 2972;
    public static final int spread = 2973;
    public static final int spread_inside = 2974;
    public static final int square = 2975;
    public static final int src_atop = 2976;
    public static final int src_in = 2977;
    public static final int src_over = 2978;
    public static final int srl_classics_arrow = 2979;
    public static final int srl_classics_center = 2980;
    public static final int srl_classics_progress = 2981;
    public static final int srl_classics_title = 2982;
    public static final int srl_classics_update = 2983;
    public static final int srl_tag = 2984;
    public static final int standard = 2985;
    public static final int start = 2986;
    public static final int startHorizontal = 2987;
    public static final int startVertical = 2988;
    public static final int staticLayout = 2989;
    public static final int staticPostLayout = 2990;
    public static final int stop = 2991;
    public static final int submenuarrow = 2992;
    public static final int submit_area = 2993;
    public static final int tabMode = 2994;
    public static final int tag_accessibility_actions = 2995;
    public static final int tag_accessibility_clickable_spans = 2996;
    public static final int tag_accessibility_heading = 2997;
    public static final int tag_accessibility_pane_title = 2998;
    public static final int tag_on_apply_window_listener = 2999;
    public static final int tag_on_receive_content_listener = 3000;
    public static final int tag_on_receive_content_mime_types = 3001;
    public static final int tag_screen_reader_focusable = 3002;
    public static final int tag_state_description = 3003;
    public static final int tag_transition_group = 3004;
    public static final int tag_unhandled_key_event_manager = 3005;
    public static final int tag_unhandled_key_listeners = 3006;
    public static final int tag_window_insets_animation_callback = 3007;
    public static final int text = 3008;
    public static final int text2 = 3009;
    public static final int textSpacerNoButtons = 3010;
    public static final int textSpacerNoTitle = 3011;
    public static final int textWatcher = 3012;
    public static final int time = 3013;
    public static final int title = 3014;
    public static final int titleDividerNoCustom = 3015;
    public static final int title_template = 3016;
    public static final int top = 3017;
    public static final int topPanel = 3018;
    public static final int triangle = 3019;
    public static final int tvAuthor = 3020;
    public static final int tvCancel = 3021;
    public static final int tvComplete = 3022;
    public static final int tvConfirm = 3023;
    public static final int tvContent = 3024;
    public static final int tvCurDuring = 3025;
    public static final int tvEmpty = 3026;
    public static final int tvHint = 3027;
    public static final int tvIndex = 3028;
    public static final int tvLevelIndex = 3029;
    public static final int tvLevelTag = 3030;
    public static final int tvMyScore = 3031;
    public static final int tvNext = 3032;
    public static final int tvNickName = 3033;
    public static final int tvNumber = 3034;
    public static final int tvRankTop = 3035;
    public static final int tvRankingIndex = 3036;
    public static final int tvRerecording = 3037;
    public static final int tvRerecords = 3038;
    public static final int tvScore = 3039;
    public static final int tvScoreFive = 3040;
    public static final int tvScoreFiveHint = 3041;
    public static final int tvScoreFour = 3042;
    public static final int tvScoreOne = 3043;
    public static final int tvScoreSix = 3044;
    public static final int tvScoreSixHint = 3045;
    public static final int tvScoreThree = 3046;
    public static final int tvScoreThreeHint = 3047;
    public static final int tvScoreTwo = 3048;
    public static final int tvScoreTwoHint = 3049;
    public static final int tvThisRecord = 3050;
    public static final int tvThisScore = 3051;
    public static final int tvTips = 3052;
    public static final int tvTitle = 3053;
    public static final int tvTotalTime = 3054;
    public static final int tvUserNotice = 3055;
    /**
     * '_' (95) sorts above 'U' (85) but below 'r' (114). That places tv_prompt between
     * tvUserNotice and tvrReadingGuide.
     */
    public static final int tv_prompt = 3056;
    public static final int tvrReadingGuide = 3057;
    public static final int unchecked = 3058;
    public static final int uniform = 3059;
    public static final int up = 3060;
    public static final int view = 3061;
    public static final int viewBottom = 3062;
    public static final int vipAva = 3063;
    public static final int visible = 3064;
    public static final int wrap = 3065;
    public static final int wrap_content = 3066;
  }

  /**
   * integer picks up directly after id's last value, 3066. It holds five constants, 3067 through
   * 3071.
   */
  public static final class integer {
    public static final int abc_config_activityDefaultDur = 3067;
    public static final int abc_config_activityShortDur = 3068;
    public static final int cancel_button_image_alpha = 3069;
    public static final int config_tooltipAnimTime = 3070;
    public static final int status_bar_notification_info_maxnum = 3071;
  }

  /**
   * layout starts at 3072 and ends at 3139, 68 constants. A new constant in any of the three
   * classes needs a value outside 2692 to 3139. Otherwise two fields would share a number, and a
   * switch over both would fail to compile on duplicate case labels.
   */
  public static final class layout {
    public static final int abc_action_bar_title_item = 3072;
    public static final int abc_action_bar_up_container = 3073;
    public static final int abc_action_menu_item_layout = 3074;
    public static final int abc_action_menu_layout = 3075;
    public static final int abc_action_mode_bar = 3076;
    public static final int abc_action_mode_close_item_material = 3077;
    public static final int abc_activity_chooser_view = 3078;
    public static final int abc_activity_chooser_view_list_item = 3079;
    public static final int abc_alert_dialog_button_bar_material = 3080;
    public static final int abc_alert_dialog_material = 3081;
    public static final int abc_alert_dialog_title_material = 3082;
    public static final int abc_cascading_menu_item_layout = 3083;
    public static final int abc_dialog_title_material = 3084;
    public static final int abc_expanded_menu_layout = 3085;
    public static final int abc_list_menu_item_checkbox = 3086;
    public static final int abc_list_menu_item_icon = 3087;
    public static final int abc_list_menu_item_layout = 3088;
    public static final int abc_list_menu_item_radio = 3089;
    public static final int abc_popup_menu_header_item_layout = 3090;
    public static final int abc_popup_menu_item_layout = 3091;
    public static final int abc_screen_content_include = 3092;
    public static final int abc_screen_simple = 3093;
    public static final int abc_screen_simple_overlay_action_mode = 3094;
    public static final int abc_screen_toolbar = 3095;
    public static final int abc_search_dropdown_item_icons_2line = 3096;
    public static final int abc_search_view = 3097;
    public static final int abc_select_dialog_material = 3098;
    public static final int abc_tooltip = 3099;
    public static final int activity_emigrated_details = 3100;
    public static final int activity_emigrated_list = 3101;
    public static final int activity_ranking_list = 3102;
    public static final int activity_read = 3103;
    public static final int brvah_quick_view_load_more = 3104;
    public static final int custom_dialog = 3105;
    public static final int dialog_all_clearance = 3106;
    public static final int dialog_loading = 3107;
    public static final int dialog_reading_guide = 3108;
    public static final int dialog_report = 3109;
    public static final int dialog_report_only = 3110;
    public static final int dialog_simple = 3111;
    public static final int item_challenge_notice = 3112;
    public static final int item_emigrated = 3113;
    public static final int item_emigrated_bottom = 3114;
    public static final int item_emigrated_first = 3115;
    /**
     * Word suffixes also sort as text: list, one, three, top, two. The numbers don't follow the
     * counting order the names suggest.
     */
    public static final int item_emigrated_list = 3116;
    public static final int item_emigrated_one = 3117;
    public static final int item_emigrated_three = 3118;
    public static final int item_emigrated_top = 3119;
    public static final int item_emigrated_two = 3120;
    public static final int item_footer_hint = 3121;
    public static final int item_rank = 3122;
    public static final int item_rank_personal = 3123;
    public static final int notification_action = 3124;
    public static final int notification_action_tombstone = 3125;
    public static final int notification_template_custom_big = 3126;
    public static final int notification_template_icon_group = 3127;
    public static final int notification_template_part_chronometer = 3128;
    public static final int notification_template_part_time = 3129;
    public static final int refresh_footer = 3130;
    public static final int refresh_header = 3131;
    public static final int select_dialog_item_material = 3132;
    public static final int select_dialog_multichoice_material = 3133;
    public static final int select_dialog_singlechoice_material = 3134;
    public static final int srl_classics_footer = 3135;
    public static final int srl_classics_header = 3136;
    public static final int support_simple_spinner_dropdown_item = 3137;
    public static final int view_challenge_item = 3138;
    public static final int view_challenge_right_item = 3139;
  }
}
