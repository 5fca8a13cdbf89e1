/*
 * Holds four int paragraph settings tied to a parent EV; clear() sets each back to zero, and
 * clone() makes a field-by-field copy that shares the same parent.
 */
package com.privenex.office.evengine;

/** This function gets Paragraph document's Asian Attribute
 * 
 * @see EV
 * @deprecated
 */
public class EV$PARAASIAN_INFO implements Cloneable {
	
	public EV$PARAASIAN_INFO(EV parent) {
		ev = parent;
	}
	
	final EV ev;
	public int  nAllowSplitHanWord;
	public int  nHangingPunct;
	public int  nEaLnBrk;
	public int  bUndo;

	void clear()
	{
		nAllowSplitHanWord  = 0;
		nHangingPunct  = 0;
		nEaLnBrk  = 0;
		bUndo  = 0;
	}
	
	@Override
	protected EV$PARAASIAN_INFO clone() throws CloneNotSupportedException {
	return (EV$PARAASIAN_INFO)super.clone();
	}
}
