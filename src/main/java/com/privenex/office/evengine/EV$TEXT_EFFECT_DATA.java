/*
 * Holds one text effect setting: two int codes plus nine nested shape-property objects for fill,
 * line color, line style, shadow, reflection, glow, soft edge, 3D format and 3D rotation. The
 * constructor builds each nested object with the same EV owner. clear resets the two codes to 0
 * and clears each nested object in place. clone deep-copies by cloning each nested object, so the
 * copy holds its own nested instances rather than references to the original's.
 */
package com.privenex.office.evengine;

public class EV$TEXT_EFFECT_DATA implements Cloneable {
    public int m_nQuickStyle;
    public int m_nTransForm;
    public EV$SHAPE_FILL shapeFillInfo;
    public EV$SHAPE_LINE_COLOR shapeLineColorInfo;
    public EV$SHAPE_LINE_STYLE shapeLineStyleInfo;
    public EV$SHAPE_SHADOW shapeShadowInfo;
    public EV$SHAPE_REFLECTION shapeReflectionInfo;
    public EV$SHAPE_GLOW shapeGlowInfo;
    public EV$SHAPE_SOFTEDGE shapeSoftEdgeInfo;
    public EV$SHAPE_3D_FORMAT shape3DFormatInfo;
    public EV$SHAPE_3D_ROTATION shape3DRotationInfo;
    /**
     * Owning EV instance, passed to each nested object's constructor; clone shares this reference
     * rather than copying it.
     */
    final /* synthetic */ EV this$0;

    public EV$TEXT_EFFECT_DATA(EV this$0) {
        this.this$0 = this$0;
        this.m_nQuickStyle = 0;
        this.m_nTransForm = 0;
        this.shapeFillInfo = new EV$SHAPE_FILL(this$0);
        this.shapeLineColorInfo = new EV$SHAPE_LINE_COLOR(this$0);
        this.shapeLineStyleInfo = new EV$SHAPE_LINE_STYLE(this$0);
        this.shapeShadowInfo = new EV$SHAPE_SHADOW(this$0);
        this.shapeReflectionInfo = new EV$SHAPE_REFLECTION(this$0);
        this.shapeGlowInfo = new EV$SHAPE_GLOW(this$0);
        this.shapeSoftEdgeInfo = new EV$SHAPE_SOFTEDGE(this$0);
        this.shape3DFormatInfo = new EV$SHAPE_3D_FORMAT(this$0);
        this.shape3DRotationInfo = new EV$SHAPE_3D_ROTATION(this$0);
    }

    /**
     * Resets in place rather than reallocating, so outside references to the nested objects still
     * point at the reset objects; unlike clone it does not check for null, so a nested field set
     * to null makes this throw NullPointerException.
     */
    void clear()
    {
        this.m_nQuickStyle = 0;
        this.m_nTransForm = 0;
        this.shapeFillInfo.clear();
        this.shapeLineColorInfo.clear();
        this.shapeLineStyleInfo.clear();
        this.shapeShadowInfo.clear();
        this.shapeReflectionInfo.clear();
        this.shapeGlowInfo.clear();
        this.shapeSoftEdgeInfo.clear();
        this.shape3DFormatInfo.clear();
        this.shape3DRotationInfo.clear();
    }

    protected EV$TEXT_EFFECT_DATA clone() throws CloneNotSupportedException {
        // super.clone copies the two int codes and the this$0 reference; the nested references are
        // then replaced one by one, and a nested field that is null stays null in the copy.
        EV$TEXT_EFFECT_DATA et = (EV$TEXT_EFFECT_DATA) super.clone();

        if( this.shapeFillInfo != null)
            et.shapeFillInfo=this.shapeFillInfo.clone();
        if( this.shapeLineColorInfo != null)
            et.shapeLineColorInfo=this.shapeLineColorInfo.clone();
        if( this.shapeLineStyleInfo != null)
            et.shapeLineStyleInfo=this.shapeLineStyleInfo.clone();
        if( this.shapeShadowInfo != null)
            et.shapeShadowInfo=this.shapeShadowInfo.clone();
        if( this.shapeReflectionInfo != null)
            et.shapeReflectionInfo=this.shapeReflectionInfo.clone();
        if( this.shapeGlowInfo != null)
            et.shapeGlowInfo=this.shapeGlowInfo.clone();
        if( this.shapeSoftEdgeInfo != null)
            et.shapeSoftEdgeInfo=this.shapeSoftEdgeInfo.clone();
        if( this.shape3DFormatInfo != null)
            et.shape3DFormatInfo=this.shape3DFormatInfo.clone();
        if( this.shape3DRotationInfo != null)
            et.shape3DRotationInfo=this.shape3DRotationInfo.clone();

        return et;
    }
};
