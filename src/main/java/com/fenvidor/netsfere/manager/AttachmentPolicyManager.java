/*
 * Holds the server's attachment policy: for each attachment type, the extensions it covers and
 * whether view, send and share are allowed. The table is restored from shared preferences when the
 * singleton is first created during a login. dataDownLoaded replaces it with a fresh response,
 * then saves it and notifies observers. Queries map a path to its extension, the extension to a
 * type name, and the type to a permission flag; with no table loaded, action checks allow
 * everything.
 */
package com.fenvidor.netsfere.manager;

import android.text.TextUtils;

import com.fenvidor.netsfere.observer.AttachmentPolicyUpdated;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.JSONUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttachmentPolicyManager {

    private static AttachmentPolicyManager instance;

    /**
     * Maps a type name to its AttachmentPermission. It is null until loadData first runs, and the
     * queries treat null as no restriction.
     */
    private Map permissions;

    private AttachmentPolicyManager() {

        // Only a logged-in user has a saved policy to restore; otherwise permissions stays null
        // until dataDownLoaded runs.
        if (AppUtility.isLoggedIn()) {
            String policies = SharedPreferenceManager.getSharedInstance().getAttachmentPolicies();
            if (!TextUtils.isEmpty(policies)) {
                // load permission table from previously saved data
                loadData(policies);
            }
        }
    }

    public static AttachmentPolicyManager getSharedInstance() {
        if (instance == null) {
            instance = new AttachmentPolicyManager();
        }

        return instance;
    }

    /**
     * Only the mobile section is used. It is parsed into the table before being saved, and
     * observers are raised after both steps, so they read the new table.
     */
    public void dataDownLoaded(JSONObject response) {
        JSONObject mobile = JSONUtility.getJSONObjectFromJSONObject(
                response, "mobile");

        loadData(mobile.toString());
        SharedPreferenceManager.getSharedInstance().setAttachmentPolicies(mobile.toString());
        AttachmentPolicyUpdated.INSTANCE.raise();
    }

    private void loadData(String jsonData) {

        // A new map replaces the old one on each load, so a type missing from the new data loses
        // its rules.
        permissions = new HashMap();

        try {
            JSONObject policyJson = new JSONObject(jsonData);
            String action;
            JSONArray allowedExtensions, allowedActions;
            JSONObject data;
            Iterator<String> it = policyJson.keys();
            while (it.hasNext()) {
                action = it.next();
                AttachmentPermission permission = new AttachmentPermission();
                // A type whose entry, ext or perm is missing is still stored, with extensions null
                // and all flags false. Example: {"image":{"ext":["JPG"],"perm":["view"]}} stores
                // image with extensions [jpg] and only view allowed.
                try {
                    data = policyJson.getJSONObject(action);
                    allowedExtensions = data.getJSONArray("ext");
                    allowedActions = data.getJSONArray("perm");
                    permission.extensions = new ArrayList();

                    for (int i = 0; i < allowedExtensions.length(); i++) {
                        // Stored in lower case so that includesExtension and isFileType match
                        // without regard to case.
                        permission.extensions.add(allowedExtensions.getString(i).toLowerCase());
                    }

                    for (int i = 0; i < allowedActions.length(); i++) {
                        // Action names other than view, send and share are ignored, so their flag
                        // stays false.
                        if (allowedActions.getString(i).equalsIgnoreCase("view")) {
                            permission.setCanView(true);
                        } else if (allowedActions.getString(i).equalsIgnoreCase("send")) {
                            permission.setCanSend(true);
                        } else if (allowedActions.getString(i).equalsIgnoreCase("share")) {
                            permission.setCanShare(true);
                        }
                    }
                } catch (JSONException jsonEx) {
                    NetsfereLog.w("AttachmentPolicy", "loadData failed with error=" +
                            jsonEx.getMessage() + " for " + jsonData, false);
                }

                permissions.put(action, permission);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        addVcardPermission(permissions);
        NetsfereLog.d("AttachmentPolicy", toString(), true);
    }

    // vcard is always fully permitted, replacing any policy received for it
    private void addVcardPermission(Map permissions) {
        AttachmentPermission permission = new AttachmentPermission();
        permission.extensions = new ArrayList();
        permission.extensions.add("vcf");
        permission.extensions.add("vcr");
        permission.extensions.add("vcard");
        permission.setCanView(true);
        permission.setCanSend(true);
        permission.setCanShare(true);
        permissions.put("vcard", permission);
    }

    /**
     * True if any type denies the action; false if no policy was ever loaded, since permissions
     * is null then.
     */
    public boolean isAnyPolicyDisabled(int action) {

        if (permissions == null) {
            return false;
        }

        Set<Map.Entry<String, AttachmentPermission>> entrySet = permissions.entrySet();
        for (Map.Entry<String, AttachmentPermission> entry : entrySet) {
            if (!isActionEnabled(entry.getValue(), action)) {
                return true;
            }
        }

        return false;
    }

    public boolean isPolicyEnabled(File file, int action) {
        return isPolicyEnabled(file.getPath(), action);
    }

    /**
     * Example: /files/report.PDF gives extension PDF, which matches a type listing pdf. An
     * extension that no type lists falls back to the type other.
     */
    public boolean isPolicyEnabled(String path, int action) {
        return isPolicyEnabledForType(getAttachmentTypeFromExtension(getFileExtensionFromUrl(path)), action);
    }

    public boolean isPolicyEnabledForType(String attachmentType, int action) {

        if (permissions != null) {
            return isActionEnabled((AttachmentPermission) permissions.get(attachmentType), action);
        }
        return true;
    }

    private boolean isActionEnabled(AttachmentPermission attachmentPermission, int action) {

        // A type absent from the table, such as other when the policy has no such entry, is
        // unrestricted.
        if (attachmentPermission == null) return true;
        return attachmentPermission.isActionEnabled(action);
    }

    private String getAttachmentTypeFromExtension(String extension) {

        if (permissions != null) {
            Set<Map.Entry<String, AttachmentPermission>> entrySet = permissions.entrySet();
            AttachmentPermission permission;
            String attachmentType;
            // HashMap order is unspecified, so if two types list the same extension, either type
            // may be returned.
            for (Map.Entry<String, AttachmentPermission> entry : entrySet) {
                attachmentType = entry.getKey();
                permission = entry.getValue();
                // A type stored after a parse error has null extensions and matches nothing.
                if (permission.includesExtension(extension)) {
                    return attachmentType;
                }
            }
        }

        // An extension no type claims, including an empty one, is classed as other.
        return "other";
    }

    private boolean isFileType(String path, String type) {

        if (permissions == null) {
            return false;
        }

        AttachmentPermission permission = (AttachmentPermission) permissions.get(type);

        // Only the named type is checked, so a false result does not mean the extension belongs to
        // some other type.
        return ((permission != null) &&
                (permission.extensions != null) &&
                (permission.extensions.contains(getFileExtensionFromUrl(path).toLowerCase())));
    }

    public boolean isArchiveFile(String path) {
        // 7z counts as an archive even when the policy's archive type does not list it.
        return isFileType(path, "archive") ||
                getFileExtensionFromUrl(path).equalsIgnoreCase("7z");
    }

    public boolean isAudioVideoFile(String path) {
        return isFileType(path, "audio_video");
    }

    public boolean isVcardFile(String path) {
        return isFileType(path, "vcard");
    }

    public boolean isHtmlFile(String path) {
        return isFileType(path, "html");
    }

    public boolean isGpxFile(String path) {

        // Needs only that the other type exists with a parsed extension list; that list need not
        // contain gpx.
        return (getFileExtensionFromUrl(path).equalsIgnoreCase("gpx") &&
                (permissions != null) &&
                ((AttachmentPermission) permissions.get("other") != null) &&
                (((AttachmentPermission) permissions.get("other")).extensions != null));
    }


    public static String getFileExtensionFromUrl(final String path) {

        if (!TextUtils.isEmpty(path)) {
            String filePath = path;

            int i = filePath.lastIndexOf('#');
            if (i > 0) {
                filePath = filePath.substring(0, i);
            }

            i = filePath.lastIndexOf('?');
            if (i > 0) {
                filePath = filePath.substring(0, i);
            }

            i = filePath.lastIndexOf('/');
            if (i >= 0) {
                filePath = filePath.substring(i + 1);
            }

            if (!filePath.isEmpty()) {
                i = filePath.lastIndexOf('.');
                if (i >= 0) {
                    return filePath.substring(i + 1);
                }
            }
        }

        return "";
    }


    @Override
    public String toString() {
        // Written to the debug log after each load, one line per type.
        if (permissions != null) {
            StringBuilder builder = new StringBuilder();
            Set<Map.Entry<String, AttachmentPermission>> entrySet = permissions.entrySet();
            for (Map.Entry<String, AttachmentPermission> entry : entrySet) {
                builder.append(entry.getKey()).append(" => ").append(entry.getValue()).append("\n");
            }
            return builder.toString();
        }

        return super.toString();
    }

    /**
     * All flags start false, so a type grants only the actions its perm list names.
     */
    private static class AttachmentPermission {
        private boolean canView;
        private boolean canSend;
        private boolean canShare;
        private List<String> extensions;


        public AttachmentPermission() {
            this.canView = false;
            this.canSend = false;
            this.canShare = false;
        }

        // 0 = view, 1 = send, 2 = share; any other action is allowed
        boolean isActionEnabled(int action) {
            switch (action) {
                case 0:
                    return canView();

                case 1:
                    return canSend();

                case 2:
                    return canShare();

                default:
                    return true;
            }
        }

        /**
         * Lower-cases the argument to match the stored lower-case list; null extensions never
         * match.
         */
        boolean includesExtension(String extension) {
            return (extensions != null) && extensions.contains(extension.toLowerCase());
        }

        @Override
        public String toString() {
            return "AttachmentPermission{" +
                    "canView=" + canView +
                    ", canSend=" + canSend +
                    ", canShare=" + canShare +
                    ", extensions=" + extensions +
                    '}';
        }

        public boolean canSend() {
            return canSend;
        }

        public boolean canShare() {
            return canShare;
        }

        public boolean canView() {
            return canView;
        }

        public void setCanSend(boolean canSend) {
            this.canSend = canSend;
        }

        public void setCanShare(boolean canShare) {
            this.canShare = canShare;
        }

        public void setCanView(boolean canView) {
            this.canView = canView;
        }
    }

}
