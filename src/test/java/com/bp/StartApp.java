package com.bp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.activity.ActMainActivityNoEmoji;
import com.bp.model.WallpaperModel;

import appserver.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as the system does: the replacement server runs, the manifest's launcher
 * activity is opened, and each screen it hands on to is opened in turn until the wallpaper main
 * screen shows. Prints that screen and its wallpapers and saves a picture of it to
 * target/start.png. Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Before
    public void startServer() throws Exception {
        // Started before each test and stopped after it, also when the test fails.
        AppServer.start(18080);
    }

    @After
    public void stopServer() {
        AppServer.stop();
    }

    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The manifest's launcher activity; with none the intent is null and no screen opens.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity activity = null;
        // Each screen runs until it opens the next one, which is then started from that Intent.
        while (intent != null && !(activity instanceof ActMainActivityNoEmoji)) {
            Class<?> screen = Class.forName(intent.getComponent().getClassName());
            activity = (Activity) Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
            System.out.println("screen: " + screen.getSimpleName());
            Activity shown = activity;
            // peek leaves the Intent queued; getNextStartedActivity below takes it.
            runUntil(() -> shadowOf(shown).peekNextStartedActivity() != null || shown instanceof ActMainActivityNoEmoji);
            intent = shadowOf(activity).getNextStartedActivity();
        }

        RecyclerView carousel = activity.findViewById(R.id.rv_banner);
        runUntil(() -> carousel.getAdapter().getItemCount() > 1);
        // The shown page's preview picture arrives from the server.
        runUntil(() -> carousel.getChildCount() > 0
                && ((ImageView) carousel.getChildAt(0).findViewById(R.id.iv_res_pre)).getDrawable() != null);
        // Read by reflection, so renaming the field fails only when the test runs.
        Field field = ActMainActivityNoEmoji.class.getDeclaredField("wallpapers");
        field.setAccessible(true);
        System.out.println("wallpapers listed:");
        for (WallpaperModel wallpaper : (List<WallpaperModel>) field.get(activity)) {
            // isAd 1 prints an ad slot; wallpaperType 1 prints live, any other value static.
            System.out.println(wallpaper.isAd == 1 ? "  (ad slot)"
                    : "  " + wallpaper.title + (wallpaper.wallpaperType == 1 ? " (live" : " (static") + ", level " + wallpaper.level + ")");
        }

        View root = activity.getWindow().getDecorView();
        // Fixed 1080 × 1920 so the picture's size does not depend on the test screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // ARGB_8888 uses 4 bytes per pixel: 1080 × 1920 × 4 = 8,294,400 bytes.
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());
    }

    /** Lets the app's clock run (timers, server answers, downloads) until the condition holds. */
    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // After 20 s it returns without failing; later steps then meet the unmet state.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // Each round sleeps 20 ms but advances the looper 100 ms, so app timers run ahead of
            // wall time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
