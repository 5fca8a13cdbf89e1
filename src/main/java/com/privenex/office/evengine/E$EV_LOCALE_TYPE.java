/*
 * Int codes for locales, numbered 0 to 57 without gaps, plus -1 for undefined and a count sentinel
 * of 58. Region variants get their own codes instead of sharing a language code, so callers
 * compare whole values. The interface holds constants only.
 */
package com.privenex.office.evengine;

public interface E$EV_LOCALE_TYPE {
	/**
	 * -1 lies outside 0 to 57, so a check such as code >= 0 && code < eEV_LOCALE_MAX rejects it
	 * along with any other unknown value.
	 */
	public final static int eEV_LOCALE_UNDEFINED = -1;
	
	/**
	 * Codes are list positions, not language identifiers: UK English is 0 while US English is 34,
	 * so region pairs of one language are not adjacent.
	 */
	public final static int eEV_LOCALE_UK_ENGLISH = 0;
	public final static int eEV_LOCALE_KOREAN = 1;
	public final static int eEV_LOCALE_BULGARIAN = 2;
	public final static int eEV_LOCALE_CROATIAN = 3;
	public final static int eEV_LOCALE_CZECH = 4;
	public final static int eEV_LOCALE_DANISH = 5;
	public final static int eEV_LOCALE_DUTCH = 6;
	public final static int eEV_LOCALE_FINNISH = 7;
	public final static int eEV_LOCALE_FRENCH = 8;
	public final static int eEV_LOCALE_GERMAN = 9;
	public final static int eEV_LOCALE_GREEK = 10;
	public final static int eEV_LOCALE_HUNGARIAN = 11;
	public final static int eEV_LOCALE_ICELANDIC = 12;
	public final static int eEV_LOCALE_ITALIAN = 13;
	public final static int eEV_LOCALE_MACEDONIAN_FYROM = 14;
	public final static int eEV_LOCALE_NORWEGIAN = 15;
	public final static int eEV_LOCALE_POLISH = 16;
	public final static int eEV_LOCALE_PORTUGUESE = 17;
	public final static int eEV_LOCALE_ROMANIAN = 18;
	public final static int eEV_LOCALE_SERBIAN = 19;
	public final static int eEV_LOCALE_SLOVAK = 20;
	public final static int eEV_LOCALE_SLOVENIAN = 21;
	public final static int eEV_LOCALE_SPANISH = 22;
	public final static int eEV_LOCALE_SWEDISH = 23;
	public final static int eEV_LOCALE_TURKISH = 24;
	public final static int eEV_LOCALE_RUSSIAN = 25;
	public final static int eEV_LOCALE_ARABIC = 26;
	public final static int eEV_LOCALE_HEBREW = 27;
	public final static int eEV_LOCALE_S_CHINESE = 28;
	public final static int eEV_LOCALE_T_CHINESE_TW = 29;
	public final static int eEV_LOCALE_T_CHINESE_HK = 30;
	public final static int eEV_LOCALE_BRAZILIAN_PORTUGUESE = 31;
	public final static int eEV_LOCALE_SPANISH_MEXICO = 32;
	public final static int eEV_LOCALE_CANADIAN_FRENCH = 33;
	public final static int eEV_LOCALE_US_ENGLISH = 34;
	public final static int eEV_LOCALE_DUTCH_BELGIUM = 35;
	public final static int eEV_LOCALE_ENGLISH_AUSTRAILIA = 36;
	public final static int eEV_LOCALE_ENGLISH_CANADA = 37;
	public final static int eEV_LOCALE_ENGLISH_IRELAND = 38;
	public final static int eEV_LOCALE_FRENCH_SWITZERLAND = 39;
	public final static int eEV_LOCALE_FRENCH_BELGIUM = 40;
	public final static int eEV_LOCALE_GERMAN_SWITZERLAND = 41;
	public final static int eEV_LOCALE_ITALIAN_SWITZERLAND = 42;
	public final static int eEV_LOCALE_RUSSIAN_ISRAEL = 43;
	public final static int eEV_LOCALE_JAPANESE = 44;
	public final static int eEV_LOCALE_KAZAKHSTAN = 45;
	public final static int eEV_LOCALE_LITHUANIAN  = 46;
	public final static int eEV_LOCALE_LATVIAN   = 47;
	public final static int eEV_LOCALE_ESTONIAN  = 48;
	public final static int eEV_LOCALE_VIETNAMES  = 49;
	
	/**
	 * A second Hebrew code, 50, exists beside 27; the two are distinct values, so code that treats
	 * both as Hebrew has to test both.
	 */
	public final static int eEV_LOCALE_HEBREW2  = 50;
	public final static int eEV_LOCALE_THAI  = 51;
	public final static int eEV_LOCALE_INDONESIA  = 52;
	public final static int eEV_LOCALE_MALAY  = 53;
	public final static int eEV_LOCALE_FARSI  = 54;
	public final static int eEV_LOCALE_UKRAINIAN  = 55;
	public final static int eEV_LOCALE_SPANISH_SA  = 56;
	public final static int eEV_LOCALE_URDU  = 57;
	/**
	 * One past the last real code, so it equals the locale count, 58, and can size an array
	 * indexed by locale code; adding a locale means raising it.
	 */
	public final static int eEV_LOCALE_MAX = 58;
}
