/*
 * Carries the parameters of a text search: the key, page, index, command, marking color and match
 * options for case, whole word, spacing and punctuation. clear() resets them and clone() copies
 * them with the same owner.
 */
package com.privenex.office.evengine;

public class EV$SEEK_LIST implements Cloneable
{
	public int	nPageNum;
	public int	nFindIn;
	public String	pFindKey;
	public short	nCommand;
	public short	nIndex;
	public boolean	bMatchCase;
	public boolean	bWholeWord;
	public int	nMarkingColor;
	public boolean	bHalfFull;
	public boolean	bIgnoreSpace;
	public boolean	bIgnorePunctuation;
	final EV owner;
	
	public EV$SEEK_LIST(EV editor)
	{
		owner = editor;
	}
	
	void clear()
	{
		nCommand = 0;
		nPageNum = 0;
		nIndex = 0;
		bMatchCase = false;
		bWholeWord = false;
		nMarkingColor = 0;
		bHalfFull = false;
		bIgnoreSpace = false;
		bIgnorePunctuation = false;
		nFindIn = 0;
		// The key becomes an empty string instead of null, so a cleared record differs from a new
		// one, whose key stays null.
		pFindKey = "";
	}
	
	@Override
	protected EV$SEEK_LIST clone() throws CloneNotSupportedException {
		return (EV$SEEK_LIST)super.clone();
	}
}
