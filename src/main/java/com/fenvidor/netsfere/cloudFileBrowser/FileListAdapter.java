/*
 * Shows FileModel entries as rows with a name, a formatted size and a folder or file icon, and
 * reports row taps to a CallbackListener. The owner replaces the contents with addFileItems or
 * clearAllFileItems. Neither method notifies the view, so the owner must call notifyDataSetChanged
 * afterwards.
 */
package com.fenvidor.netsfere.cloudFileBrowser;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.databinding.LayoutFileListRowBinding;

import java.util.ArrayList;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter {

    /**
     * Raw list whose elements are cast to FileModel when bound, so it may hold only FileModel
     * instances.
     */
    private final List files;
    private final CallbackListener callbackListener;
    private final Context mContext;

    public FileListAdapter(Context context, CallbackListener callbackListener) {
        mContext = context;
        this.callbackListener = callbackListener;
        files = new ArrayList();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutFileListRowBinding binding = LayoutFileListRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FileModel fileModel = (FileModel) files.get(position);
        populateDataOnViewHolder(holder, fileModel);
    }

    private void populateDataOnViewHolder(RecyclerView.ViewHolder baseVh, FileModel fileModel) {
        if (baseVh == null || fileModel == null) {
            return;
        }
        ViewHolder vh = (ViewHolder) baseVh;
        vh.name.setText(fileModel.getName());
        // Size is formatted for display, so 1536 bytes shows as about "1.5 kB"; folders show their
        // reported size too.
        vh.info.setText(Formatter.formatShortFileSize(mContext, fileModel.getSize()));
        if (fileModel.isFolder()) {
            vh.icon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_folder));
        } else {
            vh.icon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_file_outline));
        }

        // A new listener is set on each bind so a recycled row reports the item it now shows.
        vh.itemView.setOnClickListener(v -> {
            if (callbackListener != null) {
                callbackListener.onItemClicked(fileModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * Replaces rather than appends, because the old items are cleared first. A null list leaves
     * the current items as they are.
     */
    public void addFileItems(List fileItems) {
        if (fileItems == null) {
            return;
        }
        clearAllFileItems();
        files.addAll(fileItems);
    }

    public void clearAllFileItems() {
        files.clear();
    }

    interface CallbackListener {
        void onItemClicked(FileModel fileModel);
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name;
        TextView info;

        public ViewHolder(LayoutFileListRowBinding binding) {
            super(binding.getRoot());
            icon = binding.fileIcon;
            name = binding.fileName;
            info = binding.fileInfo;
        }
    }
}
