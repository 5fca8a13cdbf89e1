/*
 * Holds one color setting; the constructor calls clear(), so a new object starts at palette index
 * 0, color 0, bAutoColor 0 and bNoColor false.
 */
package com.privenex.office.evengine;

public class EV$COLOR_INFO implements Cloneable
{
    final EV ev;    
	
	EV$COLOR_INFO( EV ev )
	{
		this.ev = ev;
		clear();
	}
	
	public int nThemePaletteIndex;
    public long nColor;
    public int bAutoColor;
    public boolean bNoColor;
    
    void clear()
    {
    	nThemePaletteIndex = 0;
        nColor = 0L;
        bAutoColor = 0;
        bNoColor = false;
    }
	
	@Override
  protected EV$COLOR_INFO clone() throws CloneNotSupportedException
  {
      return (EV$COLOR_INFO)super.clone();
  }
}
