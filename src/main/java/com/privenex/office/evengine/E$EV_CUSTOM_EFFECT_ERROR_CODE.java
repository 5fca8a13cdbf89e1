package com.privenex.office.evengine;

/**
 * 0 means success, so callers can test for non-zero to detect any failure.
 */
public interface E$EV_CUSTOM_EFFECT_ERROR_CODE {
	public static final int	eEV_CUSTOM_EFFECT_NONE							=	0;				// error 없음
	public static final int	eEV_CUSTOM_EFFECT_INERNAL_ERROR					=	1;				// Engine 내부 오류
	public static final int	eEV_CUSTOM_EFFECT_NOT_SUPPORT_COLLABORATION_MODE=	2;				// 공동편집 중 불가능
	public static final int	eEV_CUSTOM_EFFECT_NOT_SUPPORT_DOCUMENT			=	3;				// 현재 문서에서 지원하는 않는 기능. ex)docype, slideshow, rotate img
	public static final int	eEV_CUSTOM_EFFECT_NOT_SUPPORT_IMAGE_FORMAT		=	4;				// 입력 불가 이미지 format. ex)WMF, gradient
	public static final int	eEV_CUSTOM_EFFECT_NOT_SUPPORT_IMAGE_STYLE		=	5;				// 지원하지 않는 스타일. ex) shape , image 병합
}
