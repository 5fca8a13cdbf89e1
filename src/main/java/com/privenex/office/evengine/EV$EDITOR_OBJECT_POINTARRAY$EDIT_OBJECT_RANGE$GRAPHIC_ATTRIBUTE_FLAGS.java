package com.privenex.office.evengine;

import java.nio.IntBuffer;

/**
 * Capability flags for the selected graphic, read from the engine as raw ints.
 */
public class EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE$GRAPHIC_ATTRIBUTE_FLAGS implements Cloneable {
	final EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE range;
	
	public int isDML;

	public int is2007DocxVML;
	public int isSupport3D;
	public int isSupport3DBevel;
	public int is3D;
	public int is3DBevel;

	public int isSupportBgFillStyle;					//Background fill or outline style is supportable for doc.
	public int isSupportArtisticEffects;				//for picture tools
	public int isSupportPictureCorrection;				//for picture tools
	public int isSupportPictureColorOption;				//for picture tools
	public int isSupportEditArrow;
	public int isSupportPerspectiveShadowForPPT; 
	public int isSupportTxt3DRotate;
	public int isODTFrame;
	public int isSupportCompress;				//for picture tools
	public int isSupportCrop;					//for picture tools
	public int isSupportCropToShape;			//for picture tools
	public int isSupportResize;					//for picture tools
	public int isSupportLocation;				//개체 이동 방지
	public int isSupportChangeShape;
	public int isSupportReColorRestore;
	public EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE$GRAPHIC_ATTRIBUTE_FLAGS(EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE edit_object_range) {
		range = edit_object_range;
	}
	void clear() {
		isDML  =0;
		is2007DocxVML = 0;
		isSupport3D = 0;
		isSupport3DBevel = 0;
		is3D = 0;
		is3DBevel = 0;
		
		isSupportBgFillStyle=0;				//Background fill or outline style is supportable for doc.
		isSupportArtisticEffects=0;			//for picture tools
		isSupportPictureCorrection=0;		//for picture tools
		isSupportPictureColorOption=0;		//for picture tools
		isSupportEditArrow=0;
		isSupportPerspectiveShadowForPPT = 0;
		isSupportTxt3DRotate = 0;
		isODTFrame = 0;
		isSupportCompress=0;						//for picture tools
		isSupportCrop=0;							//for picture tools
		isSupportCropToShape=0;						//for picture tools
		isSupportResize=0;							//for picture tools
		isSupportLocation=0;						//개체 이동 방지
		isSupportChangeShape = 0;
		isSupportReColorRestore = 0;
	}
	/**
	 * Shallow copy: all fields are ints, and only the range reference is shared with the original.
	 */
	protected EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE$GRAPHIC_ATTRIBUTE_FLAGS clone() throws CloneNotSupportedException {
		return (EV$EDITOR_OBJECT_POINTARRAY$EDIT_OBJECT_RANGE$GRAPHIC_ATTRIBUTE_FLAGS) super.clone();
	}
	/**
	 * The first 15 flags are always read in this fixed order. The order must match the engine's
	 * buffer layout, or every later field in the range parse shifts.
	 */
	int parseObjectPoint(IntBuffer data, int offset) {
		int pf_idx = offset;
		isDML = data.get(pf_idx++);		
		is2007DocxVML = data.get(pf_idx++);
		isSupport3D = data.get(pf_idx++);
		isSupport3DBevel = data.get(pf_idx++);
		is3D = data.get(pf_idx++);
		is3DBevel = data.get(pf_idx++);
		isSupportBgFillStyle = data.get(pf_idx++);
		isSupportArtisticEffects = data.get(pf_idx++);
		isSupportPictureCorrection = data.get(pf_idx++);
		isSupportPictureColorOption = data.get(pf_idx++);
		isSupportEditArrow = data.get(pf_idx++);
		isSupportPerspectiveShadowForPPT = data.get(pf_idx++);
		isSupportTxt3DRotate = data.get(pf_idx++);
		isODTFrame = data.get(pf_idx++);
		isSupportCompress = data.get(pf_idx++);

		// engine API 930 and later send these extra flags
		if (range.pointArray.nEngineAPIcount >= 930) {
			isSupportCrop = data.get(pf_idx++);
			isSupportCropToShape = data.get(pf_idx++);
			isSupportResize = data.get(pf_idx++);
			isSupportLocation = data.get(pf_idx++);
			isSupportChangeShape = data.get(pf_idx++);
			isSupportReColorRestore = data.get(pf_idx++);
		}
		return pf_idx;
	}

}
