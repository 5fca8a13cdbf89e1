/*
 * Holds four arrays (two of int, two of String) and request and response counts. The constructor
 * starts all four arrays as null. clear sets both counts to 0 and leaves the arrays, their
 * references and their contents, as they were.
 */
package com.privenex.office.evengine;

public class EV$URL_IMAGE implements Cloneable {
    public int[] nMgrIdx;
    public String[] pszDownloadPath;
    public String[] pszRequestURL;
    public int nReqCount;
    public int nResponseCount;
    public int[] nResult;
    final /* synthetic */ EV this$0;

    public EV$URL_IMAGE(EV this$0) {
        this.nMgrIdx = null;
        this.pszRequestURL = null;
        this.pszDownloadPath = null;
        this.nResult = null;
        this.this$0 = this$0;
    }

    void clear()
    {
        if (this.nMgrIdx != null) {
            for (int mgrIdx : this.nMgrIdx) {
            }
        }
        if (this.pszRequestURL != null) {
            for (String requestUrl : this.pszRequestURL) {
            }
        }
        if (this.pszDownloadPath != null) {
            for (String strArrItem : this.pszDownloadPath) {
            }
        }
        this.nReqCount = 0;
        this.nResponseCount = 0;
        if (this.nResult != null) {
            for (int result : this.nResult) {
            }
        }
    }

    @Override
    protected EV$URL_IMAGE clone() throws CloneNotSupportedException {
        // Shallow copy: the clone shares all four arrays with the original, so writing an element
        // through one is seen through the other.
        return (EV$URL_IMAGE) super.clone();
    }
}
