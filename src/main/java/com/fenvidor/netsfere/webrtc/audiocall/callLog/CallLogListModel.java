/*
 * Holds one call log row: the CallLogModel entries shown together, their shared call type, the
 * contact and conversation ids, and a date used to build the row id.
 */
package com.fenvidor.netsfere.webrtc.audiocall.callLog;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CallLogListModel {

    public List<CallLogModel> callLogModels;

    public String id;
    public CallLogModel.CallType callType;
    public long contactId;
    public long conversationId;
    public Date date;


    public void generateId() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Needs date set and callLogModels non-empty; concatenates without separators the first
        // entry id, the day, the zero-based month and the year, e.g. id 57, day 3 and month index
        // 2 give "5732" followed by the year digits.
        id = "" + callLogModels.get(0).id + calendar.get(Calendar.DAY_OF_MONTH) + calendar.get(Calendar.MONTH) + calendar.get(Calendar.YEAR);
    }


    @Override
    public String toString() {
        return "CallLogs{" +
                "id='" + id + '\'' +
                ", contactId=" + contactId +
                ", date=" + date +
                ", calls=[\n" + TextUtils.join(",\n",callLogModels)+"\n]" +
                '}';
    }
}
