package com.privenex.office.evengine;

/** This struct need set (PDF)
 * => JNI? 에서 LIST형태의 widget annot을 할 경우 사용한다.
 */
public class EV$PDFLIST_WIDGET_ANNOT_RESULT implements  Cloneable {
	
	/**
	 * sAnnot starts null here, unlike in the single widget result, so clear() must check it first.
	 */
	public EV$PDFLIST_WIDGET_ANNOT_RESULT(EV parent) {
		ev = parent;
		sAnnot = null;
	}
	
	final EV ev;
	public int nCurIdx;			//Current Index : 현재 선택된 Index
	public EV$PDF_ANNOT_ITEM

	sAnnot;				//List Annot Item
	public int nCount;			//LIST Annot Count
	public boolean bDropDown;	//TRUE: ComboBox, FALSE: ListBox
	
	/**
	 * Clears the list annotation in place when one exists. The reference itself is kept.
	 */
	void clear()
	{
		nCurIdx = 0; 
		if ( sAnnot != null )
		{
			sAnnot.clear(); 
		}
		nCount  = 0;
		bDropDown = false;
	}
	
	/**
	 * Shallow copy, so sAnnot is shared between the original and the copy.
	 */
	@Override
	protected EV$PDFLIST_WIDGET_ANNOT_RESULT clone() throws CloneNotSupportedException {
		return (EV$PDFLIST_WIDGET_ANNOT_RESULT)super.clone();
	}
}
