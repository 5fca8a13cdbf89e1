package com.privenex.office.evengine;

/**
 * Target resolution for image compression. PRINT and SCREEN never scale above the input
 * resolution. EMAIL aims at about 320 by 240. DOC_RESOLUTION keeps roughly 75% of the input
 * resolution.
 */
public interface E$EV_COMPRESSION_TARGET {
	public static final int eEV_COMPRESSION_PRINT				= 0;	// 인쇄 용 : 입력 이미지 해상도 이하 (인쇄를 임시파일로 보낸 후 사용)
	public static final int eEV_COMPRESSION_SCREEN				= 1;	// 스크린 표시 용 : 입력 이미지 해상도 이하 (스크린 표시 용 그라디언트 캐시를 출려할 경우에 사용)
	public static final int eEV_COMPRESSION_EMAIL				= 2;	// E-MAIL 용 : 약 320:240
	public static final int eEV_COMPRESSION_DOC_RESOLUTION		= 3;	// 문서 해상도 유지 (입력 이미지의 해상도의 약 75%)
}
