package com.esports.service.notifications;

/**
 * The look of a banner shown by Utils.makeNotification.
 */
public enum GFMinimalNotificationStyle {
    ERROR, SUCCESS
}
