/*
 * Builds and shows a popover that lists a PDF document's bookmarks as an expandable tree, and
 * forwards row taps to the engine as move commands. Unlike the annotation list, buildDialog fires
 * the PdfBookmarkList command and reads the result in the same call, so the adapter is filled
 * before showDialog runs. showDialog does nothing until buildDialog has run. BookmarkViewHolder
 * reports a tapped row through moveToBookmark, which closes the dialog only if the engine handled
 * the move. Expanding and collapsing nodes happens entirely inside the adapter.
 */
package com.privenex.viewer.popover2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privenex.office.CommandResult;
import com.privenex.office.Commands;
import com.privenex.office.common.OfficeUtils;
import com.privenex.office.evengine.EvCommandManager;
import com.privenex.office.evengine.data.PdfBookmarkItem;
import com.privenex.office.evengine.data.TreeNode;
import com.privenex.viewer.popover.PopoverDialog;
import com.branovex.polarisviewersdk.R;

import java.util.ArrayList;

public class BookmarkListDialog implements View.OnClickListener{
    private int popupStyle = 0;
    private Context context;
    private EvCommandManager commandManager;
    private PopoverDialog dialog;
    private RecyclerView list;
    private AppCompatTextView emptyText;
    public BookmarkListDialog(Context context){
        this.context = context;
        commandManager = EvCommandManager.getInstance();
    }

    /**
     * Called by BookmarkViewHolder with the tapped node's bookmark item; if the command is not
     * handled, the dialog stays open.
     */
    public void moveToBookmark(PdfBookmarkItem item){
        Bundle bundle = new Bundle();
        bundle.putParcelable("pdf-bookmark-item",item);
        CommandResult result = commandManager.fire(Commands.MovePdfBookmark,bundle);
        if(result.isHandled()){
            if(dialog != null){
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only a view whose tag is the string "negative", in any letter case, closes the dialog; a
        // non-null tag must be a String for the cast.
        if(view.getTag() != null && ((String) view.getTag()).equalsIgnoreCase("negative")){
            if(null != dialog){
                dialog.dismiss();
            }
        }
    }

    public void buildDialog(){
        Resources res = context.getResources();
        boolean mode = OfficeUtils.isSmallScreen(context);
        // Small screens get the full-screen style with a back icon in the title; other screens get
        // the popup style with a Cancel button.
        popupStyle = (mode) ? R.style.full_screen_popup_pdf : R.style.popup_pdf;
        dialog = new PopoverDialog(context,popupStyle);
        dialog.setUseTitleButtons(mode);
        dialog.setTitle(R.string.ribbon_bookmark);
        // Inflating through the themed wrapper, and handing it to the adapter, applies the popup
        // style's theme to the list and its rows.
        Context wrapper = new ContextThemeWrapper(context,popupStyle);
        LayoutInflater inflater = LayoutInflater.from(wrapper);
        View root = inflater.inflate(R.layout.layout_viewer_popover_pdf_bookmark_list,null);
        dialog.setContentView(root);
        if(mode) {
            dialog.setNegativeButtonWithIcon(null, ResourcesCompat.getDrawable(res, R.drawable.p7_ico_back, context.getTheme()), this);
        }else{
            dialog.setNegativeButton(res.getString(R.string.cm_btn_cancel),this);
        }
        emptyText = root.findViewById(R.id.pdf_bookmark_list_text_view);
        list = root.findViewById(R.id.pdf_bookmark_list_recycler_view);
        BookmarkAdapter adapter = new BookmarkAdapter(wrapper);
        adapter.setListener(this);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // The nodes come back in the result's params under "pdf-bookmark-list". If the command is
        // not handled, the list stays empty and the empty-state text stays hidden.
        CommandResult result = commandManager.fire(Commands.PdfBookmarkList,null);
        if(result.isHandled()){
            ArrayList<TreeNode> items = result.getParams().getParcelableArrayList("pdf-bookmark-list");
            if(items.size() > 0){
                adapter.setItems(items);
            }else{
                // Reached only when the command was handled but returned zero bookmarks.
                emptyText.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showDialog(){
        if(null != dialog){
            dialog.show();
        }
    }
}
