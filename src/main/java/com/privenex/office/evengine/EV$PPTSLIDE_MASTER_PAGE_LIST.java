package com.privenex.office.evengine;

public class EV$PPTSLIDE_MASTER_PAGE_LIST implements Cloneable {
	
	/**
	 * The layout list stays null until the engine supplies it.
	 */
	public EV$PPTSLIDE_MASTER_PAGE_LIST(EV parent) {
		ev = parent;
		
		pLayoutPageList = null;
	}
	
	final EV ev;
	
	public int nMasterIndex;		//Maser Page Index
	public  int [] pLayoutPageList;	//Layout Page Num List
	//Master 했을때 가지는 레아이웃페이지를 가른다.


	void clear()
	{
		nMasterIndex = 0;		//Maser Page Index
		
		if ( pLayoutPageList != null )
		{
			for( int i = 0; i < pLayoutPageList.length; i++ )
			{
				pLayoutPageList[i] = 0;
			}
		}
	}

	/**
	 * Shallow copy, so the layout page list is shared with the original.
	 */
	@Override
	protected EV$PPTSLIDE_MASTER_PAGE_LIST clone() throws CloneNotSupportedException {
		return (EV$PPTSLIDE_MASTER_PAGE_LIST)super.clone();
	}
}
