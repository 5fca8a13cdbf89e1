/*
 * Holds one bookmark row's title and expand icon. A tap on the icon expands or collapses the
 * node's subtree inside BookmarkAdapter and reports the exact changed range. A tap on the row
 * itself asks the listener to move to that bookmark.
 */
package com.privenex.viewer.popover2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.privenex.office.evengine.data.PdfBookmarkItem;
import com.privenex.office.evengine.data.TreeNode;
import com.branovex.polarisviewersdk.R;

public class BookmarkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    AppCompatTextView title;
    AppCompatImageView expandIcon;
    View rootView;
    final BookmarkAdapter adapter;

    public BookmarkViewHolder(BookmarkAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        rootView = itemView;
        expandIcon = itemView.findViewById(R.id.bookmark_item_image_view);
        title = rootView.findViewById(R.id.bookmark_item_content_text_view);
        rootView.setOnClickListener(this);
        expandIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // getLayoutPosition gives the row's position as currently laid out on screen.
        TreeNode item = adapter.items.get(getLayoutPosition());
        if(view == expandIcon){
            // Children are inserted or removed starting just after the node; indexOf returns the
            // node's first occurrence in items.
            int startPos = adapter.items.indexOf(item)+1;
            if(item.isExpand()) {
                // removeChildren also collapses the node, and its count covers every row it
                // removed, so the notified range matches the list change.
                int size = adapter.removeChildren(item, true);
                adapter.notifyItemRangeRemoved(startPos,size);
            }else{
                int size = adapter.insertChildren(item,startPos);
                adapter.notifyItemRangeInserted(startPos,size);
            }
            // The row is not rebound after the toggle, so the icon's selected state is updated
            // here to match the node's new expansion.
            expandIcon.setSelected(item.isExpand());
        }else if(view == rootView){
            adapter.listener.moveToBookmark((PdfBookmarkItem) item.getContent());
        }
    }
}
