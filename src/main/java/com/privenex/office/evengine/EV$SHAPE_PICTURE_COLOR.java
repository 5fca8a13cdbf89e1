/*
 * Keeps the recolor settings of one picture: saturation, colour scale, three presets and a nested
 * EV$COLOR_INFO, which clear() and clone() both handle.
 */
package com.privenex.office.evengine;

public class EV$SHAPE_PICTURE_COLOR implements Cloneable {
	final EV owner;
	
	public EV$SHAPE_PICTURE_COLOR(EV ev) {
		this.owner = ev;
		this.nSaturationPreset 	= 0;
 		this.nColorScalePreset	= 0;
 		this.nRecolorPreset		= 0;
 		this.nRecolorInfo = new EV$COLOR_INFO(owner);
	}
	
	public float nSaturation;			/**< 채도 정의 */
 	public int nSaturationPreset;		/**< 채도 프리셋을 정의  */
 	public int nColorScale;				/**< 온도 정의 */
 	public int nColorScalePreset;		/**< 온도 프리셋을 정의 */
 	public int nRecolorPreset;			/**< 다시칠하기 프리셋을 정의 */
 	public EV$COLOR_INFO nRecolorInfo;  /**< 다시 칠하기 색상 정의 */
 	
 	
 	/**
	 * 멤버변수를 초기화합니다.
	 */
	void clear() {
		this.nSaturationPreset	= 0;
 		this.nColorScalePreset	= 0;
 		this.nRecolorPreset		= 0;
 		// These two get 100 and 6500 only here; a freshly built object holds 0 for both until
 		// clear() runs.
 		this.nSaturation		= 100.0F;
 		this.nColorScale		= 6500;
 		if(this.nRecolorInfo != null) this.nRecolorInfo.clear();
	}
	
	protected EV$SHAPE_PICTURE_COLOR clone() throws CloneNotSupportedException {
		EV$SHAPE_PICTURE_COLOR shapePICTURECOLOR = (EV$SHAPE_PICTURE_COLOR) super.clone();
		// super.clone() copies only the reference, so the copy gets nRecolorInfo.clone() to avoid
		// sharing it with this object.
		if(this.nRecolorInfo != null) shapePICTURECOLOR.nRecolorInfo = this.nRecolorInfo.clone();		
		return shapePICTURECOLOR;
	}
}
