/*
 * Stand-in for Firebase Cloud Messaging (a push service, not rebuilt): an Android service
 * whose onMessageReceived is called with each push message.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Never receives pushes itself, unlike Firebase, which calls onMessageReceived for each message.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
