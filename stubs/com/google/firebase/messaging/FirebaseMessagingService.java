// Stands in for Firebase Messaging's FirebaseMessagingService (not served): the service a push message is handed to.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Receives push messages. No push server is here: a run or test delivers one by calling
 * onMessageReceived on the service, as the server would.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
