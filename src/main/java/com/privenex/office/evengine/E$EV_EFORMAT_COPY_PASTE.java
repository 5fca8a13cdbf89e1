/*
 * Declares three format copy and paste states: copy is 0, paste is 1 and default is 2.
 */
package com.privenex.office.evengine;

public interface E$EV_EFORMAT_COPY_PASTE {

	public static final int eEV_FCP_COPY = 0;
	public static final int eEV_FCP_PASTE = 1;
	public static final int eEV_FCP_DEFAULT = 2;
}
