/*
 * Stand-in for App Center's ErrorReport: one crash (thread, throwable, time, user).
 */
package com.microsoft.appcenter.crashes.model;

import java.util.Date;

public class ErrorReport {

    private final String threadName;
    private final Throwable throwable;
    private final Date appErrorTime;
    private final String userId;

    public ErrorReport(String threadName, Throwable throwable, Date appErrorTime, String userId) {
        this.threadName = threadName;
        this.throwable = throwable;
        this.appErrorTime = appErrorTime;
        this.userId = userId;
    }

    public String getThreadName() { return threadName; }
    public Throwable getThrowable() { return throwable; }
    public Date getAppErrorTime() { return appErrorTime; }
    public String getUserId() { return userId; }
}
