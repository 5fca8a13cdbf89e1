/*
 * Carries hyperlink editor fields: type codes, sheet and page numbers, several with mouse-over
 * variants, four strings and two flags. The strings start null and only clear() sets them to
 * empty, so code that reads them on a fresh instance must allow for null.
 */
package com.privenex.office.evengine;

public class EV$HYPER_LINK_EDITOR implements Cloneable
{
	final EV ev;

	public EV$HYPER_LINK_EDITOR(EV env)	{ ev = env; 	nRunType = 0; nLinkType = 0; }	
	
	public int nRunType;
	public int nSheet;
	public int nLinkType;
	public int nLinkTypeMouseOver;
	public int nPageNum;
	public int nPageNumMouseOver;
	public String szHyperText;
	public String szHyperLink;
	public String szHyperCell;
	public String szHyperLinkMouseOver;
	public boolean bUse;
	public boolean bAutoHyper;

	void clear()
	{
		nRunType = 0;
		nSheet = 0;
		nLinkType = 0;
		nLinkTypeMouseOver = 0;
		nPageNum = 0;
		nPageNumMouseOver = 0;
		szHyperText = "";
		szHyperLink = "";
		szHyperCell = "";
		szHyperLinkMouseOver = "";
		bUse = false;
		bAutoHyper = false;
	}

	@Override
	protected EV$HYPER_LINK_EDITOR clone() throws CloneNotSupportedException
	{
		EV$HYPER_LINK_EDITOR _clone = (EV$HYPER_LINK_EDITOR)super.clone();
		
		// Each non-null string is copied into a new String; a null string stays null in the clone.
		if ( null != szHyperText )
			_clone.szHyperText = new String(szHyperText);
		
		if ( null != szHyperLink )
			_clone.szHyperLink = new String(szHyperLink);
		
		if ( null != szHyperCell )
			_clone.szHyperCell = new String(szHyperCell);
		
		if ( null != szHyperLinkMouseOver )
			_clone.szHyperLinkMouseOver = new String(szHyperLinkMouseOver);
		
		return _clone;
	}
}
