/*
 * Holds shading settings: fill and pattern colours as longs, a pattern style, an apply-to code, a
 * theme-colour flag and a text-shading flag. The pattern style starts at -1 after both
 * construction and clear, while every other field starts at zero or false.
 */
package com.privenex.office.evengine;

public class EV$WORD_SHADING_INFO implements Cloneable {
	public long lShadingFillColor;
	public int nShadingPatternStyle;
	public long lShadingPatternColor;
	public int nApplyTo;
	public char cColorThemeFlag;
	public boolean bContainsBackwardSpacesForTextShading;
		
	final EV engine;
	
	public EV$WORD_SHADING_INFO(EV engine_) {		
		engine = engine_;
		nShadingPatternStyle = -1;
	}
	
	void clear(){
		lShadingFillColor = 0;
		nShadingPatternStyle = -1;
		lShadingPatternColor = 0;
		nApplyTo = 0;
		cColorThemeFlag = 0;
		bContainsBackwardSpacesForTextShading = false;
	}
	
	@Override
	protected EV$WORD_SHADING_INFO clone() throws CloneNotSupportedException	{
		return (EV$WORD_SHADING_INFO)super.clone();
	}
}
