/*
 * Holds one slide transition as six int fields, bAdvClick and bAdvTime included, which are ints
 * rather than booleans. clear() zeroes all six.
 */
package com.privenex.office.evengine;

public class EV$SLIDE_TRANSITION_INFO implements Cloneable {

    final EV ev;
    public int bAdvClick;
    public int bAdvTime;
    public int nAdvTime;
    public int nDuration;
    public int nEffectType;
    public int nOptionType;

    public EV$SLIDE_TRANSITION_INFO(EV ev) {
        this.ev = ev;
    }

    void clear() {
        this.nAdvTime = 0;
        this.bAdvTime = 0;
        this.bAdvClick = 0;
        this.nDuration = 0;
        this.nOptionType = 0;
        this.nEffectType = 0;
    }

    @Override
    protected EV$SLIDE_TRANSITION_INFO clone() throws CloneNotSupportedException {
        // With only ints besides the shared ev, this shallow copy is fully independent of the
        // original.
        return (EV$SLIDE_TRANSITION_INFO) super.clone();
    }
}
