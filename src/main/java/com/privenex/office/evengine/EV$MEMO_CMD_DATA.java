/*
 * Holds one memo's visibility, position, ids, page, date, author and text. Its strings start
 * empty, and clone() copies each non-null one into a new String.
 */
package com.privenex.office.evengine;

public class EV$MEMO_CMD_DATA implements Cloneable
{
	final EV ev;

	public EV$MEMO_CMD_DATA(EV env)	{	ev = env;
										strMemo = new String();
										szAuthor = new String();
										szDate = new String();
	}

	public boolean bShow;
	public int nYPos;
	public int nXPos;
	public int nMemoId;
	public int page_num;
	public int nParentId;
	public String szDate;
	public String szAuthor;
	public String strMemo;
	public void clear()
	{
		bShow = false;
		// clear() uses -1 rather than 0 for both positions and the memo id. A cleared record
		// therefore differs from a new one, whose ints are all 0.
		nYPos = -1;
		nXPos = -1;
		nMemoId = -1;
		page_num = 0;
		nParentId = 0;
		szDate = "";
		szAuthor = "";
		strMemo = "";
	}
	
	@Override
	protected EV$MEMO_CMD_DATA clone() throws CloneNotSupportedException
	{
		EV$MEMO_CMD_DATA _clone = (EV$MEMO_CMD_DATA)super.clone();
		
		if ( null != strMemo )
			_clone.strMemo = new String(strMemo);
		
		if ( null != szAuthor )
			_clone.szAuthor = new String(szAuthor);
		
		if ( null != szDate )
			_clone.szDate = new String(szDate);
		
		return _clone;
	}
}
