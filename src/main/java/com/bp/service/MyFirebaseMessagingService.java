/*
 * Handles Firebase Cloud Messaging data messages. It reads the payload keys, filters by resource
 * type and launcher state, and shows a notification with a custom layout. If no large icon URL is
 * given, showNotification runs at once with no icon. Otherwise BitmapLoader fetches the bitmap and
 * LargeIconCallback calls showNotification later. onMessageReceived stores packageName and themeId
 * in fields that showNotification reads to fill the extras of the launched activity, so the values
 * present when the notification is built are the ones used.
 */
package com.bp.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.BpApplication;
import com.bp.activity.ActMainActivityNoEmoji;
import com.bp.image.BitmapLoader;
import com.bp.launcher.activity.ThemeListActivity;
import com.bp.util.AppUtils;
import com.bp.util.Analytics;
import com.bp.util.Logger;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Parsed from resourceId. It stays -1 until a message with a resourceType and a numeric
     * resourceId arrives, and it keeps the last parsed value across messages.
     */
    private int themeId = -1;
    /**
     * Taken from the pkgName entry of the last data message. It is null when that key is absent.
     */
    private String packageName;

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.i(TAG, "receice msg");
        Log.i(TAG, "data size = " + remoteMessage.getData().size());
        // These defaults apply to a message without data: a resourceType of -1 reaches
        // showNotification, which builds no intent for it and shows nothing.
        String title = "";
        String body = "";
        String largeIconUrl = "";
        int resourceType = -1;
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> data = remoteMessage.getData();
            packageName = data.get("pkgName");
            String resourceTypeString = data.get("resourceType");
            String resourceId = data.get("resourceId");
            title = data.get("title");
            body = data.get("body");
            largeIconUrl = data.get("largeIconUrl");
            Analytics.logEvent("L_FCM", "FCM_Receive", packageName, 0L);
            // Both values must parse, or the message is dropped. For example, resourceType "2"
            // with resourceId "abc" or no resourceId makes Integer.valueOf throw. If resourceType
            // is empty, the value stays -1 and the switch's default case returns.
            if (!TextUtils.isEmpty(resourceTypeString)) {
                try {
                    resourceType = Integer.parseInt(resourceTypeString);
                    themeId = Integer.valueOf(resourceId);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return;
                }
            }

            // Type 1 passes when this app is the default launcher or no other launcher is active.
            // Type 2 passes only when this app is the default launcher. Type 3 passes with no
            // check, and any other value drops the message.
            switch (resourceType) {
                case 1:
                    if (AppUtils.isDefaultLauncher(BpApplication.getAppContext()) ||
                            !AppUtils.isOtherLauncherActive(BpApplication.getAppContext())) {

                    } else {
                        // to block sending notification
                        return;
                    }
                    break;
                case 2:
                    if (AppUtils.isDefaultLauncher(BpApplication.getAppContext())) {

                    } else {
                        Logger.info("没有设置默认桌面！~！！");
                        return;
                    }
                    break;
                case 3:
                    break;
                default:
                    return;
            }
        }

        // With an icon URL, the notification appears only after BitmapLoader hands the bitmap to
        // LargeIconCallback.
        if (TextUtils.isEmpty(largeIconUrl)) {
            showNotification(body, title, resourceType, null);
        } else {
            loadLargeIconAndNotify(largeIconUrl, body, title, resourceType);
        }
    }

    /**
     * Builds and shows the notification; nothing is shown when no target activity applies.
     *
     * @param largeIcon icon shown in the custom layout, may be null
     */
    void showNotification(String body, String title, int resourceType, Bitmap largeIcon) {
        Intent intent = null;
        // The launcher check is repeated here. A type-1 message that passed the gate only because
        // no other launcher was active still opens nothing unless this app is the default
        // launcher. Type 2 opens the theme list with the parsed theme id as an int extra.
        if (resourceType == 1) {
            if (AppUtils.isDefaultLauncher(BpApplication.getAppContext())) {
                intent = new Intent(this, ActMainActivityNoEmoji.class);
                intent.putExtra("fromLauncher", true);
                intent.putExtra("param_name", packageName);
            }
        } else if (resourceType == 2) {
            intent = new Intent(this, ThemeListActivity.class);
            intent.putExtra("param_name", themeId);
        }
        if (intent == null) return;
        // If the target activity is already in the task, the activities above it are closed so
        // that it comes to the top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and FLAG_ONE_SHOT mean every notification reuses the same pending intent
        // slot, which can be used only once. It is immutable, as Android 12 and later require of an
        // app targeting them.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                0 /* Request code */,
                intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // The builder and the channel created below use this same id, so on Oreo and later the
        // notification is posted to that channel.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.notification_icon48px)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        // When the title or body is empty, or the icon is null, that set call is skipped and the
        // layout keeps its own content for that view.
        RemoteViews contentView = new RemoteViews(this.getPackageName(), R.layout.notification);
        if (!TextUtils.isEmpty(title)) {
            contentView.setTextViewText(R.id.notification_tv_title, title);
        }
        if (!TextUtils.isEmpty(body)) {
            contentView.setTextViewText(R.id.notification_tv_content, body);
        }
        if (largeIcon != null) {
            contentView.setImageViewBitmap(R.id.notification_icon, largeIcon);
        }
        notificationBuilder.setContent(contentView);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created again for every notification. For an id that already exists,
            // the system keeps the channel's current importance.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Every notification uses the fixed id 0, so each new one replaces the previous one
        // instead of adding another.
        notificationManager.notify(/*ID of notification*/0, notificationBuilder.build());
    }

    /**
     * The load goes through the application context. The text and type travel inside
     * LargeIconCallback until the bitmap arrives.
     */
    private void loadLargeIconAndNotify(String largeIconUrl, final String body, final String title,
                                        final int resourceType) {
        Log.i(TAG, "url = " + largeIconUrl);
        BitmapLoader.load(BpApplication.getAppContext(), largeIconUrl,
                new LargeIconCallback(this, body, title, resourceType));
    }
}
