package com.privenex.office.evengine;

public class EV$SHAPE_PICTURE implements Cloneable {
	final EV owner;

	public EV$SHAPE_PICTURE(EV owner) {
		this.owner = owner;
		this.stPictureTextureDetail = new EV$SHAPE_FILL_PICTURE_TEXTURE_DETAIL(owner);
		this.stPictureStretch = new EV$SHAPE_STRETCH(owner);
		this.stPictureTiling = new EV$SHAPE_TILING(owner);
	}
	
	public EV$SHAPE_FILL_PICTURE_TEXTURE_DETAIL stPictureTextureDetail;
	public int nPictureTransparency;	/**< 그림 또는 텍스처를 사용할 때 불투명도의 양. 0%는 불투명 100%는 투명. 값 범위는0 ~ 100. */
	public EV$SHAPE_STRETCH stPictureStretch;
	public EV$SHAPE_TILING stPictureTiling;
	public int nPictureFillType;		/**< none(0), automatic(1), solid(2), pattern(3), picture(4), textrue(5), group(6). 생략 */
	public boolean bPictureRotateWithShape;	/**< 그림 채우기 - 개체와 함께 회전 */
	public boolean bPictureAsTile;			/**< 그림 채우기 - 타일로 그림 */
	public boolean bHasImageAttr;
	public boolean bSupportTexture;
	public boolean bLinkImg;
	
	/**
	 * 멤버변수를 초기화합니다.
	 */
	void clear() {
		if(this.stPictureTextureDetail != null) this.stPictureTextureDetail.clear();
		this.nPictureTransparency = 0;		
		this.bPictureRotateWithShape = false;
		this.bPictureAsTile = false;
		this.bHasImageAttr = false;
		this.bSupportTexture = false;
		if(this.stPictureStretch != null) this.stPictureStretch.clear();
		if(this.stPictureTiling != null) this.stPictureTiling.clear();
		this.bLinkImg = false;
		this.nPictureFillType = 0;
	}
	
	/**
	 * Shallow copy: the texture detail, stretch and tiling objects stay shared between the
	 * original and the clone.
	 */
	protected EV$SHAPE_PICTURE clone() throws CloneNotSupportedException {
		return (EV$SHAPE_PICTURE) super.clone();
	}
}
