/*
 * Holds a picture or texture fill: a selector, a type, a file path and an optional Bitmap. clone()
 * gives the copy its own Bitmap, so calling clear() on one object recycles only that object's
 * pixels.
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;

public class EV$SHAPE_FILL_PICTURE_TEXTURE_DETAIL implements Cloneable
{
	public int nPictureTextureSelector;
	public int nPictureTextureType;
	public String	szPictureFilePath;
	public Bitmap pBitmapData;
	final EV owner;
	public EV$SHAPE_FILL_PICTURE_TEXTURE_DETAIL(EV editor)
	{
		owner = editor;
		nPictureTextureSelector = 0; 
		nPictureTextureType = 0; 
		szPictureFilePath ="";
	}
	
	void clear()
	{
		nPictureTextureSelector = 0;
		nPictureTextureType = 0;
		szPictureFilePath = "";
		// recycle() frees the pixel data, so any other holder of this same Bitmap can no longer
		// draw it.
		if(pBitmapData != null)
			pBitmapData.recycle();
		pBitmapData = null;
	}
	@Override
	protected EV$SHAPE_FILL_PICTURE_TEXTURE_DETAIL clone() throws CloneNotSupportedException {
		EV$SHAPE_FILL_PICTURE_TEXTURE_DETAIL clone = (EV$SHAPE_FILL_PICTURE_TEXTURE_DETAIL)super.clone();
		// Throws if the path has been set to null; the constructor and clear() both leave it
		// non-null.
		clone.szPictureFilePath = new String(szPictureFilePath);
		if(pBitmapData != null) {
			Bitmap.Config config = pBitmapData.getConfig();
			// getConfig() can return null, and then the copy uses ARGB_8888; the copy keeps the
			// source's mutability.
			clone.pBitmapData = pBitmapData.copy(config != null ? config : Bitmap.Config.ARGB_8888, pBitmapData.isMutable());
		}
		return clone;
	}
}
