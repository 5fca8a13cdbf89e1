/*
 * Holds an artistic effect: a preset, a transparency, a parameter value with its minimum and
 * maximum, and two option values. All are ints that clear() sets to zero, and clone() copies them
 * with the same owner.
 */
package com.privenex.office.evengine;

public class EV$SHAPE_ARTISTIC_EFFECT implements Cloneable
{
	public EV$SHAPE_ARTISTIC_EFFECT(EV editor)
	{
		owner = editor;
		nEffectPreset = 0;
	}
	
	public int	nEffectPreset;
	public int	nTransparency;
	public int	nParameterValue;
	public int	nOptionValue2;
	public int	nOptionValue1;
	public int	nParameterMax;
	public int	nParameterMin;

	void clear()
	{
		nEffectPreset = 0;
		nTransparency = 0;
		nParameterValue = 0;
		nOptionValue2 = 0;
		nOptionValue1 = 0;
		nParameterMax = 0;
		nParameterMin = 0;
	}

	final EV owner;
	@Override
	protected EV$SHAPE_ARTISTIC_EFFECT clone() throws CloneNotSupportedException {
		return (EV$SHAPE_ARTISTIC_EFFECT)super.clone();
	}
}
