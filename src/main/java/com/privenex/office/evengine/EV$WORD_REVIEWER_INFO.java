/*
 * Holds one reviewer's name and a show flag. clear sets an empty name and false, and clone gives
 * the copy its own String built from the name.
 */
package com.privenex.office.evengine;

public class EV$WORD_REVIEWER_INFO implements Cloneable {
	final EV engine;
	public String szReviewerName;
	public boolean bShow;
	
	public EV$WORD_REVIEWER_INFO(EV engine_) {		
		engine = engine_;
	}
	
	public void clear(){
		szReviewerName = "";
		bShow = false;
	}
	
	@Override
	protected EV$WORD_REVIEWER_INFO clone() throws CloneNotSupportedException	{
		EV$WORD_REVIEWER_INFO clone = null;

		clone = (EV$WORD_REVIEWER_INFO)super.clone();

		clone.szReviewerName = new String( szReviewerName);
		clone.bShow = bShow;
		
		return clone;
	}
}
