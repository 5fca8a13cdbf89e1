/*
 * Numbering formats for footnote and endnote references, coded 0 to 12.
 */
package com.privenex.office.evengine;

public interface E$EV_REF_NOTE_FORM_TYPE{
	/**
	 * Because it is negative, this code lies outside the format range and selects no format.
	 */
	public	static	final	int	eEV_REF_NOTE_NO_CHANGE		=	-1;
	public	static	final	int	eEV_REFNOTE_FORM_NUMBER				=	0;
	public	static	final	int	eEV_REFNOTE_FORM_ROME				=	1;
	public	static	final	int	eEV_REFNOTE_FORM_ROME_LOWER			=	2;
	public	static	final	int	eEV_REFNOTE_FORM_ALPHABET			=	3;
	public	static	final	int	eEV_REFNOTE_FORM_ALPHABET_LOWER		=	4;
	public	static	final	int	eEV_REFNOTE_FORM_GANADA				=	5;
	/**
	 * TYPE7, TYPE8 and TYPE10 use generic names whose number is one above their code; TYPE7 is 6.
	 */
	public	static	final	int	eEV_NUMBER_TYPE7					=	6;
	public	static	final	int	eEV_NUMBER_TYPE8					=	7;
	public	static	final	int	eEV_REFNOTE_FORM_CHOSUNG				=	8;
	public	static	final	int	eEV_NUMBER_TYPE10					=	9;
	public	static	final	int	eEV_REFNOTE_FORM_KODIGIT				=	10;
	public	static	final	int	eEV_REFNOTE_FORM_KODIGIT1			=	11;
	public	static	final	int	eEV_REFNOTE_FORM_SYMBOL				=	12;
}
