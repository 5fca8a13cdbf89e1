/*
 * Writes the checkbox state into FindBar's static halfFullWidth flag, which every FindBar instance
 * shares.
 */
package com.privenex.viewer;

import android.widget.CompoundButton;

class ThirdOptionCheckListener implements CompoundButton.OnCheckedChangeListener {
   ThirdOptionCheckListener(FindBar findBar) {
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      FindBar.halfFullWidth = isChecked;
   }
}
