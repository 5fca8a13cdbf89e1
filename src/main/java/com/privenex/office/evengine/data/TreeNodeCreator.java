/*
 * Rebuilds TreeNode objects, including their whole subtrees, from a Parcel, and allocates TreeNode
 * arrays of the requested size.
 */
package com.privenex.office.evengine.data;

import android.os.Parcel;
import android.os.Parcelable;

class TreeNodeCreator implements Parcelable.Creator<TreeNode>
{
    @Override
    public TreeNode createFromParcel(Parcel source) {
        return new TreeNode(source);
    }

    @Override
    public TreeNode[] newArray(int size) {
        return new TreeNode[size];
    }
}
