/*
 * Carries three int settings for a text-flow change; clear zeroes them, and clone's shallow copy
 * is a complete, independent copy because every field except the shared EV owner is primitive.
 */
package com.privenex.office.evengine;

public class EV$TEXT_FLOW implements Cloneable {
    public int bUndo;
    public int nApplyTo;
    public int nTextFlow;
    final /* synthetic */ EV this$0;

    public EV$TEXT_FLOW(EV this$0) {
        this.this$0 = this$0;
    }

    void clear()
    {
        this.bUndo = 0;
        this.nTextFlow = 0;
        this.nApplyTo = 0;
    }

    protected EV$TEXT_FLOW clone() throws CloneNotSupportedException {
        EV$TEXT_FLOW et = (EV$TEXT_FLOW) super.clone();
        return et;
    }
}
