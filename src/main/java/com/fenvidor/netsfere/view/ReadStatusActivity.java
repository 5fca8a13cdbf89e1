/*
 * Builds a read-receipt view for one message, found by the conversation and message ids in the
 * start intent. onCreate looks the message up and closes the screen when there is none, draws it
 * through showMessage, then sorts participants by comparing each one's last read message id with
 * this message's id. Both lists go to an inner expandable-list adapter, and every group is
 * expanded after the adapter is set. The adapter is an inner class because it calls the activity's
 * getString and passes the activity as context when loading avatars.
 */
package com.fenvidor.netsfere.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.MessageDataManager;
import com.fenvidor.netsfere.data.ParticipantDataManager;
import com.fenvidor.netsfere.databinding.ActivityReadStatusBinding;
import com.fenvidor.netsfere.databinding.ReadStatusGroupHeaderLayoutBinding;
import com.fenvidor.netsfere.databinding.ReadStatusParticipantItemLayoutBinding;
import com.fenvidor.netsfere.model.MessageModel;
import com.fenvidor.netsfere.model.ParticipantModel;
import com.fenvidor.netsfere.utility.AttachmentUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Who has read one message: the message on top, then the conversation's other participants in
 * two groups, those whose last read message is at or after it and those who have not read it yet.
 */
public class ReadStatusActivity extends NSHomeUpActivity {

    private ActivityReadStatusBinding binding;

    /**
     * onCreate reads these extras back under the same keys.
     */
    public static Intent getStartIntent(Context context, long conversationId, long messageId) {
        Intent intent = new Intent(context, ReadStatusActivity.class);
        intent.putExtra("ConversationId", conversationId);
        intent.putExtra("MessageId", messageId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReadStatusBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing extra reads as 0, so the screen shows only if the lookup still returns a
        // message for that id.
        long conversationId = getIntent().getLongExtra("ConversationId", 0L);
        long messageId = getIntent().getLongExtra("MessageId", 0L);
        MessageModel messageModel = MessageDataManager.getSharedInstance().getMessageModel(conversationId, messageId);
        if (messageModel == null) {
            finish();
            return;
        }
        showMessage(messageModel);

        List<ParticipantModel> read = new ArrayList<>();
        List<ParticipantModel> notRead = new ArrayList<>();
        // A null list leaves both groups empty, so the adapter ends up with no groups at all.
        ArrayList<ParticipantModel> participants = ParticipantDataManager.getSharedInstance().getParticipants(conversationId, false);
        if (participants != null) {
            for (ParticipantModel participant : participants) {
                // The sender is not listed.
                if (participant.getUserId() == messageModel.userId) {
                    continue;
                }
                // A larger id counts as a later message: with messageId 120, a participant whose
                // last read id is 120 or 125 counts as read, and one at 119 does not.
                if (participant.lastReadMessageId >= messageId) {
                    read.add(participant);
                } else {
                    notRead.add(participant);
                }
            }
        }
        ReadStatusAdapter adapter = new ReadStatusAdapter(read, notRead);
        binding.expandableListView.setAdapter(adapter);
        // There are at most two groups, so this opens each list that has members.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            binding.expandableListView.expandGroup(i);
        }
    }

    private void showMessage(MessageModel messageModel) {
        // Each branch hides the views of the other kind, so an attachment shows no text body and a
        // text message shows no file name, thumbnail or detail block.
        if (messageModel.isAttachment()) {
            binding.messageContentTextView.setVisibility(View.GONE);
            binding.fileNameTextView.setText(AttachmentUtility.getDisplayFileName(messageModel));
            // The thumbnail text view's own current colour is passed as the colour argument.
            AttachmentUtility.setThumbnail(this, messageModel, null, binding.thumbImageView,
                    binding.thumbTextView, binding.thumbTextView.getCurrentTextColor());
            AttachmentUtility.setAttachmentDetailInfo(this, messageModel, binding.attachmentDetailInfoLayout, false);
        } else {
            binding.fileNameTextView.setVisibility(View.GONE);
            binding.thumbImageView.setVisibility(View.GONE);
            binding.thumbTextView.setVisibility(View.GONE);
            binding.attachmentDetailInfoLayout.getRoot().setVisibility(View.GONE);
            binding.messageContentTextView.setText(messageModel.messageText);
        }
    }

    private class ReadStatusAdapter extends BaseExpandableListAdapter {
        /**
         * groups and titles are parallel lists: the header at index i belongs to the participant
         * list at index i.
         */
        private final List<List<ParticipantModel>> groups = new ArrayList<>();
        private final List<Integer> titles = new ArrayList<>();

        /**
         * With no one having read the message, the not-read list becomes group 0 with its own
         * header, so positions depend on which lists are non-empty.
         */
        ReadStatusAdapter(List<ParticipantModel> read, List<ParticipantModel> notRead) {
            // Empty groups are left out.
            if (!read.isEmpty()) {
                groups.add(read);
                titles.add(R.string.readStatus_readBy_header);
            }
            if (!notRead.isEmpty()) {
                groups.add(notRead);
                titles.add(R.string.readStatus_notReadBy_header);
            }
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return groups.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groups.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child ids are the participants' user ids, while group ids are just positions;
            // hasStableIds reports false.
            return groups.get(groupPosition).get(childPosition).getUserId();
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A recycled header view is rebound rather than inflated again.
            ReadStatusGroupHeaderLayoutBinding header = convertView == null
                    ? ReadStatusGroupHeaderLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                    : ReadStatusGroupHeaderLayoutBinding.bind(convertView);
            // The header resource takes the group's size as its format argument, so a group of
            // three participants passes 3.
            header.listTitle.setText(getString(titles.get(groupPosition), getChildrenCount(groupPosition)));
            return header.getRoot();
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ReadStatusParticipantItemLayoutBinding item = convertView == null
                    ? ReadStatusParticipantItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                    : ReadStatusParticipantItemLayoutBinding.bind(convertView);
            ParticipantModel participant = groups.get(groupPosition).get(childPosition);
            item.participantRowLayout.contactLayout.contactNameTextview.setText(participant.getDisplayName());
            item.participantRowLayout.contactLayout.displayPictureImageview.loadUserContactAvatar(ReadStatusActivity.this, participant, false);
            // The shared participant row carries a remove button; this list hides it.
            item.participantRowLayout.removeButton.setVisibility(View.GONE);
            return item.getRoot();
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows are display only and do not respond to selection.
            return false;
        }
    }
}
