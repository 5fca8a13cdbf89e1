package com.fenvidor.netsfere.cloudFileBrowser;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a cloud folder's items, with the paging the server reported.
 */
public class FolderListModel {

    private final List<FileModel> entries = new ArrayList<>();
    private int totalCount;
    private int offset;
    private int limit;

    public void addEntry(FileModel fileModel) {
        entries.add(fileModel);
    }

    public List<FileModel> getEntries() { return entries; }
    public int getTotalCount() { return totalCount; }
    public void setTotalCount(int totalCount) { this.totalCount = totalCount; }
    public int getOffset() { return offset; }
    public void setOffset(int offset) { this.offset = offset; }
    public int getLimit() { return limit; }
    public void setLimit(int limit) { this.limit = limit; }
}
