/*
 * Holds the settings for a table cell line preview: the preview size, a border-line switch, five
 * paragraph-style border lines, nine cell lines including diagonals and centre, and three mask
 * ints. The constructor allocates all fourteen nested line objects, so they are never null
 * afterwards. clear and clone both depend on that. clear resets values in place, while clone gives
 * the copy its own nested objects.
 */
package com.privenex.office.evengine;

public class EV$WORD_CELL_LINE_PREVIEW implements Cloneable{
	/**
	 * Engine handle passed to every nested line object; clone copies the reference, so the
	 * original and the copy share one engine.
	 */
	final EV engine;
	public int nPreviewWidth;
	public int nPreviewHeight;
	public boolean bUseBorderLine;
	public EV$BORDERLINE stLeftBorder;		///< left border line
	public EV$BORDERLINE stTopBorder;		///< top border line
	public EV$BORDERLINE stRightBorder;		///< right border line
	public EV$BORDERLINE stBottomBorder;		///< bottom border line
	public EV$BORDERLINE stBetweenBorder;		///< between border line	
	public int nCellSelectedType;
	public EV$CELLLINE stLeftCellLine;		///< left cell line
	public EV$CELLLINE stTopCellLine;		///< top cell line
	public EV$CELLLINE stRightCellLine;		///< right cell line
	public EV$CELLLINE stBottomCellLine;		///< bottom cell line
	public EV$CELLLINE stInsideHCellLine;		///< inside cell line ( horizontal)
	public EV$CELLLINE stInsideVCellLine;		///< inside cell line ( vertical)
	public EV$CELLLINE stTl2brCellLine;		///< Tl2br line
	public EV$CELLLINE stTr2blCellLine;		///< tr2bl line
	public EV$CELLLINE stCenterCellLine;		///< center cell line( vertical +horizontal)
	public int nTl2brMask;
	public int nTr2blMask;
	public int nCenterLineMask;
	
	/**
	 * Each nested object is built once here and reused after that, because clear only resets it
	 * and never replaces it.
	 */
	public EV$WORD_CELL_LINE_PREVIEW(EV engine_) {		
		engine = engine_;
		stLeftBorder    	= new EV$BORDERLINE(engine);
		stTopBorder     	= new EV$BORDERLINE(engine);
		stRightBorder   	= new EV$BORDERLINE(engine);
		stBottomBorder   	= new EV$BORDERLINE(engine);
		stBetweenBorder   	= new EV$BORDERLINE(engine);
		
		stLeftCellLine    	= new EV$CELLLINE(engine);
		stTopCellLine     	= new EV$CELLLINE(engine);
		stRightCellLine   	= new EV$CELLLINE(engine);
		stBottomCellLine  	= new EV$CELLLINE(engine);
		stInsideHCellLine 	= new EV$CELLLINE(engine);
		stInsideVCellLine 	= new EV$CELLLINE(engine);
		stTl2brCellLine   	= new EV$CELLLINE(engine);
		stTr2blCellLine   	= new EV$CELLLINE(engine);
		stCenterCellLine  	= new EV$CELLLINE(engine);
	}
	
	/**
	 * Resets ints to 0 and the flag to false, and calls clear on each nested line. Any outside
	 * reference to a nested object therefore stays attached to this instance.
	 */
	void clear(){								
		nPreviewWidth = 0;
		nPreviewHeight = 0;
		bUseBorderLine = false;

		stLeftBorder.clear();
		stTopBorder.clear();
		stRightBorder.clear();
		stBottomBorder.clear();
		stBetweenBorder.clear();

		nCellSelectedType = 0;
		stLeftCellLine.clear();
		stTopCellLine.clear();
		stRightCellLine.clear();
		stBottomCellLine.clear();
		stInsideHCellLine.clear();
		stInsideVCellLine.clear();
		stTl2brCellLine.clear();
		stTr2blCellLine.clear();
		stCenterCellLine.clear();
		
		nTl2brMask = 0;
		nTr2blMask = 0;
		nCenterLineMask = 0;
		
	}
	@Override
	protected EV$WORD_CELL_LINE_PREVIEW clone() throws CloneNotSupportedException	{
		// super.clone copies the primitives and would leave the fourteen nested references shared,
		// so each one is replaced with its own clone below. Without this, editing a line on the
		// copy would change the original.
		EV$WORD_CELL_LINE_PREVIEW clone = (EV$WORD_CELL_LINE_PREVIEW)super.clone();
		clone.stLeftBorder = stLeftBorder.clone();
		clone.stTopBorder = stTopBorder.clone();
		clone.stRightBorder = stRightBorder.clone();
		clone.stBottomBorder = stBottomBorder.clone();
		clone.stBetweenBorder = stBetweenBorder.clone();
		clone.stLeftCellLine = stLeftCellLine.clone();
		clone.stTopCellLine = stTopCellLine.clone();
		clone.stRightCellLine = stRightCellLine.clone();
		clone.stBottomCellLine = stBottomCellLine.clone();
		clone.stInsideHCellLine = stInsideHCellLine.clone();
		clone.stInsideVCellLine = stInsideVCellLine.clone();
		clone.stTl2brCellLine = stTl2brCellLine.clone();
		clone.stTr2blCellLine = stTr2blCellLine.clone();
		clone.stCenterCellLine = stCenterCellLine.clone();
		return clone;
	}
}
