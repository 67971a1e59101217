/*
 * Runs off the UI thread and lists launcher activities through the splash's PackageManager. It
 * adds the Facebook and WhatsApp package names to the application's tags when they appear among
 * them.
 */
package com.bp.activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.bp.BpApplication;

import java.util.List;

class InstalledAppsScanner implements Runnable {

	InstalledAppsScanner(ActSplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Only apps with a MAIN/LAUNCHER entry are returned, so a package without a launcher
		// activity is not detected.
		Intent mainIntent = new Intent("android.intent.action.MAIN", null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		List<ResolveInfo> resolveInfos = activity.packageManager
				.queryIntentActivities(mainIntent, 0);
		for (ResolveInfo item : resolveInfos) {
			if (item.activityInfo.packageName.equals("com.facebook.katana")) {
				BpApplication.getInstance().tags.add("com.facebook.katana");
			}
			if (item.activityInfo.packageName.equals("com.whatsapp")) {
				BpApplication.getInstance().tags.add("com.whatsapp");
			}
			// The scan ends early as soon as tags holds two entries.
			if (BpApplication.getInstance().tags.size() == 2) {
				break;
			}
		}
	}

	final ActSplashActivity activity;
}
