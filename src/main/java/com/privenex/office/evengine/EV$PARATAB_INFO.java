package com.privenex.office.evengine;

/** This function gets setting properties of Paragraph Tab
 * 
 * a_TabCount;		//Number of User Tabs
 * a_DefaultTab;	//Default Tab Value
 * a_nTabPos;		//Position of each user Tab, -1 after clear
 * a_nTabAlign;		//Tab Align Type
 * a_nTabFill;		//Tab Fill Type
 * 
 * @see EV
 * @deprecated 
 */
public class EV$PARATAB_INFO implements Cloneable {
	
	/**
	 * The tab arrays stay null until the engine supplies them. Call clear() only after that, and
	 * only while each array holds at least a_TabCount entries.
	 */
	public EV$PARATAB_INFO(EV parent) {
		ev = parent;
		a_nTabPos = null;	
		a_nTabFill = null;	
		a_nTabAlign = null;	
	}
	
	final EV ev;
	public int		a_TabCount;
	public int 		a_DefaultTab;
	public int [] 	a_nTabPos;	
	public int [] 	a_nTabAlign;	
	public int [] 	a_nTabFill;	
	public boolean	bUndo;
	
	/**
	 * Marks each used tab slot as empty, with position -1 and align and fill 0, then drops the
	 * counts to zero. The loop must run before a_TabCount is reset, or it would not visit any
	 * slot.
	 */
	void clear()
	{
		bUndo  = true;
		for(int i = 0; i < a_TabCount; i++)
		{
			a_nTabPos[i] = -1;	
			a_nTabAlign[i] = 0;	
			a_nTabFill[i] =  0;	
		}
		a_DefaultTab = a_TabCount = 0;
	}
	
	/**
	 * Copies each array that is present, so edits to the copy's tab tables do not reach the
	 * original.
	 */
	@Override
	protected EV$PARATAB_INFO clone() throws CloneNotSupportedException {
		EV$PARATAB_INFO cu = (EV$PARATAB_INFO)super.clone();
	
		if (a_nTabPos != null) {
		    cu.a_nTabPos = a_nTabPos.clone();
		}
		
		if (a_nTabFill != null) {
		    cu.a_nTabFill = a_nTabFill.clone();
		}
		
		if (a_nTabAlign != null) {
		    cu.a_nTabAlign = a_nTabAlign.clone();
		}
		
		return cu;
	}
}
