/*
 * Catches an uncaught exception on any thread it is installed for and logs the title with the full
 * trace. It then shows both in a dialog on the activity's UI thread, and the process ends only
 * when OK is pressed.
 */
package com.fenvidor.netsfere.webrtc.live;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Turns a crash on the live screen into a dialog that shows the exception and its stack trace;
 * closing the dialog ends the process.
 */
public class UnhandledExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "UnhandledException";
    private final Activity activity;

    public UnhandledExceptionHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        String title = "Fatal error: " + throwable;
        String message = trace.toString();
        Log.e(TAG, title + "\n\n" + message);
        // Posted to the UI thread because the failing thread may be a background one; the dialog
        // cannot be cancelled, so OK is the only way out and exits with status 1.
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    System.exit(1);
                })
                .show());
    }
}
