/*
 * A VuiControllerImplementation variant for custom text controls. It opens automatically when
 * allowed at construction, refreshes its adapter list from the caller before synchronizing, and
 * turns a custom control's focus into a GUI focus change on the enabled CustomControlAdapter with
 * the same id.
 */
package com.ixnotec.speechanywhere.internal;

import android.webkit.WebView;

import com.ixnotec.speechanywhere.custom.ITextControl;
import com.ixnotec.speechanywhere.internal.core.AndroidSdkCore;
import com.ixnotec.speechanywhere.internal.core.TextControlAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomVuiControllerImplementation extends VuiControllerImplementation {

    CustomVuiControllerImplementation(String sessionId, com.ixnotec.speechanywhere.custom.VuiController controller, AndroidSdkCore sdk, WebView realWebViewIfAnyInTheSession) {
        super(sessionId, controller, sdk, realWebViewIfAnyInTheSession);
        autoOpenIfAllowed();
    }

    public void synchronize(List<Object> adapters) {
        // The raw cast requires the argument to actually be an ArrayList. The adapters are
        // refreshed before the base synchronize runs.
        updateAdapters((ArrayList) adapters);
        super.synchronize();
    }

    public void controlGotFocus(ITextControl customControl) {
        VuiControllerImplementation.ContextInfo info = _contextInfoProvider.tryGet("controlGotFocus()", true);
        // Without context info, neither the keyboard button nor focus is updated.
        if (info == null)
            return;
        updateKeyboardButton(info.Parent.uiView);
        TextControlAdapter controlAdapter = null;
        if (null != customControl) {
            for (TextControlAdapter adapter : _adapters) {
                // Only enabled CustomControlAdapters are considered, matched by control id, and
                // the first match wins.
                if (adapter instanceof CustomControlAdapter && adapter.Enabled) {
                    CustomControlAdapter customAdapter = (CustomControlAdapter) adapter;
                    if (customAdapter.getITextControl().getId().equals(customControl.getId())) {
                        controlAdapter = adapter;
                        break;
                    }
                }
            }
        }

        // A null control or no matching adapter leaves focus unchanged, although the keyboard
        // button was already updated.
        if (null != controlAdapter) {
            this.onGuiFocusChanged(controlAdapter.getNative());
        }
    }

    @Override
    public void sessionOpened() {
        // Do nothing
    }

}
