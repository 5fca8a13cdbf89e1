/*
 * Defines the callbacks a ribbon uses to send a tagged command with a Bundle of arguments and to
 * ask for a tag's properties, enabled state and selected state.
 */
package com.branovex.polariswidget.ribbon;

import android.os.Bundle;

public interface CommandListener {
    Object onCommand(String tag, Bundle commands);

    Bundle getProperties(String tag);

    boolean getEnabled(String tag);

    boolean getSelected(String tag);
}
