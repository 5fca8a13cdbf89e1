/*
 * Holds one speech bar menu item, replacing null fields with empty strings and turning the
 * notification count text into an int.
 */
package com.ixnotec.speechanywhere.internal.core;

public class AndroidSpeechBarMenuItem
{
    private String _menuItemId;
    private String _menuItemText;
    private String _menuItemInvocation;
    private String _menuItemNotificationCount;
    int _mNotificationCount;

    //Resolves the native notification count string into an int
    public AndroidSpeechBarMenuItem (String menuItemId, String menuItemText, String menuItemInvocation, String notificationCount)
    {
        _menuItemId = menuItemId == null ? "" : menuItemId;
        _menuItemText = menuItemText == null ? "" : menuItemText;
        _menuItemInvocation = menuItemInvocation == null ? "" : menuItemInvocation;
        _menuItemNotificationCount = notificationCount == null ? "" : notificationCount;
        _menuItemNotificationCount = _menuItemNotificationCount.toLowerCase();
        // An empty count becomes 0 and "3" becomes 3. Non-numeric text makes Integer.valueOf throw
        // NumberFormatException, so the object is never built.
        _mNotificationCount = _menuItemNotificationCount.isEmpty() ? 0 : Integer.valueOf(_menuItemNotificationCount);
    }

    public int get_NotificationCount() { return _mNotificationCount; }
    public String get_menuItemId() { return _menuItemId; }
    public String get_menuItemInvocation() { return _menuItemInvocation; }
    public String get_menuItemText() { return _menuItemText; }
}
