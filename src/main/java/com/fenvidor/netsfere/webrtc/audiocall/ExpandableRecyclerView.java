/*
 * Flattens groups and their children into the single range of positions a RecyclerView sees.
 * getItemCount and locate walk the groups in order, counting one row per group plus its children
 * only when expandedGroups marks the group open. Subclasses supply the counts, holders and child
 * view types, and the adapter maps each position to a group or child index before creating or
 * binding a row. Expanding or collapsing records the flag and calls notifyDataSetChanged, so every
 * row is rebound.
 */
package com.fenvidor.netsfere.webrtc.audiocall;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A two-level list on a plain RecyclerView: each group row is followed by its child rows while the
 * group is expanded; tapping a group row expands or collapses it.
 */
public class ExpandableRecyclerView {

    /** A group row; it knows whether its group is shown expanded. */
    public static class SimpleGroupViewHolder extends RecyclerView.ViewHolder {
        private boolean expanded;

        public SimpleGroupViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public boolean isExpanded() {
            return expanded;
        }

        protected void setExpanded(boolean expanded) {
            this.expanded = expanded;
            // The activated state lets a state-list drawable on the row show open or closed.
            itemView.setActivated(expanded);
        }
    }

    public abstract static class Adapter<GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
            extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Integer.MIN_VALUE marks group rows, so child view types a subclass returns, such as the
         * default 0, do not collide with it.
         */
        private static final int TYPE_GROUP = Integer.MIN_VALUE;
        /**
         * Flags are keyed by group position, and a missing key reads as collapsed, so every group
         * starts closed.
         */
        private final SparseBooleanArray expandedGroups = new SparseBooleanArray();

        public abstract int getGroupItemCount();

        public abstract int getChildItemCount(int groupPosition);

        protected abstract GVH onCreateGroupViewHolder(ViewGroup parent);

        protected abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

        public int getChildItemViewType(int groupPosition, int childPosition) {
            return 0;
        }

        /** Shows the group's expanded state and makes the row toggle it. */
        public void onBindGroupViewHolder(GVH holder, int groupPosition) {
            if (holder instanceof SimpleGroupViewHolder) {
                ((SimpleGroupViewHolder) holder).setExpanded(isExpanded(groupPosition));
            }
            // The listener captures groupPosition at bind time. Every toggle rebinds all rows, so
            // the captured index stays current.
            holder.itemView.setOnClickListener(v -> toggle(groupPosition));
        }

        /** Child rows carry their group and position as the row's tag. */
        public void onBindChildViewHolder(CVH holder, int groupPosition, int childPosition) {
            holder.itemView.setTag(new int[]{groupPosition, childPosition});
        }

        public boolean isExpanded(int groupPosition) {
            return expandedGroups.get(groupPosition, false);
        }

        public void expand(int groupPosition) {
            if (!isExpanded(groupPosition)) {
                expandedGroups.put(groupPosition, true);
                // The whole list is invalidated rather than ranges, so all positions are
                // recomputed and no insert or remove animation runs.
                notifyDataSetChanged();
            }
        }

        public void collapse(int groupPosition) {
            if (isExpanded(groupPosition)) {
                expandedGroups.put(groupPosition, false);
                notifyDataSetChanged();
            }
        }

        public void toggle(int groupPosition) {
            if (isExpanded(groupPosition)) {
                collapse(groupPosition);
            } else {
                expand(groupPosition);
            }
        }

        @Override
        public int getItemCount() {
            int count = 0;
            for (int group = 0; group < getGroupItemCount(); group++) {
                // Example: group 0 open with 2 children and group 1 closed gives 1+2 plus 1, so 4
                // rows.
                count += 1 + (isExpanded(group) ? getChildItemCount(group) : 0);
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            int[] place = locate(position);
            return place[1] < 0 ? TYPE_GROUP : getChildItemViewType(place[0], place[1]);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Any type other than TYPE_GROUP goes to the child factory along with the subclass's
            // own view type.
            return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int[] place = locate(position);
            if (place[1] < 0) {
                // The unchecked cast holds because getItemViewType returned TYPE_GROUP for this
                // position, so the holder came from onCreateGroupViewHolder.
                onBindGroupViewHolder((GVH) holder, place[0]);
            } else {
                onBindChildViewHolder((CVH) holder, place[0], place[1]);
            }
        }

        // The group and child index of an adapter position; the child index is -1 for a group row.
        private int[] locate(int position) {
            // Each group uses one row for itself, then its visible children. In the example above,
            // position 2 is not group 0's own row, so remaining becomes 1, which is below 2
            // children: group 0, child 1. Position 3 passes those 3 rows and lands on group 1
            // itself.
            int remaining = position;
            for (int group = 0; group < getGroupItemCount(); group++) {
                if (remaining == 0) {
                    return new int[]{group, -1};
                }
                remaining--;
                int children = isExpanded(group) ? getChildItemCount(group) : 0;
                if (remaining < children) {
                    return new int[]{group, remaining};
                }
                remaining -= children;
            }
            // Reached only for a position at or beyond getItemCount.
            throw new IndexOutOfBoundsException("No row at position " + position);
        }
    }
}
