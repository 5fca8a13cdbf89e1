/*
 * Lists chart style numbers alongside a separate count; the array starts null and must be assigned
 * from outside.
 */
package com.privenex.office.evengine;

public class EV$CHART_STYLE_LIST_INFO implements Cloneable {
    public int nChartStyleCnt;
    public int[] nChartStyleList;
    final EV ev;

    public EV$CHART_STYLE_LIST_INFO(EV ev){
        this.ev = ev;
        nChartStyleList = null;
    }

    /**
     * The count drops to zero while the array keeps its length, with every slot set to 0.
     */
    void clear(){
        nChartStyleCnt = 0;
        if(nChartStyleList != null){
            for (int i = 0; i < nChartStyleList.length; i++) {
                nChartStyleList[i] = 0;
            }
        }
    }

    protected EV$CHART_STYLE_LIST_INFO clone ()
            throws CloneNotSupportedException{
        EV$CHART_STYLE_LIST_INFO obj = (EV$CHART_STYLE_LIST_INFO)super.clone ();

        // Copying the array gives the clone its own slots, so later writes to either list stay
        // separate.
        if(nChartStyleList!= null)
            obj.nChartStyleList = nChartStyleList.clone();

        return obj;
    }
}
