/*
 * Forwards any click on its view to the viewer as the slide note command, passing an empty bundle.
 */
package com.privenex.viewer;

import android.os.Bundle;
import android.view.View;

import com.privenex.office.Commands;

class SlideNoteClickListener implements View.OnClickListener {
  final DocumentViewer viewer;

  SlideNoteClickListener(DocumentViewer viewer) {
    this.viewer = viewer;
  }
  @Override
  public void onClick(View v) {
    viewer.onCommand(Commands.UiSlideNote, new Bundle());
  }
}
