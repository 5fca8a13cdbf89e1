package com.privenex.office.evengine;

/** <PRE>
 * 	Sheet Protection Mask.
 * */
public interface E$EV_SHEET_PROTECTION_MASK {
	/** <PRE>
	 *	[Cell Lock] */
	public static final int				eEV_SHEET_PROTECTION_LOCK				=	0x00000001;
	
	/** <PRE>
	 *	[Cell Hidden] */
	public static final int				eEV_SHEET_PROTECTION_HIDDEN				=	0x00000002;
	
}
