/*
 * Builds a tree of nodes, each holding a Parcelable content, a parent link, a list of child nodes,
 * an expanded flag and a cached depth. addChild and setChildList link children back to their
 * parent. getHeight derives depth from those links and stores it. Parcelling writes a whole
 * subtree: the content's class, the content, a null parent, the child count and the children
 * themselves (each written recursively), then the flag and height. The reading constructor
 * restores the children and points each one's parent back at the new node.
 */
package com.privenex.office.evengine.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TreeNode implements Parcelable
{
    /**
     * Marks a depth that has not been worked out yet; getHeight replaces it on first use.
     */
    private static final int UNDEFINE = -1;

    private Parcelable mContent;
    private TreeNode mParent;
    /**
     * A raw list whose elements are TreeNode and are cast wherever it is walked. It is null after
     * unparcelling a node with no children, or when null is passed to the five-argument
     * constructor.
     */
    private ArrayList mChildList;

    private boolean mIsExpand;
    private int mHeight = UNDEFINE;

    public static Parcelable.Creator<TreeNode>CREATOR = new TreeNodeCreator();

    public TreeNode(Parcel source)
    {
        // The content's class is written first so its class loader can be used
        mContent = source.readParcelable(((Class<?>)source.readSerializable()).getClassLoader());
        // The parent slot is written as null; children read below are linked back to this node.
        mParent = source.readParcelable(TreeNode.class.getClassLoader());

        // When the count is 0 no list follows and mChildList stays null; addChild creates a list
        // later if needed.
        int childListSize = source.readInt();
        if(childListSize > 0)
        {
            mChildList = new ArrayList(childListSize);
            // readList rebuilds each child through TreeNode.CREATOR, which in turn reads that
            // child's own subtree.
            source.readList(mChildList, TreeNode.class.getClassLoader());
            for(Object eachChild : mChildList)
                ((TreeNode)eachChild).mParent = this;
        }
        mIsExpand = (source.readInt()==1 ? true : false);
        // The depth is restored as written, so a node that had already computed it keeps that
        // value.
        mHeight = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The class goes first because the reader needs its class loader to read the content;
        // mContent must therefore be non-null here.
        dest.writeSerializable(mContent.getClass());
        dest.writeParcelable(mContent, 0);
        // Only the children are written out; the parent slot stays null and the reader relinks
        // each child to its parent.
        dest.writeParcelable(null, 0);

        // A null list and an empty list both write 0 with no list after it, so the reader sees no
        // children either way.
        if(mChildList!=null && !mChildList.isEmpty())
        {
            dest.writeInt(mChildList.size());
            dest.writeList(mChildList);
        }
        else
        {
            dest.writeInt(0);
        }
        dest.writeInt((mIsExpand ? 1 : 0));
        dest.writeInt(mHeight);
    }

    /**
     * Makes a collapsed node with an empty child list and no depth yet; it counts as a root until
     * it gets a parent.
     */
    public TreeNode(Parcelable _content)
    {
        this.mContent = _content;
        this.mChildList = new ArrayList<TreeNode>();
    }

    /**
     * Stores the given list object itself as the child list and does not set the parent on its
     * elements.
     */
    public TreeNode(Parcelable _content, TreeNode parent, ArrayList childs, boolean _isExpand, int _height)
    {
        this.mContent = _content;
        this.mParent = parent;
        this.mChildList = childs;
        this.mIsExpand = _isExpand;
        this.mHeight = _height;
    }

    /**
     * Appends the child, points its parent here and returns this for chaining. For example,
     * root.addChild(a).addChild(b) gives root the two children a and b.
     */
    public TreeNode addChild(TreeNode childNode)
    {
        if(mChildList == null)
            this.mChildList = new ArrayList<TreeNode>();

        this.mChildList.add(childNode);
        childNode.mParent = this;
        return this;
    }

    public void collapse()
    {
        if(mIsExpand)
            mIsExpand = false;
    }

    /**
     * Recurses depth-first, so this node and every descendant below it end up collapsed.
     */
    public void collapseAll()
    {
        collapse();
        if(mChildList != null && !mChildList.isEmpty())
        {
            for(TreeNode eachTreeNode : (ArrayList<TreeNode>)mChildList)
                eachTreeNode.collapseAll();
        }
    }

    public void expand()
    {
        if(!mIsExpand)
            mIsExpand = true;
    }

    public void expandAll()
    {
        expand();
        if(mChildList != null && !mChildList.isEmpty())
        {
            for(TreeNode eachTreeNode : (ArrayList<TreeNode>)mChildList)
                eachTreeNode.expandAll();
        }
    }

    /* getter */
    public List getChildList() {
        return mChildList;
    }

    public Parcelable getContent() {
        return mContent;
    }

    /**
     * A root stores and returns 0. Any other node asks its parent once and caches parent depth
     * plus 1, so a grandchild of the root gets 1 + 1 = 2. The cached value stays as it is if the
     * node's parent changes later.
     */
    public int getHeight()
    {
        if(isRoot())
            return mHeight = 0;
        else if(mHeight == UNDEFINE)
            return mHeight = mParent.getHeight() + 1;
        else
            return mHeight;
    }

    public TreeNode getParent() {
        return mParent;
    }

    public boolean isExpand() {
        return mIsExpand;
    }

    public boolean isLeaf() {
        return mChildList==null || mChildList.isEmpty();
    }

    public boolean isRoot() {
        return mParent == null;
    }

    /* setter */
    public void setChildList(List childList) {

        // Empties the current list, then adds each new element through addChild so its parent
        // points here; childList must not be null.
        if(mChildList != null)
            mChildList.clear();
        for(TreeNode eachChild : (List<TreeNode>)childList)
            this.addChild(eachChild);
    }

    public void setContent(Parcelable content) {
        this.mContent = content;
    }

    public void setParent(TreeNode parent) {
        this.mParent = parent;
    }

    /**
     * Flips the expanded state and returns the new value.
     */
    public boolean toggle()
    {
        mIsExpand = !mIsExpand;
        return mIsExpand;
    }
}
