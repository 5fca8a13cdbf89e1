/*
 * Saves a URL and a random GUID to a private XML properties file in the app's internal storage,
 * reads them back, and keeps a native handle created in the constructor. enableNHID asks the core
 * for a token in the URL and stops if it is absent. It skips the write when the stored URL already
 * matches, and otherwise overwrites the file with the URL and a fresh GUID. loadNhidCredentials
 * copies the stored values into fields, and the getters return empty strings until it has read a
 * file. Both paths take the Context from the session singleton and fail when it is unset.
 */
package com.ixnotec.speechanywhere.internal.core;

import android.content.Context;

import com.ixnotec.speechanywhere.internal.Logger;
import com.ixnotec.speechanywhere.internal.SessionImplementation;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.UUID;

public class AndroidNhidControl {
    /**
     * Handle returned by initializeNative, set once in the constructor and exposed through
     * getNative.
     */
    final long _native;
    private AndroidSdkCore _core;

    private static final String NhidCredentialsFileName = "nhid_credentials.xml";
    /**
     * Keys are shared by the write and read paths; if a key changes, files saved earlier read as
     * empty for that value through getProperty's default.
     */
    private static final String NhidUrl = "NHIDUrl";
    private static final String NhidInstanceGuid = "NHIDInstanceGUID";

    private String nhidUrl;
    private String nhidGuid;

    public AndroidNhidControl(AndroidSdkCore core) {
        _native = initializeNative();
        _core = core;
    }

    /**
     * Enables the NHID on the device by writing the NHID credentials into an xml file in the internal storage.
     * If the NHID is already enabled on the device for this application and the same url is passed to this
     * method then nothing will happen.
     *
     * @param nhidUrl the url supplied with the zero-config link
     * @return empty string if NHID was successfully enabled on the device, or error string
     */
    public String enableNHID(String nhidUrl) {
        // The token is only checked for presence; the whole URL, not the token, is what gets
        // stored.
        final String nhidToken = _core.ExtractNHIDToken(nhidUrl);
        if (nhidToken == null || nhidToken.isEmpty()) {
            Logger.i("Android", String.format("NHID token was not present in the url (\"%1$s\"), exiting method...", nhidUrl));
            return String.format("NHID was not enabled on the device because the NHID token was not present in the zero-config link (\"%1$s\")!", nhidUrl);
        }

        final SessionImplementation simpl = SessionImplementation.getSessionImplementationInstance();
        final Context context = simpl.getApplicationContext();
        // Without a context the file cannot be opened, so the failure is reported as a returned
        // string instead of an exception.
        if (context == null) {
            return "NHID was not enabled on the device because the application context has not been set into the SDK!";
        }

        // Stays empty on success; callers treat an empty result as enabled.
        String errorMessage = "";

        // check if we already saved the credentials with the supplied url to file
        final Properties existingProperties = getStoredNhidCredentials();
        // A matching URL keeps the saved GUID. A different URL falls through and replaces both
        // values with a new GUID. existingProperties is null when the file cannot be opened.
        if (existingProperties != null && nhidUrl.equals(existingProperties.getProperty(NhidUrl, ""))) {
            Logger.i("Android", "NHID credentials already saved for the url: " + nhidUrl);
            return "";
        }

        FileOutputStream outputStream = null;
        try {
            // MODE_PRIVATE truncates an existing file, so the earlier URL and GUID are replaced,
            // not merged.
            outputStream = context.openFileOutput(NhidCredentialsFileName, Context.MODE_PRIVATE);

            // A new GUID is generated on every write; the old one survives only through the
            // matching-URL early return above.
            final UUID guid = UUID.randomUUID();

            final Properties properties = new Properties();
            properties.setProperty(NhidUrl, nhidUrl);
            properties.setProperty(NhidInstanceGuid, guid.toString());
            String comment = "";
            // storeToXML writes the same XML properties format that loadFromXML reads back in
            // getStoredNhidCredentials.
            properties.storeToXML(outputStream, comment);

            Logger.i("Android", "NHID credentials with url: " + nhidUrl + " and GUID: " + guid.toString()
                    + " successfully saved to file: " + NhidCredentialsFileName);
        } catch (Exception e) {
            Logger.e("Android", "Unable to write the NHID credentials to device: " + e.toString());
            errorMessage = "NHID was not enabled because there was an error writing the NHID credentials: " + e.toString();
        } finally {
            // Runs on success and failure; outputStream is still null if openFileOutput threw.
            closeQuietly(outputStream);
        }

        return errorMessage;
    }

    /**
     * Loads the NHID credentials from the file into this object
     */
    public void loadNhidCredentials() {
        Logger.i("Android", "loadNhidCredentials()");

        final Properties properties = getStoredNhidCredentials();
        // A missing or unopenable file leaves the fields as they were, so the getters keep earlier
        // values or empty strings.
        if (properties == null) {
            Logger.e("Android", "Unable to read the NHID credentials from the file: " + NhidCredentialsFileName);
            return;
        }

        this.nhidUrl = properties.getProperty(NhidUrl, "");
        this.nhidGuid = properties.getProperty(NhidInstanceGuid, "");
    }

    /**
     * Returns null when no context is set or the file cannot be opened. If opening succeeds but
     * parsing throws, it returns the Properties object created before the load, which may be
     * empty.
     */
    private Properties getStoredNhidCredentials() {
        final SessionImplementation simpl = SessionImplementation.getSessionImplementationInstance();
        final Context context = simpl.getApplicationContext();
        if (context == null) {
            Logger.e("Android", "Context object is not set");
            return null;
        }

        Properties properties = null;

        FileInputStream inputStream = null;
        try {
            inputStream = context.openFileInput(NhidCredentialsFileName);

            properties = new Properties();
            properties.loadFromXML(inputStream);
        } catch (Exception ignored) {
        } finally {
            closeQuietly(inputStream);
        }

        return properties;
    }

    /**
     * Close errors are swallowed so they cannot replace the method's result or an exception
     * already being handled.
     */
    private void closeQuietly(Closeable c) {
        try {
            if (c != null) {
                c.close();
            }
        } catch (IOException ignored) {
        }
    }

    private native long initializeNative();
    public long getNative() {
        return _native;
    }

    /**
     * The field is null until loadNhidCredentials reads a file; callers get an empty string
     * instead.
     */
    public String getNhidGuid() {
        return nhidGuid != null ? nhidGuid : "";
    }

    public String getNhidUrl() {
        return nhidUrl != null ? nhidUrl : "";
    }
}
