/*
 * Groups five optional header and footer parts with an int mask. The constructor leaves every part
 * null, so callers assign the ones they need. clear() and clone() test each part for null and act
 * only on those that are present.
 */
package com.privenex.office.evengine;

@Deprecated
public class EV$HEADER_FOOTER implements Cloneable
{
	final EV ev;

	public EV$HEADER_FOOTER(EV env)	{ ev = env; 	nHeaderFooterMask = 0;	}
	
	public int nHeaderFooterMask;
	public EV$HEADER_FOOTER_EDIT stHeaderFooterEdit;
	public EV$HEADER_FOOTER_TEMPLATE stHeaderFooterTemplate;
	public EV$HEADER_FOOTER_NAVIGATION stHeaderFooterNavigation;
	public EV$HEADER_FOOTER_OPTION stHeaderFooterOption;
	public EV$HEADER_FOOTER_POSITION stHeaderFooterPosition;

	void clear()
	{
		nHeaderFooterMask = 0;
		
		// Present parts are reset in place; clear() never nulls or reallocates them.
		if ( null != stHeaderFooterEdit )
			stHeaderFooterEdit.clear();
		
		if ( null != stHeaderFooterTemplate )
			stHeaderFooterTemplate.clear();
		
		if ( null != stHeaderFooterNavigation )
			stHeaderFooterNavigation.clear();
		
		if ( null != stHeaderFooterOption )
			stHeaderFooterOption.clear();
		
		if ( null != stHeaderFooterPosition )
			stHeaderFooterPosition.clear();
	}

	@Override
	protected EV$HEADER_FOOTER clone() throws CloneNotSupportedException
	{
		// super.clone() copies the part references. Each non-null part is then replaced by its own
		// clone, so copy and source stop sharing it, while null parts stay null.
		EV$HEADER_FOOTER copy = (EV$HEADER_FOOTER)super.clone();
		
		if ( null != stHeaderFooterEdit )
			copy.stHeaderFooterEdit = stHeaderFooterEdit.clone();

		if ( null != stHeaderFooterTemplate )
			copy.stHeaderFooterTemplate = stHeaderFooterTemplate.clone();
		
		if ( null != stHeaderFooterNavigation )
			copy.stHeaderFooterNavigation = stHeaderFooterNavigation.clone();
		
		if ( null != stHeaderFooterOption )
			copy.stHeaderFooterOption = stHeaderFooterOption.clone();
		
		if ( null != stHeaderFooterPosition )
			copy.stHeaderFooterPosition = stHeaderFooterPosition.clone();
		
		return copy;
	}
}
