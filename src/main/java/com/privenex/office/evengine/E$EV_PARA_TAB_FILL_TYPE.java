/*
 * Tab leader fill codes: 0 for none, 1 to 4 for dot, hyphen, underscore and middle dot.
 */
package com.privenex.office.evengine;

public interface E$EV_PARA_TAB_FILL_TYPE
{
    public static final int eEV_TAB_NONE = 0;
    public static final int eEV_TAB_DOT = 1;
    public static final int eEV_TAB_HYPHEN = 2;
    public static final int eEV_TAB_UNDERSCORE = 3;    
    public static final int eEV_TAB_MIDDLEDOT = 4;    
}
