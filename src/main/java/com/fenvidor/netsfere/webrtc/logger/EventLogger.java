package com.fenvidor.netsfere.webrtc.logger;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The in-app event log: while logging is switched on (the logger screen's switch), call events are
 * kept with their time, newest last, up to a fixed number; the log can be read, cleared, and sent
 * through the share sheet, with the progress told to one status listener.
 */
public class EventLogger {

    public enum Status { STARTED, COMPLETED, FAILED, EMPTY }

    public interface StatusListener {
        void onStatus(Status status);
    }

    private static final int MAX_MESSAGES = 1000;
    private static EventLogger instance;

    private final List<String> logEventMessages = new ArrayList<>();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    private StatusListener statusListener;

    public static synchronized EventLogger getInstance() {
        if (instance == null) {
            instance = new EventLogger();
        }
        return instance;
    }

    private EventLogger() {
    }

    public synchronized void log(String message) {
        if (!SharedPreferenceManager.getSharedInstance().isLoggingEnabled()) {
            return;
        }
        if (logEventMessages.size() == MAX_MESSAGES) {
            logEventMessages.remove(0);
        }
        logEventMessages.add(timeFormat.format(new Date()) + " " + message);
    }

    public synchronized List<String> getLogEventMessages() {
        return new ArrayList<>(logEventMessages);
    }

    public synchronized boolean clearLogs() {
        logEventMessages.clear();
        return true;
    }

    public synchronized void registerStatusListener(StatusListener listener) {
        statusListener = listener;
    }

    public synchronized void unregisterStatusListener() {
        statusListener = null;
    }

    public void sendLogs() {
        report(Status.STARTED);
        List<String> messages = getLogEventMessages();
        if (messages.isEmpty()) {
            report(Status.EMPTY);
            return;
        }
        Context context = AppDelegate.getAppContext();
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, "Event log")
                .putExtra(Intent.EXTRA_TEXT, TextUtils.join("\n", messages));
        Intent chooser = Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
            report(Status.COMPLETED);
        } catch (ActivityNotFoundException e) {
            report(Status.FAILED);
        }
    }

    private void report(Status status) {
        StatusListener listener;
        synchronized (this) {
            listener = statusListener;
        }
        if (listener != null) {
            listener.onStatus(status);
        }
    }
}
