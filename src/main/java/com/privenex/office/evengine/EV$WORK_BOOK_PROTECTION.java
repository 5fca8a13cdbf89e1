/*
 * Holds workbook window and structure lock flags and a password string. clear unlocks both and
 * sets an empty password, and clone is a field-by-field copy.
 */
package com.privenex.office.evengine;

public class EV$WORK_BOOK_PROTECTION implements Cloneable {
	final EV engine;
	public boolean bWindowLock;
	public boolean bStructureLock;
	public String szPassword;
		
	public EV$WORK_BOOK_PROTECTION(EV engine_) {		
		engine = engine_;
	}
	
	void clear(){								
		bWindowLock		= false;
		bStructureLock	= false;
		szPassword		= "";
	}
	@Override
	protected EV$WORK_BOOK_PROTECTION clone() throws CloneNotSupportedException	{
		return (EV$WORK_BOOK_PROTECTION)super.clone();
	}

}
