/*
 * Holds integer effect settings for a shape: 3D rotation and format, neon size and color,
 * reflection size and transparency, shadow, and a mask. clear() zeroes each one, and clone()
 * copies them with the same owner.
 */
package com.privenex.office.evengine;

public class EV$SHAPE_EFFECT implements Cloneable
{
	public int n3DRotation;
	public int n3DFormat;
	public int nNeonSize;
	public int nNeonColor;
	public int nNeon;
	public int nReflectSize;
	public int nReflectTrans;
	public int nReflect;
	public int nShadow;
	public int nMask;

	void clear()
	{
		n3DRotation = 0;
		n3DFormat = 0;
		nNeonSize = 0;
		nNeonColor = 0;
		nNeon = 0;
		nReflectSize = 0;
		nReflectTrans = 0;
		nReflect = 0;
		nShadow = 0;
		nMask = 0;
	}
	final EV owner;
	
	public EV$SHAPE_EFFECT(EV editor)
	{
		owner = editor;
	}
	@Override
	protected EV$SHAPE_EFFECT clone() throws CloneNotSupportedException {
		return (EV$SHAPE_EFFECT)super.clone();
	}
}
