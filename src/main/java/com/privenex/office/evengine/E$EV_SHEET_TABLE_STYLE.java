package com.privenex.office.evengine;

/**
 * Table Style.
 */
public interface E$EV_SHEET_TABLE_STYLE {
	
	/**
	 * No table style; values 1 to 21 are Light, 22 to 49 Medium, 50 to 60 Dark, and 61 is custom.
	 */
	public int eEV_TABLE_STYLE_NULL							=	0;
	/**
	 * [table style Light 1]
	*/
	public int eEV_TABLE_STYLE_LIGHT1						=	1;
	/**
	 * [table style Light 2]
	*/
	public int eEV_TABLE_STYLE_LIGHT2						=	2;
	/**
	 * [table style Light 3]
	*/
	public int eEV_TABLE_STYLE_LIGHT3						=	3;
	/**
	 * [table style Light 4]
	*/
	public int eEV_TABLE_STYLE_LIGHT4						=	4;
	/**
	 * [table style Light 5]
	*/
	public int eEV_TABLE_STYLE_LIGHT5						=	5;
	/**
	 * [table style Light 6]
	*/
	public int eEV_TABLE_STYLE_LIGHT6						=	6;
	/**
	 * [table style Light 7]
	*/
	public int eEV_TABLE_STYLE_LIGHT7						=	7;
	/**
	 * [table style Light 8]
	*/
	public int eEV_TABLE_STYLE_LIGHT8						=	8;
	/**
	 * [table style Light 9]
	*/
	public int eEV_TABLE_STYLE_LIGHT9						=	9;
	/**
	 * [table style Light 10]
	*/
	public int eEV_TABLE_STYLE_LIGHT10						=	10;
	/**
	 * [table style Light 11]
	*/
	public int eEV_TABLE_STYLE_LIGHT11						=	11;
	/**
	 * [table style Light 12]
	*/
	public int eEV_TABLE_STYLE_LIGHT12						=	12;
	/**
	 * [table style Light 13]
	*/
	public int eEV_TABLE_STYLE_LIGHT13						=	13;
	/**
	 * [table style Light 14]
	*/
	public int eEV_TABLE_STYLE_LIGHT14						=	14;
	/**
	 * [table style Light 15]
	*/
	public int eEV_TABLE_STYLE_LIGHT15						=	15;
	/**
	 * [table style Light 16]
	*/
	public int eEV_TABLE_STYLE_LIGHT16						=	16;
	/**
	 * [table style Light 17]
	*/
	public int eEV_TABLE_STYLE_LIGHT17						=	17;
	/**
	 * [table style Light 18]
	*/
	public int eEV_TABLE_STYLE_LIGHT18						=	18;
	/**
	 * [table style Light 19]
	*/
	public int eEV_TABLE_STYLE_LIGHT19						=	19;
	/**
	 * [table style Light 20]
	*/
	public int eEV_TABLE_STYLE_LIGHT20						=	20;
	
	/**
	 * Last Light style, number 21; the Medium styles start right after it at 22, so Medium n is n
	 * plus 21.
	 */
	public int eEV_TABLE_STYLE_LIGHT21						=	21;
	
	/**
	 * [table style Medium 1]
	*/
	public int eEV_TABLE_STYLE_MEDIUM1						=	22;
	/**
	 * [table style Medium 2]
	*/
	public int eEV_TABLE_STYLE_MEDIUM2						=	23;
	/**
	 * [table style Medium 3]
	*/
	public int eEV_TABLE_STYLE_MEDIUM3						=	24;
	/**
	 * [table style Medium 4]
	*/
	public int eEV_TABLE_STYLE_MEDIUM4						=	25;
	/**
	 * [table style Medium 5]
	*/
	public int eEV_TABLE_STYLE_MEDIUM5						=	26;
	/**
	 * [table style Medium 6]
	*/
	public int eEV_TABLE_STYLE_MEDIUM6						=	27;
	/**
	 * [table style Medium 7]
	*/
	public int eEV_TABLE_STYLE_MEDIUM7						=	28;
	/**
	 * [table style Medium 8]
	*/
	public int eEV_TABLE_STYLE_MEDIUM8						=	29;
	/**
	 * [table style Medium 9]
	*/
	public int eEV_TABLE_STYLE_MEDIUM9						=	30;
	/**
	 * [table style Medium 10]
	*/
	public int eEV_TABLE_STYLE_MEDIUM10						=	31;
	/**
	 * [table style Medium 11]
	*/
	public int eEV_TABLE_STYLE_MEDIUM11						=	32;
	/**
	 * [table style Medium 12]
	*/
	public int eEV_TABLE_STYLE_MEDIUM12						=	33;
	/**
	 * [table style Medium 13]
	*/
	public int eEV_TABLE_STYLE_MEDIUM13						=	34;
	/**
	 * [table style Medium 14]
	*/
	public int eEV_TABLE_STYLE_MEDIUM14						=	35;
	/**
	 * [table style Medium 15]
	*/
	public int eEV_TABLE_STYLE_MEDIUM15						=	36;
	/**
	 * [table style Medium 16]
	*/
	public int eEV_TABLE_STYLE_MEDIUM16						=	37;
	/**
	 * [table style Medium 17]
	*/
	public int eEV_TABLE_STYLE_MEDIUM17						=	38;
	/**
	 * [table style Medium 18]
	*/
	public int eEV_TABLE_STYLE_MEDIUM18						=	39;
	/**
	 * [table style Medium 19]
	*/
	public int eEV_TABLE_STYLE_MEDIUM19						=	40;
	/**
	 * [table style Medium 20]
	*/
	public int eEV_TABLE_STYLE_MEDIUM20						=	41;
	/**
	 * [table style Medium 21]
	*/
	public int eEV_TABLE_STYLE_MEDIUM21						=	42;
	/**
	 * [table style Medium 22]
	*/
	public int eEV_TABLE_STYLE_MEDIUM22						=	43;
	/**
	 * [table style Medium 23]
	*/
	public int eEV_TABLE_STYLE_MEDIUM23						=	44;
	/**
	 * [table style Medium 24]
	*/
	public int eEV_TABLE_STYLE_MEDIUM24						=	45;
	/**
	 * [table style Medium 25]
	*/
	public int eEV_TABLE_STYLE_MEDIUM25						=	46;
	/**
	 * [table style Medium 26]
	*/
	public int eEV_TABLE_STYLE_MEDIUM26						=	47;
	/**
	 * [table style Medium 27]
	*/
	public int eEV_TABLE_STYLE_MEDIUM27						=	48;
	
	/**
	 * Last Medium style, number 28 at value 49; the Dark styles start at 50, so Dark n is n plus
	 * 49.
	 */
	public int eEV_TABLE_STYLE_MEDIUM28						=	49;
	/**
	 * [table style Dark 1]
	*/
	public int eEV_TABLE_STYLE_DARK1						=	50;
	/**
	 * [table style Dark 2]
	*/
	public int eEV_TABLE_STYLE_DARK2						=	51;
	/**
	 * [table style Dark 3]
	*/
	public int eEV_TABLE_STYLE_DARK3						=	52;
	/**
	 * [table style Dark 4]
	*/
	public int eEV_TABLE_STYLE_DARK4						=	53;
	/**
	 * [table style Dark 5]
	*/
	public int eEV_TABLE_STYLE_DARK5						=	54;
	/**
	 * [table style Dark 6]
	*/
	public int eEV_TABLE_STYLE_DARK6						=	55;
	/**
	 * [table style Dark 7]
	*/
	public int eEV_TABLE_STYLE_DARK7						=	56;
	/**
	 * [table style Dark 8]
	*/
	public int eEV_TABLE_STYLE_DARK8						=	57;
	/**
	 * [table style Dark 9]
	*/
	public int eEV_TABLE_STYLE_DARK9						=	58;
	/**
	 * [table style Dark 10]
	*/
	public int eEV_TABLE_STYLE_DARK10						=	59;
	/**
	 * [table style Dark 11]
	*/
	public int eEV_TABLE_STYLE_DARK11						=	60;
	
	
	/**
	 * Custom style, one past the last built-in Dark style.
	 */
	public int eEV_TABLE_STYLE_CUSTOM						=	61;
	
}
