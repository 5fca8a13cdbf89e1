/*
 * Holds slide show settings: start and end pages, three flags, two more ints and two color
 * objects, nPenColor and nLaserColor. clear() zeroes or unsets the plain fields and empties both
 * color objects in place, and clone() gives the copy its own color objects.
 */
package com.privenex.office.evengine;

public class EV$SLIDE_SHOW_SETTING implements Cloneable {

    final EV ev;
    public int nEndpage;
    public EV$COLOR_INFO nLaserColor;
    public EV$COLOR_INFO nPenColor;
    public int nSlideShowType;
    public boolean nSlideshowAnimationWith;
    public boolean nSlideshowLoop;
    public boolean nSlideshowTiming;
    public int nStartPage;
    public int nType;

    public EV$SLIDE_SHOW_SETTING(EV ev) {
        this.ev = ev;
        this.nPenColor = new EV$COLOR_INFO(ev);
        this.nLaserColor = new EV$COLOR_INFO(ev);
    }

    /**
     * Needs both color objects to be non-null, as the constructor leaves them; they are reset, not
     * replaced.
     */
    void clear() {
        this.nType = 0;
        this.nEndpage = 0;
        this.nStartPage = 0;
        this.nSlideshowLoop = false;
        this.nSlideshowAnimationWith = false;
        this.nSlideshowTiming = false;
        this.nSlideShowType = 0;
        this.nPenColor.clear();
        this.nLaserColor.clear();
    }

    @Override
    protected EV$SLIDE_SHOW_SETTING clone() throws CloneNotSupportedException {
        EV$SLIDE_SHOW_SETTING setting = (EV$SLIDE_SHOW_SETTING) super.clone();
        if (this.nPenColor != null) {
            setting.nPenColor = (EV$COLOR_INFO) this.nPenColor.clone();
        }
        if (this.nLaserColor != null) {
            setting.nLaserColor = (EV$COLOR_INFO) this.nLaserColor.clone();
        }
        return setting;
    }
}
