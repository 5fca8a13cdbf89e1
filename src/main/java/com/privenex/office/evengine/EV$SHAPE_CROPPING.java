/*
 * Describes a crop on a shape's picture: the crop rectangle, the picture's offset and size, two
 * ratios, a shape type, and flags for applying the crop and for crop mode. The type is marked
 * deprecated. clear() zeroes every field but owner, and clone() copies them flat.
 */
package com.privenex.office.evengine;

@Deprecated
public class EV$SHAPE_CROPPING implements Cloneable
{
	public int eCropSelector;
	public float nCropPositionTop;
	public float  nCropPositionLeft;
	public float  nCropPositionHeight;
	public float  nCropPositionWidth;
	public float  nPicturePositionOffsetY;
	public float  nPicturePositionOffsetX;
	public float  nPicturePositionHeight;
	public float  nPicturePositionWidth;
	public boolean bCroppingApply;
	public boolean bCroppingMode;
	public int	eShapeType;
	public int	nVerticalRatio;
	public int nHorizontalRatio;

	void clear()
	{
		eCropSelector = 0;
		nCropPositionTop = 0.f;
		nCropPositionLeft = 0.f;
		nCropPositionHeight = 0.f;
		nCropPositionWidth = 0.f;
		nPicturePositionOffsetY = 0.f;
		nPicturePositionOffsetX = 0.f;
		nPicturePositionHeight = 0.f;
		nPicturePositionWidth = 0.f;
		bCroppingApply = false;
		bCroppingMode = false;
		eShapeType = 0;
		nVerticalRatio = 0;
		nHorizontalRatio = 0;
	}
	final EV owner;
	
	/**
	 * Sets nothing but owner, so a new instance and a cleared one both hold only zeros and false.
	 */
	public EV$SHAPE_CROPPING(EV editor)
	{
		owner = editor;
	}
	@Override
	protected EV$SHAPE_CROPPING clone() throws CloneNotSupportedException {
		return (EV$SHAPE_CROPPING)super.clone();
	}
}
