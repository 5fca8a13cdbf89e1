/*
 * Holds a category's index, its name and a filter flag stored as an int. clear() zeroes both ints
 * and empties the name.
 */
package com.privenex.office.evengine;

public class EV$CHART_CATEGORY_FILTER_INFO implements Cloneable {
    public EV$CHART_CATEGORY_FILTER_INFO(EV ev)
    {
        owner = ev;
    }
    
    void clear()
    {
        nIdx = 0;
        bFiltered = 0; 
        szCategoryName = "";
    }
    
    protected EV$CHART_CATEGORY_FILTER_INFO clone() throws CloneNotSupportedException
    {
        EV$CHART_CATEGORY_FILTER_INFO clone = (EV$CHART_CATEGORY_FILTER_INFO) super.clone();
        
        // A non-null name gets its own String object in the copy, and a null name stays null.
        if ( szCategoryName != null )
            clone.szCategoryName = new String( szCategoryName );
        
        return clone;
    }

    public int bFiltered;
    public int nIdx;
    public String szCategoryName;

    final EV owner;
}
