package com.fenvidor.netsfere.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server's JSON replies are read through these lenient accessors. */
@RunWith(RobolectricTestRunner.class)
public class JSONUtilityTest {
    @Test
    public void readsPresentValuesAndFallsBackOnMissingOrMalformedOnes() {
        JSONObject reply = JSONUtility.getJSONObjectFromString("{\"targetHost\":\"h\",\"seqRange\":{\"start\":1}}");
        assertEquals("h", JSONUtility.getStringFromJSONObject(reply, "targetHost"));
        assertEquals("d", JSONUtility.getStringFromJSONObject(reply, "absent", "d"));
        assertEquals("{\"start\":1}", JSONUtility.getJSONObjectFromJSONObject(reply, "seqRange").toString());
        assertNull(JSONUtility.getJSONArrayFromJSONObject(reply, "entries"));
        assertNull(JSONUtility.getJSONObjectFromString("not json"));
    }
}
