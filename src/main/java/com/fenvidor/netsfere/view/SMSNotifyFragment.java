/*
 * Lets the user choose an SMS fallback notification delay for one conversation and send it to the
 * server. newInstance puts the conversation into the arguments, and onCreate either restores the
 * original and new delays from saved state or seeds both from the conversation's notifyDelay. The
 * picker popup is built from two parallel string arrays, and choosing an entry stores its parsed
 * value as the new delay. Done either reports an unchanged delay at once, or writes the new delay
 * into the conversation and raises SetSMSNotifyRequestInitiated. The reply comes back through
 * update() only while the fragment is registered as an observer, between onStart and onStop.
 */
package com.fenvidor.netsfere.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.lifecycle.ViewModelProvider;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.databinding.FragmentSmsNotifyLayoutBinding;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.observer.SetSMSNotifyRequestInitiated;
import com.fenvidor.netsfere.observer.SetSMSNotifyResponseDownloaded;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.viewmodel.SMSNotifyViewModel;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class SMSNotifyFragment extends NSBaseFragment implements Observer {

    private FragmentLoadListener onFragmentLoadListener;
    private FragmentSmsNotifyLayoutBinding binding;
    private ConversationModel conversationModel;
    private SMSNotifyViewModel viewModel;

    /**
     * The conversation is stored under "ConversationModel", and onCreate reads it back with the
     * same key, so the two must match.
     */
    public static SMSNotifyFragment newInstance(ConversationModel conversation) {
        Bundle args = new Bundle();

        SMSNotifyFragment fragment = new SMSNotifyFragment();

        args.putParcelable("ConversationModel", conversation);
        args.setClassLoader(ConversationModel.class.getClassLoader());

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saving both delays keeps a picked but unsubmitted value across recreation; onCreate
        // checks only for "originalDelay" before reading both keys.
        outState.putLong("originalDelay", viewModel.getOriginalDelay());
        outState.putLong("newDelay", viewModel.getNewDelay());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SMSNotifyViewModel.class);
        conversationModel = getArguments().getParcelable("ConversationModel");
        // Saved state wins over the conversation, so a rotated screen keeps the user's pending
        // choice rather than the server value.
        if (savedInstanceState != null && savedInstanceState.containsKey("originalDelay")) {
            viewModel.setOriginalDelay(savedInstanceState.getLong("originalDelay"));
            viewModel.setNewDelay(savedInstanceState.getLong("newDelay"));
        } else {
            viewModel.setOriginalDelay(conversationModel.notifyDelay);
            viewModel.setNewDelay(viewModel.getOriginalDelay());
        }
    }

    public void onStart() {
        super.onStart();
        // Because registration happens here and removal in onStop, a response that arrives while
        // the fragment is stopped is not delivered to it.
        addObservers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSmsNotifyLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUserDetails();
        setViewClickListeners();
        notifyParent();
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement FragmentLoadListener the cast throws, the exception
            // is ignored and the listener stays null, so notifyParent does nothing.
            onFragmentLoadListener = (FragmentLoadListener) context;
        } catch (Exception exception) {
        }
    }

    public void onStop() {
        super.onStop();
        deleteObservers();
    }

    private void notifyParent() {
        if (onFragmentLoadListener != null) {
            onFragmentLoadListener.onFragmentLoad();
        }
    }

    private void setUserDetails() {
        // The number is shown as "+<country code>-<mdn>", for example country code 1 and mdn
        // 5551234567 give "+1-5551234567".
        String mdnInfo = "+" + SharedPreferenceManager.getSharedInstance().getCountryCode() + "-" + SharedPreferenceManager.getSharedInstance().getUserMdn();
        binding.fieldsSmsNotifyLayout.smsNotifyMDNText.setText(getString(R.string.smsFallback_notificationDestinationInfo_label, mdnInfo));

        binding.fieldsSmsNotifyLayout.secondsPicker.setOnClickListener(onDelayPickerClick);
        // The label shows the new delay, which after a restore may differ from the conversation's
        // stored value.
        binding.fieldsSmsNotifyLayout.secondsPicker.setText(AppUtility.getSMSFallbackName(viewModel.getNewDelay()));
    }

    private void setViewClickListeners() {
        binding.fieldsSmsNotifyLayout.secondsPicker.setOnClickListener(onDelayPickerClick);
        binding.fieldsSmsNotifyLayout.buttonSmsNotifyDone.setOnClickListener(view -> notifySMSDone());
    }

    private void notifySMSDone() {
        // unchanged delay: no request needed
        if (viewModel.getNewDelay() == viewModel.getOriginalDelay()) {
            // Passing true gives the same success message and closes the activity without a
            // network call.
            handleNewSMSFallbackValue(viewModel.getOriginalDelay(), true);
            return;
        }

        raiseNotificationForSetSMSNotify();
    }

    public void update(Observable observable, Object data) {
        // Only responses from SetSMSNotifyResponseDownloaded are handled; any other observable is
        // ignored.
        if (observable instanceof SetSMSNotifyResponseDownloaded) {
            onSetSMSNotifyResponseDownloaded(data);
        }
    }

    private void onSetSMSNotifyResponseDownloaded(Object object) {
        // Hides the dialog that raiseNotificationForSetSMSNotify showed before the request.
        hideProgressDialog();
        NotificationModel response = (NotificationModel) object;

        ArrayList conversations = response.requestModel.conversationListModelObj.conversations;
        boolean isSuccess = (conversations != null && !conversations.isEmpty() ? true : false);
        // A non-empty list is taken as success and its first entry's delay as the server's value;
        // an empty list is treated as failure.
        long delay = (isSuccess ? ((ConversationModel) conversations.get(0)).notifyDelay : 0);
        handleNewSMSFallbackValue(delay, isSuccess);
    }

    private void handleNewSMSFallbackValue(long delay, boolean isSuccess) {
        Activity activity = getActivity();
        // The response can arrive after the host activity is gone or finishing, in which case
        // nothing is shown.
        if (activity == null || activity.isFinishing()) return;

        // On success a delay of 0 gives the disabled text and any other delay gives the enabled
        // text with its name; on failure the error text is shown whatever the delay.
        String message = (isSuccess ? (delay == 0 ? getString(R.string.smsFallback_disabled_toastText) : getString(R.string.smsFallback_enabled_toastText, AppUtility.getSMSFallbackName(delay))) : getString(R.string.smsFallback_error_toastText));

        DialogUtility.showInfoMessage(activity, message); // toast-style info message

        // On failure the screen stays open, so the user can try again.
        if (isSuccess) { // simply pop out of SMS Notifications
            activity.finish();
        }
    }

    private final View.OnClickListener onDelayPickerClick = new View.OnClickListener() {
        @SuppressWarnings("WrongConstant")
        public void onClick(View view) {
            // Uses the fragment's view, so this relies on the view still existing when the picker
            // is tapped.
            Context context = getView().getContext();

            PopupMenu popupMenu = new PopupMenu(context, view);

            // The names and values arrays are read as parallel: index i of names labels the delay
            // at index i of values.
            String[] names = context.getResources().getStringArray(R.array.smsFallback_delay_names);
            String[] sValues = context.getResources().getStringArray(R.array.smsFallback_delay_values);

            Menu menu = popupMenu.getMenu();
            int checked = 0;
            int id;
            // Each item gets id and order i + 1, for example the third entry (i = 2) gets id 3,
            // which onMenuItemClick turns back into an index.
            for (int i = 0; i < names.length; i = id) {
                id = i + 1;
                menu.add(0, id, id, names[i]);
                // If no value equals the current delay, checked stays 0 and the first entry is
                // shown as selected.
                if (Integer.parseInt(sValues[i]) == viewModel.getNewDelay()) { // initial state
                    checked = i;
                }
            }

            // An exclusive checkable group makes the items behave as single-choice radio entries.
            menu.setGroupCheckable(0, true, true);
            menu.getItem(checked).setChecked(true);

            popupMenu.setOnMenuItemClickListener(onMenuItemClickListener);
            popupMenu.show();
        }
    };

    private final PopupMenu.OnMenuItemClickListener onMenuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            Context context = getView().getContext();

            String[] names = context.getResources().getStringArray(R.array.smsFallback_delay_names);
            String[] sValues = context.getResources().getStringArray(R.array.smsFallback_delay_values);

            // Reverses the id = i + 1 mapping used when the menu was built.
            int position = (item.getItemId() - 1);

            viewModel.setNewDelay(Integer.parseInt(sValues[position]));
            binding.fieldsSmsNotifyLayout.secondsPicker.setText(names[position]);

            // Returning false reports the click as not consumed by this listener.
            return false;
        }
    };

    private void raiseNotificationForSetSMSNotify() {
        // When offline, no dialog is shown and no request is sent, so the chosen delay is not
        // submitted.
        if (AppUtility.isNoNetwork(getActivity())) {
            return;
        }

        showProgressDialog();

        // The shared conversation object is changed before raising, so the request carries the new
        // delay; originalDelay in the view model is left as it was.
        conversationModel.notifyDelay = viewModel.getNewDelay();
        SetSMSNotifyRequestInitiated.INSTANCE.raiseWithConversation(getActivity(), conversationModel);
    }

    private void addObservers() {
        SetSMSNotifyResponseDownloaded.INSTANCE.addObserver(SMSNotifyFragment.this);
    }

    private void deleteObservers() {
        SetSMSNotifyResponseDownloaded.INSTANCE.deleteObserver(SMSNotifyFragment.this);
    }

    public void onDestroy() {
        super.onDestroy();

        binding = null;
    }

    /**
     * The hosting activity implements this to learn when the fragment's views have been set up.
     */
    protected interface FragmentLoadListener {
        void onFragmentLoad();
    }

}
