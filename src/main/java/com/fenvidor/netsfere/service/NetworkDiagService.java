package com.fenvidor.netsfere.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.android.volley.Request;
import com.fenvidor.netsfere.data.DatabaseManager;
import com.fenvidor.netsfere.manager.AppUpgradeManager;
import com.fenvidor.netsfere.manager.NetworkDiagManager;
import com.fenvidor.netsfere.manager.SharedPreferenceManager;
import com.fenvidor.netsfere.manager.api.APIManager;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.utility.AppUtility;
import com.fenvidor.netsfere.utility.DebugUtility;
import com.fenvidor.netsfere.utility.NetsfereLog;
import com.fenvidor.netsfere.utility.NotificationUtility;
import com.fenvidor.netsfere.utility.SystemUtility;
import com.fenvidor.netsfere.webrequestlibrary.RequestData;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkDiagService extends Service {

    /* Status of a network test */
    public enum NetworkTestStatus {
        Success, Timeout, IOException
    }

    public static final String TAG = "NetworkDiagService";

    private ServiceHandler mServiceHandler = null;

    private final IBinder mNDBinder = new NetworkDiagServiceBinder();

    private volatile boolean    mTableCreated = false;
    private volatile long       mLastEventTime = 0;

    APIManager mApiManager = null;

    @Override
    public IBinder onBind(Intent intent) {
        DebugUtility.printDebug(TAG, String.format("onBind called in %1$s. Calling reportGCMData", Thread.currentThread().getName()));
        // The intent must carry a "DataSet" bundle with a "BindType" string, or this throws. Any
        // type other than "GCM" or "ConvAPI" returns null, so the client is not bound.
        Bundle dataSet = intent.getBundleExtra("DataSet");
        String bindType = dataSet.getString("BindType");
        if(bindType.equals("GCM")){
            reportGCMData(dataSet);
        }else if(bindType.equals("ConvAPI")){
            reportConversationAPIData(dataSet);
        }else{
            DebugUtility.printDebug(TAG, "Unsupported bind type: " + bindType);
            return null;
        }
        return mNDBinder;
    }


    @Override
    public void onCreate() {
        // Enters the foreground before any work starts; onDestroy leaves that state again.
        SystemUtility.startForegroundForRemoteMessaging(this);
        DebugUtility.printDebug(TAG, "onCreate called in " + Thread.currentThread().getName());
        // The handler must exist before onStartCommand or onBind queue tasks through it.
        initDispatchService();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugUtility.printDebug(TAG, "onStartCommand called in " + Thread.currentThread().getName());

        // Start the testing of network
        Bundle taskData = new Bundle();
        // Each start queues the initial task, which creates the table and begins the test loop.
        taskData.putString("NDKeyTaskType", "NDTaskInitial");
        queueTask(taskData);

        // Return Service.START_REDELIVER_INTENT - So that when killed, the service is restarted with its intent
        return Service.START_REDELIVER_INTENT;
    }


    @Override
    public void onDestroy() {
        DebugUtility.printDebug(TAG, "onDestroy called in " + Thread.currentThread().getName());

        // Clean up
        doSqlOp(SqlOp.Drop, null, null);
        NetworkDiagManager.getInstance().setServiceInitialized(false);

        // Ends the handler thread. Messages still queued, including the delayed 30 second test,
        // are never run after this.
        mServiceHandler.getLooper().quit();

        // Leave the foreground state entered in onCreate
        stopForeground(true);

        stopSelf();
    }

    public void reportGCMData(Bundle dataSet){
        DebugUtility.printDebug(TAG, "reportGCMData called in " + Thread.currentThread().getName());

        // Gather and store the data r.e. which network types are available and their connected state

        dataSet.putString("NDKeyTaskType", "NDTaskGCMData");

        long eventTime = getCurrentTime();
        dataSet.putLong("eventTime", eventTime);

        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNet = connManager.getActiveNetworkInfo();
        String activeNetName = (activeNet != null) ? activeNet.getTypeName() : "na";
        dataSet.putString("actNetType", activeNetName);

        String ssid;
        NetworkInfo mobNet = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.DetailedState mobNetState = (null != mobNet) ? mobNet.getDetailedState() : null;
        NetworkInfo.DetailedState wifiNetState = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getDetailedState();
        WifiManager wifiManager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        ssid = wifiManager.getConnectionInfo().getSSID();

        DebugUtility.printDebug(TAG, String.format("reportGCMData called: mobNetState: %1$s%nwifiNetState: %2$s%nSSID: %3$s", mobNetState, wifiNetState, ssid));
        dataSet.putString("mobNetStat", (null != mobNetState) ? mobNetState.toString() : "na");
        dataSet.putString("wifiNetStat", wifiNetState.toString());
        // When Wi-Fi is disconnected the SSID is stored as "na" instead of whatever the
        // WifiManager reports.
        dataSet.putString("ssid", "DISCONNECTED".equals(wifiNetState.toString()) ? "na" : ssid);
        queueTaskDelayed(dataSet, 5000l);
    }

    public void reportConversationAPIData(Bundle dataSet){
        String funcName = "reportConversationAPIData";
        DebugUtility.printDebug(TAG, funcName + " called in " + Thread.currentThread().getName());

        String addInfo = dataSet.getString("addInfo");
        DebugUtility.printDebug(TAG,"Got from bundle: " + dataSet.getString("addInfo"));
        Bundle netsfereBundle = new Bundle();
        netsfereBundle.putString("NDKeyDest", "netsfere");
        netsfereBundle.putSerializable("NDKeyNetworkTestStatus", NetworkTestStatus.Success);
        // 999999 is stored as the delay for these rows. The mtalk and googleapi bundles are empty,
        // so those columns are written as "na" and -1.
        netsfereBundle.putLong("NDKeyNetworkTestDelay", 999999);
        netsfereBundle.putString("NDKeyReason", addInfo);

        // Runs on the caller's thread, not the handler. doSqlOp is synchronized, so this cannot
        // overlap with handler inserts.
        persistData(null, netsfereBundle, new Bundle(), new Bundle());
    }


    /**
     * Returns true only when the handler exists and its looper's thread is still alive.
     */
    public boolean serviceAvailable() {
        // Make sure the ServiceHandler is available
        if (null == mServiceHandler) {
            DebugUtility.printDebug(TAG, "ServiceHandler was not initialized");
            return false;
        }

        // Make sure the looper associated with the ServiceHandler is available
        Looper looper = mServiceHandler.getLooper();
        if (null == looper) {
            DebugUtility.printDebug(TAG, "No looper associated with ServiceHandler");
            return false;
        }

        // Check the state of the looper's thread
        Thread thread = looper.getThread();
        if (null == thread) {
            DebugUtility.printDebug(TAG, "No thread associated with looper");
            return false;
        }
        else if (! thread.isAlive()) {
            DebugUtility.printDebug(TAG, "Looper's thread is dead");
            return false;
        }

        // Everything appears fine
        DebugUtility.printDebug(TAG, "Looper available");
        return true;
    }

    private void queueTask(Bundle taskData) {
        String currentThreadName = Thread.currentThread().getName();
        DebugUtility.printDebug(TAG, "queueTask called in " + currentThreadName);

        // A failure to enqueue means the looper has quit. The service shows a notification and
        // shuts down instead of dropping the task silently.
        Message msg = mServiceHandler.obtainMessage();
        msg.setData(taskData);
        boolean result = mServiceHandler.sendMessage(msg);
        if (! result) {
            NetsfereLog.e(TAG, String.format("Failed to queue a task, msg(%1$s)", msg), false);
            alertAndDestroy();
        }
    }

    private void queueTaskDelayed(Bundle taskData, long delay) {
        String funcName = "queueTaskDelayed";
        String currentThreadName = Thread.currentThread().getName();
        DebugUtility.printDebug(TAG, funcName + " called in " + currentThreadName);

        Message msg = mServiceHandler.obtainMessage();
        msg.setData(taskData);
        boolean result = mServiceHandler.sendMessageDelayed(msg, delay);
        if (! result) {
            NetsfereLog.e(TAG, String.format("Failed to queue a task delayed, msg(%1$s)", msg), false);
            alertAndDestroy();
        }
    }

    // ---------------------------------------------------------------------------------------------------- //
    // --- Implementations

    private void initDispatchService() {
        DebugUtility.printDebug(TAG, "initDispatchService called in " + Thread.currentThread().getName());
        // Create a HandlerThread in BACKGROUND_THREAD priority and create a ServiceHandler using the thread's looper
        HandlerThread thread = new HandlerThread(NetworkDiagService.class.getName(), Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();

        Looper serviceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(serviceLooper);
    }


    public enum SqlOp {
        Create,
        Select,
        Insert,
        Delete,
        Drop
    }


    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Bundle extras = msg.getData();
            String currentThreadName = Thread.currentThread().getName();
            DebugUtility.printDebug(TAG, String.format("handleMessage called in %1$s, extras: %2$s", currentThreadName, extras.toString()));

            // If the user is logged out, the service tears itself down instead of running the
            // task. This stops the 30 second test loop.
            if (false == AppUtility.isLoggedIn()) {
                DebugUtility.printDebug(TAG, "No session available. Stopping this service");
                onDestroy();
                return;
            }

            String taskType = extras.getString("NDKeyTaskType");
            // taskType must be non-null here. A message without NDKeyTaskType makes the switch on
            // a String throw.
            switch(taskType) {
                case "NDTaskTestNetwork":
                    processTaskTestNetwork(extras);
                    break;

                case "NDTaskSendData":
                    processTaskSendData(extras);
                    break;

                case "NDTaskInitial":
                    processTaskInitial(extras);
                    break;

                case "NDTaskGCMData":
                    processTaskGCMData(extras);
                    break;

                default:
                    NetsfereLog.e(TAG, "Unsupported message type: " + taskType, false);
                    break;
            }
        }
    }

    private void processTaskInitial(Bundle extras) {
        DebugUtility.printDebug(TAG, String.format("processTaskInitial called in %1$s with %2$s", Thread.currentThread().getName(), extras.toString()));

        // Must run before any insert or select, because those are skipped until mTableCreated is
        // set.
        doSqlOp(SqlOp.Create, null, null);

        // Make note that this service has been initialized so that the caller (NetworkDiagManager) knows
        NetworkDiagManager.getInstance().setServiceInitialized(true);

        Bundle taskData = new Bundle();
        taskData.putString("NDKeyTaskType", "NDTaskTestNetwork");
        taskData.putLong("NDKeyTotalAttempts", 0);
        // The first network test runs 5 seconds after start, with its attempt counter at 0.
        queueTaskDelayed(taskData, 5000l);
    }

    private void processTaskGCMData(Bundle extras) {
        DebugUtility.printDebug(TAG, String.format("processTaskGCMData called in %1$s with %2$s", Thread.currentThread().getName(), extras.toString()));

        // Extract the needed data from the Bundle received

        // x NDKeyTaskType
        // x eventTime (For primary key)
        // x actNetType
        // x mobNetStat
        // x wifiNetStat
        // x ssid
        // x netsfereStat
        // x netsfereDelay
        // x mtalkStat
        // x mtalkDelay
        // x googleApiStat
        // x googleApiDelay
        // x cid - Get from the extras
        // x msgId - Get from the extras
        // x netsfereReason
        // x mtalkReason
        // x googleApiReason

        // Update the database table
        ContentValues data = new ContentValues();
        data.put("eventTime", extras.getLong("eventTime"));
        data.put("actNetType", extras.getString("actNetType"));
        data.put("mobNetStat", extras.getString("mobNetStat"));
        data.put("wifiNetStat", extras.getString("wifiNetStat"));
        data.put("ssid", extras.getString("ssid"));
        // The ping columns are NOT NULL, so a GCM event row fills them with "na" and -1.
        data.put("netsfereStat", "na");
        data.put("netsfereDelay", -1);
        data.put("netsfereReason", "na");
        data.put("mtalkStat", "na");
        data.put("mtalkDelay", -1);
        data.put("mtalkReason", "na");
        data.put("googleApiStat", "na");
        data.put("googleApiDelay", -1);
        data.put("googleApiReason", "na");
        // cid and msgId must be decimal strings in the bundle. parseLong throws on null or
        // non-numeric input.
        data.put("cid", Long.parseLong(extras.getString("cid")));
        data.put("msgId", Long.parseLong(extras.getString("msgId")));
        doSqlOp(SqlOp.Insert, data, null);
    }

    private void processTaskTestNetwork(Bundle extras) {
        DebugUtility.printDebug(TAG, String.format("processTaskTestNetwork called in %1$s with %2$s", Thread.currentThread().getName(), extras.toString()));

        // Test availability of connection to the following destinations:
        //  - www.netsfere.com
        //  - mtalk.google.com
        //  - gcm-https.googleapis.com

        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNet = connManager.getActiveNetworkInfo();
        DebugUtility.printDebug(TAG, String.format("Testing network, activeNet(%1$s)", activeNet));

        // Bundle structure - Each bundle contains the result of a ping test
        // x Destination (NDKeyDest) - netsfere, mtalk or googleapi
        // x Status (NDKeyNetworkTestStatus) - Success, Timeout or IOException
        // x Delay value (NDKeyNetworkTestDelay)
        // x If failed (status not equal to Success), additional information (NDKeyReason)
        Bundle netsfereBundle = new Bundle();
        Bundle mtalkBundle = new Bundle();
        Bundle googleApiBundle = new Bundle();

        NetworkTestStatus netsfereStatus = NetworkTestStatus.IOException;
        NetworkTestStatus mtalkStatus = NetworkTestStatus.IOException;
        NetworkTestStatus googleApiStatus = NetworkTestStatus.IOException;

        // Without a connected network the pings are skipped. All three statuses stay IOException,
        // and the three bundles stay empty, so persistData writes "na" and -1 for them.
        if ((null == activeNet) || (false == activeNet.isConnected())) {
            // There is no active network connection. Treat the result of the attempt to connect to each of the test
            // targets to be IOException
        }
        else {
            // Run each test one and return the result
            // x www.netsfere.com
            netsfereBundle = pingNetSfere();
            netsfereStatus = (NetworkTestStatus)netsfereBundle.getSerializable("NDKeyNetworkTestStatus");

            // x  Send data to server (Send what is available in the table) if connection to netsfere succeeds
            if (NetworkTestStatus.Success == netsfereStatus) {
                Bundle taskData = new Bundle();
                taskData.putString("NDKeyTaskType", "NDTaskSendData");
                queueTask(taskData);
            }

            // x mtalk.google.com
            mtalkBundle = pingMtalk();
            mtalkStatus = (NetworkTestStatus)mtalkBundle.getSerializable("NDKeyNetworkTestStatus");

            // x gcm-https.googleapis.com
            googleApiBundle = pingGoogApi();
            googleApiStatus = (NetworkTestStatus)googleApiBundle.getSerializable("NDKeyNetworkTestStatus");

        }

        // Save the result of the test in the database if not all connection attempts were successful OR it is
        // every 5th run of the test
        long totalAttempts = extras.getLong("NDKeyTotalAttempts");
        DebugUtility.printDebug(TAG, "Total attempts: " + totalAttempts);
        if ((NetworkTestStatus.Success == netsfereStatus) && (NetworkTestStatus.Success == mtalkStatus) && (NetworkTestStatus.Success == googleApiStatus)) {
            // When all three targets succeed, a row is stored only on attempts 0, 5, 10 and so on.
            // Any failure is always stored. This keeps the table small while the network is
            // healthy.
            if (0 == (totalAttempts % 5)) {
                persistData(activeNet, netsfereBundle, mtalkBundle, googleApiBundle);
            }
        }
        else {
            persistData(activeNet, netsfereBundle, mtalkBundle, googleApiBundle);
        }

        // Schedule another test to run after 30 seconds
        extras.putLong("NDKeyTotalAttempts", totalAttempts + 1);
        queueTaskDelayed(extras, 30000l);
    }

    private void processTaskSendData(Bundle extras) {
        String funcName = "processTaskSendData";
        DebugUtility.printDebug(TAG, funcName + " called with " + extras);

        // Null means logged out, no rows, or the table is missing. In every one of these cases
        // nothing is posted.
        Map postData = buildPostData();
        if (null == postData) {
            DebugUtility.printDebug(TAG, "No data to send  :(");
            return;
        }

        if (null == mApiManager) {
            mApiManager = new APIManager();
        }

        RequestModel model = new RequestModel.Builder().setContext(getApplicationContext())
                .create();
        // The result comes back on the success or failure callback. Rows are deleted only on
        // success, so a failed post leaves them to be resent by a later send.
        mApiManager.issueVolleyRequest(Request.Priority.IMMEDIATE,
                RequestData.RequestType.REQUEST_TYPE_POST,
                "putdiag.php",
                model,
                postData,
                this::onSendDataSuccess,
                this::onSendDataFailure);
    }

    private void persistData(NetworkInfo activeNet, Bundle netsfereBundle, Bundle mtalkBundle, Bundle googleApiBundle) {
        String funcName = "persistData";
        DebugUtility.printDebug(TAG, funcName + " called in " + Thread.currentThread().getName());

        // Gather and store the data r.e. which network types are available and their connected state

        // x eventTime (For primary key)
        // x actNetType - Has already been passed in
        // x mobNetStat
        // x wifiNetStat
        // x ssid
        // x netsfereStat
        // x netsfereDelay
        // x mtalkStat
        // x mtalkDelay
        // x googleApiStat
        // x googleApiDelay
        // x cid
        // x msgId
        // x netsfereReason
        // x mtalkReason
        // x googleApiReason

        String ssid;
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNet = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.DetailedState mobNetState = (null != mobNet) ? mobNet.getDetailedState() : null;
        NetworkInfo.DetailedState wifiNetState = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getDetailedState();
        WifiManager wifiManager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        ssid = wifiManager.getConnectionInfo().getSSID();

        DebugUtility.printDebug(TAG, String.format("mobNetState: %1$s%nwifiNetState: %2$s%nSSID: %3$s", mobNetState, wifiNetState, ssid));

        // Update the database table
        ContentValues dbData = new ContentValues();
        // eventTime here is taken when the row is stored, not when the tests started.
        dbData.put("eventTime", getCurrentTime());
        dbData.put("actNetType", (null != activeNet) ? activeNet.getTypeName() : "na");
        dbData.put("mobNetStat", (null != mobNetState) ? mobNetState.toString() : "na");
        dbData.put("wifiNetStat", wifiNetState.toString());
        dbData.put("ssid", "DISCONNECTED".equals(wifiNetState.toString()) ? "na" : ssid);

        NetworkTestStatus netsfereStatus = (NetworkTestStatus)netsfereBundle.getSerializable("NDKeyNetworkTestStatus");
        String netSfereStatVal = "na";
        long netsfereDelayVal = -1;
        String netsfereReasonVal = "na";
        // An empty bundle has no status. The row then gets "na", -1 and "na" instead of failing
        // the NOT NULL columns.
        if (null != netsfereStatus) {
            netSfereStatVal = netsfereStatus.toString();
            netsfereDelayVal = netsfereBundle.getLong("NDKeyNetworkTestDelay");
            netsfereReasonVal = netsfereBundle.getString("NDKeyReason");
        }
        dbData.put("netsfereStat", netSfereStatVal);
        dbData.put("netsfereDelay", netsfereDelayVal);
        dbData.put("netsfereReason", netsfereReasonVal);

        NetworkTestStatus mtalkStatus = (NetworkTestStatus)mtalkBundle.getSerializable("NDKeyNetworkTestStatus");
        String mtalkStatVal = "na";
        long mtalkDelayVal = -1;
        String mtalkReasonVal = "na";
        if (null != mtalkStatus) {
            mtalkStatVal = mtalkStatus.toString();
            mtalkDelayVal = mtalkBundle.getLong("NDKeyNetworkTestDelay");
            mtalkReasonVal = mtalkBundle.getString("NDKeyReason");
        }
        dbData.put("mtalkStat", mtalkStatVal);
        dbData.put("mtalkDelay", mtalkDelayVal);
        dbData.put("mtalkReason", mtalkReasonVal);

        NetworkTestStatus googleApiStatus = (NetworkTestStatus)googleApiBundle.getSerializable("NDKeyNetworkTestStatus");
        String googleApiStatVal = "na";
        long googleApiDelayVal = -1;
        String googleApiReasonVal = "na";
        if (null != googleApiStatus) {
            googleApiStatVal = googleApiStatus.toString();
            googleApiDelayVal = googleApiBundle.getLong("NDKeyNetworkTestDelay");
            googleApiReasonVal = googleApiBundle.getString("NDKeyReason");
        }
        dbData.put("googleApiStat", googleApiStatVal);
        dbData.put("googleApiDelay", googleApiDelayVal);
        dbData.put("googleApiReason", googleApiReasonVal);

        dbData.put("cid", -1);
        dbData.put("msgId", -1);
        doSqlOp(SqlOp.Insert, dbData, null);
    }


    private Bundle pingNetSfere() {
        String funcName = "pingNetSfere";
        DebugUtility.printDebug(TAG, funcName + " called in " + Thread.currentThread().getName());

        NetworkTestStatus netsfereStatus = NetworkTestStatus.IOException;
        // This holds the start time until the connect finishes or fails. It is then replaced by
        // the elapsed milliseconds, for example 1200 if the connect took 1.2 seconds.
        long netsfereDelay = System.currentTimeMillis();

        // Open a socket to the server at port 443 only making sure that we use the fully qualified domain name (fqdn - www.netsfere.com)
        String reason = "na";
        try {
            Socket socket = new Socket();
            // The connect gives up after 10 seconds, so one test cycle can block the handler for
            // up to 30 seconds across the three targets.
            socket.connect(new InetSocketAddress("www.netsfere.com", 443), 10000); // Timeout after 10 seconds
            netsfereDelay = System.currentTimeMillis() - netsfereDelay;
            DebugUtility.printDebug(TAG, "Successfully connected to NetSfere. delay=" + netsfereDelay);
            socket.close();
            netsfereStatus = NetworkTestStatus.Success;
        } catch (SocketTimeoutException e) {
            NetsfereLog.e(TAG, "Timeout occurred for NetSfere: ", e, false);
            netsfereStatus = NetworkTestStatus.Timeout;
            netsfereDelay = System.currentTimeMillis() - netsfereDelay;
            reason = e.getMessage();
        } catch (IOException e) {
            NetsfereLog.e(TAG, "IOException while opening http connection to NetSfere: ", e, false);
            netsfereDelay = System.currentTimeMillis() - netsfereDelay;
            reason = e.getMessage();
        }

        // Bundle structure - Each bundle contains the result of a ping test
        // x Destination (NDKeyDest) - netsfere, mtalk or googleapi
        // x Status (NDKeyNetworkTestStatus) - Success, Timeout or IOException
        // x Delay value (NDKeyNetworkTestDelay)
        // x If failed (status not equal to Success), additional information (NDKeyReason)
        Bundle netsfereBundle = new Bundle();
        netsfereBundle.putString("NDKeyDest", "netsfere");
        netsfereBundle.putSerializable("NDKeyNetworkTestStatus", netsfereStatus);
        netsfereBundle.putLong("NDKeyNetworkTestDelay", netsfereDelay);
        // reason stays "na" on success, so the NOT NULL reason column always gets a value.
        netsfereBundle.putString("NDKeyReason", reason);
        return netsfereBundle;
    }

    private Bundle pingMtalk() {
        String funcName = "pingMtalk";
        DebugUtility.printDebug(TAG, funcName + " called in " + Thread.currentThread().getName());

        NetworkTestStatus mtalkStatus = NetworkTestStatus.IOException;
        long mtalkDelay = System.currentTimeMillis();
        // Open a socket to the server at port 5228 to make sure that it is available
        String reason = "na";
        try {
            Socket socket = new Socket();
            // Port 5228 is used here, while the other two targets use 443.
            socket.connect(new InetSocketAddress("mtalk.google.com", 5228), 10000); // Timeout after 10 seconds
            mtalkDelay = System.currentTimeMillis() - mtalkDelay;
            DebugUtility.printDebug(TAG, "Successfully connected to Mtalk. delay=" + mtalkDelay);
            socket.close();
            mtalkStatus = NetworkTestStatus.Success;
        } catch (SocketTimeoutException e) {
            NetsfereLog.e(TAG, "Timeout occurred for Mtalk: ", e, false);
            mtalkStatus = NetworkTestStatus.Timeout;
            mtalkDelay = System.currentTimeMillis() - mtalkDelay;
            reason = e.getMessage();
        } catch (IOException e) {
            NetsfereLog.e(TAG, "IOException while opening tcp connection to Mtalk: ", e, false);
            mtalkDelay = System.currentTimeMillis() - mtalkDelay;
            reason = e.getMessage();
        }
        Bundle mtalkBundle = new Bundle();
        mtalkBundle.putString("NDKeyDest", "mtalk");
        mtalkBundle.putSerializable("NDKeyNetworkTestStatus", mtalkStatus);
        mtalkBundle.putLong("NDKeyNetworkTestDelay", mtalkDelay);
        mtalkBundle.putString("NDKeyReason", reason);
        return mtalkBundle;
    }

    private Bundle pingGoogApi() {
        String funcName = "pingGoogApi";
        DebugUtility.printDebug(TAG, funcName + " called in " + Thread.currentThread().getName());

        // gcm-https.googleapis.com
        long googleApiDelay;
        NetworkTestStatus googleApiStatus = NetworkTestStatus.IOException;
        googleApiDelay = System.currentTimeMillis();
        // Open a socket to the server at port 443 to make sure that it is available
        String reason = "na";
        try {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress("gcm-https.googleapis.com", 443), 10000); // Timeout after 10 seconds
            googleApiDelay = System.currentTimeMillis() - googleApiDelay;
            DebugUtility.printDebug(TAG, "Successfully connected to GoogleApi. delay=" + googleApiDelay);
            socket.close();
            googleApiStatus = NetworkTestStatus.Success;
        } catch (SocketTimeoutException e) {
            NetsfereLog.e(TAG, "Timeout occurred for GoogleApi: ", e, false);
            googleApiStatus = NetworkTestStatus.Timeout;
            googleApiDelay = System.currentTimeMillis() - googleApiDelay;
            reason = e.getMessage();
        } catch (IOException e) {
            NetsfereLog.e(TAG, "IOException while opening http connection to GoogleApi: ", e, false);
            googleApiDelay = System.currentTimeMillis() - googleApiDelay;
            reason = e.getMessage();
        }
        Bundle googleApiBundle = new Bundle();
        googleApiBundle.putString("NDKeyDest", "googleapi");
        googleApiBundle.putSerializable("NDKeyNetworkTestStatus", googleApiStatus);
        googleApiBundle.putLong("NDKeyNetworkTestDelay", googleApiDelay);
        googleApiBundle.putString("NDKeyReason", reason);
        return googleApiBundle;
    }

    private Map buildPostData() {
        // Ensure that there is an active session available
        String sessionId = SharedPreferenceManager.getSharedInstance().getSessionID();
        if (false == AppUtility.isLoggedIn()) {
            DebugUtility.printDebug(TAG, "No session available. Returning immediately");
            return null;
        }

        // SELECT the existing rows from the table
        Cursor c = null;
        JSONArray diagRows = new JSONArray();
        try {
            // Rows are read oldest first, by eventTime.
            c = doSqlOp(SqlOp.Select, null, "SELECT * FROM " + "netdiag" + " ORDER BY eventTime");
            int total = c.getCount();

            // First see if the cursor is empty.
            if (c.getCount() == 0) {
                // An empty table returns null, so no request is made. The cursor is still closed
                // in the finally block.
                return null;
            }

            // Attempt to move to the first row
            boolean result = c.moveToFirst();
            if (false == result) {
                NetsfereLog.e(TAG, "Failed to move to the first row. total=" + total, false);
                return null;
            }

            // Loop through each row and encode the whole thing in a single JSON
            String colNames[] = c.getColumnNames();
            while (!c.isAfterLast()) {

                // Fill in a Map with the column names and values so that they can all be passed to the JSONObject that we want to build
                Map diagEntry = new TreeMap();
                for (int i = 0; i < colNames.length; i += 1) {
                    // Every column is sent as a string, including the numeric columns. That is why
                    // eventTime is later read back with getString.
                    String colVal = c.getString(i);
                    diagEntry.put(colNames[i], colVal);
                }

                // Add the populated JSONObject to the whole payload
                diagRows.put(new JSONObject(diagEntry));
                c.moveToNext();
            }
        }
        finally {
            if (null != c) {
                c.close();
            }
        }

        // Fill in the postData Map with all the necessary values
        Map postData = new HashMap();
        postData.put("sessionId", sessionId);
        postData.put("appVer", AppUpgradeManager.getSharedInstance().getAppVersion());
        // The same postData map is parsed back in onSendDataSuccess, so the diagRows key must stay
        // as it is.
        postData.put("table", "1");
        postData.put("diagRows", diagRows);
        DebugUtility.printDebug(TAG, "Total postData: " + postData);
        return postData;
    }


    // Following two methods are registered as call backs for the volley request to send the current data to the server
    public void onSendDataSuccess(final RequestData requestData) {
        String funcName = "onSendDataSuccess";
        DebugUtility.printDebug(TAG, funcName + " called in " + Thread.currentThread().getName());
        DebugUtility.printDebug(TAG, "RequestData in " + funcName + ": " + requestData);

        // Decode the input string and extract the eventTime of the row that comes last. Use this to determine which rows are to be flushed
        String lastRowEventTime = null;
        try {
            // Rebuilds the payload that was posted, so the rows to flush are exactly the ones sent
            // in this request, not whatever the table holds now.
            JSONObject jsonData = new JSONObject(requestData.requestDataParamsMap);
            JSONArray diagRows = jsonData.getJSONArray("diagRows");
            for (int i=0; i < diagRows.length(); ++i) {
                // Decode the JSONArray back into JSONObject
                JSONObject diagRow = diagRows.getJSONObject(i);

                // If this is the 1st time going through this loop, save the eventTime of this row
                if (null == lastRowEventTime) {
                    lastRowEventTime = diagRow.getString("eventTime");
                }
                else {
                    // Not the first row anymore. If the value of the eventTime of this row is greater than the
                    // currently saved value, replace its value. Otherwise, it doesn't matter here.
                    String eventTime = diagRow.getString("eventTime");
                    // eventTime comes back from the JSON as text, so this is a string comparison.
                    // It matches numeric order only while every value has the same number of
                    // digits, for example "1000" against "1001".
                    if (eventTime.compareTo(lastRowEventTime) > 0) {
                        lastRowEventTime = eventTime;
                    }
                }
            }
        } catch (JSONException e) {
            NetsfereLog.e(TAG, "Failed to decode postData: " + requestData.requestDataParamsMap, e, false);
        }

        // Deletes every row up to and including the newest row that was posted. Rows inserted
        // after buildPostData ran always carry a larger eventTime, because getCurrentTime only
        // increases, so they stay in the table for the next send.
        String deleteSql = String.format("DELETE FROM %1$s WHERE %2$s <= %3$s", "netdiag", "eventTime", lastRowEventTime);
        doSqlOp(SqlOp.Delete, null, deleteSql);
    }

    public void onSendDataFailure(RequestData requestData) {
        String funcName = "onSendDataFailure";
        DebugUtility.printDebug(TAG, funcName + " called in " + Thread.currentThread().getName());
    }


    // Returns the current time in seconds, kept strictly increasing so that it can serve as a unique event time
    private synchronized long getCurrentTime() {
        long now = System.currentTimeMillis() / 1000;
        if (now <= mLastEventTime) {
            ++mLastEventTime;
            DebugUtility.printDebug(TAG, "Increment mLastEventTime. Now it is " + mLastEventTime);
        }
        else {
            mLastEventTime = now;
        }
        return mLastEventTime;
    }


    // Functions that operate the sqlite table
    private synchronized Cursor doSqlOp(SqlOp op, ContentValues data, String query) {
        Cursor result = null;

        DatabaseManager dbManager = DatabaseManager.getSharedInstance(getApplicationContext(), "InfiniteConvergence");
        SQLiteDatabase database = dbManager.getDatabase();

        switch (op) {
            case Create:
                // Create drops any earlier table first, so each service start begins with an empty
                // table. Rows left from a previous run are discarded and never sent.
                if (false == mTableCreated) {
                    // DROP previous table if any
                    database.execSQL("DROP TABLE IF EXISTS " + "netdiag" + ";");

                    // The table has 16 columns, all NOT NULL, with eventTime (%2$s) as the primary
                    // key. Because of NOT NULL, every insert must supply every column, which is
                    // why "na" and -1 are used as placeholders elsewhere.
                    String newTableSql = "CREATE TABLE IF NOT EXISTS %1$s (%2$s INTEGER NOT NULL, %3$s TEXT NOT NULL, %4$s TEXT NOT NULL, %5$s TEXT NOT NULL, %6$s TEXT NOT NULL, %7$s TEXT NOT NULL, %8$s INTEGER NOT NULL, %9$s TEXT NOT NULL, %10$s INTEGER NOT NULL, %11$s TEXT NOT NULL, %12$s INTEGER NOT NULL, %13$s INTEGER NOT NULL, %14$s INTEGER NOT NULL, %15$s TEXT NOT NULL, %16$s TEXT NOT NULL, %17$s TEXT NOT NULL, PRIMARY KEY (%2$s));";
                    String formattedSql = String.format(newTableSql,
                            "netdiag",
                            "eventTime",
                            "actNetType",
                            "mobNetStat",
                            "wifiNetStat",
                            "ssid",
                            "netsfereStat",
                            "netsfereDelay",
                            "mtalkStat",
                            "mtalkDelay",
                            "googleApiStat",
                            "googleApiDelay",
                            "cid",
                            "msgId",
                            "netsfereReason",
                            "mtalkReason",
                            "googleApiReason");

                    database.execSQL(formattedSql);
                    mTableCreated = true;
                    DebugUtility.printDebug(TAG, "CREATED the table");
                }
                else {
                    DebugUtility.printDebug(TAG, "Not CREATING table. Already exists");
                }
                break;

            case Select:
                if (mTableCreated) {
                    result = database.rawQuery(query, null);
                    DebugUtility.printDebug(TAG, "SELECT successful");
                }
                else {
                    DebugUtility.printDebug(TAG, "Cannot SELECT rows. Table does not exist");
                }
                break;

            case Insert:
                if (mTableCreated) {
                    database.insertOrThrow("netdiag", null, data);
                    DebugUtility.printDebug(TAG, "INSERT successful");
                }
                else {
                    DebugUtility.printDebug(TAG, "Cannot INSERT rows. Table does not exist");
                }
                break;

            case Delete:
                if (mTableCreated) {
                    database.execSQL(query);
                    DebugUtility.printDebug(TAG, "DELETE successful with " + query);
                }
                else {
                    DebugUtility.printDebug(TAG, "Cannot DELETE rows. Table does not exist");
                }
                break;

            case Drop:
                if (mTableCreated) {
                    database.execSQL("DROP TABLE IF EXISTS " + "netdiag" + ";");
                    mTableCreated = false;
                    DebugUtility.printDebug(TAG, "DROPPED the table");
                }
                else {
                    DebugUtility.printDebug(TAG, "Cannot DROP table. Does not exist");
                }
                break;

            default:
                throw new SQLiteException("Unsupported operation");
        }

        // For all operations other than SQL SELECT, return null
        return result;
    }


    private void alertAndDestroy() {
        Context context = getApplicationContext();
        NotificationUtility.showNetworkDiagnosticNotification(context);
        // Calls onDestroy directly. That drops the table, quits the looper and stops the service.
        onDestroy();
    }


    public class NetworkDiagServiceBinder extends Binder {
        public NetworkDiagService getService() {
            DebugUtility.printDebug(TAG, "getService called in " + Thread.currentThread().getName());
            return NetworkDiagService.this;
        }
    }

}
