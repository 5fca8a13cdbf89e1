/*
 * Clipboard edit modes, numbered one after another from 0x00 to 0x19, 26 modes in all. CUT is 0,
 * so these cannot be bit flags, and each value must be compared with equality.
 */
package com.privenex.office.evengine;

public interface E$EV_CLIPBOARD_MODE {
	/**
	 * At 0, CUT is also the value of a Java int field that has not been set.
	 */
	public static final int eEV_EDITMODE_CUT							= 0x00000000;
	public static final int eEV_EDITMODE_COPY							= 0x00000001;
	public static final int eEV_EDITMODE_PASTE							= 0x00000002;
	/**
	 * The paste variants start at PASTE (0x02) and include value, format and formula modes up to
	 * 0x08.
	 */
	public static final int eEV_EDITMODE_PASTEVALUE						= 0x00000003;
	public static final int eEV_EDITMODE_PASTEFORMAT					= 0x00000004;
	public static final int eEV_EDITMODE_CLONE							= 0x00000005;
	public static final int eEV_EDITMODE_PASTEFORMULA					= 0x00000006;
	public static final int eEV_EDITMODE_FORMULA_AND_NUMBER_FORMAT		= 0x00000007;
	public static final int eEV_EDITMODE_ORIGINAL_FORMAT				= 0x00000008;
	public static final int eEV_EDITMODE_NO_BORDER						= 0x00000009;
	public static final int eEV_EDITMODE_ORIGINAL_ROW_WIDTH				= 0x0000000A;
	public static final int eEV_EDITMODE_SWITCH_ROW_AND_COLUMN			= 0x0000000B;
	public static final int eEV_EDITMODE_VALUE_AND_NUMBER_FORMAT		= 0x0000000C;
	public static final int eEV_EDITMODE_VALUE_AND_ORIGINAL_FORMAT		= 0x0000000D;
	public static final int eEV_EDITMODE_LINKED_PASTE					= 0x0000000E;
	/**
	 * Here the hex goes past 9: 0x0F is 15 and 0x10 is 16, so PICTURE and LINKED_PICTURE are
	 * neighbours.
	 */
	public static final int eEV_EDITMODE_PICTURE						= 0x0000000F;
	public static final int eEV_EDITMODE_LINKED_PICTURE					= 0x00000010;
	public static final int eEV_EDITMODE_MEMO							= 0x00000011;
	public static final int eEV_EDITMODE_ORIGINAL_THEME					= 0x00000012;
	public static final int eEV_EDITMODE_SLECETED_PASTE_ROW_WIDTH		= 0x00000013;
	public static final int eEV_EDITMODE_FORMAT_COPY					= 0x00000014;
	public static final int eEV_EDITMODE_PASTE_KEEP_TEXT_ONLY			= 0x00000015;
	public static final int eEV_EDITMODE_PASTE_MERGE_FORMAT				= 0x00000016;
	public static final int eEV_EDITMODE_PASTE_USE_DESTNATION_THEME		= 0x00000017;
	public static final int eEV_EDITMODE_TO_MERGECELL_CUT_PASTE			= 0x00000018;
	/**
	 * 0x19 (25) is the highest mode, so a valid mode lies from 0 to 0x19.
	 */
	public static final int eEV_EDITMODE_COPY_IMAGE						= 0x00000019;	
}
