/*
 * Shows the user's call history as a selectable list and acts on it: opening details, placing
 * calls, deleting logs and acknowledging unseen calls. Call log data arrives through the
 * CallLogDataAvailable observer, is kept whole in callLogs, and is narrowed by the list filter
 * (all or missed) into currentCallLogs, which the search then filters again into the adapter.
 * Selection lives in the adapter and drives a contextual action mode that offers delete, select
 * all and deselect all. Deletion and acknowledgement are sent as requests through observer events,
 * and a delete's result comes back through CallLogDeleteStatus.
 */
package com.fenvidor.netsfere.webrtc.audiocall.callLog;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.ContactsDataManager;
import com.fenvidor.netsfere.data.ConversationDataManager;
import com.fenvidor.netsfere.data.ParticipantDataManager;
import com.fenvidor.netsfere.databinding.FragmentMainCallsLayoutBinding;
import com.fenvidor.netsfere.manager.BadgeManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.model.ContactModel;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.observer.AcknowledgeCallsRequestInitiated;
import com.fenvidor.netsfere.observer.CallLogDataAvailable;
import com.fenvidor.netsfere.observer.CallLogDeleteStatus;
import com.fenvidor.netsfere.observer.CallLogsScreenLoaded;
import com.fenvidor.netsfere.observer.ContactsUpdated;
import com.fenvidor.netsfere.observer.DeleteCallLogsRequestInitiated;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.ContactsUtility;
import com.fenvidor.netsfere.utility.DebugUtility;
import com.fenvidor.netsfere.utility.DialogUtility;
import com.fenvidor.netsfere.utility.NotificationUtility;
import com.fenvidor.netsfere.utility.Permission;
import com.fenvidor.netsfere.utility.UIViewUtility;
import com.fenvidor.netsfere.view.MainActivityFragment;
import com.fenvidor.netsfere.view.MainDrawerActivity;
import com.fenvidor.netsfere.webrtc.audiocall.AudioCallUtility;
import com.fenvidor.netsfere.webrtc.videocall.VideoCallUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.apache.commons.collections4.CollectionUtils;

public class CallLogFragment extends MainActivityFragment implements CallLogListAdapter.CallLogInterfaceListener, ActionMode.Callback {

    /**
     * Full list from the latest CallLogDataAvailable notification, holding CallLogListModel rows;
     * the filter and search never change it, they only derive new lists from it.
     */
    private List callLogs;
    /**
     * Rows for the current filter before any search is applied; searches run on a copy of this,
     * and updateSelectedItems prunes the selection against it.
     */
    private List currentCallLogs;
    /**
     * Non-null only while the selection action mode is shown; while it is set, a row click toggles
     * selection instead of opening a screen.
     */
    private ActionMode mActionMode;
    private FragmentMainCallsLayoutBinding binding;
    private CallLogListAdapter callLogListAdapter;
    private RecyclerView recyclerView;
    private AlertDialog progressDialog;
    private AlertDialog alertDialog;
    /**
     * True once the stored sequence number is positive; until then an empty list leaves the views
     * as they are instead of showing the no-calls view.
     */
    private boolean loadingCompleted = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMainCallsLayoutBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asks the framework to keep this fragment instance across configuration changes, so the
        // loaded lists and the adapter's selection survive a rotation.
        setRetainInstance(true);
        recyclerView = binding.callLogList;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        UIViewUtility.addRowDivider(getContext(), recyclerView,R.id.display_picture_imageview);
        // The adapter is built here but only attached to the RecyclerView in reloadCallLogs, once
        // data has arrived.
        callLogListAdapter = new CallLogListAdapter(getContext());
        callLogListAdapter.setOnCallLogInterfaceListener(this);
        // Raised after the adapter and its listener exist, because data delivered later through
        // update is pushed into callLogListAdapter.
        CallLogsScreenLoaded.INSTANCE.raise();
    }

    @Override
    public CharSequence getQueryHint(int position) {
        // The same hint is returned for every filter position.
        return getString(R.string.contacts_search_hint);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        DebugUtility.printDebug("CallLogFragment", "Left call log fragment");
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        // Finishing the mode when the fragment is hidden runs onDestroyActionMode, which also
        // clears the adapter's selection.
        if (isHidden && mActionMode != null)
            mActionMode.finish();
        super.onHiddenChanged(isHidden);
    }

    @Override
    public void onCallLogItemClick(CallLogListAdapter.ViewHolder holder, final View view, int adapterPosition) {
        CallLogListModel callLogListModel = callLogListAdapter.getItem(adapterPosition);
        // In selection mode a plain click behaves like a long click and toggles the row.
        if (mActionMode != null) {
            onListItemSelect(callLogListModel);
        } else {
            // A group or video row holding exactly one log opens that log's participant list;
            // every other row, including a group row with three logs, opens the detail screen with
            // the row's contact, conversation, call type and the active filter position.
            if ((callLogListModel.callType == CallLogModel.CallType.Group || callLogListModel.callType == CallLogModel.CallType.Video) && callLogListModel.callLogModels.size() == 1) {
                Intent intent = new Intent(requireContext(), CallLogParticipantActivity.class);
                intent.putExtra("callLogModel", (Parcelable) callLogListModel.callLogModels.get(0));
                requireContext().startActivity(intent);
            } else {
                Intent intent = new Intent(getContext(), CallDetailActivity.class);
                intent.putExtra("contactID", callLogListModel.contactId);
                intent.putExtra("conversationId", callLogListModel.conversationId);
                intent.putExtra("callType", callLogListModel.callType.getValue());
                intent.putExtra("filter", getListFilterSelectedPosition());
                requireContext().startActivity(intent);
            }
        }
    }

    @Override
    public void initiateCall(CallLogModel callLogModel) {
        // Video calls use a different permission request code from every other call type.
        int requestCode = callLogModel.callType == CallLogModel.CallType.Video ? 14 : 13;

        // The call is placed from the permission builder's result callback, which ignores the
        // result value and forwards the log's own call type.
        Permission.PermissionBuilder builder = new Permission.PermissionBuilder(requireContext(), requestCode, result -> initiateAudioVideoCall(callLogModel.callType, callLogModel));
        requestAppPermissions(builder.build());
    }

    @Override
    public void onCallLogItemLongClick(CallLogListAdapter.ViewHolder holder, final View view, int adapterPosition) {
        // A long click always toggles selection; the first selected row starts the action mode
        // through setMenuActionMode.
        CallLogListModel callLogListModel = callLogListAdapter.getItem(adapterPosition);
        onListItemSelect(callLogListModel);
    }

    @Override
    protected void reload() {
        // Filter position 0 lists every call and 1 lists missed calls; any other position changes
        // nothing. Both cases clear the selection before reloading, so a reload always ends the
        // action mode.
        int listFilterPosition = getListFilterSelectedPosition();
        switch (listFilterPosition) {
            case 0:
                deselectAllCallLogs();
                listAllCallLogs();
                break;
            case 1:
                deselectAllCallLogs();
                listMissedCallLogs();
                break;
        }
    }

    @Override
    protected void addObservers() {
        // Both subjects notify through update; deleteObservers removes the same pair.
        CallLogDataAvailable.INSTANCE.addObserver(this);
        CallLogDeleteStatus.INSTANCE.addObserver(this);
    }

    @Override
    protected void deleteObservers() {
        CallLogDataAvailable.INSTANCE.deleteObserver(this);
        CallLogDeleteStatus.INSTANCE.deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        // java.util.Observable notifies on the thread that raised the event, so the two handlers
        // post their view work to the UI thread themselves.
        if (observable instanceof CallLogDataAvailable) {
            onCallLogsAvailable(data);
        } else if (observable instanceof CallLogDeleteStatus) {
            onUpdateCallLogDeleteStatus(data);
        }
    }

    private void onCallLogsAvailable(Object data) {
        // With no contacts stored, the new data is dropped and callLogs keeps its previous value.
        if (ContactsDataManager.getSharedInstance().getContacts().size() <= 0)
            return;

        loadingCompleted = SharedPreferenceManager.getSharedInstance().getSeqNumber() > 0;
        // The response is taken to be a list of CallLogListModel rows; a null response leaves the
        // screen unchanged.
        callLogs = (ArrayList) NotificationModel.getResponseData(data);
        if (callLogs != null) {
            // The count passed here is the unfiltered size; reload then applies the filter on the
            // UI thread and updates the visibility again with the filtered count.
            showCallLogList(callLogs.size());
            final Activity activity = getActivity();
            if (activity != null)
                activity.runOnUiThread(this::reload);
        }
    }

    private void onUpdateCallLogDeleteStatus(Object data) {
        // Finishing the mode runs onDestroyActionMode, so the selection is cleared whether or not
        // the delete succeeded.
        if (mActionMode != null) {
            mActionMode.finish();
        }
        boolean isSuccess = (Boolean) NotificationModel.getResponseData(data);
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(() -> {
            // The progress dialog opened by deleteSelectedCallLogs is dismissed on both outcomes;
            // only a failure shows a message.
            if (!isSuccess) {
                DialogUtility.showInfoMessage(getContext(), R.string.calls_failedToDelete_toastText);
            } else {
                callLogListAdapter.removeSelection();
            }
            dismissProgressDialog();
        });
    }

    private void listAllCallLogs() {
        reloadCallLogs(callLogs);
    }

    private void listMissedCallLogs() {
        // Missed calls are picked from the full list, not from the current filter or search.
        reloadCallLogs(AudioCallUtility.getMissedCallLogs(callLogs));
    }

    /**
     * The parameter shadows the field. A null list clears currentCallLogs and returns, leaving the
     * adapter showing its previous rows.
     */
    private void reloadCallLogs(List callLogs) {
        currentCallLogs = callLogs;
        if (currentCallLogs == null)
            return;
        showCallLogList(callLogs.size());
        // On the first load the adapter is attached without reapplying a search; on later loads an
        // active query is run again so a data refresh keeps the filtered view.
        if (recyclerView.getAdapter() == null) {
            callLogListAdapter.setCallLogList(callLogs);
            recyclerView.setAdapter(callLogListAdapter);
        } else {
            callLogListAdapter.setCallLogList(callLogs);
            if (!getQueryText().isEmpty())
                performSearch(getQueryText());
        }
        // The selection is pruned before setMenuActionMode, so the action mode ends if none of the
        // selected rows survive the reload.
        updateSelectedItems();
        setMenuActionMode();
    }

    /**
     * Three outcomes: a positive count shows the list, a zero count after loading completed shows
     * the no-calls view and the bottom bar, and a zero count before that leaves the views
     * untouched.
     */
    private void showCallLogList(final int callLogCount) {
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing())
            return;

        activity.runOnUiThread(() -> {
            // A null view means the view has been destroyed since the task was posted, so the
            // binding views are not touched.
            if (getView() != null) {
                View noCallsView = binding.noCalls;
                if (callLogCount > 0){
                    showLoader(false);
                    noCallsView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else if (loadingCompleted) {
                    showLoader(false);
                    noCallsView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);

                    if (getActivity() != null && getActivity() instanceof MainDrawerActivity && isVisible()) {
                        ((MainDrawerActivity) getActivity()).showBottomBar(R.id.nav_calls);
                    }
                }
            }
        });
    }

    @Override
    protected void performSearch(String queryText) {
        // Searching before any data has loaded does nothing.
        if (currentCallLogs == null)
            return;
        // Clearing the query reloads the current filter from callLogs, which also clears the
        // selection.
        if (TextUtils.isEmpty(queryText)) {
            reload();
            return;
        }
        // Searches a copy, so currentCallLogs keeps the unfiltered list for later searches.
        reloadFilteredCallLogs(searchCallLogs(new ArrayList<>(currentCallLogs), queryText));
    }

    /**
     * The visibility follows the filtered count, so a query that matches nothing shows the
     * no-calls view once loading has completed.
     */
    private void reloadFilteredCallLogs(List callLogs) {
        callLogListAdapter = ((CallLogListAdapter) recyclerView.getAdapter());
        showCallLogList(callLogs.size());
        if (callLogListAdapter != null)
            callLogListAdapter.setCallLogList(callLogs);
    }

    /**
     * Marks as acknowledged every row whose newest listed log is above the stored acknowledgement
     * id, working on a background thread. For example, a one-to-one row whose first log has id 42
     * against a contact's stored id of 40 is sent, the contact's id becomes 42, and a second run
     * over the same data sends nothing, because 42 is not greater than 42.
     */
    public void updateAcknowledgedCalls() {

        // Nothing is acknowledged until data has arrived.
        if (callLogs == null)
            return;

        AsyncTask.execute(() -> {
            ContactModel contactModel;
            List<CallLogModel> oneTooneList = new ArrayList<>();
            List<CallLogModel> oneTooneVideoList = new ArrayList<>();
            List<CallLogModel> groupList = new ArrayList<>();
            List<CallLogModel> groupVideoList = new ArrayList<>();

            List<Long> contactIds = new ArrayList<>();

            ConversationModel conversationModel;
            ParticipantModel participantModel;

            for (Object object : callLogs) {
                CallLogListModel callLogListModel = (CallLogListModel) object;
                // Only the first log of each row is compared and sent, so one id per row stands
                // for all of that row's logs.
                CallLogModel callLogModel = callLogListModel.callLogModels.get(0);
                contactModel = ContactsDataManager.getSharedInstance().getContactModel(callLogListModel.contactId);

                switch (callLogListModel.callType) {
                    case OneToOne:
                        if (contactModel != null && callLogModel.id > contactModel.getLastAckCallLogId()) {
                            oneTooneList.add(callLogModel);
                            // Only one-to-one rows contribute contact ids; group and video rows
                            // update participant records instead.
                            contactIds.add(contactModel.getUserId());

                            // The id is set on the in-memory contact and then saved through
                            // updateContact, so later rows and later runs compare against the new
                            // value.
                            contactModel.setLastAckCallLogId(callLogModel.id);
                            ContactsDataManager.getSharedInstance().updateContact(contactModel);

                            NotificationUtility.clearCallNotifications(contactModel, callLogModel.callType);
                        }
                        break;
                    case Group:
                        // A positive conversation id is acknowledged against the user's own
                        // participant record in that conversation.
                        if (callLogModel.conversationId > 0) {
                            participantModel = ParticipantDataManager.getSharedInstance().getSelfParticipant(callLogModel.conversationId);
                            if (participantModel != null && callLogModel.id > participantModel.lastAckCallLogId) {
                                participantModel.lastAckCallLogId = callLogModel.id;
                                // The new id is stored both on the loaded participant model and
                                // through the data manager.
                                ParticipantDataManager.getSharedInstance().updateParticipantLastCallAckId(callLogModel.conversationId, participantModel.getUserId(), callLogModel.id);
                                groupList.add(callLogModel);

                                NotificationUtility.clearCallNotifications(callLogModel.conversationId, participantModel, callLogModel.callType);
                            }
                        } else {
                            // A group or video log without a conversation id is filed under the
                            // chat bot conversation: the request carries a copy of the log with
                            // that conversation, the listed log keeps its own id.
                            conversationModel = ConversationDataManager.getSharedInstance().getConversationForChatBot();
                            participantModel = ParticipantDataManager.getSharedInstance().getSelfParticipant(conversationModel.conversationId);
                            if (participantModel != null && callLogModel.id > participantModel.lastAckCallLogId) {
                                participantModel.lastAckCallLogId = callLogModel.id;
                                ParticipantDataManager.getSharedInstance().updateParticipantLastCallAckId(conversationModel.conversationId, participantModel.getUserId(), participantModel.lastAckCallLogId);
                                CallLogModel acknowledgedCallLog = new CallLogModel();
                                acknowledgedCallLog.id = callLogModel.id;
                                acknowledgedCallLog.callType = callLogModel.callType;
                                acknowledgedCallLog.conversationId = conversationModel.conversationId;
                                groupList.add(acknowledgedCallLog);

                                // The chat bot case clears notifications with a conversation id of
                                // zero rather than the chat bot conversation's id.
                                NotificationUtility.clearCallNotifications(0L, participantModel, callLogModel.callType);
                            }
                        }
                        break;
                    case VideoOneToOne:
                        // This is the audio one-to-one logic again, compared against and updating
                        // the contact's separate video acknowledgement id.
                        if (contactModel != null && callLogModel.id > contactModel.getLastAckVideoCallLogId()) {
                            oneTooneVideoList.add(callLogModel);
                            contactIds.add(contactModel.getUserId());

                            contactModel.setLastAckVideoCallLogId(callLogModel.id);
                            ContactsDataManager.getSharedInstance().updateContact(contactModel);

                            NotificationUtility.clearCallNotifications(contactModel, callLogModel.callType);
                        }
                        break;
                    case Video:
                        if (callLogModel.conversationId > 0) {
                            participantModel = ParticipantDataManager.getSharedInstance().getSelfParticipant(callLogModel.conversationId);
                            // Group video logs are tracked by the participant's video
                            // acknowledgement id, separate from the one used for group audio.
                            if (participantModel != null && callLogModel.id > participantModel.lastAckVideoCallLogId) {
                                participantModel.lastAckVideoCallLogId = callLogModel.id;
                                ParticipantDataManager.getSharedInstance().updateParticipantLastVideoCallAckId(callLogModel.conversationId, participantModel.getUserId(), participantModel.lastAckVideoCallLogId);
                                groupVideoList.add(callLogModel);

                                NotificationUtility.clearCallNotifications(callLogModel.conversationId, participantModel, callLogModel.callType);
                            }
                        } else {
                            // This follows the same chat bot fallback as the group branch, using
                            // the video acknowledgement id.
                            conversationModel = ConversationDataManager.getSharedInstance().getConversationForChatBot();
                            participantModel = ParticipantDataManager.getSharedInstance().getSelfParticipant(conversationModel.conversationId);
                            if (participantModel != null && callLogModel.id > participantModel.lastAckVideoCallLogId) {
                                participantModel.lastAckVideoCallLogId = callLogModel.id;
                                ParticipantDataManager.getSharedInstance().updateParticipantLastVideoCallAckId(conversationModel.conversationId, participantModel.getUserId(), participantModel.lastAckVideoCallLogId);
                                CallLogModel acknowledgedCallLog = new CallLogModel();
                                acknowledgedCallLog.id = callLogModel.id;
                                acknowledgedCallLog.callType = callLogModel.callType;
                                acknowledgedCallLog.conversationId = conversationModel.conversationId;
                                groupVideoList.add(acknowledgedCallLog);

                                NotificationUtility.clearCallNotifications(0L, participantModel, callLogModel.callType);
                            }
                        }
                        break;
                }
            }

            // Only types with at least one newly acknowledged log get an entry, so the request
            // carries only the types that moved forward.
            Map<CallLogModel.CallType, List<CallLogModel>> callLogModels = new HashMap<>();
            if (!oneTooneList.isEmpty())
                callLogModels.put(CallLogModel.CallType.OneToOne, oneTooneList);

            if (!oneTooneVideoList.isEmpty())
                callLogModels.put(CallLogModel.CallType.VideoOneToOne, oneTooneVideoList);

            if (!groupList.isEmpty())
                callLogModels.put(CallLogModel.CallType.Group, groupList);

            if (!groupVideoList.isEmpty())
                callLogModels.put(CallLogModel.CallType.Video, groupVideoList);

            // When no row advanced, no event, badge update or request is raised.
            if (callLogModels.size() > 0) {
                // The id list can be empty when only group or video logs advanced.
                ContactsUpdated.INSTANCE.raiseForResponse(contactIds);
                BadgeManager.getSharedInstance().updateCallLogCount();
                RequestModel requestModel = new RequestModel.Builder()
                        .setCallLogs(callLogModels)
                        .create();
                AcknowledgeCallsRequestInitiated.INSTANCE.raise(requestModel);
            }
        });
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning true lets the action mode start with the delete menu.
        mode.getMenuInflater().inflate(R.menu.menu_actionbar_call_log_delete, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        MenuItem selectAllMenuItem = menu.findItem(R.id.select_all_item);
        MenuItem deselectAllMenuItem = menu.findItem(R.id.deselect_all_item);
        // Select all is hidden once every shown row is selected, and deselect all is shown while
        // anything is selected.
        selectAllMenuItem.setVisible(callLogListAdapter.getSelectedCount() != callLogListAdapter.getItemCount());
        deselectAllMenuItem.setVisible(callLogListAdapter.getSelectedCount() > 0);
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Every item counts as handled. Delete keeps the mode open until the delete status
        // arrives, while deselect all ends it through setMenuActionMode.
        int id = item.getItemId();
        if (id == R.id.delete_call_log) {
            deleteSelectedCallLogs();
        } else if (id == R.id.deselect_all_item) {
            deselectAllCallLogs();
        } else if (id == R.id.select_all_item) {
            selectAllCallLogs();
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Runs for every way the mode ends, including the finish calls in this class. The field is
        // cleared first, so a second call does nothing.
        if (mActionMode != null) {
            mActionMode = null;
            callLogListAdapter.removeSelection();
        }
    }

    @Override
    public void onDestroyView() {
        // The mode is finished while the view still exists, so its selection is cleared with it.
        if (mActionMode != null) {
            mActionMode.finish();
        }
        super.onDestroyView();
        // Both dialogs are dismissed here because they may still be showing when the view goes
        // away.
        DialogUtility.dismissDialog(getActivity(), alertDialog);
        DialogUtility.dismissDialog(getActivity(), progressDialog);
    }

    private void onListItemSelect(CallLogListModel callLogListModel) {
        // Selection is keyed by the row's list model id, and the action mode is then synced to the
        // new count.
        callLogListAdapter.toggleSelection(callLogListModel.id, callLogListModel);
        setMenuActionMode();
    }

    /**
     * Selecting a first row gives a count of 1 with no mode, so the mode starts and is titled for
     * 1. Deselecting it gives 0, and finish runs onDestroyActionMode, which nulls the field, so
     * the title update that follows is skipped.
     */
    private void setMenuActionMode() {
        boolean hasCheckedItems = callLogListAdapter.getSelectedCount() > 0;
        if (hasCheckedItems && mActionMode == null)
            // there are some selected items, start the actionMode
            mActionMode = ((AppCompatActivity) requireActivity()).startSupportActionMode(this);
        else if (!hasCheckedItems && mActionMode != null)
            // there no selected items, finish the actionMode
            mActionMode.finish();
        updateActionModeSelectedCount(callLogListAdapter.getSelectedCount());
    }

    /**
     * Selects every row shown (the current filter and search), keyed by list model id, so rows
     * hidden by the filter or the search are not deleted.
     */
    private void selectAllCallLogs() {
        Map<String, CallLogListModel> selectedCallLogs = new HashMap<>();
        for (int position = 0; position < callLogListAdapter.getItemCount(); position++) {
            CallLogListModel callLogListModel = callLogListAdapter.getItem(position);
            selectedCallLogs.put(callLogListModel.id, callLogListModel);
        }
        callLogListAdapter.setSelectedIds(selectedCallLogs);
        // Select all is only reachable from the action mode, so the mode already exists and only
        // its title needs the new count.
        updateActionModeSelectedCount(selectedCallLogs.size());
    }

    private void deselectAllCallLogs() {
        // With nothing selected, setMenuActionMode finishes the mode.
        callLogListAdapter.deselectAll();
        setMenuActionMode();
    }

    private void updateActionModeSelectedCount(int selectedCount) {
        if (mActionMode != null) {
            // The count both picks the plural form and fills the text.
            mActionMode.setTitle(getResources().getQuantityString(R.plurals.call_selected_text, selectedCount, selectedCount));
        }
    }

    private void deleteSelectedCallLogs() {
        // With no network the method returns silently, keeping the selection and the action mode.
        if (AppUtility.isNoNetwork(getContext())) {
            return;
        }
        Map<String, CallLogListModel> selectedIds = callLogListAdapter.getSelectedIds();
        List<CallLogModel> deleteItems = new ArrayList<>();
        // A row can hold several logs, and all of them are deleted. For example, rows with 3 and 1
        // logs give 4 models in the request.
        for (String key : selectedIds.keySet()) {
            CallLogListModel callLogListModel = selectedIds.get(key);
            if (callLogListModel != null) {
                deleteItems.addAll(callLogListModel.callLogModels);
            }
        }
        RequestModel requestModel = new RequestModel.Builder().setCallLogModels(deleteItems).create();
        DeleteCallLogsRequestInitiated.INSTANCE.raise(requestModel);
        // The dialog stays up until onUpdateCallLogDeleteStatus dismisses it.
        showProgress();
    }

    private void showProgress() {
        // The dialog is kept in a field so both the delete status handler and onDestroyView can
        // dismiss it.
        progressDialog = DialogUtility.showLoaderDialogWithTitle(requireContext(),  getString(R.string.calls_deleting_loadingText), getString(R.string.calls_waitWhileLoading_loadingText), false);
    }

    private void dismissProgressDialog() {
        // The field is not cleared after dismissal, so a later dismiss is called on the same
        // dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Keeps only selected rows still present in the current filter list. For example, a selection
     * of {a, b} against a reloaded list of a and c becomes {a}. Callers must ensure
     * currentCallLogs is non-null, which reloadCallLogs checks before calling this.
     */
    private void updateSelectedItems() {
        Map<String, CallLogListModel> selectedCallLogs = callLogListAdapter.getSelectedIds();
        Map<String, CallLogListModel> currentCalls = new HashMap<>();
        // The comparison uses the filter list, not the search results, so rows hidden only by the
        // search stay selected.
        for (Object item : currentCallLogs) {
            CallLogListModel currentCallLogModel = (CallLogListModel) item;
            if (selectedCallLogs.containsKey(currentCallLogModel.id)) {
                currentCalls.put(currentCallLogModel.id, currentCallLogModel);
            }
        }
        callLogListAdapter.setSelectedIds(currentCalls);
    }

    private static List searchCallLogs(List callLogList, String search) {
        if (TextUtils.isEmpty(search)) {
            return callLogList;
        } else {
            // Each row is matched by the name on its first log only; a non-empty query returns a
            // new list and leaves the input unchanged.
            return (ArrayList) CollectionUtils.select(callLogList, o -> ContactsUtility.matchesName(((CallLogListModel) o).callLogModels.get(0), search));
        }
    }

    private void initiateAudioVideoCall(CallLogModel.CallType callType, CallLogModel callLogModel) {
        ContactModel contactModel;
        // The switch reads the log's own call type; a type not listed here places no call.
        switch (callLogModel.callType) {
            case OneToOne:
                contactModel = ContactsDataManager.getSharedInstance().getContactModel(callLogModel.contactId);
                if (contactModel == null) {
                    // contact not stored locally, call by user id only
                    contactModel = new ContactModel();
                    contactModel.setUserId(callLogModel.contactId);
                }
                AudioCallUtility.placeAudioCall(requireContext(), contactModel, "callLog");
                break;
            case Group:
                // A group call with more than the participant limit first shows an info dialog,
                // and that dialog's callback continues with the same group call.
                if (shouldShowMaxParticipantLimit(callLogModel.callParticipantsJsonArray)) {
                    showMaxParticipantsInfoAlertDialog(callLogModel);
                    break;
                }
                initiateGroupAudioCall(callLogModel);
                break;
            case VideoOneToOne:
                contactModel = ContactsDataManager.getSharedInstance().getContactModel(callLogModel.contactId);
                // As in the audio case, a contact missing locally is replaced by a model holding
                // only the user id.
                if (contactModel == null) {
                    contactModel = new ContactModel();
                    contactModel.setUserId(callLogModel.contactId);
                }
                VideoCallUtility.INSTANCE.placeGroupVideoCall(requireContext(), contactModel, "callLog");
                break;
            case Video:
                // The group video path performs its own limit check, and only when stored
                // participants exist.
                initiateGroupVideoCall(callLogModel);
                break;
            default:
                break;
        }
    }

    private void initiateGroupVideoCall(CallLogModel callLogModel) {
        // Here the conversation is looked up with getConversationData, while the audio path uses
        // getConversationModel.
        ConversationModel conversationModel = ConversationDataManager.getSharedInstance().getConversationData(callLogModel.conversationId);
        Intent intent = new Intent(getContext(), NewCallActivity.class);
        intent.putExtra("callType", "videoCall");
        // The participant ids from the log are always sent as the preselected set, whichever
        // branch is taken below.
        intent.putExtra("selectedParticipantsId", AudioCallUtility.getCallParticipantIds(callLogModel.callParticipantsJsonArray));
        if (conversationModel != null) {
            ArrayList<ParticipantModel> participants = ParticipantDataManager.getSharedInstance().getParticipants(conversationModel.conversationId, false);
            if (participants.isEmpty()) {
                // no stored participants, call the ones from the call log directly
                VideoCallUtility.INSTANCE.placeGroupVideoCall(getContext(), AudioCallUtility.getCallParticipants(callLogModel.callParticipantsJsonArray), conversationModel, "callLog");
                return;
            }
            if (shouldShowMaxParticipantLimit(callLogModel.callParticipantsJsonArray)) {
                // If the limit is exceeded, the dialog's callback starts the intent as built so
                // far, carrying only the call type and the preselected participant ids.
                alertDialog = AudioCallUtility.showMaxParticipantsInfoAlertDialog(getContext(), false, result -> startActivity(intent));
                return;
            } else {
                // A known conversation with stored participants passes the conversation id and the
                // stored participant ids, which replace the ids from the log.
                intent.putExtra("conversationId", conversationModel.conversationId);
                HashSet participantIds = new HashSet<>();
                for (ParticipantModel participantModel : participants) {
                    participantIds.add(participantModel.getUserId());
                }
                intent.putExtra("participantsId", participantIds);
            }
        } else {
            // For an unknown conversation, the log's participant ids are used for both extras.
            intent.putExtra("participantsId", AudioCallUtility.getCallParticipantIds(callLogModel.callParticipantsJsonArray));
        }
        startActivity(intent);
    }

    private void showMaxParticipantsInfoAlertDialog(CallLogModel callLogModel) {
        alertDialog = AudioCallUtility.showMaxParticipantsInfoAlertDialog(getContext(), false, result -> initiateGroupAudioCall(callLogModel));
    }

    private void initiateGroupAudioCall(CallLogModel callLogModel) {
        // The limit check for this path is done by the callers, in initiateAudioVideoCall or
        // through the info dialog's callback.
        ConversationModel conversationModel = ConversationDataManager.getSharedInstance().getConversationModel(callLogModel.conversationId);
        Intent intent = new Intent(getContext(), NewCallActivity.class);
        intent.putExtra("callType", "audioCall");
        intent.putExtra("selectedParticipantsId", AudioCallUtility.getCallParticipantIds(callLogModel.callParticipantsJsonArray));
        if (conversationModel != null) {
            ArrayList<ParticipantModel> participants = ParticipantDataManager.getSharedInstance().getParticipants(conversationModel.conversationId, false);
            // A known conversation with no stored participants places the call straight away from
            // the log's participant list, without opening NewCallActivity.
            if (participants.isEmpty()) {
                // no stored participants, call the ones from the call log directly
                AudioCallUtility.placeGroupAudioCall(getContext(), AudioCallUtility.getCallParticipants(callLogModel.callParticipantsJsonArray), conversationModel, "callLog");
                return;
            }
            intent.putExtra("conversationId", conversationModel.conversationId);
            HashSet participantIds = new HashSet<>();
            for (ParticipantModel participantModel : participants) {
                participantIds.add(participantModel.getUserId());
            }
            intent.putExtra("participantsId", participantIds);
        } else {
            intent.putExtra("participantsId", AudioCallUtility.getCallParticipantIds(callLogModel.callParticipantsJsonArray));
        }
        startActivity(intent);
    }

    private boolean shouldShowMaxParticipantLimit(String callParticipantsJsonArray) {
        // The check is strictly greater than: 250 participants pass and 251 trigger the info
        // dialog.
        return AudioCallUtility.getCallParticipants(callParticipantsJsonArray).size() > 250;
    }

    @Override
    public int getListFilterNameArrayRes() {
        return R.array.call_log_filters;
    }

}
