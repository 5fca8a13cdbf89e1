/*
 * Groups an array of defined-name strings with an int count and five boolean options. The
 * constructor leaves the array null, and clear() never allocates, replaces or resizes it, so
 * whoever fills it must create the array first.
 */
package com.privenex.office.evengine;

//--------------------------------------------------------------------------------------//

public class EV$SHEET_APPLY_DEFINED_NAME implements Cloneable
{
  public String[] strDefinedName;
  public int selectedNameNum;				/* If select multi names, each name is like a 'Defined[3]="0"' if not, 'Defined[2]="1"'.*/
  public boolean nIgnoreReferenceType;
  public boolean useRowColName;
  public boolean nOmitColumn;
  public boolean nOmitRow;
  public boolean nNameOrder;

  void clear()
  {
    if(strDefinedName !=null){
      for(String cStr : strDefinedName){
        cStr = null;
      }
    }
    
    this.selectedNameNum=0;
    this.nIgnoreReferenceType=false;
    this.useRowColName=false;
    this.nOmitColumn = false;
    this.nOmitRow = false;
    this.nNameOrder = false;
  }
  
  public EV$SHEET_APPLY_DEFINED_NAME(EV outer)
  {
    this.outer = outer;
    strDefinedName = null;
  }
  final EV outer;
  
  /**
   * Shallow copy: the clone and the original share one strDefinedName array, so writing an element
   * through either one changes both.
   */
  protected EV$SHEET_APPLY_DEFINED_NAME clone() throws CloneNotSupportedException
  {
    return (EV$SHEET_APPLY_DEFINED_NAME) super.clone();
  }
}
