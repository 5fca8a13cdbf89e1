/*
 * Builds its own bottom-stacked linear layout manager and hooks an observer onto whichever adapter
 * is set. After each insertion, the observer compares the last visible row with the insert
 * position and scrolls to the last item only when the user was already at the end.
 */
package com.fenvidor.netsfere.webrtc.live.messaging;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The message list of a live event: newest at the bottom, and it follows new messages while the
 * user is at the bottom, without pulling them away from older messages they scrolled back to.
 */
public class MessageRecyclerView extends RecyclerView {

    private final AdapterDataObserver followNewMessages = new AdapterDataObserver() {
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            Adapter<?> adapter = getAdapter();
            if (adapter == null) {
                return;
            }
            LayoutManager layoutManager = getLayoutManager();
            // For example, with rows 0 to 9, row 9 visible and one row inserted at 10, the test is
            // 9 >= 9, so the list scrolls to 10; with row 5 last visible, it stays put. A layout
            // manager that is not linear gives NO_POSITION, so the list always follows.
            int lastVisible = layoutManager instanceof LinearLayoutManager
                    ? ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() : NO_POSITION;
            // At the bottom before the insert (or nothing shown yet): follow the new messages.
            if (lastVisible == NO_POSITION || lastVisible >= positionStart - 1) {
                scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    };

    public MessageRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MessageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Stacking from the end keeps a short list pressed to the bottom, where new messages
        // appear.
        layoutManager.setStackFromEnd(true);
        setLayoutManager(layoutManager);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // The old adapter is read before super.setAdapter replaces it, so the observer moves to
        // the new adapter instead of staying on one no longer shown.
        Adapter<?> old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(followNewMessages);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(followNewMessages);
        }
    }
}
