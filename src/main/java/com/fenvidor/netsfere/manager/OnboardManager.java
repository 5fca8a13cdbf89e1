/*
 * Shows onboarding tips as TutoShowcase overlays on target views and tracks which tip ids the user
 * has seen, locally in the "tips_seen" preferences and remotely through OnboardTipsUpdateRequest
 * events. Seen ids also sit in tipIdsToSend until the server confirms them; download,
 * update-response and logout events arrive through update. setContext must be called before any
 * preference access, since every stored-tip read, write and clear uses that context. Only one
 * overlay is shown at a time; a group passed to showTips is walked by dismissTip, which shows the
 * next unseen tip.
 */
package com.fenvidor.netsfere.manager;

import android.app.Activity;
import android.content.Context;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.SearchView;

import com.github.florent37.tutoshowcase.TutoShowcase;
import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.model.NotificationModel;
import com.fenvidor.netsfere.model.RequestModel;
import com.fenvidor.netsfere.model.ResponseModel;
import com.fenvidor.netsfere.model.TipModel;
import com.fenvidor.netsfere.observer.LogoutResponseDownloaded;
import com.fenvidor.netsfere.observer.OnboardTipsDownloaded;
import com.fenvidor.netsfere.observer.OnboardTipsUpdateRequest;
import com.fenvidor.netsfere.observer.OnboardTipsUpdateResponse;
import com.fenvidor.netsfere.observer.PostOnboardTipsDownloaded;
import com.fenvidor.netsfere.utility.NetsfereLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;

public class OnboardManager implements Observer, View.OnClickListener {
    private static OnboardManager instance;

    public static OnboardManager getSharedInstance() {
        if (instance == null) {
            instance = new OnboardManager();
        }

        return instance;
    }

    private Context context;
    /**
     * Until this is true, isTipSeen reports every tip as seen, so nothing is shown; it is set from
     * a positive stored sequence number at construction or by a tips download, and cleared on
     * logout.
     */
    private boolean areTipsSyncedWithServer;

    /**
     * Maps tip id to Boolean: false means not yet put in a request, true means sent and awaiting a
     * response.
     */
    private final LongSparseArray tipIdsToSend = new LongSparseArray();
    private TipModel currentTip = null;
    /**
     * Counts consecutive failed update responses; reset to 0 on success.
     */
    private int failCount = 0;
    private TutoShowcase showcase;
    private List groupTips;
    private Activity activity;

    private OnboardManager() {
        if (SharedPreferenceManager.getSharedInstance().getSeqNumber() > 0) {
            areTipsSyncedWithServer = true;
        }
        addObservers();
    }

    @Override
    protected void finalize() throws Throwable {
        removeObservers();
        super.finalize();
    }

    public void showTip(Activity activity, TipModel tip, boolean isGroupTip) {
        boolean isSeen = isTipSeen(tip.getTipId());
        NetsfereLog.d("OnboardManager", "show tip:" + tip.getTipId() + ", isGroupTip:" + isGroupTip + ", isSeen:" + isSeen, false);
        if (isSeen) {
            return;
        }
        // A single tip ends any group walk and clears the current tip before replacing it.
        if(!isGroupTip) {
            groupTips = null;
            hideTip(false);
        }
        currentTip = tip;
        View view = activity.findViewById(tip.getTargetId());
        // When the target view is absent, the tip stays current but nothing is drawn.
        if (view == null) {
            return;
        }
        renderTip(activity, view, tip);
    }

    private void renderTip(Activity activity, View view, TipModel tip) {
        if(showcase != null) {
            showcase.dismiss();
        }
        showcase = TutoShowcase.from(activity)
                .setContentView(tip.getResourceId());

        // Text inputs get a rounded-rect highlight and other views a circle; tapping the highlight
        // or tip_layout dismisses, while tip_skip_button skips the group.
        if (view instanceof EditText || view instanceof SearchView) {
            showcase.on(view, viewActions -> {
                viewActions.addRoundRect()
                        .withBorder()
                        .onClick((tutoShowcase, view1) -> dismissTip());
                viewActions.onClickContentView(R.id.tip_layout, view1 ->  dismissTip());
                viewActions.onClickContentView(R.id.tip_skip_button, view1 ->  skipTips());
            }).show();
        } else {
            showcase.on(view, viewActions -> {
                viewActions.addCircle()
                        .withBorder()
                        .onClick((tutoShowcase, view1) -> dismissTip());
                viewActions.onClickContentView(R.id.tip_layout, view1 ->  dismissTip());
                viewActions.onClickContentView(R.id.tip_skip_button, view1 ->  skipTips());
            }).show();
        }
    }

    private void skipTips() {
        // Each remaining group tip is marked seen, and each mark raises its own update request;
        // the showTips call from dismissTip then filters them all out.
        if(groupTips != null) {
            Iterator iterator = groupTips.iterator();
            while (iterator.hasNext()) {
                TipModel tipModel = (TipModel) iterator.next();
                markTipSeen(tipModel.getTipId());
            }
        }
        dismissTip();
    }

    public void showTips(Activity activity, List tips) {
        // Removes seen tips from the caller's list in place, so the list must support removal.
        // Example: [A, B, C] with A seen becomes [B, C]; B is shown and [C] kept as groupTips;
        // dismissing B calls showTips with [C], which shows C and clears groupTips.
        Iterator iterator = tips.iterator();
        while (iterator.hasNext()) {
            TipModel tipModel = (TipModel) iterator.next();
            if(isTipSeen(tipModel.getTipId())) {
                iterator.remove();
            }
        }
        if(tips.size() > 0) {
            TipModel firstTipModel = (TipModel) tips.remove(0);
            if(tips.size() == 0) {
                groupTips = null;
                this.activity = null;
            } else {
                groupTips = tips;
                this.activity = activity;
            }
            showTip(activity, firstTipModel, true);
        }
    }

    private void closeTip() {
        if (currentTip != null) {
            // Closing a tip is what marks it seen, whether it was tapped, clicked or skipped.
            markTipSeen(currentTip.getTipId());
            currentTip = null;
        } else {
            NetsfereLog.w("OnboardManager", "onShowcaseViewHide with current tip set to NONE", false);
        }
        if(showcase != null) {
            showcase.dismiss();
            showcase = null;
        }
    }

    private JSONArray getTipData() {
        JSONArray tipArray = new JSONArray();
        for(int i = 0; i < tipIdsToSend.size(); i ++) {
            // Collects only unsent ids and flips them to sent. Example: {5: false, 7: true} yields
            // [5] and leaves {5: true, 7: true}.
            if(!(Boolean)tipIdsToSend.valueAt(i)) {
                tipArray.put(tipIdsToSend.keyAt(i));
                tipIdsToSend.setValueAt(i, true);
            }
        }

        return tipArray;
    }

    private void markTipSeen(long tipId) {
        storeTipId(tipId);
        tipIdsToSend.put(tipId, false);
        sendTipsUpdate();
    }

    private boolean isTipSeen(long tipId) {
        // tips are treated as seen until synced with the server
        if(!areTipsSyncedWithServer) {
            return true;
        }
        if(isTipIdStored(tipId)) {
            return true;
        }
        // Any pending id counts as seen, whether sent or not.
        return tipIdsToSend.get(tipId) == null? false: true;
    }

    public void clearSeenTips() {
        clearAllStoredTips();
        tipIdsToSend.clear();

        // The request carries no tip data after the local state is cleared.
        RequestModel requestModel = new RequestModel.Builder().setContext(context).create();
        OnboardTipsUpdateRequest.INSTANCE.raise(requestModel);
    }

    private boolean isTipIdStored(long tipId) {
        return context.getSharedPreferences("tips_seen", Context.MODE_PRIVATE).getBoolean("tip_" + tipId, false);
    }

    private void storeTipId(long tipId) {
        context.getSharedPreferences("tips_seen", Context.MODE_PRIVATE).edit().putBoolean("tip_" + tipId, true).apply();
    }

    private void clearAllStoredTips() {
        context.getSharedPreferences("tips_seen", Context.MODE_PRIVATE).edit().clear().apply();
    }

    private void sendTipsUpdate() {
        RequestModel requestModel = new RequestModel.Builder().setContext(context).setRequestData(getTipData()).create();
        OnboardTipsUpdateRequest.INSTANCE.raise(requestModel);
    }

    private void addObservers() {
        OnboardTipsDownloaded.INSTANCE.addObserver(this);
        OnboardTipsUpdateResponse.INSTANCE.addObserver(this);
        LogoutResponseDownloaded.INSTANCE.addObserver(this);
    }

    private void removeObservers() {
        OnboardTipsDownloaded.INSTANCE.deleteObserver(this);
        OnboardTipsUpdateResponse.INSTANCE.deleteObserver(this);
        LogoutResponseDownloaded.INSTANCE.deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof OnboardTipsDownloaded) {
            onOnboardTipsDownloaded(data);
        } else if (observable instanceof OnboardTipsUpdateResponse) {
            onOnboardTipsPutCompleted(data);
        } else if (observable instanceof LogoutResponseDownloaded) {
            onLogoutResponseDownloaded();
        }
    }

    private void onOnboardTipsDownloaded(Object data) {
        ResponseModel responseModel = ((NotificationModel) data).responseModel;
        if (responseModel == null) {
            return;
        }
        areTipsSyncedWithServer = true;
        ArrayList<Long> tips = (ArrayList<Long>)responseModel.responseData;
        NetsfereLog.d("OnboardManager", "Tips downloaded: " + tips.toString(), false);
        // Stored seen ids are replaced by the server list; an id still pending locally is removed
        // from tipIdsToSend instead of being written to preferences.
        clearAllStoredTips();
        for(Long tipId: tips) {
            if(tipIdsToSend.get(tipId) == null) {
                storeTipId(tipId);
            } else {
                tipIdsToSend.delete(tipId);
            }
        }
        if(tips.size() == 0) { // only when user has not seen any tips
            PostOnboardTipsDownloaded.INSTANCE.raiseForResponse(true);
        }
    }

    private void onOnboardTipsPutCompleted(Object data) {
        ResponseModel responseModel = ((NotificationModel) data).responseModel;
        if (responseModel == null) {
            return;
        }
        // On success only entries marked sent are dropped, walking backwards so removeAt does not
        // shift unvisited indexes; ids marked seen after that request stay pending.
        if ((Boolean) responseModel.responseData) {
            failCount = 0;
            for(int i = tipIdsToSend.size() - 1; i >= 0; i--) { // removing items from iterable collection
                if((Boolean)tipIdsToSend.valueAt(i)) {
                    tipIdsToSend.removeAt(i);
                }
            }
        } else {
            // On failure every pending id is reset to unsent for a resend. Example: the third
            // failure in a row makes failCount 3 and stops resending; the ids stay pending and go
            // out with the next markTipSeen.
            failCount++;
            int size = tipIdsToSend.size();
            for(int i = 0; i < size; i ++) {
                tipIdsToSend.setValueAt(i, false);
            }
            if(failCount >= 3) {
                NetsfereLog.w("OnboardManager", "sending tips to server failed too many times:" + failCount, false);
                return;
            }
        }
        // Any ids left pending, including those marked while a request was out, trigger another
        // request.
        if(tipIdsToSend.size() > 0) {
            sendTipsUpdate();
        }
    }

    private void onLogoutResponseDownloaded() {
        // Every tip reads as seen again until the next tips download.
        areTipsSyncedWithServer = false;
        clearAllStoredTips();
    }

    @Override
    public void onClick(View view) {
        dismissTip();
    }

    private void dismissTip() {
        closeTip();
        // A group walk continues only while both the remaining list and its activity are set.
        if(groupTips != null && activity != null) {
            showTips(activity, groupTips);
        } else {
            hideTip(false);
        }
    }

    public void hideTip(boolean refreshEnabled) {
        // Only clears the current tip when refresh is disabled; the showcase itself is not
        // dismissed here.
        if(!refreshEnabled) {
            currentTip = null;
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
