/*
 * Holds the integer codes and limits that callers share: size caps for sheets, charts and objects,
 * groups of enumeration values, and bit masks for text, object and edit-state attributes. The
 * enumeration groups sit in nested interfaces, which are implicitly public and static, so callers
 * name them as E.EV_BORDER_PRESET_TYPE.eEV_BORDER_PRESET_ALL or implement E to use the short
 * names. None of the groups is a Java enum, so nothing stops an int from one group from being
 * passed where another group's value is meant. The mask constants are tested with bitwise AND, and
 * only constants whose bits do not overlap can be combined in one int.
 */
package com.privenex.office.evengine;

public interface E {

	
	/**
	 * Maximum data sizes for Spread Sheet 
	 */	
	final static int EV_MAX_EDIT_LENGTH = 1024;
	/**
	 * Fields without "public" are still public, static and final because they are declared in an
	 * interface. Each one is a compile-time constant, so every class that reads it has the value
	 * copied in when it is compiled and must be recompiled after the value changes.
	 */
	final static int EV_SHEETNAME_LENGTH = 31;
	final static int EV_MULTI_SHEET_TAB_MAX = 255;
	public final static int EV_MAX_COLS = 16383;	//0x3FFF
	/**
	 * This has the same value as EV_MAX_COLS, so code that picks one of the two column limits by
	 * file kind ends up with the same bound either way.
	 */
	public final static int EV_MAX_COLS_2007_2010 = 16383;	//0x3FFF
	
	public final static int EV_MAX_ROWS = 65535;	//0xFFFF
	/**
	 * Unlike the column pair, the two row limits differ (65535 against 1048475), so a bound check
	 * written against EV_MAX_ROWS rejects rows that this limit allows.
	 */
	public final static int EV_MAX_ROWS_2007_2010 = 1048475;
	final static int EV_MAX_COLWIDTH = 255;
	
	final static int EV_MAX_RC_SIZE			= 1440;
	final static int EV_MAX_ROWHEIGHT = 409;
	final static int EV_MAX_SHEET = 32767;
	final static int EV_MAX_DEFAULT_COLUMN_SIZE = 25500;
	final static int EV_MIN_OBJ_SIZE = 2;
	final static int EV_MAX_OBJ_SIZE = 2400;
	final static int EV_MAX_GOTO_RANGE_LENGTH = 60;

	/**
	 * Maximum data sizes for Chart
	 */
	final static int EV_CHART_MAX_CATEGORY_COUNT = 100;
	final static int EV_CHART_MAX_SERIES_COUNT = 255;
	
	final static int EV_MAX_DECIMAL_SIZE = 30;
	
	
	/**
	 * macros
	 */
	final static int EVFALSE = 0;
	final static int EVTRUE = 1;
	final static int EV_NONE = 0;

	
	/**
	 * The codes run from 0 to 4 with no gaps. Because they are ints, a switch over them needs a
	 * default branch for any other value.
	 */
	public interface EV_ANIMATION_EVENT_TYPE {

		/**
		 * enum _EV_SLIDE_ANIMATION_EVENT_TYPE 을 래핑한 것
		 * 
		 */
		public static final int eEV_ANIMATION_ADD_EVENT			= 0;
		public static final int eEV_ANIMATION_DELETE_EVENT		= 1;
		public static final int eEV_ANIMATION_MOVE_EVENT		= 2;
		public static final int eEV_ANIMATION_CHANGE_EVENT 		= 3;
		public static final int eEV_ANIMATION_PREVIEW_EVENT		= 4;
	}
	/**
	 * NONE is 0 and the classes follow as 1 to 6 with no gaps, so a zero-initialised field means
	 * no preset class.
	 */
	public interface EV_ANIMATION_PRESET_CLASS_TYPE
	{

		/**
		 * enum _EVInfo_AnimationPresetClass_Type 을 래핑한 것.
		 * 
		 */		
		public static final int eEV_SLIDE_ANIMATION_PRESET_CLASS_NONE = 0;
		public static final int eEV_SLIDE_ANIMATION_PRESET_CLASS_EMPH = 1;
		public static final int eEV_SLIDE_ANIMATION_PRESET_CLASS_ENTR = 2;
		public static final int eEV_SLIDE_ANIMATION_PRESET_CLASS_EXIT = 3;
		public static final int eEV_SLIDE_ANIMATION_PRESET_CLASS_MEDIACALL = 4;
		public static final int eEV_SLIDE_ANIMATION_PRESET_CLASS_PATH = 5;
		public static final int eEV_SLIDE_ANIMATION_PRESET_CLASS_VERB = 6;
	}

	/**
	 * The values run from 0 to 3, with NONE at 0, so a zero-initialised field means no iteration.
	 */
	public interface EV_ANIMATION_ITERATE_TYPE
	{
		/**
		 * enum _EVInfo_AnimationIterate_Type 을 래핑한 것.
		 * 
		 */		
		public  final static int eEV_SLIDE_ANIMATION_ITERATE_TYPE_NONE		= 0;
		public  final static int eEV_SLIDE_ANIMATION_ITERATE_TYPE_ELEMENT	= 1;
		public  final static int eEV_SLIDE_ANIMATION_ITERATE_TYPE_LETTER	= 2;
		public  final static int eEV_SLIDE_ANIMATION_ITERATE_TYPE_WORD		= 3;
	}

	/**
	 * There are three consecutive codes, with NONE at 0 as the zero default.
	 */
	public interface EV_ANIMATION_EDIT_TYPE
	{
		/**
		 * enum _EV_SLIDE_ANIMATION_EDIT_TYPE 을 래핑한 것.
		 * 
		 */		
		public static final int eEV_SLIDE_ANIMATION_EDIT_TYPE_NONE =0;
		public static final int eEV_SLIDE_ANIMATION_EDIT_TYPE_FIXED= 1;
		public static final int eEV_SLIDE_ANIMATION_EDIT_TYPE_RELATIVE= 2;
	}
	
	/**
	 * These values are neither consecutive nor in numeric order: 7 and 11 are unused, and
	 * HORIZONTAL (10) is declared before FROM_LEFT (8). Only the names should be relied on, never
	 * the position in the list.
	 */
	public interface EV_ANIMATION_SUB_TYPE
	{
		/**
		 * enum _EVInfo_Animation_SubType 을 래핑한 것.
		 * 
		 */		
		public static final int eEV_ANIMATION_SUB_TYPE_NONE = 0;
		public static final int eEV_ANIMATION_SUB_TYPE_FROM_TOP = 1;
		public static final int eEV_ANIMATION_SUB_TYPE_FROM_RIGHT = 2;
		public static final int eEV_ANIMATION_SUB_TYPE_FROM_RIGHT_UP = 3;
		public static final int eEV_ANIMATION_SUB_TYPE_FROM_DOWN = 4;
		public static final int eEV_ANIMATION_SUB_TYPE_VERTICAL = 5;
		public static final int eEV_ANIMATION_SUB_TYPE_FROM_RIGHT_DOWN = 6;
		public static final int eEV_ANIMATION_SUB_TYPE_HORIZONTAL = 10 ;
		public static final int eEV_ANIMATION_SUB_TYPE_FROM_LEFT = 8;
		public static final int eEV_ANIMATION_SUB_TYPE_FROM_LEFT_UP = 9;
		public static final int eEV_ANIMATION_SUB_TYPE_FROM_LEFT_DOWN = 12;
		/**
		 * Each IN value equals 16 plus one of the basic values above, for example VERTICAL_IN 21 =
		 * 16 + VERTICAL 5, IN_TO_SCREEN_BOTTOM 20 = 16 + FROM_DOWN 4, and HORIZONTAL_IN 26 = 16 +
		 * HORIZONTAL 10.
		 */
		public static final int eEV_ANIMATION_SUB_TYPE_IN = 16;
		public static final int eEV_ANIMATION_SUB_TYPE_VERTICAL_IN = 21 ;
		public static final int eEV_ANIMATION_SUB_TYPE_IN_TO_SCREEN_BOTTOM = 20;
		public static final int eEV_ANIMATION_SUB_TYPE_HORIZONTAL_IN = 26;
		/**
		 * This equals IN (16) plus 256. IN_FROM_SCREEN_CENTER below is 16 + 512.
		 */
		public static final int eEV_ANIMATION_SUB_TYPE_IN_SLIHTLY = 272;
		public static final int eEV_ANIMATION_SUB_TYPE_IN_FROM_SCREEN_CENTER = 528;
		/**
		 * The OUT values repeat the IN pattern with 32 as the base: OUT_FROM_SCREEN_BOTTOM 36 = 32
		 * + 4, HORIZONTAL_OUT 42 = 32 + 10, VERTICAL_OUT 37 = 32 + 5, OUT_SLIHTLY 288 = 32 + 256,
		 * and OUT_FROM_SCREEN_CENTER 544 = 32 + 512.
		 */
		public static final int eEV_ANIMATION_SUB_TYPE_OUT = 32;
		public static final int eEV_ANIMATION_SUB_TYPE_OUT_FROM_SCREEN_BOTTOM = 36;
		public static final int eEV_ANIMATION_SUB_TYPE_HORIZONTAL_OUT = 42;
		public static final int eEV_ANIMATION_SUB_TYPE_OUT_SLIHTLY = 288;
		public static final int eEV_ANIMATION_SUB_TYPE_OUT_FROM_SCREEN_CENTER = 544;
		public static final int eEV_ANIMATION_SUB_TYPE_VERTICAL_OUT    =37 ;
	}
	
	/**
	 * Numbering starts at 1, so 0 is not a valid area subtype and a zeroed field matches none of
	 * these.
	 */
	public interface EV_AREA_SUB_CHART_TYPE {
		
		public final static int	eEV_CHART_AREA			= 1;
		public final static int	eEV_CHART_STACKED_AREA	= 2;
		public final static int	eEV_CHART_PERCENT_AREA	= 3;
		public final static int	eEV_CHART_3D_AREA			= 4;
		public final static int	eEV_CHART_3D_STACKED_AREA	= 5;
		public final static int	eEV_CHART_3D_PERCENT_AREA	= 6;
	}
	
	/**
	 * The bar subtypes run from 1 to 19 with no gaps, and 0 is left unassigned, as in the area
	 * group.
	 */
	public interface EV_BAR_SUB_CHART_TYPE {
			public final static int eEV_CHART_CLUSTERD_BAR			= 1;
			public final static int eEV_CHART_STACKED_BAR			= 2;
			public final static int eEV_CHART_PERCENT_BAR			= 3;
			public final static int eEV_CHART_3D_CLUSTERD_BAR 		= 4;
			public final static int eEV_CHART_3D_STACKED_BAR 		= 5;
			public final static int eEV_CHART_3D_PERCENT_BAR 		= 6;
			public final static int eEV_CHART_CLUSTERD_HORZ_CYLINDER	=7;
			public final static int eEV_CHART_STACKED_HORZ_CYLINDER 	=8;
			public final static int eEV_CHART_PERCENT_HORZ_CYLINDER 	=9;
			public final static int eEV_CHART_CLUSTERD_HORZ_CONE	=10;
			public final static int eEV_CHART_STACKED_HORZ_CONE		=11;
			public final static int eEV_CHART_PERCENT_HORZ_CONE 	=12;
			public final static int eEV_CHART_CLUSTERD_HORZ_PYRAMID =13;
			public final static int eEV_CHART_STACKED_HORZ_PYRAMID 	=14;
			public final static int eEV_CHART_PERCENT_HORZ_PYRAMID 	=15;
			/**
			 * The four ODF entries continue the count straight after the pyramid entry (15), so a
			 * new bar subtype would take 20.
			 */
			public final static int eEV__CHART_3D_BOX_BAR_ODF		=16;
			public final static int eEV__CHART_3D_CYLINDER_BAR_ODF  =17;
			public final static int eEV__CHART_3D_CONE_BAR_ODF		=18;
			public final static int eEV__CHART_3D_PYRAMID_BAR_ODF	=19;
	}
	
	/**
	 * Three consecutive selector codes, with NONE at 0.
	 */
	public interface EV_3DFORMAT_CELECTOR{
		public static final int eEV_3DFORMAT_SELECTOR_NONE				= 0;
		public static final int eEV_3DFORMAT_SELECTOR_CELL				= 1;
		public static final int eEV_3DFORMAT_SELECTOR_ORGINALLY			= 2;
	}
	/**
	 * Effects are numbered 0 to 22 with no gaps, and 0 means no effect, so the count of real
	 * effects is 22.
	 */
	public interface EV_ARTISTIC_EFFECT_PRESET {
		public static final int eEV_ARTISTIC_EFFECT_NONE				= 0	;
		public static final int eEV_ARTISTIC_EFFECT_MARKER				= 1	;
		public static final int eEV_ARTISTIC_EFFECT_PENCEIL_GRAYSCALE	= 2	;
		public static final int eEV_ARTISTIC_EFFECT_PENCIL_SKETCH		= 3	;
		public static final int eEV_ARTISTIC_EFFECT_LINE_DRAWING		= 4	;
		public static final int eEV_ARTISTIC_EFFECT_CHALK_SKETCH		= 5	;
		public static final int eEV_ARTISTIC_EFFECT_PAINT_STROKES		= 6	;
		public static final int eEV_ARTISTIC_EFFECT_PAINT_BRUSH			= 7	;
		public static final int eEV_ARTISTIC_EFFECT_GLOW_DIFFUSED		= 8	;
		public static final int eEV_ARTISTIC_EFFECT_BLUR				= 9	;
		public static final int eEV_ARTISTIC_EFFECT_LIGHT_SCREEN		= 10;
		public static final int eEV_ARTISTIC_EFFECT_WATERCOLOR_SPONGE	= 11;
		public static final int eEV_ARTISTIC_EFFECT_FILM_GRAIN			= 12;
		public static final int eEV_ARTISTIC_EFFECT_MOSAIC_BUBBLES		= 13;
		public static final int eEV_ARTISTIC_EFFECT_GLASS				= 14;
		public static final int eEV_ARTISTIC_EFFECT_CEMENT				= 15;
		public static final int eEV_ARTISTIC_EFFECT_TEXTURIZER			= 16;
		public static final int eEV_ARTISTIC_EFFECT_CRISSCROSS_ETCHING	= 17;	
		public static final int eEV_ARTISTIC_EFFECT_PASTELS_SMOOTHING	= 18;
		public static final int eEV_ARTISTIC_EFFECT_PLASTIC_WRAP		= 19;
		public static final int eEV_ARTISTIC_EFFECT_CUTOUT				= 20;
		public static final int eEV_ARTISTIC_EFFECT_PHOTOCOPY			= 21;
		public static final int eEV_ARTISTIC_EFFECT_GLOW_EDGE			= 22;	
	}
	
	/**
	 * These are consecutive indexes from 0 to 4, not pixel sizes; the resolution appears only in
	 * each name.
	 */
	public interface EV_BEST_SCALE_TYPE{
		public static final int eEV_BEST_SCALE_1280x1024				= 0;
		public static final int eEV_BEST_SCALE_1024x768					= 1;
		public static final int eEV_BEST_SCALE_800x600					= 2;
		public static final int eEV_BEST_SCALE_720x512					= 3;
		public static final int eEV_BEST_SCALE_640x480					= 4;	
	}
	/**
	 * Three consecutive editor modes, starting at 0 with ADD.
	 */
	public interface EV_BOOKMARK_EDITOR_MODE{
		public static final int eEV_BOOKMARK_ADD							= 0;
		public static final int eEV_BOOKMARK_MOVE							= 1;
		public static final int eEV_BOOKMARK_DELETE							= 2;
	}
	/**
	 * Each bookmark type is a distinct power of two from 1 to 64, so several can be held in one
	 * int: PAGE | SCALE = 6, and all seven together give 127.
	 */
	public interface EV_BOOKMARK_TYPE  {
		public static final int eEV_BOOKMARK_DEFAULT						= 1;
		public static final int eEV_BOOKMARK_PAGE							= 2;
		public static final int eEV_BOOKMARK_SCALE							= 4;
		public static final int eEV_BOOKMARK_POSITION						= 8;
		public static final int eEV_BOOKMARK_ANGLE							= 16;
		public static final int eEV_BOOKMARK_NOUSE_IN_IMAGEFILE				= 32;
		public static final int eEV_BOOKMARK_NOMARGIN_VIEW					= 64;	
	}
	/**
	 * The four apply targets are numbered 0 to 3 with no gaps.
	 */
	public interface EV_BORDER_APPLY_TYPE {
		public static final int eEV_BORDER_APPLY_TYPE_TEXT					= 0;
		public static final int eEV_BORDER_APPLY_TYPE_PARAGRAPH				= 1;
		public static final int eEV_BORDER_APPLY_TYPE_CELL					= 2;
		public static final int eEV_BORDER_APPLY_TYPE_TABLE					= 3;
	}
	/**
	 * The status codes run from 0 to 6. BOOKCLIP_MAX is 7, one past the last status, which equals
	 * the number of codes before it.
	 */
	public interface EV_BOOKCLIP_STATUS {
		public static final int eEV_SAVE_SUCCESS							= 0;
		public static final int eEV_SAVE_FAIL								= 1;
		public static final int eEV_EXISTENCE_CLIPNAME						= 2;
		public static final int eEV_EXISTENCE_OVERWRITE						= 3;
		public static final int eEV_SIZE_OVERFLOW							= 4;
		public static final int eEV_INCORRECT_VERSION						= 5;
		public static final int eEV_ISNOT_LOADED							= 6;
		public static final int eEV_BOOKCLIP_MAX							= 7;	
	}
	/**
	 * Each value is the width in the name multiplied by 100, for example 0.12 mm gives 12, 1.5 mm
	 * gives 150 and 5 mm gives 500.
	 */
	public interface EV_BORDER_LINE_WIDTH_HWP_PREFIX {
		public static final int eEV_BORDER_LINE_WIDTH_HWP_ZERO_POINT_ONE_MM		=10;
		public static final int eEV_BORDER_LINE_WIDTH_HWP_ZERO_POINT_ONE_TWO_MM	=12;
		public static final int eEV_BORDER_LINE_WIDTH_HWP_ZERO_POINT_ONE_FIVE_MM=15;
		public static final int eEV_BORDER_LINE_WIDTH_HWP_ZERO_POINT_TWO_MM		=20;
		public static final int eEV_BORDER_LINE_WIDTH_HWP_ZERO_POINT_TWO_FIVE_MM=25;
		public static final int eEV_BORDER_LINE_WIDTH_HWP_ZERO_POINT_THREE_MM	=30;
		public static final int eEV_BORDER_LINE_WIDTH_HWP_ZERO_POINT_FOUR_MM	=40;
		public static final int eEV_BORDER_LINE_WIDTH_HWP_ZERO_POINT_FIVE_MM	=50;
		public static final int eEV_BORDER_LINE_WIDTH_HWP_ZERO_POINT_SIX_MM		=60;	
		public static final int eEV_BORDER_LINE_WIDTH_HWP_ZERO_POINT_SEVEN_MM	=70;
		public static final int eEV_BORDER_LINE_WIDTH_HWP_ONE_MM				=100;
		public static final int eEV_BORDER_LINE_WIDTH_HWP_ONE_POINT_FIVE_MM		=150;
		public static final int eEV_BORDER_LINE_WIDTH_HWP_TWO_MM				=200;
		public static final int eEV_BORDER_LINE_WIDTH_HWP_THREE_MM				=300;
		public static final int eEV_BORDER_LINE_WIDTH_HWP_FOUR_MM				=400;
		public static final int eEV_BORDER_LINE_WIDTH_HWP_FIVE_MM				=500;	
	}
	/**
	 * Five consecutive codes, with NONE at 0.
	 */
	public interface EV_BORDER_LINE_TYPE {
		public static final int eEV_BORDER_LINE_TYPE_NONE						= 0;
		public static final int eEV_BORDER_LINE_TYPE_BOX_BORDER				    = 1;
		public static final int eEV_BORDER_LINE_TYPE_SHADOW_BORDER				= 2;
		public static final int eEV_BORDER_LINE_TYPE_3D_BORDER					= 3;
		public static final int eEV_BORDER_LINE_TYPE_USER_CUSTOM_BORDER			= 4;	
	}
	
	/**
	 * NONE is 4 here, not 0, so a zero-initialised preset field selects DOWN rather than no
	 * border.
	 */
	public interface EV_BORDER_PRESET_TYPE{
		public static final int eEV_BORDER_PRESET_DOWN							= 0;
		public static final int eEV_BORDER_PRESET_UP							= 1;
		public static final int eEV_BORDER_PRESET_LEFT							= 2;
		public static final int eEV_BORDER_PRESET_RIGHT							= 3;
		public static final int eEV_BORDER_PRESET_NONE							= 4;
		public static final int eEV_BORDER_PRESET_ALL							= 5;
		public static final int eEV_BORDER_PRESET_OUTSIDE						= 6;
		public static final int eEV_BORDER_PRESET_INSIDE						= 7;
		public static final int eEV_BORDER_PRESET_OUTSIDE_BOLD					= 8;
		public static final int eEV_BORDER_PRESET_DOWN_DOUBLE					= 9;
		public static final int eEV_BORDER_PRESET_DOWN_BOLD						= 10;
		public static final int eEV_BORDER_PRESET_UP_DOWN						= 11;
		public static final int eEV_BORDER_PRESET_UP_DOWN_BOLD					= 12;
		public static final int eEV_BORDER_PRESET_UP_DOWN_DOUBLE				= 13;	
	}
	/**
	 * Each value is the point size in the trailing comment multiplied by 8, for example 0.25 pt
	 * gives 2, 1.5 pt gives 12 and 6 pt gives 48.
	 */
	public interface EV_BORDER_LINE_WIDTH_PREFIX {
		public static final int eEV_BORDER_LINE_WIDTH_QUATER					= 2;		// 0.25 pt
		public static final int eEV_BORDER_LINE_WIDTH_HALF						= 4;		// 0.5 pt
		public static final int eEV_BORDER_LINE_WIDTH_THREE_QUATER				= 6;		// 0.75 pt
		public static final int eEV_BORDER_LINE_WIDTH_ONE						= 8;		// 1 pt
		public static final int eEV_BORDER_LINE_WIDTH_ONE_PLUS_HALF				= 12;		// 1.5 pt
		public static final int eEV_BORDER_LINE_WIDTH_TWO_PLUS_QUATER			= 18;		// 2.25 pt
		public static final int eEV_BORDER_LINE_WIDTH_THREE						= 24;		// 3 pt
		public static final int eEV_BORDER_LINE_WIDTH_FOUR_PLUS_HALF			= 36;		// 4.5 pt
		public static final int eEV_BORDER_LINE_WIDTH_SIX						= 48;		// 6 pt
	}
	/**
	 * The styles are not consecutive: 2, 4 and 5 are unused, and Double (3) and DottedLine (6) sit
	 * on either side of that gap.
	 */
	public interface EV_BORDER_LINE_STYLE {
		public static final int eEV_BORDER_LINE_STYLE_None						= 0;
		public static final int	eEV_BORDER_LINE_STYLE_Single					= 1;	
		public static final int	eEV_BORDER_LINE_STYLE_Double					= 3;	
		public static final int	eEV_BORDER_LINE_STYLE_DottedLine				= 6;	
		public static final int	eEV_BORDER_LINE_STYLE_DashedLargeGap			= 7;
		public static final int	eEV_BORDER_LINE_STYLE_DashedDot					= 8;
		public static final int	eEV_BORDER_LINE_STYLE_DashedDotDot				= 9;
		public static final int	eEV_BORDER_LINE_STYLE_TripleSolidLines			= 10;
		public static final int	eEV_BORDER_LINE_STYLE_ThickThinSmallGap			= 11;
		public static final int	eEV_BORDER_LINE_STYLE_ThinThickSmallGap			= 12;
		public static final int	eEV_BORDER_LINE_STYLE_ThinThickThinSmallGap		= 13;
		public static final int	eEV_BORDER_LINE_STYLE_ThickThinMediumGap		= 14;
		public static final int	eEV_BORDER_LINE_STYLE_ThinThickMediumGap		= 15;
		public static final int	eEV_BORDER_LINE_STYLE_ThinThickThinMediumGap	= 16;
		public static final int	eEV_BORDER_LINE_STYLE_ThickThinLargeGap			= 17;
		public static final int	eEV_BORDER_LINE_STYLE_ThinThickLargeGap			= 18;
		public static final int	eEV_BORDER_LINE_STYLE_ThinThickThinLargeGap		= 19;
		public static final int	eEV_BORDER_LINE_STYLE_Wave						= 20;
		public static final int	eEV_BORDER_LINE_STYLE_WavyDouble				= 21;
		public static final int	eEV_BORDER_LINE_STYLE_DashedSmallGap			= 22;
		public static final int	eEV_BORDER_LINE_STYLE_DashDotStroked			= 23;
		public static final int	eEV_BORDER_LINE_STYLE_Emboss3D					= 24;
		public static final int	eEV_BORDER_LINE_STYLE_Engrave3D					= 25;
		public static final int	eEV_BORDER_LINE_STYLE_Minus						= 26;
		public static final int	eEV_BORDER_LINE_STYLE_Inset						= 27;
		public static final int	eEV_BORDER_LINE_STYLE_Art						= 28;
		public static final int	eEV_BORDER_LINE_STYLE_Dash						= 29;
		public static final int	eEV_BORDER_LINE_STYLE_LongDashDot				= 30;
		public static final int	eEV_BORDER_LINE_STYLE_LongDashDotDot			= 31;
		public static final int	eEV_BORDER_LINE_STYLE_RoundDot					= 32;
	}
	public final static int HORIZONTAL_LINE = 1000;
	public static final int FREE_FROM_LINE = 112;
	public final static int NONE_COLOR_BITS = 16579836;
	
	/**
	 * The sum is folded at compile time into the single constant 265.
	 */
	public static final int	EV_SHEET_AUTOFILTER_BUTTON_TWIP_SIZE = 255 + 10;
	
	/**
	 * These are four separate states, not bit flags: REAPPLY (0x03) has the same bits as ONOFF |
	 * CLEAR, so test for them with equality, not with a bit mask.
	 */
	public interface EV_AUTOFILTER_START_STATE {
		public static final int EV_AUTOFILTER_NONE		= 0x00;
		public static final int EV_AUTOFILTER_ONOFF		= 0x01;
		public static final int EV_AUTOFILTER_CLEAR		= 0x02;
		public static final int EV_AUTOFILTER_REAPPLY	= 0x03;
	}
	
		/**
		 * Two consecutive codes that tell a composing IME state apart from its result.
		 */
		public static final int EV_IME_COMPOSITING			= 0x00;
		public static final int EV_IME_COMPOSITING_RESULT	= 0x01;
		
		/**
		 * The sixteen masks from here through EV_UNDERLINE_DOUBLEA use each bit from 0x0001 to
		 * 0x8000 exactly once, so any mix of them fits in one int without collisions.
		 */
		public static final int EV_SMALL_CAPS		    = 0x8000; /* small caps */
		public static final int EV_REVERSE                   = 0x0010;
		public static final int EV_EMBOSS                    = 0x0008;
		public static final int EV_ENGRAVE                   = 0x0004;
		public static final int EV_OUTLINE                   = 0x0020;
		public static final int EV_SHADOW                    = 0x0040;
		public static final int EV_UNDERLINE                 = 0x0100;
		public static final int EV_STRIKEOUT                 = 0x0080; /* strike out */
		public static final int EV_DSTRIKEOUT                = 0x4000; /* double strikeout*/
		public static final int EV_SUPERSCRIPT               = 0x0001;
		public static final int EV_SUBSCRIPT                 = 0x0002;
		public static final int EV_BOLD                      = 0x0400;
		public static final int EV_RIGHTITALIC               = 0x0200;
		public static final int EV_UNDERLINE_DOUBLE          = 0x0800;
		public static final int EV_UNDERLINE_SINGLEA         = 0x1000;
		public static final int EV_UNDERLINE_DOUBLEA         = 0x2000;
		
		/**
		 * These three masks lie above the low sixteen bits (0x10000, 0x20000, 0x40000), so a
		 * holder that keeps only sixteen bits loses them.
		 */
		public static final int EV_CAPS                       = 0x10000; /* 	uppercase */
		public static final int EV_AUTO                       = 0x20000;
		public static final int EV_HIDDEN_TEXT                = 0x40000; /* hidden text */
		
		// object brush shape
		public final static int EV_OBJECT_SIZE					= 0x0100;
		public final static int EV_OBJECT_EDIT_INFO_BASIC_FRAME	=   0x01;
		public final static int EV_OBJECT_FIX_RATE				=  0x0200;
		
		// object brush color
		public final static int EV_OBJECT_FILL_COLOR				=	0x01;
		public final static int EV_OBJECT_FILL_NONE_COLOR			=	0x02;
		public final static int EV_OBJECT_GRADIENT_COLOR			=	0x04;
		public final static int EV_OBJECT_OUTLINE_COLOR				=	0x10;
		public final static int EV_OBJECT_OUTLINE_BORDER_THICKNESS	=	0x20;
		public final static int	EV_OBJECT_OUTLINE_BORDER_STYLE		=	0x40;
		public final static int EV_OBJECT_ARROW_LEFT				=	0x800;
		public final static int EV_OBJECT_ARROW_RIGHT				=	0x1000;	

		// object special color
		public final static int	EV_OBJECT_STYLE				=	0x4000;
		public final static int EV_OBJECT_OUTLINT_ALPHA		=	0x8000;
		public final static int EV_OBJECT_SHADOW			=	0x2000;	
		
		// object special brush
		public final static int EV_OBJECT_SENDTO			=	0x400;
		
	////////////////////////////////////////// Brush type BR_TYPE
	public static final int BR_OBJECT_EIDT_INFO_TABLE_PEN_DRAW_MODE			=	0x200;
	public static final int BR_OBJECT_EIDT_INFO_CARET_IN_CELL				=	0x100;
	public static final int BR_OBJECT_EDIT_INFO_ANIMATION					=	0x080;
	public static final int BR_OBJECT_EDIT_INFO_TABLE_CHOICE				=	0x040;
	public static final int BR_OBJECT_EDIT_INFO_TABLE_COPY					=	0x020;
	public static final int BR_OBJECT_EDIT_INFO_TABLE_EREASE				=	0x010;
	public static final int BR_OBJECT_EDIT_INFO_TABLE_DRAW					=	0x008;
	public static final int BR_OBJECT_EDIT_INFO_IN_CELL_SIZE				=	0x004;
	public static final int BR_OBJECT_EDIT_INFO_IN_TABLE_SIZE				=	0x002;	
	
	// word detail mark flags
	public static final int eEV_WORD_DETAIL_MARK_PREV = 0x01;
	public static final int eEV_WORD_DETAIL_MARK_NEXT = 0x02;
	public static final int eEV_WORD_DETAIL_MARK_FIRST = 0x10;
	public static final int eEV_WORD_DETAIL_MARK_LAST = 0x20;
}
