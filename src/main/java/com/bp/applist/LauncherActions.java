/*
 * Fixed table of launcher actions, each with an icon resource, plus a lookup by enum name and a
 * dispatcher. perform opens system screens through intents or shows launcher UI on HomeActivity.
 * Adjust is declared in ActionType but has no table entry, so find("Adjust") returns null and it
 * is never dispatched from the table.
 */
package com.bp.applist;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.launcher.provider.ServiceLocator;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.activity.ThemeListActivity;
import com.bp.launcher.model.App;
import com.bp.launcher.widget.AppPopupWindow;

import java.util.List;

public class LauncherActions {

	/**
	 * Eight entries, each pairing an action with its icon drawable.
	 */
	public static ActionItem[] actions = {
		new ActionItem(ActionType.Open, R.drawable.arrow_right),
		new ActionItem(ActionType.Theme, R.drawable.theme),
		new ActionItem(ActionType.Category, R.drawable.category),
		new ActionItem(ActionType.VolumeDialog, R.drawable.volume),
		new ActionItem(ActionType.DeviceSettings, R.drawable.settings),
		new ActionItem(ActionType.Music, R.drawable.music),
		new ActionItem(ActionType.Camera, R.drawable.camera),
		new ActionItem(ActionType.Phone, R.drawable.call)
	};

	public static void perform(ActionItem actionItem, Context context) {

		switch (actionItem.type) {
			// Open has no behaviour here; perform returns without doing anything.
			case Open:
				break;
			case DeviceSettings:
				Intent deviceIntent = new Intent(Settings.ACTION_SETTINGS);
				context.startActivity(deviceIntent);
				break;
			case Theme:
				Intent themeIntent = new Intent(context, ThemeListActivity.class);
				context.startActivity(themeIntent);
				break;

			case Category:
				// Relies on the static HomeActivity.instance having been set.
				HomeActivity.instance.showCategories();
				break;
			case VolumeDialog:
				// Setting the ring volume to its current value with FLAG_SHOW_UI only brings up
				// the system volume panel. From M on, the call may throw, and the fallback uses
				// isNotificationPolicyAccessGranted, an M-level API, which is why the branch is
				// gated.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

					try {
						AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

						int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
						audioManager.setStreamVolume(AudioManager.STREAM_RING, currentVolume, AudioManager.FLAG_SHOW_UI);
					} catch (Exception e) {
						NotificationManager notificationManager = (NotificationManager) context
								.getSystemService(Context.NOTIFICATION_SERVICE);

						// If Do Not Disturb access has not been granted, the user is sent to the
						// settings screen where it can be allowed.
						if (!notificationManager.isNotificationPolicyAccessGranted()) {
							Intent intent = new Intent(
									android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
							context.startActivity(intent);
						}
					}
				} else {
					AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

					int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
					audioManager.setStreamVolume(AudioManager.STREAM_RING, currentVolume, AudioManager.FLAG_SHOW_UI);
				}
				break;
			case Music:
				List<App> apps = ServiceLocator.getAppListManager().getMusicApps();

				// With no music apps, nothing is shown.
				if (apps.size() > 0) {
					AppPopupWindow popupWindow = new AppPopupWindow();
					// The cast needs the context to be a HomeActivity; any other context throws
					// ClassCastException.
					HomeActivity activity = (HomeActivity) context;
					popupWindow.show(activity, activity.getRootLayout(), apps);
				}
				break;
			case Camera:
				Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
				context.startActivity(cameraIntent);
				break;
			case Phone:
				Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
				context.startActivity(phoneIntent);
				break;
			default:
				break;
		}
	}

	public static ActionItem find(String actionName) {

		for (ActionItem item : actions) {
			// Compares against the enum constant name, case-sensitively: "Camera" matches, and
			// "camera" returns null.
			if (item.type.toString().equals(actionName)) {
				return item;
			}
		}

		return null;
	}

	public static enum ActionType {

		Open,
		Theme,
		Adjust,
		DeviceSettings,
		Category,
		VolumeDialog,
		Music,
		Camera,
		Phone
	}

	public static class ActionItem {

		public ActionType type;

		/**
		 * key and extra are not set by the constructor and stay null until assigned.
		 */
		public String key;
		public String extra;
		public int iconRes;
		public ActionItem(ActionType actionType, int iconRes) {
			this.type = actionType;
			this.iconRes = iconRes;
		}
	}
}
