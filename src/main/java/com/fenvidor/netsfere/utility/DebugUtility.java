/*
 * Builds readable strings for debug logs: thread prefixes, intents with their extras, nested
 * objects, API responses and contact lists. Nested Bundles are rendered through formatExtras and
 * formatObject calling each other, and Maps through recursion in getDebugObjectAsString. Several
 * hooks have empty bodies, and getCallingFunction returns "", so printDebug always ends with "at:
 * " and nothing after it.
 */
package com.fenvidor.netsfere.utility;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.webrequestlibrary.RequestData;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class DebugUtility {

    public static void logCallingFunction(String msg) {
    }

    public static String getCallingFunction(boolean writeLog, boolean writeToFile) {
        return "";
    }

    public static void printDebug(String tag, String msg) {
        // With thread group "main", id 1 and msg " hi ", this logs "[main][1] : hi at: ", since
        // the message is trimmed and the caller text is empty.
        NetsfereLog.d(tag, String.format(Locale.US, "%1$s%2$s at: %3$s", getThreadInfoPrefix(), msg.trim(), getCallingFunction(true, false)), false);
    }

    public static String printStackTrace(Exception e) {
        StringWriter errors = new StringWriter();
        // Captures the full printed stack trace, including causes, as one string instead of
        // writing it to stderr.
        e.printStackTrace(new PrintWriter(errors));
        return errors.toString();
    }

    private static String getThreadInfoPrefix() {
        Thread t = Thread.currentThread();
        // A terminated thread gets a fixed prefix with no trailing " : ", so the message follows
        // it directly.
        if (t.getState() == Thread.State.TERMINATED) {
            return "Terminated thread";
        }
        String tName;
        ThreadGroup tGroup = t.getThreadGroup();
        // The thread's group name is preferred over the thread's own name. getThreadGroup returns
        // null once a thread has died, in which case the thread name is used.
        if (tGroup != null) {
            tName = tGroup.getName();
        } else {
            tName = t.getName();
        }

        return String.format(Locale.US, "[%1$s][%2$s] : ", tName, t.getId());
    }

    public static String formatTime(long timestampMillis) {
        return TimeUtility.getDebugTimestamp(AppDelegate.getAppContext(), timestampMillis);
    }

    public static String getIntentDebugString(Intent intent) {
        if (intent == null) {
            return "Intent{null}";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Intent{");
        sb.append("action=").append(intent.getAction());
        sb.append(", component=").append(intent.getComponent());
        Uri uri = intent.getData();
        if (uri != null) {
            sb.append(", data=").append(FormattingUtility.ellipsize(uri.toString(), 200, 0));
        }
        formatExtras(", extras=", intent.getExtras(), sb);
        sb.append("}");
        return sb.toString();
    }

    /**
     * A null bundle appends nothing. A non-empty bundle appends prefix + "Bundle{k=v,\n...}". An
     * empty bundle appends "Bundle{}" only when the prefix is empty, which is the nested call from
     * formatObject, so empty top-level intent extras add nothing.
     */
    private static void formatExtras(String prefix, Bundle extras, StringBuilder sb) {
        if (extras == null) {
            return;
        }

        List<String> extrasList = new ArrayList<>();
        for (String key : extras.keySet()) {
            Object extraObj = extras.get(key);
            extrasList.add(key + "=" + formatObject(extraObj));
        }
        if (extrasList.size() > 0) {
            sb.append(prefix).append("Bundle{");

            sb.append(TextUtils.join(",\n", extrasList));

            sb.append("}");
        } else {
            if (TextUtils.isEmpty(prefix)) {
                sb.append("Bundle{}");
            }
        }
    }


    /**
     * Arrays are expanded through Arrays.toString and followed by the class's simple name; for
     * example, int[]{1, 2} gives "[1, 2](int[])" and null gives "null" with no suffix.
     */
    public static String formatObject(Object value) {
        String valueStr;
        if (value == null) {
            valueStr = "null";
        } else {
            if (value instanceof int[]) {
                valueStr = Arrays.toString((int[]) value);
            } else if (value instanceof long[]) {
                valueStr = Arrays.toString((long[]) value);
            } else if (value instanceof Object[]) {
                valueStr = Arrays.toString((Object[]) value);
            } else if (value instanceof Bundle) {
                StringBuilder sb = new StringBuilder();
                formatExtras("", (Bundle) value, sb);
                valueStr = sb.toString();
            } else {
                valueStr = value + "";
            }
        }
        return valueStr + (value != null ? "(" + value.getClass().getSimpleName() + ")" : "");
    }

    public static String getAPIResponseDebugString(RequestData requestData) {
        if (requestData == null) {
            return "<requestData is null>";
        }
        // The response summary comes first, then either the data shortened by ellipsize with its
        // full length, or the response type when there is no data string.
        String str = requestData.getResponseDebugString(false);
        String dataStr = requestData.getResponseDataAsString();
        if (dataStr != null) {
            str += ", data: " + FormattingUtility.ellipsize(dataStr, 500, 140) + " (size:" + dataStr.length() + ")";
        } else {
            str += ", type: " + requestData.responseDataType;
        }
        return str;
    }

    /**
     * Maps recurse into their values, while List elements use their own toString without
     * recursion. Debuggable values use their short string without the class suffix that the other
     * cases add.
     */
    public static String getDebugObjectAsString(Object value) {
        if (value == null) {
            return "<null>";
        }
        String debugStr;
        if (value instanceof List) {
            List list = (List) value;
            debugStr = "[\n" + TextUtils.join(",\n", list) + "\n](" + value.getClass().getSimpleName() + ")";
        } else if (value instanceof Map) {
            List<String> strList = new ArrayList<>();
            final Map map = (Map) value;
            Set keys = map.keySet();
            for (Object key : keys) {
                strList.add(key + ":" + getDebugObjectAsString(map.get(key)));
            }
            debugStr = "{\n" + TextUtils.join(",\n", strList) + "\n}(" + value.getClass().getSimpleName() + ")";
        } else if (value instanceof Debuggable) {
            Debuggable debuggable = (Debuggable) value;
            debugStr = debuggable.toShortString();
        } else {
            debugStr = value + "(" + value.getClass().getSimpleName() + ")";
        }
        return debugStr;
    }

    /**
     * Null and empty lists are told apart, printing "title: null" versus "title: 0".
     */
    public static String getDebugContactString(String title, List<ContactModel> list) {
        if (list == null) {
            return title + ": " + "null";
        } else if (list.isEmpty()) {
            return title + ": " + 0;
        }

        return title + ": " + list.size()
                + ":" + getDebugContactList(list);

    }

    /**
     * Sums contacts across sections, so two sections of 2 and 3 contacts print "(5 in 2
     * sections)".
     */
    public static String getDebugContactSectionString(String title, List<Pair<String, List<ContactModel>>> list) {
        if (list == null) {
            return title + ": " + "null";
        } else if (list.size() == 0) {
            return title + ": " + 0;

        }
        List<String> sectionTitleAndContacts = new ArrayList<>();
        int totalContacts = 0;
        for (Pair<String, List<ContactModel>> pair : list) {
            sectionTitleAndContacts.add(pair.first + ":" + getDebugContactList(pair.second));
            totalContacts += pair.second.size();
        }
        return title + ":"
                + "(" + totalContacts + " in " + list.size() + " sections)"
                + "{" + TextUtils.join(", ", sectionTitleAndContacts)
                + "}";
    }

    private static String getDebugContactList(List<ContactModel> list) {
        if (list == null) {
            return "null";
        }

        List<String> nameAndId = new ArrayList<>();
        for (ContactModel contact : list) {
            nameAndId.add(contact.getDisplayName() + "(" + contact.getUserId() + ")");
        }
        return "[" + TextUtils.join(", ", nameAndId) + "]";
    }

    /**
     * These three hooks, like logCallingFunction, have empty bodies and do nothing when called.
     */
    public static void debugLogRequest(RequestData data) {
    }
    public static void logNotification(String source, String msg, String action) {
    }
    public static void logElapsedTime(String class_name, long current_time , String message) {
    }
}
