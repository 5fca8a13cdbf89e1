/*
 * Backs a RecyclerView list of live-session viewers, with one header row at adapter position 0 and
 * one row per participant after it. Participants are kept in a list sorted by display name,
 * ignoring case, so each adapter position past the header maps to list index position minus one.
 * Adding a viewer re-sorts the list, then looks the participant up by internal user id to find the
 * position to announce; removing uses the same lookup. Viewer rows show an avatar and a name, and
 * the signed-in user's own row gets a formatted label.
 */
package com.fenvidor.netsfere.webrtc.live;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.customview.ContactAvatarLayout;
import com.fenvidor.netsfere.databinding.LiveViewerListHeaderBinding;
import com.fenvidor.netsfere.databinding.LiveViewerListItemBinding;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class LiveViewerListAdapter extends RecyclerView.Adapter {
    /**
     * Holds only viewers and never the header, so its size is always one less than getItemCount.
     */
    private final List viewerArrayList = new ArrayList();
    /**
     * Each binding field keeps only the most recently inflated binding, because onCreateViewHolder
     * overwrites it for every new holder.
     */
    private LiveViewerListHeaderBinding headerBinding;
    private LiveViewerListItemBinding listBinding;

//================================================================================================================================
//Public methods
//================================================================================================================================

    LiveViewerListAdapter() {
    }

    /**
     * The list is sorted after appending, so the insertion is announced at the participant's new
     * adapter position. For example, adding Cara to [Ann, Dan] sorts to [Ann, Cara, Dan] and
     * notifies position 2. A null internal user id makes the lookup return -1, so no insertion is
     * announced.
     */
    void addViewerToList(ParticipantInfo participant) {
        this.viewerArrayList.add(participant);
        this.sortParticipants(this.viewerArrayList);
        int position = this.findParticipantPosition(participant);
        if (position != -1) {
            this.notifyItemInserted(position);
        }

    }

    void removeViewerFromList(ParticipantInfo participant) {
        // The lookup returns an adapter position that counts the header, so the list index removed
        // is one lower. An unknown participant or a null id gives -1 and leaves the list
        // unchanged.
        int position = this.findParticipantPosition(participant);
        if (position != -1) {
            this.viewerArrayList.remove(position - 1);
            this.notifyItemRemoved(position);
        }

    }

    @Override
    public long getItemId(int position) {
        ParticipantInfo participant = (ParticipantInfo) this.viewerArrayList.get(position);
       return Long.valueOf(participant.getInternalUserId());
    }

    @Override
    public int getItemCount() {
        // The extra one is the header row, so an empty viewer list still shows the header.
        return this.viewerArrayList.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            this.headerBinding = LiveViewerListHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new HeaderViewHolder(this.headerBinding);
        } else {
            this.listBinding = LiveViewerListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = new ViewerListHolder(this.listBinding);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header at position 0 has nothing to bind, and viewer rows subtract one to skip it.
        if (this.getItemViewType(position) == 1) {
            ((ViewerListHolder) holder).onBind((ParticipantInfo) this.viewerArrayList.get(position - 1));
        }

    }

//================================================================================================================================
//Helper methods
//================================================================================================================================

    // Adapter position of the participant (the header occupies position 0), or -1 if not found
    private int findParticipantPosition(ParticipantInfo participant) {
        int position = -1;
        if (participant.getInternalUserId() == null) {
            return position;
        }
        // Counting starts at 1 because position 0 is the header; with [Ann, Bob], Bob gives 2.
        // Matching is by internal user id, so if several entries share an id the first one wins.
        int index = 1;
        for (ParticipantInfo viewer : (List<ParticipantInfo>) this.viewerArrayList) {
            if (participant.getInternalUserId().equals(viewer.getInternalUserId())) {
                return index;
            }
            index++;
        }
        return position;
    }

    private void sortParticipants(List viewerArrayList) {
        if (!(CollectionUtils.isEmpty(viewerArrayList))) {
            // The comparison ignores case, so "bob" sorts before "Carl".
            Collections.sort(viewerArrayList, (Comparator<ParticipantInfo>) (o1, o2) -> o1.getDisplayName().compareToIgnoreCase(o2.getDisplayName()));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header and type 1 is a viewer row; onCreateViewHolder and onBindViewHolder
        // branch on these values.
        if (position == 0) {
            return 0;
        }else {
            return 1;
        }
    }


    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        HeaderViewHolder(LiveViewerListHeaderBinding headerViewBinding) {
            super(headerViewBinding.getRoot());
        }
    }

    public class ViewerListHolder extends RecyclerView.ViewHolder {
        ContactAvatarLayout viewerAvatar;
        TextView viewerDisplayName;

        ViewerListHolder(LiveViewerListItemBinding listItemBinding) {
            super(listItemBinding.getRoot());
            this.viewerAvatar = listItemBinding.viewerAvatarView;
            this.viewerDisplayName = listItemBinding.viewerDisplayName;
        }

        public void onBind(ParticipantInfo listItem) {
            long userId = Long.valueOf(listItem.getInternalUserId());
            String displayName = listItem.getDisplayName();
            // Only the signed-in user's row has its name wrapped in the "you" participant string.
            // The avatar still receives the plain display name.
            if (userId == SharedPreferenceManager.getSharedInstance().getUserID()) {
                displayName = itemView.getContext().getResources().getString(R.string.conversation_youParticipant_text, displayName);
            }
            this.viewerAvatar.loadUserContactAvatar(this.itemView.getContext(), userId, listItem.getDisplayName(), false);
            this.viewerDisplayName.setText(displayName);
        }
    }


}
