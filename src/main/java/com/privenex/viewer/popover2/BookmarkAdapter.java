/*
 * Flattens a tree of bookmark nodes into a list of visible rows. The items list holds only the
 * nodes currently shown, in display order. Expanding a node inserts its children directly after
 * it; collapsing a node removes them again. BookmarkViewHolder calls insertChildren or
 * removeChildren when the expand icon is tapped, then issues the range notification using the
 * returned count. A tap on the row itself goes to the listener's moveToBookmark.
 */
package com.privenex.viewer.popover2;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privenex.office.evengine.data.PdfBookmarkItem;
import com.privenex.office.evengine.data.TreeNode;
import com.branovex.polarisviewersdk.R;

import java.util.ArrayList;
import java.util.List;

public class BookmarkAdapter extends RecyclerView.Adapter{
    private Context context;
    ArrayList<TreeNode> items = new ArrayList<>();
    BookmarkListDialog listener;

    public BookmarkAdapter(Context context){
        this.context = context;
    }

    public void setListener(BookmarkListDialog listener){
        this.listener = listener;
    }

    // Removes the visible descendants of the node and returns how many rows were removed
    int removeChildren(TreeNode node,boolean removeList){
        if(node.isLeaf()){
            return 0;
        }
        List<? extends TreeNode> listChild = (List<? extends TreeNode>) node.getChildList();
        int size = listChild.size();
        // Removes the direct children from the visible rows; removeAll removes every occurrence
        // that compares equal.
        items.removeAll(listChild);
        for(TreeNode child : listChild){
            // Each expanded child is collapsed and its visible rows counted too. For example, 2
            // children, one expanded with 3 children of its own, returns 5.
            if(child.isExpand()){
                child.toggle();
                size += removeChildren(child,false);
            }
        }
        // Only the outermost call toggles the node itself; recursive calls pass false because the
        // child was already toggled just above.
        if(removeList) {
            node.toggle();
        }
        return size;
    }

    // Inserts the children of the node (and of expanded children) and returns how many rows were added
    int insertChildren(TreeNode node, int index){
        int size = 0;
        for(TreeNode child : (List<TreeNode>) node.getChildList()){
            // Offsetting by size places each child after the previous child and its whole subtree.
            // With index 4 and a first child expanded with 2 children, those go at 4, 5 and 6, and
            // the next child goes at 7.
            items.add(index+size,child);
            ++size;
            if(child.isExpand()){
                size += insertChildren(child,index+size);
            }
        }
        // Toggles only a collapsed node, so the node always ends up expanded, and already-expanded
        // children keep their state.
        if(!node.isExpand()) {
            node.toggle();
        }
        return size;
    }

    public void setItems(ArrayList<TreeNode> items){
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View types: 0 is a leaf, 1 a collapsed node, 2 an expanded node.
        TreeNode node = items.get(position);
        if(node.isLeaf()){
            return 0;
        }else{
            return node.isExpand()?2:1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_viewer_popover_pdf_bookmark_list_item,parent,false);
        BookmarkViewHolder holder = new BookmarkViewHolder(this,view);
        return  holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BookmarkViewHolder viewHolder = (BookmarkViewHolder)holder;
        TreeNode node = items.get(position);
        // Indent equals the node's height times 40dp converted to pixels and truncated; for
        // example, height 2 at density 2.0 gives 2 × 80 = 160 px.
        viewHolder.rootView.setPadding((int)node.getHeight()*(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,40,context.getResources().getDisplayMetrics()),0,0,0);
        viewHolder.title.setText(((PdfBookmarkItem)node.getContent()).getTitle());
        viewHolder.expandIcon.setSelected(node.isExpand());
        // INVISIBLE rather than GONE keeps leaf titles at the same horizontal offset as titles
        // that have an expand icon.
        viewHolder.expandIcon.setVisibility((getItemViewType(position) == 0)?View.INVISIBLE:View.VISIBLE);
    }
}
