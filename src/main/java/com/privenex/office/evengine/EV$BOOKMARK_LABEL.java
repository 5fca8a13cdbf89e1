package com.privenex.office.evengine;

/**
 * Both strings stay null until clear() runs; cloning before that copies the nulls as they are.
 */
@Deprecated
public class EV$BOOKMARK_LABEL implements Cloneable {
	final EV ev;

	public String szLabel;
	public String szFilePath;

	/**
	 * Unlike EV$BOOK_CLIP, the constructor leaves szLabel and szFilePath null.
	 */
	public EV$BOOKMARK_LABEL(EV ev) {
		this.ev = ev;
	}

	void clear() {
		this.szFilePath = new String();
		this.szLabel = new String();
	}

	@Override
	public EV$BOOKMARK_LABEL clone() throws CloneNotSupportedException {
		final EV$BOOKMARK_LABEL clone = (EV$BOOKMARK_LABEL) super.clone();
		clone.szLabel = szLabel == null ? null : new String(szLabel);
		clone.szFilePath = szFilePath == null ? null : new String(szFilePath);

		return clone;
	}
};
