/*
 * Holds fifteen capability and state flags. Each flag is an int, not a boolean, so callers test it
 * against 0 rather than reading true or false.
 */
package com.privenex.office.evengine;

public class EV$GRAPHIC_ATTRIBUTE_FLAGS implements Cloneable
{
    /**
     * 0 means unset; clear() and construction both leave every flag at 0.
     */
    public int isDML;
    public int is2007DocxVML;
    public int isSupport3D;
    public int isSupport3DBevel;
    public int is3D;
    public int is3DBevel;
    public int isSupportBgFillStyle;
    public int isSupportArtisticEffects;
    public int isSupportPictureCorrection;
    public int isSupportPictureColorOption;
    public int isSupportEditArrow;
    public int isSupportPerspectiveShadowForPPT;
    public int isSupportTxt3DRotate;
    public int isODTFrame;
    public int isSupportCompress;

    final EV ev;

    public EV$GRAPHIC_ATTRIBUTE_FLAGS(EV ev)
    {
        this.ev = ev;
    }

    /**
     * Resets all fifteen flags to 0, which is the same state a newly built object has.
     */
    void clear()
    {
        isDML = 0;
        is2007DocxVML = 0;
        isSupport3D = 0;
        isSupport3DBevel = 0;
        is3D = 0;
        is3DBevel = 0;
        isSupportBgFillStyle = 0;
        isSupportArtisticEffects = 0;
        isSupportPictureCorrection = 0;
        isSupportPictureColorOption = 0;
        isSupportEditArrow = 0;
        isSupportPerspectiveShadowForPPT = 0;
        isSupportTxt3DRotate = 0;
        isODTFrame = 0;
        isSupportCompress = 0;
    }

    /**
     * A plain field copy; every flag is a primitive, so the copy is independent of the original.
     */
    @Override
    protected EV$GRAPHIC_ATTRIBUTE_FLAGS clone() throws CloneNotSupportedException
    {
        return (EV$GRAPHIC_ATTRIBUTE_FLAGS)super.clone();
    }
}
