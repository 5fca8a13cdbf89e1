// Stand-in for androidx.recyclerview.selection.SelectionTracker (recyclerview-selection is not served to us).
// Long press on an item selects it; while a selection exists, a tap toggles the tapped item.
package androidx.recyclerview.selection;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection here comes only from a long press or a tap on an item and is kept in insertion order;
 * the library also has band and drag selection and a provisional selection, none of which exist
 * here.
 */
public class SelectionTracker<K> {
    private final String mSelectionId;
    private final RecyclerView mRecyclerView;
    private final ItemKeyProvider<K> mKeyProvider;
    private final ItemDetailsLookup<K> mDetailsLookup;
    private final StorageStrategy<K> mStorage;
    private final SelectionPredicate<K> mPredicate;
    private final Selection<K> mSelection = new Selection<>();
    private final List<SelectionObserver<K>> mObservers = new ArrayList<>();

    SelectionTracker(Builder<K> builder) {
        mSelectionId = builder.mSelectionId;
        mRecyclerView = builder.mRecyclerView;
        mKeyProvider = builder.mKeyProvider;
        mDetailsLookup = builder.mDetailsLookup;
        mStorage = builder.mStorage;
        mPredicate = builder.mPredicate;
        final GestureDetector detector = new GestureDetector(mRecyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public void onLongPress(MotionEvent e) {
                        ItemDetailsLookup.ItemDetails<K> details = mDetailsLookup.getItemDetails(e);
                        if (details != null && details.getSelectionKey() != null
                                && mPredicate.canSetStateAtPosition(details.getPosition(), true)) {
                            select(details.getSelectionKey());
                        }
                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        if (!hasSelection()) return false;
                        ItemDetailsLookup.ItemDetails<K> details = mDetailsLookup.getItemDetails(e);
                        if (details == null || details.getSelectionKey() == null) return false;
                        K key = details.getSelectionKey();
                        if (!mPredicate.canSetStateAtPosition(details.getPosition(), !isSelected(key))) return false;
                        if (isSelected(key)) deselect(key); else select(key);
                        return true;
                    }
                });
        mRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return detector.onTouchEvent(e) && hasSelection();
            }
        });
    }

    public void addObserver(SelectionObserver<K> observer) {
        mObservers.add(observer);
    }

    public boolean hasSelection() {
        return !mSelection.isEmpty();
    }

    public Selection<K> getSelection() {
        return mSelection;
    }

    public boolean isSelected(K key) {
        return mSelection.contains(key);
    }

    public boolean select(K key) {
        if (mSelection.contains(key)) return false;
        if (!mPredicate.canSetStateForKey(key, true)) return false;
        if (!mPredicate.canSelectMultiple() && !mSelection.isEmpty()) clearSelection();
        mSelection.mSelection.add(key);
        onItemStateChanged(key, true);
        return true;
    }

    public boolean deselect(K key) {
        if (!mSelection.contains(key)) return false;
        if (!mPredicate.canSetStateForKey(key, false)) return false;
        mSelection.mSelection.remove(key);
        onItemStateChanged(key, false);
        return true;
    }

    public boolean clearSelection() {
        if (mSelection.isEmpty()) return false;
        List<K> keys = new ArrayList<>(mSelection.mSelection);
        mSelection.mSelection.clear();
        // Observers get no onItemStateChanged(key, false) for the cleared keys, only the adapter
        // refresh; the library reports each cleared key to its observers.
        for (K key : keys) notifyItem(key);
        notifySelectionChanged();
        return true;
    }

    public void onSaveInstanceState(Bundle state) {
        if (mSelection.isEmpty()) return;
        mStorage.write(state, "androidx.recyclerview.selection:" + mSelectionId, mSelection);
    }

    public void onRestoreInstanceState(Bundle state) {
        if (state == null) return;
        List<K> keys = mStorage.read(state, "androidx.recyclerview.selection:" + mSelectionId);
        if (keys.isEmpty()) return;
        mSelection.mSelection.addAll(keys);
        for (K key : keys) notifyItem(key);
        for (SelectionObserver<K> observer : mObservers) observer.onSelectionRestored();
        notifySelectionChanged();
    }

    private void onItemStateChanged(K key, boolean selected) {
        notifyItem(key);
        for (SelectionObserver<K> observer : mObservers) observer.onItemStateChanged(key, selected);
        notifySelectionChanged();
    }

    private void notifyItem(K key) {
        RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
        int position = mKeyProvider.getPosition(key);
        // Sent without a payload, so the item rebinds in full; the library passes its
        // selection-changed marker as the payload.
        if (adapter != null && position != RecyclerView.NO_POSITION) adapter.notifyItemChanged(position);
    }

    private void notifySelectionChanged() {
        for (SelectionObserver<K> observer : mObservers) observer.onSelectionChanged();
    }

    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(K key, boolean selected) {
        }

        public void onSelectionRestored() {
        }

        public void onSelectionChanged() {
        }
    }

    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    public static final class Builder<K> {
        final String mSelectionId;
        final RecyclerView mRecyclerView;
        final ItemKeyProvider<K> mKeyProvider;
        final ItemDetailsLookup<K> mDetailsLookup;
        final StorageStrategy<K> mStorage;
        /**
         * Stays null unless withSelectionPredicate is called, and select or a gesture then fails;
         * the library's builder defaults to a predicate that allows any selection.
         */
        SelectionPredicate<K> mPredicate;

        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                       ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            mSelectionId = selectionId;
            mRecyclerView = recyclerView;
            mKeyProvider = keyProvider;
            mDetailsLookup = detailsLookup;
            mStorage = storage;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            mPredicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            return new SelectionTracker<>(this);
        }
    }
}
