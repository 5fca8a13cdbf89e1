package com.privenex.office.evengine;

/** This struct need set (PDF)
 * => widget annot 결과와 해당 Annot 정보를 담는다.
 */
public class EV$PDFWIDGET_ANNOT_RESULT implements  Cloneable {
	
	/**
	 * Always creates its own annotation item, so sAnnot is not null unless a caller replaces it.
	 */
	public EV$PDFWIDGET_ANNOT_RESULT(EV parent) {
		ev = parent;
		sAnnot = new EV$PDF_ANNOT_ITEM(ev);
		
	}
	
	final EV ev;
	public int nResult;
	public EV$PDF_ANNOT_ITEM

	sAnnot;				//Annot struct

	/**
	 * The null check guards against a caller having replaced sAnnot with null.
	 */
	void clear()
	{
		nResult = 0;
		if ( sAnnot != null )
			sAnnot.clear();
	}
	
	/**
	 * Shallow copy, so the copy and the original share one sAnnot.
	 */
	@Override
	protected EV$PDFWIDGET_ANNOT_RESULT clone() throws CloneNotSupportedException {
		return (EV$PDFWIDGET_ANNOT_RESULT)super.clone();
	}
}
