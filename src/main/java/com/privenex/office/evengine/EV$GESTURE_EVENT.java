/*
 * Holds a gesture type code and three x/y coordinate pairs. clear() zeroes all seven ints, and
 * clone() copies them.
 */
package com.privenex.office.evengine;

public class EV$GESTURE_EVENT implements Cloneable
{
    public int nGestureType;
    public int nYPos3;
    public int nXPos3;
    public int nYPos2;
    public int nXPos2;
    public int nYPos1;
    public int nXPos1;

    final EV ev;

    public EV$GESTURE_EVENT(EV ev)
    {
        this.ev = ev;

        // Only the type is set here, and int fields already start at 0, so a new object has the
        // same state as one that has just been cleared.
        this.nGestureType = 0;
    }

    void clear()
    {
        nGestureType = 0;
        nYPos3 = 0;
        nXPos3 = 0;
        nYPos2 = 0;
        nXPos2 = 0;
        nYPos1 = 0;
        nXPos1 = 0;
    }

    @Override
    protected EV$GESTURE_EVENT clone() throws CloneNotSupportedException
    {
        return (EV$GESTURE_EVENT)super.clone();
    }
}
