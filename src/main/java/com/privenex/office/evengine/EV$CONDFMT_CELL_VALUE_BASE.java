/*
 * Groups three custom settings for conditional formatting value types: color scale, data bar and
 * icon set. The constructor creates all three, and clear() passes the reset on to each. clone()
 * replaces each non-null one with its own clone, so the copy shares none of them.
 */
package com.privenex.office.evengine;

/** 
   조건의 연산종류를 위한 구조체
 */
public class EV$CONDFMT_CELL_VALUE_BASE implements Cloneable
{
    final EV ev;   
	
	EV$CONDFMT_CELL_VALUE_BASE( EV ev )
	{
		this.ev = ev;
		// The fields have no initializers, so each check is true here and all three objects are
		// created; clear() needs all three to be non-null.
		if( colorScaleCustomAttr == null ) {
			colorScaleCustomAttr = new EV$CFVO_COLORSCALE_CUSTOM( this.ev );}
		if( databarCustomAttr == null ) {
			databarCustomAttr = new EV$CFVO_DATABAR_CUSTOM( this.ev ); }
		if( iconsetCustomAttr == null ) {
			iconsetCustomAttr = new EV$CFVO_ICONSET_CUSTOM( this.ev ); }
	}
	
	// =====================================================
    // 조건부 서식 커스텀 시각화 값 타입 선택에 따른 세부 정보 구조체     
    // =====================================================

    /** Color scale 설정 */
    public EV$CFVO_COLORSCALE_CUSTOM colorScaleCustomAttr;

    /** General Data bar 설정 */
    public EV$CFVO_DATABAR_CUSTOM databarCustomAttr;
    
    /** Iconset 설정 */
    public EV$CFVO_ICONSET_CUSTOM iconsetCustomAttr;    
    
    // =====================================================
    
    void clear() {
	colorScaleCustomAttr.clear();
	databarCustomAttr.clear();
	iconsetCustomAttr.clear();
    }
    
    @Override
    protected EV$CONDFMT_CELL_VALUE_BASE clone() throws CloneNotSupportedException 
    {
	EV$CONDFMT_CELL_VALUE_BASE conValBase = (EV$CONDFMT_CELL_VALUE_BASE)super.clone();
		
	// The fields are public and may be set to null, and a null field is simply left null in the
	// copy.
	if(colorScaleCustomAttr != null) 
	    conValBase.colorScaleCustomAttr = colorScaleCustomAttr.clone();
	if(databarCustomAttr != null) 
	    conValBase.databarCustomAttr = databarCustomAttr.clone();
	if(iconsetCustomAttr != null) 
	    conValBase.iconsetCustomAttr = iconsetCustomAttr.clone();
	return conValBase;
    }
}
