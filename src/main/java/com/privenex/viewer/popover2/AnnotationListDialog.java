/*
 * Builds and shows a popover that lists a PDF document's annotations, and forwards row taps to the
 * engine as move commands. The constructor already fires the PdfAnnotationList command.
 * buildDialog creates the dialog, the content view and the adapter, then schedules an
 * AnnotationLoader on the main thread one second later to fetch the result. showDialog does
 * nothing until buildDialog has run. A tapped row comes back through moveToAnnotation, which
 * closes the dialog only if the engine handled the move.
 */
package com.privenex.viewer.popover2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.privenex.office.evengine.data.PdfAnnotationItem;
import com.privenex.viewer.popover.PopoverDialog;
import com.branovex.polarisviewersdk.R;

public class AnnotationListDialog implements View.OnClickListener {
    private int popupStyle = 0;
    private Context context;
    /**
     * Package-visible because AnnotationLoader fetches the list through this same manager.
     */
    EvCommandManager commandManager;
    private PopoverDialog dialog;
    private RecyclerView list;
    /**
     * AnnotationLoader makes this visible when the fetched list is empty.
     */
    AppCompatTextView emptyText;

    /**
     * Called from AnnotationViewHolder when a row is tapped; if the engine does not handle the
     * command, the dialog stays open.
     */
    public void moveToAnnotation(PdfAnnotationItem item){
        Bundle bundle = new Bundle();
        bundle.putParcelable("pdf-annotation-item",item);
        CommandResult result = commandManager.fire(Commands.MovePdfAnnotation,bundle);
        if(result.isHandled()){
            if(dialog != null){
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only a view whose tag is the string "negative", in any letter case, closes the dialog;
        // clicks on other views are ignored. The cast requires any non-null tag to be a String.
        if(view.getTag() != null && ((String) view.getTag()).equalsIgnoreCase("negative")){
            if(null != dialog){
                dialog.dismiss();
            }
        }
    }

    public AnnotationListDialog(Context context){
        this.context = context;
        commandManager = EvCommandManager.getInstance();
        commandManager.fire(Commands.PdfAnnotationList,null);
    }

    public void buildDialog(){
        Resources res = context.getResources();
        boolean mode = OfficeUtils.isSmallScreen(context);
        // Small screens get the full-screen style with a back icon in the title; other screens get
        // the popup style with a Cancel button.
        popupStyle = (mode) ? R.style.full_screen_popup_pdf : R.style.popup_pdf;
        dialog = new PopoverDialog(context,popupStyle);
        dialog.setUseTitleButtons(mode);
        dialog.setTitle(R.string.dm_PDFAnnotList_title);
        // Inflating through the themed wrapper, and handing it to the adapter, makes the list and
        // its rows take the popup style's theme.
        Context wrapper = new ContextThemeWrapper(context,popupStyle);
        LayoutInflater inflater = LayoutInflater.from(wrapper);
        View root = inflater.inflate(R.layout.layout_viewer_popover_pdf_annotation_list,null);
        dialog.setContentView(root);
        if(mode) {
            dialog.setNegativeButtonWithIcon(null, ResourcesCompat.getDrawable(res, R.drawable.p7_ico_back, context.getTheme()), this);
        }else{
            dialog.setNegativeButton(res.getString(R.string.cm_btn_cancel),this);
        }
        emptyText = root.findViewById(R.id.pdf_annotation_list_text_view);
        list = root.findViewById(R.id.pdf_annotation_list_recycler_view);
        AnnotationAdapter adapter = new AnnotationAdapter(wrapper);
        adapter.setListener(this);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // The list is fetched a second after the request fired in the constructor
        Handler handler = new Handler(Looper.getMainLooper());
        // Posting to the main looper means setItems and the empty-text update run on the UI
        // thread.
        handler.postDelayed(new AnnotationLoader(this,adapter),1000);
    }

    public void showDialog(){
        if(null != dialog){
            dialog.show();
        }
    }
}
