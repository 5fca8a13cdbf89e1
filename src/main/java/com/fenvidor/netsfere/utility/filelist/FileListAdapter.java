/*
 * Lists File objects in an AdapterView: setListItems replaces the backing list and clear empties
 * it, each notifying observers, and getView builds or reuses one row per position. Rows are
 * inflated through a view binding and cached in a ViewHolder stored as the root view's tag.
 * Directories get a folder glyph and no size line, files a name-based glyph and their formatted
 * size.
 */
package com.fenvidor.netsfere.utility.filelist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.databinding.LayoutFileListRowBinding;
import com.fenvidor.netsfere.utility.AttachmentUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileListAdapter extends BaseAdapter {

	private final List<File> mData = new ArrayList<>();

	public void clear() {
		this.mData.clear();
		this.notifyDataSetChanged();
	}

	@Override
	public File getItem(int position) {
		return this.mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the ID, so IDs are not stable across data changes.
		return position;
	}

	@Override
	public int getCount() {
		return this.mData.size();
	}

	/**
	 * A null list leaves current contents untouched; items are copied into the adapter's own list,
	 * so later changes to the caller's list do not show.
	 */
	public void setListItems(List<File> filesList) {
		if(filesList != null) {
			mData.clear();
			mData.addAll(filesList);
			notifyDataSetChanged();
		}
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Context context = parent.getContext();

		// Check if an existing view is being reused, otherwise inflate the view
		ViewHolder viewHolder;

		if (convertView == null) {
			View rootLayout;

			LayoutFileListRowBinding binding = LayoutFileListRowBinding.inflate(LayoutInflater.from(context), parent, false);
			viewHolder = new ViewHolder(binding);
			rootLayout = binding.getRoot();
			viewHolder.view = rootLayout;

			viewHolder.view.setTag(viewHolder);

		} else {
			// A recycled view must be a row built here, carrying a ViewHolder tag.
			viewHolder = (ViewHolder) convertView.getTag();
		}

		File file = this.getItem(position);

		// Populate the data into the template view using the data object
		viewHolder.fileName.setText(file.getName());
		// The image icon is always hidden and the text glyph shown instead.
		viewHolder.fileIcon.setVisibility(View.INVISIBLE);

		if(file.isDirectory()) {
			AttachmentUtility.setAttachmentTextThumbnail(context, R.string.fa_folder_o, viewHolder.fileIconText);
			// Size visibility is set in both branches because a recycled row may carry the other
			// kind's state.
			viewHolder.fileInfo.setVisibility(View.GONE);
		} else {
			AttachmentUtility.setAttachmentTextThumbnail(context, file.getName(), viewHolder.fileIconText);
			viewHolder.fileInfo.setVisibility(View.VISIBLE);
			// File length in bytes is formatted compactly, e.g. 1536 bytes as about 1.5 kB.
			viewHolder.fileInfo.setText(Formatter.formatShortFileSize(context, file.length()));
		}

		// Return the completed view to render on screen
		return viewHolder.view;
	}

	private static class ViewHolder {
		ImageView fileIcon;
		TextView fileIconText;

		TextView fileName;
		TextView fileInfo;

		private View view;

		public ViewHolder(LayoutFileListRowBinding binding) {
			view = binding.getRoot();

			fileIcon = binding.fileIcon;
			fileIconText = binding.fileIconText;
			fileName = binding.fileName;
			fileInfo = binding.fileInfo;
		}
	}

}
