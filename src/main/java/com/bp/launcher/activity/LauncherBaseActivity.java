/*
 * Base of the launcher's screens. It sets the status bar colour and icon mode from a colour
 * resource and starts or finishes activities with slide animations. It posts the loading dialog
 * and toast work as runnables through runOnUiThread, so those three helpers can be called from any
 * thread.
 */
package com.bp.launcher.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bp.applist.StatusBarUtils;

/**
 * Base of the launcher's screens: status-bar style, animated start and finish, a loading dialog.
 */
public class LauncherBaseActivity extends AppCompatActivity {

    ProgressDialog progressDialog;

    public Context getContext() {
        return this;
    }

    public void setStatusBarStyle(int colorRes, boolean light) {
        StatusBarUtils.setColor(this, ContextCompat.getColor(this, colorRes));
        StatusBarUtils.setLightMode(this, light);
    }

    public void startActivityWithAnim(Class<?> cls) {
        startActivityWithAnimAndBundle(cls, null);
    }

    /**
     * A null bundle starts the activity with no extras. The transition call must follow
     * startActivity for it to apply to this start.
     */
    public void startActivityWithAnimAndBundle(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(org.cocos2dx.lib.R.anim.activity_right_in, org.cocos2dx.lib.R.anim.activity_out_none);
    }

    /**
     * overridePendingTransition comes right after finish so that the exit uses the left-out
     * animation instead of the default.
     */
    public void finishWithAnimation() {
        finish();
        overridePendingTransition(org.cocos2dx.lib.R.anim.activity_out_none, org.cocos2dx.lib.R.anim.activity_left_out);
    }

    public void showLoading(String message) {
        runOnUiThread(new ShowProgressTask(this, message));
    }

    public void dismissLoading() {
        runOnUiThread(new DismissProgressTask(this));
    }

    public void showToast(CharSequence message, int duration) {
        runOnUiThread(new ShowToastTask(this, message, duration));
    }
}
