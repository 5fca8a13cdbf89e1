/*
 * Stand-in for App Center's AbstractCrashesListener: asked for the attachments of each crash report.
 */
package com.microsoft.appcenter.crashes;

import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog;
import com.microsoft.appcenter.crashes.model.ErrorReport;

import java.util.Collections;

public abstract class AbstractCrashesListener {

    public Iterable<ErrorAttachmentLog> getErrorAttachments(ErrorReport report) {
        return Collections.emptyList();
    }
}
