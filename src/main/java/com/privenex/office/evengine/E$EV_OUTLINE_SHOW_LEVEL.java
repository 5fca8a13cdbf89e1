/*
 * Outline display levels whose values equal their level numbers, 1 to 9. ALL takes 0, below every
 * numbered level, so a level code can be compared directly with a plain level number.
 */
package com.privenex.office.evengine;

public interface E$EV_OUTLINE_SHOW_LEVEL {
	final public int eEV_OUTLINE_SHOW_LEVEL_ALL = 0;

	final public int eEV_OUTLINE_SHOW_LEVEL_1 = 1;
	final public int eEV_OUTLINE_SHOW_LEVEL_2 = 2;
	final public int eEV_OUTLINE_SHOW_LEVEL_3 = 3;
	final public int eEV_OUTLINE_SHOW_LEVEL_4 = 4;
	final public int eEV_OUTLINE_SHOW_LEVEL_5 = 5;
	final public int eEV_OUTLINE_SHOW_LEVEL_6 = 6;
	final public int eEV_OUTLINE_SHOW_LEVEL_7 = 7;
	final public int eEV_OUTLINE_SHOW_LEVEL_8 = 8;
	final public int eEV_OUTLINE_SHOW_LEVEL_9 = 9;

}
