/*
 * Shows a PDF document's annotations as a list of rows, each with a style icon, the annotation
 * text, a date and a page label. AnnotationListDialog creates the adapter and registers itself as
 * listener. AnnotationLoader later passes the fetched annotations to setItems. When a row is
 * tapped, AnnotationViewHolder reads the adapter's items and listener and calls moveToAnnotation
 * for the item at that row. The adapter keeps its own list instance and only replaces that list's
 * contents.
 */
package com.privenex.viewer.popover2;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.privenex.office.evengine.data.PdfAnnotationItem;
import com.branovex.polarisviewersdk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class AnnotationAdapter extends RecyclerView.Adapter{
    // Annotation style codes reported by PdfAnnotationItem.getStyle()
    private static final int PDF_ANNOT_HIGHLIGHT = 2;
    private static final int PDF_ANNOT_UNDERLINE = 3;
    private static final int PDF_ANNOT_POLYGON = 7;
    private static final int PDF_ANNOT_POLYLINE = 8;
    private static final int PDF_ANNOT_FREETEXT = 10;
    private static final int PDF_ANNOT_STRIKEOUT = 12;
    private static final int PDF_ANNOT_STAMP = 13;
    private static final int PDF_ANNOT_INK = 15;
    private static final int PDF_ANNOT_TEXT = 26;
    private static final int PDF_ANNOT_LINE = 27;
    private static final int PDF_ANNOT_SQUARE = 28;
    private static final int PDF_ANNOT_CIRCLE = 29;

    private Context context;
    /**
     * Package-visible so AnnotationViewHolder indexes the same list the rows were bound from.
     */
    ArrayList<PdfAnnotationItem> items = new ArrayList<>();
    /**
     * Must be set before any row is tapped, because the view holder calls moveToAnnotation on it
     * without a null check.
     */
    AnnotationListDialog listener;

    public AnnotationAdapter(Context context){
        this.context = context;
    }

    public void setListener(AnnotationListDialog listener){
        this.listener = listener;
    }

    /**
     * Copies into the existing list rather than keeping the caller's list, so later changes to the
     * argument don't alter the rows; every row is then rebound.
     */
    public void setItems(ArrayList<PdfAnnotationItem> items){
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_viewer_popover_pdf_annotation_list_item,parent,false);
        AnnotationViewHolder viewHolder = new AnnotationViewHolder(this,view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AnnotationViewHolder viewHolder = (AnnotationViewHolder)holder;
        PdfAnnotationItem item = items.get(position);
        AppCompatImageView view = viewHolder.icon;
        // Stays 0 for any style code not matched below, for example 5.
        int resId = 0;
        switch(item.getStyle()){
            case PDF_ANNOT_HIGHLIGHT:
                resId = R.drawable.ribbon_big_ico_pdf_highlighter;
                break;
            case PDF_ANNOT_INK:
                resId = R.drawable.ribbon_big_ico_pdf_pencil;
                break;
            case PDF_ANNOT_UNDERLINE:
                resId = R.drawable.ribbon_big_ico_pdf_underline;
                break;
            case PDF_ANNOT_SQUARE:
                resId = R.drawable.ribbon_big_ico_pdf_rectangle;
                break;
            case PDF_ANNOT_CIRCLE:
                resId = R.drawable.ribbon_big_ico_pdf_oval;
                break;
            case PDF_ANNOT_TEXT:
                resId = R.drawable.ribbon_big_ico_pdf_sticky;
                break;
            case PDF_ANNOT_LINE:
                // Subtype 0 gets the plain line icon; any other subtype gets the arrow icon.
                resId = (item.getSubType() == 0)?R.drawable.ribbon_big_ico_pdf_line:R.drawable.ribbon_big_ico_pdf_arrow;
                break;
            case PDF_ANNOT_STRIKEOUT:
                resId = R.drawable.ribbon_big_ico_pdf_strikethrough;
                break;
            case PDF_ANNOT_POLYGON:
                // Subtype 0 gets the polygon icon; any other subtype gets the cloud icon.
                resId = (item.getSubType() == 0)?R.drawable.ico_pdf_polygon_n:R.drawable.ico_pdf_cloud_n;
                break;
            case PDF_ANNOT_POLYLINE:
                resId = R.drawable.ico_pdf_connect_n;
                break;
            case PDF_ANNOT_FREETEXT:
                resId = R.drawable.ribbon_big_ico_horizontaltextbox;
                break;
            case PDF_ANNOT_STAMP:
                resId = R.drawable.ico_pdf_stamp;
                break;
        }
        view.setImageResource(resId);
        viewHolder.content.setText(item.getText());
        long dateLong = item.getTime();
        Calendar calendar = Calendar.getInstance();
        // getTime is treated as seconds and scaled to milliseconds, e.g. 1,000 becomes 1,000,000
        // ms; the long literal keeps the product in long arithmetic.
        calendar.setTimeInMillis(dateLong*1000L);
        // getBestDateTimePattern rearranges the month, day and year fields into the default
        // locale's order, so the displayed order follows the device locale.
        SimpleDateFormat format = new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(),"MM/dd/yyyy"),Locale.getDefault());
        viewHolder.date.setText(format.format(calendar.getTime()));
        // Pads the page number to at least two digits and appends the localized page label, e.g.
        // page 3 gives "03 " plus the label.
        viewHolder.page.setText(String.format(Locale.getDefault(),"%02d %s",item.getPageNumber(),context.getResources().getString(R.string.dm_annot_list_info_page)));
    }
}
