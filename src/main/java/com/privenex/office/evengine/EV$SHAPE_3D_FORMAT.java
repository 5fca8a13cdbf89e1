/*
 * Stores 3D format settings for a shape: bevel types and sizes, surface material and lighting,
 * depth, contour and two colors. The constructor gives each color its own EV$COLOR_INFO, and
 * clear() depends on that because it resets both colors in place instead of replacing them.
 * clone() is shallow, so a copy shares both color objects with the original, and clearing either
 * one clears the other's colors as well.
 */
package com.privenex.office.evengine;



public class EV$SHAPE_3D_FORMAT  implements Cloneable
{
	EV$SHAPE_3D_FORMAT(EV editor)
	{
		owner = editor;
		n3DFormatSelector = 0;
		nBevelTopType = 0;
		nBevelBottomType = 0;
		nSurfaceMaterial = 0;
		nSurfaceLight = 0;
		nSurfaceLightDir = 0;
		nCell3DFormatPreset = 0;
		
		if( nDepthColor == null )
			nDepthColor = new EV$COLOR_INFO(owner);

		if( nContourColor == null )
			nContourColor = new EV$COLOR_INFO(owner);

	}
	
	public int	n3DFormatSelector;
	public int  nBevelTopType;
	public int  nBevelBottomType;
	public int	nSurfaceMaterial;
	public int	nSurfaceLight;
	public float	nSurfaceAngle;
	public float  nContourSize;
	public float  nBackDepth;
	public float  nBevelBottomHeight;
	public float  nBevelBottomWidth;
	public float  nBevelTopHeight;
	public float  nBevelTopWidth;
	public EV$COLOR_INFO nDepthColor;
	public EV$COLOR_INFO nContourColor;
	public int	nCell3DFormatPreset;         
	public int	nSurfaceLightDir;   

	void clear()
	{
		nBevelTopType = 0;
		nBevelBottomType = 0;
		nSurfaceMaterial = 0;
		nSurfaceLight = 0;
		nSurfaceAngle = 0.f;
		nContourSize = 0.f;
		nBackDepth = 0.f;
		nBevelBottomHeight = 0.f;
		nBevelBottomWidth = 0.f;
		nBevelTopHeight = 0.f;
		nBevelTopWidth = 0.f;
		nDepthColor.clear();
		nContourColor.clear();
		n3DFormatSelector = 0; 

		nCell3DFormatPreset = 0;          
		nSurfaceLightDir = 0;   
	}
	final EV owner;
	@Override
	protected EV$SHAPE_3D_FORMAT clone() throws CloneNotSupportedException {
		return (EV$SHAPE_3D_FORMAT)super.clone();
	}
	
}
