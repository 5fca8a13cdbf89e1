/*
 * Keeps the launcher icon badge equal to the sum of four unread counts: conversation messages,
 * meetings, channel messages and call logs. Each update method refreshes one count from
 * UnreadHelper and reapplies the total, reusing the other three from their last refresh. A total
 * of zero removes the badge.
 */
package com.fenvidor.netsfere.manager;

import com.fenvidor.netsfere.AppDelegate;
import com.fenvidor.netsfere.utility.UnreadHelper;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeManager {

    private static BadgeManager instance = null;

    private int conversationMessageCount;
    private int meetingCount;
    private int channelMessageCount;
    private int callLogCount;

    public static BadgeManager getSharedInstance() {
        if (instance == null)
            instance = new BadgeManager();
        return instance;
    }

    private BadgeManager() {
        this.conversationMessageCount = 0;
        this.channelMessageCount = 0;
        this.callLogCount = 0;
    }

    /**
     * Sets the badge straight to the given number without touching the stored counts. The next
     * per-category update replaces it with the summed total.
     */
    public void updateBadgeCount(int badgeCount) {
        if (badgeCount == 0) {
            removeBadge();
        } else {
            ShortcutBadger.applyCount(AppDelegate.getAppContext(), badgeCount);
        }
    }

    public void updateConversationMessageCount() {
        this.conversationMessageCount = UnreadHelper.INSTANCE.getUnreadMessageCountForConversations();
        updateBadgeCount();
    }

    public void updateMeetingCount() {
        this.meetingCount = UnreadHelper.INSTANCE.getUnreadMeetingCount();
        updateBadgeCount();
    }

    public void updateChannelMessageCount() {
        this.channelMessageCount = UnreadHelper.INSTANCE.getUnreadMessageCountForBroadcasts();
        updateBadgeCount();
    }

    public void updateCallLogCount() {
        this.callLogCount = UnreadHelper.INSTANCE.getUnreadCallLogCount();
        updateBadgeCount();
    }

    private void updateBadgeCount() {
        int totalBadgeCount = conversationMessageCount + callLogCount + channelMessageCount + meetingCount;
        if (totalBadgeCount == 0) {
            removeBadge();
        } else {
            ShortcutBadger.applyCount(AppDelegate.getAppContext(), totalBadgeCount);
        }
    }

    /**
     * meetingCount is not reset here, so the next category update still adds the last meeting
     * count.
     */
    public void removeBadge() {
        this.conversationMessageCount = 0;
        this.channelMessageCount = 0;
        this.callLogCount = 0;
        ShortcutBadger.removeCount(AppDelegate.getAppContext());
    }
}
