package com.privenex.office.evengine;

/** This function gets EV.INT bPicture & EV.STRING szPicturepath information
 * 
 * EV.INT		bPicture;		//Does this Photo Album Picture?
 * EV.STRING	szPicturePath;	//if this Picture, its Path
 * 
 * @see EV
 * @deprecated
 */
public class EV$PHOTO_ALBUM_PICTURE implements Cloneable {
	
	/**
	 * szPicturePath stays null until clear() runs or the engine sets it.
	 */
	public EV$PHOTO_ALBUM_PICTURE(EV parent) {
		ev = parent;
	}
	
	final EV ev;
	public boolean bPicture;
	public String szPicturePath;
	
	/**
	 * Uses "" rather than null, so the path is never null after a reset.
	 */
	void clear()
	{
		bPicture = false;
		szPicturePath  = "";
	}
	
	/**
	 * Copies the path into a new String only when one is present. A null path stays null in the
	 * copy.
	 */
	@Override
	protected EV$PHOTO_ALBUM_PICTURE clone() throws CloneNotSupportedException {
		EV$PHOTO_ALBUM_PICTURE cu = (EV$PHOTO_ALBUM_PICTURE)super.clone();
	
		if (szPicturePath != null) {
		    cu.szPicturePath = new String(this.szPicturePath);
		}
		
		return cu;
	}
}
