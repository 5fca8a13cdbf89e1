/*
 * Maps item ids to the layout that now shows them and remembers which ids are open or locked, so
 * bind can restore a recycled row's state without animation. Each bound layout reports its opens
 * and closes back through a listener tied to its id. That is how openIds stays current and how,
 * with openOnlyOne, the other open rows get closed.
 */
package com.fenvidor.netsfere.customview;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps each list item's SwipeRevealLayout state by the item's id, so recycled rows show the
 * right open/closed and locked state. With openOnlyOne, opening one row closes the others.
 */
public class ViewBinderHelper {
    /**
     * Holds one layout per id and, through the removal in bind, one id per layout.
     */
    private final Map<String, SwipeRevealLayout> layoutById = new HashMap<>();
    private final Set<String> openIds = Collections.synchronizedSet(new HashSet<>());
    private final Set<String> lockedIds = Collections.synchronizedSet(new HashSet<>());
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void bind(SwipeRevealLayout swipeLayout, String id) {
        // A recycled layout may still be registered under the id of the item it showed before.
        layoutById.values().remove(swipeLayout);
        layoutById.put(id, swipeLayout);
        // The listener captures this id; rebinding the layout replaces the listener, so later
        // events update the new item's id.
        swipeLayout.setOnStateChangeListener(new SwipeRevealLayout.OnStateChangeListener() {
            @Override
            public void onOpened(SwipeRevealLayout layout) {
                openIds.add(id);
                if (openOnlyOne) {
                    // Drops every other id, including ids whose rows are not bound at the moment.
                    openIds.retainAll(Collections.singleton(id));
                    for (Map.Entry<String, SwipeRevealLayout> entry : layoutById.entrySet()) {
                        if (!entry.getKey().equals(id) && entry.getValue().isOpened()) {
                            // Closing fires that row's own onClosed, which removes its id again.
                            entry.getValue().close(true);
                        }
                    }
                }
            }

            @Override
            public void onClosed(SwipeRevealLayout layout) {
                openIds.remove(id);
            }
        });
        // The listener is already set, so open(false) on a closed layout fires onOpened and, with
        // openOnlyOne, closes the other rows.
        if (openIds.contains(id)) {
            swipeLayout.open(false);
        } else {
            swipeLayout.close(false);
        }
        swipeLayout.setLockDrag(lockedIds.contains(id));
    }

    public void closeLayout(String id) {
        // The id is cleared even when no layout is bound, so the next bind shows the row closed.
        openIds.remove(id);
        SwipeRevealLayout layout = layoutById.get(id);
        if (layout != null) {
            layout.close(true);
        }
    }

    public void lockSwipe(String... ids) {
        setLock(true, ids);
    }

    public void unlockSwipe(String... ids) {
        setLock(false, ids);
    }

    private void setLock(boolean lock, String... ids) {
        for (String id : ids) {
            if (lock) {
                // Kept per id so that rows bound later pick up the lock in bind.
                lockedIds.add(id);
            } else {
                lockedIds.remove(id);
            }
            SwipeRevealLayout layout = layoutById.get(id);
            if (layout != null) {
                layout.setLockDrag(lock);
            }
        }
    }
}
