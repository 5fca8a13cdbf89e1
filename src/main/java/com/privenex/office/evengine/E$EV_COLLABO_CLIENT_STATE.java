package com.privenex.office.evengine;

/**
 * Collaboration client state, from 0 (none) to 3. Only one state applies at a time.
 */
public interface E$EV_COLLABO_CLIENT_STATE
{
	public static final int eEV_CLB_CLIENT_NONE				  = 0x00000000;
	public static final int eEV_CLB_CLIENT_ATTACH			  = 0x00000001;
	public static final int eEV_CLB_CLIENT_DETACH			  = 0x00000002;
	/**
	 * ALONE is 3, the last state, so a valid state lies from 0 to 3.
	 */
	public static final int eEV_CLB_CLIENT_ALONE			  = 0x00000003;
}
