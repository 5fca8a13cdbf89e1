package com.privenex.office.evengine;

/**
 * The per-page arrays stay null until the engine supplies them, each sized to at least nTotalPage.
 */
public class EV$PDFPAGE_EDIT_INFO  implements Cloneable {
	
	public EV$PDFPAGE_EDIT_INFO(EV parent) {
		ev = parent;
		nChangePage = null;
		nRoatation = null;
		nNeedCopy = null;
	}
	
	final EV ev;
	public int nTotalPage;			//총 페이지 수를 나타내는 수량~~.
	public int [] nChangePage;	//각 페이지에 바뀐 페이지가 Map 형태로 저장
	public int [] nRoatation;		//각 페이지의 회전정보 저장
	public int [] nNeedCopy;			//각 페이지의 복제 정보, clear 시 -1


	/**
	 * Resets each page entry, with copy info set to -1 rather than 0, then zeroes the count. The
	 * loop must run before nTotalPage is reset.
	 */
	void clear()
	{
		for( int i = 0 ; i < nTotalPage ; i++ )
		{
			nChangePage[i] = 0;
			nRoatation[i] = 0;
			
			nNeedCopy[i] = -1;
		}
		
		nTotalPage =0;
	}
	
	/**
	 * Deep copies each array that is present, so the copy's page maps are independent of the
	 * original.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		EV$PDFPAGE_EDIT_INFO cu = (EV$PDFPAGE_EDIT_INFO)super.clone();
		
		if (nChangePage != null) {
		    cu.nChangePage= nChangePage.clone();
		}
		
		if (nRoatation != null) {
		    cu.nRoatation = nRoatation.clone();
		}
		
		if (nNeedCopy != null) {
		    cu.nNeedCopy = nNeedCopy.clone();
		}

		return cu;
	}
}
