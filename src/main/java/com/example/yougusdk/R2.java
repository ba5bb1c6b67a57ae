package com.example.yougusdk;

/**
 * Holds only int constants in two nested groups, with no methods and no state, so nothing here
 * runs at startup or can fail at run time. Every field is public static final with a literal
 * initializer, which makes each one a compile-time constant. Java copies such constants into each
 * class that reads them when that class is compiled. Changing a number here has no effect on
 * already compiled callers until they are rebuilt too.
 */
public final class R2 {

  /**
   * Styleable names follow the pattern Owner_attribute, for example
   * SmartRefreshLayout_srlHeaderHeight or Toolbar_titleMargin. Names with android_ in the middle
   * stand for platform attributes, and names without it for attributes declared by the app or a
   * library. The two kinds are separate constants with separate values, as with Toolbar_popupTheme
   * and Spinner_popupTheme.
   */
  public static final class styleable {
    /**
     * The values in this group rise by one in name order, from 4653 up to 4792, with nothing
     * between 4669 and 4672. That makes 17 plus 121, or 138, constants. A new entry must take a
     * number no other field here uses, or two names would become indistinguishable wherever code
     * compares by value.
     */
    public static final int SmartRefreshLayout_srlEnableRefresh = 4653;
    public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 4654;
    public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 4655;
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
     * Sorting is by name, so SpinKitView comes before Spinner and StateListDrawable before
     * StateListDrawableItem. A new name goes in at its sorted place rather than at the end.
     */
    public static final int SpinKitView_SpinKit_Color = 4672;
    public static final int SpinKitView_SpinKit_Style = 4673;
    public static final int Spinner_android_dropDownWidth = 4674;
    public static final int Spinner_android_entries = 4675;
    public static final int Spinner_android_popupBackground = 4676;
    public static final int Spinner_android_prompt = 4677;
    public static final int Spinner_popupTheme = 4678;
    /**
     * State_android_id, Transition_android_id and ViewStubCompat_android_id share one attribute
     * name but have different values. Code must use the constant whose owner prefix matches the
     * view or element being read.
     */
    public static final int State_android_id = 4679;
    public static final int State_constraints = 4680;
    /**
     * The StateListDrawable entries (4681 to 4686) and StateListDrawableItem_android_drawable
     * (4687) belong to different owners. Code that reads an item's drawable needs the Item
     * constant, not one from the outer group.
     */
    public static final int StateListDrawable_android_constantSize = 4681;
    public static final int StateListDrawable_android_dither = 4682;
    public static final int StateListDrawable_android_enterFadeDuration = 4683;
    public static final int StateListDrawable_android_exitFadeDuration = 4684;
    public static final int StateListDrawable_android_variablePadding = 4685;
    public static final int StateListDrawable_android_visible = 4686;
    public static final int StateListDrawableItem_android_drawable = 4687;
    public static final int StateSet_defaultState = 4688;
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
    public static final int SwitchView_hasShadow = 4703;
    public static final int SwitchView_isOpened = 4704;
    public static final int SwitchView_primaryColor = 4705;
    public static final int SwitchView_primaryColorBg = 4706;
    public static final int SwitchView_primaryColorDark = 4707;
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
    public static final int Toolbar_title = 4745;
    public static final int Toolbar_titleMargin = 4746;
    public static final int Toolbar_titleMarginBottom = 4747;
    public static final int Toolbar_titleMarginEnd = 4748;
    public static final int Toolbar_titleMarginStart = 4749;
    public static final int Toolbar_titleMarginTop = 4750;
    public static final int Toolbar_titleMargins = 4751;
    public static final int Toolbar_titleTextAppearance = 4752;
    public static final int Toolbar_titleTextColor = 4753;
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
     * The Variant_region_ entries come in pairs of lessThan and moreThan for height and width.
     * They hold four distinct values, 4777 to 4780, so each bound has its own constant.
     */
    public static final int Variant_constraints = 4776;
    public static final int Variant_region_heightLessThan = 4777;
    public static final int Variant_region_heightMoreThan = 4778;
    public static final int Variant_region_widthLessThan = 4779;
    public static final int Variant_region_widthMoreThan = 4780;
    public static final int VerticalSeekBar_seekBarRotation = 4781;
    /**
     * View_theme and View_android_theme are two entries, 4786 and 4783. A lookup for one will not
     * find a value stored under the other.
     */
    public static final int View_android_focusable = 4782;
    public static final int View_android_theme = 4783;
    public static final int View_paddingEnd = 4784;
    public static final int View_paddingStart = 4785;
    public static final int View_theme = 4786;
    public static final int ViewBackgroundHelper_android_background = 4787;
    public static final int ViewBackgroundHelper_backgroundTint = 4788;
    public static final int ViewBackgroundHelper_backgroundTintMode = 4789;
    public static final int ViewStubCompat_android_id = 4790;
    public static final int ViewStubCompat_android_inflatedId = 4791;
    public static final int ViewStubCompat_android_layout = 4792;
  }

  /**
   * Style constants are also compile-time ints, so they can appear where Java needs a constant
   * expression, such as annotation arguments and switch case labels. Their range, 3223 to 3411,
   * does not overlap the styleable range, so a value from one group never equals a value from the
   * other.
   */
  public static final class style {
    /**
     * This group runs without gaps from 3223 to 3411, which is 3411 minus 3223 plus 1, or 189
     * constants, in name order. Inserting a name in the middle of the order while keeping the
     * values sequential would mean renumbering everything after it. Every class that reads one of
     * those constants would then have to be rebuilt.
     */
    public static final int AlertDialog_AppCompat = 3223;
    public static final int AlertDialog_AppCompat_Light = 3224;
    public static final int Animation = 3225;
    public static final int Animation_AppCompat_Dialog = 3226;
    public static final int Animation_AppCompat_DropDownUp = 3227;
    public static final int Animation_AppCompat_Tooltip = 3228;
    /**
     * AppTheme, AppTheme_NoActionBar, AuthorizationDialog, DialogStyle, FullScreenDialog,
     * FullScreenTranslucentDialog, MyCheckBox, Orientation and ReportDialog sit among the Base_
     * and Platform_ names only because of sorting. Their place in the order says nothing about
     * which style they derive from.
     */
    public static final int AppTheme = 3229;
    public static final int AppTheme_NoActionBar = 3230;
    public static final int AuthorizationDialog = 3231;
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
     * Names that carry a V number, such as Base_V21_ and Base_V28_, are separate constants from
     * the plain Base_ names. Referring to Base_Theme_AppCompat does not select
     * Base_V21_Theme_AppCompat or any other numbered entry.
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
     * The RtlOverlay_ entries are ordinary constants like the others, each with its own value.
     * Nothing in this class links them to the style whose name they repeat.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 3408;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 3409;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 3410;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 3411;
  }
}
