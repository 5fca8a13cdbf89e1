/*
 * Sets up App Center crash reporting and analytics for the application. Each crash report gets a
 * developer-info text attachment, and the user is tagged by display name while logged in.
 * initialize must run first, because it stores the application context that getCrashAttachment
 * reads when a report is built.
 */
package com.fenvidor.netsfere.manager;

import android.app.Application;
import android.content.Context;

import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.DeveloperInfoHelper;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.AbstractCrashesListener;
import com.microsoft.appcenter.crashes.Crashes;
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog;
import com.microsoft.appcenter.crashes.model.ErrorReport;

import java.util.Arrays;

abstract public class AppCenterCrashListener {

    static Context context;

    public static void initialize(Application application) {
        context = application;
        // The listener is registered before AppCenter.start, so it is in place before the Crashes
        // service begins.
        Crashes.setListener(new AbstractCrashesListener() {
            @Override
            public Iterable<ErrorAttachmentLog> getErrorAttachments(ErrorReport report) {
                return Arrays.asList(
                        ErrorAttachmentLog.attachmentWithText(getCrashAttachment(), "devInfo.txt")
                );
            }
        });
        //start appcenter
        AppCenter.start(application, "<APP_CENTER_APP_SECRET>", Analytics.class, Crashes.class);
        setAppCenterUserId();
        Crashes.setEnabled(true);
    }



    /**
     * Does nothing when logged out, which leaves any earlier user id in place. Call it again after
     * login to tag later reports.
     */
    public static void setAppCenterUserId() {
        if (AppUtility.isLoggedIn()) {
            String name = SharedPreferenceManager.getSharedInstance().getDisplayName();
            AppCenter.setUserId(name);
        }
    }

    private static String getCrashAttachment() {
        // The info text is built when a report's attachments are requested, not at start-up, so it
        // reflects the state at that moment.
        DeveloperInfoHelper helper = new DeveloperInfoHelper(context);
        return helper.getDeveloperInfoText();
    }
}
