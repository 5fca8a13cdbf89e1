package com.privenex.office.evengine;

/**
 * Split uses two layers (0) and one uses a single layer (1).
 */
public interface E$EV_SCREEN_BUFFER_TYPE{
	public static final int eEV_SCREEN_BUF_SPLIT		= 0;	/* Double Layer Buffer */
	public static final int eEV_SCREEN_BUF_ONE		= 1;	/* Single Layer Buffer */
}
