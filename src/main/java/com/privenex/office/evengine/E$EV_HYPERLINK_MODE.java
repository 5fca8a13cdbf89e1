package com.privenex.office.evengine;

/** hyperlink mode */
public interface E$EV_HYPERLINK_MODE{
	/**
	 * Hyperlink interaction state. END is 0, so a zero value reads as ended.
	 */
	public static final int eEV_HYPER_END		= 0x00000000; 	/**< hyperlink end */
	public static final int eEV_HYPER_BEGIN		= 0x00000001; 	/**< hyperlink begin */
	public static final int eEV_HYPER_TOUCH		= 0x00000002; 	/**< hyperlink touch */
}
