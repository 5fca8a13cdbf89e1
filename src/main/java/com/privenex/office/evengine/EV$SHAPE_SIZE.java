package com.privenex.office.evengine;

//--------------------------------------------------------------------------------------//
/**
 * A struct for a shape size.
 */
public class EV$SHAPE_SIZE implements Cloneable
{
	/**
	 * Like the short flags, these relative sizes are not reset by clear().
	 */
	public float fWidthRelative;
	public float fHeightRelative;
	/**
	 * Stored as short flags rather than booleans; they are set to zero only in the constructor and
	 * are left unchanged by clear().
	 */
	public short bWidthRelative;
	public short bHeightRelative;
	public boolean bNoChangeAspect;
	public boolean bMirror;
	public boolean bFlip;
	public float nImageOrgHeight;					///< unit : point
	public float nImageOrgWidth;					///< unit : pont
	public float nHeight;							///< shape's current height. unit : point
	public float nWidth;							///< shape's current width. unit : point
	public float nRotation;						///< shape's current rotating angle. 0 ~ 360 unit : degree
	public int nPercentHeight;						///< shape's current height with percentage. 0 ~ .... => over 100%, then scale up. unit : percent
	public int nPercentWidth;						///< shape's current width with percentage. 0 ~ .... => over 100%, then scale up. unit : percent
	public int nChangedSizeType;
	public int nRotationPreset;
	public boolean bBestScaleForSlideShow;	///< best scale setting for slide and full screen show.
	public boolean bRelativeToOrgPictureSize;
	/**
	 * Only the values 0, 1 and 2 are described for this field.
	 */
	public int nBestScaleType;	///< best scale type setting for lpsShowFlag option. 0(No scaling) , 1(the bottom edge of the drawing intersects the bottom edge of the slide), 2(the right edge of the drawing intersects the right edge of the slide) 
	
	public int nUseMask;
	public int nSpinnerFlag;
	public int nVaildMask;
	public boolean bFixSize;
	/**
	 * Resets size, rotation, masks and scaling state to zero or false. fWidthRelative,
	 * fHeightRelative, bWidthRelative and bHeightRelative keep their current values.
	 */
	void clear()
	{
		nImageOrgHeight = (float)0;
		nImageOrgWidth = (float)0;
		nHeight = (float)0;
		nWidth = (float)0;
		bNoChangeAspect = false;
		nRotation = (float)0;
		nPercentHeight = 0;
		nPercentWidth = 0;
		bMirror = false;
		bFlip = false;
		nChangedSizeType = 0;
		nRotationPreset = 0;
		bBestScaleForSlideShow = false;
		bRelativeToOrgPictureSize = false;
		nBestScaleType = 0;
		nUseMask = 0;
		nSpinnerFlag = 0;
		nVaildMask = 0;
		this.bFixSize =false;
	}	
	
	/**
	 * The size fields start at Java defaults; only the preset, type and relative flags are set
	 * explicitly.
	 */
	public EV$SHAPE_SIZE(EV outer) {
		this.outer = outer;
		nChangedSizeType = 0;
		nRotationPreset = 0;
		nBestScaleType = 0;
		bHeightRelative = 0;
		bWidthRelative = 0;
	}
	final EV outer;
	
	/**
	 * Shallow copy; every field is a primitive, so the copy is fully independent except for outer.
	 */
	protected EV$SHAPE_SIZE clone() throws CloneNotSupportedException {
        return (EV$SHAPE_SIZE) super.clone();
    }
}
