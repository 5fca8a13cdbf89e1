/*
 * Deprecated holder for two ints and a string, which clear resets to zeros and an empty string.
 */
package com.privenex.office.evengine;

@Deprecated
public class EV$ENCLOSE_CHAR_INFO implements Cloneable
{
	final EV	parent;

	public EV$ENCLOSE_CHAR_INFO(EV parent)
	{
		this.parent	= parent;
	}

	public int		nEnCloseEnclosure;
	public int		nEnCloseStyle;
	public String	strEnlcoseInnerText;

	void clear()
	{
		nEnCloseEnclosure	= 0;
		nEnCloseStyle		= 0;
		strEnlcoseInnerText	= "";
	}

	protected EV$ENCLOSE_CHAR_INFO clone() throws CloneNotSupportedException
	{
		EV$ENCLOSE_CHAR_INFO clone = (EV$ENCLOSE_CHAR_INFO)super.clone();
		// A String is immutable, so this copy holds the same text, and a null text stays null in
		// the clone.
		if(strEnlcoseInnerText != null)
			clone.strEnlcoseInnerText	= new String(strEnlcoseInnerText);
		return clone;
	}
}
