/*
 * Stand-in for Firebase Cloud Messaging's service base (com.google.firebase.messaging), which no
 * registry here serves. Firebase's servers are not rebuilt: nothing calls onNewToken or
 * onMessageReceived but whoever plays Firebase's part, as a test does.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
