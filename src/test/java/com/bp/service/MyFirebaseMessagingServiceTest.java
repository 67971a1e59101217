/*
 * Feeds push messages straight into a created MyFirebaseMessagingService and reads back what it
 * posts through the shadow NotificationManager. Each test first fixes which package answers the
 * HOME intent, then sends a message built from a string map whose resourceType picks the case.
 * Type "1" is expected to open ActMainActivityNoEmoji with the package name, and type "2" to open
 * ThemeListActivity at the numeric resourceId. Type "7", or types "1" and "2" while another
 * launcher is the default, are expected to post nothing. The tap target is read back from the
 * notification's PendingIntent.
 */
package com.bp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.MainLooper;
import com.bp.activity.ActMainActivityNoEmoji;
import com.bp.launcher.activity.ThemeListActivity;
import com.google.firebase.messaging.RemoteMessage;

import appserver.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * Push messages delivered to the service as the push server would: the notification and where its
 * tap leads depend on the message type and on whether this app is the default launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private Context context;
    private NotificationManager notifications;
    /**
     * Built and created through Robolectric's service controller, so its onCreate has run before
     * the tests call onMessageReceived directly.
     */
    private MyFirebaseMessagingService service;

    @Before
    public void setUp() throws Exception {
        AppServer.start(18080);
        context = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    @After
    public void tearDown() {
        // setUp starts the server again on the same port before every test, so it is stopped after
        // each one, including one whose assertions failed.
        AppServer.stop();
    }

    /** Makes the HOME key open the given package's home screen. */
    private void setHomeApp(String packageName) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Home";
        // removeResolveInfosForIntent drops only entries whose package is this app's, so calling
        // this twice with the app's own package still leaves a single entry, while an entry added
        // earlier for another launcher would not be removed by it.
        shadowOf(context.getPackageManager()).removeResolveInfosForIntent(home, context.getPackageName());
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(home, info);
    }

    private static RemoteMessage message(String type, String id, String pkgName, String iconUrl) {
        Map<String, String> data = new HashMap<>();
        data.put("resourceType", type);
        data.put("resourceId", id);
        data.put("pkgName", pkgName);
        data.put("title", "Phoenix");
        data.put("body", "A new live wallpaper");
        // With a null iconUrl the largeIconUrl key is left out of the map entirely rather than
        // stored with a null value.
        if (iconUrl != null) {
            data.put("largeIconUrl", iconUrl);
        }
        return new RemoteMessage(data);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void wallpaperMessageOpensTheMainScreenWithItsPackage() throws Exception {
        setHomeApp(context.getPackageName());
        service.onMessageReceived(message("1", "4", "bp.hd.phoenix.lwp",
                context.getString(R.string.server_base_url) + "files/app_ocean.png"));
        // This message carries an icon URL on the running server, so the test idles until exactly
        // one notification exists, instead of counting at once as the icon-less theme test does.
        MainLooper.idleUntil(() -> shadowOf(notifications).size() == 1);

        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // contentView is a RemoteViews; applying it against a throwaway FrameLayout parent
        // inflates the custom layout so that its title and body TextViews can be read.
        View content = notification.contentView.apply(context, new FrameLayout(context));
        assertEquals("Phoenix", text(content, R.id.notification_tv_title));
        assertEquals("A new live wallpaper", text(content, R.id.notification_tv_content));
        // The saved intent is the one wrapped in contentIntent, that is, what a tap on the
        // notification would start.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ActMainActivityNoEmoji.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("fromLauncher", false));
        assertEquals("bp.hd.phoenix.lwp", tap.getStringExtra("param_name"));
    }

    @Test
    public void themeMessageOpensTheThemeCentreAtItsId() {
        setHomeApp(context.getPackageName());
        service.onMessageReceived(message("2", "3", "", null));

        assertEquals(1, shadowOf(notifications).size());
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(ThemeListActivity.class.getName(), tap.getComponent().getClassName());
        // The resourceId arrives as the string "3" but is read back as an int extra; the -1
        // default makes a missing or non-int extra fail instead of matching.
        assertEquals(3, tap.getIntExtra("param_name", -1));
    }

    @Test
    public void nothingIsShownForOtherTypesOrWhenAnotherLauncherIsTheDefault() {
        setHomeApp(context.getPackageName());
        // Type "7" is neither the wallpaper nor the theme type, so nothing is posted even with
        // this app as the launcher.
        service.onMessageReceived(message("7", "1", "bp.hd.phoenix.lwp", null));
        assertEquals(0, shadowOf(notifications).size());

        // Once HOME resolves to another package, both known types are suppressed too; the count
        // still being 0 covers all three messages of this test.
        setHomeApp("com.other.launcher");
        service.onMessageReceived(message("1", "4", "bp.hd.phoenix.lwp", null));
        service.onMessageReceived(message("2", "3", "", null));
        assertEquals(0, shadowOf(notifications).size());
    }
}
