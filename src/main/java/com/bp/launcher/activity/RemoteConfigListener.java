package com.bp.launcher.activity;

import androidx.annotation.NonNull;

import com.bp.util.Logger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Logs how long the remote config fetch took and syncs it into LoadActivity only when the task's
 * isSuccessful() check passes.
 */
class RemoteConfigListener implements OnCompleteListener {

    private final LoadActivity activity;
    final long startTime;

    RemoteConfigListener(LoadActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public void onComplete(@NonNull Task task) {
        // startTime is in System.currentTimeMillis units, so this logs milliseconds.
        Logger.debug("read_remote_config_time :"
                + (System.currentTimeMillis() - startTime));

        if (task.isSuccessful()) {
            this.activity.syncRemoteConfig();
        }

        Logger.debug("--------- remote config end------------");
    }
}
