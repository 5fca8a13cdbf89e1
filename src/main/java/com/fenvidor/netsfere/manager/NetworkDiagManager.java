/*
 * Holds the network diagnostics service binder and an initialized flag in one process-wide
 * instance, so other code can reach the service once it is connected.
 */
package com.fenvidor.netsfere.manager;

import com.fenvidor.netsfere.service.NetworkDiagService;

public class NetworkDiagManager {

    private volatile boolean mServiceInitialized = false;
    private volatile NetworkDiagService.NetworkDiagServiceBinder mNDBinder= null;

    /**
     * The holder class loads on the first getInstance call, which creates the instance once; the
     * volatile fields make writes from one thread visible to readers on others.
     */
    private abstract static class NetworkDiagManagerHolder {
        public static final NetworkDiagManager instM = new NetworkDiagManager();
    }
    private NetworkDiagManager(){

    }

    public static NetworkDiagManager getInstance(){
        return NetworkDiagManagerHolder.instM;
    }

    public NetworkDiagService.NetworkDiagServiceBinder getNDBinder() {
        return mNDBinder;
    }

    public boolean getServiceInitialized() { return mServiceInitialized; }

    public void setNDBinder(NetworkDiagService.NetworkDiagServiceBinder ndBinder) {
        mNDBinder = ndBinder;
    }

    public void setServiceInitialized(boolean serviceInitialized) {
        mServiceInitialized = serviceInitialized;
    }
}
