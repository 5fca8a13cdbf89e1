/*
 * Int codes for slide bullet shapes, numbered 0 to 7 without gaps, plus one value outside that
 * range.
 */
package com.privenex.office.evengine;

public interface E$EV_SLIDE_BULLET_TYPE {
	int eEV_GUI_PPT_BULLET_NONE				= 0x00000000;
	int eEV_GUI_PPT_BULLET_SMALL_CIRCLE		= 0x00000001;
	int eEV_GUI_PPT_BULLET_FILLED_DIAMOND	= 0x00000002;
	int eEV_GUI_PPT_BULLET_SQUARE			= 0x00000003;
	int eEV_GUI_PPT_BULLET_BIG_CIRCLE		= 0x00000004;
	int eEV_GUI_PPT_BULLET_STAR				= 0x00000005;
	int eEV_GUI_PPT_BULLET_RIGHT_ARROW		= 0x00000006;
	int eEV_GUI_PPT_BULLET_CHECK_MARK		= 0x00000007;
	/**
	 * As a Java int this literal is -1.
	 */
	int eEV_GUI_PPT_BULLET_NOT_SUPPORT_TYPE	= 0xFFFFFFFF;
}
