/*
 * Lets the user switch event logging and the call debug UI on or off, view the collected log
 * messages, clear them, and send them. Switch states are read from SharedPreferenceManager when
 * the screen opens and written back on each click. Sending registers a status listener on the
 * shared EventLogger, which drives a progress dialog and a result message, and the listener is
 * unregistered in onStop.
 */
package com.fenvidor.netsfere.view;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.databinding.ActivityLoggerBinding;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.webrtc.logger.EventLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoggerActivity extends NSBaseActivity {

  private ActivityLoggerBinding binding;
  private EventLogger eventLogger;
  /**
   * Shown on STARTED and dismissed on any later status or in onPause; the field is shared between
   * the status callback and the lifecycle methods.
   */
  private AlertDialog progressDialog;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityLoggerBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    eventLogger = EventLogger.getInstance();
    binding.logSwitch.setChecked(SharedPreferenceManager.getSharedInstance().isLoggingEnabled());
    binding.logSwitch.setOnClickListener(
        view -> SharedPreferenceManager.getSharedInstance().setLoggingEnabled(((SwitchMaterial) view).isChecked()));
    binding.callDebugUiSwitch.setChecked(SharedPreferenceManager.getSharedInstance().isCallDebugUIEnabled());
    binding.callDebugUiSwitch.setOnClickListener(view -> SharedPreferenceManager.getSharedInstance()
        .setCallDebugUIEnabled(((SwitchMaterial) view).isChecked()));
    binding.sendLogsButton.setOnClickListener(view -> sendLogs());
    binding.clearLogsButton.setOnClickListener(view -> {
      // The list is only rebuilt when clearLogs reports success, so a failed clear leaves the
      // current entries on screen.
      if (eventLogger.clearLogs()) {
        showLogs();
      }
    });
    showLogs();
  }

  @Override protected void onStop() {
    eventLogger.unregisterStatusListener();
    super.onStop();
  }

  @Override public void onPause() {
    super.onPause();
    DialogUtility.dismissDialog(this, progressDialog);
  }

  private void showLogs() {
    // The messages are copied into a new list before reversing, so the displayed order is the
    // reverse of what the logger returns without reordering the logger's own list.
    List<String> logEvents = new ArrayList<>(eventLogger.getLogEventMessages());
    Collections.reverse(logEvents);
    ArrayAdapter<String> listAdapter =
        new ArrayAdapter<>(this, R.layout.simple_list_view_item, logEvents);
    binding.loggerListView.setAdapter(listAdapter);
  }

  private void sendLogs() {
    // Status callbacks are moved onto the UI thread because dialogs must be shown there, and they
    // are ignored once the activity is finishing so no dialog is attached to a closing window.
    eventLogger.registerStatusListener(status -> runOnUiThread(() -> {
      if (isFinishing()) {
        return;
      }
      switch (status) {
        case STARTED:
          progressDialog = DialogUtility.showLoaderDialogWithTitle(this, getString(R.string.eventLogs_loading_title),
              getString(R.string.eventLogs_sending_loadingText), false);
          break;
        case COMPLETED:
          DialogUtility.dismissDialog(this, progressDialog);
          DialogUtility.showInfoMessage(this, R.string.eventLogs_sendSuccess_text);
          break;
        case FAILED:
          DialogUtility.dismissDialog(this, progressDialog);
          DialogUtility.showInfoMessage(this, R.string.eventLogs_sendFailed_text);
          break;
        case EMPTY:
          DialogUtility.dismissDialog(this, progressDialog);
          DialogUtility.showInfoMessage(this, R.string.eventLogs_empty_text);
          break;
      }
    }));
    // The listener is registered before sending starts so the STARTED status is not missed.
    eventLogger.sendLogs();
  }
}
