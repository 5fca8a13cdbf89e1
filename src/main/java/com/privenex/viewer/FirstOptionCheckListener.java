/*
 * Writes the checkbox state into FindBar's static caseSensitive flag, which every FindBar instance
 * shares.
 */
package com.privenex.viewer;

import android.widget.CompoundButton;

class FirstOptionCheckListener implements CompoundButton.OnCheckedChangeListener {
   FirstOptionCheckListener(FindBar findBar) {
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      FindBar.caseSensitive = isChecked;
   }
}
