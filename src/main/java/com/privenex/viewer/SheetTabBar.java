/*
 * Builds a row of sheet tabs from the engine's sheet list and switches sheets on tap. populateTabs
 * fires the SheetTab command for sheet names and protection flags, then inflates one item per
 * sheet whose view id is its index plus one. The tab for the current page, read by getCurrentPage,
 * is styled as selected. A tap restyles the tabs and asks the DocumentViewer to move to the tapped
 * tab's id through a MovePage command. populateTabs must run before getRoot, selectTab or any tap,
 * because it creates root and the tab frame.
 */
package com.privenex.viewer;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.privenex.office.CommandResult;
import com.privenex.office.Commands;
import com.privenex.office.evengine.EvCommandManager;
import com.branovex.polarisviewersdk.R;

public class SheetTabBar implements View.OnClickListener {

    private String[] sheetNames = null;
    private boolean[] protectedFlags = null;
    private Context context;
    private EvCommandManager commandManager;
    private View parent;
    private View root;
    private View tabFrame;
    private DocumentViewer listener = null;

    public SheetTabBar(Context context, View parent, DocumentViewer listener) {
        this.context = context;
        commandManager = EvCommandManager.getInstance();
        this.parent = parent;
        this.listener = listener;
    }

    /**
     * 시트 탭을 표시한다.
     *
     */
    public void populateTabs() {
        // Each call inflates a new root, so the caller must fetch getRoot() again after
        // populating.
        root = LayoutInflater.from(context).inflate(R.layout.layout_viewer_sheet_tab, (ViewGroup) parent, false);
        tabFrame = root.findViewById(R.id.sheet_tab_frame);

        Bundle bundle = new Bundle();
        CommandResult result = commandManager.fire(Commands.SheetTab, bundle);
        if (result.isHandled()) {
            bundle = result.getParams();
            if (bundle != null && !bundle.isEmpty()) {
                sheetNames = bundle.getStringArray("sheet-name-list");
                // An array length is never negative, so this check never returns.
                if (sheetNames.length < 0) {
                    return;
                }

                // The flags are indexed alongside the names, so this array needs at least one
                // entry per sheet name.
                protectedFlags = bundle.getBooleanArray("protected-name-list");
                if (protectedFlags == null || protectedFlags.length < 0) {
                    return;
                }
            }
        }
        // Names from an earlier call remain when the command is not handled or returns an empty
        // bundle; if no names were ever read, no tabs are built.
        if (sheetNames == null) {
            return;
        }
        int count = sheetNames.length;
        int current = getCurrentPage();
        for (int i = 0; i < count; i++) {
            View tabFrameView = LayoutInflater.from(context).inflate(R.layout.layout_viewer_sheet_tab_item, (ViewGroup) tabFrame, false);
            // Ids start at 1, one above the zero-based sheet index, and onClick sends this id as
            // the MovePage value.
            tabFrameView.setId(i + 1);
            AppCompatImageView tabProtectedImageView = tabFrameView.findViewById(R.id.sheet_tab_protected_image_view);
            if (protectedFlags[i]) {
                tabProtectedImageView.setVisibility(View.VISIBLE);
            }
            AppCompatTextView tabNameTextView = tabFrameView.findViewById(R.id.sheet_tab_name_text_view);
            tabNameTextView.setText(sheetNames[i]);
            tabFrameView.setOnClickListener(this);
            ((ViewGroup) tabFrame).addView(tabFrameView);
            // Example: a current-page of 2 selects the tab with id 3, which is the third tab. A
            // current page of -1 selects no tab.
            styleTab(tabFrameView, (current + 1) == tabFrameView.getId());
        }
    }

    /**
     * Returns the current-page value, which matches a tab's child index, or -1 when the fetch is
     * not handled or returns an empty bundle.
     */
    private int getCurrentPage() {
        Bundle bundle = new Bundle();
        CommandResult result = commandManager.fetch(Commands.PageNumber, bundle);
        if (result.isHandled()) {
            if (!bundle.isEmpty()) {
                return bundle.getInt("current-page");
            }
        }
        return -1;
    }

    /**
     * 시트 탭을 선택한다.
     *
     * @param position 위치 정보.
     */
    public void selectTab(int position) {
        int count = ((ViewGroup) tabFrame).getChildCount();
        for (int i = 0; i < count; i++) {
            styleTab(((ViewGroup) tabFrame).getChildAt(i), false);
        }
        // position is a child index, so it is zero-based and one less than the tab's id.
        styleTab(((ViewGroup) tabFrame).getChildAt(position), true);
    }

    private void styleTab(View tab, boolean selected) {
        int top = 0, bottom = 0;
        Resources resources = context.getResources();
        // Selected tabs get separate top and bottom padding, while normal tabs use one value for
        // both. Horizontal padding is always set to zero.
        if (selected) {
            top = resources.getDimensionPixelOffset(R.dimen.sheet_tab_item_view_selected_top_padding);
            bottom = context.getResources().getDimensionPixelOffset(R.dimen.sheet_tab_item_view_selected_bottom_padding);
        } else {
            top = bottom = resources.getDimensionPixelOffset(R.dimen.sheet_tab_item_view_normal_padding);
        }
        tab.setPadding(0, top, 0, bottom);
        tab.setSelected(selected);
    }

    public View getRoot() {
        return root;
    }

    @Override
    public void onClick(View which) {
        // The tab at the current page's child index is unselected first, then the tapped tab is
        // selected. Example: tapping the second tab sends value 2.
        styleTab(((ViewGroup) tabFrame).getChildAt(getCurrentPage()), false);
        styleTab(which, true);
        Bundle bundle = new Bundle();
        bundle.putString("type", SheetTabBar.class.getSimpleName());
        bundle.putInt("value", which.getId());
        listener.dispatchUiCommand(Commands.MovePage, bundle);
    }
}
