/*
 * Holds the icon, content, date and page views of one annotation row, which AnnotationAdapter
 * fills in. A tap anywhere on the row becomes a moveToAnnotation call on the adapter's listener.
 */
package com.privenex.viewer.popover2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.branovex.polarisviewersdk.R;

public class AnnotationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    AppCompatImageView icon;
    AppCompatTextView content;
    AppCompatTextView date;
    AppCompatTextView page;
    private View rootView;
    final AnnotationAdapter adapter;

    public AnnotationViewHolder(AnnotationAdapter adapter,View view){
        super(view);
        this.adapter = adapter;
        rootView = view;
        icon = view.findViewById(R.id.annotation_item_image_view);
        content = rootView.findViewById(R.id.annotation_item_content_text_view);
        date = rootView.findViewById(R.id.annotation_item_date_text_view);
        page = rootView.findViewById(R.id.annotation_item_page_text_view);
        rootView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The position is resolved when the tap happens, so it indexes the adapter's current items
        // list rather than the position the row was first bound at.
        adapter.listener.moveToAnnotation(adapter.items.get(getAdapterPosition()));
    }
}
