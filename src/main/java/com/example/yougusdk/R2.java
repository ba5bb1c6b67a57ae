/*
 * Holds named int constants, sorted into nested classes by the kind named in each class:
 * styleable, style, string, id, integer, layout, dimen, drawable, attr, color and bool. Every
 * field is a static final int set from a literal, so Java treats it as a compile-time constant.
 * Code that reads a value such as R2.id.tvTitle gets the number copied into its own class file,
 * and it keeps the old number after a change here until that code is recompiled. Within each
 * nested class the values rise down the listing, and the ranges of the classes do not overlap, so
 * no two constants in this file share a value. There are no methods, no mutable state and no call
 * order to respect.
 */
package com.example.yougusdk;

/**
 * Final and with no declared constructor, so Java gives it an implicit public no-argument
 * constructor. An instance holds nothing, and every use goes through qualified names such as
 * R2.layout.item_rank. Because each field is a constant variable, reading one does not trigger
 * initialization of its nested class. Any of them may appear as a switch case label or an
 * annotation element value. A switch that mixes constants from several nested classes still
 * compiles, because the value ranges here never collide.
 */
public final class R2 {

  /**
   * Holds 138 constants running from 4653 to 4792, the highest values in the file. They rise by
   * one per line except for one jump from 4669 to 4672, between
   * SmartRefreshLayout_srlReboundDuration and SpinKitView_SpinKit_Color. Code must not treat the
   * block as a gap-free span or derive one constant by adding an offset to another.
   */
  public static final class styleable {
    /**
     * Each name is a group prefix, then an underscore, then an attribute part. The
     * SmartRefreshLayout_ prefix covers the 17 values 4653 through 4669, which end just before the
     * jump in numbering.
     */
    public static final int SmartRefreshLayout_srlEnableRefresh = 4653;
    public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 4654;
    public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 4655;
    /**
     * The two view-id entries here, srlFixedFooterViewId at 4656 and srlFixedHeaderViewId at 4657,
     * are ordered by name. So Footer comes before Header, and the same holds for the Height,
     * InsetStart, MaxDragRate, TranslationViewId and TriggerRate pairs that follow.
     */
    public static final int SmartRefreshLayout_srlFixedFooterViewId = 4656;
    public static final int SmartRefreshLayout_srlFixedHeaderViewId = 4657;
    public static final int SmartRefreshLayout_srlFooterHeight = 4658;
    public static final int SmartRefreshLayout_srlFooterInsetStart = 4659;
    public static final int SmartRefreshLayout_srlFooterMaxDragRate = 4660;
    public static final int SmartRefreshLayout_srlFooterTranslationViewId = 4661;
    public static final int SmartRefreshLayout_srlFooterTriggerRate = 4662;
    public static final int SmartRefreshLayout_srlHeaderHeight = 4663;
    public static final int SmartRefreshLayout_srlHeaderInsetStart = 4664;
    public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 4665;
    public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 4666;
    public static final int SmartRefreshLayout_srlHeaderTriggerRate = 4667;
    public static final int SmartRefreshLayout_srlPrimaryColor = 4668;
    public static final int SmartRefreshLayout_srlReboundDuration = 4669;
    /**
     * Numbering resumes at 4672 after the jump. SpinKitView_SpinKit_Color and
     * SpinKitView_SpinKit_Style are separate from attr.SpinKit_Color, which is 28, and
     * attr.SpinKit_Style, which is 29, even though the attribute parts match.
     */
    public static final int SpinKitView_SpinKit_Color = 4672;
    public static final int SpinKitView_SpinKit_Style = 4673;
    /**
     * The Spinner_ group mixes android_ attribute parts, 4674 through 4677, with one plain part,
     * popupTheme at 4678. Spinner_popupTheme is a different constant from Toolbar_popupTheme,
     * which is 4741, so the group prefix must match the view being read.
     */
    public static final int Spinner_android_dropDownWidth = 4674;
    public static final int Spinner_android_entries = 4675;
    public static final int Spinner_android_popupBackground = 4676;
    public static final int Spinner_android_prompt = 4677;
    public static final int Spinner_popupTheme = 4678;
    /**
     * The State_ and StateListDrawable_ groups show that order follows the group prefix first.
     * State_constraints is 4680 and sits before StateListDrawable_android_constantSize at 4681,
     * although a plain character sort of the full names would put the underscore after the capital
     * L. Do not predict a value by sorting full names across different prefixes.
     */
    public static final int State_android_id = 4679;
    public static final int State_constraints = 4680;
    /**
     * StateListDrawable_ covers 4681 to 4686. StateListDrawableItem_android_drawable, at 4687, is
     * its own one-entry group that follows it.
     */
    public static final int StateListDrawable_android_constantSize = 4681;
    public static final int StateListDrawable_android_dither = 4682;
    public static final int StateListDrawable_android_enterFadeDuration = 4683;
    public static final int StateListDrawable_android_exitFadeDuration = 4684;
    public static final int StateListDrawable_android_variablePadding = 4685;
    public static final int StateListDrawable_android_visible = 4686;
    public static final int StateListDrawableItem_android_drawable = 4687;
    /**
     * StateSet_defaultState, at 4688, is the only member of its prefix group.
     */
    public static final int StateSet_defaultState = 4688;
    /**
     * SwitchCompat_ covers 14 values, 4689 through 4702. The android_ parts textOff, textOn and
     * thumb come first, ahead of the plain parts from showText to trackTintMode.
     */
    public static final int SwitchCompat_android_textOff = 4689;
    public static final int SwitchCompat_android_textOn = 4690;
    public static final int SwitchCompat_android_thumb = 4691;
    public static final int SwitchCompat_showText = 4692;
    public static final int SwitchCompat_splitTrack = 4693;
    public static final int SwitchCompat_switchMinWidth = 4694;
    public static final int SwitchCompat_switchPadding = 4695;
    public static final int SwitchCompat_switchTextAppearance = 4696;
    public static final int SwitchCompat_thumbTextPadding = 4697;
    public static final int SwitchCompat_thumbTint = 4698;
    public static final int SwitchCompat_thumbTintMode = 4699;
    public static final int SwitchCompat_track = 4700;
    public static final int SwitchCompat_trackTint = 4701;
    public static final int SwitchCompat_trackTintMode = 4702;
    /**
     * SwitchView_ is a separate prefix group from SwitchCompat_, covering 4703 to 4707. Its
     * primaryColor, primaryColorBg and primaryColorDark members are distinct from
     * styleable.SmartRefreshLayout_srlPrimaryColor at 4668.
     */
    public static final int SwitchView_hasShadow = 4703;
    public static final int SwitchView_isOpened = 4704;
    public static final int SwitchView_primaryColor = 4705;
    public static final int SwitchView_primaryColorBg = 4706;
    public static final int SwitchView_primaryColorDark = 4707;
    /**
     * TextAppearance_ covers 4708 to 4723. It holds both TextAppearance_android_fontFamily at 4708
     * and TextAppearance_fontFamily at 4720, two different constants that differ only by the
     * android_ part.
     */
    public static final int TextAppearance_android_fontFamily = 4708;
    public static final int TextAppearance_android_shadowColor = 4709;
    public static final int TextAppearance_android_shadowDx = 4710;
    public static final int TextAppearance_android_shadowDy = 4711;
    public static final int TextAppearance_android_shadowRadius = 4712;
    public static final int TextAppearance_android_textColor = 4713;
    public static final int TextAppearance_android_textColorHint = 4714;
    public static final int TextAppearance_android_textColorLink = 4715;
    public static final int TextAppearance_android_textFontWeight = 4716;
    public static final int TextAppearance_android_textSize = 4717;
    public static final int TextAppearance_android_textStyle = 4718;
    public static final int TextAppearance_android_typeface = 4719;
    public static final int TextAppearance_fontFamily = 4720;
    public static final int TextAppearance_fontVariationSettings = 4721;
    public static final int TextAppearance_textAllCaps = 4722;
    public static final int TextAppearance_textLocale = 4723;
    /**
     * Toolbar_ is the largest prefix group here, covering the 30 values from 4724 to 4753. Its
     * android_gravity and android_minHeight members are listed before the plain parts.
     */
    public static final int Toolbar_android_gravity = 4724;
    public static final int Toolbar_android_minHeight = 4725;
    public static final int Toolbar_buttonGravity = 4726;
    public static final int Toolbar_collapseContentDescription = 4727;
    public static final int Toolbar_collapseIcon = 4728;
    public static final int Toolbar_contentInsetEnd = 4729;
    public static final int Toolbar_contentInsetEndWithActions = 4730;
    public static final int Toolbar_contentInsetLeft = 4731;
    public static final int Toolbar_contentInsetRight = 4732;
    public static final int Toolbar_contentInsetStart = 4733;
    public static final int Toolbar_contentInsetStartWithNavigation = 4734;
    public static final int Toolbar_logo = 4735;
    public static final int Toolbar_logoDescription = 4736;
    public static final int Toolbar_maxButtonHeight = 4737;
    public static final int Toolbar_menu = 4738;
    public static final int Toolbar_navigationContentDescription = 4739;
    public static final int Toolbar_navigationIcon = 4740;
    public static final int Toolbar_popupTheme = 4741;
    public static final int Toolbar_subtitle = 4742;
    public static final int Toolbar_subtitleTextAppearance = 4743;
    public static final int Toolbar_subtitleTextColor = 4744;
    /**
     * Toolbar_title is 4745, and the title-margin members follow it with titleMargin at 4746
     * through titleMargins at 4751. Note that titleMargin and titleMargins are one character apart
     * but are distinct values.
     */
    public static final int Toolbar_title = 4745;
    public static final int Toolbar_titleMargin = 4746;
    public static final int Toolbar_titleMarginBottom = 4747;
    public static final int Toolbar_titleMarginEnd = 4748;
    public static final int Toolbar_titleMarginStart = 4749;
    public static final int Toolbar_titleMarginTop = 4750;
    public static final int Toolbar_titleMargins = 4751;
    public static final int Toolbar_titleTextAppearance = 4752;
    public static final int Toolbar_titleTextColor = 4753;
    /**
     * Transform_ covers the 11 android_ attribute parts from 4754 to 4764. They are in name order,
     * so rotationX follows rotation and translationZ closes the group.
     */
    public static final int Transform_android_elevation = 4754;
    public static final int Transform_android_rotation = 4755;
    public static final int Transform_android_rotationX = 4756;
    public static final int Transform_android_rotationY = 4757;
    public static final int Transform_android_scaleX = 4758;
    public static final int Transform_android_scaleY = 4759;
    public static final int Transform_android_transformPivotX = 4760;
    public static final int Transform_android_transformPivotY = 4761;
    public static final int Transform_android_translationX = 4762;
    public static final int Transform_android_translationY = 4763;
    public static final int Transform_android_translationZ = 4764;
    /**
     * Transition_ covers 4765 to 4775. Transition_android_id is 4765 and is unrelated to
     * State_android_id at 4679 or ViewStubCompat_android_id at 4790.
     */
    public static final int Transition_android_id = 4765;
    public static final int Transition_autoTransition = 4766;
    public static final int Transition_constraintSetEnd = 4767;
    public static final int Transition_constraintSetStart = 4768;
    public static final int Transition_duration = 4769;
    public static final int Transition_layoutDuringTransition = 4770;
    public static final int Transition_motionInterpolator = 4771;
    public static final int Transition_pathMotionArc = 4772;
    public static final int Transition_staggered = 4773;
    public static final int Transition_transitionDisable = 4774;
    public static final int Transition_transitionFlags = 4775;
    /**
     * Variant_ covers 4776 to 4780. Variant_constraints is a separate constant from
     * State_constraints at 4680 and from attr.constraints at 150.
     */
    public static final int Variant_constraints = 4776;
    public static final int Variant_region_heightLessThan = 4777;
    public static final int Variant_region_heightMoreThan = 4778;
    public static final int Variant_region_widthLessThan = 4779;
    public static final int Variant_region_widthMoreThan = 4780;
    /**
     * VerticalSeekBar_seekBarRotation, at 4781, is the only member of its prefix group.
     */
    public static final int VerticalSeekBar_seekBarRotation = 4781;
    /**
     * View_ holds both View_android_theme at 4783 and View_theme at 4786, two separate values. The
     * paddingEnd and paddingStart entries sit between them.
     */
    public static final int View_android_focusable = 4782;
    public static final int View_android_theme = 4783;
    public static final int View_paddingEnd = 4784;
    public static final int View_paddingStart = 4785;
    public static final int View_theme = 4786;
    /**
     * ViewBackgroundHelper_ covers 4787 to 4789. ViewStubCompat_ then closes the class with 4790
     * to 4792.
     */
    public static final int ViewBackgroundHelper_android_background = 4787;
    public static final int ViewBackgroundHelper_backgroundTint = 4788;
    public static final int ViewBackgroundHelper_backgroundTintMode = 4789;
    public static final int ViewStubCompat_android_id = 4790;
    public static final int ViewStubCompat_android_inflatedId = 4791;
    /**
     * At 4792, this is the largest value defined anywhere in the file.
     */
    public static final int ViewStubCompat_android_layout = 4792;
  }

  /**
   * Holds 420 constants numbered without a break from 3223 to 3642, ordered by name character by
   * character. Every capitalised name comes before the lowercase names activityTheme,
   * cl_percent_default and the two fragment_dialog entries at the end.
   */
  public static final class style {
    public static final int AlertDialog_AppCompat = 3223;
    public static final int AlertDialog_AppCompat_Light = 3224;
    public static final int Animation = 3225;
    public static final int Animation_AppCompat_Dialog = 3226;
    public static final int Animation_AppCompat_DropDownUp = 3227;
    public static final int Animation_AppCompat_Tooltip = 3228;
    /**
     * AppTheme is 3229 and AppTheme_NoActionBar is 3230. These names are unrelated to attr entries
     * that share words with them, such as attr.actionBarTheme at 39.
     */
    public static final int AppTheme = 3229;
    public static final int AppTheme_NoActionBar = 3230;
    public static final int AuthorizationDialog = 3231;
    /**
     * The Base_ names run from 3232 to 3388. Within them,
     * Base_DialogWindowTitleBackground_AppCompat at 3238 precedes Base_DialogWindowTitle_AppCompat
     * at 3239, because a capital letter sorts before an underscore.
     */
    public static final int Base_AlertDialog_AppCompat = 3232;
    public static final int Base_AlertDialog_AppCompat_Light = 3233;
    public static final int Base_Animation_AppCompat_Dialog = 3234;
    public static final int Base_Animation_AppCompat_DropDownUp = 3235;
    public static final int Base_Animation_AppCompat_Tooltip = 3236;
    public static final int Base_CardView = 3237;
    public static final int Base_DialogWindowTitleBackground_AppCompat = 3238;
    public static final int Base_DialogWindowTitle_AppCompat = 3239;
    public static final int Base_TextAppearance_AppCompat = 3240;
    public static final int Base_TextAppearance_AppCompat_Body1 = 3241;
    public static final int Base_TextAppearance_AppCompat_Body2 = 3242;
    public static final int Base_TextAppearance_AppCompat_Button = 3243;
    public static final int Base_TextAppearance_AppCompat_Caption = 3244;
    public static final int Base_TextAppearance_AppCompat_Display1 = 3245;
    public static final int Base_TextAppearance_AppCompat_Display2 = 3246;
    public static final int Base_TextAppearance_AppCompat_Display3 = 3247;
    public static final int Base_TextAppearance_AppCompat_Display4 = 3248;
    public static final int Base_TextAppearance_AppCompat_Headline = 3249;
    public static final int Base_TextAppearance_AppCompat_Inverse = 3250;
    public static final int Base_TextAppearance_AppCompat_Large = 3251;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 3252;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 3253;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 3254;
    public static final int Base_TextAppearance_AppCompat_Medium = 3255;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 3256;
    public static final int Base_TextAppearance_AppCompat_Menu = 3257;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 3258;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 3259;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 3260;
    public static final int Base_TextAppearance_AppCompat_Small = 3261;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 3262;
    public static final int Base_TextAppearance_AppCompat_Subhead = 3263;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 3264;
    public static final int Base_TextAppearance_AppCompat_Title = 3265;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 3266;
    public static final int Base_TextAppearance_AppCompat_Tooltip = 3267;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 3268;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 3269;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 3270;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 3271;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 3272;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 3273;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 3274;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 3275;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 3276;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 3277;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 3278;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 3279;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 3280;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 3281;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 3282;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 3283;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 3284;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 3285;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 3286;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 3287;
    /**
     * In this class the Base_ThemeOverlay_ names, 3288 to 3294, come before the Base_Theme_ names,
     * 3295 to 3308. The capital O sorts ahead of the underscore that follows Theme.
     */
    public static final int Base_ThemeOverlay_AppCompat = 3288;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 3289;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 3290;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 3291;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 3292;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 3293;
    public static final int Base_ThemeOverlay_AppCompat_Light = 3294;
    public static final int Base_Theme_AppCompat = 3295;
    public static final int Base_Theme_AppCompat_CompactMenu = 3296;
    public static final int Base_Theme_AppCompat_Dialog = 3297;
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 3298;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 3299;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 3300;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 3301;
    public static final int Base_Theme_AppCompat_Light = 3302;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 3303;
    public static final int Base_Theme_AppCompat_Light_Dialog = 3304;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 3305;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 3306;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 3307;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 3308;
    /**
     * The Base_V entries run from 3309 to 3330 and are ordered by the characters after the V. So
     * Base_V7_ names, 3323 to 3330, follow Base_V28_ names at 3321 and 3322. Do not read a numeric
     * order into these values.
     */
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 3309;
    public static final int Base_V21_Theme_AppCompat = 3310;
    public static final int Base_V21_Theme_AppCompat_Dialog = 3311;
    public static final int Base_V21_Theme_AppCompat_Light = 3312;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 3313;
    public static final int Base_V22_Theme_AppCompat = 3314;
    public static final int Base_V22_Theme_AppCompat_Light = 3315;
    public static final int Base_V23_Theme_AppCompat = 3316;
    public static final int Base_V23_Theme_AppCompat_Light = 3317;
    public static final int Base_V26_Theme_AppCompat = 3318;
    public static final int Base_V26_Theme_AppCompat_Light = 3319;
    public static final int Base_V26_Widget_AppCompat_Toolbar = 3320;
    public static final int Base_V28_Theme_AppCompat = 3321;
    public static final int Base_V28_Theme_AppCompat_Light = 3322;
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 3323;
    public static final int Base_V7_Theme_AppCompat = 3324;
    public static final int Base_V7_Theme_AppCompat_Dialog = 3325;
    public static final int Base_V7_Theme_AppCompat_Light = 3326;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 3327;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 3328;
    public static final int Base_V7_Widget_AppCompat_EditText = 3329;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 3330;
    public static final int Base_Widget_AppCompat_ActionBar = 3331;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 3332;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 3333;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 3334;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 3335;
    public static final int Base_Widget_AppCompat_ActionButton = 3336;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 3337;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 3338;
    public static final int Base_Widget_AppCompat_ActionMode = 3339;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 3340;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 3341;
    public static final int Base_Widget_AppCompat_Button = 3342;
    public static final int Base_Widget_AppCompat_ButtonBar = 3343;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 3344;
    public static final int Base_Widget_AppCompat_Button_Borderless = 3345;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 3346;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 3347;
    public static final int Base_Widget_AppCompat_Button_Colored = 3348;
    public static final int Base_Widget_AppCompat_Button_Small = 3349;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 3350;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 3351;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 3352;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 3353;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 3354;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 3355;
    public static final int Base_Widget_AppCompat_EditText = 3356;
    public static final int Base_Widget_AppCompat_ImageButton = 3357;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 3358;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 3359;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 3360;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 3361;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 3362;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 3363;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 3364;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 3365;
    public static final int Base_Widget_AppCompat_ListMenuView = 3366;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 3367;
    public static final int Base_Widget_AppCompat_ListView = 3368;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 3369;
    public static final int Base_Widget_AppCompat_ListView_Menu = 3370;
    public static final int Base_Widget_AppCompat_PopupMenu = 3371;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 3372;
    public static final int Base_Widget_AppCompat_PopupWindow = 3373;
    public static final int Base_Widget_AppCompat_ProgressBar = 3374;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 3375;
    public static final int Base_Widget_AppCompat_RatingBar = 3376;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 3377;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 3378;
    public static final int Base_Widget_AppCompat_SearchView = 3379;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 3380;
    public static final int Base_Widget_AppCompat_SeekBar = 3381;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 3382;
    public static final int Base_Widget_AppCompat_Spinner = 3383;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 3384;
    public static final int Base_Widget_AppCompat_TextView = 3385;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 3386;
    public static final int Base_Widget_AppCompat_Toolbar = 3387;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 3388;
    public static final int CardView = 3389;
    public static final int CardView_Dark = 3390;
    public static final int CardView_Light = 3391;
    /**
     * DialogStyle at 3392, FullScreenDialog at 3393, FullScreenTranslucentDialog at 3394,
     * MyCheckBox at 3395 and Orientation at 3396 sit alone between the CardView and Platform_
     * runs. ReportDialog follows at 3407.
     */
    public static final int DialogStyle = 3392;
    public static final int FullScreenDialog = 3393;
    public static final int FullScreenTranslucentDialog = 3394;
    public static final int MyCheckBox = 3395;
    public static final int Orientation = 3396;
    public static final int Platform_AppCompat = 3397;
    public static final int Platform_AppCompat_Light = 3398;
    public static final int Platform_ThemeOverlay_AppCompat = 3399;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 3400;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 3401;
    public static final int Platform_V21_AppCompat = 3402;
    public static final int Platform_V21_AppCompat_Light = 3403;
    public static final int Platform_V25_AppCompat = 3404;
    public static final int Platform_V25_AppCompat_Light = 3405;
    public static final int Platform_Widget_AppCompat_Spinner = 3406;
    public static final int ReportDialog = 3407;
    /**
     * The RtlOverlay_ names cover 3408 to 3422 and the RtlUnderlay_ names cover 3423 and 3424.
     * From here to the end of the class the listing keeps one blank line between entries, but the
     * values still rise by one.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 3408;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 3409;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 3410;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 3411;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 3412;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 3413;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 3414;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 3415;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 3416;

    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 3417;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 3418;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 3419;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 3420;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 3421;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 3422;

    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 3423;

    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 3424;

    /**
     * SmartRefreshStyle, at 3425, is a style constant. It is not part of the
     * styleable.SmartRefreshLayout_ group, whose values are 4653 to 4669.
     */
    public static final int SmartRefreshStyle = 3425;

    /**
     * SpinKitView is 3426. The SpinKitView_ names run to 3473, ordered by name, so the _Large_ and
     * _Small_ runs sit among the plain names instead of after them.
     */
    public static final int SpinKitView = 3426;

    /**
     * Names like these recur in other classes with different values. style.SpinKitView_ChasingDots
     * is 3427, while id.ChasingDots is 2698, and a lookup must use the class that matches what it
     * asks for.
     */
    public static final int SpinKitView_ChasingDots = 3427;

    public static final int SpinKitView_Circle = 3428;

    public static final int SpinKitView_CubeGrid = 3429;

    public static final int SpinKitView_DoubleBounce = 3430;

    public static final int SpinKitView_FadingCircle = 3431;

    public static final int SpinKitView_FoldingCube = 3432;

    /**
     * SpinKitView_Large is 3433 and opens the Large run, which covers 3433 to 3448.
     * SpinKitView_MultiplePulse, at 3449, comes after the run because name order puts Large before
     * MultiplePulse.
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

    /**
     * SpinKitView_Small is 3455 and opens the Small run, which covers 3455 to 3470. The unprefixed
     * ThreeBounce, WanderingCubes and Wave entries at 3471 to 3473 close the SpinKitView_ names.
     */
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

    /**
     * The TextAppearance_ names in this class cover 3474 to 3529. They are unrelated to the
     * styleable.TextAppearance_ entries from 4708 to 4723, despite the shared prefix.
     */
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

    /**
     * The TextAppearance_Compat_Notification entries, 3522 to 3526, sort after the AppCompat
     * entries because Compat follows AppCompat in character order.
     */
    public static final int TextAppearance_Compat_Notification = 3522;

    public static final int TextAppearance_Compat_Notification_Info = 3523;

    public static final int TextAppearance_Compat_Notification_Line2 = 3524;

    public static final int TextAppearance_Compat_Notification_Time = 3525;

    public static final int TextAppearance_Compat_Notification_Title = 3526;

    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 3527;

    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 3528;

    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 3529;

    /**
     * Theme is 3530. ThemeOverlay_ names follow at 3531 to 3539, before Theme_AppCompat at 3540,
     * for the same capital-before-underscore reason seen in the Base_ run.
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

    /**
     * Theme_AppCompat runs from 3540 to 3561. DayNight and Light variants are interleaved by name
     * and are not grouped by variant.
     */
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
     * TransparentActivity, at 3562, is the only T name between the Theme_ run and the Widget_ run.
     */
    public static final int TransparentActivity = 3562;

    /**
     * The Widget_ names cover 3563 to 3638. Widget_AppCompat_Light_ entries are mixed into the
     * AppCompat run in name order, and Widget_Compat_ and Widget_Support_ entries come last.
     */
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

    public static final int Widget_Compat_NotificationActionContainer = 3636;

    public static final int Widget_Compat_NotificationActionText = 3637;

    public static final int Widget_Support_CoordinatorLayout = 3638;

    /**
     * This is the first lowercase name in the class. Every capitalised style name comes before it,
     * so it receives 3639 even though a case-blind alphabetical order would put it near the start.
     */
    public static final int activityTheme = 3639;

    public static final int cl_percent_default = 3640;

    public static final int fragment_dialog_default_screen = 3641;

    /**
     * At 3642, this is the top of the one unbroken run of values from 2501, where drawable starts,
     * through id, integer, layout, string and style.
     */
    public static final int fragment_dialog_full_screen = 3642;
  }

  /**
   * Holds 83 constants numbered without a break from 3140 to 3222. The series continues directly
   * from layout, which ends at 3139, and leads straight into style, which starts at 3223.
   */
  public static final class string {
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

    /**
     * The abc_menu_*_shortcut_label entries, 3160 to 3168, are ordered by the word in the middle.
     * abc_prepend_shortcut_label, at 3169, follows them because prepend sorts after menu.
     */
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
     * app_name is 3179. It sits between the abc_ entries and the authorized_prompt entries purely
     * by name order.
     */
    public static final int app_name = 3179;

    /**
     * There are four authorized_prompt variants, 3180 to 3183. The _is_not_remind forms sort
     * before _scan because i precedes s, so authorized_prompt_scan comes last at 3183.
     */
    public static final int authorized_prompt = 3180;

    public static final int authorized_prompt_is_not_remind = 3181;

    public static final int authorized_prompt_is_not_remind_scan = 3182;

    public static final int authorized_prompt_scan = 3183;

    public static final int boring_to_confirm = 3184;

    public static final int boring_to_confirm_list = 3185;

    /**
     * The brvah_ entries cover 3186 to 3189. brvah_loading is last because load_ sorts before
     * loading.
     */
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

    /**
     * The srl_ entries cover 3203 to 3219. The footer entries, 3205 to 3211, precede the header
     * entries, 3212 to 3219, and the header group adds secondary and update entries that have no
     * footer counterpart.
     */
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
     * At 3222, this is the last string constant. The value immediately after it, 3223, is
     * style.AlertDialog_AppCompat.
     */
    public static final int toast_no_microphone_permission = 3222;
  }


  /**
   * Holds 375 constants numbered without a break from 2692 to 3066, directly after drawable ends
   * at 2691. Capitalised names take 2692 to 2721 before any lowercase name, so Wave is 2721 and
   * accelerate is 2722.
   */
  public static final class id {
    public static final int BaseQuickAdapter_databinding_support = 2692;
    public static final int BaseQuickAdapter_dragging_support = 2693;
    public static final int BaseQuickAdapter_swiping_support = 2694;
    public static final int BaseQuickAdapter_viewholder_support = 2695;
    /**
     * CW270 is 2696 and CW90 is 2697. The order is by character, not by the number in the name,
     * because 2 sorts before 9.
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
    /**
     * NO_DEBUG is 2709 and SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are 2714 to 2716. These
     * all-capital names are ordinary int constants with no connection to any flag or build setting
     * defined here.
     */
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
     * The 32 accessibility_custom_action_ entries follow character order of their suffixes. For
     * example, _0 is 2724, _1 is 2725, _10 is 2726 and _2 is 2736, so a value cannot be computed
     * by adding the suffix number to _0.
     */
    public static final int accessibility_custom_action_0 = 2724;
    public static final int accessibility_custom_action_1 = 2725;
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
    /**
     * The action_ entries cover 2756 to 2772, and actions follows at 2773. action_bar is 2756 and
     * is unrelated to any attr whose name starts with actionBar.
     */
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
    /**
     * id.content is 2800, while attr.content is 151. Both names exist, so code must pick the class
     * that matches the call it feeds.
     */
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
    /**
     * The itemFive to itemTwo entries run 2847 to 2852 in alphabetical order: Five, Four, One,
     * Six, Three, Two. So itemOne is 2849, not the first of the set, and code that loops over them
     * must list the names rather than count upward.
     */
    public static final int itemFive = 2847;
    public static final int itemFour = 2848;
    public static final int itemOne = 2849;
    public static final int itemSix = 2850;
    public static final int itemThree = 2851;
    public static final int itemTwo = 2852;
    public static final int item_touch_helper_previous_elevation = 2853;
    /**
     * The iv entries cover 2854 to 2891. Within them, the ivItem and ivScore sets repeat the
     * alphabetical Five, Four, One, Six, Three, Two order, with ivItemOne at 2872 and ivScoreOne
     * at 2886.
     */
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
    /**
     * line1 is 2896 and line3 is 2897. Adjacent values here do not imply adjacent numbers in the
     * names.
     */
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
    /**
     * off is 2918 and on is 2919. Nearby, checked is 2793 and unchecked is 3058, and visible,
     * invisible and gone are 3064, 2845 and 2835, so paired meanings do not share a pattern in
     * their values.
     */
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
    /**
     * The rf_ entries cover 2942 to 2944 and the rh_ entries cover 2945 and 2946. They are
     * separate from the srl_classics_ entries at 2979 to 2983.
     */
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
    /**
     * The tag_ entries cover 2995 to 3007. Like every other id constant they are plain ints, with
     * nothing here that ties them to a particular view.
     */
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
    /**
     * The tv entries cover 3020 to 3057. The tvScore set keeps alphabetical order, so it
     * interleaves values with hint variants: tvScoreFive is 3040, tvScoreFiveHint 3041 and
     * tvScoreFour 3042.
     */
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
     * tv_prompt is 3056 and tvrReadingGuide is 3057. Both come after tvUserNotice at 3055, because
     * a capital U sorts before an underscore and an underscore sorts before a lowercase r.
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
    /**
     * wrap_content is 3066, the last id constant. The series continues in integer at 3067.
     */
    public static final int wrap_content = 3066;
  }

  /**
   * Holds five constants, 3067 to 3071, between id and layout. Each field is an int constant like
   * every other field in the file.
   */
  public static final class integer {
    public static final int abc_config_activityDefaultDur = 3067;
    public static final int abc_config_activityShortDur = 3068;
    public static final int cancel_button_image_alpha = 3069;
    public static final int config_tooltipAnimTime = 3070;
    public static final int status_bar_notification_info_maxnum = 3071;
  }

  /**
   * Holds 68 constants numbered without a break from 3072 to 3139. The abc_ entries come first,
   * then the app-specific names in character order.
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
    /**
     * The activity_ entries cover 3100 to 3103. activity_read sorts after activity_ranking_list
     * because e follows a in the third letter after the underscore.
     */
    public static final int activity_emigrated_details = 3100;
    public static final int activity_emigrated_list = 3101;
    public static final int activity_ranking_list = 3102;
    public static final int activity_read = 3103;
    public static final int brvah_quick_view_load_more = 3104;
    /**
     * custom_dialog is 3105 and the dialog_ entries cover 3106 to 3111. dialog_report at 3109 is
     * distinct from dialog_report_only at 3110.
     */
    public static final int custom_dialog = 3105;
    public static final int dialog_all_clearance = 3106;
    public static final int dialog_loading = 3107;
    public static final int dialog_reading_guide = 3108;
    public static final int dialog_report = 3109;
    public static final int dialog_report_only = 3110;
    public static final int dialog_simple = 3111;
    /**
     * The item_ entries cover 3112 to 3123. item_emigrated_one, _three and _two are 3117, 3118 and
     * 3120 in alphabetical order, and item_emigrated_top sits between them at 3119.
     */
    public static final int item_challenge_notice = 3112;
    public static final int item_emigrated = 3113;
    public static final int item_emigrated_bottom = 3114;
    public static final int item_emigrated_first = 3115;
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
    /**
     * refresh_footer is 3130 and refresh_header is 3131. Both are separate from
     * srl_classics_footer at 3135 and srl_classics_header at 3136.
     */
    public static final int refresh_footer = 3130;
    public static final int refresh_header = 3131;
    public static final int select_dialog_item_material = 3132;
    public static final int select_dialog_multichoice_material = 3133;
    public static final int select_dialog_singlechoice_material = 3134;
    public static final int srl_classics_footer = 3135;
    public static final int srl_classics_header = 3136;
    public static final int support_simple_spinner_dropdown_item = 3137;
    public static final int view_challenge_item = 3138;
    /**
     * At 3139, this is the last layout constant. The next value, 3140, opens string.
     */
    public static final int view_challenge_right_item = 3139;
  }
/**
 * Resource identifier constants.
 */
    public static final class dimen {
        /**
         * Starts at 993, right after the last color value, 992. The class holds 232 constants
         * running without a break to 1224.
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
        /**
         * The cardview_, compat_ and def_height entries cover 1071 to 1081 and sit between the
         * abc_ run and the dimen_ run by name order.
         */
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
        public static final int def_height = 1081;
        /**
         * dimen_0dp is 1082 and opens the dimen_ run. Its values follow character order of the
         * names, not the size written in them.
         */
        public static final int dimen_0dp = 1082;
        /**
         * Tracing the order: dimen_1000dp is 1083 and dimen_1009dp is 1092, then dimen_100dp takes
         * 1093 and dimen_1010dp takes 1094. The shorter name slots in where its next character, d,
         * sorts after the digits.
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
         * dimen_10dp is 1193. It lands after dimen_109dp at 1192 and before dimen_1100dp at 1194,
         * for the same character-order reason, so no value can be computed from the number in a
         * name.
         */
        public static final int dimen_10dp = 1193;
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
         * dimen_1128dp, at 1224, is the last dimen constant. The next higher value in the file is
         * drawable's 2501, so the two classes are not adjacent.
         */
        public static final int dimen_1128dp = 1224;
    }

    /**
     * Holds 191 constants numbered without a break from 2501 to 2691. The abc_ entries come first
     * and zxl_torch_selector is last, and id then continues at 2692.
     */
    public static final class drawable {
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
         * The bg_ entries cover 2587 to 2618. Words in these names are used as they stand, and
         * each value is just its position in name order.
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
        /**
         * The four bg_score_optimal entries, 2615 to 2618, follow alphabetical order of their
         * suffixes, so _one is 2616, _three 2617 and _two 2618, after the unsuffixed name.
         */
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
         * The ic_ entries cover 2629 to 2650 and the icon_ entries cover 2651 to 2659. ic_ sorts
         * first because an underscore comes before the o of icon.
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
        /**
         * The module_sb_thumb entries at 2660 to 2662, sb_thumb at 2679 and ic_sb_thumb at 2641
         * are three separate names with unrelated values.
         */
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
         * At 2691, this is the last drawable constant, directly below id's first value of 2692.
         */
        public static final int zxl_torch_selector = 2691;
    }
// Resource identifier constants for the color, bool and attr resource groups.

    public static final class attr {
        /**
         * These are the smallest values in the file. The class holds 150 constants numbered
         * without a break from 27 to 176, with SpinKitViewStyle at 27 ahead of SpinKit_Color at 28
         * because V sorts before an underscore.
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
        /**
         * animate_relativeTo is 72, and it and auto_play at 86 follow character order. So
         * auto_play lands after autoTransition at 85, because a capital T sorts before an
         * underscore.
         */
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
        /**
         * background is 87. Names that extend it, such as backgroundSplit at 88 and backgroundTint
         * at 90, follow directly because a shorter prefix sorts first.
         */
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
        /**
         * The civ_ entries cover 123 to 127. They are plain int constants like the rest and are
         * not grouped apart from neighbouring names.
         */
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
        /**
         * attr.colorAccent is 134, while color.colorAccent is 779. The same holds for
         * colorPrimary, 141 against 780, and colorPrimaryDark, 142 against 781, so the enclosing
         * class decides which value a reference gets.
         */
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
        /**
         * constraint_referenced_ids is 148 and constraint_referenced_tags is 149. They come before
         * constraints at 150 because an underscore sorts before the s.
         */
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
        /**
         * customFloatValue, at 176, is the last attr constant. The next defined value is bool's
         * 641.
         */
        public static final int customFloatValue = 176;
    }

    /**
     * Holds 349 constants numbered without a break from 644 to 992. It starts right after the last
     * bool value, 643, and ends right before the first dimen value, 993.
     */
    public static final class color {
        /**
         * ORANGE_FF694E is 644, while orange_FF694E is 845. ORANGE_FFD293 and orange_FFD293
         * likewise are 645 and 848. Java names are case sensitive, so the two spellings are
         * different constants and must not be swapped.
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
        public static final int black = 682;
        /**
         * The black333333_alpha_ entries, 683 to 692, follow character order. So _alpha_40 is 686,
         * _alpha_5 is 687 and _alpha_50 is 688.
         */
        public static final int black333333_alpha_10 = 683;
        public static final int black333333_alpha_20 = 684;
        public static final int black333333_alpha_30 = 685;
        public static final int black333333_alpha_40 = 686;
        public static final int black333333_alpha_5 = 687;
        public static final int black333333_alpha_50 = 688;
        public static final int black333333_alpha_60 = 689;
        public static final int black333333_alpha_70 = 690;
        public static final int black333333_alpha_80 = 691;
        public static final int black333333_alpha_90 = 692;
        public static final int black_06132F_alpha_30 = 693;
        public static final int black_201A1A = 694;
        public static final int black_333333 = 695;
        public static final int black_454141 = 696;
        public static final int black_4a000000 = 697;
        public static final int black_787878 = 698;
        /**
         * black_alpha12 is 699, while black_alpha_12 is 707. Names that differ only by an
         * underscore map to different values, and the same pattern recurs for black_alpha15 and
         * black_alpha_15, and for black_alpha20 and black_alpha_20.
         */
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
        /**
         * blue_3A87DD is 739, blue_3B87DD is 740, blue_3B87DD_alpha_10 is 741 and blue_3b87dd is
         * 742. The letter case in these names changes the constant, so references must match it
         * exactly.
         */
        public static final int blue_3A87DD = 739;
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
         * These three are color constants at 779 to 781. They are distinct from the attr entries
         * with the same names at 134, 141 and 142.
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
        /**
         * gray666666_alpha_50 is 798, while gray_666666_alpha_50 is 802. These are two separate
         * names with separate values.
         */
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
        public static final int orange_FF694E = 845;
        public static final int orange_FFAA4F = 846;
        public static final int orange_FFC67C = 847;
        public static final int orange_FFD293 = 848;
        public static final int orange_FFDA6A = 849;
        public static final int orange_FFDD21 = 850;
        public static final int orange_e9723e = 851;
        /**
         * pointColor is 852 and point_color is 853. Both exist side by side as different
         * constants.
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
        /**
         * The st_color_ entries cover 887 to 896. They follow character order, so some names with
         * more characters sit between shorter ones, such as st_color_FF00C671 at 890 before
         * st_color_FFBC42 at 892.
         */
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
        /**
         * white_alpha10 is 924, white_alpha_10 is 929 and white_opacity_10 is 959. All three
         * exist, so a reference must use the exact spelling it needs.
         */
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
         * white_alpha_5 is 937. It falls between white_alpha_48 at 936 and white_alpha_50 at 938
         * by character order, not by numeric size.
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
        /**
         * The white_opacity_ entries cover 957 to 978. Their order is again by character, so
         * white_opacity_100 is 960, after _10 at 959 and before _12 at 961.
         */
        public static final int white_opacity_0 = 957;
        public static final int white_opacity_1 = 958;
        public static final int white_opacity_10 = 959;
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
        /**
         * yellow_fffc04, at 992, is the last color constant. The value after it, 993, opens dimen.
         */
        public static final int yellow_fffc04 = 992;
    }

    /**
     * Holds three constants, 641 to 643. They sit directly below color's starting value of 644 and
     * well above attr's top value of 176.
     */
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 641;
        public static final int abc_allow_stacked_button_bar = 642;
        public static final int abc_config_actionMenuItemAllCaps = 643;
    }
}
