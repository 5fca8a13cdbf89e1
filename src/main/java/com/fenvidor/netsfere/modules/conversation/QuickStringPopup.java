/*
 * Shows a popup list of quick strings anchored to a view and reports the chosen entry to a
 * caller-supplied listener. The soft keyboard is hidden first. Then a QuickAction is styled and
 * filled with one action item per model, using the model's message id and text. Its click listener
 * forwards the item's id and title. The popup is shown on the main thread after a 100 ms delay.
 * displayQRPopupWindow loads its list from MessageDataManager and then follows the same path.
 */
package com.fenvidor.netsfere.modules.conversation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.fenvidor.netsfere.R;
import com.fenvidor.netsfere.data.MessageDataManager;
import com.fenvidor.netsfere.model.QuickStringModel;
import com.fenvidor.netsfere.quickaction.ActionItem;
import com.fenvidor.netsfere.quickaction.QuickAction;
import com.fenvidor.netsfere.utility.UIViewUtility;

import java.util.List;

public abstract class QuickStringPopup {

    public interface OnPopupItemClickListener{
        void onQuickStringSelected(long id, String strText);
    }

    public static void displayQuickStringsPopupWindow(
            Activity activity, View anchor, List<QuickStringModel> quickStringModels,
            final OnPopupItemClickListener onPopupItemClickListener) {
        UIViewUtility.hideSoftKeyboard(activity);
        // instantiate QuickAction
        final QuickAction quickAction;
        QuickAction.setDefaultColor(activity, R.color.colorBackground); //optional
        QuickAction.setDefaultTextColor(activity, R.color.textColorPrimary); //optional
        QuickAction.setDefaultDividerColor(activity, R.color.divider); //optional
        quickAction = new QuickAction(activity, 1);
        quickAction.setEnabledDivider(true);

        for (QuickStringModel model : quickStringModels) {
            ActionItem actionItem = new ActionItem(model.getMessageId(), model.getMessageText());
            quickAction.addActionItem(actionItem);
        }

        // The item's action id is the model's message id, so the listener gets back that id and
        // the text that was shown.
        quickAction.setOnActionItemClickListener(item -> onPopupItemClickListener.onQuickStringSelected(item.getActionId(), item.getTitle()));
        quickAction.setAnimStyle(QuickAction.Animation.GROW_FROM_CENTER); // choose your favorite animation

        // Show the popup after a short delay
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> quickAction.show(anchor), 100);
    }

    public static void displayQRPopupWindow(
            Activity activity,
            View anchor,
            final OnPopupItemClickListener onPopupItemClickListener) {
        // The list is fetched on the calling thread each time the popup is opened.
        List<QuickStringModel> quickStringModels = MessageDataManager.getSharedInstance().getQRMessages();
        displayQuickStringsPopupWindow(activity, anchor, quickStringModels, onPopupItemClickListener);
    }
}
