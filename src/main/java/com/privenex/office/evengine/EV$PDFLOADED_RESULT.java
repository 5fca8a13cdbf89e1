package com.privenex.office.evengine;

/**
 * Result of loading a PDF page. The meaning of nLoadObjs depends on whether the page holds text or
 * images.
 */
public class EV$PDFLOADED_RESULT implements Cloneable {
	
	public EV$PDFLOADED_RESULT(EV parent) {
		ev = parent;
	}
	
	final EV ev;
	public int nLoadObjs; 	//if text then item type else image count
	public int	nResult;  	//PDF text page load result
	public int	nErrCode;	//Error Code

	/**
	 * Zero is the reset state for all three results.
	 */
	void clear()
	{
		nResult = 0;  //PDF text page load result
		nLoadObjs = 0; //if text then item type;else image count
		nErrCode = 0;
	}
	
	@Override
	protected EV$PDFLOADED_RESULT clone() throws CloneNotSupportedException {
		return (EV$PDFLOADED_RESULT)super.clone();
	}
}
