/*
 * Holds one PDF bookmark entry tied to a parent EV. The constructor allocates a three-element
 * color array before calling clear(). clear() zeroes the numbers, the flag and each color entry,
 * and leaves szTitle and szURL as they are.
 */
package com.privenex.office.evengine;

/** This struct holds one bookmark item of a pdf document
 */
public class EV$PDF_BOOKMARK_LIST_ITEM  implements Cloneable {

	public EV$PDF_BOOKMARK_LIST_ITEM(EV parent) {
		ev = parent;
		color = new float[3];

		clear();
	}
	
	final EV ev;
	public int top, left;
	
	public int nPageNum;        
	public int nTitleLen, nURLLen;
	
	public int BookmarkType;               
	public long item;
	public boolean HasKids;
	
	public int font_style;
	public float color[];
	
	public String szTitle;
	public String szURL;
	
	public void clear() {
		left = 0;
		nPageNum = 0;

		nURLLen = 0;
		BookmarkType = 0;
		nTitleLen = 0;
		item = 0;
		HasKids = false;
		
		font_style = 0;

		if (color != null)
			for ( int i = 0; i < color.length; i++ )
				color[i] = 0.0f;

		top = 0;
	}

	@Override
	protected EV$PDF_BOOKMARK_LIST_ITEM clone() throws CloneNotSupportedException {
		EV$PDF_BOOKMARK_LIST_ITEM cu = (EV$PDF_BOOKMARK_LIST_ITEM)super.clone();
		// Copying color gives the clone its own array, so clearing one object's colors leaves the
		// other's untouched.
		cu.color = color.clone();
		return cu;
	}

}
