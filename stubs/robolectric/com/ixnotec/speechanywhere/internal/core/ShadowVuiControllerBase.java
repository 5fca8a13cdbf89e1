/*
 * Stand-in for the native methods of VuiControllerBase in the speech SDK's native core
 * (libcom_ixnotec_speechanywhere_internal.so, which can't be had); the work is done in
 * SpeechCoreStandIn.Controller, found by the handle the core returned from RegisterVuiController.
 */
package com.ixnotec.speechanywhere.internal.core;

import com.ixnotec.speechanywhere.CommandPlaceholder;
import com.ixnotec.speechanywhere.CommandSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = VuiControllerBase.class, isInAndroidSdk = false)
public class ShadowVuiControllerBase {
    @RealObject
    private VuiControllerBase realObject;

    private static SpeechCoreStandIn.Controller controller(long vcc) {
        return SpeechCoreStandIn.object(vcc);
    }

    @Implementation
    protected long InitializeNative() {
        return SpeechCoreStandIn.newHandle(realObject);
    }

    @Implementation
    protected void setLanguage(long vcc, String language) {
        SpeechCoreStandIn.Controller c = controller(vcc);
        synchronized (c) {
            c.language = language;
        }
    }

    @Implementation
    protected String getLanguage(long vcc) {
        SpeechCoreStandIn.Controller c = controller(vcc);
        synchronized (c) {
            return c.language;
        }
    }

    @Implementation
    protected void setTopic(long vcc, String topic) {
        SpeechCoreStandIn.Controller c = controller(vcc);
        synchronized (c) {
            c.topic = topic;
        }
    }

    @Implementation
    protected String getTopic(long vcc) {
        SpeechCoreStandIn.Controller c = controller(vcc);
        synchronized (c) {
            return c.topic;
        }
    }

    @Implementation
    protected void setDocumentMetadata(long vcc, String key, String metadata) {
        controller(vcc).setDocumentMetadata(key, metadata);
    }

    @Implementation
    protected String getDocumentMetadata(long vcc, String key) {
        return controller(vcc).getDocumentMetadata(key);
    }

    @Implementation
    protected void assignCommandPlaceholders(long vcc, CommandPlaceholder[] commandPlaceholders) {
        SpeechCoreStandIn.Controller c = controller(vcc);
        synchronized (c) {
            c.commandPlaceholders = commandPlaceholders.clone();
        }
    }

    @Implementation
    protected void assignCommandSets(long vcc, CommandSet[] commandSet) {
        SpeechCoreStandIn.Controller c = controller(vcc);
        synchronized (c) {
            c.commandSets = commandSet.clone();
        }
    }

    @Implementation
    protected String getCommandSetsXml(long vcc) {
        return controller(vcc).commandSetsXml();
    }

    @Implementation
    protected String getCommandPlaceholdersXml(long vcc) {
        return controller(vcc).commandPlaceholdersXml();
    }

    @Implementation
    protected void open(long vcc, String param) {
        controller(vcc).open(param);
    }

    @Implementation
    protected void synchronize(long vcc) {
        controller(vcc).synchronize();
    }

    @Implementation
    protected void close(long vcc, String formId, String errorMessage) {
        controller(vcc).close(formId);
    }

    @Implementation
    protected void closeSimple(long vcc) {
        controller(vcc).close("");
    }

    @Implementation
    protected void activate(long vcc) {
        controller(vcc).setActive(true);
    }

    @Implementation
    protected void deactivate(long vcc) {
        controller(vcc).setActive(false);
    }

    @Implementation
    protected boolean isActive(long vcc) {
        SpeechCoreStandIn.Controller c = controller(vcc);
        synchronized (c) {
            return c.active;
        }
    }

    @Implementation
    protected void onGuiFocusChanged(long vcc, long newFocusedControl) {
        controller(vcc).onFocusChanged(newFocusedControl);
    }

    @Implementation
    protected long getFocusedAdapter(long vcc) {
        SpeechCoreStandIn.Controller c = controller(vcc);
        synchronized (c) {
            return c.focusedControl;
        }
    }

    @Implementation
    protected void choose(long vcc, String commandId) {
        controller(vcc).choose(commandId);
    }

    /**
     * What the speech server would recognise while the user speaks to this controller (the
     * stand-in has no server, so a test says it): SpeechCoreStandIn.Controller.hear.
     */
    public void hear(String phrase) {
        controller(realObject._vcc).hear(phrase);
    }
}
