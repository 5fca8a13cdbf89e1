/*
 * Commands and states for footnotes and endnotes: insert, step back or forward, form, start, view,
 * conversion and character info, coded 0 to 15.
 */
package com.privenex.office.evengine;

public interface E$EV_REF_NOTE_TYPE
{
	/**
	 * Endnote codes mirror footnote codes: insert, previous and next are the footnote code plus 3,
	 * and form, start and view are plus 1.
	 */
	public	static	final	int	eEV_REF_FOOTNOTE_INSERT		=	0;
	public	static	final	int	eEV_REF_FOOTNOTE_PREV		=	1;
	public	static	final	int	eEV_REF_FOOTNOTE_NEXT		=	2;
	public	static	final	int	eEV_REF_ENDNOTE_INSERT		=	3;
	public	static	final	int	eEV_REF_ENDNOTE_PREV		=	4;
	public	static	final	int	eEV_REF_ENDNOTE_NEXT		=	5;
	/**
	 * The -1 value marks a missing note and lies outside the 0-to-15 command range even though it
	 * is declared among them.
	 */
	public	static	final	int	eEV_REF_NOTE_NOT_EXIST		=	-1;
	public	static	final	int	eEV_REF_FOOTNOTE_FORM		=	6;
	public	static	final	int	eEV_REF_ENDNOTE_FORM		=	7;
	public	static	final	int	eEV_REF_FOOTNOTE_START		=	8;
	public	static	final	int	eEV_REF_ENDNOTE_START		=	9;
	public	static	final	int	eEV_REF_FOOTNOTE_VIEW		=	10;
	public	static	final	int	eEV_REF_ENDNOTE_VIEW		=	11;
	public	static	final	int	eEV_REF_CHANGE_FENOTE		=	12;
	public	static	final	int	eEV_REF_CHANGE_F_TO_E		=	13;
	public	static	final	int	eEV_REF_CHANGE_E_TO_F		=	14;
	public	static	final	int	eEV_REF_NOTE_CHAR_INFO		=	15;
}
