package com.bp.net.http.task;

/**
 * Hands a finished request's body to its handler (null body: onFailure), unless it was cancelled.
 */
final class ResponseDelivery implements Runnable {
    final AppLoadTask task;
    final String body;

    ResponseDelivery(AppLoadTask task, String body) {
        this.task = task;
        this.body = body;
    }

    @Override
    public void run() {
        // Checked on the UI thread just before delivery, so a cancel() made earlier on that thread
        // suppresses both callbacks.
        if (task.cancelled) {
            return;
        }
        if (body != null) {
            task.handler.onSuccess(body);
        } else {
            task.handler.onFailure();
        }
    }
}
