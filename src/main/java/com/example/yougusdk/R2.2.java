package com.example.yougusdk;

/**
 * Holds only nested classes of int constants and is never instantiated. Every field is static
 * final with a literal initializer, so it is a compile-time constant. That lets it appear in
 * annotation values and switch case labels. It also means javac copies the number into every class
 * that reads it, so a changed value only reaches callers once they are recompiled.
 */
public final class R2 {

  /**
   * String ids run without gaps from 3140 to 3222, one per field: 3222 - 3140 + 1 = 83 entries.
   * Names are sorted by character code and numbered upward by one in that order. Inserting a name
   * in the middle while keeping the run unbroken shifts every later value by one, and each shifted
   * field must stay equal to whatever id it is compared against.
   */
  public static final class string {
    /**
     * Lowest value in this class. A value here must not fall inside the style range, 3412 to 3642,
     * or one number would name two entries.
     */
    public static final int abc_action_bar_home_description = 3140;

    public static final int abc_action_bar_up_description = 3141;

    public static final int abc_action_menu_overflow_description = 3142;

    public static final int abc_action_mode_done = 3143;

    public static final int abc_activity_chooser_view_see_all = 3144;

    public static final int abc_activitychooserview_choose_application = 3145;

    public static final int abc_capital_off = 3146;

    public static final int abc_capital_on = 3147;

    public static final int abc_font_family_body_1_material = 3148;

    public static final int abc_font_family_body_2_material = 3149;

    public static final int abc_font_family_button_material = 3150;

    public static final int abc_font_family_caption_material = 3151;

    public static final int abc_font_family_display_1_material = 3152;

    public static final int abc_font_family_display_2_material = 3153;

    public static final int abc_font_family_display_3_material = 3154;

    public static final int abc_font_family_display_4_material = 3155;

    public static final int abc_font_family_headline_material = 3156;

    public static final int abc_font_family_menu_material = 3157;

    public static final int abc_font_family_subhead_material = 3158;

    public static final int abc_font_family_title_material = 3159;

    public static final int abc_menu_alt_shortcut_label = 3160;

    public static final int abc_menu_ctrl_shortcut_label = 3161;

    public static final int abc_menu_delete_shortcut_label = 3162;

    public static final int abc_menu_enter_shortcut_label = 3163;

    public static final int abc_menu_function_shortcut_label = 3164;

    public static final int abc_menu_meta_shortcut_label = 3165;

    public static final int abc_menu_shift_shortcut_label = 3166;

    public static final int abc_menu_space_shortcut_label = 3167;

    public static final int abc_menu_sym_shortcut_label = 3168;

    public static final int abc_prepend_shortcut_label = 3169;

    public static final int abc_search_hint = 3170;

    public static final int abc_searchview_description_clear = 3171;

    public static final int abc_searchview_description_query = 3172;

    public static final int abc_searchview_description_search = 3173;

    public static final int abc_searchview_description_submit = 3174;

    public static final int abc_searchview_description_voice = 3175;

    public static final int abc_shareactionprovider_share_with = 3176;

    public static final int abc_shareactionprovider_share_with_application = 3177;

    public static final int abc_toolbar_collapse_description = 3178;

    /**
     * Names are plain identifiers, so this constant has no link to any text beyond the number
     * itself. The text an id refers to is not looked up here.
     */
    public static final int app_name = 3179;

    public static final int authorized_prompt = 3180;

    public static final int authorized_prompt_is_not_remind = 3181;

    public static final int authorized_prompt_is_not_remind_scan = 3182;

    public static final int authorized_prompt_scan = 3183;

    public static final int boring_to_confirm = 3184;

    public static final int boring_to_confirm_list = 3185;

    public static final int brvah_load_complete = 3186;

    public static final int brvah_load_end = 3187;

    public static final int brvah_load_failed = 3188;

    public static final int brvah_loading = 3189;

    public static final int dialog_cancel = 3190;

    public static final int dialog_confirm = 3191;

    public static final int exit_the_recording = 3192;

    public static final int get_activity_details_fail = 3193;

    public static final int get_user_info_fail = 3194;

    public static final int list_no_start = 3195;

    public static final int list_underway = 3196;

    public static final int rank_list = 3197;

    public static final int rank_list_no_data = 3198;

    public static final int rank_list_no_more = 3199;

    public static final int request_login_error = 3200;

    public static final int request_login_succeed = 3201;

    public static final int search_menu_title = 3202;

    public static final int srl_component_falsify = 3203;

    public static final int srl_content_empty = 3204;

    public static final int srl_footer_failed = 3205;

    public static final int srl_footer_finish = 3206;

    public static final int srl_footer_loading = 3207;

    public static final int srl_footer_nothing = 3208;

    public static final int srl_footer_pulling = 3209;

    public static final int srl_footer_refreshing = 3210;

    public static final int srl_footer_release = 3211;

    public static final int srl_header_failed = 3212;

    public static final int srl_header_finish = 3213;

    public static final int srl_header_loading = 3214;

    public static final int srl_header_pulling = 3215;

    public static final int srl_header_refreshing = 3216;

    public static final int srl_header_release = 3217;

    public static final int srl_header_secondary = 3218;

    public static final int srl_header_update = 3219;

    public static final int start_activity_fail = 3220;

    public static final int status_bar_notification_info_overflow = 3221;

    /**
     * Highest value in this class. The style range starts at 3412, so 3223 to 3411 are used by
     * neither class in this file.
     */
    public static final int toast_no_microphone_permission = 3222;
  }

  /**
   * Style ids run without gaps from 3412 to 3642: 3642 - 3412 + 1 = 231 entries. The same rule
   * holds as for strings: names are sorted by character code and each value is one more than the
   * previous. Underscores stand where dotted names would have dots, since a dot is not legal in a
   * Java identifier.
   */
  public static final class style {
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 3412;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 3413;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 3414;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 3415;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 3416;

    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 3417;

    /**
     * This name comes after SearchView_MagIcon because 'V' (0x56) sorts before '_' (0x5F). Order
     * is by raw character code, not by the parts between underscores.
     */
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 3418;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 3419;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 3420;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 3421;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 3422;

    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 3423;

    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 3424;

    public static final int SmartRefreshStyle = 3425;

    /**
     * SpinKitView, its size variants and its shape variants are separate constants with separate
     * values. Nothing in this class links a base name to its _Large or _Small forms.
     */
    public static final int SpinKitView = 3426;

    public static final int SpinKitView_ChasingDots = 3427;

    public static final int SpinKitView_Circle = 3428;

    public static final int SpinKitView_CubeGrid = 3429;

    public static final int SpinKitView_DoubleBounce = 3430;

    public static final int SpinKitView_FadingCircle = 3431;

    public static final int SpinKitView_FoldingCube = 3432;

    /**
     * The _Large and _Small groups each repeat the full shape list, so adding a shape adds up to
     * three constants. Each one lands in a different place in the sort, and every value after each
     * insertion point moves.
     */
    public static final int SpinKitView_Large = 3433;

    public static final int SpinKitView_Large_ChasingDots = 3434;

    public static final int SpinKitView_Large_Circle = 3435;

    public static final int SpinKitView_Large_CubeGrid = 3436;

    public static final int SpinKitView_Large_DoubleBounce = 3437;

    public static final int SpinKitView_Large_FadingCircle = 3438;

    public static final int SpinKitView_Large_FoldingCube = 3439;

    public static final int SpinKitView_Large_MultiplePulse = 3440;

    public static final int SpinKitView_Large_MultiplePulseRing = 3441;

    public static final int SpinKitView_Large_Pulse = 3442;

    public static final int SpinKitView_Large_PulseRing = 3443;

    public static final int SpinKitView_Large_RotatingCircle = 3444;

    public static final int SpinKitView_Large_RotatingPlane = 3445;

    public static final int SpinKitView_Large_ThreeBounce = 3446;

    public static final int SpinKitView_Large_WanderingCubes = 3447;

    public static final int SpinKitView_Large_Wave = 3448;

    public static final int SpinKitView_MultiplePulse = 3449;

    public static final int SpinKitView_MultiplePulseRing = 3450;

    public static final int SpinKitView_Pulse = 3451;

    public static final int SpinKitView_PulseRing = 3452;

    public static final int SpinKitView_RotatingCircle = 3453;

    public static final int SpinKitView_RotatingPlane = 3454;

    public static final int SpinKitView_Small = 3455;

    public static final int SpinKitView_Small_ChasingDots = 3456;

    public static final int SpinKitView_Small_Circle = 3457;

    public static final int SpinKitView_Small_CubeGrid = 3458;

    public static final int SpinKitView_Small_DoubleBounce = 3459;

    public static final int SpinKitView_Small_FadingCircle = 3460;

    public static final int SpinKitView_Small_FoldingCube = 3461;

    public static final int SpinKitView_Small_MultiplePulse = 3462;

    public static final int SpinKitView_Small_MultiplePulseRing = 3463;

    public static final int SpinKitView_Small_Pulse = 3464;

    public static final int SpinKitView_Small_PulseRing = 3465;

    public static final int SpinKitView_Small_RotatingCircle = 3466;

    public static final int SpinKitView_Small_RotatingPlane = 3467;

    public static final int SpinKitView_Small_ThreeBounce = 3468;

    public static final int SpinKitView_Small_WanderingCubes = 3469;

    public static final int SpinKitView_Small_Wave = 3470;

    public static final int SpinKitView_ThreeBounce = 3471;

    public static final int SpinKitView_WanderingCubes = 3472;

    public static final int SpinKitView_Wave = 3473;

    public static final int TextAppearance_AppCompat = 3474;

    public static final int TextAppearance_AppCompat_Body1 = 3475;

    public static final int TextAppearance_AppCompat_Body2 = 3476;

    public static final int TextAppearance_AppCompat_Button = 3477;

    public static final int TextAppearance_AppCompat_Caption = 3478;

    public static final int TextAppearance_AppCompat_Display1 = 3479;

    public static final int TextAppearance_AppCompat_Display2 = 3480;

    public static final int TextAppearance_AppCompat_Display3 = 3481;

    public static final int TextAppearance_AppCompat_Display4 = 3482;

    public static final int TextAppearance_AppCompat_Headline = 3483;

    public static final int TextAppearance_AppCompat_Inverse = 3484;

    public static final int TextAppearance_AppCompat_Large = 3485;

    public static final int TextAppearance_AppCompat_Large_Inverse = 3486;

    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 3487;

    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 3488;

    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 3489;

    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 3490;

    public static final int TextAppearance_AppCompat_Medium = 3491;

    public static final int TextAppearance_AppCompat_Medium_Inverse = 3492;

    public static final int TextAppearance_AppCompat_Menu = 3493;

    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 3494;

    public static final int TextAppearance_AppCompat_SearchResult_Title = 3495;

    public static final int TextAppearance_AppCompat_Small = 3496;

    public static final int TextAppearance_AppCompat_Small_Inverse = 3497;

    public static final int TextAppearance_AppCompat_Subhead = 3498;

    public static final int TextAppearance_AppCompat_Subhead_Inverse = 3499;

    public static final int TextAppearance_AppCompat_Title = 3500;

    public static final int TextAppearance_AppCompat_Title_Inverse = 3501;

    public static final int TextAppearance_AppCompat_Tooltip = 3502;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 3503;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 3504;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 3505;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 3506;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 3507;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 3508;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 3509;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 3510;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 3511;

    public static final int TextAppearance_AppCompat_Widget_Button = 3512;

    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 3513;

    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 3514;

    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 3515;

    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 3516;

    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 3517;

    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 3518;

    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 3519;

    public static final int TextAppearance_AppCompat_Widget_Switch = 3520;

    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 3521;

    public static final int TextAppearance_Compat_Notification = 3522;

    public static final int TextAppearance_Compat_Notification_Info = 3523;

    public static final int TextAppearance_Compat_Notification_Line2 = 3524;

    public static final int TextAppearance_Compat_Notification_Time = 3525;

    public static final int TextAppearance_Compat_Notification_Title = 3526;

    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 3527;

    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 3528;

    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 3529;

    /**
     * Theme (3530) comes before ThemeOverlay_AppCompat (3531), and both come before
     * Theme_AppCompat (3540). 'O' (0x4F) sorts before '_' (0x5F), so every ThemeOverlay_ entry
     * sits between the bare name and the Theme_ entries.
     */
    public static final int Theme = 3530;

    public static final int ThemeOverlay_AppCompat = 3531;

    public static final int ThemeOverlay_AppCompat_ActionBar = 3532;

    public static final int ThemeOverlay_AppCompat_Dark = 3533;

    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 3534;

    public static final int ThemeOverlay_AppCompat_DayNight = 3535;

    public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 3536;

    public static final int ThemeOverlay_AppCompat_Dialog = 3537;

    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 3538;

    public static final int ThemeOverlay_AppCompat_Light = 3539;

    public static final int Theme_AppCompat = 3540;

    public static final int Theme_AppCompat_CompactMenu = 3541;

    public static final int Theme_AppCompat_DayNight = 3542;

    public static final int Theme_AppCompat_DayNight_DarkActionBar = 3543;

    public static final int Theme_AppCompat_DayNight_Dialog = 3544;

    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 3545;

    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 3546;

    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 3547;

    public static final int Theme_AppCompat_DayNight_NoActionBar = 3548;

    public static final int Theme_AppCompat_Dialog = 3549;

    public static final int Theme_AppCompat_DialogWhenLarge = 3550;

    public static final int Theme_AppCompat_Dialog_Alert = 3551;

    public static final int Theme_AppCompat_Dialog_MinWidth = 3552;

    public static final int Theme_AppCompat_Empty = 3553;

    public static final int Theme_AppCompat_Light = 3554;

    public static final int Theme_AppCompat_Light_DarkActionBar = 3555;

    public static final int Theme_AppCompat_Light_Dialog = 3556;

    public static final int Theme_AppCompat_Light_DialogWhenLarge = 3557;

    public static final int Theme_AppCompat_Light_Dialog_Alert = 3558;

    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 3559;

    public static final int Theme_AppCompat_Light_NoActionBar = 3560;

    public static final int Theme_AppCompat_NoActionBar = 3561;

    /**
     * TransparentActivity follows the Theme_ block because 'r' in "Tr" sorts after 'h' in "Th". It
     * is numbered one past Theme_AppCompat_NoActionBar (3561).
     */
    public static final int TransparentActivity = 3562;

    public static final int Widget_AppCompat_ActionBar = 3563;

    public static final int Widget_AppCompat_ActionBar_Solid = 3564;

    public static final int Widget_AppCompat_ActionBar_TabBar = 3565;

    public static final int Widget_AppCompat_ActionBar_TabText = 3566;

    public static final int Widget_AppCompat_ActionBar_TabView = 3567;

    public static final int Widget_AppCompat_ActionButton = 3568;

    public static final int Widget_AppCompat_ActionButton_CloseMode = 3569;

    public static final int Widget_AppCompat_ActionButton_Overflow = 3570;

    public static final int Widget_AppCompat_ActionMode = 3571;

    public static final int Widget_AppCompat_ActivityChooserView = 3572;

    public static final int Widget_AppCompat_AutoCompleteTextView = 3573;

    public static final int Widget_AppCompat_Button = 3574;

    public static final int Widget_AppCompat_ButtonBar = 3575;

    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 3576;

    public static final int Widget_AppCompat_Button_Borderless = 3577;

    public static final int Widget_AppCompat_Button_Borderless_Colored = 3578;

    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 3579;

    public static final int Widget_AppCompat_Button_Colored = 3580;

    public static final int Widget_AppCompat_Button_Small = 3581;

    public static final int Widget_AppCompat_CompoundButton_CheckBox = 3582;

    public static final int Widget_AppCompat_CompoundButton_RadioButton = 3583;

    public static final int Widget_AppCompat_CompoundButton_Switch = 3584;

    public static final int Widget_AppCompat_DrawerArrowToggle = 3585;

    public static final int Widget_AppCompat_DropDownItem_Spinner = 3586;

    public static final int Widget_AppCompat_EditText = 3587;

    public static final int Widget_AppCompat_ImageButton = 3588;

    public static final int Widget_AppCompat_Light_ActionBar = 3589;

    public static final int Widget_AppCompat_Light_ActionBar_Solid = 3590;

    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 3591;

    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 3592;

    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 3593;

    public static final int Widget_AppCompat_Light_ActionBar_TabText = 3594;

    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 3595;

    public static final int Widget_AppCompat_Light_ActionBar_TabView = 3596;

    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 3597;

    public static final int Widget_AppCompat_Light_ActionButton = 3598;

    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 3599;

    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 3600;

    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 3601;

    public static final int Widget_AppCompat_Light_ActivityChooserView = 3602;

    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 3603;

    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 3604;

    public static final int Widget_AppCompat_Light_ListPopupWindow = 3605;

    public static final int Widget_AppCompat_Light_ListView_DropDown = 3606;

    public static final int Widget_AppCompat_Light_PopupMenu = 3607;

    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 3608;

    public static final int Widget_AppCompat_Light_SearchView = 3609;

    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 3610;

    public static final int Widget_AppCompat_ListMenuView = 3611;

    public static final int Widget_AppCompat_ListPopupWindow = 3612;

    public static final int Widget_AppCompat_ListView = 3613;

    public static final int Widget_AppCompat_ListView_DropDown = 3614;

    public static final int Widget_AppCompat_ListView_Menu = 3615;

    public static final int Widget_AppCompat_PopupMenu = 3616;

    public static final int Widget_AppCompat_PopupMenu_Overflow = 3617;

    public static final int Widget_AppCompat_PopupWindow = 3618;

    public static final int Widget_AppCompat_ProgressBar = 3619;

    public static final int Widget_AppCompat_ProgressBar_Horizontal = 3620;

    public static final int Widget_AppCompat_RatingBar = 3621;

    public static final int Widget_AppCompat_RatingBar_Indicator = 3622;

    public static final int Widget_AppCompat_RatingBar_Small = 3623;

    public static final int Widget_AppCompat_SearchView = 3624;

    public static final int Widget_AppCompat_SearchView_ActionBar = 3625;

    public static final int Widget_AppCompat_SeekBar = 3626;

    public static final int Widget_AppCompat_SeekBar_Discrete = 3627;

    public static final int Widget_AppCompat_Spinner = 3628;

    public static final int Widget_AppCompat_Spinner_DropDown = 3629;

    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 3630;

    public static final int Widget_AppCompat_Spinner_Underlined = 3631;

    public static final int Widget_AppCompat_TextView = 3632;

    public static final int Widget_AppCompat_TextView_SpinnerItem = 3633;

    public static final int Widget_AppCompat_Toolbar = 3634;

    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 3635;

    /**
     * Widget_Compat_ entries follow all Widget_AppCompat_ entries because 'C' sorts after 'A'.
     */
    public static final int Widget_Compat_NotificationActionContainer = 3636;

    public static final int Widget_Compat_NotificationActionText = 3637;

    public static final int Widget_Support_CoordinatorLayout = 3638;

    /**
     * Lowercase names sort after every uppercase name, so activityTheme (3639) follows
     * Widget_Support_CoordinatorLayout (3638) and not the Theme entries.
     */
    public static final int activityTheme = 3639;

    public static final int cl_percent_default = 3640;

    public static final int fragment_dialog_default_screen = 3641;

    /**
     * Highest value in this class. A new style whose name sorts after this one would take 3643 and
     * move no existing value.
     */
    public static final int fragment_dialog_full_screen = 3642;
  }

}
