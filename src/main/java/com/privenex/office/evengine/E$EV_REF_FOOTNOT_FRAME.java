/*
 * Kind of note frame: none is 0, footnote 1 and endnote 2.
 */
package com.privenex.office.evengine;

public interface E$EV_REF_FOOTNOT_FRAME
{
	public	static	final	int	eEV_NOTE_FRAME_NONE			=	0;
	public	static	final	int	eEV_NOTE_FRAME_FOOTNOTE		=	1;
	public	static	final	int	eEV_NOTE_FRAME_ENDNOTE		=	2;
}
