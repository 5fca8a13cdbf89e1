/*
 * On any click, removes the viewer's current popover view from the given container and clears the
 * viewer's reference to it, so later code sees no popover.
 */
package com.privenex.viewer;

import android.view.View;
import android.view.ViewGroup;

class RemoveLinkedViewClickListener implements View.OnClickListener {
    final ViewGroup container;
    final DocumentViewer viewer;

    RemoveLinkedViewClickListener(DocumentViewer documentViewer, ViewGroup viewGroup) {
        this.viewer = documentViewer;
        this.container = viewGroup;
    }

    @Override
    public void onClick(View view) {
        this.container.removeView(this.viewer.popoverView);
        this.viewer.popoverView = null;
    }
}
