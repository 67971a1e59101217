package com.bp.clean.junkclean;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import bp.hd.flame.animal.live.wallpapers.R;

/**
 * Measures and deletes the app's own cache files, shows the amount and returns it in bytes as
 * the "size" extra.
 */
public class JunkCleanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean);
        // getExternalCacheDir gives null when shared storage is unavailable, and clean counts that
        // as 0.
        long size = clean(getCacheDir()) + clean(getExternalCacheDir());
        ((TextView) findViewById(R.id.tv_clean_result)).setText(size == 0
                ? getString(R.string.junk_clean_already) : Formatter.formatFileSize(this, size));
        // The size is in bytes, and it is 0 when nothing was found.
        setResult(Activity.RESULT_OK, new Intent().putExtra("size", size));
        findViewById(R.id.btn_clean_done).setOnClickListener(v -> finish());
    }

    /** Deletes the folder's contents and returns the bytes the deleted files held. */
    private long clean(File dir) {
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        // listFiles gives null for something that is not a folder or cannot be read, and both
        // count as 0.
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // The folder is emptied first, because delete removes only an empty folder.
                size += clean(file);
            } else {
                size += file.length();
            }
            // The bytes are already counted, even if this delete fails.
            file.delete();
        }
        return size;
    }
}
