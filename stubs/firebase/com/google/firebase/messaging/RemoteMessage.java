/*
 * Stand-in for Firebase Cloud Messaging (not rebuilt): a push message carrying its data payload in an
 * android.util.ArrayMap, so that the map iterates in the device's order.
 */
package com.google.firebase.messaging;

import android.util.ArrayMap;

import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = new ArrayMap<>();
        this.data.putAll(data);
    }

    public Map<String, String> getData() {
        return data;
    }
}
