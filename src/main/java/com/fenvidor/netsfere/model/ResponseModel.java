/*
 * Pairs a response payload with an optional error; either may be null.
 */
package com.fenvidor.netsfere.model;

import com.fenvidor.netsfere.utility.DebugUtility;

public class ResponseModel {
    public ErrorModel errorModelObj;
    public Object responseData;

    public ResponseModel(Object data, ErrorModel error) {
        this.errorModelObj = error;
        this.responseData = data;
    }



    /**
     * Prints only the non-null parts, error first, with the payload formatted by DebugUtility.
     */
    @Override
    public String toString() {
        String str = "ResponseModel{";
        if (errorModelObj != null) {
            str += "error=" + errorModelObj;
        }
        if (responseData != null) {
            str += "data=" + DebugUtility.getDebugObjectAsString(responseData);
        }
        str += "}";
        return str;
    }
}
