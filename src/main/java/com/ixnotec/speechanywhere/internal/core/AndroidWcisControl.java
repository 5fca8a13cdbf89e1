/*
 * Links the WCIS part of the native core to Java. It creates its own native handle, which
 * AndroidSdkCore passes to its init, forwards show and hide view requests to that core, and relays
 * view, display, clear, cookie and bridge events to each registered WcisEventListener.
 */
package com.ixnotec.speechanywhere.internal.core;

import com.ixnotec.speechanywhere.internal.Logger;

import java.net.CookieStore;

public class AndroidWcisControl extends EventSource<WcisEventListener>
{
    final long _native;
    AndroidSdkCore _core;

    /**
     * Only logs the given audio quality at trace level.
     */
    public static void test(AudioQuality level)
    {
        Logger.t("AndroidWcisControl", "message from android recorder " + level);
    }

    /**
     * AndroidSdkCore constructs this before its own handle is set, so ShowView and HideView are
     * usable only after that constructor has finished.
     */
    public AndroidWcisControl(final AndroidSdkCore core) {
        _native = initializeNative();
        _core = core;
    }
    public void ShowView(final String viewContents) {
        Logger.i("AndroidWcisControl", "Show view " + viewContents);
        _core.ShowView(viewContents);
    }
    public void HideView(final boolean animate) {
        Logger.i("AndroidWcisControl", "Hide view");
        _core.HideView(animate);
    }

    private native long initializeNative();
    public long getNative() {
        return _native;
    }

    /**
     * Every relay method below calls one callback on each listener in turn, and an exception from
     * a listener stops delivery to the rest.
     */
    public void RaiseOnShowView(final String eventType, final String viewContents, final String viewControllerHierarchy){
        for(WcisEventListener listener : getListeners()){
            listener.OnShowView(eventType, viewContents, viewControllerHierarchy);
        }
    }

    public void RaiseOnHideView() {
        for(WcisEventListener listener : getListeners()){
            listener.OnHideView();
        }
    }

    void RaiseOnDisplay(String text) {
        for(WcisEventListener listener : getListeners()){
            listener.OnDisplay(text);
        }
    }

    void RaiseOnClear() {
        for(WcisEventListener listener : getListeners()){
            listener.OnClear();
        }
    }

    void RaiseOnSetCookie(String text, CookieStore store) {
        for(WcisEventListener listener : getListeners()){
            listener.OnSetCookie(text, store);
        }
    }

    public void OnBridgeEvent(int eventID, String eventData) {
        for(WcisEventListener listener : getListeners()){
            listener.OnBridgeEvent(eventID, eventData);
        }
    }
}
