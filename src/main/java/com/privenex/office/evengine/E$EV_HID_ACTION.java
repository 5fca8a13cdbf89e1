package com.privenex.office.evengine;

/** Hid Action */
public interface E$EV_HID_ACTION
{
	/**
	 * The action code sits in the low 8 bits of the value. Extract it with (value &
	 * eEV_HID_ACTION_MASK) before comparing it with the constants below.
	 */
	public static final int eEV_HID_ACTION_MASK			= 0x000000ff;	/**< HID ACTION MASK */
	/**
	 * DOWN is 0, so a value whose low byte is zero counts as a down action.
	 */
	public static final int eEV_HID_ACTION_DOWN			= 0x00000000;	/**< HID 키 다운 */
	public static final int eEV_HID_ACTION_MOVE			= 0x00000001;	/**< HID 키 move */
	public static final int eEV_HID_ACTION_UP			= 0x00000002;	/**< HID 키 up */
	public static final int eEV_HID_ACTION_DBLCLK		= 0x00000003;	/**< HID 키 double click */
	public static final int eEV_HID_ACTION_LONGPRESS	= 0x00000004;	/**< HID 키 long click */
	public static final int eEV_HID_ACTION_CANCEL		= 0x00000005;	/**< HID 키 cancel */
	public static final int eEV_HID_ACTION_SET			= 0x00000006;	/**< HID 키 set */
	public static final int eEV_HID_ACTION_UNKNOWN		= 0x00000007;	/**< HID 키 unknown */
}
