/*
 * Int notification codes in one flat numbering from 1 to 40. Values are declared out of numeric
 * order, since 25 comes after 33. No name uses 38 and no constant uses 0, so check the whole list
 * before choosing a value for a new code. Interface constants are inlined by the compiler, so a
 * changed value reaches other classes only once they are rebuilt.
 */
package com.privenex.office.evengine;

public interface E$EV_CORENOTIFY {

	public static final int EV_CORENOTIFY_LIMIT_MULTISELECT 						= 1;
	public static final int EV_CORENOTIFY_MISS_OBJECT 								= 2;
	public static final int EV_CORENOTIFY_RUNTIME_MEMORY_SHORTAGE					= 3;
	/**
	 * This code has an EV_DOCTYPE_ prefix yet belongs to the same numbering, taking value 4.
	 */
	public static final int EV_DOCTYPE_RTF_UNCLEARFILENAME							= 4;
	/**
	 * The MULTISELECT, CROP and HEADER_FOOTER pairs give OFF the odd value and ON the next even
	 * one, for example CROP_OFF 7 and CROP_ON 8.
	 */
	public static final int EV_CORENOTIFY_MULTISELECT_OFF							= 5;
	public static final int EV_CORENOTIFY_MULTISELECT_ON							= 6;
	public static final int EV_CORENOTIFY_CROP_OFF									= 7;
	public static final int EV_CORENOTIFY_CROP_ON									= 8;
	public static final int EV_CORENOTIFY_HEADER_FOOTER_OFF							= 9;
	public static final int EV_CORENOTIFY_HEADER_FOOTER_ON							= 10;
	public static final int EV_CORENOTIFY_SHAPE_REPLACE_FAIL_NOT_SUPPORT_3D			= 11;
	public static final int EV_CORENOTIFY_SHAPE_REPLACE_FAIL_NOT_SUPPORT_3D_BEVEL	= 12;
	public static final int EV_CORENOTIFY_HEADER_FOOTER_TEXT_OVER					= 13;
	public static final int EV_CORENOTIFY_SLIDESHOW_PAGE_END						= 14;
	public static final int EV_CORENOTIFY_SEEKLIST_ENDED_FROM_ENGINE				= 15;
	public static final int EV_CORENOTIFY_HIDECHECK_ENDED_FROM_ENGINE				= 16;
	public static final int EV_CORENOTIFY_CAN_NOT_UNDO								= 17;
	public static final int EV_CORENOTIFY_CAN_NOT_TEXTDIR_SERO_TABLE				= 18;
	public static final int EV_CORENOTIFY_NOT_SUPPORTED_OBJECT_IN_HWP				= 19;
	/**
	 * The DIRECTDRAW_BORDER and TRANSPARENTCOLOR_MODE pairs reverse that order, with ON first and
	 * OFF one above it. No single offset rule therefore turns OFF into ON across all pairs.
	 */
	public static final int EV_CORENOTIFY_DIRECTDRAW_BORDER_ON						= 20;
	public static final int EV_CORENOTIFY_DIRECTDRAW_BORDER_OFF						= 21;
	public static final int EV_CORENOTIFY_TRANSPARENTCOLOR_MODE_ON					= 22;
	public static final int EV_CORENOTIFY_TRANSPARENTCOLOR_MODE_OFF					= 23;
	public static final int EV_CORENOTIFY_BACK_SPACE_DEL_TABLE						= 23;
	public static final int EV_CORENOTIFY_NO_PROTECTED_FRAME						= 24;	/// 머리글과 바닥글을 편집할 수가 없습니다. : 보호된 문서 입니다.
	public static final int EV_CORENOTIFY_HWP_TABLE_DELKEY							= 26;
	public static final int EV_CORENOTIFY_ALERT_DELETE_FOOTNOTE						= 27;
	public static final int EV_CORENOTIFY_ALERT_DELETE_ENDNOTE						= 28;
	public static final int EV_CORENOTIFY_INSIDE_MOUSE_LOCATION						= 29;
	public static final int EV_CORENOTIFY_OUTSIDE_MOUSE_LOCATION					= 30;
	public static final int EV_CORENOTIFY_HWP_MARKING_CELLS_DELKEY_COL				= 31;
	public static final int EV_CORENOTIFY_HWP_MARKING_CELLS_DELKEY_ROW				= 32;
	public static final int EV_CORENOTIFY_ZOOM_EVENT								= 33;
	/**
	 * This constant is declared beside the other protection code, but its value 25 falls between
	 * NO_PROTECTED_FRAME (24) and HWP_TABLE_DELKEY (26).
	 */
	public static final int EV_CORENOTIFY_PROTECTED_TABLE							= 25;	/// 표 양식으로 보호 된 문서입니다.
	public static final int EV_CORENOTIFY_PROTECTED_CELL							= 34;	/// 선택한 셀을 편집할 수 없습니다. : 표가 보호 된 문서입니다.
	public static final int EV_CORENOTIFY_ODT_MARKING_CELLS_DELKEY_ALL				= 35;	/// ODT; 행, 열을 모두 선택한 경우에 delete key를 눌러 메시지를 알린다.
	public static final int EV_CORENOTIFY_INIT_THUMBNAIL_TIMER						= 36;	/// 썸네일 타이머
	public static final int EV_CORENOTIFY_CALCULATION_MODE_AUTO_NO_TABLE			= 37;	/// 계산 모드 수동(자동으로 설정하세요)
	public static final int EV_CORENOTIFY_SHEET_IMPORT_FULL_RECALCULATION_START		= 39;	/// 전체 수식(재)계산 시작
	public static final int EV_CORENOTIFY_SHEET_IMPORT_FULL_RECALCULATION_END		= 40;	/// 전체 수식(재)계산 종료
 }
