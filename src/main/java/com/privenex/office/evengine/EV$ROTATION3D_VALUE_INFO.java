/*
 * Carries four floats: the x, y and z rotations and a perspective angle. clear() zeroes them, and
 * clone() copies them in full.
 */
package com.privenex.office.evengine;

/**
 * 3-D rotation angles of the selected shape or text.
 */
public class EV$ROTATION3D_VALUE_INFO implements Cloneable
{
	final EV ev;

	public float nXRotation;
	public float nYRotation;
	public float nZRotation;
	public float nPerspectiveAngle;

	public EV$ROTATION3D_VALUE_INFO(EV ev)
	{
		this.ev = ev;
	}

	void clear()
	{
		nXRotation = 0;
		nYRotation = 0;
		nZRotation = 0;
		nPerspectiveAngle = 0;
	}

	@Override
	protected EV$ROTATION3D_VALUE_INFO clone() throws CloneNotSupportedException
	{
		EV$ROTATION3D_VALUE_INFO c = (EV$ROTATION3D_VALUE_INFO)super.clone();
		return c;
	}
}
