package com.privenex.office.evengine;

//--------------------------------------------------------------------------------------//
/**
 * A struct for a shape tiling
 */
public class EV$SHAPE_TILING implements Cloneable
{
	public int nMirrorType;						///< the mirror type of the sise tiling. enum EMirrorType or EFillTileMirrorType
	public int nAlignment;							///< the alignment of the tiling. enum EFillTileAlignment 
	public int nOffsetY;							///< value of offset Y. unit : percentage of a shape height
	public int nOffsetX;							///< value of offset X. unit : percentage of a shape width
	public int nScaleY;							///< value of scale Y. unit : percentage of a shape height
	public int nScaleX;	
	
	/**
	 * Scale returns to 100, meaning the tile is shown at the full percentage of the shape, not 0.
	 * A zero scale would mean an empty tile.
	 */
	void clear()
	{
		nMirrorType = 0;
		nAlignment  = 0;
		nOffsetY    = 0;
		nOffsetX    = 0;
		// 100 here is 100 percent of the shape height.
		nScaleY     = 100;
		nScaleX     = 100;
	}

	/**
	 * No defaults are applied here, so until clear() runs both scales are 0, not 100.
	 */
	public EV$SHAPE_TILING(EV outer) {
		this.outer = outer;
	}
	final EV outer;
	
	protected EV$SHAPE_TILING clone() throws CloneNotSupportedException {
	        return (EV$SHAPE_TILING) super.clone();
	    }

}
