/*
 * Gathers the settings of one shape into nineteen sub-objects plus the nFormatSelector mask, all
 * built in the constructor around one EV owner. clear() resets each sub-object in place and
 * clone() replaces each one in the copy with that sub-object's own clone, so both walk the same
 * list of members. The setters swap in the caller's object by reference, and since the fields are
 * package-private, the setters are the only way code outside this package can change the members.
 */
package com.privenex.office.evengine;

/**
 * 개체 <handle>의 formatting 속성을 나타냅니다.
 * 생성시 owner만 넘기면 나머지는 알아서 초기화
 */
public class EV$SHAPE_PROPERTY implements Cloneable {
	
	final EV owner;
	
	/**
	 * Every sub-object is made eagerly with the same owner, so a new instance has no null members
	 * and clear() or clone() can be called right away.
	 */
	public EV$SHAPE_PROPERTY(EV owner) {
		this.owner	= owner;
		this.shapeQuickStyleInfo = new EV$SHAPE_QUICK_STYLE(owner);
		this.shapeFillInfo = new EV$SHAPE_FILL(owner);
		this.shapeLineColorInfo = new EV$SHAPE_LINE_COLOR(owner);
		this.shapeLineStyleInfo = new EV$SHAPE_LINE_STYLE(owner);
		this.shapeShadowInfo = new EV$SHAPE_SHADOW(owner);
		this.shapeReflectionInfo = new EV$SHAPE_REFLECTION(owner);
		this.shapeGlowInfo = new EV$SHAPE_GLOW(owner);
		this.shapeSoftEdgeInfo = new EV$SHAPE_SOFTEDGE(owner);
		this.shape3DFormatInfo = new EV$SHAPE_3D_FORMAT(owner);
		this.shape3DRotationInfo = new EV$SHAPE_3D_ROTATION(owner);
		this.shapePictureCorrectionInfo = new EV$SHAPE_PICTURE_CORRECTION(owner);
		// EV$SHAPE_PICTURE_COLOR's constructor leaves saturation and colour scale at 0; they
		// become 100 and 6500 only once clear() on this property reaches that member.
		this.shapePictureColorInfo = new EV$SHAPE_PICTURE_COLOR(owner);
		this.shapeArtisticEffectInfo = new EV$SHAPE_ARTISTIC_EFFECT(owner);
		this.shapeCroppingInfo = new EV$SHAPE_CROPPING(owner);
		this.shapeSizeInfo = new EV$SHAPE_SIZE(owner);
		this.shapeLocationInfo = new EV$SHAPE_LOCATION(owner);
		this.shapeTextboxInfo = new EV$SHAPE_TEXTBOX(owner);
		this.shapeEditInfo = new EV$SHAPE_EDIT(owner);
		this.shapePictureCompression = new EV$SHAPE_PICTURE_COMPRESSION(owner);
	}
	
	int nFormatSelector;							/**< 그림, 자동 도형, 기타 개체, 그룹 개체등을 선택하기 위한 마스크 비트 값 */
	EV$SHAPE_QUICK_STYLE shapeQuickStyleInfo;		/**< 선, 화살표, 배경 및 기타 개체 그림에 대한 개체 정보를 나타냅니다. */
	EV$SHAPE_FILL shapeFillInfo;				    /**< 채우기 색, 투명도, 패턴, 그라디언트 등 개체 관련된 정보들을 나타냅니다. */
	EV$SHAPE_LINE_COLOR shapeLineColorInfo;		/**< LineColorInfo를 개별에서 스톡으로 집어넣기 */
	EV$SHAPE_LINE_STYLE shapeLineStyleInfo;		/**< LinestyleInfo를 개별에서 스톡으로 집어넣기 */
	EV$SHAPE_SHADOW shapeShadowInfo;			/**< Shadow 속성을 개별에서 스톡으로  */
	EV$SHAPE_REFLECTION shapeReflectionInfo;	/**< reflection 속성을 개별에서 스톡으로  */
	EV$SHAPE_GLOW shapeGlowInfo;				/**< Glow 속성을 개별에서 스톡으로  */
	EV$SHAPE_SOFTEDGE shapeSoftEdgeInfo;		/**< SoftEdge 속성을 개별에서 스톡으로   */
	EV$SHAPE_3D_FORMAT shape3DFormatInfo;		/**< 3D형식 속성을 개별에서 스톡으로  */
	EV$SHAPE_3D_ROTATION shape3DRotationInfo;	/**< 3D회전 속성을 개별에서 스톡으로  */
	EV$SHAPE_PICTURE_CORRECTION shapePictureCorrectionInfo;		/**< pictureCorrection 속성을 개별에서 스톡으로  */
	EV$SHAPE_PICTURE_COLOR shapePictureColorInfo;				/**< pictureColor 속성을 개별에서 스톡으로  */
	EV$SHAPE_ARTISTIC_EFFECT shapeArtisticEffectInfo;			/**< 그림 효과 속성을 개별에서 스톡으로  */
	EV$SHAPE_CROPPING shapeCroppingInfo;						/**< 자르기 속성을 개별에서 스톡으로  */
	EV$SHAPE_SIZE shapeSizeInfo;								/**< Size 속성을 개별에서 스톡으로  */
	EV$SHAPE_LOCATION shapeLocationInfo;						/**< Location 속성을 개별에서 스톡으로  */
	EV$SHAPE_TEXTBOX shapeTextboxInfo;							/**< 	텍스트 박스 속성을 개별에서 스톡으로  */
	EV$SHAPE_EDIT shapeEditInfo;								/**< 일반 및 자동 그룹화에 대한 개체 속성을 나타냅니다.*/
	EV$SHAPE_PICTURE_COMPRESSION shapePictureCompression;		/**< 사용되지 않음 */

	/**
	 * 멤버변수를 초기화합니다.
	 */
	void clear() {
		// Sub-objects are reset, not replaced, so an object given through a setter is reset too
		// and whoever else holds it sees the zeroed values.
		this.nFormatSelector = 0;
		// Each call is guarded because a setter may have stored null; a null member is skipped and
		// stays null.
		if(this.shapeQuickStyleInfo != null) this.shapeQuickStyleInfo.clear();
		if(this.shapeFillInfo != null) this.shapeFillInfo.clear();
		if(this.shapeLineColorInfo != null) this.shapeLineColorInfo.clear();
		if(this.shapeLineStyleInfo != null) this.shapeLineStyleInfo.clear();
		if(this.shapeShadowInfo != null) this.shapeShadowInfo.clear();
		if(this.shapeReflectionInfo != null) this.shapeReflectionInfo.clear();
		if(this.shapeGlowInfo != null) this.shapeGlowInfo.clear();
		if(this.shapeSoftEdgeInfo != null) this.shapeSoftEdgeInfo.clear();
		if(this.shape3DFormatInfo != null) this.shape3DFormatInfo.clear();
		if(this.shape3DRotationInfo !=null) this.shape3DRotationInfo.clear();
		if(this.shapePictureCorrectionInfo != null) this.shapePictureCorrectionInfo.clear();
		if(this.shapePictureColorInfo != null) this.shapePictureColorInfo.clear();
		if(this.shapeArtisticEffectInfo != null) this.shapeArtisticEffectInfo.clear();
		if(this.shapeCroppingInfo != null) this.shapeCroppingInfo.clear();
		if(this.shapeSizeInfo != null) this.shapeSizeInfo.clear();
		if(this.shapeLocationInfo != null) this.shapeLocationInfo.clear();
		if(this.shapeTextboxInfo != null) this.shapeTextboxInfo.clear();
		if(this.shapeEditInfo != null) this.shapeEditInfo.clear();
		if(this.shapePictureCompression != null) this.shapePictureCompression.clear();
	}
	
	/**
	 * super.clone() copies owner and nFormatSelector and leaves every member pointing at this
	 * object's sub-objects; the lines below replace each with its own clone so editing the copy
	 * cannot change the original.
	 */
	protected EV$SHAPE_PROPERTY clone() throws CloneNotSupportedException {
		EV$SHAPE_PROPERTY shapePROPERTY = (EV$SHAPE_PROPERTY) super.clone();
		// How deep each copy goes is up to that class's clone(): EV$SHAPE_LOCATION holds only
		// primitives besides owner, while EV$SHAPE_PICTURE_COLOR also clones its nRecolorInfo. A
		// CloneNotSupportedException from any member is passed on to the caller and no copy is
		// returned.
		if(this.shapeQuickStyleInfo != null) shapePROPERTY.shapeQuickStyleInfo = this.shapeQuickStyleInfo.clone();
		if(this.shapeFillInfo != null) shapePROPERTY.shapeFillInfo = this.shapeFillInfo.clone();
		if(this.shapeLineColorInfo != null) shapePROPERTY.shapeLineColorInfo = this.shapeLineColorInfo.clone();
		if(this.shapeLineStyleInfo != null) shapePROPERTY.shapeLineStyleInfo = this.shapeLineStyleInfo.clone();
		if(this.shapeShadowInfo != null) shapePROPERTY.shapeShadowInfo = this.shapeShadowInfo.clone();
		if(this.shapeReflectionInfo != null) shapePROPERTY.shapeReflectionInfo = this.shapeReflectionInfo.clone();
		if(this.shapeGlowInfo != null) shapePROPERTY.shapeGlowInfo = this.shapeGlowInfo.clone();
		if(this.shapeSoftEdgeInfo != null) shapePROPERTY.shapeSoftEdgeInfo = this.shapeSoftEdgeInfo.clone();
		if(this.shape3DFormatInfo != null) shapePROPERTY.shape3DFormatInfo = this.shape3DFormatInfo.clone();
		if(this.shape3DRotationInfo !=null) shapePROPERTY.shape3DRotationInfo = this.shape3DRotationInfo.clone();
		if(this.shapePictureCorrectionInfo != null) shapePROPERTY.shapePictureCorrectionInfo = this.shapePictureCorrectionInfo.clone();
		if(this.shapePictureColorInfo != null) shapePROPERTY.shapePictureColorInfo = this.shapePictureColorInfo.clone();
		if(this.shapeArtisticEffectInfo != null) shapePROPERTY.shapeArtisticEffectInfo = this.shapeArtisticEffectInfo.clone();
		if(this.shapeCroppingInfo != null) shapePROPERTY.shapeCroppingInfo = this.shapeCroppingInfo.clone();
		if(this.shapeSizeInfo != null) shapePROPERTY.shapeSizeInfo = this.shapeSizeInfo.clone();
		if(this.shapeLocationInfo != null) shapePROPERTY.shapeLocationInfo = this.shapeLocationInfo.clone();
		if(this.shapeTextboxInfo != null) shapePROPERTY.shapeTextboxInfo = this.shapeTextboxInfo.clone();
		if(this.shapeEditInfo != null) shapePROPERTY.shapeEditInfo = this.shapeEditInfo.clone();
		if(this.shapePictureCompression != null) shapePROPERTY.shapePictureCompression = this.shapePictureCompression.clone();
		
		// Members that were null here are null in the copy too, since super.clone() copied the
		// null and the guards skip them.
		return shapePROPERTY;
	}
	
	/**
	 * Stores the caller's object itself, not a copy, so later changes made through that reference
	 * show up in this property; null is accepted.
	 */
	public void setShapeQuickStyleInfo(EV$SHAPE_QUICK_STYLE _shapeQuickStyleInfo) {
		this.shapeQuickStyleInfo = _shapeQuickStyleInfo;
	}
	
	public void setShapeFillInfo(EV$SHAPE_FILL _shapeFillInfo) {
		this.shapeFillInfo = _shapeFillInfo;
	}
	
	public void setShapeLineColorInfo(EV$SHAPE_LINE_COLOR _shapeLinecolorInfo) {
		this.shapeLineColorInfo = _shapeLinecolorInfo;
	}
	
	public void setShapeLineStyleInfo(EV$SHAPE_LINE_STYLE _shapeLineSytleInfo) {
		this.shapeLineStyleInfo = _shapeLineSytleInfo;
	}
	
	/**
	 * 그림자 속성 설정
	 * @param _shapeShadowInfo
	 */
	public void setShapeShadowInfo(EV$SHAPE_SHADOW _shapeShadowInfo) {
		// Once replaced, the earlier sub-object is no longer reset by clear() or copied by
		// clone(); those calls act only on whatever object the field holds now.
		this.shapeShadowInfo = _shapeShadowInfo;
	}
	
	public void setShapeReflectionInfo(EV$SHAPE_REFLECTION _shapeReflectionInfo) {
		this.shapeReflectionInfo = _shapeReflectionInfo;
	}
	
	public void setShapeGlowInfo(EV$SHAPE_GLOW _shapeGlowInfo) {
		this.shapeGlowInfo = _shapeGlowInfo;
	}
	
	public void setShape3DFormatInfo(EV$SHAPE_3D_FORMAT _shape3DFormatInfo) {
		this.shape3DFormatInfo = _shape3DFormatInfo;
	}
	
	public void setShape3DRotationInfo(EV$SHAPE_3D_ROTATION _shape3DRotationInfo) {
		this.shape3DRotationInfo = _shape3DRotationInfo;
	}
	
	public void setShapePictureCorrectionInfo(EV$SHAPE_PICTURE_CORRECTION _shapePictureCorrectionInfo) {
		this.shapePictureCorrectionInfo = _shapePictureCorrectionInfo;
	}
	
	public void setShapeSizeInfo(EV$SHAPE_SIZE _shapeSizeInfo) {
		this.shapeSizeInfo = _shapeSizeInfo;
	}
	
	public void setShapeTextboxInfo(EV$SHAPE_TEXTBOX _shapeTextboxInfo) {
		this.shapeTextboxInfo = _shapeTextboxInfo;
	}
	
	/**
	 * Of the nineteen members, thirteen have setters; soft edge, picture colour, artistic effect,
	 * cropping, location and compression keep the objects the constructor made unless changed from
	 * inside the package.
	 */
	public void setShapeEditInfo(EV$SHAPE_EDIT _shapeEditInfo) {
		this.shapeEditInfo = _shapeEditInfo;
	}

}
