package com.privenex.office.engine;

import com.branovex.polarisviewersdk.BuildConfig;
import com.branovex.polarisviewersdk.api.ISecureFile;
import com.branovex.polarisviewersdk.api.PolarisViewer;

public class ViewerSdkHelper {
    /**
     * Fixed per build from BuildConfig, so it cannot change at runtime.
     */
    public static final ViewerCompany nCompany = BuildConfig.COMPANY;


    /**
     * The viewer's properties are fixed per build (nCompany above), so a new viewer has none to
     * load.
     */
    public static void initProperties() {
    }

    /**
     * The policy flags below are constants, so a new viewer has none to load.
     */
    public static void initPolicies() {
    }

    /**
     * True only when the viewer has a secure file registered; getSecureFile may otherwise return
     * null.
     */
    public static boolean hasSecureFile() {
            return PolarisViewer.getISecureFile() != null;
    }

    /**
     * These flags return constants, so every build gets the same answer regardless of company.
     */
    public static boolean isLegacyMode() {
        return false;
    }

    public static String getDefaultName(){
        return "";
    }

    public static boolean isEditAllowed() {
            return true;
    }

    public static boolean isWatermarkEnabled() {
            return false;
    }

    public static String[] getExtraFonts() {
            return PolarisViewer.getExtraFontList();
    }
    public static ISecureFile getSecureFile() {
            return PolarisViewer.getISecureFile();
    }
    public static boolean isOfflineMode() {
            return false;
    }

    public static boolean isDrmEnabled() {
            return false;
    }
}
