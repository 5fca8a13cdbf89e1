package com.privenex.office.evengine;

/**
 * Read modes numbered 0 to 5. They carry the same numbers as E$EV_PROTECT_DOC_READ_MODE under
 * different constant names, so any change to one set should be matched in the other.
 */
public interface E$EV_PROTECT_DOCUMENT_READ_MODE{
	public static final int EV_NORMAL_MODE						= 0; ///< normal mode // Write & Save Available
	public static final int EV_READ_PROTECT 					= 1; ///< Read Protect Mode // password required
	public static final int EV_WRITE_MODE_VERITY 				= 2; ///< write mode // password required
	public static final int EV_WRITE_MODE_VIEWER 				= 3; ///< write mode // no password // cannot save // thmubnail
	public static final int EV_READ_ONLY_RECOMMEND_READ_ONLY 	= 4; ///< writer 전용 ( 권장) 읽기 전용 with shortcut convert
	public static final int EV_READ_ONLY_RECOMMEND_NOT_READ_ONLY = 5; ///< writer 전용 ( 권장) 문서편집으로 열기 버튼 shortcut convert
}
