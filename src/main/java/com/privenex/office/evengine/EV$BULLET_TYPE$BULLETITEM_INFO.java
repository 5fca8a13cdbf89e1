/*
 * Settings for one bullet level: mode, type, style, alignment, symbol text, margins, font
 * attributes, color, and an optional rendered bitmap. Each instance owns its bitmap: clear() and
 * createBitmap() recycle the old one before dropping it, and clone() copies it so no two instances
 * share it. The font record is built from the EV of the owning bullet type.
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class EV$BULLET_TYPE$BULLETITEM_INFO implements Cloneable {
	final EV$BULLET_TYPE bulletType;

	public int nBulletMode;
	public int nBulletType;
	public int nBulletStyle;
	public int nAlign;
	public String strBullet;
	public int nLeftMargin;
	public int nIndent;
	public int nTextSpc;
	public int nMask;
	public EV$FONT_INFO stFontAtt;
	public int nTextColor;
	public Bitmap pBitmap;

	public EV$BULLET_TYPE$BULLETITEM_INFO(final EV$BULLET_TYPE bulletType) {
		this.bulletType = bulletType;

		nBulletMode = 0;
		// A fresh item has nBulletType -1, while clear() sets it to 0, so a new item and a cleared
		// one differ here. strBullet stays null until clear() runs.
		nBulletType = -1;
		nBulletStyle = 0;
		nAlign = -1;
		stFontAtt = new EV$FONT_INFO(bulletType.ev);
		pBitmap = null;
	}

	void clear() {
		nBulletMode = 0;
		nBulletType = 0;
		nAlign = -1;
		strBullet = "";
		nBulletStyle = 0;
		nLeftMargin = 0;
		nIndent = 0;
		nTextSpc = 0;
		nMask = 0;
		nTextColor = 0;
		stFontAtt.clear();
		if (pBitmap != null) {
			pBitmap.recycle();
			pBitmap = null;
		}
	}

	/**
	 * The clone gets its own copy of pBitmap, so clear() on either leaves the other's bitmap
	 * intact.
	 */
	@Override
	protected EV$BULLET_TYPE$BULLETITEM_INFO clone() throws CloneNotSupportedException {
		EV$BULLET_TYPE$BULLETITEM_INFO clone = (EV$BULLET_TYPE$BULLETITEM_INFO)super.clone();

		if (strBullet != null) clone.strBullet = new String(strBullet);
		if (stFontAtt != null) clone.stFontAtt = stFontAtt.clone();
		// The copy keeps the source's pixel config and mutability.
		if (pBitmap != null) clone.pBitmap = pBitmap.copy(pBitmap.getConfig(), pBitmap.isMutable());

		return clone;
	}

	void createBitmap(final int nWidth, final int nHeight, final int viewMode, final byte[] nColor) {
		if (pBitmap != null) {
			// Skips recycling a bitmap that is already recycled.
			if (!pBitmap.isRecycled()) pBitmap.recycle();
		}

		// Reset before the try block, so an OutOfMemoryError leaves pBitmap null instead of
		// pointing at the recycled bitmap.
		pBitmap = null;

		try{

			Bitmap.Config config;

			// The pixel config depends on viewMode; the size of nColor has to match it.
			config = EV.getBitmapConfig( viewMode );

			pBitmap = Bitmap.createBitmap(nWidth, nHeight, config);

			final ByteBuffer numBuffer = ByteBuffer.wrap(nColor);

			// nColor must hold at least the bitmap's byte count, or Android throws. For example,
			// 10x10 pixels at 4 bytes each needs 400 bytes.
			pBitmap.copyPixelsFromBuffer(numBuffer);
		}
		catch(OutOfMemoryError memoryError){
			// without memory the bullet is left without a bitmap
		}
	}
};
