/*
 * Starts a search with argument 0 when the keyboard's search action fires; the event counts as
 * handled only when performSearch returns true.
 */
package com.privenex.viewer;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchActionListener implements TextView.OnEditorActionListener {
   final FindBar search;

   SearchActionListener(FindBar findBar) {
      this.search = findBar;
   }

   @Override
   public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      // Other actions are left unhandled.
      return actionId == EditorInfo.IME_ACTION_SEARCH && this.search.performSearch(0);
   }
}
