package com.privenex.office.evengine;

/** 텍스트 상자의 수직 텍스트 맞춤(eSvType) */
public interface E$EV_FRAME_TEXTBOX_VERTICALTYPE {
	/** 위쪽  */
	public static final int BR_FRAME_TEXTBOX_VERTI_TOP				= 0;
	/** 가운데 */
	public static final int BR_FRAME_TEXTBOX_VERTI_MIDDLE			= 1;
	/** 아래 */
	public static final int BR_FRAME_TEXTBOX_VERTI_BOTTOM			= 2;
	/** 위쪽, 가운데 */
	public static final int BR_FRAME_TEXTBOX_VERTI_CENTER_TOP		= 3;
	/** 가운데, 가운데 */
	public static final int BR_FRAME_TEXTBOX_VERTI_CENTER_MIDDLE	= 4;
	/** 아래, 가운데 */
	public static final int BR_FRAME_TEXTBOX_VERTI_CENTER_BOTTOM	= 5;
	/** 왼쪽 */
	public static final int BR_FRAME_TEXTBOX_VERTI_LEFT				= 7;
	/** 오른쪽 */
	public static final int BR_FRAME_TEXTBOX_VERTI_RIGHT			= 6;
	/** 오른쪽 가운데 */
	public static final int BR_FRAME_TEXTBOX_VERTI_RIGHTCENTER		= 8;
	/** 왼쪽 가운데 */
	public static final int BR_FRAME_TEXTBOX_VERTI_LEFTCENTER		= 9;
}
