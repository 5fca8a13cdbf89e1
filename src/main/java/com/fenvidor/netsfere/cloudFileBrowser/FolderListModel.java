/*
 * Collects one page of a listing. Entries are appended in arrival order through addEntry and read
 * back as the live list. totalCount, offset and limit default to 0 until set from the reply.
 */
package com.fenvidor.netsfere.cloudFileBrowser;

import java.util.ArrayList;

/**
 * One page of a cloud storage folder listing: its entries and the paging values of the reply.
 */
public class FolderListModel {

    private final ArrayList<FileModel> entries = new ArrayList<>();
    private int totalCount;
    private int offset;
    private int limit;

    public void addEntry(FileModel fileModel) {
        entries.add(fileModel);
    }

    public ArrayList<FileModel> getEntries() {
        return entries;
    }


    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }


    public void setOffset(int offset) {
        this.offset = offset;
    }


    public void setLimit(int limit) {
        this.limit = limit;
    }
}
