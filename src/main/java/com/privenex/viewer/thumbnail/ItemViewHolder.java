/*
 * Binds one loaded thumbnail cell and turns a tap on it into a page move. The constructor keeps
 * weak references to the cell, its image and its label, and registers itself as the click
 * listener. onClick reads the page number back from the label and dispatches Commands.MovePage
 * through the adapter's listener.
 */
package com.privenex.viewer.thumbnail;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.privenex.office.Commands;
import com.branovex.polarisviewersdk.R;

import java.lang.ref.WeakReference;

public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final ThumbnailAdapter adapter;

    public WeakReference itemViewRef;
    public WeakReference imageViewRef;
    public WeakReference textViewRef;

    public ItemViewHolder(ThumbnailAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        this.itemViewRef = new WeakReference(itemView);

        this.imageViewRef = new WeakReference(itemView.findViewById(R.id.viewer_thumbnail_grid_item_image_view));

        this.textViewRef = new WeakReference(itemView.findViewById(R.id.viewer_thumbnail_grid_item_text_view));

        ((View)itemViewRef.get()).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Bundle param = new Bundle();
        param.putString("type", ItemViewHolder.class.getSimpleName());
        // The label holds the page index the adapter wrote with "%d", so parsing it gives the page
        // to open, for example "7" moves to page 7.
        param.putInt("value", Integer.parseInt(((AppCompatTextView)textViewRef.get()).getText().toString()));

        adapter.listener.dispatchUiCommand(Commands.MovePage, param);
    }
}
