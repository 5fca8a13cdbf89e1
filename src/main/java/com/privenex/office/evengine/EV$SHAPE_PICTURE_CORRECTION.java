package com.privenex.office.evengine;

/**
 * 선택된 그림의 밝기,대비 값을 설정합니다.
 *
 */
public class EV$SHAPE_PICTURE_CORRECTION implements Cloneable {
	final EV owner;
	
	/**
	 * The float fields are not set here and start at 0, which matches what clear() resets them to.
	 */
	public EV$SHAPE_PICTURE_CORRECTION(EV ev) {
		this.owner = ev;
		this.nSoftenSharpenPreset = 0;
 		this.nBrightnessContrastPreset = 0;
	}
	
	/**
	 * 선명도 설정
	 * 설정값이 0이 기본이며 양수일 경우 흐리고 음수일 경우 뚜렷하게 표시됩니다.
	 */
	public int nSoftenSharpenPreset;		/**< -50 ~ 50 */
	
	/**
	 * 선명도 Custom 설정
	 */
	public float nSoftenSharpen;		/**<  양수일 경우는 0~1 값으로 흐리게 표시, 음수일 경우는 0~1 값으로 뾰족하게 표시. 생략. */
	
	/**
	 * 밝기/대비 설정 Preset
	 */
	public int nBrightnessContrastPreset;		/**< -40 ~ 40 */
	
	/**
	 * 밝기/대비 Custom 설정
	 */
	public float nBrightness;		/**< 범위 -1 ~ 1. 밝기의 값. */
	public float nContrast;		/**< 범위 -1 ~ 1. 명암비의 값. 이하 값이면 대비 값이 감소, 이상 값이면 대비 값이 증가 */
	
	/**
	 * 멤버변수를 초기화합니다.
	 */
	void clear() {
		this.nSoftenSharpenPreset		= 0;
		this.nBrightnessContrastPreset	= 0;
		this.nContrast					= 0;
		this.nBrightness				= 0;
		this.nSoftenSharpen				= 0;
	}
	
	/**
	 * Shallow copy is enough because every field is a primitive, apart from the shared owner.
	 */
	protected EV$SHAPE_PICTURE_CORRECTION clone() throws CloneNotSupportedException {
		return (EV$SHAPE_PICTURE_CORRECTION) super.clone();
	}
	
}
