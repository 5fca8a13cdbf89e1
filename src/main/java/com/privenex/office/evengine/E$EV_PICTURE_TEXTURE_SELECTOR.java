package com.privenex.office.evengine;

/** 
 * This is used to select the fill style of picture.
 */
public interface E$EV_PICTURE_TEXTURE_SELECTOR {
    /**
     * Values are 0 to 2 and select one fill source per call.
     */
    public static final int eEV_PICTURE_TEXTURE = 0;
    public static final int eEV_PICTURE_FILE = 1;
    public static final int eEV_PICTURE_BITMAP = 2;
}
