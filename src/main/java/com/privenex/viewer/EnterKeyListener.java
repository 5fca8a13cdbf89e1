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
      // Fires only on key up of Enter, so one press starts one search.
      return event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER ? this.search.performSearch(0) : false;
   }
}
