/*
 * Carries the replace-format dialog settings on top of EV$SHEET_FORMAT_INFO and keeps its own EV
 * reference. clone() lets the parent clone copy the fields, then rebuilds the font name and format
 * code strings. copy() takes the number format, alignment, font, border, fill and protection
 * fields from another EV$SHEET_FORMAT_INFO by plain assignment.
 */
package com.privenex.office.evengine;

/*
 * Replace Format Dialog - Sets Format Infomation Class
 */
public class EV$SHEET_REPLACE_FORMAT_INFO extends EV$SHEET_FORMAT_INFO implements Cloneable {
		
	final EV ev;
	
	public EV$SHEET_REPLACE_FORMAT_INFO( EV _ev )
	{
		super(_ev);
		ev = _ev;
	}
	
	@Override
	public EV$SHEET_REPLACE_FORMAT_INFO clone() throws CloneNotSupportedException
	{
		// The parent clone does the field copy; here each non-null string is replaced by a new
		// String with the same characters.
		EV$SHEET_REPLACE_FORMAT_INFO info = (EV$SHEET_REPLACE_FORMAT_INFO)super.clone();
		
		if( szFontName != null )
			info.szFontName = new String( szFontName );
		
		if( szFormatCode != null )
			info.szFormatCode = new String( szFormatCode );
		
		return info;
	}
	
	/** Copy to parent attributes. */
	public void copy( EV$SHEET_FORMAT_INFO src )
	{
		// NumberFormat
		wFormat = src.wFormat;
		// copy never allocates, so a null src throws NullPointerException at the first read. src
		// may be a plain EV$SHEET_FORMAT_INFO rather than this subclass.
		wDecimalPlaces = src.wDecimalPlaces;
		bSeparate = src.bSeparate;
		wCurrency = src.wCurrency;
		wNegative = src.wNegative;
		wAccounting = src.wAccounting;
		wDate = src.wDate;
		wTime = src.wTime;
		wFraction = src.wFraction;
		wEtc = src.wEtc;
		wLanguage = src.wLanguage;
		wUserCustom = src.wUserCustom;
		wDateTerm = src.wDateTerm;
		// Unlike clone(), the format code is taken by reference, so this object and src hold the
		// same String. Strings are immutable, so neither side can change the text for the other.
		szFormatCode = src.szFormatCode;
		
		// AlignmentTab
		wHorizontalAlignment = src.wHorizontalAlignment;
		wVerticalAlignment = src.wVerticalAlignment;
		nIndent = src.nIndent;
		bWrap = src.bWrap;
		wReadOrder = src.wReadOrder;
		bShrinkToFit = src.bShrinkToFit;
		dwCellType = src.dwCellType;
		wRotation = src.wRotation;
		wAligMask = src.wAligMask;
		
		// FontTab
		szFontName = src.szFontName;
		// szFontName above is likewise shared with src rather than rebuilt.
		nFontSize = src.nFontSize;
		dwFontColor = src.dwFontColor;
		bBold = src.bBold;
		bItalic = src.bItalic;
		bUnderLine = src.bUnderLine;
		bDoubleUnderLine = src.bDoubleUnderLine;
		bSingleAccounting = src.bSingleAccounting;
		bDoubleAccounting = src.bDoubleAccounting;
		bStrikeout = src.bStrikeout;
		bSuperScript = src.bSuperScript;
		bSubScript = src.bSubScript;
		nFontThemeIdx = src.nFontThemeIdx;
		dwFontMask = src.dwFontMask;
		
		// BoardersTab
		dwBorderStyle = src.dwBorderStyle;
		borderLeftClr = src.borderLeftClr;
		borderTopClr = src.borderTopClr;
		borderRightClr = src.borderRightClr;
		borderBottomClr = src.borderBottomClr;
		borderVertClr = src.borderVertClr;
		borderHorClr = src.borderHorClr;
		borderDiagonalClr = src.borderDiagonalClr;
		dwBorderMask = src.dwBorderMask;
		
		// FillsTab
		dwFillColor = src.dwFillColor;
		dwBGColor = src.dwBGColor;
		nFillTheme = src.nFillTheme;
		nBGTheme = src.nBGTheme;
		wPatternStyle = src.wPatternStyle;
		wShadoawtStyle = src.wShadoawtStyle;
		wShadowApplicationType = src.wShadowApplicationType;
		dwFillMask = src.dwFillMask;
		
		// ProtectionTab
		bProtectionLocked = src.bProtectionLocked;
		bProtectionHidden = src.bProtectionHidden;
		bProtectionModify = src.bProtectionModify;
	}
}
