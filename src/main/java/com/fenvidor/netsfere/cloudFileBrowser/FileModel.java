/*
 * Parcelable value of one folder entry. A new entry starts with its id, and the other fields are
 * set one by one. isFile and isFolder compare the type string. Parcelling writes and reads the
 * fields in one fixed order, so an entry can be passed between screens in an Intent or Bundle.
 */
package com.fenvidor.netsfere.cloudFileBrowser;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a cloud storage folder listing: a file or a folder ("type"), with its id, name,
 * size and whether new items may be created in it.
 */
public class FileModel implements Parcelable {

    private final String id;
    private String type;
    private String name;
    private long size;
    private boolean writable;

    public FileModel(String id) {
        this.id = id;
    }

    /**
     * The fields are read in the exact order writeToParcel writes them: id, type, name, size, then
     * writable as a byte. Adding or reordering a field means changing both methods the same way.
     */
    protected FileModel(Parcel in) {
        id = in.readString();
        type = in.readString();
        name = in.readString();
        size = in.readLong();
        // The boolean travels as a byte: 1 for true, 0 for false.
        writable = in.readByte() != 0;
    }

    /**
     * Parcelable requires a static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<FileModel> CREATOR = new Creator<FileModel>() {
        @Override
        public FileModel createFromParcel(Parcel in) {
            return new FileModel(in);
        }

        @Override
        public FileModel[] newArray(int size) {
            return new FileModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isFile() {
        // The constant is compared first, so a null type gives false here rather than throwing. A
        // type that is neither file nor folder makes both checks false.
        return "file".equals(type);
    }

    public boolean isFolder() {
        return "folder".equals(type);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isWritable() {
        return writable;
    }

    public void setWritable(boolean writable) {
        this.writable = writable;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeByte((byte) (writable ? 1 : 0));
    }

    @Override
    public String toString() {
        return "FileModel{id=" + id + ", type=" + type + ", name=" + name + ", size=" + size + ", writable=" + writable + "}";
    }
}
