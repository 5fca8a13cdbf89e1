/*
 * Declares a flat table of int event codes as interface constants, which any class can use by
 * implementing this interface or by naming its fields. Nothing here runs and no state is kept, so
 * the only contract a caller relies on is the numeric value behind each name. Labeled blocks group
 * the codes, and values in one block mostly share a high byte, such as 0x03xx for the SHEET block
 * or 0x06xx for the PDF block. Source order does not follow numeric order. No two constants share
 * a value, and every value lies from 0x0000 up to eEV_BORA_MAX_EVENT at 0xFFFF.
 */
package com.privenex.office.evengine;

/**
 * 엔진에서 공통 이벤트 정의
 */
public abstract interface E$EV_BORA_EVENT_TYPE {

	/**뷰어 기본 이벤트 시작*/
	public static final int eEV_BORA_INIT_COMPLETE 					= 0x0000;
	/**
	 * Each field is a compile-time constant, so javac copies its value into every class that uses
	 * it. Changing a value here has no effect on a caller until that caller is recompiled. The
	 * constants can serve as case labels in a switch, and because no two codes are equal, all of
	 * them can appear in one switch. A new code that repeats a value would make such a switch fail
	 * to compile.
	 */
	public static final int eEV_BORA_FINALIZE_COMPLETE 				= 0x0001;
	public static final int eEV_BORA_PROGRESS_START 				= 0x0002;
	public static final int eEV_BORA_PROGRESS 						= 0x0003;
	/**
	 * LOAD_COMPLETE 0x0004 and LOAD_FAIL 0x0005 differ from TOTAL_LOAD_COMPLETE 0x0034,
	 * PARTIAL_LOAD_COMPLETE 0x0035 and TOTAL_LOAD_FAIL 0x0075 further down. A case on one of these
	 * values never catches the others, so handling load results means listing each code that
	 * matters.
	 */
	public static final int eEV_BORA_LOAD_COMPLETE 					= 0x0004;
	public static final int eEV_BORA_LOAD_FAIL	 					= 0x0005;
	public static final int eEV_BORA_CLOSE_DOC					 	= 0x0006;
	public static final int eEV_BORA_PAGE_MOVE					 	= 0x0007;
	public static final int eEV_BORA_DRAW_BITMAP 					= 0x0008;
	public static final int eEV_BORA_TIMER_STARTED 					= 0x0009;
	public static final int eEV_BORA_TIMER_EXPIRED 					= 0x000A;
	public static final int eEV_BORA_SCREEN_CHANGED					= 0x000B;
	public static final int eEV_BORA_PIVOT_SCREEN 					= 0x000C;
	public static final int eEV_BORA_SEARCH_MODE					= 0x000D;
	/**
	 * SCREENCAPTURE_MODE takes 0x000F, skipping 0x000E after SEARCH_MODE at 0x000D. No name in
	 * this file uses 0x000E, so the viewer run from 0x0000 to 0x0013 has that one hole.
	 */
	public static final int eEV_BORA_SCREENCAPTURE_MODE				= 0x000F;
	public static final int eEV_BORA_PRINT_MODE					 	= 0x0010;
	public static final int eEV_BORA_BOOKMARK_MODE					= 0x0011;
	public static final int eEV_BORA_CANCEL_MODE 					= 0x0012;
	public static final int eEV_BORA_VIEWER_TERMINATE 				= 0x0013;
	/**
	 * DRAW_THUMBNAIL_BITMAP jumps to 0x0017. Of the values between, only 0x0015 is taken, by
	 * HYPER_LINK a few lines below, while 0x0014 and 0x0016 belong to no name here. Read in source
	 * order, 0x0017 comes before 0x0015, so a free value must be checked against the whole file,
	 * not just the line above.
	 */
	public static final int eEV_BORA_DRAW_THUMBNAIL_BITMAP 			= 0x0017;
	public static final int eEV_BORA_HTML_REGION_MODE			 	= 0x0018;
	public static final int eEV_BORA_SEND_STRING_HTML				= 0x0019;
	public static final int eEV_BORA_SEND_INTERNAL_STRING			= 0x001A;
	public static final int eEV_BORA_HYPER_LINK					 	= 0x0015;
	public static final int eEV_BORA_MEDIA_LINK					 	= 0x001D;
 	public static final int eEV_BORA_SECOND_DISPLAY			 	= 0x001B;
	public static final int eEV_BORA_SENDNEXTBITMAP 				= 0x002D;
	public static final int eEV_BORA_FLICK 							= 0x0025;
	/**
	 * DRAW_SCREEN_IMAGE_INFO at 0x003A sits just above the pen codes 0x0036 through 0x0039
	 * declared under the pen label. The 0x003x range is therefore split between two labeled
	 * blocks, and both must be checked before reusing a value there.
	 */
	public static final int eEV_BORA_DRAW_SCREEN_IMAGE_INFO	 		= 0x003A;
	public static final int eEV_BORA_REQUEST_PASSWORD 				= 0x0031;
	public static final int eEV_BORA_TOTAL_LOAD_COMPLETE 			= 0x0034;
	public static final int eEV_BORA_PARTIAL_LOAD_COMPLETE 			= 0x0035;
	public static final int eEV_BORA_PDF_THUMBNAIL 					= 0x0033;
	public static final int eEV_BORA_SEEKLIST_MODE 					= 0x003B;
	public static final int eEV_BORA_PRINT_SHEET_PAGES 				= 0x003D;
	public static final int eEV_BORA_SCREENCAPTURE_FITZOOM_MODE 	= 0x003C;
	public static final int eEV_BORA_THEME_LOAD_COMPLETE 			= 0x003E;
	/**
	 * THEME_LOAD_START at 0x0040 is numerically above THEME_LOAD_COMPLETE at 0x003E, and
	 * DOC_MODIFIED in the next block takes the 0x003F between them. Comparing codes by size says
	 * nothing about event order: here the start code is the larger of the pair.
	 */
	public static final int eEV_BORA_THEME_LOAD_START 				= 0x0040;
	/**뷰어 기본 이벤트 끝*/

	/**ETC Flag*/
	public static final int eEV_BORA_EDIT_WARNING_CODE 				= 0x0176;

	/**
	 * DOC_MODIFIED fills 0x003F. The ETC value just above it, 0x0176 (374 decimal), lies in the
	 * 0x01xx editing range next to INC_DEC_CHAR_SPACE_EVENT 0x0175 and EDIT_OLE_START 0x0177, so
	 * that label does not mark a range of its own.
	 */
	public static final int eEV_BORA_DOC_MODIFIED 					= 0x003F;
	public static final int eEV_BORA_ERROR_RESULT 					= 0x0063;
	public static final int eEV_BORA_OPEN_COMPLETE 					= 0x0064;
	public static final int eEV_BORA_MEMORY_WARNING_INFO 			= 0x0065;
	/**
	 * URL_IMAGE_REQUEST 0x0074 is declared before PRINT_SKIP_SHEET 0x0071, PRINT_TOTAL_PAGES
	 * 0x0072 and SHEET_CONVERT_SEPERATE_VIEW 0x0073. Together with the pen frame code 0x0070 and
	 * TOTAL_LOAD_FAIL 0x0075, they fill 0x0070 to 0x0075 without a gap.
	 */
	public static final int eEV_BORA_URL_IMAGE_REQUEST 				= 0x0074;
	public static final int eEV_BORA_PRINT_SKIP_SHEET 				= 0x0071;
	public static final int eEV_BORA_PRINT_TOTAL_PAGES 				= 0x0072;
	/**
	 * SHEET_CONVERT_SEPERATE_VIEW carries a SHEET name, but its value 0x0073 lies far below the
	 * SHEET block's 0x0300 to 0x03CE range, so a range check for sheet codes would not include it.
	 */
	public static final int eEV_BORA_SHEET_CONVERT_SEPERATE_VIEW	= 0x0073;
	public static final int eEV_BORA_TOTAL_LOAD_FAIL 				= 0x0075;

	/**buitsIn-infrapen event*/
	public static final int eEV_BORA_INFRA_PENDRAWDATA 				= 0x0036;
	public static final int eEV_BORA_INFRA_PENSHOW 					= 0x0037;
	public static final int eEV_BORA_INFRA_PENALLDELETE 			= 0x0038;
	public static final int eEV_BORA_INFRA_PENDOCPOSMOVE			= 0x0039;
	public static final int eEV_BORA_INFRAPEN_PENFRAME_SCREEN 		= 0x0070;

	/**
	 * 0x7000 is 28672 in decimal. This run climbs one step per name to CREATE_DUMP_FILE at 0x7005
	 * (28677), the largest value in the file below eEV_BORA_MAX_EVENT.
	 */
	public static final int eEV_BORA_MEMO_RESULT					= 0x7000;
	public static final int eEV_BORA_PPT_UNDO_MODE					= 0x7001;
	public static final int eEV_BORA_HTML_PASTE_RECEIVE				= 0x7002;
	public static final int eEV_BORA_HWP_EQUATION_EDITING_RESPONSE	= 0x7003;
	public static final int eEV_BORA_HTML_COMPLETE_PASTE_IMAGES		= 0x7004;
	public static final int eEV_BORA_CREATE_DUMP_FILE				= 0x7005;

	/**개인별 모드*/
	public static final int eEV_BORA_VIEW_MODE						= 0x0101;
	/**
	 * The mode codes run one step at a time from VIEW_MODE 0x0101 through CARETPAGEDOWN_MODE
	 * 0x0114. EDIT_MODE takes 0x0100 in the Object Editor block, and HID_ACTION takes 0x0115 right
	 * after the run.
	 */
	public static final int eEV_BORA_WEBLAYOUT_MODE					= 0x0102;
	public static final int eEV_BORA_PRINTLAYOUT_MODE				= 0x0103;
	public static final int eEV_BORA_TEXT_MODE						= 0x0104;
    public static final int eEV_BORA_SAVE_DOC						= 0x0105;
    public static final int eEV_BORA_UNDO_MODE						= 0x0106;
    public static final int eEV_BORA_REDO_MODE						= 0x0107;
    public static final int eEV_BORA_ATTRIBUTE_ALIGN_MODE			= 0x0108;
    public static final int eEV_BORA_INPUTCHAR_MODE					= 0x0109;
    public static final int eEV_BORA_IMEINSERT_MODE					= 0x010A;
    public static final int eEV_BORA_IMEREPLACE_MODE				= 0x010B;
    /**
     * The caret codes hold 0x010D to 0x0110, and DELETECHAR_MODE, declared after them, holds
     * 0x010C. The run 0x0109 to 0x0114 is complete even though the lines are not in value order.
     */
    public static final int eEV_BORA_CARETUP_MODE					= 0x010D;
    public static final int eEV_BORA_CARETDOWN_MODE					= 0x010E;
    public static final int eEV_BORA_CARETLEFT_MODE					= 0x010F;
    public static final int eEV_BORA_CARETRIGHT_MODE				= 0x0110;
    public static final int eEV_BORA_DELETECHAR_MODE				= 0x010C;
    public static final int eEV_BORA_CARETHOME_MODE					= 0x0111;
    public static final int eEV_BORA_CARETEND_MODE					= 0x0112;
    public static final int eEV_BORA_CARETPAGEUP_MODE				= 0x0113;
    public static final int eEV_BORA_CARETPAGEDOWN_MODE				= 0x0114;
    /**
     * DRAW_RULERBAR_BITMAP 0x0139 and DRAW_VERTICAL_RULERBAR_BITMAP 0x0173 are separate codes, so
     * a switch that covers both ruler bitmaps must list both values.
     */
    public static final int eEV_BORA_DRAW_RULERBAR_BITMAP			= 0x0139;
    /**
     * CHANGECASE 0x013C, EDITCLONE 0x013B and ESC_KEY 0x013A are listed in falling order. With
     * SECTION_FORMAT 0x013D, SHAPE_DRAW_END_MODE 0x013e and CELLFORMAT_PREVIEW_MODE 0x013F, they
     * fill 0x0139 to 0x013F.
     */
    public static final int eEV_BORA_CHANGECASE_MODE				= 0x013C;
    public static final int eEV_BORA_EDITCLONE_MODE					= 0x013B;
    public static final int eEV_BORA_ESC_KEY_MODE					= 0x013A;
    public static final int eEV_BORA_CELLFORMAT_PREVIEW_MODE		= 0x013F;
    /**
     * PPT_SLIDE_HIDE_CHECK_EVENT is filed among the mode codes, but its value 0x042B sits in the
     * slide run between SLIDEPATHANIMATION_HIDE_EVENT 0x042A and SLIDE_CUSTOM_SHOW_EVENT 0x042C.
     */
    public static final int eEV_BORA_PPT_SLIDE_HIDE_CHECK_EVENT		= 0x042B;
    public static final int eEV_BORA_CELL_ALIGN_MODE 				= 0x0141;
    /**
     * FRAME_DISTRIBUTE at 0x050B is the top of the 0x0500 to 0x050B run, far from the other FRAME
     * codes at 0x012F to 0x0138. 0x0507 is the only value in that run with no name.
     */
    public static final int eEV_BORA_FRAME_DISTRIBUTE 				= 0x050B;
    public static final int eEV_BORA_OUTLINELAYOUT_MODE				= 0x0148;
    public static final int eEV_BORA_PAPERLAYOUT_MODE				= 0x0147;
    public static final int eEV_BORA_SECTION_FORMAT				= 0x013D;
    public static final int eEV_BORA_TABLE_PEN_MODE					= 0x0142;
    /**
     * SELECT_ALL through SCREENMODE_CONTINUE take 0x0119 to 0x011D, continuing straight after
     * EDITPASTE_MODE 0x0118. SCREENMODE_BASIC at 0x011E, declared much later, closes that run
     * before OBJECT_ATTR at 0x011F.
     */
    public static final int eEV_BORA_SELECT_ALL						= 0x0119;
    public static final int eEV_BORA_SETFONT_MODE					= 0x011A;
    public static final int eEV_BORA_SETFONT_PREVIEW_MODE			= 0x011B;
    public static final int eEV_BORA_TABLEPROPERTY_PREVIEW			= 0x011C;
    public static final int eEV_BORA_SCREENMODE_CONTINUE			= 0x011D;
    public static final int eEV_BORA_SCREENMODE_THUMBNAIL			= 0x012A;
    /**PPT Master view*/
    public static final int eEV_BORA_PPT_MASTERLAYOUT_MODE			= 0x0140;
    /**
     * BITMAP_FOR_SURFACE at 0x0623 lies inside the PDF run, between REFLOW_BITMAP 0x0621 and
     * PDF_FILE_MERGE 0x0624; no name here takes 0x0622.
     */
    public static final int eEV_BORA_BITMAP_FOR_SURFACE				= 0x0623;


    /**
     * HWP_DISTRIBUTION_EVENT stands alone at 0x5001, which is 20481 in decimal. No other value
     * here starts with 0x5, and 0x5000 has no name.
     */
    public static final int eEV_BORA_HWP_DISTRIBUTION_EVENT         = 0x5001;


    /**마스터뷰*/
    public static final int eEV_BORA_PPT_MASTERFUNC_EVENT           = 0x0418;
    /**
     * The master insert and delete codes take 0x0447, 0x0448 and 0x0449, then continue at 0x0450
     * and 0x0451. No name in this file uses 0x044A through 0x044F, and 0x0452 belongs to
     * SLIDESHOW_SET_PRACTICE_TIME.
     */
    public static final int eEV_BORA_PPT_MASTERFUNC_MASTER_INSERT   = 0x0447;
    public static final int eEV_BORA_PPT_MASTERFUNC_MASTER_DELETE   = 0x0448;
    public static final int eEV_BORA_PPT_MASTERFUNC_LAYTOUT_INSERT  = 0x0449;
    public static final int eEV_BORA_PPT_MASTERFUNC_LAYTOUT_DUPLICATE = 0x0450;
    public static final int eEV_BORA_PPT_MASTERFUNC_LAYTOUT_DELETE  = 0x0451;
    public static final int eEV_BORA_PPT_MASTERLAYOUTINFO_FUNC      = 0x0420;
    /**
     * SET_MASTER_PAGE is filed with the master codes, but its value 0x012C lies in the 0x01xx
     * editing range beside IMAGE_EFFECT 0x012B and FONT_STYLE_MODE 0x012D.
     */
    public static final int eEV_BORA_SET_MASTER_PAGE                = 0x012C;


    /**
     * The frame and cell codes in this block fill 0x012F through 0x0138 with no gap. DO_ORDER is
     * 0x012F, DO_GROUP 0x0130, DO_ALIGN 0x0131, SET_MULTI_SELECT 0x0132, SET_CROPPING 0x0133 and
     * CELL_PROPERTY 0x0134, then ROTATE, WIDTH, HEIGHT and FORMAT take 0x0135 to 0x0138.
     */
    public static final int eEV_BORA_CELL_PROPERTY					= 0x0134;
    public static final int eEV_BORA_CHART_STYLE_MODE				= 0x012E;
    public static final int eEV_BORA_FRAME_SET_MULTI_SELECT		= 0x0132;
    public static final int eEV_BORA_FRAME_SET_CROPPING				= 0x0133;
    public static final int eEV_BORA_FRAME_ROTATE					= 0x0135;
    public static final int eEV_BORA_FRAME_WIDTH					= 0x0136;
    public static final int eEV_BORA_FRAME_HEIGHT					= 0x0137;
    public static final int eEV_BORA_FRAME_FORMAT					= 0x0138;
    public static final int eEV_BORA_FRAME_DO_ORDER					= 0x012F;
    public static final int eEV_BORA_FRAME_DO_GROUP					= 0x0130;
    public static final int eEV_BORA_FRAME_DO_ALIGN					= 0x0131;
    public static final int eEV_BORA_IMAGE_EFFECT					= 0x012B;
    /**
     * CELL_GROUP_PROPERTY at 0x015C is the next value after REMOVE_PGNUM_FIELD_EVENT 0x015B.
     * FRAME_PICTURE_RESTORE_EVENT at 0x016E follows SET_THEME_IMPORT_EVENT 0x016D, and 0x015D
     * through 0x016C hold no names.
     */
    public static final int eEV_BORA_CELL_GROUP_PROPERTY			= 0x015C;
    public static final int eEV_BORA_FRAME_PICTURE_RESTORE_EVENT	= 0x016E;

    /**Object Editor*/
    public static final int eEV_BORA_OBJECT_POSITION				= 0x0122;
    /**
     * These object codes, together with SHAPE_INSERT, SETCOLORS, OBJTEXTEDIT and OBJRESIZE, cover
     * 0x011F to 0x0129. LINE_INSERT 0x0120, BORDER 0x0125 and OBJDELETE 0x0128 from other blocks
     * complete that range. POINTS 0x0124 is declared before GRADIENT 0x0123.
     */
    public static final int eEV_BORA_OBJECT_POINTS					= 0x0124;
    public static final int eEV_BORA_OBJECT_GRADIENT				= 0x0123;
    public static final int eEV_BORA_OBJECT_ATTR					= 0x011F;
    public static final int eEV_BORA_EDIT_MODE						= 0x0100;
    public static final int eEV_BORA_HID_ACTION						= 0x0115;
    public static final int eEV_BORA_EDITCOPY_MODE					= 0x0116;
    public static final int eEV_BORA_EDITCUT_MODE					= 0x0117;
    public static final int eEV_BORA_EDITPASTE_MODE					= 0x0118;
    public static final int eEV_BORA_DRAW_VERTICAL_RULERBAR_BITMAP 	= 0x0173;
    public static final int eEV_BORA_SHAPE_INSERT					= 0x0121;
    public static final int eEV_BORA_SETCOLORS						= 0x0126;
    public static final int eEV_BORA_OBJTEXTEDIT					= 0x0127;
    public static final int eEV_BORA_OBJRESIZE						= 0x0129;

    /**Object Editor*/
    public static final int eEV_BORA_PPT_SLIDE_GUIDE				= 0x0444;
    /**
     * The slide codes in this block take 0x0444, 0x0442 and 0x0440, spread through the 0x0440 to
     * 0x0446 run. SLIDEDUPLICATE 0x0441, SLIDESHOWANIMATION_PREVIEW 0x0443,
     * SLIDESECTION_MOVE_PAGE_SECTION 0x0445 and SLIDEPAGE_REDRAW_LIST_INFO 0x0446 complete that
     * run.
     */
    public static final int eEV_BORA_PPT_VIDEO_EVENT				= 0x0442;
    public static final int eEV_BORA_PPT_SLIDEPASTE_EVENT			= 0x0440;
    public static final int eEV_BORA_OBJECT_DISPLAY_TOGGLE			= 0x0152;
    public static final int eEV_BORA_INC_DEC_FONT_SIZE_EVENT		= 0x0145;
    public static final int eEV_BORA_GET_PREVIEW_THUMBNAIL_EVENT	= 0x0154;
    public static final int eEV_BORA_EDIT_OLE_START					= 0x0177;
    public static final int eEV_BORA_EDIT_OLE_RESIZE				= 0x0178;
    public static final int eEV_BORA_TEXTBOX_EDITCLEAR_MODE			= 0x014F;
    public static final int eEV_BORA_SET_HWP_ENCLOSE_CHAR_EVENT		= 0x0172;

    /**
     * CLEAR_ALL 0x0501 and SHOW_HIDE_ALL 0x0502 are declared apart from each other. With
     * SET_PEN_MODE_EVENT 0x0500, these codes make 0x0500 to 0x0504 a full run.
     */
    public static final int eEV_BORA_CLEAR_ALL_EVENT			= 0x0501;
    public static final int eEV_BORA_IS_HIGHLIGHT_AREA			= 0x0503;
    public static final int eEV_BORA_SET_PEN_POSITIONS_EVENT	= 0x0504;
    public static final int eEV_BORA_SHOW_HIDE_ALL_EVENT		= 0x0502;

    public static final int eEV_BORA_INSERT_CUSTOM_GEOMETRY		= 0x050A;
    public static final int eEV_BORA_GET_PAGE_THUMBNAIL_EVENT	= 0x0505;
    public static final int eEV_BORA_GET_PAGE_TEXT_EVENT		= 0x0506;
    public static final int eEV_BORA_GET_PAGE_IMG_OBJ_EVENT		= 0x0508;
    public static final int eEV_BORA_GET_CLIP_THUMBNAIL_EVENT	= 0x0509;
    /**
     * INSERT_SMARTART_MODE 0x1102 is a different code from SMARTART_INSERT 0x0171 further down.
     * Numerically it sits next to the thread codes 0x1100 and 0x1101 rather than any editing run.
     */
    public static final int eEV_BORA_INSERT_SMARTART_MODE		= 0x1102;
    public static final int eEV_BORA_PAGELAYOUT_THUMBNAIL_EVENT	= 0x0460;
    public static final int eEV_BORA_PPT_PREPROCESS_THUMBNAIL_EVENT	= 0x0461;
    public static final int eEV_BORA_GRID_EVENT					= 0x0230;
    public static final int eEV_BORA_SMART_GUIDE_EVENT			= 0x0231;

    /** Image & Object */
    public static final int eEV_BORA_SET_PEN_MODE_EVENT			= 0x0500;

    /** Image & Object */
    public static final int eEV_BORA_REMOVE_PGNUM_FIELD_EVENT 	= 0x015B;

    /** RightPanel */
    public static final int eEV_BORA_LINE_INSERT				= 0x0120;
    public static final int eEV_BORA_OBJDELETE					= 0x0128;

    /** Drawing */
    public static final int eEV_BORA_NEW_DOC					= 0x0200;
    /**
     * The Word codes start at NEW_DOC 0x0200. INC_DEC_CHAR_SPACE_EVENT, declared here, is 0x0175,
     * back in the 0x01xx range beside NIGHT_MODE 0x0174.
     */
    public static final int eEV_BORA_INC_DEC_CHAR_SPACE_EVENT	= 0x0175;
    public static final int eEV_BORA_WORD_INPUT_IMG_MODE		= 0x0201;
    public static final int eEV_BORA_WORD_INSTABLE_MODE			= 0x0202;
    public static final int eEV_BORA_WORD_INSTABLE_QUICK_MODE	= 0x0232;
    public static final int eEV_BORA_WORD_SETCARET_MODE			= 0x0203;
    public static final int eEV_BORA_WORD_ONESELECTCELL_MODE	= 0x0204;
    public static final int eEV_BORA_WORD_MULTISELECTCELL_MODE	= 0x0205;
    public static final int eEV_BORA_WORD_CARETMARK_MODE		= 0x0206;
    public static final int eEV_BORA_WORD_SELECTMARK_CANCEL_MODE = 0x0207;
    public static final int eEV_BORA_WORD_CHANGE_CELLSIZE_MODE	= 0x0208;
    /**
     * From 0x0201 the Word codes step by one to 0x0216. 0x0217 has no name, and the run resumes at
     * TABLECELL_BORDER_MODE 0x0218; 0x0220 and 0x0226 are likewise skipped further on.
     */
    public static final int eEV_BORA_WORD_BULLETNUMBER_MODE		= 0x0209;
    public static final int eEV_BORA_WORD_EDITPAGEREDRAWBITMAP_MODE	= 0x020A;
    public static final int eEV_BORA_WORD_EDITORSHOWIMAGE_MODE	= 0x020B;
    public static final int eEV_BORA_WORD_EDITORHIDEIMAGE_MODE	= 0x020C;
    public static final int eEV_BORA_WORD_CELL_INSERT_MODE		= 0x020D;
    public static final int eEV_BORA_WORD_CELL_DELETE_MODE		= 0x020E;
    public static final int eEV_BORA_WORD_CELL_MERGE_MODE		= 0x020F;
    public static final int eEV_BORA_WORD_CELL_SEPARATE_MODE	= 0x0210;
    public static final int eEV_BORA_WORD_INDENT_INCREASE_MODE	= 0x0211;
    public static final int eEV_BORA_WORD_INDENT_DECREASE_MODE	= 0x0212;
    public static final int eEV_BORA_WORD_BOOKMARK_EDITOR_MODE	= 0x0213;
    public static final int eEV_BORA_WORD_HYPERLINK_EDITOR_MODE	= 0x0214;
    public static final int eEV_BORA_WORD_POPUPOFFSET_MODE		= 0x0215;
    public static final int eEV_BORA_WORD_SETPARAATT_MODE		= 0x0216;
    public static final int eEV_BORA_WORD_TABLECELL_BORDER_MODE	= 0x0218;
    public static final int eEV_BORA_WORD_DETAIL_MARK_MODE		= 0x0219;
    public static final int eEV_BORA_WORD_INSERT_STRING_MODE	= 0x021A;
    public static final int eEV_BORA_WORD_LINESPACE_MODE		= 0x021B;
    public static final int eEV_BORA_WORD_VIRTUALKEYPAD_MODE	= 0x021C;
    public static final int eEV_BORA_WORD_ANIMATIONDRAW_MODE	= 0x021D;
    public static final int eEV_BORA_WORD_COLUMN_MODE			= 0x021E;
    public static final int eEV_BORA_WORD_COMP_BACK_COLOR_MODE			= 0x021F;
    public static final int eEV_BORA_WORD_GET_PAGE_THUMBNAIL_MODE		= 0x0221;
    public static final int eEV_BORA_WORD_CELL_EQUAL_WIDTH_MODE			= 0x0222;
    public static final int eEV_BORA_WORD_CELL_EQUAL_HEIGHT_MODE			= 0x0223;
    public static final int eEV_BORA_WORD_CELL_EQUAL_WIDTHHEIGHT_MODE			= 0x0224;
    public static final int eEV_BORA_WORD_TEXT_WRAP_MODE			= 0x0225;
    public static final int eEV_BORA_WORD_FORM_COPY_MODE			= 0x0227;
    public static final int eEV_BORA_WORD_FORM_PASTE_MODE			= 0x0228;
    public static final int eEV_BORA_WORD_NOMARGINVIEW_MODE			= 0x0229;
    public static final int eEV_BORA_WORD_MEMOVIEW_MODE				= 0x022A;
    public static final int eEV_BORA_WORD_SETSTYLETABLE_MODE		= 0x022B;
    public static final int eEV_BORA_WORD_TEXT_TO_SPEECH_MODE		= 0x022C;
    public static final int eEV_BORA_WORD_TOUCH_HYPERLINK_MODE		= 0x022D;
    public static final int eEV_BORA_WORD_SET_ENV_TXT_MODE			= 0x022E;
    public static final int eEV_BORA_WORD_REPLACE_STRING_MODE		= 0x022F;
    public static final int eEV_BORA_WORD_REFNOTE_MODE				= 0x0234;
    public static final int eEV_BORA_WORD_TABLEDRAW_MODE			= 0x0235;
    public static final int eEV_BORA_WORD_TABLEERASE_MODE			= 0x0236;
    public static final int eEV_BORA_WORD_MARK_WRONG_SPELL_MODE		= 0x0237;
    public static final int eEV_BORA_WORD_REPLACE_WRONG_SPELL_MODE	= 0x0238;
    public static final int eEV_BORA_WORD_SET_SPELL_CHECK_MODE		= 0x0239;
    public static final int eEV_BORA_SET_MARKING_BY_PEN_EVENT		= 0x023A;
    public static final int eEV_BORA_WORD_LAYOUTSCREEN_MODE			= 0x023B;
    public static final int eEV_BORA_PROCESS_GESTURE_EVENT			= 0x023C;
    public static final int eEV_BORA_EDIT_SETTABLECELLSPACE_EVENT	= 0x023D;
    public static final int eEV_BORA_WORD_PAGEBREAK_EVENT			= 0x023E;
    public static final int eEV_BORA_PAGE_COLOR_EVENT				= 0x023F;
    /**
     * EDIT_TABLEDRAW_OFF_MODE at 0x0241 follows PAGE_COLOR_EVENT 0x023F. The 0x0240 between them
     * is WORD_SHOW_EDIT_SYMBOL_EVENT, declared near the end of the file.
     */
    public static final int eEV_BORA_EDIT_TABLEDRAW_OFF_MODE		= 0x0241;
    public static final int eEV_BORA_WORD_INSERT_CAPTION_EVENT		= 0x0242;
    public static final int eEV_BORA_WORD_WATERMARK_EVENT			= 0x0243;
    public static final int eEV_BORA_WORD_SET_CELL_WIDTH_MODE		= 0x0244;
    public static final int eEV_BORA_WORD_SET_CELL_HEIGHT_MODE		= 0x0245;
    public static final int eEV_BORA_EDIT_SETTABLEPROPERTY_EVENT	= 0x0246;
    public static final int eEV_BORA_WORD_CHANGE_LIST_LEVEL_MODE	= 0x0247;
    public static final int eEV_BORA_WORD_SET_SHADING_EVENT			= 0x0248;
    public static final int eEV_BORA_WORD_SET_CONCURRENT_EVENT		= 0x0249;
    public static final int eEV_BORA_WORD_DEL_CONCURRENT_EVENT		= 0x024A;
    public static final int eEV_BORA_WORD_SET_DROPCAP_EVENT			= 0x024B;
    public static final int eEV_BORA_WORD_SET_TRACKCHANGESMODE_EVENT	= 0x024C;
    public static final int eEV_BORA_WORD_SET_TEXTBOXLAYOUT_EVENT	= 0x024D;
    public static final int eEV_BORA_WORD_GET_STYLETYPE_PREVIEW_EVENT	= 0x024E;
    public static final int eEV_BORA_WORD_SETPARATAB_MODE			= 0x024F;
    public static final int eEV_BORA_WORD_RESET_IMAGE_EVENT			= 0x0250;
    public static final int eEV_BORA_WORD_INSMATH_MODE				= 0x0251;
    public static final int eEV_BORA_WORD_GET_AUTOTEXT_EVENT		= 0x0252;
    public static final int eEV_BORA_WORD_SET_REVISIONSTATE_EVENT	= 0x0253;
    public static final int eEV_BORA_WORD_STYLE_MAKE_EVENT			= 0x0254;
    public static final int eEV_BORA_REPLACEBOOKMARKLIST			= 0x0255;
    public static final int eEV_BORA_WORD_LINENUMBER_MODE			= 0x0256;
    public static final int eEV_BORA_WORD_TABLEDRAWCOPY_MODE		= 0x0258;
    public static final int eEV_BORA_WORD_TABLEDRAWCHOICE_MODE		= 0x0259;
    public static final int eEV_BORA_WORD_TRACKMARKUP_SHOWSTATE_EVENT	= 0x025A;
    public static final int eEV_BORA_WORD_TABLE_SEPARATE_MODE		= 0x025B;
    public static final int eEV_BORA_WORD_STYLETYPE_PREVIEW_END_EVENT	= 0x025C;
    public static final int eEV_BORA_WORD_EDIT_PROHIBIT_EVENT		= 0x025D;
    public static final int eEV_BORA_WORD_TOC_EVENT					= 0x025E;
    public static final int eEV_BORA_WORD_STYLETYPE_PREVIEW_START_EVENT	= 0x025F;
    public static final int eEV_BORA_WORD_SETTEXTFLOW_MODE			= 0x0260;
    public static final int eEV_BORA_WORD_SETTABLEROWHEADING_EVENT	= 0x0261;
    public static final int eEV_BORA_WORD_SETDEFAULTFONT_EVENT		= 0x0262;
    public static final int eEV_BORA_WORD_DOENGHANCONV_EVENT		= 0x0263;
    public static final int eEV_BORA_WORD_DOHANCHNCONV_EVENT		= 0x0264;
    /**
     * SLIDE_NOTE_EVENT 0x0265 and SLIDE_FROM_OUTLINE_EVENT 0x0279 sit in the Word run. They differ
     * from the slide-run codes PPT_SLIDENOTEINPUT_EVENT 0x0407 and PPT_SLIDEFROM_OUTLINE_EVENT
     * 0x0432, so a sender and its receiver have to use the same name from each pair.
     */
    public static final int eEV_BORA_SLIDE_NOTE_EVENT				= 0x0265;
    public static final int eEV_BORA_SLIDE_FROM_OUTLINE_EVENT		= 0x0279;
    public static final int eEV_BORA_RESET_SPELL_CHECK				= 0x027B;
    public static final int eEV_BORA_SETPARAATT_PREVIEW_MODE		= 0x027C;
    public static final int eEV_BORA_MOBILEVIEWLAYOUT_MODE			= 0x027D;
    public static final int eEV_BORA_INSERTCOMBINATIONKEY_EVENT		= 0x027E;
    public static final int eEV_BORA_CONVERT_MODE					= 0x0280;
    public static final int eEV_BORA_WORD_INSERTHWPEQUATION_MODE	= 0x0283;
    public static final int eEV_BORA_WORD_MARK_WRONG_SPELL_LIST_MODE	= 0x0287;
    public static final int eEV_BORA_SEARCH_PERSONAL				= 0x0288;
    public static final int eEV_BORA_WINDOWS_IME_MODE				= 0x028A;
    public static final int eEV_BORA_TEXT_EDIT_MODE_EVENT			= 0x028E;
    public static final int eEV_BORA_TABLETVIEWLAYOUT_MODE			= 0x028F;
    public static final int eEV_BORA_WORD_CELLLINE_PREVIEW			= 0x0290;
    /**
     * The five lock password codes take 0x0295 to 0x0299 in order, and 0x0294 has no name. They
     * are separate from SET_PASSWORD_EVENT 0x0170 and REQUEST_PASSWORD 0x0031.
     */
    public static final int eEV_BORA_WORD_NONE_LOCKPASSWORD_EVENT	= 0x0295;
    public static final int eEV_BORA_WORD_TRACKCHANGES_LOCKPASSWORD_EVENT	= 0x0296;
    public static final int eEV_BORA_WORD_COMMENTS_LOCKPASSWORD_EVENT	= 0x0297;
    public static final int eEV_BORA_WORD_FORMS_LOCKPASSWORD_EVENT	= 0x0298;
    public static final int eEV_BORA_WORD_READONLY_LOCKPASSWORD_EVENT	= 0x0299;
    public static final int eEV_BORA_EDIT_SETTABLEPOSPROPERTY_EVENT	= 0x029C;
    public static final int eEV_BORA_WORD_SETPARAATT_EVENT			= 0x02B0;
    public static final int eEV_BORA_WORD_SETTEXTATT_EVENT			= 0x02B1;
    public static final int eEV_BORA_WORD_HDR_FTR_EDITABLE_EVENT	= 0x02E0;
    public static final int eEV_BORA_WORD_HDR_FTR_LABEL_EVENT		= 0x02E1;
    public static final int eEV_BORA_WORD_HDR_FTR_REMOVE_ALL_EVENT	= 0x02E2;
    public static final int eEV_BORA_WORD_BORDER_EVENT				= 0x0146;
    public static final int eEV_BORA_BORDER							= 0x0125;
    public static final int eEV_BORA_IME_HE_TOGGLE_MODE				= 0x028D;
    public static final int eEV_BORA_NIGHT_MODE						= 0x0174;

    /**
     * The codes in this block return to the 0x01xx range and fill its gaps. GET_SPUIT_COLOR 0x0144
     * lies between SET_SUMMRY_DATA 0x0143 and INC_DEC_FONT_SIZE_EVENT 0x0145, and FONT_STYLE_MODE
     * 0x012D lies between SET_MASTER_PAGE 0x012C and CHART_STYLE_MODE 0x012E.
     */
    public static final int eEV_BORA_GET_SPUIT_COLOR 		= 0x0144;
    public static final int eEV_BORA_FONT_STYLE_MODE 		= 0x012D;
    public static final int eEV_BORA_SET_ENCLOSE_CHAR_EVENT	= 0x014C;
    public static final int eEV_BORA_SET_OBJECT_SHOWHIDE_EVENT	= 0x014D;
    public static final int eEV_BORA_PPT_VIDEO_THUMBNAIL_EVENT	= 0x014E;
    public static final int eEV_BORA_SET_CREATE_LINK_MODE_EVENT	= 0x0150;
    public static final int eEV_BORA_SET_FIELD_PAGENUM_EVENT	= 0x0151;
    public static final int eEV_BORA_SET_TEXT_EFFECT_EVENT	= 0x0155;
    public static final int eEV_BORA_SET_FIT_TEXT_EVENT		= 0x0156;
    public static final int eEV_BORA_SET_FIELD_TIME_EVENT	= 0x0159;
    public static final int eEV_BORA_SET_PGNUM_FORMAT_EVENT	= 0x015A;
    public static final int eEV_BORA_SET_THEME_IMPORT_EVENT	= 0x016D;
    public static final int eEV_BORA_SET_OLE_EVENT			= 0x016F;
    public static final int eEV_BORA_SET_PASSWORD_EVENT		= 0x0170;
    public static final int eEV_BORA_SMARTART_INSERT		= 0x0171;
    public static final int eEV_BORA_EDIT_OLE_END 			= 0x0179;
    /**
     * The last names in this block reach back into the Word run and fill values left open there:
     * WORD_SET_IGNORE_SPELL 0x0266, WORD_SPELL_CHECK_ENGINE_CMD_EVENT 0x027A and
     * WORD_SET_REVIEWERSTATE_EVENT 0x027F, and also WORD_GOTO_EVENT at 0x0257.
     */
    public static final int eEV_BORA_WORD_SET_IGNORE_SPELL				= 0x0266;
    public static final int eEV_BORA_WORD_SET_REVIEWERSTATE_EVENT				= 0x027F;
    public static final int eEV_BORA_WORD_SPELL_CHECK_ENGINE_CMD_EVENT				= 0x027A;
    public static final int eEV_BORA_WORD_GOTO_EVENT				= 0x0257;
    public static final int eEV_BORA_WORD_TABLE_MERGE_MODE			= 0x0282;

    /**PDF */
    public static final int eEV_BORA_PDF_SELECT_TEXT				= 0x0600;
    /**
     * The PDF codes step by one from 0x0600 to 0x0619. CREATE_IMAGESIGN then takes 0x061B, leaving
     * 0x061A without a name, and READ_CERTDATA jumps to 0x0620.
     */
    public static final int eEV_BORA_PDF_ANNOTATION					= 0x0601;
    public static final int eEV_BORA_PDF_GOTO_ANNOTATION			= 0x0602;
    public static final int eEV_BORA_PDF_PEN_MODE					= 0x0603;
    public static final int eEV_BORA_PDF_EDIT_ANNOTATION			= 0x0604;
    public static final int eEV_BORA_PDF_SINGLETAP_POSITION			= 0x0605;
    public static final int eEV_BORA_PDF_SELECT_ANNOTS				= 0x0606;
    public static final int eEV_BORA_PDF_CREATE_ANNOTATION			= 0x0607;
    public static final int eEV_BORA_PDF_MOVE_ANNOTATION			= 0x0608;
    public static final int eEV_BORA_PDF_COUNT_ANNOTATION			= 0x0609;
    public static final int eEV_BORA_PDF_IDLE_STATUS				= 0x060A;
    public static final int eEV_BORA_PDF_REMOVE_ANNOTATION			= 0x060B;
    public static final int eEV_BORA_PDF_FINAL_RENDERED				= 0x060C;
    public static final int eEV_BORA_PDF_CANT_THUMBNAIL				= 0x060D;
    public static final int eEV_BORA_PDF_REMOVE_ANNOTS				= 0x060E;
    public static final int eEV_BORA_PDF_UNDO						= 0x060F;
    public static final int eEV_BORA_PDF_REDO						= 0x0610;
    public static final int eEV_BORA_PDF_LOADED						= 0x0611;
    public static final int eEV_BORA_PDF_WIDGET_TXT_ANNOTATION		= 0x0612;
    public static final int eEV_BORA_PDF_WIDGET_CHOISE_ANNOTATION	= 0x0613;
    public static final int eEV_BORA_PDF_UPDATE_ANNOTATION			= 0x0614;
    public static final int eEV_BORA_PDF_GOTO_LOCATION				= 0x0615;
    public static final int eEV_BORA_PDF_FAIL_UPDATE_ANNOTATION		= 0x0616;
    public static final int eEV_BORA_PDF_SELECT_WIDGET				= 0x0617;
    public static final int eEV_BORA_PDF_CREATE_DIGITALSIGN			= 0x0618;
    public static final int eEV_BORA_PDF_CREATE_DIGITALID			= 0x0619;
    public static final int eEV_BORA_PDF_CREATE_IMAGESIGN			= 0x061B;
    public static final int eEV_BORA_PDF_READ_CERTDATA				= 0x0620;
    public static final int eEV_BORA_REFLOW_BITMAP					= 0x0621;
    public static final int eEV_BORA_PDF_FILE_MERGE					= 0x0624;

    /** HWP */
    public static final int eEV_BORA_BWP_SHOW_TRANSPARENT_LINE		= 0x029F;
    /**
     * The HWP/BWP codes here take scattered values from 0x029A upward: BWP_SAVEPDF_PROGRESS_EVENT
     * 0x029A, HWP_IMAGE_SHOW_EVENT 0x029B, then 0x029F to 0x02A7. In between sit
     * EDIT_SETTABLEPOSPROPERTY_EVENT 0x029C and the INSERT_HWP_CTRL codes at 0x029D and 0x029E.
     */
    public static final int eEV_BORA_BWP_OLD_HAN_MODE				= 0x02A0;
    public static final int eEV_BORA_BWP_FINISH_OLD_HAN_COMPOSITION	= 0x02A1;
    public static final int eEV_BORA_HWP_MAKE_LABEL_DOC_EVENT		= 0x02A2;
    public static final int eEV_BORA_HWP_END_MAKING_MAIL_MERGE_EVENT	= 0x02A6;
    public static final int eEV_BORA_HWP_INSERT_LABEL_NEW_PAGE_EVENT	= 0x02A3;
    public static final int eEV_BORA_HWP_INSERT_MAIL_MERGE_MARK_EVENT	= 0x02A4;
    public static final int eEV_BORA_HWP_MAKE_MAIL_MERGE_EVENT		= 0x02A5;
    public static final int eEV_BORA_HWP_IMAGE_SHOW_EVENT			= 0x029B;
    public static final int eEV_BORA_HWP_TABLE_TO_TEXT_EVENT		= 0x02B2;
    public static final int eEV_BORA_BWP_SAVEPDF_PROGRESS_EVENT		= 0x029A;
    public static final int eEV_BORA_HWP_TABLE_FILL_EVENT			= 0x0267;
    public static final int eEV_BORA_HWP_CHARTEDIT_EVENT			= 0x0281;
    public static final int eEV_BORA_HWP_INSERT_CAPTION				= 0x0284;
    public static final int eEV_BORA_HWP_SET_CAPTION_OPTION			= 0x0285;
    public static final int eEV_BORA_HWP_SET_CAPTION_LABEL			= 0x0286;
    public static final int eEV_BORA_HWP_OBJECT_LOCK_EVENT			= 0x0289;
    public static final int eEV_BORA_HWP_FRAME_FILL_IMAGE_EVENT		= 0x028B;
    public static final int eEV_BORA_SET_HWP_FORMULA_EVENT			= 0x0291;
    public static final int eEV_BORA_SET_HWP_COMMA_SEPERATOR_EVENT	= 0x0292;
    public static final int eEV_BORA_INSERT_HWP_CTRL_NUM_EVENT		= 0x0293;
    public static final int eEV_BORA_INSERT_HWP_CTRL_HIDE_EVENT		= 0x029D;
    public static final int eEV_BORA_INSERT_HWP_CTRL_NEWNUM_EVENT	= 0x029E;
    public static final int eEV_BORA_HWP_SET_DROPCAP_EVENT			= 0x02A7;
    /**
     * The DOC mail merge codes take 0x02A8 to 0x02AC in order, right after HWP_SET_DROPCAP_EVENT.
     * They are distinct from the HWP mail merge codes at 0x02A4 to 0x02A6.
     */
    public static final int eEV_BORA_DOC_OPEN_MAIL_MERGE_DATA_SOURCE_EVENT	= 0x02A8;
    public static final int eEV_BORA_DOC_MAIL_MERGE_RECIPIENTS_EVENT	= 0x02A9;
    public static final int eEV_BORA_DOC_INSERT_MERGE_FIELD_EVENT	= 0x02AA;
    public static final int eEV_BORA_DOC_DO_MAIL_MERGE_EVENT		= 0x02AB;
    public static final int eEV_BORA_DOC_END_MAIL_MERGE_EVENT		= 0x02AC;

    /**
     * The macro codes start at 0x1000 (4096 decimal) and run to 0x1002. MOUSE_HOVERING takes
     * 0x1010, sixteen above the start, and the WP8 thread codes take 0x1100 and 0x1101.
     */
    public static final int eEV_BORA_EVENTMACRO_INIT_COMPLETE	= 0x1000;
    public static final int eEV_BORA_EVENTMACRO_RUN_EVENT	    = 0x1001;
    public static final int eEV_BORA_EVENTMACRO_RUN_FINISH	    = 0x1002;
    public static final int eEV_BORA_MOUSE_HOVERING			    = 0x1010;
    public static final int eEV_BORA_WP8_THREAD_CREATETHREAD    = 0x1100;
    public static final int eEV_BORA_WP8_THREAD_SLEEP           = 0x1101;
    /**
     * ACTION_END is 0x0800, which is 2048 in decimal. It is numerically below every other code in
     * this block, though it is declared last.
     */
    public static final int eEV_BORA_ACTION_END                 = 0x0800;

    /** SHEET */
    public static final int  eEV_BORA_SHEET_CALCULATENOW = 0x0304;
    /**
     * All SHEET block values lie between SHEET_COLOR 0x0300 and MAKE_EXTERNAL_FUNCTION_BOOK
     * 0x03CE, but in no steady order. CALCULATENOW 0x0304 comes first, and INPUTCHAR 0x0319, WRAP
     * 0x0318 and MERGE 0x0317 follow in falling order.
     */
    public static final int  eEV_BORA_SHEET_INPUTCHAR = 0x0319;
    public static final int  eEV_BORA_SHEET_WRAP = 0x0318;
    public static final int  eEV_BORA_SHEET_MERGE = 0x0317;
    public static final int  eEV_BORA_SHEET_TABLE_CONVERT_RANGE	= 0x03BD;
    public static final int  eEV_BORA_SHEET_COLOR = 0x0300;
    public static final int  eEV_BORA_SHEET_ALIGNMENT = 0x0301;
    public static final int  eEV_BORA_SHEET_FORMAT = 0x0302;
    public static final int  eEV_BORA_SHEET_FUNCTION = 0x0303;
    public static final int  eEV_BORA_SHEET_EDIT = 0x0305;
    public static final int  eEV_BORA_SHEET_PAGE_BREAK = 0x0307;
    public static final int  eEV_BORA_SHEET_PROTECTION = 0x0308;
    public static final int  eEV_BORA_SHEET_INSERT_CELL = 0x0309;
    public static final int  eEV_BORA_SHEET_INSERT_ROW = 0x030A;
    public static final int  eEV_BORA_SHEET_INSERT_COL = 0x030B;
    public static final int  eEV_BORA_SHEET_ROW_HEIGHT = 0x030E;
    public static final int  eEV_BORA_SHEET_COLUMN_WIDTH = 0x030F;
    public static final int  eEV_BORA_SHEET_DELETE_CONTENT = 0x0310;
    public static final int  eEV_BORA_SHEET_DELETE_FORMAT = 0x0311;
    public static final int  eEV_BORA_SHEET_SORT = 0x0313;
    public static final int  eEV_BORA_SHEET_FOCUS = 0x0314;
    public static final int  eEV_BORA_SHEET_INPUTFIELD = 0x0315;
    /**
     * AUTOFILTER_ENABLE takes 0x031A, and 0x031B to 0x031D have no names. 0x031E is
     * SHEET_INSERT_COMMENT in the later block, and FORMULA_RANGES takes 0x031F.
     */
    public static final int  eEV_BORA_SHEET_AUTOFILTER_ENABLE = 0x031A;
    public static final int  eEV_BORA_SHEET_FORMULA_RANGES = 0x031F;
    public static final int  eEV_BORA_SHEET_AUTOFILTER = 0x0320;
    public static final int  eEV_BORA_SHEET_AUTOFILTER_MENU = 0x0321;
    public static final int  eEV_BORA_SHEET_AUTOFILTER_INDEXCELL_RECT = 0x0322;
    public static final int  eEV_BORA_SHEET_DELETE_COMMENT = 0x0323;
    public static final int  eEV_BORA_SHEET_NEXT_COMMENT = 0x0324;
    public static final int  eEV_BORA_SHEET_PREV_COMMENT = 0x0325;
    public static final int  eEV_BORA_SHEET_DATA_RANGES_INPUT = 0x0329;
    public static final int  eEV_BORA_SHEET_FORMULARANGECOLOR = 0x0331;
    public static final int  eEV_BORA_SHEET_SHOW_HEADER = 0x0332;
    public static final int  eEV_BORA_SHEET_SHOW_GRID = 0x0333;
    public static final int  eEV_BORA_SHEET_EDIT_PROTECTED_RANGE = 0x0337;
    public static final int  eEV_BORA_SHEET_RANGEINPUT = 0x0338;
    public static final int  eEV_BORA_SHEET_GOTOCELL = 0x033C;
    public static final int  eEV_BORA_SHEET_INSERT_TABLE = 0x033D;
    public static final int  eEV_BORA_SHEET_INSERT_TABLE_ROW_COL = 0x033F;
    public static final int  eEV_BORA_SHEET_DELETE_TABLE_ROW_COL = 0x0340;
    public static final int  eEV_BORA_SHEET_DIRECT_BORDER_DRAW = 0x0341;
    public static final int  eEV_BORA_SHEET_RESIZE_TABLE = 0x0342;
    public static final int  eEV_BORA_SHEET_DELETE_DUPLICATED_TABLE_ROW = 0x0343;
    public static final int  eEV_BORA_SHEET_SET_TABLE_INFO = 0x0344;
    public static final int  eEV_BORA_SHEET_INSERT_EXTERNAL_DATA = 0x0348;
    public static final int  eEV_BORA_SHEET_SET_PROPERTIES_CONNECTION = 0x0355;
    public static final int  eEV_BORA_SHEET_DATA_VALIDATION = 0x036F;
    public static final int  eEV_BORA_SHEET_NEW_DEFINEDNAME = 0x0370;
    public static final int  eEV_BORA_SHEET_DELETE_DEFINEDNAME = 0x0371;
    public static final int  eEV_BORA_SHEET_PASTE_DEFINEDNAME = 0x0372;
    public static final int  eEV_BORA_SHEET_APPLY_DEFINEDNAME = 0x0373;
    public static final int  eEV_BORA_SHEET_MAKESELECTION_DEFINEDNAME = 0x0374;
    public static final int  eEV_BORA_SHEET_EDIT_DEFINEDNAME = 0x0375;
    public static final int  eEV_BORA_SHEET_SET_HYPERLINK = 0x0376;
    public static final int  eEV_BORA_SHEET_PRINT_AREA = 0x0377;
    public static final int  eEV_BORA_SHEET_ERRORCHECK = 0x0380;
    public static final int  eEV_BORA_SHEET_TABLE_TOTALS_ROW = 0x0381;
    public static final int  eEV_BORA_SHEET_SELECT_ALL_COMMENT = 0x0382;
    public static final int  eEV_BORA_SHEET_SERIES = 0x0385;
    public static final int  eEV_BORA_SHEET_SET_FORMULA_FIELD_TEXT = 0x0387;
    public static final int  eEV_BORA_SHEET_SET_FORMULA_FIELD_SELECTION = 0x0388;
    public static final int  eEV_BORA_SHEET_DATAVALIDATION_ANSWER_ERROR = 0x0389;
    public static final int  eEV_BORA_SHEET_SORT_EXTEND = 0x038A;
    public static final int  eEV_BORA_SHEET_DATAVALIDATION_SET_PAINT = 0x038B;
    public static final int  eEV_BORA_SHEET_DATAVALIDATION_DROPDOWN_INPUT = 0x038C;
    public static final int  eEV_BORA_SHEET_FILL_CELL = 0x038D;
    public static final int  eEV_BORA_SHEET_VIEW_COMMENT = 0x038E;
    public static final int  eEV_BORA_SHEET_VIEW_ALL_COMMENT = 0x038F;
    public static final int  eEV_BORA_SHEET_UPDATE_PRINT_GUIDELINE = 0x0390;
    public static final int  eEV_BORA_SHEET_COMBINATIONKEY = 0x0391;
    public static final int  eEV_BORA_SHEET_VIEW_MODE_CHANGE = 0x0392;
    public static final int  eEV_BORA_SHEET_ALIGNMENT_EX = 0x0393;
    public static final int  eEV_BORA_SHEET_CELL_FORMAT = 0x0394;
    public static final int  eEV_BORA_SHEET_WORKBOOKPROTECTION = 0x03A0;
    public static final int  eEV_BORA_SHEET_VBA_SCRIPT_PROVIDER = 0x03A1;
    public static final int  eEV_BORA_SHEET_SET_CONNECTION_INFO = 0x03A9;
    public static final int  eEV_BORA_SHEET_SET_ACCESS_INFO = 0x03AA;
    public static final int  eEV_BORA_SHEET_CHECK_DUP_ACCESS_CONNECTION = 0x03AB;
    public static final int  eEV_BORA_SHEET_REMOVE_CONNECTION = 0x03AC;
    public static final int  eEV_BORA_SHEET_GET_SHEET_NAME_LIST = 0x03AD;
    public static final int  eEV_BORA_SHEET_SET_EXTERNAL_SHEET_DATA = 0x03AE;
    public static final int  eEV_BORA_SHEET_RTL_DIRECTION = 0x03AF;
    public static final int  eEV_BORA_SHEET_HIDE_SHOW = 0x03B0;
    public static final int  eEV_BORA_SHEET_SAVE_PDF_TOTAL_PAGES = 0x03B1;
    public static final int  eEV_BORA_SHEET_SAVE_PDF_PROGRESS = 0x03B2;
    public static final int  eEV_BORA_SHEET_SAVE_PDF_RESULT = 0x03B3;
    public static final int  eEV_BORA_SHEET_SHOW_FORMULAS = 0x03B5;
    public static final int  eEV_BORA_SHEET_OBJECT_FOCUS = 0x03B6;
    public static final int  eEV_BORA_SHEET_BACKGROUND = 0x03B7;
    public static final int  eEV_BORA_SHEET_DECIMAL_PLACE = 0x03B8;
    public static final int  eEV_BORA_SHEET_UPDATE_ALL_EXTERNALLINK = 0x03B9;
    public static final int  eEV_BORA_SHEET_EDIT_CONNECTION_EXTERNALLINK = 0x03BA;
    public static final int  eEV_BORA_SHEET_EDIT_TABLE_CUSTOM_STYLE = 0x03BB;
    public static final int  eEV_BORA_SHEET_CALCULATE_CONVERT_PAGE = 0x03BC;
    public static final int  eEV_BORA_SHEET_APPEND_UPPER_CELL_TEXT = 0x03BE;
    public static final int  eEV_BORA_SHEET_PRINT_TITLES = 0x03BF;
    public static final int  eEV_BORA_SHEET_DELETE_DUPLICATED_ROW = 0x03C0;
    public static final int  eEV_BORA_SHEET_ADVANCEDFILTER = 0x03C1;
    public static final int  eEV_BORA_SHEET_SELECTED_ROW_COL_HIGHLIGHT = 0x03C2;
    public static final int  eEV_BORA_SHEET_DIVIDE_TEXT = 0x03C3;
    public static final int  eEV_BORA_SHEET_CHARTSHEET = 0x03C4;
    /**
     * FULL_RECALCULATE at 0x03C6 and CALCULATENOW at 0x0304 are separate codes. The 0x03C5 between
     * CHARTSHEET 0x03C4 and this one is SHEET_CONVERT_STRING_TO_NUMBER in the later block.
     */
    public static final int  eEV_BORA_SHEET_FULL_RECALCULATE = 0x03C6;
    public static final int  eEV_BORA_SHEET_GRIDLINE_COLOR = 0x03C7;
    public static final int  eEV_BORA_SHEET_COLOR_SET = 0x03C8;
    public static final int  eEV_BORA_SHEET_FIND_CONDITIONAL_FORMAT = 0x03C9;
    public static final int  eEV_BORA_SHEET_FINDREPLACE_FORMAT_PREVIEW_MODE = 0x03CA;
    public static final int  eEV_BORA_SHEET_HEADER_FOOTER = 0x03CB;
    public static final int  eEV_BORA_SHEET_HEADER_FOOTER_PREVIEW = 0x03CC;
    /**
     * MAKE_EXTERNAL_FUNCTION_BOOK 0x03CE is the highest SHEET value. 0x03CD, just below it, is
     * SHEET_EXTERNAL_FUNCTION_MODE, declared after this block.
     */
    public static final int  eEV_BORA_SHEET_MAKE_EXTERNAL_FUNCTION_BOOK = 0x03CE;


    /**
     * Each value in this short block fills a hole left elsewhere. SCREENMODE_BASIC 0x011E sits
     * between 0x011D and 0x011F, and FIX_FRAME 0x0306 sits between SHEET_EDIT and
     * SHEET_PAGE_BREAK. SHOW_ROW 0x030C and SHOW_COL 0x030D follow INSERT_COL, and DELETE_ALL
     * 0x0312 sits between DELETE_FORMAT and SORT.
     */
    public static final int eEV_BORA_SCREENMODE_BASIC								= 0x011E;
    public static final int eEV_BORA_SHEET_FIX_FRAME								= 0x0306;
    public static final int eEV_BORA_SHEET_DELETE_ALL								= 0x0312;
    public static final int eEV_BORA_SHEET_SHOW_COL									= 0x030D;
    public static final int eEV_BORA_SHEET_SHOW_ROW									= 0x030C;
    public static final int eEV_BORA_SHEET_INSERT_COMMENT							= 0x031E;
    public static final int eEV_BORA_SHEET_EDIT_CF									= 0x0334;
    public static final int eEV_BORA_SHEET_CONVERT_STRING_TO_NUMBER					= 0x03C5;
    public static final int eEV_BORA_WORD_SHOW_EDIT_SYMBOL_EVENT					= 0x0240;
    public static final int eEV_BORA_SHEET_EXTERNAL_FUNCTION_MODE       = 0x03CD;


    /** FUNC event for UI */

    public static final int eEV_BORA_PPT_SLIDEBACKGROUND_EVENT		= 0x040E;
    /**
     * SLIDEDUPLICATE_EVENT is 0x0441, next to SLIDEPASTE_EVENT 0x0440. The two section delete
     * codes, 0x0422 and 0x0423, are separate from SLIDESECTION_ALL_DELETE_EVENT at 0x0428.
     */
    public static final int eEV_BORA_PPT_SLIDEDUPLICATE_EVENT		= 0x0441;
    public static final int eEV_BORA_PPT_SLIDESECTION_DELETE_ALL_EVENT = 0x0423;
    public static final int eEV_BORA_PPT_SLIDESECTION_DELETE_EVENT = 0x0422;
    /**
     * SHAPE_DRAW_END_MODE is written 0x013e in lower case. Hex digits are case-insensitive in
     * Java, so it equals 0x013E and sits between SECTION_FORMAT 0x013D and CELLFORMAT_PREVIEW_MODE
     * 0x013F.
     */
    public static final int eEV_BORA_SHAPE_DRAW_END_MODE = 0x013e;
    public static final int eEV_BORA_INSERT_HWP_PAGENUM_EVENT = 0x028C;
    /**
     * SET_THEME_COLOR_EVENT 0x014A and SET_THEME_FONT_EVENT 0x014B, with SET_OUTLINELAYOUT 0x0149
     * and SET_SUMMRY_DATA 0x0143, fill spots in the 0x01xx range rather than the slide range their
     * block label suggests.
     */
    public static final int eEV_BORA_SET_THEME_COLOR_EVENT = 0x014A;
    public static final int eEV_BORA_SET_THEME_FONT_EVENT = 0x014B;
    public static final int eEV_BORA_SET_OUTLINELAYOUT = 0x0149;
    public static final int eEV_BORA_SET_SUMMRY_DATA = 0x0143;

    /** PPT Slide */
    public static final int eEV_BORA_PPT_SLIDEINSERT_EVENT			= 0x0400;
    /**
     * The slide codes step by one from SLIDEINSERT_EVENT 0x0400 to SLIDESHOW_GL_SETSYNC_EVENT
     * 0x0417, with SLIDEBACKGROUND_EVENT taking 0x040E from the block above. SLIDEINSERTEX_EVENT
     * 0x040B is a different code from SLIDEINSERT_EVENT.
     */
    public static final int eEV_BORA_PPT_SLIDEDELETE_EVENT			= 0x0401;
    public static final int eEV_BORA_PPT_SLIDETEXTBOXINSERT_EVENT	= 0x0402;
    public static final int eEV_BORA_PPT_SLIDEMOVENEXT_EVENT		= 0x0403;
    public static final int eEV_BORA_PPT_SLIDEMOVEPREV_EVENT		= 0x0404;
    public static final int eEV_BORA_PPT_SLIDEMOVEEX_EVENT			= 0x0405;
    public static final int eEV_BORA_PPT_SAVE						= 0x0406;
    public static final int eEV_BORA_PPT_SLIDENOTEINPUT_EVENT		= 0x0407;
    public static final int eEV_BORA_PPT_SLIDEOBJ_START_EVENT		= 0x0408;
    public static final int eEV_BORA_PPT_SLIDENOTESTART_EVENT		= 0x0409;
    public static final int eEV_BORA_PPT_SLIDESHOW_EVENT			= 0x040A;
    public static final int eEV_BORA_PPT_SLIDEINSERTEX_EVENT		= 0x040B;
    public static final int eEV_BORA_PPT_SLIDEOBJ_STARTEX_EVENT		= 0x040C;
    public static final int eEV_BORA_PPT_SLIDESHOW_DRAW_BITMAP_EVENT	= 0x040D;
    public static final int eEV_BORA_PPT_SLIDEHIDE_EVENT			= 0x040F;
    public static final int eEV_BORA_PPT_SLIDELAYOUT_EVENT			= 0x0410;
    public static final int eEV_BORA_PPT_SLIDESHOWEFFECT_END_EVENT	= 0x0411;
    public static final int eEV_BORA_PPT_SLIDESHOWEFFECT_EVENT		= 0x0412;
    public static final int eEV_BORA_PPT_SLIDESHOWANIMATION_ADD_EVENT	= 0x0413;
    public static final int eEV_BORA_PPT_SLIDESHOWANIMATION_DELETE_EVENT	= 0x0414;
    public static final int eEV_BORA_PPT_SLIDESHOWANIMATION_MOVE_EVENT	= 0x0415;
    public static final int eEV_BORA_PPT_SLIDEDISPLAY_IMAGE_EVENT	= 0x0416;
    public static final int eEV_BORA_PPT_SLIDESHOW_GL_SETSYNC_EVENT	= 0x0417;
    public static final int eEV_BORA_PPT_PLACEHOLDER_INSERT_EVENT	= 0x0419;
    public static final int eEV_BORA_PPT_SLIDESECTION_INSERT_EVENT	= 0x0421;
    public static final int eEV_BORA_PPT_SLIDESECTION_MOVE_EVENT	= 0x0424;
    public static final int eEV_BORA_PPT_SLIDESECTION_NEXT_EVENT	= 0x0425;
    public static final int eEV_BORA_PPT_SLIDESECTION_PREV_EVENT	= 0x0426;
    public static final int eEV_BORA_PPT_SLIDESECTION_NAME_CHANGE_EVENT	= 0x0427;
    public static final int eEV_BORA_PPT_SLIDESECTION_ALL_DELETE_EVENT	= 0x0428;
    public static final int eEV_BORA_PPT_SLIDEFOOTER_EVENT			= 0x0429;
    public static final int eEV_BORA_PPT_SLIDEPATHANIMATION_HIDE_EVENT	= 0x042A;
    public static final int eEV_BORA_PPT_SLIDE_CUSTOM_SHOW_EVENT	= 0x042C;
    public static final int eEV_BORA_PPT_SLIDETEXTBOXCOLUMN_EVENT	= 0x042D;
    public static final int eEV_BORA_PPT_SLIDEEDITVIEWTYPE			= 0x042E;
    public static final int eEV_BORA_PPT_SLIDEFROM_OUTLINE_EVENT	= 0x0432;
    public static final int eEV_BORA_PPT_SLIDEFROM_OUTLINEFORTXT_EVENT	= 0x0433;
    public static final int eEV_BORA_PPT_SLIDEREPLACE_FONT_EVENT	= 0x0434;
    public static final int eEV_BORA_PPT_SLIDESHOWANIMATION_CHANGE_EVENT	= 0x0435;
    public static final int eEV_BORA_PPT_SLIDESHOWEFFECT_START_EVENT	= 0x0436;
    public static final int eEV_BORA_PPT_SLIDECOPY_EVENT			= 0x0437;
    public static final int eEV_BORA_PPT_SLIDESHOW_ALLEFFECTEND_ATPAGE_EVENT	= 0x0438;
    public static final int eEV_BORA_PPT_SLIDECUT_EVENT				= 0x0439;
    public static final int eEV_BORA_PPT_SLIDESHOWANIMATION_PREVIEW_EVENT	= 0x0443;
    public static final int eEV_BORA_PPT_SLIDESECTION_MOVE_PAGE_SECTION	= 0x0445;
    public static final int eEV_BORA_PPT_SLIDEPAGE_REDRAW_LIST_INFO	= 0x0446;
    public static final int eEV_BORA_PPT_SLIDESHOW_SET_PRACTICE_TIME	= 0x0452;
    public static final int eEV_BORA_PPT_SLIDESHOW_EFFECT_SOUND_START	= 0x0453;
    public static final int eEV_BORA_PPT_SLIDESHOW_PRESENTER_MODE	= 0x0454;
    public static final int eEV_BORA_PPT_SLIDESHOWANIMATION_CUSTOMPATH_ADD_EVENT	= 0x0455;

    /** Chart */
    public static final int eEV_BORA_CHART_INSERT_MODIFY_EVENT		= 0x1300;
    /**
     * The chart codes step by one from 0x1300 (4864 decimal) to PLOTVISONLY_EVENT 0x1316, and
     * 0x1317 to 0x1319 have no names before SPARKLINE_EVENT at 0x131A. The data range codes follow
     * at 0x1320 to 0x1322 and the pivot codes at 0x1340 and 0x1341.
     */
    public static final int eEV_BORA_CHART_COLOR_THEME_EVENT		= 0x1301;
    public static final int eEV_BORA_CHART_LAYOUT_EVENT				= 0x1302;
    public static final int eEV_BORA_CHART_CHANGE_ROWCOL_EVENT		= 0x1303;
    public static final int eEV_BORA_CHART_STYLE_EVENT				= 0x1304;
    public static final int eEV_BORA_CHART_EFFECT_EVENT				= 0x1305;
    public static final int eEV_BORA_CHART_LEGEND_EVENT				= 0x1306;
    public static final int eEV_BORA_CHART_TITLE_EVENT				= 0x1307;
    public static final int eEV_BORA_CHART_DATALABEL_EVENT			= 0x1308;
    public static final int eEV_BORA_CHART_DATATABLE_EVENT			= 0x1309;
    public static final int eEV_BORA_CHART_FONT_EVENT				= 0x130A;
    public static final int eEV_BORA_CHART_AXES_EVENT				= 0x130B;
    public static final int eEV_BORA_CHART_AXIS_LAYOUT_EVENT		= 0x130C;
    public static final int eEV_BORA_CHART_ERRORBAR_EVENT			= 0x130D;
    public static final int eEV_BORA_CHART_ERRORBAR_DETAIL_EVENT	= 0x130E;
    public static final int eEV_BORA_CHART_THUMBNAIL_EVENT			= 0x130F;
    public static final int eEV_BORA_CHART_DROPLINE_EVENT			= 0x1310;
    public static final int eEV_BORA_CHART_TRENDLINE_EVENT			= 0x1311;
    public static final int eEV_BORA_CHART_ELEMENT_SELECTION_EVENT	= 0x1312;
    public static final int eEV_BORA_CHART_SERIES_FILTER_EVENT		= 0x1313;
    public static final int eEV_BORA_CHART_CATEGORY_FILTER_EVENT	= 0x1314;
    public static final int eEV_BORA_CHART_RESET_STYLE_EVENT		= 0x1315;
    public static final int eEV_BORA_CHART_PLOTVISONLY_EVENT		= 0x1316;
    public static final int eEV_BORA_CHART_SPARKLINE_EVENT			= 0x131A;
    public static final int eEV_BORA_CHART_SET_DATARANGE_EVENT		= 0x1320;
    public static final int eEV_BORA_CHART_SET_SERIES_DATARANGE_EVENT	= 0x1321;
    public static final int eEV_BORA_CHART_BWP_SET_VALUE_EVENT		= 0x1322;
    public static final int eEV_BORA_CHART_PIVOT_NOTIFICATION_EVENT	= 0x1340;
    public static final int eEV_BORA_CHART_PIVOT_FILTER_SHOWHIDE_EVENT	= 0x1341;

    /** Collaboration */
    public static final int eEV_BORA_COLLABORATION_COMMAND			= 0x3110;
    /**
     * The collaboration codes start at 0x3110, which is 12560 in decimal. The CLB codes in the
     * same block share that 0x31xx range up to 0x3123, then move to 0x35xx.
     */
    public static final int eEV_BORA_COLLABORATION_SYNCHRONIZE_COMMAND_LIST	= 0x3111;
    public static final int eEV_BORA_CLB_SHEET_DRAW_COWORKER_SELECTION	= 0x3112;
    public static final int eEV_BORA_CLB_BWP_DRAW_COWORKER_CARET	= 0x3113;
    public static final int eEV_BORA_CLB_BWP_EXCUTE_COMPLETE		= 0x3114;
    public static final int eEV_BORA_COLLABORATION_SEND_COMMAND_RESULT	= 0x3115;
    public static final int eEV_BORA_COLLABORATION_CONTROL_STATUS	= 0x3116;
    public static final int eEV_BORA_COLLABORATION_REQUEST_CONTENT	= 0x3117;
    public static final int eEV_BORA_COLLABORATION_SEND_DEBUG_RESULT	= 0x3118;
    public static final int eEV_BORA_COLLABORATION_SEND_SYNC_COMMAND_INDEX	= 0x3119;
    /**
     * LOG at 0x3120 follows SEND_SYNC_COMMAND_INDEX 0x3119. In hex these are not adjacent, and
     * 0x311A to 0x311F carry no names here.
     */
    public static final int eEV_BORA_COLLABORATION_LOG				= 0x3120;
    public static final int eEV_BORA_COLLABORATION_OPERATION_RESULT	= 0x3121;
    public static final int eEV_BORA_CLB_BWP_NOTIFY_AUTHORITY		= 0x3122;
    public static final int eEV_BORA_CLB_CHECK_SYNCHRONIZATION_RESULT	= 0x3123;
    /**
     * The page codes take 0x3500 to 0x3506 in order. They are separate values from slide codes
     * such as PPT_SLIDEINSERT_EVENT 0x0400 and PPT_SLIDEDELETE_EVENT 0x0401, so a switch on slide
     * insertion sees a different value depending on which of the two names the sender used.
     */
    public static final int eEV_BORA_CLB_PPT_PAGE_INSERT			= 0x3500;
    public static final int eEV_BORA_CLB_PPT_PAGE_MOVEEX			= 0x3501;
    public static final int eEV_BORA_CLB_PPT_PAGE_MOVENEXT			= 0x3502;
    public static final int eEV_BORA_CLB_PPT_PAGE_MOVEPREV			= 0x3503;
    public static final int eEV_BORA_CLB_PPT_PAGE_DELETE			= 0x3504;
    public static final int eEV_BORA_CLB_PPT_PAGE_COPY				= 0x3505;
    public static final int eEV_BORA_CLB_PPT_SELECT_PAGE			= 0x3506;

    /** PTK */
    public static final int eEV_BORA_PTK_INITIALIZE_DATABASE_EVENT	= 0x6000;
    /**
     * The PTK codes step from 0x6000 (24576 decimal) to SPELLER_EVENT 0x6003. SPELLER_EVENT is
     * separate from WORD_SET_SPELL_CHECK_MODE 0x0239 and RESET_SPELL_CHECK 0x027B.
     */
    public static final int eEV_BORA_PTK_BUILD_DATABASE_EVENT		= 0x6001;
    public static final int eEV_BORA_PTK_UPDATE_OPTIONS_EVENT		= 0x6002;
    public static final int eEV_BORA_PTK_SPELLER_EVENT				= 0x6003;

    /**
     * 0xFFFF is an int literal, so it equals 65535, not the -1 it would become if narrowed to a
     * 16-bit short. Every other code here is smaller, the largest being CREATE_DUMP_FILE at 0x7005
     * (28677).
     */
    public static final int eEV_BORA_MAX_EVENT						= 0xFFFF;

}
