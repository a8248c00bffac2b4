/*
 * Attribute tables for view attributes. Each int array lists the attribute resource IDs of one
 * styleable group, and each Group_attr int gives that attribute's position inside its group's
 * array. A view passes the array to obtainStyledAttributes and reads the returned TypedArray at
 * the index constants, so an index only has meaning for the array whose name prefixes it.
 * Constants are declared in alphabetical order. Because of this, index constants do not follow
 * array order and can be separated from their array by another group.
 */
package com.brabedex.xingfan.lib;

public final class R$styleable
{
  /**
   * Eleven IDs, indexed 0 to 10 by the AbsListView_ constants below. AbsListView_listSelector = 0
   * reads the first entry, 2130772102, and AbsListView_fastScrollAlwaysVisible = 10 reads the
   * last, 2130772112.
   */
  public static final int[] AbsListView = { 2130772102, 2130772103, 2130772104, 2130772105, 2130772106, 2130772107, 2130772108, 2130772109, 2130772110, 2130772111, 2130772112 };
  /**
   * Index values follow array position, not the alphabetical order of these lines: cacheColorHint
   * at 6 reads the seventh entry, 2130772108.
   */
  public static final int AbsListView_cacheColorHint = 6;
  public static final int AbsListView_choiceMode = 9;
  public static final int AbsListView_drawSelectorOnTop = 1;
  public static final int AbsListView_fastScrollAlwaysVisible = 10;
  public static final int AbsListView_fastScrollEnabled = 7;
  public static final int AbsListView_listSelector = 0;
  public static final int AbsListView_scrollingCache = 3;
  public static final int AbsListView_smoothScrollbar = 8;
  public static final int AbsListView_stackFromBottom = 2;
  public static final int AbsListView_textFilterEnabled = 4;
  public static final int AbsListView_transcriptMode = 5;
  /**
   * A single-entry array whose only index, AbsSpinner_entries, is 0. Emojicon, FlingGalleryView,
   * NetWorkImageView, ViewFlow and XListView have the same one-attribute shape.
   */
  public static final int[] AbsSpinner = { 2130772013 };
  public static final int AbsSpinner_entries = 0;
  /**
   * Nine IDs for indices 0 to 8; CircleFlowIndicator_radius = 2 selects the third entry,
   * 2130771974.
   */
  public static final int[] CircleFlowIndicator = { 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980 };
  public static final int CircleFlowIndicator_activeColor = 0;
  public static final int CircleFlowIndicator_activeRadius = 8;
  public static final int CircleFlowIndicator_activeType = 6;
  public static final int CircleFlowIndicator_centered = 3;
  public static final int CircleFlowIndicator_circleSeparation = 7;
  public static final int CircleFlowIndicator_fadeOut = 4;
  public static final int CircleFlowIndicator_inactiveColor = 1;
  public static final int CircleFlowIndicator_inactiveType = 5;
  public static final int CircleFlowIndicator_radius = 2;
  public static final int[] Emojicon = { 2130772012 };
  public static final int Emojicon_emojiconSize = 0;
  public static final int[] FlingGalleryView = { 2130771992 };
  public static final int FlingGalleryView_defaultScreen = 0;
  /**
   * The IDs skip a value between the first two entries, but lookups go only by position:
   * Gallery_spacing = 2 reads 2130772017.
   */
  public static final int[] Gallery = { 2130772014, 2130772016, 2130772017, 2130772018 };
  public static final int Gallery_animationDuration = 1;
  public static final int Gallery_gravity = 0;
  public static final int Gallery_spacing = 2;
  public static final int Gallery_unselectedAlpha = 3;
  /**
   * Twelve IDs. The seven android_ indices (0 to 6) come first, then the five app-namespace ones
   * (7 to 11), so the same attribute name appears twice at different positions.
   */
  public static final int[] ListView = { 16842930, 16843049, 16843050, 16843310, 16843311, 16843458, 16843459, 2130772113, 2130772114, 2130772115, 2130772116, 2130772117 };
  public static final int ListView_android_divider = 1;
  public static final int ListView_android_dividerHeight = 2;
  public static final int ListView_android_entries = 0;
  public static final int ListView_android_footerDividersEnabled = 4;
  public static final int ListView_android_headerDividersEnabled = 3;
  public static final int ListView_android_overScrollFooter = 6;
  public static final int ListView_android_overScrollHeader = 5;
  /**
   * This is not interchangeable with ListView_android_dividerHeight (2). Index 7 reads 2130772113
   * while index 2 reads 16843050, so using the wrong constant returns a different attribute's
   * value.
   */
  public static final int ListView_dividerHeight = 7;
  public static final int ListView_footerDividersEnabled = 9;
  public static final int ListView_headerDividersEnabled = 8;
  public static final int ListView_overScrollFooter = 11;
  public static final int ListView_overScrollHeader = 10;
  public static final int[] NetWorkImageView = { 2130771968 };
  public static final int NetWorkImageView_fullScreen = 0;
  /**
   * Eleven IDs, indices 0 to 10; indicatorColor = 0 reads 2130772136 and shouldExpand = 10 reads
   * 2130772146.
   */
  public static final int[] PagerSlidingTabBar = { 2130772136, 2130772137, 2130772138, 2130772139, 2130772140, 2130772141, 2130772142, 2130772143, 2130772144, 2130772145, 2130772146 };
  public static final int PagerSlidingTabBar_dividerColor = 2;
  public static final int PagerSlidingTabBar_dividerPadding = 6;
  public static final int PagerSlidingTabBar_indicatorColor = 0;
  public static final int PagerSlidingTabBar_indicatorHeight = 4;
  public static final int PagerSlidingTabBar_indicatorWidth = 3;
  public static final int PagerSlidingTabBar_scrollOffset = 8;
  public static final int PagerSlidingTabBar_shouldExpand = 10;
  public static final int PagerSlidingTabBar_tabBackground = 9;
  public static final int PagerSlidingTabBar_tabPaddingLeftRight = 7;
  public static final int PagerSlidingTabBar_underlineColor = 1;
  public static final int PagerSlidingTabBar_underlineHeight = 5;
  /**
   * Four IDs: the two column-count attributes sit at 0 and 1, followed by the left and right
   * column paddings at 2 and 3.
   */
  public static final int[] PinterestLikeAdapterView = { 2130772021, 2130772022, 2130772023, 2130772024 };
  public static final int PinterestLikeAdapterView_plaColumnNumber = 0;
  public static final int PinterestLikeAdapterView_plaColumnPaddingLeft = 2;
  public static final int PinterestLikeAdapterView_plaColumnPaddingRight = 3;
  public static final int PinterestLikeAdapterView_plaLandscapeColumnNumber = 1;
  /**
   * Twenty-three IDs for indices 0 to 22. The first nineteen run consecutively from 2130771993 to
   * 2130772011. The last four, starting at 2130772132, are reached by adapterViewBackground,
   * headerBackground, headerTextColor and refreshMode (indices 19 to 22).
   */
  public static final int[] PullToRefresh = { 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772132, 2130772133, 2130772134, 2130772135 };
  /**
   * This array is declared between PullToRefresh and its index constants because
   * PullToRefreshListView sorts before PullToRefresh_. Its two indices are progressType = 0 and
   * pullType = 1.
   */
  public static final int[] PullToRefreshListView = { 2130771969, 2130771970 };
  public static final int PullToRefreshListView_progressType = 0;
  public static final int PullToRefreshListView_pullType = 1;
  /**
   * The PullToRefresh_ indices resume here; for example, ptrMode = 4 reads the fifth entry,
   * 2130771997.
   */
  public static final int PullToRefresh_adapterViewBackground = 19;
  public static final int PullToRefresh_headerBackground = 20;
  public static final int PullToRefresh_headerTextColor = 21;
  public static final int PullToRefresh_ptrAdapterViewBackground = 16;
  public static final int PullToRefresh_ptrAnimationStyle = 12;
  public static final int PullToRefresh_ptrDrawable = 6;
  public static final int PullToRefresh_ptrDrawableBottom = 18;
  public static final int PullToRefresh_ptrDrawableEnd = 8;
  public static final int PullToRefresh_ptrDrawableStart = 7;
  public static final int PullToRefresh_ptrDrawableTop = 17;
  public static final int PullToRefresh_ptrHeaderBackground = 1;
  public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
  public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
  public static final int PullToRefresh_ptrHeaderTextColor = 2;
  public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
  public static final int PullToRefresh_ptrMode = 4;
  public static final int PullToRefresh_ptrOverScroll = 9;
  public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
  public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
  public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
  public static final int PullToRefresh_ptrShowIndicator = 5;
  public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
  public static final int PullToRefresh_refreshMode = 22;
  /**
   * Fourteen IDs, indices 0 to 13; SlidingMenu_mode = 0 reads 2130772118 and selectorDrawable = 13
   * reads 2130772131.
   */
  public static final int[] SlidingMenu = { 2130772118, 2130772119, 2130772120, 2130772121, 2130772122, 2130772123, 2130772124, 2130772125, 2130772126, 2130772127, 2130772128, 2130772129, 2130772130, 2130772131 };
  public static final int SlidingMenu_behindOffset = 3;
  public static final int SlidingMenu_behindScrollScale = 5;
  public static final int SlidingMenu_behindWidth = 4;
  public static final int SlidingMenu_fadeDegree = 11;
  public static final int SlidingMenu_fadeEnabled = 10;
  public static final int SlidingMenu_mode = 0;
  public static final int SlidingMenu_selectorDrawable = 13;
  public static final int SlidingMenu_selectorEnabled = 12;
  public static final int SlidingMenu_shadowDrawable = 8;
  public static final int SlidingMenu_shadowWidth = 9;
  public static final int SlidingMenu_touchModeAbove = 6;
  public static final int SlidingMenu_touchModeBehind = 7;
  public static final int SlidingMenu_viewAbove = 1;
  public static final int SlidingMenu_viewBehind = 2;
  /**
   * Seven IDs, indices 0 to 6; dashColor = 0 reads 2130772148 and lineGravity = 6 reads
   * 2130772154.
   */
  public static final int[] TTDashLineView = { 2130772148, 2130772149, 2130772150, 2130772151, 2130772152, 2130772153, 2130772154 };
  public static final int TTDashLineView_dashColor = 0;
  public static final int TTDashLineView_dashGap = 1;
  public static final int TTDashLineView_dashLength = 2;
  public static final int TTDashLineView_dashOffset = 4;
  public static final int TTDashLineView_dashThickness = 3;
  public static final int TTDashLineView_lineGravity = 6;
  public static final int TTDashLineView_lineOrientation = 5;
  /**
   * Eleven IDs, indices 0 to 10; titlePadding = 0 reads 2130771981 and customTypeface = 10 reads
   * 2130771991.
   */
  public static final int[] TitleFlowIndicator = { 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991 };
  public static final int TitleFlowIndicator_clipPadding = 1;
  public static final int TitleFlowIndicator_customTypeface = 10;
  public static final int TitleFlowIndicator_footerColor = 8;
  public static final int TitleFlowIndicator_footerLineHeight = 7;
  public static final int TitleFlowIndicator_footerTriangleHeight = 9;
  public static final int TitleFlowIndicator_selectedBold = 3;
  public static final int TitleFlowIndicator_selectedColor = 2;
  public static final int TitleFlowIndicator_selectedSize = 4;
  public static final int TitleFlowIndicator_textColor = 5;
  public static final int TitleFlowIndicator_textSize = 6;
  public static final int TitleFlowIndicator_titlePadding = 0;
  /**
   * Sixty-seven consecutive IDs, 2130772025 through 2130772091, indexed 0 to 66 by the View_
   * constants. View_id = 0 reads the first and View_accessibilityFocusable = 66 reads the last.
   */
  public static final int[] View = { 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034, 2130772035, 2130772036, 2130772037, 2130772038, 2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044, 2130772045, 2130772046, 2130772047, 2130772048, 2130772049, 2130772050, 2130772051, 2130772052, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060, 2130772061, 2130772062, 2130772063, 2130772064, 2130772065, 2130772066, 2130772067, 2130772068, 2130772069, 2130772070, 2130772071, 2130772072, 2130772073, 2130772074, 2130772075, 2130772076, 2130772077, 2130772078, 2130772079, 2130772080, 2130772081, 2130772082, 2130772083, 2130772084, 2130772085, 2130772086, 2130772087, 2130772088, 2130772089, 2130772090, 2130772091 };
  public static final int View_accessibilityFocusable = 66;
  /**
   * Because this array's entries are consecutive, View_alpha = 50 reads 2130772025 plus 50, which
   * is 2130772075.
   */
  public static final int View_alpha = 50;
  public static final int View_clickable = 36;
  public static final int View_contentDescription = 47;
  public static final int View_drawingCacheQuality = 40;
  public static final int View_duplicateParentState = 42;
  public static final int View_fadeScrollbars = 18;
  public static final int View_fadingEdge = 28;
  public static final int View_fadingEdgeLength = 30;
  public static final int View_filterTouchesWhenObscured = 39;
  public static final int View_fitsSystemWindows = 14;
  public static final int View_focusable = 11;
  public static final int View_focusableInTouchMode = 12;
  public static final int View_hapticFeedbackEnabled = 46;
  public static final int View_id = 0;
  public static final int View_importantForAccessibility = 65;
  public static final int View_isScrollContainer = 17;
  public static final int View_keepScreenOn = 41;
  public static final int View_layerType = 61;
  public static final int View_layoutDirection = 62;
  public static final int View_longClickable = 37;
  public static final int View_minHeight = 43;
  public static final int View_minWidth = 44;
  public static final int View_nextFocusDown = 34;
  public static final int View_nextFocusForward = 35;
  public static final int View_nextFocusLeft = 31;
  public static final int View_nextFocusRight = 32;
  public static final int View_nextFocusUp = 33;
  public static final int View_onClick = 48;
  public static final int View_overScrollMode = 49;
  public static final int View_padding = 4;
  public static final int View_paddingBottom = 8;
  public static final int View_paddingEnd = 10;
  public static final int View_paddingLeft = 5;
  public static final int View_paddingRight = 7;
  public static final int View_paddingStart = 9;
  public static final int View_paddingTop = 6;
  public static final int View_requiresFadingEdge = 29;
  public static final int View_rotation = 55;
  public static final int View_rotationX = 56;
  public static final int View_rotationY = 57;
  public static final int View_saveEnabled = 38;
  public static final int View_scaleX = 58;
  public static final int View_scaleY = 59;
  public static final int View_scrollX = 2;
  public static final int View_scrollY = 3;
  public static final int View_scrollbarAlwaysDrawHorizontalTrack = 26;
  public static final int View_scrollbarAlwaysDrawVerticalTrack = 27;
  public static final int View_scrollbarDefaultDelayBeforeFade = 20;
  public static final int View_scrollbarFadeDuration = 19;
  public static final int View_scrollbarSize = 21;
  public static final int View_scrollbarStyle = 16;
  public static final int View_scrollbarThumbHorizontal = 22;
  public static final int View_scrollbarThumbVertical = 23;
  public static final int View_scrollbarTrackHorizontal = 24;
  public static final int View_scrollbarTrackVertical = 25;
  public static final int View_scrollbars = 15;
  public static final int View_soundEffectsEnabled = 45;
  public static final int View_tag = 1;
  public static final int View_textAlignment = 64;
  public static final int View_textDirection = 63;
  public static final int View_transformPivotX = 53;
  public static final int View_transformPivotY = 54;
  public static final int View_translationX = 51;
  public static final int View_translationY = 52;
  public static final int View_verticalScrollbarPosition = 60;
  public static final int View_visibility = 13;
  public static final int[] ViewFlow = { 2130771971 };
  public static final int ViewFlow_sidebuffer = 0;
  /**
   * Ten IDs, indices 0 to 9; animateLayoutChanges = 0 reads 2130772092 and splitMotionEvents = 9
   * reads 2130772101.
   */
  public static final int[] ViewGroup = { 2130772092, 2130772093, 2130772094, 2130772095, 2130772096, 2130772097, 2130772098, 2130772099, 2130772100, 2130772101 };
  public static final int ViewGroup_addStatesFromChildren = 7;
  public static final int ViewGroup_alwaysDrawnWithCache = 6;
  public static final int ViewGroup_animateLayoutChanges = 0;
  public static final int ViewGroup_animationCache = 4;
  public static final int ViewGroup_clipChildren = 1;
  public static final int ViewGroup_clipToPadding = 2;
  public static final int ViewGroup_descendantFocusability = 8;
  public static final int ViewGroup_layoutAnimation = 3;
  public static final int ViewGroup_persistentDrawingCache = 5;
  public static final int ViewGroup_splitMotionEvents = 9;
  public static final int[] XListView = { 2130772147 };
  public static final int XListView_xRefreshMode = 0;
  /**
   * Eight IDs, all reached through android_ indices 0 to 7. Positions differ from AbsListView even
   * for matching names: cacheColorHint is 5 here but 6 in AbsListView, so index constants must not
   * be reused across arrays.
   */
  public static final int[] ZrcAbsListView = { 16843003, 16843004, 16843005, 16843006, 16843008, 16843009, 16843051, 16843313 };
  public static final int ZrcAbsListView_android_cacheColorHint = 5;
  public static final int ZrcAbsListView_android_choiceMode = 6;
  public static final int ZrcAbsListView_android_drawSelectorOnTop = 1;
  public static final int ZrcAbsListView_android_listSelector = 0;
  public static final int ZrcAbsListView_android_scrollingCache = 3;
  public static final int ZrcAbsListView_android_smoothScrollbar = 7;
  public static final int ZrcAbsListView_android_stackFromBottom = 2;
  public static final int ZrcAbsListView_android_transcriptMode = 4;
}
