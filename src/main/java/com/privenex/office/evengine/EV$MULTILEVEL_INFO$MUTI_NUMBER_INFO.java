/*
 * Holds one numbering level's mask, number type string, style code, font attributes, alignment,
 * indent and left margin. The font attributes are built from the owner of the EV$MULTILEVEL_INFO
 * that is passed in, so that argument must not be null.
 */
package com.privenex.office.evengine;

public class EV$MULTILEVEL_INFO$MUTI_NUMBER_INFO implements Cloneable
{
	final EV$MULTILEVEL_INFO multilevelInfo;

	public EV$MULTILEVEL_INFO$MUTI_NUMBER_INFO(EV$MULTILEVEL_INFO env) 
	{ 
		multilevelInfo = env; 	
		
		stFontAtt = new EV$FONT_ATT(env.owner);
	}
	
	public int nMask;
	public String strNumType;
	public int nNumStyle;
	public EV$FONT_ATT stFontAtt;
	public int bAlign;
	public int nIndent;
	public int nLeftMargin;
	
	void clear()
	{
		nMask = 0;
		strNumType = "";
		nNumStyle = 0;
		
		// The existing font attributes object is reset in place, not replaced.
		stFontAtt.clear();
		
		bAlign = 0;
		nIndent = 0;
		nLeftMargin = 0;
	}
	
	@Override
	protected EV$MULTILEVEL_INFO$MUTI_NUMBER_INFO clone() throws CloneNotSupportedException
	{
		EV$MULTILEVEL_INFO$MUTI_NUMBER_INFO _clone = (EV$MULTILEVEL_INFO$MUTI_NUMBER_INFO)super.clone();
		
		// The clone gets its own number type string and its own font attributes, so editing one
		// side's font attributes leaves the other unchanged.
		if ( null != strNumType )
			_clone.strNumType = new String(strNumType);
		
		if ( null != stFontAtt )
			_clone.stFontAtt = stFontAtt.clone();
		
		return _clone;
	}
}
