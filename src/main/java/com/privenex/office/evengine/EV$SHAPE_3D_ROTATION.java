/*
 * Holds 3D rotation settings: a preset, a camera type, a perspective angle, a rotation about each
 * axis, an object position and a text rotation flag. clear() zeroes all of them, and the Java
 * defaults give a new instance the same values.
 */
package com.privenex.office.evengine;

public class EV$SHAPE_3D_ROTATION implements Cloneable
{
	public EV$SHAPE_3D_ROTATION(EV editor)
	{
		owner = editor;
		nPreset = 0;
	}
	
	public int nPreset;
	public int	n3DCameraType;
	public float  nPerspectiveAngle;
	public float  nZRotation;
	public float  nYRotation;
	public float  nXRotation;
	public float  nObjectPos;
	public boolean bNo3DTxtRotation;

	void clear()
	{
		nPreset = 0;
		n3DCameraType = 0;
		nPerspectiveAngle = 0.f;
		nZRotation = 0.f;
		nYRotation = 0.f;
		nXRotation = 0.f;
		nObjectPos = 0.f; 
		bNo3DTxtRotation = false;
	}
	final EV owner;
	@Override
	protected EV$SHAPE_3D_ROTATION clone() throws CloneNotSupportedException {
		return (EV$SHAPE_3D_ROTATION)super.clone();
	}
	
}
