/*
 * Point where note numbering restarts: continuous is 0, then each page, section, document or
 * chapter as 1 to 4.
 */
package com.privenex.office.evengine;

public interface E$EV_REF_NOTE_RESTART
{
	public	static	final	int	eEV_REFNOTE_CONTINUOUS		=	0;
	public	static	final	int	eEV_REFNOTE_EACHPAGE		=	1;
	public	static	final	int	eEV_REFNOTE_EACHSECTION		=	2;
	public	static	final	int	eEV_REFNOTE_DOCUMENT		=	3;
	public	static	final	int	eEV_REFNOTE_CHAPTER			=	4;
}
