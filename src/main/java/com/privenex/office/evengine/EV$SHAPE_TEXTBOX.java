package com.privenex.office.evengine;

//--------------------------------------------------------------------------------------//
/**
 * A struct for managing the option infomation for the textbox in a shape.
 */
public class EV$SHAPE_TEXTBOX implements Cloneable
{
	public int nModifyMask;
	public boolean bWrap;								///< Wrap flag for wrapping text to shape.
	public boolean bFitShapeToText;					///< AutoFit flag for fitting a shape to the text.
	public boolean bFitTextToShape;					///< AutoFit flag for fitting text to the shape.
	public boolean bNoAutoText;						///< flag for AutoText unused. AutoText is unused when this flag is false or none.
	/**
	 * A margin below -100.0 marks it as not set. clear() uses 0 instead, which counts as a real
	 * zero margin.
	 */
	public float nBottomMargin;						///< unit : point. You should set this value under -100.0 when you don't set this values.
	public float nRightMargin;							///< unit : point. You should set this value under -100.0 when you don't set this values.
	public float nTopMargin;							///< unit : point. You should set this value under -100.0 when you don't set this values.
	public float nLeftMargin;							///< unit : point. You should set this value under -100.0 when you don't set this values.
	public boolean bDoNotRotateText;
	public int nVertiAlign;
	public int nTextFlow;
	public boolean bTextOverflow;
	public int nUseMask;
	public int nVaildMask;
	
	
	/**
	 * nModifyMask resets to 1 rather than 0, the same value the constructor sets. This keeps a
	 * cleared instance consistent with a freshly built one.
	 */
	public void clear()
	{
		nModifyMask = 1;
		nVertiAlign = 0;
		nTextFlow = 0;
		
		bWrap = false;
		bFitShapeToText = false;
		bFitTextToShape = false;
		bNoAutoText = false;
		nBottomMargin = 0;
		nRightMargin = 0;
		nTopMargin = 0;
		nLeftMargin = 0;
		bDoNotRotateText = false;
		nUseMask = 0;
		nVaildMask = 0;
		bTextOverflow = false;
		
	}

	/**
	 * Only the mask and alignment fields are set here; margins and flags start at zero or false.
	 */
	public EV$SHAPE_TEXTBOX(EV outer) {
		this.outer = outer;
		nModifyMask = 1;
		nVertiAlign = 0;
		nTextFlow = 0;
	}

	final EV outer;

	/**
	 * Shallow copy; all fields are primitives.
	 */
	protected EV$SHAPE_TEXTBOX clone() throws CloneNotSupportedException {
		        return (EV$SHAPE_TEXTBOX) super.clone();
		    }
}
