package com.privenex.viewer;

import android.view.KeyEvent;
import android.view.View;

/**
 * Starts a search when the hardware Enter key is pressed.
 */
class EnterKeyListener implements View.OnKeyListener {
   final FindBar search;

   EnterKeyListener(FindBar findBar) {
      this.search = findBar;
   }

   @Override
   public boolean onKey(View view, int keyCode, KeyEvent event) {
      // Fires only on key up (action 1) of KEYCODE_ENTER (66), so one press starts one search.
      return event.getAction() == 1 && keyCode == 66 ? this.search.performSearch(0) : false;
   }
}
