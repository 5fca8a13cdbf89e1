/*
 * Int codes 0 to 6 for page navigation. PREVPAGE and NEXTPAGE each have an _EX variant one value
 * above them.
 */
package com.privenex.office.evengine;

public interface E$EV_MOVE_TYPE {
	static final public int eEV_MOVE_FIRSTPAGE	= 0;
	static final public int eEV_MOVE_PREVPAGE	= 1;
	static final public int eEV_MOVE_PREVPAGE_EX = 2;
	static final public int eEV_MOVE_NEXTPAGE	= 3;
	static final public int eEV_MOVE_NEXTPAGE_EX = 4;
	static final public int eEV_MOVE_LASTPAGE	= 5;
	static final public int eEV_MOVE_SETPAGE	= 6;
}
