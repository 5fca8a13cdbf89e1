package com.privenex.office.evengine;

public interface E$EV_IMAGE_EXPORT_TYPE{
	
	/**
	 * The image export format: either a temporary file (0) or a Base64 string (1).
	 */
	public static final int eEV_kTempFile				= 0;	/**< 임시파일로 저장하는 형식 */
	public static final int eEV_intkBase64String		= 1;	/**< Base64 string 저장형식 */
}
