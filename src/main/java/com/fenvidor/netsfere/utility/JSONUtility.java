/*
 * Wraps org.json getters so callers get a plain value instead of a JSONException. Most methods
 * call the strict getter inside a try and, on failure, return null, -1, false or a caller-supplied
 * default. Some variants report the failure through NetsfereLog.e with suppression off, and the
 * rest swallow it silently. The boolean helpers are built on the int helpers and treat only the
 * integer 1 as true. No state is shared, so the methods can be called in any order.
 */
package com.fenvidor.netsfere.utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JSONUtility {
    /**
     * Returns null when the index is out of range or the element is not an array, and the failure
     * is not logged.
     */
    public static JSONArray getJSONArrayFromJSONArray(JSONArray array, int index) {
        JSONArray result = null;
        try {
            result = array.getJSONArray(index);
        } catch (JSONException e) {
        }
        return result;
    }

    public static JSONArray getJSONArrayFromJSONObject(JSONObject obj, String key) {
        JSONArray result = null;
        try {
            result = obj.getJSONArray(key);
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * Returns null when the text cannot be parsed as a JSON object, without logging.
     */
    public static JSONObject getJSONObjectFromString(String json) {
        JSONObject result = null;
        try {
            result = new JSONObject(json);
        } catch (JSONException e) {
        }
        return result;
    }

    public static JSONObject getJSONObjectFromJSONObject(JSONObject obj, String key) {
        JSONObject result = null;
        try {
            result = obj.getJSONObject(key);
        } catch (JSONException e) {
        }
        return result;
    }

    public static JSONObject getJSONObjectFromJSONArray(JSONArray array, int index) {
        JSONObject result = null;
        try {
            result = array.getJSONObject(index);
        } catch (JSONException e) {
            // This lookup logs its failure, unlike the array and object lookups above it.
            NetsfereLog.e("JSONUtility", "Error getting JSONObject from JSONArray at index " + index, e,false);
        }
        return result;
    }

    /**
     * On failure it returns null and logs the key together with the whole object. org.json's
     * getString coerces non-string values, so a stored number 5 comes back as "5".
     */
    public static String getStringFromJSONObject(JSONObject obj, String key) {
        String result = null;
        try {
            result = obj.getString(key);
        } catch (JSONException e) {
            NetsfereLog.e("JSONUtility", "Error getting string from JSONObject for key " + key + ", obj=" + obj, e,false);
        }
        return result;
    }

    /**
     * A missing key falls back to defValue silently, so callers can tell a miss from a real value
     * only by the default they chose.
     */
    public static String getStringFromJSONObject(JSONObject obj, String key, String defValue) {
        String result = null;
        try {
            result = obj.getString(key);
        } catch (JSONException e) {
            result = defValue;
        }
        return result;
    }

    public static String getStringFromJSONArray(JSONArray array, int index) {
        String result = null;
        try {
            result = array.getString(index);
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * An absent index or a JSON null both yield Java null; optString's null fallback covers any
     * other miss.
     */
    public static String getNullableStringFromJSONArray(JSONArray array, int index) {
        if(array.isNull(index)) return null;
        return array.optString(index,null);
    }

    /**
     * -1 is the failure value, so a stored -1 reads the same as a missing entry.
     */
    public static long getLongFromJSONArray(JSONArray array, int index) {
        long result = -1;
        try {
            result = array.getLong(index);
        } catch (JSONException e) {
        }
        return result;
    }

    public static long getLongFromJSONArray(JSONArray array, int index, long defValue) {
        long result = defValue;
        try {
            result = array.getLong(index);
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * A null obj, a missing key or a JSON null short-circuits to -1 before getLong runs. Only a
     * present value that cannot be converted reaches the log.
     */
    public static long getLongFromJSONObject(JSONObject obj, String key) {
        long result = -1;
        try {
            result = (obj != null && !obj.isNull(key)) ? obj.getLong(key) : -1;
        } catch (JSONException e) {
            NetsfereLog.e("JSONUtility", "Error getting int value from JSONObject for key " + key + ", obj=" + obj, e,false);
        }
        return result;
    }

    public static long getLongFromJSONObject(JSONObject obj, String key, long defValue) {
        long result = defValue;
        try {
            result = obj.getLong(key);
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * Reads the value as a string and parses it, so "42" becomes 42. Only a JSONException from the
     * lookup is caught and logged.
     */
    public static long getLongFromStringInJSONObject(JSONObject obj, String key) {
        long result = -1;
        try {
            result = Long.valueOf(obj.getString(key));
        } catch (JSONException e) {
            NetsfereLog.e("JSONUtility", "Error getting long from String in JSONObject for key " + key + ", obj=" + obj, e,false);
        }
        return result;
    }

    /**
     * Catches every Exception, so a non-numeric string gives defaultValue just as a missing index
     * does.
     */
    public static long getLongFromStringInJSONArray(JSONArray array, int index, long defaultValue) {
        long result = defaultValue;
        try {
            result = Long.valueOf(array.getString(index));
        } catch (Exception e) {
        }
        return result;
    }

    public static int getIntFromJSONArray(JSONArray array, int index) {
        int result = -1;
        try {
            result = array.getInt(index);
        } catch (JSONException e) {
        }
        return result;
    }

    public static int getIntFromJSONArray(JSONArray array, int index, int defValue) {
        int result = defValue;
        try {
            result = array.getInt(index);
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * Logs the key and object when the value is missing or not convertible, then returns -1.
     */
    public static int getIntFromJSONObject(JSONObject obj, String key) {
        int result = -1;
        try {
            result = obj.getInt(key);
        } catch (JSONException e) {
            NetsfereLog.e("JSONUtility", "Error getting int value from JSONObject for key " + key + ", obj=" + obj, e,false);
        }
        return result;
    }

    public static int getIntFromJSONObject(JSONObject obj, String key, int defValue) {
        int result = defValue;
        try {
            result = obj.getInt(key);
        } catch (JSONException e) {
        }
        return result;
    }

    public static int getIntFromStringInJSONObject(JSONObject obj, String key) {
        int result = -1;
        try {
            result = Integer.valueOf(obj.getString(key));
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * Only 1 maps to true. A 0, any other number, or the -1 failure value all give false.
     */
    public static boolean getBoolFromIntAtJSONArray(JSONArray array, int index) {
        return getIntFromJSONArray(array,index)==1;
    }

    public static boolean getBoolFromJSONObject(JSONObject obj, String key) {
        boolean result = false;
        try {
            result = obj.getBoolean(key);
        } catch (JSONException e) {
        }
        return result;
    }

    public static boolean getBoolFromIntFromJSONObject(JSONObject obj, String key) {
        // Goes through the logging int getter, so a missing key is logged and reads as false.
        return getIntFromJSONObject(obj,key)==1;
    }

    public static boolean getBoolFromIntFromJSONObject(JSONObject obj, String key, boolean defValue) {
        // The default is turned into 1 or 0, so a missing key returns defValue. A present value of
        // 2 still gives false.
        int result = getIntFromJSONObject(obj,key,(defValue)?1:0);
        return result==1;
    }
}
