/*
 * Holds the parameters of one slide image or slide show request as plain public fields. Callers
 * fill them directly or through setSlideShow, clear() returns every field to zero or false, and
 * clone() yields an independent copy.
 */
package com.privenex.office.evengine;

/**
 * Size and options of a slide image or slide show the engine draws (slide note, slide object, slide show start/end).
 */
public class EV$PPTSLIDE_PAGE_IMAGE implements Cloneable
{
	/**
	 * Set once in the constructor and shared with any clone, since clone() copies the reference.
	 */
	final EV ev;

	public int nWidth;
	public int nHeight;
	public float fQuality;
	public int nPageNum;
	public int nDualViewWidth;
	public int nDualViewHeight;
	public int ePreviewMode;
	public boolean bIsSkipEffect;
	public boolean bIsExtenelGL;
	public int nCustomShowIndex;

	public EV$PPTSLIDE_PAGE_IMAGE(EV ev)
	{
		this.ev = ev;
	}

	void clear()
	{
		nWidth = 0;
		nHeight = 0;
		fQuality = 0;
		nPageNum = 0;
		nDualViewWidth = 0;
		nDualViewHeight = 0;
		ePreviewMode = 0;
		bIsSkipEffect = false;
		bIsExtenelGL = false;
		nCustomShowIndex = 0;
	}

	@Override
	protected EV$PPTSLIDE_PAGE_IMAGE clone() throws CloneNotSupportedException
	{
		// Every other field is a primitive, so the field-by-field copy of Object.clone is already
		// a full copy.
		EV$PPTSLIDE_PAGE_IMAGE c = (EV$PPTSLIDE_PAGE_IMAGE)super.clone();
		return c;
	}

	/**
	 * Fills every field at once, in the same order ISlideShowEnd assigns them one by one.
	 */
	public void setSlideShow(int nWidth, int nHeight, int nPageNum, int nDualViewWidth, int nDualViewHeight,
			int ePreviewMode, boolean bIsSkipEffect, boolean bIsExtenelGL, int nCustomShowIndex)
	{
		// fQuality is not among the parameters, so it keeps whatever value it had before this
		// call.
		this.nWidth = nWidth;
		this.nHeight = nHeight;
		this.nPageNum = nPageNum;
		this.nDualViewWidth = nDualViewWidth;
		this.nDualViewHeight = nDualViewHeight;
		this.ePreviewMode = ePreviewMode;
		this.bIsSkipEffect = bIsSkipEffect;
		this.bIsExtenelGL = bIsExtenelGL;
		this.nCustomShowIndex = nCustomShowIndex;
	}
}
