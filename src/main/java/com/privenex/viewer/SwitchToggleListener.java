/*
 * One listener serves two switches, matched by identity: the first writes FindBar's static
 * caseSensitive flag and the second writes fullMatchWord. Any other button is ignored, and the
 * flags are shared with the single-option listeners.
 */
package com.privenex.viewer;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

class SwitchToggleListener implements CompoundButton.OnCheckedChangeListener {
  final SwitchCompat firstSwitch;
  final SwitchCompat secondSwitch;

  SwitchToggleListener(FindBar findBar, SwitchCompat firstSwitch, SwitchCompat secondSwitch) {
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (buttonView == firstSwitch) {
      FindBar.caseSensitive = isChecked;
    } else if (buttonView == secondSwitch) {
      FindBar.fullMatchWord = isChecked;
    }
  }
 }
