/*
 * Adds three bitmap kinds to the draw callbacks. Ext bitmaps are drawn from a screen rectangle to
 * a destination rectangle with an animation type. Rect bitmaps are drawn the same way without
 * animation. Block bitmaps are tiled and updated by first and last tile row and column. Ext and
 * block bitmaps each have their own get and release calls.
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

public interface EngineListener$EngineSPLDrawListener extends EngineListener$EngineDrawListener {

	abstract void onDrawExtBitmap(int nType, boolean bEndState, Rect rcScreen, Rect rcDest, int nAnimationType);
	
	abstract Bitmap getExtBitmap( int width, int height, int nType );
	
	abstract void releaseExtBitmap( );
	
	abstract void onDrawRectBitmap( int nType, boolean bEndState, Rect rcScreen, Rect rcDest );

	/**
	 * The boolean result tells the caller whether the tiled block update was handled.
	 */
	abstract boolean updateBlockBitmap( int nType, Point stTile1stRowCol, Point stTileEndRowCol, Rect rcTile, Rect rcScreen );
	
	abstract void onDrawBlockBitmap( int nScale );
	
	abstract void releaseScreenBitBlock( );

	abstract Bitmap getBlockBitmap( int width, int height, int nType );
}
