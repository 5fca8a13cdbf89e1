/*
 * Reads the installed app version at start-up and detects a login left from a version that stored
 * no private key. initiateSharedPreferences must be called before getAppVersion. It stores the
 * context, parses the version name into major, minor and trim numbers plus the version code, and
 * publishes the name to AppConstant.APP_VERSION.
 */
package com.fenvidor.netsfere.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.fenvidor.netsfere.constant.AppConstant;
import com.fenvidor.netsfere.utility.AppUtility;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;

public class AppUpgradeManager implements Observer {

    private static AppUpgradeManager instance = null;

    private static Context applicationContext;
    private static HashMap versionTable;
    private static String appVer;


    public static AppUpgradeManager getSharedInstance() {
        if (instance == null)
            instance = new AppUpgradeManager();
        return instance;
    }

    public void initiateSharedPreferences(Context context) {

        applicationContext = context;
        versionTable = readAppManifestVersionDetailed();
        AppConstant.APP_VERSION = appVer;
    }

    /**
     * A logged-in user whose stored private key is empty counts as holding an old session, which
     * cleanOldSessionPreUpgadeApp can then clear.
     */
    public boolean isOldSessionId() {
        if (AppUtility.isLoggedIn() && (SharedPreferenceManager.getSharedInstance().getPrivateKey().equals(""))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only the session id is blanked; other stored login data stays as is.
     */
    public void cleanOldSessionPreUpgadeApp() {

        SharedPreferenceManager.getSharedInstance().setSessionID("");
    }

    private HashMap readAppManifestVersionDetailed() {
        HashMap hash = new HashMap();
        try {
            PackageInfo pInfo = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA);
            appVer = pInfo.versionName;
            // For a name such as 4.12.3 the tokens give major 4, minor 12 and trim 3. With fewer
            // than three dot-separated parts nextToken throws NoSuchElementException, and a
            // non-numeric part throws NumberFormatException; neither is caught here.
            StringTokenizer stringTokenizer = new StringTokenizer(appVer, ".");
            if (stringTokenizer.hasMoreTokens()) {
                String tok = stringTokenizer.nextToken();
                hash.put("major", Integer.valueOf(tok.trim()));
                tok = stringTokenizer.nextToken();
                hash.put("minor", Integer.valueOf(tok.trim()));
                tok = stringTokenizer.nextToken();
                hash.put("trim", Integer.valueOf(tok.trim()));
                hash.put("build", pInfo.versionCode);
            }
        } catch (PackageManager.NameNotFoundException e1) {

            e1.printStackTrace();
        }
        // Empty when the package lookup fails, and appVer then stays null.
        return hash;
    }

    public String getAppVersion() {
        return appVer;
    }

    @Override
    public void update(Observable o, Object arg) {
    }
}
