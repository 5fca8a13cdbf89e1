/*
 * Int commands 0 to 5 for the automatic page map and its magnifier. OFF at 5 is the only code that
 * names neither a show nor a hide action.
 */
package com.privenex.office.evengine;

public interface E$EV_PAGEMAP_COMMAND_TYPE {
	public final static int	eEV_PAGEMAP_AUTO_PAGEMAP_SHOW		= 0;
	public final static int	eEV_PAGEMAP_AUTO_PAGEMAP_HIDE		= 1;
	public final static int	eEV_PAGEMAP_MAGNIFIER_ALWAYS_SHOW	= 2;
	public final static int	eEV_PAGEMAP_ONLY_MAGNIFIER_HIDE		= 3;
	public final static int	eEV_PAGEMAP_ONLY_MAGNIFIER_ALWAYS_SHOW	= 4;
	public final static int	eEV_PAGEMAP_OFF						= 5;
}
