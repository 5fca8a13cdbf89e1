/*
 * Holds a custom-color flag and BR_THEMECOLOR_COUNT (12) long values; clear() resets the flag and
 * zeroes the array in place.
 */
package com.privenex.office.evengine;

@Deprecated
public class EV$CUSTOM_THEME_COLOR_THUMBNAIL implements Cloneable {
    final EV ev;
    
    static final int BR_THEMECOLOR_COUNT = 12;
    
    public EV$CUSTOM_THEME_COLOR_THUMBNAIL(EV ev)
    {
        this.ev = ev;
        aThemeColorRef = new long[BR_THEMECOLOR_COUNT];
    }
    
    public boolean bUseCustomColor;
    public long[] aThemeColorRef;
    
    /**
     * 멤버 변수들을 0으로 초기화 한다.
     */
    void clear() 
    {	
        bUseCustomColor = false;
        if(aThemeColorRef != null) {
        	for(int i = 0; i < aThemeColorRef.length; i++) {
        		aThemeColorRef[i] = 0;
        	}
        }
    }
    
    @Override
    protected EV$CUSTOM_THEME_COLOR_THUMBNAIL clone() throws CloneNotSupportedException {
        // The copy shares aThemeColorRef with the original, so writing to or clearing the array
        // through one object changes the other.
        return (EV$CUSTOM_THEME_COLOR_THUMBNAIL)super.clone();
    }
}
