package com.privenex.office.evengine;

/**
 * Holder of lazily created EV$ objects, each built with this instance as its constructor argument.
 * Getters fall into three kinds: shared, where the same stored object is returned on every call;
 * clone-on-get, where a fresh copy replaces the stored one after the first call; and always-new,
 * where nothing is stored.
 */
public class EV implements Cloneable{
	
	EV$SCREEN_INFO screenInfo;
	EV$PRINT_INFO printInfo;
	EV$SET_ZOOM setZoom;
	
	EV$RULERBAR_PAGE_INFO RulerbarPgInfo;
	EV$RULERBAR_VERTICAL rulerbarVertical;
	
	/** Shape Information Data*/
	EV$SHAPE_CROPPING shapeCroppingInfo;
	EV$SHAPE_EDIT shapeEdit;
	
	EV$SHAPE_LINE_COLOR shapeLineColorInfo;
	EV$SHAPE_LINE_STYLE shapeLineStyleInfo;
	EV$SHAPE_SIZE shapeSizeInfo;
	EV$SHAPE_LOCATION shapeLocationInfo;

	EV$SHAPE_FILL shapeFillInfo;
	EV$SHAPE_PICTURE_CORRECTION shapePictureCorrectionInfo;
	EV$SHAPE_PICTURE_COLOR shapePictureColorInfo;
	EV$SHAPE_QUICK_STYLE shapeQuickStyleInfo;
	EV$SHAPE_EFFECT shapeEffect;
	EV$SHAPE_SHADOW shapeShadowInfo;
	EV$SHAPE_REFLECTION shapeReflectionInfo;
	EV$SHAPE_GLOW shapeGlowInfo;
	EV$SHAPE_SOFTEDGE shapeSoftEdgeInfo;
	EV$SHAPE_ARTISTIC_EFFECT shapeArtisticEffectInfo;
	
	EV$SHAPE_3D_FORMAT shape3DFormatInfo;
	EV$SHAPE_3D_ROTATION shape3DRotationInfo;
	
	EV$SHAPE_TEXTBOX shapeTextboxInfo;
	
	EV$SHAPE_PROPERTY shapeProperty;
	
	EV$SHAPE_PICTURE shapePicture;
	EV$SHAPE_PICTURE_COMPRESSION shapePictureCompression;
	EV$SHAPE_PATTERN shapePattern;
	EV$PROPERTIES properties;
	
	EV$RANGE_COPY_STATE rangeCopyState;

	EV$ROTATION3D_VALUE_INFO rotation3dValueInfo;
		
	/** Presentation(PPT) Object*/
	EV$PPTSLIDE_PAGE_LIST pptslidePageList;
	EV$PPTSLIDE_SHOW_PRACTICE_MODE_TYPE pptslideShowPracticeModeType;
	
	/** Sheet(Excel) Object*/
	EV$SHEET_ALIGNMENT sheetAlignment;

	/** Document(Word) Object*/
	EV$SCROLLINFO_EDITOR scrollInfoEditor;	
	EV$PROTECTED_RANGES protectedRanges;
	
	EV$SEEK_LIST seekList;
	EV$REF_NOTE refNote;
	
	EV$SAVE_EVENT saveEvent;
	
	EV$SECTION_INFO sectionInfo;	
	EV$SET_TEXTBOX_LAYOUT setTextboxLayout;
    
	public EV$SCREEN_INFO getScreenInfo()
	{
		// Shared: the same instance is returned on every call, so changes made through one
		// caller's reference are visible to all others.
		if( screenInfo == null){
			screenInfo = new EV$SCREEN_INFO(this);
		}
		return screenInfo;
	}
	public EV$PRINT_INFO  getPrintInfo()
	{
		if( printInfo == null){
			printInfo = new EV$PRINT_INFO(this);
		}
		return printInfo;
	}
	public EV$SET_ZOOM  getSetZoom()
	{
		if( setZoom == null){
			setZoom = new EV$SET_ZOOM(this);
		}else{
			try {
				// After the first call, each call swaps the field for a clone and returns it, so a
				// caller's earlier reference is no longer the one this holder keeps. If clone
				// throws, the existing instance is returned unchanged.
				setZoom = setZoom.clone();
			} catch (CloneNotSupportedException e) {}
		}
		return setZoom;
	}	
	
	// Rulerbar objects
	public EV$RULERBAR_PAGE_INFO  getRulerbarPgInfo()
	{
		// Shared instance, created on first use and never replaced afterwards.
		if(RulerbarPgInfo == null){
			RulerbarPgInfo = new EV$RULERBAR_PAGE_INFO(this);
		}
		return RulerbarPgInfo;
	}
	public EV$RULERBAR_VERTICAL getRulerbarVertical()
	{
		if(rulerbarVertical == null){
			rulerbarVertical = new EV$RULERBAR_VERTICAL(this);
		}
		return rulerbarVertical;
	}	
		
	public EV$SAVE_EVENT  getSaveEvent()
	{
		if( saveEvent == null){
			saveEvent = new EV$SAVE_EVENT(this);
		}else{
			try {
				// Clone-on-get, as in getSetZoom: the first call returns the new instance and each
				// later call returns a copy that becomes the stored one.
				saveEvent = saveEvent.clone( );
			} catch (CloneNotSupportedException e) {}
		}
		return saveEvent;
	}
	
	/** Range Object Copy State*/
	public EV$RANGE_COPY_STATE  getRangeCopyState()
	{
		if( rangeCopyState == null){
			rangeCopyState = new EV$RANGE_COPY_STATE(this);
		}else{
			try {
				// Clone-on-get; a failed clone keeps returning the current stored instance.
				rangeCopyState = rangeCopyState.clone( );
			} catch (CloneNotSupportedException e) {}
		}		
		return rangeCopyState;
	}
	
	/// Editor RefNote Event
	public EV$REF_NOTE  getRefNote()
	{
		if( refNote == null){
			refNote = new EV$REF_NOTE(this);
		}else{
			try {
				// Clone-on-get; a failed clone keeps returning the current stored instance.
				refNote = refNote.clone( );
			} catch (CloneNotSupportedException e) {}
		}		
		return refNote;
	}	
	
	/** Shape Information Data*/
	public EV$SHAPE_CROPPING getShapeCroppingInfo( )
	{
		// Shared: the shape getters below without a clone branch all return one stored instance
		// for the life of this object.
		if( shapeCroppingInfo == null){
			shapeCroppingInfo = new EV$SHAPE_CROPPING(this);
		} 
		return shapeCroppingInfo;
	}
	public EV$SHAPE_EDIT getShapeEdit( )
	{
		if( shapeEdit == null){
			shapeEdit = new EV$SHAPE_EDIT(this);
		} 
		return shapeEdit;
	}
	
	
	public EV$SHAPE_LINE_COLOR getShapeLineColorInfo( )
	{
		if( shapeLineColorInfo == null){
			shapeLineColorInfo = new EV$SHAPE_LINE_COLOR(this);
		} 
		return shapeLineColorInfo;
	}
	public EV$SHAPE_LINE_STYLE getShapeLineStyleInfo( )
	{
		if( shapeLineStyleInfo == null){
			shapeLineStyleInfo = new EV$SHAPE_LINE_STYLE(this);
		} 
		return shapeLineStyleInfo;
	}
	public EV$SHAPE_SIZE getShapeSizeInfo()
	{
		if( shapeSizeInfo == null){
			shapeSizeInfo = new EV$SHAPE_SIZE(this);
		} 
		return shapeSizeInfo;
	}
	public EV$SHAPE_LOCATION getShapeLocationInfo()
	{
		if( shapeLocationInfo == null){
			shapeLocationInfo = new EV$SHAPE_LOCATION(this);
		} 
		return shapeLocationInfo;
	}
	
	public EV$SHAPE_FILL getShapeFillInfo()
	{
		if( shapeFillInfo == null){
			shapeFillInfo = new EV$SHAPE_FILL(this);
		} 
		// Nested parts are filled in on every call, not just on first creation, so a fill object
		// whose sub-objects were set to null regains fresh defaults here.
		if( shapeFillInfo.stGradientFill == null){
			shapeFillInfo.stGradientFill = new EV$SHAPE_GRADIENT(this);
		} 
		
		// The picture fill must exist before its texture, tiling and stretch members are checked
		// below; reordering these blocks would dereference null.
		if( shapeFillInfo.stPictureFill == null){
			shapeFillInfo.stPictureFill = new EV$SHAPE_PICTURE(this);
		}		
		if( shapeFillInfo.stPictureFill.stPictureTextureDetail == null){
			shapeFillInfo.stPictureFill.stPictureTextureDetail = new EV$SHAPE_FILL_PICTURE_TEXTURE_DETAIL(this);
		} 
		if( shapeFillInfo.stPictureFill.stPictureTiling == null){
			shapeFillInfo.stPictureFill.stPictureTiling = new EV$SHAPE_TILING(this);
		} 
		if( shapeFillInfo.stPictureFill.stPictureStretch == null){
			shapeFillInfo.stPictureFill.stPictureStretch = new EV$SHAPE_STRETCH(this);
		} 				
		
		// As with the picture fill, the pattern object is created before its two colour members
		// are checked.
		if( shapeFillInfo.stPatternFill == null){
			shapeFillInfo.stPatternFill = new EV$SHAPE_PATTERN(this);
		}		
		if( shapeFillInfo.stPatternFill.nPatternForeColor == null){
			shapeFillInfo.stPatternFill.nPatternForeColor = new EV$COLOR_INFO(this);
		} 	
		if( shapeFillInfo.stPatternFill.nPatternBackColor == null){
			shapeFillInfo.stPatternFill.nPatternBackColor = new EV$COLOR_INFO(this);
		} 
		
		return shapeFillInfo;
	}	
	
	/**
	 * With bNew true the result is a standalone object that is not stored in the field. None of
	 * its nested gradient, picture or pattern parts are created here, so callers must not assume
	 * they are non-null.
	 */
	public EV$SHAPE_FILL getShapeFillInfo(boolean bNew)
	{
		if(bNew){
			return new EV$SHAPE_FILL(this);
		}else{
			return getShapeFillInfo();
		}
	}
	
	public EV$SHAPE_PICTURE_CORRECTION getShapePictureCorrectionInfo()
	{
		if( shapePictureCorrectionInfo == null){
			shapePictureCorrectionInfo = new EV$SHAPE_PICTURE_CORRECTION(this);
		} 
		return shapePictureCorrectionInfo;
	}
	public EV$SHAPE_PICTURE_COLOR getShapePictureColorInfo()
	{
		if( shapePictureColorInfo == null){
			shapePictureColorInfo = new EV$SHAPE_PICTURE_COLOR(this);
		} 
		return shapePictureColorInfo;
	}
	public EV$SHAPE_QUICK_STYLE  getShapeQuickStyleInfo()
	{
		if( shapeQuickStyleInfo == null){
			shapeQuickStyleInfo = new EV$SHAPE_QUICK_STYLE(this);
		} 
		return shapeQuickStyleInfo;
	}	
	
	public EV$SHAPE_EFFECT getShapeEffect()
	{
		if( shapeEffect == null){
			shapeEffect = new EV$SHAPE_EFFECT(this);
		} 
		return shapeEffect;
	}

	public EV$SHAPE_3D_FORMAT getShape3DFormatInfo()
	{
		if( shape3DFormatInfo == null){
			shape3DFormatInfo = new EV$SHAPE_3D_FORMAT(this);
		} 
		return shape3DFormatInfo;
	}

	public EV$SHAPE_3D_ROTATION getShape3DRotationInfo()
	{
		if( shape3DRotationInfo == null){
			shape3DRotationInfo = new EV$SHAPE_3D_ROTATION(this);
		} 
		return shape3DRotationInfo;
	}	
	
	public EV$SHAPE_SHADOW  getShapeShadowInfo()
	{
		if( shapeShadowInfo == null){
			shapeShadowInfo = new EV$SHAPE_SHADOW(this);
		} 
		return shapeShadowInfo;
	}		
	public EV$SHAPE_REFLECTION getShapeReflectionInfo()
	{
		if( shapeReflectionInfo == null){
			shapeReflectionInfo = new EV$SHAPE_REFLECTION(this);
		} 
		return shapeReflectionInfo;
	}		
	
	public EV$SHAPE_GLOW getShapeGlowInfo()
	{
		if( shapeGlowInfo == null){
			shapeGlowInfo = new EV$SHAPE_GLOW(this);
		} 
		return shapeGlowInfo;
	}	
	
	public EV$SHAPE_SOFTEDGE getShapeSoftEdgeInfo()
	{
		if( shapeSoftEdgeInfo == null){
			shapeSoftEdgeInfo = new EV$SHAPE_SOFTEDGE(this);
		} 
		return shapeSoftEdgeInfo;
	}	
	
	public EV$SHAPE_ARTISTIC_EFFECT getShapeArtisticEffectInfo()
	{
		if( shapeArtisticEffectInfo == null){
			shapeArtisticEffectInfo = new EV$SHAPE_ARTISTIC_EFFECT(this);
		} 
		return shapeArtisticEffectInfo;
	}	
	
	public EV$SHAPE_TEXTBOX getShapeTextboxInfo()
	{
		if( shapeTextboxInfo == null){
			shapeTextboxInfo = new EV$SHAPE_TEXTBOX(this);
		} 
		return shapeTextboxInfo;
	}
	
	// Always returns a new, unshared instance
	public EV$SHAPE_LOCATION getShapeLocationInfoEmpty()
	{
		return new EV$SHAPE_LOCATION(this);
	}

	
	public EV$SHAPE_PROPERTY getShapeProperty()
	{
		if( shapeProperty == null){
			shapeProperty = new EV$SHAPE_PROPERTY(this);
		} else {
			try {
				// Clone-on-get, so edits to a previously returned property object are not seen
				// through the copy this call returns.
				shapeProperty = shapeProperty.clone( );
			} catch (CloneNotSupportedException e) {}
		}
		return shapeProperty;
	}
	public EV$SHAPE_PICTURE getShapePicture( )
	{
		if( shapePicture == null){
			shapePicture = new EV$SHAPE_PICTURE(this);
		} else {
			try {
				// Clone-on-get. This stored picture is separate from the stPictureFill object that
				// getShapeFillInfo creates.
				shapePicture = shapePicture.clone( );
			} catch (CloneNotSupportedException e) {}
		}		
		return shapePicture;
	}
	
	public EV$SHAPE_PICTURE_COMPRESSION getShapePictureCompression( )
	{
		if( shapePictureCompression == null){
			shapePictureCompression = new EV$SHAPE_PICTURE_COMPRESSION(this);
		} else {
			try {
				// Clone-on-get; a failed clone keeps returning the current stored instance.
				shapePictureCompression = shapePictureCompression.clone( );
			} catch (CloneNotSupportedException e) {}
		}		
		return shapePictureCompression;
	}
	
	public EV$SHAPE_PATTERN getShapePattern( )
	{
		if( shapePattern == null){
			shapePattern = new EV$SHAPE_PATTERN(this);
		} else {
			try {
				// Clone-on-get. This stored pattern is separate from the stPatternFill object
				// inside the fill info.
				shapePattern = shapePattern.clone( );
			} catch (CloneNotSupportedException e) {}
		}		
		return shapePattern;
	}	
	public EV$PROPERTIES getProperties( )
	{
		if( properties == null){
			properties = new EV$PROPERTIES(this);
		}
		return properties;
	}
	public EV$ROTATION3D_VALUE_INFO getRotation3dValueInfo( )
	{
		if( rotation3dValueInfo == null){
			rotation3dValueInfo = new EV$ROTATION3D_VALUE_INFO(this);
		} else {
			try {
				// Clone-on-get; a failed clone keeps returning the current stored instance.
				rotation3dValueInfo = rotation3dValueInfo.clone( );
			} catch (CloneNotSupportedException e) {}
		}		
		return rotation3dValueInfo;
	}

	/**
	 * Declared here but handled like the other clone-on-get fields; getRange reads and replaces
	 * it.
	 */
	EV$RANGE sheetRange;
	
	public EV$PPTSLIDE_PAGE_LIST getPptslidePageList()
	{
		if( pptslidePageList == null){
			pptslidePageList = new EV$PPTSLIDE_PAGE_LIST(this);
		} else {
			try {
				// Clone-on-get; a failed clone keeps returning the current stored instance.
				pptslidePageList = pptslidePageList.clone( );
			} catch (CloneNotSupportedException e) {}
		}		
		return pptslidePageList;
	}

	public EV$PPTSLIDE_SHOW_PRACTICE_MODE_TYPE getPptslideShowPracticeModeType()
	{
		if( pptslideShowPracticeModeType == null){
			pptslideShowPracticeModeType = new EV$PPTSLIDE_SHOW_PRACTICE_MODE_TYPE(this);
		} else {
			try {
				// Clone-on-get; a failed clone keeps returning the current stored instance.
				pptslideShowPracticeModeType = pptslideShowPracticeModeType.clone( );
			} catch (CloneNotSupportedException e) {}
		}		
		return pptslideShowPracticeModeType;
	}
	
	public EV$RANGE getRange()
	{
		if( sheetRange == null){
			sheetRange = new EV$RANGE(this);
		} else {
			try {
				// Clone-on-get; a failed clone keeps returning the current stored instance.
				sheetRange = sheetRange.clone( );
			} catch (CloneNotSupportedException e) {}
		}		
		return sheetRange;
	}

	public EV$SECTION_INFO getSectionInfo()
	{
		if( sectionInfo == null){
			sectionInfo = new EV$SECTION_INFO(this);
		} 
		return sectionInfo;
	}
	
	public EV$SCROLLINFO_EDITOR getScrollInfoEditor()
	{
		if( scrollInfoEditor == null)
		{
			scrollInfoEditor = new EV$SCROLLINFO_EDITOR(this);
		} 

		return scrollInfoEditor;
	}
	
	public EV$PROTECTED_RANGES getProtectedRanges()
	{
		if( protectedRanges == null)
		{
			protectedRanges = new EV$PROTECTED_RANGES(this);
		}
		else
		{
			try {
				// Clone-on-get; a failed clone keeps returning the current stored instance.
				protectedRanges = protectedRanges.clone( );
			} catch (CloneNotSupportedException e) {}
		}		
		return protectedRanges;
	}
	
	
	public EV$SEEK_LIST getSeekList()
	{
		if( seekList == null){
			seekList = new EV$SEEK_LIST(this);
		} else {
			try {
				// Clone-on-get; a failed clone keeps returning the current stored instance.
				seekList = seekList.clone( );
			} catch (CloneNotSupportedException e) {}
		}
		return seekList;
	}
	
	public EV$SET_TEXTBOX_LAYOUT getSetTextboxLayout()
	{
		if( setTextboxLayout == null){
			setTextboxLayout = new EV$SET_TEXTBOX_LAYOUT(this);
		} else {
			try {
				// Clone-on-get; a failed clone keeps returning the current stored instance.
				setTextboxLayout = setTextboxLayout.clone( );
			} catch (CloneNotSupportedException e) {}
		}
		return setTextboxLayout;
	}
	
	public EV$SHEET_ALIGNMENT getSheetAlignment()
	{
		if( sheetAlignment == null)
		{
			sheetAlignment = new EV$SHEET_ALIGNMENT(this);
		}
		else
		{
			try {
				// Clone-on-get; a failed clone keeps returning the current stored instance.
				sheetAlignment = sheetAlignment.clone( );
			} catch (CloneNotSupportedException e) {}
		}
		return sheetAlignment;
	}
	
	EV$SHEET_ADVACNED_FILTER_CONTEXT sheetAdvacnedFilterContext;
	public EV$SHEET_ADVACNED_FILTER_CONTEXT getSheetAdvacnedFilterContext()
	{
		if( sheetAdvacnedFilterContext == null) {
			sheetAdvacnedFilterContext = new EV$SHEET_ADVACNED_FILTER_CONTEXT(this);
		}
		else {
			try {
				// Clone-on-get; a failed clone keeps returning the current stored instance.
				sheetAdvacnedFilterContext = sheetAdvacnedFilterContext.clone( );
			} catch (CloneNotSupportedException e) {}
		}
		return sheetAdvacnedFilterContext;
	}

	EV$SHEET_ADVANCED_FILTER sheetAdvancedFilter;
	public EV$SHEET_ADVANCED_FILTER getSheetAdvancedFilter()
	{
		if( sheetAdvancedFilter == null) {
			sheetAdvancedFilter = new EV$SHEET_ADVANCED_FILTER(this);
		}
		// Unlike the other getters, this one hands back the same stored instance every time but
		// clears it first. Anything a caller set on it earlier is wiped by the next call.
		sheetAdvancedFilter.clear();
		return sheetAdvancedFilter;
	}
}
