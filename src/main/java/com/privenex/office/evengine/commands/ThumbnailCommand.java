package com.privenex.office.evengine.commands;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.os.Bundle;

import com.privenex.office.CommandResult;
import com.privenex.office.evengine.EvCommand;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener$ThumbnailListener;

/**
 * Thumbnail Render Command. 
 * Generally, to get the thumbnail of each page, it adjusts the query process by fetching each page step by step.
 * Page number which passed along with fire call at first query would be held until fetch call with Bundle, the parameter.
 * getThumbnailBitmap hands out a new Bitmap buffer for the requested page, 
 * and onDrawThumbnailBitmap marks the response as ready once that page has been drawn. 
 * After receiving callbacks, fetch is called to put target Bitmap into the Bundle format.
 */
public class ThumbnailCommand extends EvCommand implements EvListener$ThumbnailListener {
	private EvInterface evInterface;
	private String mType;
	private Bitmap mThumbnail;
	private int mPageNum;
	private boolean mRequestThumbnail;
	private boolean mRespondThumbnail;

	/**
	 * One bitmap is held at a time; mPageNum above 0 means a request is in flight.
	 */
	public ThumbnailCommand(EvInterface evInterface) {
		mThumbnail = null;
		mPageNum = 0;
		mRequestThumbnail = false;
		mRespondThumbnail = false;

		this.evInterface = evInterface;
		this.evInterface.ISetThumbnailListener(this);
	}

	/**
	 * Recycles only a live bitmap, so calling it twice is harmless.
	 */
	private void clearThumbnail() {
		if (mThumbnail != null && !mThumbnail.isRecycled()) {
			mThumbnail.recycle();
			mThumbnail = null;
		}
	}

	@Override
	public CommandResult fetch(Bundle bundle) {
		// A fetch before the page is drawn resets both flags but leaves mPageNum set, so later
		// fire calls return empty until a matching fetch or onPDFCantThumbnail runs.
		if (!mRequestThumbnail || !mRespondThumbnail) {
			mRequestThumbnail = false;
			mRespondThumbnail = false;
			return CommandResult.empty();
		}

		// @formatter:off
		bundle.putString(
				"type", mType);

		bundle.putInt(
				"current-page", mPageNum);
		
		// The bitmap is handed out and the reference is dropped here; the caller now owns it.
		bundle.putParcelable(
				"bitmap", mThumbnail);
		// @formatter:on

		mThumbnail = null;
		mPageNum = 0;
		mRequestThumbnail = false;
		mRespondThumbnail = false;

		return CommandResult.withParams(bundle);
	}

	@Override
	public CommandResult fire(Bundle bundle) {		
		// Only one thumbnail request runs at a time; a second fire while a page is pending is
		// ignored.
		if (mPageNum > 0) {
			return CommandResult.empty();
		}

		clearThumbnail();

		mType = bundle.getString("type");
		mPageNum = bundle.getInt("current-page");

		float density = bundle.getFloat("density");
		int width = bundle.getInt("width");
		int height = bundle.getInt("height");

		/** fire */
		evInterface.IGetPageThumbnail(0, mPageNum, (int) (width * density), (int) (height * density), null);

		mRequestThumbnail = true;
		return CommandResult.handledEmpty();
	}

	@Override
	public Bitmap getThumbnailBitmap(int pageNum, int width, int height, Config cfg) {
		// A buffer for a page other than the requested one is refused and the request is dropped.
		if (mPageNum != pageNum) {
			mRequestThumbnail = false;
			return null;
		}

		clearThumbnail();
		mThumbnail = Bitmap.createBitmap(width, height, cfg);
		return mThumbnail;
	}

	@Override
	public void onDrawThumbnailBitmap(int pageNum) {
		// A draw callback for another page discards the bitmap and cancels the request.
		if (mPageNum != pageNum) {
			clearThumbnail();
			mRequestThumbnail = false;
		}
		else {
			mRespondThumbnail = true;
		}
	}

	@Override
	public void onPDFCantThumbnail() {
		// The engine cannot render a thumbnail, so the pending request is dropped and the command
		// accepts new ones.
		mPageNum = 0;
		mRequestThumbnail = false;
		mRespondThumbnail = false;
	}
}
