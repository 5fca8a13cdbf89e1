package com.privenex.office.evengine;

/** 문서의 그림 서식 프리셋*/
public interface E$EV_FRAME_PICTURE_PRESET {
	
	public static final int	eEV_EDITOR_PICTURE_STYLE_NONE = 0;	//반사,그림자 없음, 원본이미지	
	public static final int	eEV_EDITOR_PICTURE_STYLE_A = 1;		//1/2투명반사,그림자 없음, 원본이미지
	public static final int	eEV_EDITOR_PICTURE_STYLE_B = 2;		//1/2투명반사,그림자(외부좌하단) 약하게, 원본이미지
	public static final int	eEV_EDITOR_PICTURE_STYLE_C = 3;		//반사,그림자 없음, 원본이미지(검은색 테두리)
	public static final int	eEV_EDITOR_PICTURE_STYLE_D = 4;		//첫눈에 반사, 그림자 없음, 원본이미지(흰색 테두리)
	public static final int	eEV_EDITOR_PICTURE_STYLE_E = 5;		//최대 반사, 그림자 없음, 원본이미지(흰색 테두리)
	public static final int	eEV_EDITOR_PICTURE_STYLE_F = 6;		//작은 반사, 그림자(외부 하단) 강하게, 원본이미지
	public static final int	eEV_EDITOR_PICTURE_STYLE_G = 7;		//타원형 부드러운 가장자리, 작은 반사, 그림자 없음, 원본이미지
	public static final int	eEV_EDITOR_PICTURE_STYLE_H = 8;		//상단 타원형, 1/2 투명 반사, 그림자 없음, 원본이미지(검은색 테두리)
	public static final int	eEV_EDITOR_PICTURE_STYLE_I = 9;		//큰 반사, 그림자(밝게), 원본이미지, 투시효과(상단/하단)
}
