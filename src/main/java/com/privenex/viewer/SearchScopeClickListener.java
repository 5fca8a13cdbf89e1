/*
 * Click handler for five scope views in two groups: sheet or book range, and formula, value or
 * comment location. A click writes the matching string into FindBar's static searchRange or
 * searchLocation, then sets every view's selection from those strings, so in each group only the
 * view matching the stored value is selected.
 */
package com.privenex.viewer;

import android.view.View;

class SearchScopeClickListener implements View.OnClickListener {
  final View withinSheetView;
  final View withinBookView;
  final View formulaView;
  final View valueView;
  final View commentView;

  SearchScopeClickListener(FindBar findBar, View withinSheetView, View withinBookView, View formulaView, View valueView, View commentView) {
    this.withinSheetView = withinSheetView;
    this.withinBookView = withinBookView;
    this.formulaView = formulaView;
    this.valueView = valueView;
    this.commentView = commentView;
  }

  @Override
  public void onClick(View v) {
    // A click on an already selected view changes nothing.
    if (v.isSelected())
      return;

    if (v == withinSheetView) {
      FindBar.searchRange = "within-work-sheet";
    } else if (v == withinBookView) {
      FindBar.searchRange = "within-work-book";
    } else if (v == formulaView) {
      FindBar.searchLocation = "look-in-formula";
    } else if (v == valueView) {
      FindBar.searchLocation = "look-in-value";
    } else if (v == commentView) {
      FindBar.searchLocation = "look-in-comment";
    } else {
      return;
    }

    // Matching ignores case; if a field holds none of its group's strings, no view in that group
    // is selected.
    withinSheetView.setSelected(FindBar.searchRange.equalsIgnoreCase("within-work-sheet"));
    withinBookView.setSelected(FindBar.searchRange.equalsIgnoreCase("within-work-book"));
    formulaView.setSelected(FindBar.searchLocation.equalsIgnoreCase("look-in-formula"));
    valueView.setSelected(FindBar.searchLocation.equalsIgnoreCase("look-in-value"));
    commentView.setSelected(FindBar.searchLocation.equalsIgnoreCase("look-in-comment"));
  }

}
