/*
 * Collects a target path, an optional page array, a page-area mode and a set of save flags.
 * clear() resets them all to null, zero or false.
 */
package com.privenex.office.evengine;

/**
 * Where and how ISaveDocument / IExportPDF write the document.
 */
public class EV$SAVE_EVENT implements Cloneable
{
	final EV ev;

	public String szFilePath;
	public int[] pPageArray;
	public int nPageAreaMode;
	public boolean bBackUp;
	public boolean bNeedDraw;
	public boolean bTempSave;
	public boolean bInfraPenDrawSave;
	public boolean bBookMarkTOCSave;
	public boolean bZipEncryptionSave;
	public boolean bSavePdfForPrint;

	public EV$SAVE_EVENT(EV ev)
	{
		this.ev = ev;
	}

	void clear()
	{
		szFilePath = null;
		pPageArray = null;
		nPageAreaMode = 0;
		bBackUp = false;
		bNeedDraw = false;
		bTempSave = false;
		bInfraPenDrawSave = false;
		bBookMarkTOCSave = false;
		bZipEncryptionSave = false;
		bSavePdfForPrint = false;
	}

	@Override
	protected EV$SAVE_EVENT clone() throws CloneNotSupportedException
	{
		EV$SAVE_EVENT c = (EV$SAVE_EVENT)super.clone();
		// The page array gets its own copy, so a change on either side stays separate; the path
		// String can be shared because it is immutable.
		if (pPageArray != null) c.pPageArray = pPageArray.clone();
		return c;
	}
}
