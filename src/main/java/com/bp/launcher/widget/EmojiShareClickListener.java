package com.bp.launcher.widget;

import android.text.TextUtils;
import android.view.View;

import com.bp.launcher.model.App;
import com.bp.util.Analytics;

import java.io.File;

class EmojiShareClickListener implements View.OnClickListener {

    final EmojiSharePopup.ShareItemAdapter adapterHolder;

    final int position;

    final App app;

    EmojiShareClickListener(EmojiSharePopup.ShareItemAdapter adapterHolder, int position, App app) {
        this.adapterHolder = adapterHolder;
        this.position = position;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        // With no file path there is nothing to share, so nothing is logged.
        if (TextUtils.isEmpty(adapterHolder.owner.filePath)) {
            return;
        }
        Analytics.logEvent("L_Emoji_Store", "Emoji_Share_Click", String.valueOf(adapterHolder.owner.app.title), 0L);
        // View type 100 shares the file without a target app; other types share it with this row's
        // app.
        if (adapterHolder.getItemViewType(position) == 100) {
            adapterHolder.owner.shareFile(adapterHolder.owner.context, EmojiSharePopup.resolveUri(adapterHolder.owner, new File(adapterHolder.owner.filePath)));
        } else {
            adapterHolder.owner.shareFile(adapterHolder.owner.context, EmojiSharePopup.resolveUri(adapterHolder.owner, new File(adapterHolder.owner.filePath)), app);
        }
    }
}
