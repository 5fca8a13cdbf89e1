/*
 * A model is filled either from a local file through updateFile or from stored or received JSON
 * through fromJsonString. It is written back with toJsonString or a Parcel. The JSON form carries
 * all ten fields, so deepClone copies a model by writing and re-reading it. When no mime type is
 * given, it is derived from the file name's extension. Unknown dimensions are left out of the
 * JSON, and the parse defaults bring them back as -1.
 */
package com.fenvidor.netsfere.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Size;
import android.webkit.MimeTypeMap;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Locale;

/**
 * What the app knows about a message's attachment: stored as JSON in the message table
 * (attachment_metadata) and received as such in the message rows of the server.
 * -1 means "unknown" for duration, width and height.
 */
public class AttachmentMetaDataModel implements Parcelable {

    private String attachmentId;
    private String fileName;
    private long fileSize;
    private String mimeType;
    private boolean hasThumbnail;
    private boolean isSecure;
    private String subtype;
    private long duration = -1L;
    private int width = -1;
    private int height = -1;

    public AttachmentMetaDataModel() {
    }

    /**
     * Size and type are read from the file now, so a file that does not exist yet gives size 0.
     */
    public AttachmentMetaDataModel(String attachmentId, File file, String fileName, boolean isSecure) {
        this.attachmentId = attachmentId;
        this.isSecure = isSecure;
        updateFile(file, fileName);
    }

    /**
     * Takes name, size and mime type from a local file; a null or empty name keeps the file's own name.
     */
    public void updateFile(File file, String fileName) {
        // An empty name with a null file is kept as given, which leaves both name and mime type
        // unknown.
        this.fileName = TextUtils.isEmpty(fileName) && file != null ? file.getName() : fileName;
        // A missing or null file gives size 0, not -1.
        this.fileSize = file != null && file.exists() ? file.length() : 0L;
        this.mimeType = getMimeTypeFromName(this.fileName);
    }

    public static String getMimeTypeFromName(String name) {
        if (name == null || name.lastIndexOf('.') < 0) {
            return null;
        }
        // Takes the text after the last dot, lower-cased with the root locale so the lookup does
        // not depend on the device language: "Photo.JPG" gives "jpg". A name ending in a dot looks
        // up an empty extension.
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    public static AttachmentMetaDataModel fromJsonString(String jsonString) {
        AttachmentMetaDataModel model = new AttachmentMetaDataModel();
        // Null or empty input yields a blank model with the field defaults, never null.
        if (TextUtils.isEmpty(jsonString)) {
            return model;
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            // The null fallback leaves absent keys as null rather than an empty string.
            model.attachmentId = json.optString("attachmentId", null);
            model.fileName = json.optString("fileName", null);
            model.fileSize = json.optLong("fileSize", 0L);
            model.mimeType = json.optString("mimeType", null);
            model.hasThumbnail = json.optBoolean("hasThumbnail", false);
            model.isSecure = json.optBoolean("isSecure", false);
            model.subtype = json.optString("subtype", null);
            JSONObject metadata = json.optJSONObject("metadata");
            // Both layouts are accepted: dimensions nested under "metadata", as toJsonString
            // writes them, or at the top level.
            JSONObject dimensions = metadata != null ? metadata : json;
            model.duration = dimensions.optLong("duration", -1L);
            model.width = dimensions.optInt("width", -1);
            model.height = dimensions.optInt("height", -1);
            // A stored mime type is kept; only a missing one is derived from the file name.
            if (model.mimeType == null) {
                model.mimeType = getMimeTypeFromName(model.fileName);
            }
        } catch (JSONException e) {
            // not JSON: nothing known about the attachment
        }
        // The opt methods do not throw, so only the initial parse can fail, and then the model
        // stays blank.
        return model;
    }

    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips null values, so null fields are absent from the output rather than
            // written as JSON null.
            json.putOpt("attachmentId", attachmentId);
            json.putOpt("fileName", fileName);
            json.put("fileSize", fileSize);
            json.putOpt("mimeType", mimeType);
            json.put("hasThumbnail", hasThumbnail);
            json.put("isSecure", isSecure);
            json.putOpt("subtype", subtype);
            JSONObject metadata = new JSONObject();
            // Only known values go into the nested object, which is added only when non-empty. For
            // example, width 640, height 480 and duration -1 give
            // "metadata":{"width":640,"height":480}.
            if (duration != -1L) {
                metadata.put("duration", duration);
            }
            if (width != -1) {
                metadata.put("width", width);
            }
            if (height != -1) {
                metadata.put("height", height);
            }
            if (metadata.length() > 0) {
                json.put("metadata", metadata);
            }
        } catch (JSONException e) {
            // only reachable with non-finite numbers, which the fields cannot hold
        }
        return json.toString();
    }

    public static AttachmentMetaDataModel deepClone(AttachmentMetaDataModel model) {
        if (model == null) {
            return null;
        }
        // Every field passes through the JSON form, so the copy is a separate object equal to the
        // original field for field.
        return fromJsonString(model.toJsonString());
    }

    /**
     * The text shown for the attachment in a message: its file name.
     */
    public String getMessageMetadata() {
        return fileName == null ? "" : fileName;
    }

    /**
     * The stored width x height, or null when either is unknown.
     */
    public Size getResolution() {
        // Zero or negative sizes also count as unknown, so a 0 x 480 record returns null.
        return width > 0 && height > 0 ? new Size(width, height) : null;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public boolean getHasThumbnail() {
        return hasThumbnail;
    }

    public void setHasThumbnail(boolean hasThumbnail) {
        this.hasThumbnail = hasThumbnail;
    }

    public boolean isSecure() {
        return isSecure;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Reads in exactly the order writeToParcel writes; a new field must be added to both at the
     * same position.
     */
    protected AttachmentMetaDataModel(Parcel in) {
        attachmentId = in.readString();
        fileName = in.readString();
        fileSize = in.readLong();
        mimeType = in.readString();
        hasThumbnail = in.readByte() != 0;
        isSecure = in.readByte() != 0;
        subtype = in.readString();
        duration = in.readLong();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attachmentId);
        dest.writeString(fileName);
        dest.writeLong(fileSize);
        dest.writeString(mimeType);
        // Booleans travel as single bytes and read back as true when non-zero.
        dest.writeByte((byte) (hasThumbnail ? 1 : 0));
        dest.writeByte((byte) (isSecure ? 1 : 0));
        dest.writeString(subtype);
        dest.writeLong(duration);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AttachmentMetaDataModel> CREATOR = new Creator<AttachmentMetaDataModel>() {
        @Override
        public AttachmentMetaDataModel createFromParcel(Parcel in) {
            return new AttachmentMetaDataModel(in);
        }

        @Override
        public AttachmentMetaDataModel[] newArray(int size) {
            return new AttachmentMetaDataModel[size];
        }
    };
}
