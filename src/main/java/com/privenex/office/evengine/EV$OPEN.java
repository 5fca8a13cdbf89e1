/*
 * Gathers the parameters for opening a document from a path, a byte array or a ByteBuffer. Each of
 * the three setters first calls clear() and then fills only the fields its source needs. Fields a
 * setter does not take therefore keep the defaults clear() wrote, not values from an earlier open.
 * clone() is a shallow copy, so a copy shares pMemoryData and pByteBuffer with the original.
 */
package com.privenex.office.evengine;

import java.nio.ByteBuffer;

@SuppressWarnings("CloneableImplementsClone")
public class EV$OPEN implements Cloneable {
	public String szFilePath;
	//::BORA_OPEN_COMMAND_EX_STRUCTURE
	public int nScreenWidth;		
	public int nScreenHeight;			
	public int nLoadType;			
	public int dwPageBgColor;			
	public int dwTextColor;				
	public int nOpenPageNum;			
	public int nOpenScale;				
	public int nOpenRotateAngle;
	public int nOpenStartX;
	public int nOpenStartY;
	public int bLandScape;

    public boolean bShowAnnot;
	public int bEditSymbolMask;
	public int nCodePage;
	public int nLocale;					//::BORA_Nation
	public String szTempPath;
	public String szBookMarkPath;

	public ByteBuffer pByteBuffer;
	public byte[] pMemoryData;
	public boolean bByMemoryInSaveFunctionOnly;

	public boolean bTrackEnable;
	public int nTrackMode;

    public String szFavoriteTempPath;
    public boolean bShowDoublePage;
    public boolean bTemplateOpen;
	public boolean bOpenTextInWordLayout;

	final EV owner;

	public EV$OPEN(EV owner)
	{
		this.owner=owner;
		// Matches the -1 that clear() stores, so the code page has the same default before and
		// after a clear.
		nCodePage = -1;
	}

    void SetOpen(String mSzFilePath, int mNScreenWidth, int mNScreenHegiht, int mNLoadType, int mDwPageBgColor, int mDwTextColor, int mNOpenPageNum, int mNOpenScale, int mNOpenRotateAngle, int mNOpenStartX, int mNOpenStartY, int mNLocale, int mBLandScape, String mSzTempPath, String mSzBookMarkPath, int dwEditSymbolMask, int nCodePage, int mNTrackEnable)
    {
        // Resetting first means pMemoryData is null and bTrackEnable is false after this call,
        // since neither is set below.
        clear();
        szFilePath = mSzFilePath;
        nScreenWidth = mNScreenWidth;
        nScreenHeight = mNScreenHegiht;
        nLoadType = mNLoadType;
        dwPageBgColor = mDwPageBgColor;
        dwTextColor = mDwTextColor;
        nOpenPageNum = mNOpenPageNum;
        nOpenScale = mNOpenScale;
        nOpenRotateAngle = mNOpenRotateAngle;
        nOpenStartX = mNOpenStartX;
        nOpenStartY = mNOpenStartY;
        bLandScape = mBLandScape;
        bEditSymbolMask = dwEditSymbolMask;
		this.nCodePage = nCodePage;
        nLocale = mNLocale;
        szTempPath = mSzTempPath;
        szBookMarkPath = mSzBookMarkPath;
        // The last argument goes to nTrackMode, not to bTrackEnable.
        nTrackMode = mNTrackEnable;
    }

	void SetOpenByte(String mSzFilePath, byte[] pMemoryData, int mNLoadType, int mNLocale, int mBLandScape,
					String mSzTempPath, String mSzBookMarkPath, int dwEditSymbolMask, boolean bByMemoryInSaveFunctionOnly,
					int nCodePage)
	{
		// Screen size, page number, scale, rotation, start position, colours and track mode are
		// not taken here, so they stay 0 from clear().
		clear();
		this.szFilePath = mSzFilePath;
		this.nLoadType = mNLoadType;
		this.bLandScape = mBLandScape;
		this.bEditSymbolMask = dwEditSymbolMask;
		this.nLocale = mNLocale;
		this.szTempPath = mSzTempPath;
		this.szBookMarkPath = mSzBookMarkPath;

		this.pMemoryData = pMemoryData;
		this.bByMemoryInSaveFunctionOnly = bByMemoryInSaveFunctionOnly;
		this.nCodePage = nCodePage;
	}

	void SetOpenByteBuffer(String mSzFilePath, ByteBuffer pByteBuffer, int mNLoadType, int mNLocale, int mBLandScape, 
							String mSzTempPath, String mSzBookMarkPath, int dwEditSymbolMask, boolean bByMemoryInSaveFunctionOnly, int nTrackMode, int nCodePage)
	{
		clear();
		this.szFilePath = mSzFilePath;
		this.nLoadType = mNLoadType;
		this.bLandScape = mBLandScape;
		this.bEditSymbolMask = dwEditSymbolMask;
		this.nLocale = mNLocale;
		this.szTempPath = mSzTempPath;
		this.szBookMarkPath = mSzBookMarkPath;

		// Replaces any earlier buffer reference; pMemoryData stays null from clear(), so only the
		// buffer carries the data.
		this.pByteBuffer = pByteBuffer;
		this.bByMemoryInSaveFunctionOnly = bByMemoryInSaveFunctionOnly;
		this.nTrackMode = nTrackMode;
		this.nCodePage = nCodePage;
	}

	void clear()
	{
		szFilePath = "";
		nScreenWidth = 0;
		nScreenHeight = 0;
		nLoadType = 0;
		dwPageBgColor = 0;
		dwTextColor = 0;
		nOpenPageNum = 0;
		nOpenScale = 0;
		nOpenRotateAngle = 0;
		nOpenStartX = 0;
		nOpenStartY = 0;
		bLandScape = 0;

        bShowAnnot = false;

		bEditSymbolMask = 0;
		// The code page defaults to -1 here, not to 0 like the other numbers.
		nCodePage = -1;
		nLocale = 0;
		szTempPath = "";
		szBookMarkPath = "";

        if(pByteBuffer != null) {
            // ByteBuffer.clear() only resets position to 0 and limit to capacity. The reference
            // and the buffer's contents stay, whereas pMemoryData is dropped below.
            pByteBuffer.clear();
        }
        pMemoryData = null;
        bByMemoryInSaveFunctionOnly = false;

		bTrackEnable = false;
		nTrackMode = 0;

		szFavoriteTempPath = "";
		bShowDoublePage = false;
		bTemplateOpen = false;
		bOpenTextInWordLayout = true;
	}

	@Override
	protected EV$OPEN clone() throws CloneNotSupportedException
	{
		EV$OPEN c=(EV$OPEN)super.clone();

		return c;
	}
}
