/*
 * Stores one interface handle with its document path, temp path and a saved EV snapshot, so
 * EvInterface can find a handle in its vector and restore that handle's state on a switch.
 */
package com.privenex.office.evengine;

class EvInterface$InterfaceBundle
{
    final EvInterface outer;
    protected EV mEv;
    protected long mAddress;
    protected String mPath;
    protected String mTempPath;
    
    public EvInterface$InterfaceBundle(EvInterface evInterface, EV ev, long address, String path, String temppath)
    {
        this.outer = evInterface;
        this.mEv = ev;
        this.mAddress = address;
        this.mPath = path;
        this.mTempPath = temppath;
    }
    public EV getEv()
    {
        return mEv;
    }
    
    public long getHandle()
    {
        return mAddress;
    }
    
    public String getPath()
    {
        return mPath;
    }
    
    public String getTempPath()
    {
        return mTempPath;
    }
    
    /**
     * Casts arg to EV, so any other type throws ClassCastException; EvInterface passes a clone of
     * its current Ev here.
     */
    public void setEv(Object arg)
    {
        this.mEv = (com.privenex.office.evengine.EV)arg;
    }
            
}
