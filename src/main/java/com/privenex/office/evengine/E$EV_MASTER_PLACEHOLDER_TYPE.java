/*
 * Int codes for the kinds of placeholder content, numbered 0 to 10 without gaps. As interface
 * fields they are implicitly public, static and final, and as compile-time constants they are
 * copied into the classes that use them, so changing a value means recompiling every user.
 */
package com.privenex.office.evengine;

public interface E$EV_MASTER_PLACEHOLDER_TYPE {

	/**
	 * Zero is the value of an unset int field, so an uninitialized placeholder type reads as this
	 * first code.
	 */
	public final static int eEV_PLACEHOLDER_TYPE_GUI_CONTENT	= 0;
	public final static int eEV_PLACEHOLDER_TYPE_GUI_SERO_CONTENT = 1;
	public final static int eEV_PLACEHOLDER_TYPE_GUI_TEXT		= 2;
	public final static int eEV_PLACEHOLDER_TYPE_GUI_SERO_TEXT	= 3;
	public final static int eEV_PLACEHOLDER_TYPE_GUI_IMAGE		= 4;
	public final static int eEV_PLACEHOLDER_TYPE_GUI_CHART		= 5;
	public final static int eEV_PLACEHOLDER_TYPE_GUI_TABLE		= 6;
	public final static int eEV_PLACEHOLDER_TYPE_GUI_CAMERA		= 7;
	public final static int eEV_PLACEHOLDER_TYPE_GUI_MEDIA		= 8;
	public final static int eEV_PLACEHOLDER_TYPE_GUI_VIDEO		= 9;
	public final static int eEV_PLACEHOLDER_TYPE_GUI_ONLINE_IMAGE  = 10;
}
