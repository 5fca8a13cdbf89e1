/*
 * Gives one bit to each text box margin side, so OR-ing all four gives 0x0F.
 */
package com.privenex.office.evengine;

public interface E$EV_TEXTBOX_MODIFY_TYPE {
	public static final int EV_TEXTBOX_MODIFY_MARGIN_LEFT		= 0x01;
	public static final int EV_TEXTBOX_MODIFY_MARGIN_RIGHT		= 0x02;
	public static final int EV_TEXTBOX_MODIFY_MARGIN_TOP		= 0x04;
	public static final int EV_TEXTBOX_MODIFY_MARGIN_BOTTOM		= 0x08;
}
