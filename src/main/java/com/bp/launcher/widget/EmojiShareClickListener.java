/*
 * Share button in the emoji share popup: it does nothing until the owner has a file path, then
 * logs the emoji type title and shares the file's URI, with shareImage when viewType is 100 and
 * with shareImageUseApp aimed at the app's package otherwise.
 */
package com.bp.launcher.widget;

import android.text.TextUtils;
import android.view.View;

import com.bp.launcher.model.App;
import com.bp.util.Analytics;
import com.bp.widget.PopEmojiShare;

import java.io.File;

class EmojiShareClickListener implements View.OnClickListener {

    final PopEmojiShare owner;

    final int viewType;

    final App app;

    EmojiShareClickListener(PopEmojiShare owner, int viewType, App app) {
        this.owner = owner;
        this.viewType = viewType;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(owner.path)) {
            return;
        }
        Analytics.logEvent("L_Emoji_Store", "Emoji_Share_Click", String.valueOf(owner.emojiType.title), 0L);
        // Any viewType other than 100 needs a non-null app, because its package name is read.
        if (viewType == 100) {
            owner.shareImage(owner.context, owner.getUri(new File(owner.path)));
        } else {
            owner.shareImageUseApp(owner.context, owner.getUri(new File(owner.path)), app._packageName);
        }
    }
}
