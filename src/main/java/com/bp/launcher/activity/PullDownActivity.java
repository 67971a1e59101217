/*
 * Shows a pull-down panel with the current date, a list of recommendations and a native ad.
 * onCreate styles the window and its slide transitions and builds the views and adapter over the
 * recommends list. It then starts the recommendation request and the native ad load through
 * callback objects that receive this activity. Tapping the back icon or the top area leaves by
 * hiding the system bars and starting BackKeyThread, and onDestroy asks the home activity to
 * release its resources.
 */
package com.bp.launcher.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.BpApplication;
import com.bp.ads.AdHelper;
import com.bp.launcher.request.PulldownNotifyRequest;
import com.bp.launcher.adapter.PullDownAdapter;
import com.bp.launcher.model.RecommendModel;
import com.bp.launcher.widget.DividerHorizontal;
import com.bp.util.Analytics;
import com.bp.util.AppUtils;
import com.bp.util.Logger;
import com.facebook.ads.NativeAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PullDownActivity extends LauncherBaseActivity implements View.OnClickListener {
    NativeAd nativeAd;
    private TextView dateView;
    private RecyclerView recyclerView;
    PullDownAdapter adapter;
    List<RecommendModel> recommends = new ArrayList<>();
    private RelativeLayout upLayout;
    boolean adRequested = false;

    /**
     * Hides both the navigation bar and the status bar, and gives the same flags and the decor
     * view to SystemUiVisibilityListener, which receives later visibility changes.
     */
    private void enterFullscreen() {
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
        decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this, decorView, uiOptions));
    }

    /**
     * Fills dateView through updateDate and hands the recommends list itself to PullDownAdapter;
     * item clicks go to PullDownItemClickHandler.
     */
    private void initViews() {
        findViewById(R.id.notify_iv_back).setOnClickListener(this);
        upLayout = findViewById(R.id.notify_rl_up);
        upLayout.setOnClickListener(this);
        dateView = findViewById(R.id.notify_tv_time);
        updateDate();
        recyclerView = findViewById(R.id.notify_rv_content);
        adapter = new PullDownAdapter(recommends);
        adapter.setOnPullDownItemClickListener(new PullDownItemClickHandler(this));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerHorizontal divider = new DividerHorizontal(7);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(divider);
    }

    private void loadRecommendations() {
        PulldownNotifyRequest request = new PulldownNotifyRequest();
        request.request(new PullDownResponseCallback(this));
    }


    private void updateDate() {
        try {
            // The language code is checked with endsWith, so the Chinese pattern is used for zh.
            // Both patterns format with the default locale.
            if (Locale.getDefault().getLanguage().endsWith("zh")) {
                SimpleDateFormat sdf = new SimpleDateFormat("EEE，MM月dd日");
                String time = sdf.format(new Date());
                dateView.setText(time);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM");
                String time = sdf.format(new Date());
                // The spans assume the day name is followed by a comma and a space. For Mon,
                // words[0] has length 3, so the spans cover index 4 and index 7: the space after
                // the comma and the space after the two-digit day, both drawn at half size.
                String[] words = time.split(",");
                if (words != null && words.length > 0) {
                    Spannable sp = new SpannableString(time);
                    sp.setSpan(new RelativeSizeSpan(0.5f), words[0].length() + 4, words[0].length() + 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    sp.setSpan(new RelativeSizeSpan(0.5f), words[0].length() + 1, words[0].length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    dateView.setText(sp);
                } else {
                    dateView.setText(time);
                }
            }
        } catch (Exception e) {
            // Any formatting or span error is printed, and the date view gets no new text.
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        // Both the back icon and the top area exit the same way.
        switch (v.getId()) {
            case R.id.notify_iv_back:
            case R.id.notify_rl_up:
                exitActivity();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify);
        Analytics.logEvent("L_PULLDOWN_LIST", "Notify_Show", null, 0L);
        // Status bar colouring and window transitions need API 21; the panel slides in from the
        // top and out toward the bottom, over 500 ms each.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
            getWindow().setEnterTransition(new Slide(Gravity.TOP).setDuration(500));
            getWindow().setExitTransition(new Slide(Gravity.BOTTOM).setDuration(500));
        }
        initViews();
        loadRecommendations();
        loadNativeAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from reaching the home activity or releasing its resources is only logged,
        // so destroy still completes.
        try {
            BpApplication.getHomeActivity().releaseResources();
        } catch (Exception e) {
            Logger.info(e.toString());
        }
    }

    public void loadNativeAd() {
        AdHelper.loadNativeAd(this, AppUtils.getString(R.string.google_native_pulldown_id), new PullDownNativeAdListener(this));
    }

    /**
     * The fullscreen flags are applied before BackKeyThread is started.
     */
    public void exitActivity() {
        enterFullscreen();
        new BackKeyThread(this).start();
    }


}
