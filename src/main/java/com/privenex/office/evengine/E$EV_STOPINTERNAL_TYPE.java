/*
 * Stop codes in which the three waiting cases are negative and the normal case is zero.
 */
package com.privenex.office.evengine;

public interface E$EV_STOPINTERNAL_TYPE {
	
    int EV_STOPINTERNAL_NEXT_WAITING=-1;

    int EV_STOPINTERNAL_PREV_WAITING=-2;

    int EV_STOPINTERNAL_END_WAITING=-3;

    int EV_STOPINTERNAL_NORMAL=0;

}
