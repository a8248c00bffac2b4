/*
 * Holds 187 int constants named after view and layout attributes, with no methods or state. Every
 * value lies between 0x7f010000 and 0x7f0100ba, a range of exactly 187 values, and each value is
 * taken by exactly one field, so there are no gaps or duplicates. Fields are listed in
 * alphabetical order of name, but the values follow a separate grouping, so related names often
 * form a numeric block whose order differs from the listing.
 */
package com.brabedex.xingfan.lib;

/**
 * The compiler copies these constant values into every class that reads them, so editing a value
 * here only affects other classes once they are recompiled.
 */
public final class R$attr {
	public static final int absListViewStyle=0x7f010033;
	public static final int accessibilityFocusable=0x7f01007b;
	/**
	 * Low-numbered group: activeColor 0x04, inactiveColor 0x05, radius 0x06, centered 0x07,
	 * fadeOut 0x08, inactiveType 0x09, activeType 0x0a, circleSeparation 0x0b, activeRadius 0x0c.
	 * These nine fields are spread across the alphabetical listing but hold consecutive values.
	 */
	public static final int activeColor=0x7f010004;
	public static final int activeRadius=0x7f01000c;
	public static final int activeType=0x7f01000a;
	/**
	 * This value, 0xa4, is distinct from ptrAdapterViewBackground at 0x29 even though the names
	 * differ only by the prefix.
	 */
	public static final int adapterViewBackground=0x7f0100a4;
	public static final int addStatesFromChildren=0x7f010083;
	public static final int alpha=0x7f01006b;
	public static final int alwaysDrawnWithCache=0x7f010082;
	public static final int animateLayoutChanges=0x7f01007c;
	public static final int animationCache=0x7f010080;
	public static final int animationDuration=0x7f010030;
	/**
	 * From 0x96 upward the values run mode, viewAbove 0x97, viewBehind 0x98, behindOffset 0x99,
	 * behindWidth 0x9a, behindScrollScale 0x9b, touchModeAbove 0x9c, touchModeBehind 0x9d,
	 * shadowDrawable 0x9e, shadowWidth 0x9f, fadeEnabled 0xa0, fadeDegree 0xa1, selectorEnabled
	 * 0xa2 and selectorDrawable 0xa3.
	 */
	public static final int behindOffset=0x7f010099;
	public static final int behindScrollScale=0x7f01009b;
	public static final int behindWidth=0x7f01009a;
	public static final int cacheColorHint=0x7f01008c;
	public static final int centered=0x7f010007;
	public static final int choiceMode=0x7f01008f;
	public static final int circleSeparation=0x7f01000b;
	public static final int clickable=0x7f01005d;
	public static final int clipChildren=0x7f01007d;
	public static final int clipPadding=0x7f01000e;
	public static final int clipToPadding=0x7f01007e;
	public static final int contentDescription=0x7f010068;
	public static final int customTypeface=0x7f010017;
	/**
	 * The five dash fields fill 0xb4 to 0xb8, but dashOffset holds 0xb8 and dashThickness 0xb7,
	 * the reverse of their listing order. A range test on this block must therefore use 0xb4 and
	 * 0xb8 rather than the values of the first and last declared fields.
	 */
	public static final int dashColor=0x7f0100b4;
	public static final int dashGap=0x7f0100b5;
	public static final int dashLength=0x7f0100b6;
	public static final int dashOffset=0x7f0100b8;
	public static final int dashThickness=0x7f0100b7;
	public static final int defaultScreen=0x7f010018;
	public static final int descendantFocusability=0x7f010084;
	/**
	 * Numeric block 0xa5 to 0xb3: headerBackground, headerTextColor, refreshMode 0xa7,
	 * indicatorColor, underlineColor, dividerColor 0xaa, indicatorWidth, indicatorHeight,
	 * underlineHeight, dividerPadding 0xae, tabPaddingLeftRight, scrollOffset 0xb0, tabBackground,
	 * shouldExpand and xRefreshMode 0xb3.
	 */
	public static final int dividerColor=0x7f0100aa;
	public static final int dividerHeight=0x7f010091;
	public static final int dividerPadding=0x7f0100ae;
	public static final int drawSelectorOnTop=0x7f010087;
	public static final int drawingCacheQuality=0x7f010061;
	public static final int duplicateParentState=0x7f010063;
	public static final int emojiconSize=0x7f01002c;
	public static final int entries=0x7f01002d;
	public static final int fadeDegree=0x7f0100a1;
	public static final int fadeEnabled=0x7f0100a0;
	public static final int fadeOut=0x7f010008;
	public static final int fadeScrollbars=0x7f01004b;
	public static final int fadingEdge=0x7f010055;
	public static final int fadingEdgeLength=0x7f010057;
	public static final int fastScrollAlwaysVisible=0x7f010090;
	public static final int fastScrollEnabled=0x7f01008d;
	public static final int filterTouchesWhenObscured=0x7f010060;
	public static final int fitsSystemWindows=0x7f010047;
	public static final int focusable=0x7f010044;
	public static final int focusableInTouchMode=0x7f010045;
	public static final int footerColor=0x7f010015;
	public static final int footerDividersEnabled=0x7f010093;
	public static final int footerLineHeight=0x7f010014;
	public static final int footerTriangleHeight=0x7f010016;
	/**
	 * This is the lowest value, 0x7f010000. The next ones, progressType 0x01, pullType 0x02 and
	 * sidebuffer 0x03, come from much later in the alphabetical listing.
	 */
	public static final int fullScreen=0x7f010000;
	public static final int galleryStyle=0x7f01002f;
	public static final int gravity=0x7f01002e;
	public static final int hapticFeedbackEnabled=0x7f010067;
	public static final int headerBackground=0x7f0100a5;
	public static final int headerDividersEnabled=0x7f010092;
	public static final int headerTextColor=0x7f0100a6;
	public static final int id=0x7f010039;
	public static final int importantForAccessibility=0x7f01007a;
	public static final int inactiveColor=0x7f010005;
	public static final int inactiveType=0x7f010009;
	public static final int indicatorColor=0x7f0100a8;
	public static final int indicatorHeight=0x7f0100ac;
	public static final int indicatorWidth=0x7f0100ab;
	public static final int isScrollContainer=0x7f01004a;
	public static final int keepScreenOn=0x7f010062;
	public static final int layerType=0x7f010076;
	public static final int layoutAnimation=0x7f01007f;
	public static final int layoutDirection=0x7f010077;
	/**
	 * This is the highest value in the class, 0xba. lineOrientation, listed after it, holds the
	 * lower 0xb9, so name order and value order run opposite here.
	 */
	public static final int lineGravity=0x7f0100ba;
	public static final int lineOrientation=0x7f0100b9;
	public static final int listSelector=0x7f010086;
	public static final int listViewStyle=0x7f010034;
	public static final int longClickable=0x7f01005e;
	public static final int minHeight=0x7f010064;
	public static final int minWidth=0x7f010065;
	public static final int mode=0x7f010096;
	/**
	 * The focus fields form the block 0x58 to 0x5c in the order Left, Right, Up, Down, Forward,
	 * not in the alphabetical order shown.
	 */
	public static final int nextFocusDown=0x7f01005b;
	public static final int nextFocusForward=0x7f01005c;
	public static final int nextFocusLeft=0x7f010058;
	public static final int nextFocusRight=0x7f010059;
	public static final int nextFocusUp=0x7f01005a;
	public static final int onClick=0x7f010069;
	public static final int overScrollFooter=0x7f010095;
	public static final int overScrollHeader=0x7f010094;
	public static final int overScrollMode=0x7f01006a;
	/**
	 * Worked example of the grouping: padding is 0x3d, paddingLeft 0x3e, paddingTop 0x3f,
	 * paddingRight 0x40, paddingBottom 0x41, paddingStart 0x42 and paddingEnd 0x43. That gives
	 * seven consecutive values, while the listing puts paddingBottom second.
	 */
	public static final int padding=0x7f01003d;
	public static final int paddingBottom=0x7f010041;
	public static final int paddingEnd=0x7f010043;
	public static final int paddingLeft=0x7f01003e;
	public static final int paddingRight=0x7f010040;
	public static final int paddingStart=0x7f010042;
	public static final int paddingTop=0x7f01003f;
	public static final int persistentDrawingCache=0x7f010081;
	/**
	 * The four pla fields fill 0x35 to 0x38. plaLandscapeColumnNumber at 0x36 sits between
	 * plaColumnNumber and plaColumnPaddingLeft in value, though it is listed last.
	 */
	public static final int plaColumnNumber=0x7f010035;
	public static final int plaColumnPaddingLeft=0x7f010037;
	public static final int plaColumnPaddingRight=0x7f010038;
	public static final int plaLandscapeColumnNumber=0x7f010036;
	public static final int progressType=0x7f010001;
	/**
	 * The 19 ptr fields fill the block 0x19 to 0x2b without a gap. The lowest is
	 * ptrRefreshableViewBackground at 0x19 and the highest is ptrDrawableBottom at 0x2b, so the
	 * first and last listed ptr names are not the block's ends.
	 */
	public static final int ptrAdapterViewBackground=0x7f010029;
	public static final int ptrAnimationStyle=0x7f010025;
	public static final int ptrDrawable=0x7f01001f;
	public static final int ptrDrawableBottom=0x7f01002b;
	public static final int ptrDrawableEnd=0x7f010021;
	public static final int ptrDrawableStart=0x7f010020;
	public static final int ptrDrawableTop=0x7f01002a;
	public static final int ptrHeaderBackground=0x7f01001a;
	public static final int ptrHeaderSubTextColor=0x7f01001c;
	public static final int ptrHeaderTextAppearance=0x7f010023;
	public static final int ptrHeaderTextColor=0x7f01001b;
	public static final int ptrListViewExtrasEnabled=0x7f010027;
	public static final int ptrMode=0x7f01001d;
	public static final int ptrOverScroll=0x7f010022;
	public static final int ptrRefreshableViewBackground=0x7f010019;
	public static final int ptrRotateDrawableWhilePulling=0x7f010028;
	public static final int ptrScrollingWhileRefreshingEnabled=0x7f010026;
	public static final int ptrShowIndicator=0x7f01001e;
	public static final int ptrSubHeaderTextAppearance=0x7f010024;
	public static final int pullType=0x7f010002;
	public static final int radius=0x7f010006;
	public static final int refreshMode=0x7f0100a7;
	public static final int requiresFadingEdge=0x7f010056;
	/**
	 * The transform block runs 0x6c to 0x74: translationX, translationY, transformPivotX,
	 * transformPivotY, rotation, rotationX, rotationY, scaleX, scaleY.
	 */
	public static final int rotation=0x7f010070;
	public static final int rotationX=0x7f010071;
	public static final int rotationY=0x7f010072;
	public static final int saveEnabled=0x7f01005f;
	public static final int scaleX=0x7f010073;
	public static final int scaleY=0x7f010074;
	public static final int scrollOffset=0x7f0100b0;
	public static final int scrollX=0x7f01003b;
	public static final int scrollY=0x7f01003c;
	/**
	 * The scrollbar fields cover 0x48 to 0x54 except 0x4a and 0x4b. Those two values belong to
	 * isScrollContainer and fadeScrollbars, which are listed elsewhere.
	 */
	public static final int scrollbarAlwaysDrawHorizontalTrack=0x7f010053;
	public static final int scrollbarAlwaysDrawVerticalTrack=0x7f010054;
	public static final int scrollbarDefaultDelayBeforeFade=0x7f01004d;
	public static final int scrollbarFadeDuration=0x7f01004c;
	public static final int scrollbarSize=0x7f01004e;
	public static final int scrollbarStyle=0x7f010049;
	public static final int scrollbarThumbHorizontal=0x7f01004f;
	public static final int scrollbarThumbVertical=0x7f010050;
	public static final int scrollbarTrackHorizontal=0x7f010051;
	public static final int scrollbarTrackVertical=0x7f010052;
	public static final int scrollbars=0x7f010048;
	public static final int scrollingCache=0x7f010089;
	/**
	 * selectedColor 0x0f, selectedBold 0x10 and selectedSize 0x11 run straight on into textColor
	 * 0x12 and textSize 0x13, which gives five consecutive values.
	 */
	public static final int selectedBold=0x7f010010;
	public static final int selectedColor=0x7f01000f;
	public static final int selectedSize=0x7f010011;
	public static final int selectorDrawable=0x7f0100a3;
	public static final int selectorEnabled=0x7f0100a2;
	public static final int shadowDrawable=0x7f01009e;
	public static final int shadowWidth=0x7f01009f;
	public static final int shouldExpand=0x7f0100b2;
	public static final int sidebuffer=0x7f010003;
	public static final int smoothScrollbar=0x7f01008e;
	public static final int soundEffectsEnabled=0x7f010066;
	public static final int spacing=0x7f010031;
	public static final int splitMotionEvents=0x7f010085;
	public static final int stackFromBottom=0x7f010088;
	public static final int tabBackground=0x7f0100b1;
	public static final int tabPaddingLeftRight=0x7f0100af;
	public static final int tag=0x7f01003a;
	public static final int textAlignment=0x7f010079;
	public static final int textColor=0x7f010012;
	public static final int textDirection=0x7f010078;
	public static final int textFilterEnabled=0x7f01008a;
	public static final int textSize=0x7f010013;
	public static final int titlePadding=0x7f01000d;
	public static final int touchModeAbove=0x7f01009c;
	public static final int touchModeBehind=0x7f01009d;
	public static final int transcriptMode=0x7f01008b;
	public static final int transformPivotX=0x7f01006e;
	public static final int transformPivotY=0x7f01006f;
	public static final int translationX=0x7f01006c;
	public static final int translationY=0x7f01006d;
	public static final int underlineColor=0x7f0100a9;
	public static final int underlineHeight=0x7f0100ad;
	public static final int unselectedAlpha=0x7f010032;
	public static final int verticalScrollbarPosition=0x7f010075;
	public static final int viewAbove=0x7f010097;
	public static final int viewBehind=0x7f010098;
	public static final int visibility=0x7f010046;
	/**
	 * xRefreshMode holds 0xb3, separate from refreshMode at 0xa7, so the two names are not
	 * interchangeable.
	 */
	public static final int xRefreshMode=0x7f0100b3;
}
