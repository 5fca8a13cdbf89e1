package com.fenvidor.netsfere.utility;

/**
 * Shows the reminder notification before a meeting starts. It is its own receiver (component) so that
 * its alarm, which uses the same request code (the conversation id) as the meeting-start alarm of
 * NotificationPublisher, is a separate PendingIntent that can be set and cancelled on its own.
 */
public class NotificationPublisherForMeetingReminder extends NotificationPublisher {
}
