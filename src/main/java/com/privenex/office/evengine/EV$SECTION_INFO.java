/*
 * Holds section and page numbers plus header, footer and even, odd and first-page flags for the EV
 * instance given at construction. clear() zeroes every field but owner, and clone() copies the
 * fields flat.
 */
package com.privenex.office.evengine;

public class EV$SECTION_INFO implements Cloneable
{
	public int	nTotalSectionNum;
	public int	nSectionNum;
	public int	nTargetPageNum;
	public boolean	bPageHasFooter;
	public boolean	bPageHasHeader;
	public boolean	bSectionEvenPage;
	public boolean	bSectionOddPage;
	public boolean	bSectionFirstPage;
	final EV owner;
	
	public EV$SECTION_INFO(EV editor)
	{
		owner = editor;
	}
	
	/**
	 * Public, unlike clear() in the sibling holders, so code outside this package can reset it.
	 */
	public void clear()
	{
		nTotalSectionNum = 0;
		nSectionNum = 0;
		nTargetPageNum = 0;
		bPageHasFooter = false;
		bPageHasHeader = false;
		bSectionEvenPage = false;
		bSectionOddPage = false;
		bSectionFirstPage = false;		
	}
	
	@Override
	protected EV$SECTION_INFO clone() throws CloneNotSupportedException {
		return (EV$SECTION_INFO)super.clone();
	}
}
