/*
 * All the work runs in onCreate on the main thread. It reads the available memory, asks
 * ActivityManager to end the background processes of each package in each running process except
 * this app's own, then reads the available memory again. The difference is shown and returned.
 */
package com.bp.clean.boostclean;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import bp.hd.flame.animal.live.wallpapers.R;

/**
 * Frees memory by ending the background processes the system lets this app end, shows the amount
 * freed and returns it in bytes as the "size" extra.
 */
public class BoostCleanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean);
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        long before = availMem(am);
        for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
            for (String pkg : process.pkgList) {
                // Skips this app's own package.
                if (!pkg.equals(getPackageName())) {
                    am.killBackgroundProcesses(pkg);
                }
            }
        }
        // Clamped at zero, because available memory can fall between the two reads; a drop shows
        // as 0 bytes.
        long freed = Math.max(0, availMem(am) - before);
        ((TextView) findViewById(R.id.tv_clean_result)).setText(Formatter.formatFileSize(this, freed) + getString(R.string.boost_released));
        // The result is set before the done tap, so the caller gets it however the screen closes.
        setResult(Activity.RESULT_OK, new Intent().putExtra("size", freed));
        findViewById(R.id.btn_clean_done).setOnClickListener(v -> finish());
    }

    private long availMem(ActivityManager am) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.availMem;
    }
}
