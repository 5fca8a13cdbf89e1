package com.privenex.office.evengine;

/**
 * Save option bit flags that are combined with bitwise OR. NONE is 0 and sets no bit.
 */
public interface E$EV_SAVE_OPTION{
	public static final int eEV_SAVE_OPTION_NONE						= 0x00000000;		/*!< NONE */
	public static final int eEV_SAVE_OPTION_TEMP_SAVE					= 0x00000001;		/*!< TEMP_SAVE 관련 */
	public static final int eEV_SAVE_OPTION_INFRA_PENDRAW_SAVE			= 0x00000002;		/*!< 한컴팬드로우 관련 */
	public static final int eEV_SAVE_OPTION_BOOKMARK_TOC				= 0x00000004;		/*!< 북마크 이동기능 관련 */
	public static final int eEV_SAVE_OPTION_ZIP_ENCRYPTION				= 0x00000008;		/*!< 256 Bit AES Zip Encryption */			
}
