/*
 * Validates email addresses, checks an address's domain against the stored target host system
 * type, maps export status codes to toast strings and opens mail apps through ACTION_SENDTO
 * intents. Settings are read from the SharedPreferenceManager shared instance, and sending goes
 * through SystemUtility.safeStartActivity.
 */
package com.fenvidor.netsfere.utility;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;

import java.util.regex.Pattern;

public abstract class EmailUtility {

    /**
     * Allows 1 to 128 characters from letters, digits and + . _ % - on each side of a single @; @
     * is not in either class, so "a@b@c" fails.
     */
    public static final Pattern EMAIL_ADDRESS = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,128}\\@[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,128}");

    /**
     * True only when the stored export-email setting is exactly 1.
     */
    public static boolean isEmailEnabled() {
        return (1 == SharedPreferenceManager.getSharedInstance().getExportEmailEnabled());
    }

    /**
     * Status 1 gives the not-sent text, 2 the sent text and 3 the no-messages warning; any other
     * status returns an empty string.
     */
    public static String getDisplayString(Context context, int exportStatus) {
        switch (exportStatus) {
            case 1:
                return context.getResources().getString(R.string.exportEmail_notSent_toastText);

            case 2:
                return context.getResources().getString(R.string.exportEmail_sent_toastText);

            case 3:
                return context.getResources().getString(R.string.exportEmail_noMessagesWarning_toastText);

            default:
                return "";
        }
    }

    /**
     * Inputs longer than 130 characters are rejected before any regex work, and target must not be
     * null because length() is called first. Example: "a@b" matches.
     */
    public static boolean isEmailValid(CharSequence target) {

        if (target.length() > 130) {
            return false;
        }
        java.util.regex.Matcher matches = EMAIL_ADDRESS.matcher(target);

        return matches.matches();

    }

    public static boolean isEmailAllowedForCurrentTargetHost(String email) {
        if (email == null) {
            return false;
        }

        String domain = AppUtility.getDomainFromEmail(email);
        if (domain == null) {
            return false;
        }

        switch (SharedPreferenceManager.getSharedInstance().getTargetHostSystemType()) {

            case 0:
                if (domain.endsWith("chatdev.example") || domain.endsWith("chattest.example")) {
                    return false;
                }
                break;

            case 1:
                if (!domain.endsWith("chatdev.example")) {
                    return false;
                }
                break;

            case 2:
                if (!domain.endsWith("chattest.example")) {
                    return false;
                }
                break;
        }

        return true;
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI targets email apps, and the recipient goes in
     * EXTRA_EMAIL as a one-element array.
     */
    public static Intent getEmailIntent(String email) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        emailIntent.setData(Uri.parse("mailto:"));
        return emailIntent;
    }

    /**
     * Passes the intent to SystemUtility.safeStartActivity along with the noEmailAppInstalled_text
     * string.
     */
    public static void sendEmail(Context context, Intent emailIntent) {
        SystemUtility.safeStartActivity(context, emailIntent, context.getString(R.string.noEmailAppInstalled_text));
    }

    public static void sendEmail(Context context, String email) {
        Intent emailIntent = getEmailIntent(email);
        sendEmail(context, emailIntent);
    }
}
