/*
 * Builds small Bundles used as command arguments and results: an "on" boolean set true or false, a
 * "type" value as an int or a String, and a "result" int. Each call returns a new Bundle.
 * EvCommandManager.isSelected reads the same "on" key from a command's fetch result and treats it
 * as false when it is absent.
 */
package com.privenex.office.evengine;

import android.os.Bundle;

public final class EvCommandParams {

    public static Bundle makeOnParam() {
        Bundle param = new Bundle();
        param.putBoolean("on", true);
        return param;
    }

    public static Bundle makeOffParam() {
        Bundle param = new Bundle();
        param.putBoolean("on", false);
        return param;
    }

    public static Bundle makeIntTypeParam(int type) {
        Bundle param = new Bundle();
        param.putInt("type", type);
        return param;
    }

    public static Bundle makeStringTypeParam(String type) {
        Bundle param = new Bundle();
        param.putString("type", type);
        return param;
    }

    public static Bundle makeIntResultParam(int result) {
        Bundle param = new Bundle();
        param.putInt("result", result);
        return param;
    }

}
