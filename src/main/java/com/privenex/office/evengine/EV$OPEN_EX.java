/*
 * Gathers the parameters for an extended open with read and write passwords, from a path, a byte
 * array or a ByteBuffer. Each setter calls clear() first and then fills its own fields. The two
 * memory setters also set bMemoryOpen and bUseOnlyMemory to true, while SetOpenEx leaves both
 * false. clone() copies fields shallowly, so the copy shares the password arrays and the data with
 * the original.
 */
package com.privenex.office.evengine;

import java.nio.ByteBuffer;

@SuppressWarnings("CloneableImplementsClone")
public class EV$OPEN_EX implements Cloneable {
	public String szFilePath;
	public byte[] szPassword;
	public byte[] szWritePassword;
	public int bProtectDocumentReadMode;
	public int bEditSymbolMask;
	public boolean bReadOnlyOpen;

	public int nOpenScale;
	public boolean bShowAnnot;
    public boolean bLandScape;

	public boolean bMemoryOpen;
	public boolean bUseOnlyMemory;
	public byte[] pMemoryData;
	public ByteBuffer pByteBuffer;
	public boolean bByMemoryInSaveFunctionOnly;

	public boolean bRemoveFont;
    public boolean bDirectCopyMethodWhenSaving;

	final EV owner;

	public EV$OPEN_EX(EV owner)
	{
		this.owner=owner;
	}

	void SetOpenEx(String path, byte[] szPassword, byte[] szWritePassword, int bProtectDocumentReadMode, int dwEditSymbolMask, boolean bRemoveFont, boolean bReadOnly)	
	{
		// No setter takes nOpenScale, bShowAnnot, bLandScape or bDirectCopyMethodWhenSaving, so
		// after this call they hold the clear() defaults until a caller sets them directly.
		clear();
		this.szFilePath = path;				
		// The password arrays are stored by reference, not copied.
		this.szPassword = szPassword;				
		this.szWritePassword = szWritePassword;					
		this.bProtectDocumentReadMode = bProtectDocumentReadMode;
		this.bEditSymbolMask = dwEditSymbolMask;
		this.bRemoveFont = bRemoveFont;
		this.bReadOnlyOpen = bReadOnly;
	}

    void SetOpenExByte(String path, byte[] szPassword, byte[] szWritePassword, int bProtectDocumentReadMode, byte[] pMemoryData, int dwEditSymbolMask, boolean bByMemoryInSaveFunctionOnly, boolean bRemoveFont, boolean bReadOnly)
    {
        clear();
        this.szFilePath = path;
        this.szPassword = szPassword;
        this.szWritePassword = szWritePassword;
        this.bProtectDocumentReadMode = bProtectDocumentReadMode;
        this.bEditSymbolMask = dwEditSymbolMask;

        // Marks this open as memory based. The data comes from pMemoryData only, because
        // pByteBuffer is not set here.
        this.bMemoryOpen = true;
        this.bUseOnlyMemory = true;

        this.pMemoryData = pMemoryData;
        this.bByMemoryInSaveFunctionOnly = bByMemoryInSaveFunctionOnly;
        this.bRemoveFont = bRemoveFont;
        this.bReadOnlyOpen = bReadOnly;
    }

	void SetOpenExByteBuffer(String path, byte[] szPassword, byte[] szWritePassword, int bProtectDocumentReadMode, ByteBuffer pByteBuffer, int dwEditSymbolMask, boolean bByMemoryInSaveFunctionOnly, boolean bRemoveFont, boolean bReadOnly)
	{
		clear();
		this.szFilePath = path;
		this.szPassword = szPassword;
		this.szWritePassword = szWritePassword;
		this.bProtectDocumentReadMode = bProtectDocumentReadMode;
		this.bEditSymbolMask = dwEditSymbolMask;

		this.bMemoryOpen = true;
		this.bUseOnlyMemory = true;

		this.pByteBuffer = pByteBuffer;
		this.bByMemoryInSaveFunctionOnly = bByMemoryInSaveFunctionOnly;
		this.bRemoveFont = bRemoveFont;
		this.bReadOnlyOpen = bReadOnly;
	}

	void clear() {
		szFilePath = "";		
		// Passwords go back to null, not to empty arrays.
		szPassword = null;
		szWritePassword = null;	
		bProtectDocumentReadMode = 0;
		bEditSymbolMask = 0;

		bMemoryOpen = false;
		bUseOnlyMemory = false;
		if(pByteBuffer != null) {
			// ByteBuffer.clear() resets position to 0 and limit to capacity but keeps the
			// reference; pMemoryData is dropped outright.
			pByteBuffer.clear();
		}
		pMemoryData = null;
		bByMemoryInSaveFunctionOnly = false;
		bRemoveFont = false;
		bReadOnlyOpen = false;

		nOpenScale = 0;
        bShowAnnot = false;
        bLandScape = false;

		bDirectCopyMethodWhenSaving = false;
	}

	@Override
	protected EV$OPEN_EX clone() throws CloneNotSupportedException
	{
		EV$OPEN_EX c=(EV$OPEN_EX)super.clone();

		return c;
	}
}
