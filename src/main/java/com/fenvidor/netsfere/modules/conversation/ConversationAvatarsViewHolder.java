/*
 * Picks either one avatar or a stacked pair of avatars for a conversation and loads images into
 * them. setAvatars uses the conversation's icon URI when there is one. Otherwise participants come
 * from a caller-owned map or from the conversation's enabled participants, and in the second case
 * the map is filled for later calls. The map is keyed by conversation id and holds a pair of user
 * ids, with -1 for an empty slot. With two chosen participants the single view is hidden and the
 * group shown. With zero or one the reverse happens, and zero falls back to the current user's own
 * participant model.
 */
package com.fenvidor.netsfere.modules.conversation;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;
import com.fenvidor.netsfere.data.MessageDataManager;
import com.fenvidor.netsfere.model.ConversationModel;
import com.fenvidor.netsfere.model.ParticipantModel;

import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public class ConversationAvatarsViewHolder {

    private final ContactAvatarLayout singleAvatarImageView;
    private final Group multiAvatarView;
    private final ContactAvatarLayout frontAvatarView;
    private final ContactAvatarLayout backAvatarView;

    /**
     * The four views are looked up once from the row layout, and every later call reuses them.
     */
    public ConversationAvatarsViewHolder(View rootView) {
        singleAvatarImageView = rootView.findViewById(R.id.single_image_placeholder);
        multiAvatarView = rootView.findViewById(R.id.multiple_avatar_layout);
        frontAvatarView = rootView.findViewById(R.id.front_avatar_imageview);
        backAvatarView = rootView.findViewById(R.id.back_avatar_imageview);
    }

    public void setAvatars(Context context, ConversationModel conversation, Map<String, Pair<Long, Long>> cachedAvatarParticipants) {
        String iconDataUri = conversation.iconDataUri;
        if (iconDataUri == null) {
            setAvatarsWithoutIconData(context, conversation, cachedAvatarParticipants);
        } else {
            setCustomAvatar(iconDataUri);
        }
    }

    public void setAvatarsWithoutIconData(Context context, ConversationModel conversation, Map<String, Pair<Long, Long>> cachedAvatarParticipants) {
        // The key is the conversation id as a decimal string, so id 42 looks up "42". A hit skips
        // the enabled-participant lookup entirely.
        Pair<Long, Long> ids = cachedAvatarParticipants.get(String.valueOf(conversation.conversationId));
        if (ids != null) { // We have cache data for 1st and 2nd participants
            ArrayList<ParticipantModel> participants = new ArrayList<>();
            // a cached ID of -1 means there is no participant in that slot
            if (ids.first != -1){
                participants.add(conversation.getParticipantModel(ids.first));
            }
            if (ids.second != -1){
                participants.add(conversation.getParticipantModel(ids.second));
            }
            // A cached (7, -1) gives one entry and the single avatar. A cached (7, 9) gives two
            // entries and the stacked pair. A cached (-1, -1) gives none and shows the user's own
            // avatar.
            if (participants.size() > 1) {
                setMultiParticipantAvatars(context, participants);
            } else {
                setOneParticipantAvatar(context, participants); // zero or one participant
            }
        } else { // Get enabled participants from the conversation participants
            ArrayList<ParticipantModel> enabledParticipants = conversation.getEnabledParticipants();
            if (CollectionUtils.isEmpty(enabledParticipants)) { // no participants
                // Caching (-1, -1) records that there were no enabled participants, so the next
                // call takes the cached branch instead of asking the conversation again.
                Pair<Long, Long> newIds = new Pair<>(-1L, -1L);
                cachedAvatarParticipants.put(String.valueOf(conversation.conversationId), newIds);
                setOneParticipantAvatar(context, enabledParticipants); // with zero participants
            } else if (enabledParticipants.size() == 1) { // exactly 1 participant
                ParticipantModel participant = enabledParticipants.get(0);
                Pair<Long, Long> newIds = new Pair<>(participant.getUserId(), -1L);
                cachedAvatarParticipants.put(String.valueOf(conversation.conversationId), newIds);
                setOneParticipantAvatar(context, enabledParticipants);
            } else { // more than 1 participant
                // With at least two enabled participants this returns exactly two entries: index 0
                // is the front avatar and index 1 the back. It also removes matched entries from
                // enabledParticipants.
                ArrayList<ParticipantModel> participants = getAvatarParticipants(conversation, enabledParticipants);
                Pair<Long, Long> newIds = new Pair<>(participants.get(0).getUserId(), participants.get(1).getUserId());
                cachedAvatarParticipants.put(String.valueOf(conversation.conversationId), newIds);
                setMultiParticipantAvatars(context, participants);
            }
        }
    }

    /**
     * Makes the same choice as the cached overload but reads and writes no cache, so every call
     * recomputes from the enabled participants.
     */
    public void setAvatarsWithoutIconData(Context context, ConversationModel conversation) {
        ArrayList<ParticipantModel> participants = conversation.getEnabledParticipants();
        if (CollectionUtils.isEmpty(participants) || participants.size() == 1) {
            setOneParticipantAvatar(context, participants); // with zero participants or exactly 1 participant
        } else { // more than 1 participant
            participants = getAvatarParticipants(conversation, participants);
            setMultiParticipantAvatars(context, participants);
        }
    }

    /**
     * Orders avatars by the user-id list from MessageDataManager. Each id found among participants
     * moves that participant into the result and out of the passed list, stopping at two. Fewer
     * than two matches are topped up from the front of what remains. For example, ids [5, 8, 3]
     * with participants {3, 8} gives [8, 3]. The passed list must hold at least two entries.
     */
    private ArrayList<ParticipantModel> getAvatarParticipants(ConversationModel conversation, ArrayList<ParticipantModel> participants) {
        ArrayList<ParticipantModel> filtered = new ArrayList<>();
        ArrayList<Long> participantsIds = MessageDataManager.getSharedInstance().getUserIdsForAvatar(conversation);
        if (!CollectionUtils.isEmpty(participantsIds)) {
            for (int i = 0; i < participantsIds.size(); i++) {
                long personId = participantsIds.get(i);
                for (ParticipantModel participant : participants) {
                    if (personId == participant.getUserId()) {
                        filtered.add(participant);
                        // The break right after the removal keeps the for-each from advancing past
                        // the change. Removing the entry also stops the same participant from
                        // being picked again by the fallback below.
                        participants.remove(participant);
                        break;
                    }
                }

                // limit to 2 avatars only
                if (filtered.size() == 2) {
                    break;
                }
            }
        }

        if (filtered.size() == 0) {
            filtered.add(participants.get(0)); // add front avatar
            filtered.add(participants.get(1)); // add back avatar
        } else if (filtered.size() == 1) {
            // The one matched participant was already removed, so index 0 here is a different
            // entry than the front avatar.
            filtered.add(participants.get(0)); // add back avatar
        }
        return filtered;
    }

    public void setCustomAvatar(String avatarFileUri) {
        this.singleAvatarImageView.setVisibility(View.VISIBLE);
        this.multiAvatarView.setVisibility(View.GONE);
        this.singleAvatarImageView.loadImage(avatarFileUri);
    }

    /**
     * Expects at least two entries; only the first two are shown.
     */
    private void setMultiParticipantAvatars(Context context, ArrayList<ParticipantModel> participants) {
        this.singleAvatarImageView.setVisibility(View.GONE);
        this.multiAvatarView.setVisibility(View.VISIBLE);

        this.frontAvatarView.loadUserContactAvatar(context, participants.get(0), false);
        this.backAvatarView.loadUserContactAvatar(context, participants.get(1), false);
    }

    private void setOneParticipantAvatar(Context context, ArrayList<ParticipantModel> participants) {
        this.singleAvatarImageView.setVisibility(View.VISIBLE);
        this.multiAvatarView.setVisibility(View.GONE);
        // A null or empty list shows the current user's own avatar instead of a participant.
        ParticipantModel participant = CollectionUtils.isEmpty(participants) ? ParticipantModel.getMyParticipantModel() : participants.get(0);
        this.singleAvatarImageView.loadUserContactAvatar(context, participant, false);
    }
}
