/*
 * Holds a slide selection tied to a parent EV: a page number, a selected count, a preview flag and
 * a 128-entry index array.
 */
package com.privenex.office.evengine;

public class EV$PPTSELECTED_INDEX implements Cloneable {
	
	public EV$PPTSELECTED_INDEX(EV parent) {
		ev = parent;
		
		nIndexArray = new int[BORA_DEFAULT_LENGTH];
	}
	
	final EV ev;
	
	static final int BORA_DEFAULT_LENGTH = 128;
	public int nPageNum;			//선택된 페이지 넘버...
	public int nTotalSelected;		//Total Selected Slide cout for delete
	public boolean bSequenceUnitPreview;	//Sequnce Unit Preview Flag
	public int[] nIndexArray;
	
	
	void clear()
	{
		nPageNum = 0;
		nTotalSelected = 0;
		bSequenceUnitPreview = false;
		
		// Zeroes every array entry, not just the first nTotalSelected, so on a fresh object all
		// 128 are cleared.
		for ( int i = 0; i < nIndexArray.length; i++ )
			nIndexArray[i] = 0;
	}
	
	@Override
	protected EV$PPTSELECTED_INDEX clone() throws CloneNotSupportedException {
		return (EV$PPTSELECTED_INDEX)super.clone();
	}
}
