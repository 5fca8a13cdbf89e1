/*
 * Stand-in for App Center's Crashes service (its back end is remote). Once started and enabled, an
 * uncaught exception is written as a crash report (stack trace + the listener's attachments) to
 * files/appcenter-crashes/ of the app, then handed on to the previous handler.
 */
package com.microsoft.appcenter.crashes;

import android.app.Application;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.crashes.ingestion.models.ErrorAttachmentLog;
import com.microsoft.appcenter.crashes.model.ErrorReport;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

public final class Crashes {

    private static volatile AbstractCrashesListener listener;
    private static volatile boolean enabled = true;
    private static volatile File reportDir;
    private static Thread.UncaughtExceptionHandler previousHandler;

    private Crashes() {
    }

    public static void setListener(AbstractCrashesListener crashesListener) {
        listener = crashesListener;
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static synchronized void start(Application application) {
        if (reportDir != null) {
            return;
        }
        reportDir = new File(application.getFilesDir(), "appcenter-crashes");
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            if (enabled) {
                writeReport(new ErrorReport(thread.getName(), throwable, new Date(), AppCenter.getUserId()));
            }
            if (previousHandler != null) {
                previousHandler.uncaughtException(thread, throwable);
            }
        });
    }

    static void writeReport(ErrorReport report) {
        File dir = reportDir;
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return;
        }
        File file = new File(dir, "crash-" + report.getAppErrorTime().getTime() + ".txt");
        try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
            out.println("thread: " + report.getThreadName() + ", user: " + report.getUserId() + ", time: " + report.getAppErrorTime());
            report.getThrowable().printStackTrace(out);
            AbstractCrashesListener crashesListener = listener;
            if (crashesListener != null) {
                for (ErrorAttachmentLog attachment : crashesListener.getErrorAttachments(report)) {
                    out.println("--- " + attachment.getFileName());
                    out.println(attachment.getText());
                }
            }
        } catch (IOException e) {
            // no room to write the report: the crash still goes on to the previous handler
        }
    }
}
