/*
 * Holds a collaboration client's state number, key and ID; the strings are null after construction
 * and become empty when clear() runs, and clone() copies all three.
 */
package com.privenex.office.evengine;

public class EV$COLLABORATION_COWORKER implements Cloneable {
    public int     nClientState;        //**< 공동작업 client 상태
    public String sClientKey;
    public String sClientID;            //**< 클라이언트 ID
    final EV ev;

    public EV$COLLABORATION_COWORKER(EV ev) {
        this.ev = ev;
    }

    void clear(){
        nClientState    = 0;
        sClientKey      = "";
        sClientID       = "";
    }

    protected EV$COLLABORATION_COWORKER clone ()
            throws CloneNotSupportedException {
        return (EV$COLLABORATION_COWORKER)super.clone();
    }
}
