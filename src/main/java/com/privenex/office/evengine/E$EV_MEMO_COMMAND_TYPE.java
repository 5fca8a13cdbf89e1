package com.privenex.office.evengine;

/**
 * Memo command codes. Each comment says what the value argument carries for that command. The
 * number 5 is unused, so the next free code is 21.
 */
public interface E$EV_MEMO_COMMAND_TYPE {
	/**
	 * For ISSHOW and SETSHOW the value is 1 for visible and 0 for invisible.
	 */
	final public int	EV_MEMOCMD_ISSHOW			= 0;	// 1 : Visible    0 : Invisible
	final public int	EV_MEMOCMD_SETSHOW			= 1;	// 1 : Visible    0 : Invisible
	
	final public int	EV_MEMOCMD_ADD				= 2;	// value is nID , nID's Position
	final public int	EV_MEMOCMD_SETSTRING		= 3;	// value is size, pMemoString
	final public int	EV_MEMOCMD_DELETE			= 4;	// value is MemoID, Delete
	final public int	EV_MEMOCMD_GETSTRING		= 6;	// value is MemoID , size, string
	final public int	EV_MEMOCMD_GETID			= 7;	// value is Position
	final public int	EV_MEMOCMD_GETACTIVEID		= 8;	// value is MemoID
	final public int	EV_MEMOCMD_SETACTIVEID		= 9;	// value is MemoID	
	final public int	EV_MEMOCMD_GETPREV			= 10;	// value is MemoID	
	final public int	EV_MEMOCMD_GETNEXT			= 11;	// value is MemoID	
	final public int	EV_MEMOCMD_GOTOMEMO			= 12;	// value is MemoID
	final public int	EV_MEMOCMD_GETFIRSTID		= 13;
	final public int	EV_MEMOCMD_GETLASTID		= 14;
	final public int	EV_MEMOCMD_DELETEALL		= 15;			
	final public int	EV_MEMOCMD_POSGETID			= 16;	// value is Position
	final public int	EV_MEMOCMD_RPLYADD			= 17;	// value is nID , nID's Position
	final public int	EV_MEMOCMD_GETPARENTID		= 18;	// value is parentnID
	
	/* Under is Both Edit and Viewer */
	final public int	EV_MEMOCMD_SETEDIT_FOR_VIEWER	= 19;
	final public int	EV_MEMOCMD_GETEDIT_FOR_VIEWER	= 20;
	
	
}
