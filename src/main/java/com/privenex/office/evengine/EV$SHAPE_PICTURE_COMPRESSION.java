/*
 * Keeps two flags and two numbers for one EV owner; clear() sets them to false and zero.
 */
package com.privenex.office.evengine;

/**
 * 사용되지 않음.
 *
 */
@Deprecated
public class EV$SHAPE_PICTURE_COMPRESSION implements Cloneable {
	final EV owner;
	
	public EV$SHAPE_PICTURE_COMPRESSION(EV owner) {
		this.owner = owner;
	}
	
 	public boolean bApplyOnlyThisPicture;
 	public boolean bDeleteCutPictureArea;
 	public int nTargetPrint;
 	public short nAvailPPI;
 	
 	/**
	 * 멤버변수를 초기화합니다.
	 */
	void clear() {
		this.bApplyOnlyThisPicture	= false;
		this.bDeleteCutPictureArea	= false;
		this.nTargetPrint			= 0;
		this.nAvailPPI				= 0;
	}
	
	/**
	 * Apart from owner every field is primitive, so super.clone() gives a copy that shares nothing
	 * else.
	 */
	protected EV$SHAPE_PICTURE_COMPRESSION clone() throws CloneNotSupportedException {
		return (EV$SHAPE_PICTURE_COMPRESSION) super.clone();
	}
}
