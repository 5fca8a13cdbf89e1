/*
 * Holds header/footer option flags and a target page. bOptionShowDocumentText is the only field
 * whose reset value is true, and both the constructor and clear() set it. A new or cleared
 * instance therefore shows document text while every other flag is false.
 */
package com.privenex.office.evengine;

public class EV$HEADER_FOOTER_OPTION implements Cloneable
{
	final EV ev;

	public EV$HEADER_FOOTER_OPTION(EV env)	{ ev = env; 	bOptionShowDocumentText = true; }
	
	public int nTargetPageNum;
	public boolean bOptionShowPageNumber;
	public boolean bFooterLinkedToPreviousSection;
	public boolean bHeaderLinkedToPreviousSection;
	public boolean bOptionDifferentOddEvenPage;
	public boolean bOptionDifferentFirstPage;
	public boolean bOptionShowDocumentText;
	
	void clear()
	{
		nTargetPageNum = 0;
		bOptionShowPageNumber = false;
		bFooterLinkedToPreviousSection = false;
		bHeaderLinkedToPreviousSection = false;
		bOptionDifferentOddEvenPage = false;
		bOptionDifferentFirstPage = false;
		bOptionShowDocumentText = true;
	}
	
	@Override
	protected EV$HEADER_FOOTER_OPTION clone() throws CloneNotSupportedException
	{
		return (EV$HEADER_FOOTER_OPTION)super.clone();
	}
}
