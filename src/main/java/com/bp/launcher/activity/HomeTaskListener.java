package com.bp.launcher.activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion listener for a task with no result. onComplete ignores the task, so success and
 * failure both have no effect.
 */
class HomeTaskListener implements OnCompleteListener<Void> {
    final HomeActivity activity;

    HomeTaskListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
    }
}
