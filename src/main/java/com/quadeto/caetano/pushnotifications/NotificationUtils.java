/*
 * Asks the system's ActivityManager and NotificationManager about the app: whether any of its
 * processes is in the foreground, and to remove every notification it has posted. Both static
 * methods take any Context and keep no state.
 */
package com.quadeto.caetano.pushnotifications;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;

import java.util.List;

public class NotificationUtils {

    /**
     * True unless one of the app's processes runs in the foreground.
     */
    public static boolean isAppIsInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // When the process list is null the loop is skipped and the method returns true.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    // A foreground process can host several packages, and a match on any one of
                    // them with this app's package name returns false.
                    for (String activeProcess : process.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }
}
