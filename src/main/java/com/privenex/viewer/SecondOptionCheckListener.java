/*
 * Writes the checkbox state into FindBar's static fullMatchWord flag, which every FindBar instance
 * shares.
 */
package com.privenex.viewer;

import android.widget.CompoundButton;

class SecondOptionCheckListener implements CompoundButton.OnCheckedChangeListener {
   SecondOptionCheckListener(FindBar findBar) {
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      FindBar.fullMatchWord = isChecked;
   }
}
