/*
 * Runs on the main thread, posted by AnnotationListDialog, and fetches the annotation list that
 * the dialog's constructor requested. It passes a non-empty result to the adapter, or shows the
 * dialog's empty-state text when the list is empty.
 */
package com.privenex.viewer.popover2;

import android.os.Bundle;
import android.view.View;

import com.privenex.office.Commands;
import com.privenex.office.evengine.data.PdfAnnotationItem;

import java.util.ArrayList;

class AnnotationLoader implements Runnable{
    final AnnotationListDialog dialog;
    final AnnotationAdapter adapter;

    AnnotationLoader(AnnotationListDialog dialog,AnnotationAdapter adapter){
        this.dialog = dialog;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        Bundle result = new Bundle();
        dialog.commandManager.fetch(Commands.PdfAnnotationList,result);
        ArrayList<PdfAnnotationItem> items = result.getParcelableArrayList("pdf-annotation-list");
        // The list is read from the result bundle under the key "pdf-annotation-list".
        if(items.size() > 0){
            adapter.setItems(items);
        }else{
            dialog.emptyText.setVisibility(View.VISIBLE);
        }
    }
}
